/*
 * start makes a new socket, stores it in the volatile socket field and starts a thread. That
 * thread connects with a ten-second timeout and reads up to 1024 bytes at a time. The field serves
 * as a generation token: before each callback the thread checks that the field still holds its own
 * socket. After stop() or a later start(), the old thread therefore makes no further callbacks.
 * stop() clears the field and closes the socket, which makes a blocked read throw; that exception
 * is only logged, because the field no longer matches.
 */
package com.belravel.common.android.closedcaption;

import com.belravel.common.android.util.DLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Reads a live caption stream (plain text over a socket from the caption server) on a thread of its own and hands
 * the listener the text as it comes; stop() closes the connection and ends the callbacks.
 */
public class SubtitleReader {

    private static final int CONNECT_TIMEOUT = 10000;

    private final String host;
    private final int port;
    private volatile Socket socket;

    public SubtitleReader(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public synchronized void start(final SubtitleListener listener) {
        final Socket s = new Socket();
        socket = s;
        new Thread(() -> {
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                if (socket == s) listener.onConnected();
                InputStream in = s.getInputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (socket != s) return;
                    listener.onSubtitlesReceived(new String(buffer, 0, n, StandardCharsets.UTF_8));
                }
                if (socket == s) listener.onSubtitlesEnded();
            } catch (IOException e) {
                DLog.v("Captions from " + host + ":" + port + ": " + e);
                if (socket == s) listener.onSubtitleError();
            } finally {
                // Closing here covers a thread that ended by itself; after stop() the socket is
                // already closed, and closing it again has no effect.
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    public synchronized void stop() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
