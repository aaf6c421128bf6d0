package com.ibm.able.jas.console;

/**
 * Title:        Autonomic Health Advisor
 */

public class AhaConsoleCopyright
{
    /**
     * Kept only as a constant string; the empty constructor does nothing.
     */
    public static final String copyright = "(C) Copyright IBM Corp. 2002";
    public AhaConsoleCopyright() {
    }
}
