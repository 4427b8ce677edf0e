/*
 * Checks UpdateDialog under Robolectric over a started AppActivity. The plain form must show its
 * buttons, pass Yes to its callback and close. The form given a picture URL must load that picture
 * into its image view and stay open on Back. The picture is a real temporary PNG read through a
 * file: URL, and both helpers are shared with UpdateDialogExample.
 */
package com.elvilia.apkupdate;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /** A PNG file of the given width, as a file: URL. */
    static String writePng(int width) throws Exception {
        File png = File.createTempFile("notice", ".png");
        png.deleteOnExit();
        // The height is half the width by integer division, so 64 gives 64x32 and 320 gives
        // 320x160. The pixels stay black, because nothing is drawn into the zeroed image.
        ImageIO.write(new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toURI().toString();
    }

    /** Runs the main looper until the image view shows a loaded picture, or gives up after 5 s. */
    static boolean awaitPicture(ImageView iv) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep followed by an idle of the main looper, so that
        // work posted to the looper gets to run. The loop stops early as soon as a BitmapDrawable
        // is shown.
        for (int i = 0; i < 500 && !(iv.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return iv.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void updateDialogShowsButtonsAndYesReachesTheCallback() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        UpdateDialog dialog = new UpdateDialog(activity, new UpdateDialog.ClickCallback() {
            @Override
            public void onNo() {
                heard.append("no");
            }

            @Override
            public void onYes() {
                heard.append("yes");
            }
        });
        dialog.show();
        assertTrue(dialog.findViewById(R.id.btn_no).isShown());

        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("yes", heard.toString());
        // Tapping Yes must both call onYes and close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeDialogShowsTheRemotePictureAndIgnoresBack() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The callback is null here, which is harmless only because this test never taps a button.
        UpdateDialog dialog = new UpdateDialog(activity, null, writePng(64));
        dialog.show();

        ImageView iv = dialog.findViewById(R.id.iv);
        assertTrue(awaitPicture(iv));
        // The shown bitmap must have the file's width of 64, not some other image's.
        assertEquals(64, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
