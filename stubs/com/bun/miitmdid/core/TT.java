// Stand-in for the MSA device-identifier library: no identifiers; it logs its init.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class TT {
    public static void init(Context context) {
        Log.i("TT", "init");
    }
}
