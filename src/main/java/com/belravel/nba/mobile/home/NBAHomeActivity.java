package com.belravel.nba.mobile.home;

/** The NBA apps' home screen, the app's launcher: the home screen with the app's menu and its title. */
public class NBAHomeActivity extends HomeActivity {
}
