package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open screens, oldest (the root, the home screen) first, and the moves the menu and the
 * URL resolver make on it.
 */
public class NavigationManager {

    private static final List<Activity> stack = new ArrayList<>();

    static void push(Activity activity) {
        stack.add(activity);
    }

    static void remove(Activity activity) {
        stack.remove(activity);
    }

    public static Activity getRootActivity() {
        return stack.isEmpty() ? null : stack.get(0);
    }

    /** Closes every screen above the second and opens the intent above the root, in their place. */
    public static void setSecondIntent(Context context, Intent intent) {
        for (int i = stack.size() - 1; i >= 1; i--) stack.get(i).finish();
        Activity root = getRootActivity();
        (root != null ? root : context).startActivity(root != null ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setSecondIntentDelayed(Context context, Intent intent, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> setSecondIntent(context, intent), delayMillis);
    }

    public static void replaceTopActivity(Context context, Intent intent) {
        replaceTopActivity(context, intent, true);
    }

    /** Opens the intent in place of the screen on top. */
    public static void replaceTopActivity(Context context, Intent intent, boolean animated) {
        context.startActivity(intent);
        popActivity(animated);
    }

    public static void popActivity() {
        popActivity(true);
    }

    /** Closes the screen on top, without its closing animation unless animated. */
    public static void popActivity(boolean animated) {
        if (stack.isEmpty()) return;
        Activity top = stack.get(stack.size() - 1);
        top.finish();
        if (!animated) top.overridePendingTransition(0, 0);
    }

    public static void popToSecondActivity() {
        for (int i = stack.size() - 1; i >= 2; i--) stack.get(i).finish();
    }

    public static void popToRoot() {
        for (int i = stack.size() - 1; i >= 1; i--) stack.get(i).finish();
    }
}
