/*
 * Connector for interest-change listeners; addInterestChangeListener does nothing with its
 * listener.
 */
package com.dorrizo.usercontext;

public class ContextInterestsConnector {
    public void addInterestChangeListener(InterestChangeListener listener) {

    }

}
