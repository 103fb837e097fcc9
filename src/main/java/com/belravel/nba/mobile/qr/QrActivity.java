package com.belravel.nba.mobile.qr;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The QR code scanner. */
public class QrActivity extends YinzMenuActivity {
}
