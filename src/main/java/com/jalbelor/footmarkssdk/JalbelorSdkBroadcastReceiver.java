package com.jalbelor.footmarkssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stands in for the beacon SDK's receiver of its broadcasts (a manifest receiver). Every event method does nothing
 * by default; subclasses override the events they handle. Single-beacon and list events are separate methods.
 */
public class JalbelorSdkBroadcastReceiver extends BroadcastReceiver {
    public JalbelorSdkBroadcastReceiver(){

    }

    public void onReceive(Context context, Intent intent) {

    }

    public void didEnterRegion(FMBeacon beacon){

    }

    public void didExitRegion(List<FMBeacon> beacons){

    }

    public void didRangeBeacons(List<FMBeacon> beacons){

    }

    public void onBeaconDiscovered(FMBeacon beacon){

    }

    public void didCompleteExperiences(FMBeacon beacon, List<Experience> experiences){

    }

}
