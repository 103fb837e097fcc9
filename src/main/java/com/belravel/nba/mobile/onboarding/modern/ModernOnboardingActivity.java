/*
 * Walks the fan through the onboarding pages from the application's config, one page at a time,
 * with the current page held in position. onCreate loads the config and wires both buttons. Each
 * tap goes through nextPage, which marks the page viewed, advances position, and either redraws
 * through showPage or finishes. The positive button first runs whatever action the factory builds
 * for the page.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageActionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobileapp.databinding.OnboardingTextLayoutBinding;

/**
 * Shows the app's onboarding pages one at a time: the positive button runs the page's action, the
 * cancel button skips it. Each page answered is marked viewed; the screen closes after the last.
 */
public class ModernOnboardingActivity extends YinzActivity {

    private final OnboardingPageActionFactory actionFactory = new DefaultOnboardingPageActionFactory();
    private OnboardingConfig config;
    private OnboardingTextLayoutBinding binding;
    private int position;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModernOnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application class must implement ProvideOnboardingConfig, or this cast throws.
        config = ((ProvideOnboardingConfig) getApplication()).provideInstance();
        // With no config or no pages, the screen closes before inflating, so binding and the
        // button listeners are never set.
        if (config == null || config.getNumberOfPages() == 0) {
            finish();
            return;
        }
        binding = OnboardingTextLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.termsAction.setVisibility(View.GONE);
        binding.positiveAction.setOnClickListener(v -> {
            // The factory may give no action for a page; the page is then just advanced past.
            Runnable action = actionFactory.createAction(this, config.getPage(position));
            if (action != null) {
                action.run();
            }
            nextPage();
        });
        binding.cancelAction.setOnClickListener(v -> nextPage());
        showPage();
    }

    private void showPage() {
        OnboardingPage page = config.getPage(position);
        binding.title.setText(page.title);
        binding.description.setText(page.description);
        binding.instructions.setText(page.instructions);
        binding.positiveAction.setText(page.positiveButton);
        binding.cancelAction.setText(page.cancelButton);
    }

    private void nextPage() {
        // The page being left is marked viewed before moving on. With three pages, taps move
        // position from 0 to 1 to 2. The third tap makes it 3, equal to the count, so the screen
        // finishes.
        config.viewedPage(this, config.getPage(position).id);
        position++;
        if (position < config.getNumberOfPages()) {
            showPage();
        } else {
            finish();
        }
    }
}
