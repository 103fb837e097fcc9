/*
 * Connector that takes content, permission and interest listeners, a current activity and an
 * enable request with a callback. Its add, remove, set and enable methods do nothing with their
 * arguments, and isPermissionEnabled always returns true.
 */
package com.dorrizo.usercontext;

import android.app.Activity;

public class ContextCoreConnector {

    public void addContentListener(ContentListener listener) {

    }

    public void setCurrentActivity(Activity activity){

    }

    public boolean isPermissionEnabled() {

        return true;
    }

    public void removeContentListener(ContentListener listener) {

    }

    /**
     * The callback is typed Callback<Void>, which matches the Void parameter of Callback.success.
     */
    public void enable(Activity activity, Callback<Void> callback) {

    }

    public void addConnectorPermissionChangeListener(ConnectorPermissionChangeListener connectorPermissionChangeListener) {

    }

    public void removeConnectorPermissionChangeListener(ConnectorPermissionChangeListener connectorPermissionChangeListener) {

    }

    public void addInterestChangeListener(InterestChangeListener listener) {

    }

    public void removePlaceEventListener(InterestChangeListener listener) {

    }
}
