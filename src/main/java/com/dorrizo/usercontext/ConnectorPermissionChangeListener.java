/*
 * Listener told the new enabled flag; permissionChanged does nothing unless overridden.
 */
package com.dorrizo.usercontext;

public class ConnectorPermissionChangeListener {
    public void permissionChanged(Boolean enabled){

    }
}
