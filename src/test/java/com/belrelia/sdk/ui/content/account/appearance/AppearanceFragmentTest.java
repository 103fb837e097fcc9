/*
 * Checks that saving a dark appearance stores it, applies it to AppCompat and finishes the
 * activity. The test builds its own Koin context with singles for the fragment's view model, bound
 * to one preferences repository, and for AnalyticsProvider. It then hosts the fragment in a
 * one-destination graph built in code. The before and after methods reset the static state that
 * night mode and Koin keep across tests.
 */
package com.belrelia.sdk.ui.content.account.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.belrelia.sdk.analytics.AnalyticsProvider;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.data.repositories.NightMode;
import com.belrelia.sdk.ui.data.repositories.UiPreferencesRepository;

import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppearanceFragmentTest {

    /**
     * A night-mode change recreates every AppCompat screen the JVM still knows of: forget those other tests left
     * open, and the SDK another test's app started.
     */
    @org.junit.Before
    public void forgetOtherTestsScreens() throws Exception {
        // AppCompat keeps its delegates in a static collection, so reflection is used to clear it.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Any Koin context already started is stopped first, since startKoin below needs none to
        // be running.
        GlobalContextExtKt.stopKoin();
    }

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
        // The default night mode is static, so it is put back to following the system for later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void savedAppearanceIsKeptAndApplied() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiPreferencesRepository preferences = new UiPreferencesRepository(activity);
        Module module = new Module(false, false);
        // The view model is built around the same preferences instance the test later reads, so
        // the saved mode can be checked directly.
        module.getDefinitions().add(Definitions.INSTANCE.createSingle(JvmClassMappingKt.getKotlinClass(AppearanceViewModel.class), null,
                (s, p) -> new AppearanceViewModel(preferences), new Options(false, false, false), Collections.emptyList(), module.getRootScope()));
        module.getDefinitions().add(Definitions.INSTANCE.createSingle(JvmClassMappingKt.getKotlinClass(AnalyticsProvider.class), null,
                (s, p) -> new AnalyticsProvider(), new Options(false, false, false), Collections.emptyList(), module.getRootScope()));
        // Koin has to be started before the fragment is created, because the fragment resolves its
        // dependencies from the global context.
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, KoinApplication.Companion.init().modules(module));

        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController navController = host.getNavController();
        // A graph with one fragment destination, id 1, as its start, so setGraph opens the
        // appearance screen right away.
        NavGraph graph = navController.getNavigatorProvider().getNavigator(NavGraphNavigator.class).createDestination();
        FragmentNavigator.Destination screen = navController.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        screen.setId(1);
        screen.setClassName(AppearanceFragment.class.getName());
        graph.addDestination(screen);
        graph.setStartDestination(1);
        navController.setGraph(graph);
        // Idling lets the navigation transaction run and the fragment's views exist before they
        // are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.axsAppearanceDark).performClick();
        activity.findViewById(R.id.axsAppearanceSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NightMode.Dark, preferences.getNightMode());
        // Dark maps to MODE_NIGHT_YES in AppCompat's global default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.isFinishing());
    }
}
