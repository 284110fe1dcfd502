/*
 * Stand-in for the process entry class com.b.a.a.a.a_2 of an unserved running-process library
 * (obfuscated name kept: the app shows no plain one); written from the app's callers, which read
 * the process name from the public field c.
 */
package com.b.a.a.a;

public class a_2 {

    /** process name */
    public String c;

    public a_2(String processName) {
        this.c = processName;
    }
}
