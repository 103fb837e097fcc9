/*
 * Checked exception RentatixIntentFactory throws on a missing key or unreadable configuration.
 */
package com.rentatix.aurasmaplugin.errors;

public class RentatixPluginException extends Exception{
}
