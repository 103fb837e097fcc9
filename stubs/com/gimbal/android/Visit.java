// Stands in for the Gimbal beacon SDK's visit (not served): one stay at a place.
package com.gimbal.android;

public class Visit {
}
