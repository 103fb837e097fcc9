/*
 * Static get ignores its context and always returns null, never a connector.
 */
package com.dorrizo.usercontext;

import android.content.Context;

public class ContextCoreConnectorFactory {
    public static ContextCoreConnector get(Context context) {

        return null;
    }
}
