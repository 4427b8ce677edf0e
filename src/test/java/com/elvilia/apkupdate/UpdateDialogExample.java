/*
 * Shows the two forms of UpdateDialog by hand instead of checking them. Each gets a callback that
 * prints what it heard. The plain form is tapped Yes. The form given a picture URL waits for its
 * picture through UpdateDialogTest's helpers, prints the picture's size or its absence, and is
 * tapped No. Nothing is asserted, so the printed output must be read.
 */
package com.elvilia.apkupdate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: over a started AppActivity, the update dialog answered Yes and the notice dialog, its
 * picture read from a file: URL, answered No. Run only by name: mvn test -Dtest=UpdateDialogExample
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogExample {

    /**
     * Builds a callback that only prints which button reached it, tagged with the dialog's name,
     * so the output tells the two dialogs apart.
     */
    private static UpdateDialog.ClickCallback printing(final String dialog) {
        return new UpdateDialog.ClickCallback() {
            @Override
            public void onNo() {
                System.out.println(dialog + ": the callback heard No");
            }

            @Override
            public void onYes() {
                System.out.println(dialog + ": the callback heard Yes");
            }
        };
    }

    @Test
    public void run() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        UpdateDialog update = new UpdateDialog(activity, printing("update dialog"));
        update.show();
        update.findViewById(R.id.btn_yes).performClick();

        // writePng makes the height half the width, so this file is 320x160 pixels, and a picture
        // decoded at full size prints as 320x160.
        UpdateDialog notice = new UpdateDialog(activity, printing("notice dialog"), UpdateDialogTest.writePng(320));
        notice.show();
        ImageView iv = notice.findViewById(R.id.iv);
        if (UpdateDialogTest.awaitPicture(iv)) {
            Bitmap picture = ((BitmapDrawable) iv.getDrawable()).getBitmap();
            System.out.println("notice dialog: the picture arrived, " + picture.getWidth() + "x" + picture.getHeight());
        } else {
            System.out.println("notice dialog: the picture did not arrive");
        }
        notice.findViewById(R.id.btn_no).performClick();
    }
}
