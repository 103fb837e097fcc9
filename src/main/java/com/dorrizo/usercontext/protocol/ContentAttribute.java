/*
 * Attribute type with no fields or methods.
 */
package com.dorrizo.usercontext.protocol;

public class ContentAttribute {

}
