package com.belravel.nba.mobile.web;

/** A streamed video page. */
public class RtmpWebActivity extends WebActivity {
}
