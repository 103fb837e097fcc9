// Stand-in for the Ooyala video SDK's player controls (not served): puts the video's status, a play/pause button and
// a full-screen button in the player's layout and keeps them in step with the player; an error shows its message.
package com.ooyala.android.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;

public class OptimizedOoyalaPlayerLayoutController {

    private final OoyalaPlayer player;
    private final Controls controls;

    public class Controls {
        final TextView status;
        final Button playPause;
        final Button fullscreen;

        Controls(OoyalaPlayerLayout layout) {
            LinearLayout bar = new LinearLayout(layout.getContext());
            bar.setOrientation(LinearLayout.VERTICAL);
            status = new TextView(layout.getContext());
            status.setTextColor(Color.WHITE);
            playPause = new Button(layout.getContext());
            playPause.setOnClickListener(v -> {
                if (player.getState() == OoyalaPlayer.State.PLAYING) player.pause(); else player.play();
            });
            // This stub gives the full-screen button no click listener, so tapping it does
            // nothing, unlike the SDK's controller, which switches the player into and out of full
            // screen.
            fullscreen = new Button(layout.getContext());
            fullscreen.setText("Full screen");
            bar.addView(status);
            bar.addView(playPause);
            bar.addView(fullscreen);
            layout.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        public void setFullscreenButtonShowing(boolean showing) {
            fullscreen.setVisibility(showing ? View.VISIBLE : View.GONE);
        }

        void update() {
            status.setText(player.getEmbedCode() + ": " + player.getState()
                    + (player.getError() != null ? " (" + player.getError().getMessage() + ")" : ""));
            playPause.setText(player.getState() == OoyalaPlayer.State.PLAYING ? "Pause" : "Play");
        }
    }

    public OptimizedOoyalaPlayerLayoutController(OoyalaPlayerLayout layout, OoyalaPlayer player) {
        this.player = player;
        player.setLayout(layout);
        controls = new Controls(layout);
        controls.update();
        player.addObserver((o, arg) -> layout.post(controls::update));
    }

    public OoyalaPlayer getPlayer() {
        return player;
    }

    public Controls getControls() {
        return controls;
    }
}
