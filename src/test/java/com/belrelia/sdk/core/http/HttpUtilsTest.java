/*
 * Checks that the production host for the identity service, built for API version 2, ends in a
 * "/v2/" path segment.
 */
package com.belrelia.sdk.core.http;

import static org.junit.Assert.assertEquals;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.core.enums.Environment;
import com.belrelia.sdk.core.enums.TargetAPIType;

import org.junit.Test;

public class HttpUtilsTest extends SdkTest {

    @Test
    public void hostOfAServiceCarriesTheApiVersion() {
        assertEquals("http://127.0.0.1:8905/v2/", HttpUtils.getHost(Environment.PRODUCTION, TargetAPIType.TargetAPITypeIdentity, 2));
    }
}
