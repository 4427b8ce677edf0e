/*
 * Shows an update or notice prompt that fills the screen and cannot be dismissed with back or
 * outside touches, so the user has to press Yes or No. The constructor picks the layout and
 * whether to fetch an image. onCreate then sizes the window before wiring the buttons. When the
 * image is enabled, its download runs on its own thread and the bitmap is handed back to the
 * view's thread.
 */
package com.elvilia.apkupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Full-screen, non-cancelable dialog whose layout is chosen by the constructor; the view is
 * inflated at construction, and onCreate applies the window style and shows it with its Yes and
 * No buttons and, for the notice, the remote image.
 */
class UpdateDialog extends AlertDialog {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    private ClickCallback clickCallback;
    private Context mContext;
    private View view;
    private ImageView iv;

    /**
     * Only the three-argument constructor sets this, and that constructor also switches to the
     * notice layout, which holds the image view.
     */
    private boolean showRemoteImg = false;
    private String remoteImgUrl = "";

    protected UpdateDialog(Context context, ClickCallback clickCallback) {
        super(context);
        this.clickCallback = clickCallback;
        this.mContext = context;
        view = View.inflate(context, R.layout.update_dialog, null);
    }

    protected UpdateDialog(Context context, ClickCallback clickCallback, String remoteImgUrl) {
        super(context);
        this.clickCallback = clickCallback;
        this.mContext = context;
        this.remoteImgUrl = remoteImgUrl;
        this.showRemoteImg = true;
        view = View.inflate(context, R.layout.notice_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle();
        initView();
    }

    private void setStyle() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // set dialog width and height
        DisplayMetrics dm = new DisplayMetrics();
        // The window takes the display's full pixel size from these metrics. Assigning flags here
        // replaces any flags the window already had instead of adding to them.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.flags =WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.gravity = Gravity.CENTER;
        lp.width = dm.widthPixels; // 宽度
        lp.height = dm.heightPixels; // 高度
    }

    private void initView() {
        setContentView(view);
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means both callbacks run with the dialog already closed.
                dismiss();
                clickCallback.onYes();
            }
        });
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickCallback.onNo();
            }
        });
        if (showRemoteImg) {
            iv = view.findViewById(R.id.iv);
            // 网络图片在子线程读取，在主线程显示
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Network reads must stay off the main thread. A bad URL or failed read ends
                    // in the catch below, which leaves the image view empty while the buttons keep
                    // working. If the stream does not decode to an image, decodeStream returns
                    // null and the view shows no image.
                    try (InputStream in = new URL(remoteImgUrl).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // Views may only be changed on their UI thread, so the bitmap is posted to
                        // the image view's queue.
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Receives the user's choice; the dialog has already dismissed itself when either method runs.
     */
    interface ClickCallback {

        void onNo();

        void onYes();
    }

}
