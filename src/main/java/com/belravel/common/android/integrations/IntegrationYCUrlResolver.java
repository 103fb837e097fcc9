package com.belravel.common.android.integrations;

import com.belravel.common.android.util.AbstractYcUrlResolver;

/** A resolver of an integration (a partner's SDK), registered with the app's resolver under its feature. */
public abstract class IntegrationYCUrlResolver extends AbstractYcUrlResolver {

    public String getFeature() {
        return getFeatures()[0];
    }
}
