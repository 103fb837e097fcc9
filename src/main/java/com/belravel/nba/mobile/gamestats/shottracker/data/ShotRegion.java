package com.belravel.nba.mobile.gamestats.shottracker.data;

/** A region's shooting for the chosen quarters: "made/attempted", the percentage text and the ratio. */
public class ShotRegion {

    public final String line1;
    public final String line2;
    public final float percent;

    public ShotRegion(String line1, String line2, float percent) {
        this.line1 = line1;
        this.line2 = line2;
        this.percent = percent;
    }
}
