package com.rentatix.rentatix.exceptions;

/** Stands in for the AR SDK's launch failure. */
public class RentatixLaunchException extends Exception {
}
