package com.belrelia.sdk.ui.content.account.info.password.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.auth.SharedAuthViewModel;
import com.belrelia.sdk.usecases.user.auth.SignOut;
import com.belrelia.sdk.usecases.user.profile.IsUserAuthorized;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.robolectric.Robolectric;

public class CreatePasswordFragmentTest extends SdkTest {

    /** The shared auth model, as the SDK UI auth module defines it (that module is not loaded yet). */
    private static <T> void define(Module module, Class<T> type, Function2<Scope, DefinitionParameters, ? extends T> definition) {
        module.getDefinitions().add(Definitions.INSTANCE.createSingle(JvmClassMappingKt.getKotlinClass(type), null,
                definition, new Options(false, false, false), Collections.emptyList(), module.getRootScope()));
    }

    @Test
    public void passwordIsSavedOnceEveryRuleIsMet() throws Exception {
        signUp("ann@example.com");
        Module module = new Module(false, false);
        define(module, SharedAuthViewModel.class, (s, p) -> new SharedAuthViewModel(get(IsUserAuthorized.class), get(SignOut.class)));
        GlobalContextExtKt.loadKoinModules(module);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.axs_my_account);
        ((FragmentNavigator.Destination) graph.findNode(R.id.axs_account_info_fragment)).setClassName(Fragment.class.getName());
        graph.setStartDestination(R.id.axs_create_password_fragment);
        navController.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();

        TextInputLayout password = activity.findViewById(R.id.axsCreatePasswordPassword);
        TextInputLayout repeat = activity.findViewById(R.id.axsCreatePasswordRepeat);
        Button save = activity.findViewById(R.id.axsCreatePasswordSaveBtn);
        password.getEditText().setText("secret12");
        repeat.getEditText().setText("secret13");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isEnabled());
        assertEquals(activity.getString(R.string.axs_password_requirement_error_not_match), repeat.getError());

        password.getEditText().setText("Secret12");
        repeat.getEditText().setText("Secret12");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isEnabled());
        save.performClick();
        for (int i = 0; i < 200 && navController.getCurrentDestination().getId() != R.id.axs_account_info_fragment; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.axs_account_info_fragment, navController.getCurrentDestination().getId());
    }
}
