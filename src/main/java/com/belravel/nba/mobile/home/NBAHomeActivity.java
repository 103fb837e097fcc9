package com.belravel.nba.mobile.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belravel.nba.mobile.home.fragment.MixedMediaListFragment;
import com.belravel.nba.mobileapp.databinding.FragmentNbahomeBinding;
import com.lucidappeal.appmold.R;

/**
 * The NBA apps' home screen, the app's launcher: the home screen with the app's menu and its title, showing the home
 * media list (the media feed with the home cards) in its pager.
 */
public class NBAHomeActivity extends HomeActivity {

    @Override
    protected void populateViews() {
        super.populateViews();
        FragmentNbahomeBinding binding = FragmentNbahomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nbaHomescreenViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return MixedMediaListFragment.newInstance(null, getString(R.string.home_cards_path));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.home_media_tab);
            }
        });
        binding.homeScreenTabs.setupWithViewPager(binding.nbaHomescreenViewpager);
    }
}
