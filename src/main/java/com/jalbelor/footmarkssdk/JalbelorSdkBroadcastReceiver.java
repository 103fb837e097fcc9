package com.jalbelor.footmarkssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the beacon SDK's receiver of its broadcasts (a manifest receiver): a completed experience is handed
 * to didCompleteExperiences. Every event method does nothing by default; subclasses override the events they
 * handle. Single-beacon and list events are separate methods.
 */
public class JalbelorSdkBroadcastReceiver extends BroadcastReceiver {
    public JalbelorSdkBroadcastReceiver(){

    }

    /** The SDK's broadcast of a beacon's completed custom experience: its text, notification title and description. */
    public static final String ACTION_EXPERIENCE = "com.jalbelor.footmarkssdk.EXPERIENCE";

    public void onReceive(Context context, Intent intent) {
        if (ACTION_EXPERIENCE.equals(intent.getAction())) {
            List<Experience> experiences = new ArrayList<>();
            experiences.add(new CustomExp(intent.getStringExtra("text"), intent.getStringExtra("title"), intent.getStringExtra("description")));
            didCompleteExperiences(new FMBeacon(), experiences);
        }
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
