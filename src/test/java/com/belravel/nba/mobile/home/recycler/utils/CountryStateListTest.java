/*
 * Calls the suspending Kotlin country and state fetchers from Java through runBlocking, passing
 * each one a lambda that hands on the continuation, and checks what they return from the local
 * config server. The country list must start with United States and the US states with CA. An
 * unknown country code must give null rather than an exception.
 */
package com.belravel.nba.mobile.home.recycler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belravel.nba.mobile.infogate.data.CountryData;
import com.belravel.nba.mobile.infogate.data.StateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class CountryStateListTest {

    @Test
    public void fetchesTheCountriesAndACountrysStates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConfigServer server = ConfigServer.startDefault();
        try {
            // runBlocking with EmptyCoroutineContext runs the coroutine on the calling thread
            // until it finishes, so the result is ready when the call returns.
            CountryData countries = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> CountryListFetchKt.getCountryList(context, cont));
            assertEquals("United States", countries.getCountries().get(0).getName());
            StateData states = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> StateListFetchKt.getStateList(context, "US", cont));
            assertEquals("CA", states.getStates().get(0).getId());
            // The server has no states for "XX", and in that case the fetcher's result is null.
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> StateListFetchKt.getStateList(context, "XX", cont)));
        } finally {
            server.stop();
        }
    }
}
