/*
 * Fetches one thumbnail bitmap per media type from a server at startup and serves them as generic
 * images for media items. init starts one download thread per type, and each thread decodes its
 * image at a reduced sample size and stores it in a static map shared with readers. Until a type's
 * download finishes, or if it fails, lookups fall back to the NEWS thumbnail and then to a bundled
 * drawable. init must run before getGenericBitmap, because the map is created there and used as
 * the lock.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.model.MediaItem.Type;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.ConnectionFactory.RequestMethod;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;

public class MediaIconFactory {

    /**
     * Written by the download threads and read by getGenericBitmap, always while synchronized on
     * the map itself.
     */
    private static HashMap<Type, Bitmap> imageMap;
    /**
     * Keeps repeated init calls from starting the downloads again.
     */
    private static boolean init = false;
    /**
     * Bundled fallback image, decoded on first need and then reused for every type without a
     * downloaded bitmap.
     */
    private static Bitmap genericThumb;

    private static final String IMAGE_FOLDER_PATH = "/images/thumbnails/thumbnail_";
    /** The thumbnails' server, a setting (R.string.media_icon_base_url) read in init. */
    private static String IMAGE_URL_BASE;
    private static final String IMAGE_FILE_EXTENSION = ".jpg";

    /**
     * Returns as soon as the threads have started; it does not wait for any download.
     */
    public static void init(Context context) {

        if (init)
            return;

        imageMap = new HashMap<Type, Bitmap>(Type.values().length);
        IMAGE_URL_BASE = context.getString(R.string.media_icon_base_url);

        // The lowercased app id becomes a directory segment in every thumbnail URL.
        String triCode = context.getString(R.string.app_id);
        triCode = triCode.toLowerCase();
        for (Type mt : Type.values()) {
            if (mt != null) {
                ImageDownloadThread imgDownload = new ImageDownloadThread(triCode, mt);
                imgDownload.start();
            }
        }
        init = true;
    }

    /**
     * The lookup order is the requested type, then NEWS, then the bundled image, so callers always
     * get a bitmap.
     */
    public static Bitmap getGenericBitmap(Context context, Type type) {
        synchronized (imageMap) {
            if (imageMap.containsKey(type)) {
                return imageMap.get(type);
            } else if (imageMap.containsKey(Type.NEWS)) {
                return imageMap.get(Type.NEWS);
            }
        }
        // Decoded outside the lock; the map is never touched here.
        if (genericThumb == null)
            genericThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_news_overlay_large_mob);
        return genericThumb;
    }

    /**
     * One thread per media type: download, decode, store; on any failure the type stays absent
     * from the map.
     */
    private static class ImageDownloadThread extends Thread {

        String triCode;
        Type type;

        public ImageDownloadThread(String triCode, Type type) {
            this.triCode = triCode;
            this.type = type;
        }

        public void run() {
            String bitmapUrl = getBitmapUrl(triCode, type);
            Connection con = ConnectionFactory.getConnection(bitmapUrl, RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);
            // Null data is only logged with the response code, so lookups for this type keep using
            // the fallback.
            if (con.data != null) {
                BitmapFactory.Options opts = getOpts(con.data);

                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray( con.data , 0, con.data.length, opts);

                    if (bitmap != null) {
                        synchronized (imageMap) {
                            imageMap.put(type, bitmap);
                        }
                    }
                } catch (OutOfMemoryError oom) {
                    DLog.e("Out of memory decoding (" + bitmapUrl + ")", oom);
                }
            } else {
                DLog.v("MediaIconFactory: Connection data is null for url: " + bitmapUrl);
                DLog.v("MediaIconFactory: Connection response code for url: " + con.code);
            }
        }

        /**
         * The first pass decodes only the bounds, so no pixels are allocated. The sample size is
         * the larger side divided by the cache's maximum size, rounded up: with an 800x600 image
         * and a maximum of 320, ceil(800 / 320) = 3. The second pass uses fresh options so
         * inJustDecodeBounds is not carried over.
         */
        private static BitmapFactory.Options getOpts(byte[] data) {

            BitmapFactory.Options imageOpts = new BitmapFactory.Options();

            // Pre-decode to get image sizes
            imageOpts.inJustDecodeBounds = true;
            imageOpts.inPurgeable = true;
            imageOpts.inInputShareable = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, imageOpts);

            int maxImageSize = imageOpts.outWidth > imageOpts.outHeight ? imageOpts.outWidth : imageOpts.outHeight;
            maxImageSize = (int)Math.ceil(((double)maxImageSize) / ((double)ImageCache.getMaxImageSize(0)));
            // A quotient of 0 is raised to 1, so the sample size is never 0.
            if (maxImageSize == 0) {
                maxImageSize = 1;
            }

            imageOpts = new BitmapFactory.Options();
            imageOpts.inSampleSize = maxImageSize;
            imageOpts.inPurgeable = true;
            imageOpts.inInputShareable = true;

            return imageOpts;
        }
    }

    /**
     * Picks the path by app flavour in the order checked, and the first match wins. Two branches
     * use Type.toChar for the file suffix, while the rest take the first character of the type's
     * toString(). Three branches build on a fixed host instead of IMAGE_URL_BASE.
     */
    private static String getBitmapUrl(String triCode, Type type) {
        if (Config.APP_ID.startsWith("WNBA")) {
            return IMAGE_URL_BASE + "wnba/shared/" + triCode + "/images/thumbnails/thumbnail_" + Type.toChar(type) + ".jpg";
        } else if (Config.isBigEastApp()) {
            return IMAGE_URL_BASE + "ncaa/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if (Config.isNCAAApp()) {
            return IMAGE_URL_BASE + "ncaa/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0,1) + ".jpg";
        }else if (Config.isAHLApp()) {
                return IMAGE_URL_BASE + "ahl/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if (Config.isNHLApp()) {
            return IMAGE_URL_BASE + "nhl/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if (Config.isMLSApp()) {
            return IMAGE_URL_BASE + "mls/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if(Config.isVenueApp()) {
            return IMAGE_URL_BASE + "venues/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if (Config.isNFLApp()){
            return IMAGE_URL_BASE + "nfl/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        } else if(Config.isAFLApp()){
            return "https://league-resources-a.example/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        }else if(Config.isNRLApp()){
            return "https://league-resources-b.example/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        }else if(Config.isAllBlacksApp()){
            return "https://regional-resources.example/ru/shared/" + triCode + "/images/thumbnails/thumbnail_" + type.toString().substring(0, 1) + ".jpg";
        }

        return IMAGE_URL_BASE + "nba/shared/" + triCode + "/images/thumbnails/thumbnail_" + Type.toChar(type) + ".jpg";
    }
}
