/*
 * Listener handed a Profile on interest changes; interestChanged does nothing unless overridden.
 */
package com.dorrizo.usercontext;

import com.dorrizo.usercontext.protocol.profile.Profile;

public class InterestChangeListener {
    public void interestChanged(Profile prof) {

    }

}
