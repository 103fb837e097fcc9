package com.dorrizo.usercontext.protocol.profile;

/**
 * The user's interest profile, handed to InterestChangeListener.
 */
public class Profile {
}
