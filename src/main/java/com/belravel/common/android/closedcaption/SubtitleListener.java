package com.belravel.common.android.closedcaption;

/** Told by a {@link SubtitleReader} of its connection and of the captions it reads, on the reader's thread. */
public interface SubtitleListener {
    void onConnected();

    void onSubtitleError();

    void onSubtitlesEnded();

    void onSubtitlesReceived(String captions);
}
