package com.belravel.nba.mobile.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.nba.mobile.home.fragment.InlineAdConsumer;
import com.belravel.nba.mobile.home.fragment.InlineAdsProvider;
import com.belravel.nba.mobile.home.fragment.MixedMediaListFragment;
import com.belravel.nba.mobileapp.databinding.FragmentNbahomeBinding;
import com.lucidappeal.appmold.R;

/**
 * The NBA apps' home screen, the app's launcher: the home screen with the app's menu and its title, showing the home
 * media list (the media feed with the home cards) in its pager once the home placement's inline ads are known, and
 * handing those ads to the lists it shows.
 */
public class NBAHomeActivity extends HomeActivity implements InlineAdsProvider {

    private AdsData.InlineAds inlineAds;

    @Override
    public void registerInlineAdsConsumer(InlineAdConsumer consumer) {
        consumer.setAdData(inlineAds);
    }

    @Override
    public void unregisterInlineAdsConsumer(InlineAdConsumer consumer) {
        // the ads are handed over on registering; nothing is kept per list
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        FragmentNbahomeBinding binding = FragmentNbahomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new Thread(() -> {
            AdsData.InlineAds ads = AdService.loadInlineAds("home");
            runOnUiThread(() -> {
                inlineAds = ads;
                showMediaList(binding);
            });
        }).start();
    }

    private void showMediaList(FragmentNbahomeBinding binding) {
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
