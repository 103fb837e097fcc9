/*
 * Displays the QR code image whose URL arrives in the launching intent. populateViews tries three
 * sources in order: the in-memory image cache keyed by URL, then a bitmap saved earlier in a
 * private app file, then a network fetch through the image cache. A fetched image is written to
 * that file as PNG before it is shown on the UI thread, so later visits can skip the download.
 */
package com.belravel.nba.mobile.custom.msg.fish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FishQRCodeActivity extends YinzMenuActivity {

    public static final String EXTRA_IMAGE_URL = "Fish QR Code Activity Extra Image Url";

    /**
     * A single fixed file name, so the one saved image is reused whatever URL is passed in.
     */
    private final static String qrFileName = "fish_qr_code_bitmap";

    private static String qrUrl;
    private Bitmap qrBitmap;

    private ImageView qrView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();

        qrUrl = i.getStringExtra(EXTRA_IMAGE_URL);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle("Playoffs Pass");
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.fish_qr_code_activity);

        qrView = (ImageView) findViewById(R.id.fish_qr_code_activity_qr_code);

        // On a cache hit the image is shown directly, without touching the file or the network.
        if (ImageCache.containsImageForUrl(qrUrl)) {
            DLog.v("Cache contains image: " + qrUrl);
            qrView.setImageBitmap(ImageCache.cachedImageForUrl(qrUrl));
        } else {
            boolean setImage = false;

            FileInputStream in = null;
            try {
                in = openFileInput(qrFileName);
                // decodeStream returns null for an empty or undecodable file. That leaves setImage
                // false, so the network path below runs.
                qrBitmap = BitmapFactory.decodeStream(in);

                if (qrBitmap != null) {
                    DLog.v("Setting image from file");

                    qrView.setImageBitmap(qrBitmap);
                    qrView.setVisibility(View.VISIBLE);
                    setImage = true;
                }

            } catch (FileNotFoundException e) {
                // A missing file is expected on first use and simply falls through to the
                // download.
                e.printStackTrace();
                DLog.v("FileNotFoundException when opening image file");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached when the saved file was missing or could not be decoded.
            if (!setImage) {
                DLog.v("Retrieving image: " + qrUrl);
                ImageCache.retreiveImage(mainHandler, qrUrl, new ImageCache.ImageCacheListener() {
                    @Override
                    public void onImageRetreived(String s, Bitmap bitmap, Object o) {
                        qrBitmap = bitmap;
                        FileOutputStream out = null;
                        try {
                            DLog.v("Saving image to file");
                            out = FishQRCodeActivity.this.openFileOutput(qrFileName, Context.MODE_PRIVATE);
                            // PNG is lossless, so the quality argument of 100 has no effect. This
                            // file is what the next visit decodes above.
                            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    DLog.v("IOException - failed writing to file");
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Posting to the UI thread keeps the view update valid whatever thread
                        // delivers the callback. The file is written first so that a failed save
                        // does not block the display.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                qrView.setImageBitmap(qrBitmap);
                                qrView.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }, null);
            }
        }
    }
}
