/*
 * Pulls frames from a KCapture on a java.util.Timer, scales each toward 1280x720, encodes it as
 * JPEG and hands the bytes to VideoShare.CopyframeBuffer. schedule starts the timer task, and stop
 * sets a flag that the task checks on its next tick, when it cancels the timer.
 */
package com.dallalix.truetouch.freader;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dallalix.truetouch.video.capture.VideoShare;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class KSendCapture {
    /**
     * Written by stop and schedule, and read by the timer thread.
     */
    private boolean taskCanceled;
    /**
     * Last frame sent; it is sent again when the capture has no new picture.
     */
    private Bitmap cachedBitmap;
    Timer timer;
    TimerTask timerTask;
    private KCapture capture;

    public KSendCapture(KCapture capture) {
        this.capture = capture;
    }

    public void stop() {
        taskCanceled = true;
    }

    public KSendCapture schedule(long delay, long period, final long duration) {
        taskCanceled = false;
        final long startTime = System.currentTimeMillis() + delay;
        if(null == timer) {
            timer = new Timer();
        }

        if (null == timerTask) {
            timerTask = new TimerTask() {
                public void run() {
                    // A positive duration ends the task that many ms after the first run was due;
                    // zero or less means it runs until stop.
                    if(taskCanceled || 0<duration && System.currentTimeMillis()-startTime >= duration ) {
                        timer.cancel();
                        return;
                    }

                    // Fall back to the last sent frame when no new capture is available
                    Bitmap bm = capture.getPic();
                    if(null != bm || (bm = cachedBitmap) != null) {
                        byte[] array = preProcessPic(bm);
                        VideoShare.CopyframeBuffer(array, array.length);
                        cachedBitmap = bm;
                    }
                }
            };
        }

        timer.scheduleAtFixedRate(timerTask, delay, period);
        return this;
    }

    private Bitmap resize(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Scales by the width ratio when the integer ratio w / h exceeds 1, and otherwise by the
        // height ratio. For example, 1920x1080 gives 1920 / 1080 = 1 in integer division, so the
        // factor is 720 / 1080 and the result is 1280x720.
        if(1280 != w || 720 != h) {
            Matrix matrix = new Matrix();
            float scaled = (w / h) > 1 ? (float)1280 / w : (float)720 / h;
            matrix.setScale(scaled, scaled);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return bitmap;
    }

    private byte[] preProcessPic(Bitmap b) {
        byte[] array = null;

        if(null != b) {
            b = resize(b);
            array = bitmap2Bytes(b);
        }

        return array;
    }

    public byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; closing a ByteArrayOutputStream has no effect.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
