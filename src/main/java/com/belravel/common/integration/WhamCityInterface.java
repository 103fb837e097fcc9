package com.belravel.common.integration;

import android.content.Context;
import android.content.Intent;

/** The partner feature that the submenu's WHAM_CITY items open; the app sets the one that builds its intent. */
public interface WhamCityInterface {

    Intent getWhamCityIntent(Context context);
}
