// Stands in for the Gimbal beacon SDK's place listener (not served): told when a visit starts and ends.
package com.gimbal.android;

public abstract class PlaceEventListener {

    public void onVisitStart(Visit visit) {
    }

    public void onVisitEnd(Visit visit) {
    }
}
