/*
 * Hosts a MixedMediaListFragment built from the media path, cards path and page count passed in
 * the launching intent's extras, and shows an optional title passed the same way.
 */
package com.belravel.nba.mobile.media;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.home.fragment.MixedMediaListFragment;

public class MixedMediaListActivity extends YinzMenuActivity {

    public static final String PAGE_TITLE = "related media list title argument";

    /**
     * Defaults used for any extra the intent does not supply.
     */
    private String mMediaPath = "";
    private String mCardsPath = "";
    private String title;
    private int currentPageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        setContentView(R.layout.mixed_media_list_activity);

        // Without extras no fragment is added; only the title bar is filled in.
        if (b != null)
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            if(b.containsKey("home media list media path argument"))
            {
                mMediaPath = (String)b.get("home media list media path argument");
            }

            if(b.containsKey("home media list cards path argument") )
            {
                mCardsPath = (String)b.get("home media list cards path argument");
            }
            if( b.containsKey("home media list page count argument"))
            {
                // The extra must be stored as an Integer, or this cast throws.
                currentPageCount = (Integer)b.get("home media list page count argument");
            }
            if(b.containsKey(PAGE_TITLE))
            {
                title = (String)b.get(PAGE_TITLE);

            }

            fragmentTransaction.replace(R.id.mixed_media_fragment_container, MixedMediaListFragment.newInstance(mMediaPath, mCardsPath, currentPageCount));
            fragmentTransaction.commit();
        }


        // Runs after the title is read from the extras, so the override below can apply it.
        populateTitlebar();
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        // A null or empty title keeps whatever title the superclass set.
        if(!TextUtils.isEmpty(title))
            setTitle(title);
    }
}
