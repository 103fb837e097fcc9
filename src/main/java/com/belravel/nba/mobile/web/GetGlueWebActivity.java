package com.belravel.nba.mobile.web;

/** The check-in page. */
public class GetGlueWebActivity extends WebActivity {
}
