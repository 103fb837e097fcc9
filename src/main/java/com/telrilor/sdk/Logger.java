/*
 * Both methods take only a tag and have empty bodies.
 */
package com.telrilor.sdk;

public class Logger {
    public static void v(String tag){}
    public static void e(String tag){}
}
