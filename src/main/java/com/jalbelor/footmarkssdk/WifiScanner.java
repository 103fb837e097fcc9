package com.jalbelor.footmarkssdk;

/** Stands in for the beacon SDK's scanner (a device service): remembers that background scanning was asked for. */
public class WifiScanner {

    private boolean scanning;

    public void startBackgroundScan(){
        scanning = true;
    }
}
