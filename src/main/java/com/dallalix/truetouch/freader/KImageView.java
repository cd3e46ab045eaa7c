package com.dallalix.truetouch.freader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The picture reader's view: the decoded picture, scaled to fit and centred.
 */
public class KImageView extends ImageView {
    public KImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
