/*
 * Class in the beacon SDK package with no members.
 */
package com.jalbelor.footmarkssdk;

public class FMApplication {
}
