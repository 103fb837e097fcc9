/*
 * Shows a dialog with a scrolling wheel of text options and reports the chosen text to a listener.
 * The constructor only stores the activity, list and listener. Each call to showTextPicker builds
 * and shows a new dialog in which wheel index i displays options.get(i). Both buttons read the
 * wheel's current value when they are pressed.
 */
package com.belravel.nba.mobile.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.util.TextPickerDialogListener;

import java.util.ArrayList;
import java.util.List;

public class TextPicker {

    private TextPickerDialogListener listener;
    private Activity activity;
    /**
     * This initial list is always replaced by the constructor's argument, so the dialog reads the
     * caller's own list.
     */
    private List<String> options = new ArrayList<String>();

    public TextPicker(Activity activity, List<String> options, TextPickerDialogListener listener){
        this.activity = activity;
        this.listener = listener;
        this.options = options;
    }

    public void showTextPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TextPicker);

        LayoutInflater inflater = activity.getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.text_picker, null);

        builder.setView(customLayout);

        NumberPicker picker = (NumberPicker) customLayout.findViewById(R.id.text_string_picker);

        picker.setMinValue(0);
        // The wheel works on indices, so three options give the range 0 to 2. The list must hold
        // at least one entry.
        picker.setMaxValue(options.size() - 1);
        // With wrapping turned off, scrolling stops at the first and last option instead of
        // cycling around.
        picker.setWrapSelectorWheel(false);
        picker.setDisplayedValues(options.toArray(new String[0]));

        builder.setPositiveButton(
                "OK",
                (dialog, which) -> {
                    Log.d("TextPicker", "onClick: " + options.get(picker.getValue()));
                    if (listener != null) {
                        listener.onSelection(options.get(picker.getValue()));
                    }
                });

        builder.setNegativeButton(
                "CANCEL",
                (dialog, which) -> {
                    Log.d("TextPicker", "onCancellation");
                    if (listener != null) {
                        // Cancel also passes the option the wheel showed at that moment, not null,
                        // so the listener can tell which entry was on screen.
                        listener.onCancellation(options.get(picker.getValue()));
                    }
                });

        // create an alert dialog
        AlertDialog alert = builder.create();
        alert.show();
    }
}
