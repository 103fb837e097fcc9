/*
 * Static get ignores its context and always returns null, never a connector.
 */
package com.dorrizo.usercontext;

import android.content.Context;

public class ContextInterestsConnectorFactory {

    public static ContextInterestsConnector get(Context context) {

        return null;
    }
}
