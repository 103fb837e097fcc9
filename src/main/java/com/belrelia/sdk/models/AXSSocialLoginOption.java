/*
 * Fixed set of three social login choices, selectable by constant.
 */
package com.belrelia.sdk.models;

public enum AXSSocialLoginOption {
    FACEBOOK,
    BLIZZARD,
    APPLE
}
