package com.belravel.common.android.mode;

/**
 * The app's current display mode (colours that replace the team's for a themed period); null while
 * no mode is on.
 */
public class ModeManager {

    private static Mode currentMode;

    public static Mode getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(Mode mode) {
        currentMode = mode;
    }

    public static class Mode {
        public String calendarHomeCellColor;
        public String calendarAwayCellColor;
        public String calendarHomeTextColor;
        public String calendarAwayTextColor;
    }
}
