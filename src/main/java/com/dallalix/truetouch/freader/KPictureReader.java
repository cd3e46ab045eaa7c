/*
 * Fragment reader that shows an image file. prepareShow decodes srcFilePath into a bitmap scaled
 * to the screen size, and show places that bitmap in a KImageView added to the superclass frame
 * layout.
 */
package com.dallalix.truetouch.freader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pc.utils.imgs.ImageUtil;

public class KPictureReader extends KReader {
    private Bitmap bm;
    private KImageView kimgview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout fl = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        kimgview = new KImageView(ctx);
        fl.addView(kimgview);

        return fl;
    }

    @Override
    protected void prepareShow() {
        // Decodes against the screen's pixel width and height; the result is kept in bm until show
        // runs.
        bm = ImageUtil.getScaledBitmap(
                srcFilePath,
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        if (null == bm) {
        }
    }

    @Override
    protected boolean show() {
        // Returns false when decoding produced no bitmap or prepareShow has not run, leaving the
        // view empty.
        boolean shown = false;

        if (bm != null) {
            kimgview.setImageBitmap(bm);
            shown = true;
        }

        return shown;
    }
}
