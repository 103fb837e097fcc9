package com.belravel.nba.mobile.util;

/** Told which string a text picker ended on: chosen, or showing when the picker was cancelled. */
public interface TextPickerDialogListener {
    void onSelection(String selection);

    void onCancellation(String selection);
}
