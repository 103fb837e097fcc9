// Stand-in for the Ooyala video SDK (not served): the app's source of tokens for protected videos.
package com.ooyala.android;

import java.util.List;

public interface EmbedTokenGenerator {
    void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback callback);
}
