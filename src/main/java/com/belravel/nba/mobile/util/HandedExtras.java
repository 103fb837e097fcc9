package com.belravel.nba.mobile.util;

import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.lucidappeal.appmold.R;

/** Shows, on a feature's screen, the title and the links, paths and ids the screen was opened with. */
public class HandedExtras {

    public static void show(YinzMenuActivity screen, String title, String... handed) {
        if (title != null && title.length() > 0) screen.setTitle(title);
        screen.setContentView(R.layout.plain_screen);
        StringBuilder text = new StringBuilder();
        for (String value : handed) {
            if (value != null && value.length() > 0) text.append(value).append('\n');
        }
        ((TextView) screen.findViewById(R.id.plain_screen_text)).setText(text.toString().trim());
    }
}
