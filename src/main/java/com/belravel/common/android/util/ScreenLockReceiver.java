package com.belravel.common.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its listener when the screen goes off (locked) and when it comes on again (unlocked). */
public class ScreenLockReceiver extends BroadcastReceiver {

    public interface ScreenLockListener {
        void onScreenLocked();

        void onScreenUnlocked();
    }

    private final ScreenLockListener listener;

    public ScreenLockReceiver(ScreenLockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.onScreenLocked();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            listener.onScreenUnlocked();
        }
    }
}
