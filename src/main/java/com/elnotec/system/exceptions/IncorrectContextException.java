/*
 * Checked exception, thrown when the engine gets a null or non-application context.
 */
package com.elnotec.system.exceptions;

public class IncorrectContextException extends Exception{
}
