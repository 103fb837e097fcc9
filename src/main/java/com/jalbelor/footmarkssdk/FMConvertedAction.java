/*
 * Conversion actions passed to CustomExp.sendConvertedExperience; Opened is the only one.
 */
package com.jalbelor.footmarkssdk;

public enum FMConvertedAction {
    Opened
}
