/*
 * Stand-in for the class com.xckj.stat.sdk.b.i of the xckj statistics SDK, which no registry serves
 * (obfuscated name kept: the app shows no plain one); written from the app's callers, which call
 * a() when the main screen is created and b() when it pauses or is destroyed. It sends nothing:
 * each call is only recorded in CALLS ("a" / "b") so that tests can read them.
 */
package com.xckj.stat.sdk.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class i {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void a() {
        CALLS.add("a");
    }

    public static void b() {
        CALLS.add("b");
    }
}
