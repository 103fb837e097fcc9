/*
 * Loads the geofence config, an XML document fetched from a URL built from two string resources.
 * It keeps the config in a static field and also serializes it into the app's private storage.
 * init downloads and writes the file on a background thread. getConfig tries the in-memory copy
 * first, then the file, then a fresh synchronous download. getConfig never stores what it reads
 * back into the static field, so until init's download succeeds, every call reads the file again
 * or downloads again.
 */
package com.belravel.nba.mobile.push;

import android.content.Context;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class GeofencedPushManager {
    /**
     * Written only by init's background thread, and only with a non-null result; it stays null if
     * that download fails.
     */
    public static GeofencesConfig config = null;

    public static void init(final Context context) {
        new Thread(new Runnable() { @Override public void run() {
            // The URL is the config base URL resource with the geofence config path resource
            // appended.
            config = getConfigFromUrl(context.getResources().getString(R.string.config_base_url) + context.getResources().getString(R.string.GEOFENCE_CONFIG));
            // serialize config and write to file
            if (config != null) {
                try {
                    // Mode 0 is Context.MODE_PRIVATE, so any earlier file is overwritten and stays
                    // readable only by this app.
                    FileOutputStream fileOut = context.openFileOutput("geofence_config.ser", 0);
                    try {
                        ObjectOutputStream out = new ObjectOutputStream(fileOut);
                        out.writeObject(config);
                        out.close();
                    } finally {
                        // Closes the file stream even when writeObject throws, before the outer
                        // catch logs the error.
                        fileOut.close();
                    }
                    DLog.v("GEOFENCE", "Serialized geofence config and wrote to file");
                } catch (FileNotFoundException fnf) {
                    DLog.v("GEOFENCE", "FileNotFoundException when trying to write!");
                } catch (IOException i) {
                    DLog.v("GEOFENCE", "IOException when trying to write!");
                }
            }
        }} ).start();
    }

    public static GeofencesConfig getConfig(Context context) {
        if (config != null) {
            return config;
        } else {
            try {
                FileInputStream fileIn = context.openFileInput("geofence_config.ser");
                try {
                    ObjectInputStream in = new ObjectInputStream(fileIn);
                    // The cast fails only if the file holds another type; a class or field
                    // mismatch surfaces as one of the exceptions caught below.
                    GeofencesConfig geofencesConfig = (GeofencesConfig) in.readObject();
                    in.close();
                    return geofencesConfig;
                } finally {
                    fileIn.close();
                }
            } catch (FileNotFoundException fnf) {
                // Every read failure below falls back to a network download on the caller's
                // thread, which may return null.
                DLog.v("GEOFENCE", "geofence_config.ser not found!");
                return getConfigFromUrl(context.getResources().getString(R.string.config_base_url) + context.getResources().getString(R.string.GEOFENCE_CONFIG));
            } catch (StreamCorruptedException s) {
                DLog.v("GEOFENCE", "StreamCorruptedException!");
                return getConfigFromUrl(context.getResources().getString(R.string.config_base_url) + context.getResources().getString(R.string.GEOFENCE_CONFIG));
            } catch (IOException i) {
                DLog.v("GEOFENCE", "IOException!");
                return getConfigFromUrl(context.getResources().getString(R.string.config_base_url) + context.getResources().getString(R.string.GEOFENCE_CONFIG));
            } catch (ClassNotFoundException c) {
                DLog.v("GEOFENCE", "GeofencesConfig class not found!");
                return getConfigFromUrl(context.getResources().getString(R.string.config_base_url) + context.getResources().getString(R.string.GEOFENCE_CONFIG));
            }
        }
    }

    public static GeofencesConfig getConfigFromUrl(String url) {
        // Issues a GET; the other arguments are passed through to ConnectionFactory unchanged.
        Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
        GeofencesConfig config = null;
        if (c.successfulResponse()) {
            // The raw response bytes are parsed into an XML node tree; a failed response yields a
            // null config.
            Node node = NodeFactory.nodeFromBytes(c.data);
            config = new GeofencesConfig(node);
        }
        return config;
    }
}
