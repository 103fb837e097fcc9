package com.belravel.nba.mobile.web;

/** A league video page. */
public class NBAVideoWebActivity extends WebActivity {
}
