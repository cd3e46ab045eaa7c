/*
 * Holds a postOnAnimation entry point marked for API level 16.
 */
package com.pc.ui.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
    }
}
