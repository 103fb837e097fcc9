package com.belravel.nba.mobile.rewards;

import com.belravel.nba.mobile.web.WebActivity;

/** The rewards program's page. */
public class Row27WebActivity extends WebActivity {
}
