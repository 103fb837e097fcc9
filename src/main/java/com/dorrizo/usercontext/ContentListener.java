package com.dorrizo.usercontext;

/**
 * Told of the content a place delivers; registered on ContextCoreConnector.
 */
public class ContentListener {
}
