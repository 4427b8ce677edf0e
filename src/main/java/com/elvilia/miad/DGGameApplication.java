/*
 * Application class that adds nothing to MiniDataApplication's own startup.
 */
package com.elvilia.miad;

import com.data.datasdk.MiniDataApplication;

public class DGGameApplication extends MiniDataApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
