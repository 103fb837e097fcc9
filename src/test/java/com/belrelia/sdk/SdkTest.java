package com.belrelia.sdk;

import android.content.Context;

import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belrelia.sdk.core.AXSSDK;
import com.belrelia.sdk.models.AXSLegalData;
import com.belrelia.sdk.models.AXSLocation;
import com.belrelia.sdk.models.AXSSocialLoginOption;
import com.belrelia.sdk.usecases.user.auth.AuthFlow;
import com.belrelia.sdk.usecases.user.auth.SignUp;
import com.lucidappeal.appmold.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import servers.TicketingApiServer;

/**
 * Starts the stand-in ticketing API and the SDK (AXSSDK.init, as the app does) around each test; a test run under the
 * app's Application (@Config) has the SDK as the app started it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class SdkTest {

    protected TicketingApiServer server;

    @Before
    public void startSdk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = TicketingApiServer.start(context.getResources().getInteger(R.integer.axs_sdk_api_port));
        if (context instanceof NBAMobileApplication) return; // the app started the SDK (a test run under it)
        AXSSDK.init(context, new AXSSDK.Config(
                context.getString(R.string.axs_sdk_client_id),
                context.getString(R.string.axs_sdk_short_client_id),
                context.getString(R.string.axs_sdk_api_url),
                context.getString(R.string.axs_sdk_web_url),
                context.getString(R.string.axs_sdk_region_id),
                true, Arrays.asList(AXSSocialLoginOption.values()), true, false, true));
    }

    @After
    public void stopSdk() {
        GlobalContext.INSTANCE.stop();
        server.stop();
    }

    /** Signs up (and so in) Ann through the SDK's auth flow. */
    protected static AuthFlow.Result signUp(String email) throws InterruptedException {
        SignUp.Request request = new SignUp.Request("Ann", "Lee", email, "secret1", true,
                new AXSLegalData("http://127.0.0.1/privacy", "http://127.0.0.1/terms", true),
                new AXSLocation("1", "Los Angeles", "US", "90015"));
        return await(c -> get(AuthFlow.class).signUp(request, c));
    }

    protected static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** Runs a suspend call to its end. */
    protected static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }
}
