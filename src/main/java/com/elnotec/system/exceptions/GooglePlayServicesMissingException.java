/*
 * Checked exception with no state; engine start declares it, init catches it.
 */
package com.elnotec.system.exceptions;

public class GooglePlayServicesMissingException extends Exception{
}
