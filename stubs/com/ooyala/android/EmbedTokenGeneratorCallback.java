// Stand-in for the Ooyala video SDK (not served): where the app hands the player a video's token.
package com.ooyala.android;

public interface EmbedTokenGeneratorCallback {
    void setEmbedToken(String token);
}
