/*
 * Every public variant ends in show, run later through a Handler. The three- and five-argument
 * forms pass through the seven-argument one, which posts to a handler on the main looper; the
 * Handler form posts to the caller's handler instead. The dialog is built only when the posted
 * runnable runs, so every check in show applies at that later moment.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/** Alert dialogs, shown on the UI thread whichever thread asks. */
public class Popup {

    public static void popup(Activity activity, String title, String message) {
        // A single OK button with no action; since no cancel runnable is passed, back and outside
        // taps can't dismiss it.
        actionPopup(activity, title, message, null, "OK");
    }

    public static void actionPopup(Activity activity, String title, String message, Runnable action, String actionText) {
        actionPopup(activity, title, message, action, actionText, null, null);
    }

    public static void actionPopup(Activity activity, Handler handler, String title, String message, Runnable action, String actionText) {
        handler.post(() -> show(activity, title, message, action, actionText, null, null));
    }

    public static void actionPopup(Activity activity, String title, String message, Runnable action, String actionText,
                                   Runnable cancel, String cancelText) {
        new Handler(Looper.getMainLooper()).post(() -> show(activity, title, message, action, actionText, cancel, cancelText));
    }

    private static void show(Activity activity, String title, String message, Runnable action, String actionText,
                             Runnable cancel, String cancelText) {
        // The activity may have started finishing between the post and this run; the dialog is
        // then skipped.
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancel != null)
                .setPositiveButton(actionText, (dialog, which) -> {
                    if (action != null) action.run();
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (cancel != null) cancel.run();
            });
        }
        builder.show();
    }
}
