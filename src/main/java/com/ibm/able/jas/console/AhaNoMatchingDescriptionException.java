/*
 * Checked exception with no members of its own; only its type carries meaning.
 */
package com.ibm.able.jas.console;

public class AhaNoMatchingDescriptionException extends Exception
{
}
