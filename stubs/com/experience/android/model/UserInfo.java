package com.experience.android.model;

/** Stand-in for the Experience SDK's user details (none are given by the app). */
public class UserInfo {
}
