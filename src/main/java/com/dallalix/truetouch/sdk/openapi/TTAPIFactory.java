/*
 * Builds ITTAPI instances for callers. Each createTTAPI call returns a new TTApiImpl bound to the
 * given Context, and the class itself cannot be constructed from outside.
 */
package com.dallalix.truetouch.sdk.openapi;

import android.content.Context;

public class TTAPIFactory {

    private static TTAPIFactory mTTAPIFactory = null;

    private TTAPIFactory() {

    }

    public static ITTAPI createTTAPI(Context context) {
        if (mTTAPIFactory == null) {
            mTTAPIFactory = new TTAPIFactory();
        }

        return new TTApiImpl(context);
    }
}
