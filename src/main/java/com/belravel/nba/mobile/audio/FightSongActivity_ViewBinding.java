/*
 * Binds FightSongActivity's button, seek bar and four text views, and routes button clicks to the
 * activity's onClickButton. The button's view is also kept in this binding, so unbind can detach
 * its listener after clearing the activity's fields.
 */
package com.belravel.nba.mobile.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.belravel.common.android.ui.fonts.FontTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucidappeal.appmold.R;

public class FightSongActivity_ViewBinding implements Unbinder {
  private FightSongActivity target;

  /**
   * Kept only so unbind can remove the click listener. The listener captures the activity, so
   * leaving it set would keep the activity reachable from the view.
   */
  private View fightSongButtonView;

  public FightSongActivity_ViewBinding(FightSongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FightSongActivity_ViewBinding(final FightSongActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click listener. The description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.fight_song_button, "field 'button' and method 'onClickButton'");
    target.button = Utils.castView(view, R.id.fight_song_button, "field 'button'", ImageView.class);
    fightSongButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.fight_song_seek_bar, "field 'seekBar'", SeekBar.class);
    target.timeElapsed = Utils.findRequiredViewAsType(source, R.id.time_elapsed, "field 'timeElapsed'", FontTextView.class);
    target.timeRemaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'timeRemaining'", FontTextView.class);
    target.fightSongText = Utils.findRequiredViewAsType(source, R.id.fight_song_text, "field 'fightSongText'", FontTextView.class);
    target.fightSongTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'fightSongTitle'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FightSongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.seekBar = null;
    target.timeElapsed = null;
    target.timeRemaining = null;
    target.fightSongText = null;
    target.fightSongTitle = null;

    // Detaching the listener drops the view's reference back to the activity.
    fightSongButtonView.setOnClickListener(null);
    fightSongButtonView = null;
  }
}
