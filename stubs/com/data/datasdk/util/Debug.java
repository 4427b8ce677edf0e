// Stand-in for the data SDK's debug switch.
package com.data.datasdk.util;

public class Debug {
    public static boolean isDebug = false;
}
