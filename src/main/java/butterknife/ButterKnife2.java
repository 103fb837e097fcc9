package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Binding helpers for screens that look their views up by hand. */
public class ButterKnife2 {

    /** Runs the action on a click of the activity's view with that id, one click of a quick burst only. */
    public static void OnClick(Activity activity, int id, final Runnable action) {
        activity.findViewById(id).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                action.run();
            }
        });
    }
}
