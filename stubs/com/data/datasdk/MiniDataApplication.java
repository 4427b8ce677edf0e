// Stand-in for the data SDK's Application: a plain Application.
package com.data.datasdk;

import android.app.Application;

public class MiniDataApplication extends Application {
}
