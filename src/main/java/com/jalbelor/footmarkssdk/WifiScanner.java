package com.jalbelor.footmarkssdk;

public class WifiScanner {

    /**
     * Returns immediately without starting any scan.
     */
    public void startBackgroundScan(){

    }

}
