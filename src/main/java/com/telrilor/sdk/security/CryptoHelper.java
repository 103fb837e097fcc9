/*
 * getHashForKey returns null whatever keys it is given.
 */
package com.telrilor.sdk.security;

public class CryptoHelper {
    public static String getHashForKey(String apiKey, String secretKey)
    {
        return null;
    }
}
