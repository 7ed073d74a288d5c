/*
 * Checked exception with no message; only the implicit no-argument constructor exists.
 */
package com.syveno.lombok.business.interpreter;

public class CannotInitializePokerException extends Exception
{
}
