/*
 * Turns this layout into a camera remote for the far end: each of four arrow images, while held,
 * sends a pan/tilt command through CameraLibCtrl every 200 ms, and a pinch on the layout sends
 * zoom-in or zoom-out commands. Each press gets its own RemoteControlThread, kept in a
 * per-direction field so that the UP or CANCEL event for that direction can clear the thread's
 * volatile loop flag. When a press loop ends, and when a pinch ends, an autofocus command goes out
 * 400 ms later off the UI thread. onFinishInflate must run first, since it looks up the images,
 * creates the scale detector and attaches the touch listeners.
 */
package com.dallalix.truetouch.vconf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallalix.kdv.mt.mtapi.manager.CameraLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.vconf.constant.EmAction;
import com.dallalix.truetouch.vconf.constant.EmDirection;

public class RemoteControlRelativeLayout extends RelativeLayout
{
    /**
     * The four arrow images are looked up by id in onFinishInflate, and each gets a listener that
     * maps its touches to one EmDirection.
     */
    private ImageView mRemoteControlUp;
    private ImageView mRemoteControlDown;
    private ImageView mRemoteControlLeft;
    private ImageView mRemoteControlRight;
    
    /**
     * Receives every touch the layout itself handles; it is only created in onFinishInflate.
     */
    private ScaleGestureDetector mScaleDetector;
    
    public RemoteControlRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public RemoteControlRelativeLayout(Context context)
    {
        super(context);
    }
    
    public RemoteControlRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        
        // Each id must exist in the inflated layout, or the field stays null and
        // registerRemoteControlListener throws a NullPointerException when it sets a listener on
        // it.
        mRemoteControlUp = (ImageView)findViewById(R.id.remoteControl_Top_img);
        mRemoteControlDown = (ImageView)findViewById(R.id.remoteControl_Bottom_img);
        mRemoteControlLeft = (ImageView)findViewById(R.id.remoteControl_left_img);
        mRemoteControlRight = (ImageView)findViewById(R.id.remoteControl_Right_img);
        
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        
        registerRemoteControlListener();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The detector's result is ignored. Returning true on ACTION_DOWN keeps the later MOVE and
        // pointer events coming here, so the detector sees the whole pinch.
        mScaleDetector.onTouchEvent(ev);
        
        return true;
    }
    
    /**
     * Each listener returns true so its image still receives the ACTION_UP after ACTION_DOWN. That
     * UP, or an ACTION_CANCEL, is what ends the repeating thread.
     */
    private void registerRemoteControlListener()
    {
        mRemoteControlUp.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // The raw getAction() value is passed on, and onTouchChange compares it directly
                // with the DOWN, UP and CANCEL constants.
                onTouchChange(EmDirection.emUP, event.getAction());
                return true;
            }
        });
        
        mRemoteControlDown.setOnTouchListener(new OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                onTouchChange(EmDirection.emDown, event.getAction());
                return true;
            }
        });
        
        mRemoteControlLeft.setOnTouchListener(new OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                onTouchChange(EmDirection.emLeft, event.getAction());
                return true;
            }
        });
        
        mRemoteControlRight.setOnTouchListener(new OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                onTouchChange(EmDirection.emRight, event.getAction());
                return true;
            }
        });
    }
    
    /**
     * ACTION_DOWN starts a new repeating thread for that direction, and ACTION_UP or ACTION_CANCEL
     * clears its flag.
     * Other actions, such as ACTION_MOVE, are ignored.
     */
    private void onTouchChange(EmDirection emDir, int eventAction)
    {
        // Each direction has its own thread field, so two arrows held at once run two independent
        // loops.
        if (EmDirection.emUP.equals(emDir))
        {
            if (eventAction == MotionEvent.ACTION_DOWN)
            {
                mUpThread = new RemoteControlThread(EmDirection.emUP, true);
                mUpThread.start();
            }
            else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL)
            {
                // The null check covers an UP or CANCEL that arrives before any DOWN for this
                // direction.
                if (mUpThread != null)
                    mUpThread.setOnLongClick(false);
            }
            
        }
        else if (EmDirection.emDown.equals(emDir))
        {
            if (eventAction == MotionEvent.ACTION_DOWN)
            {
                mDownThread = new RemoteControlThread(EmDirection.emDown, true);
                mDownThread.start();
            }
            else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL)
            {
                if (mDownThread != null)
                    mDownThread.setOnLongClick(false);
            }
        }
        else if (EmDirection.emLeft.equals(emDir))
        {
            if (eventAction == MotionEvent.ACTION_DOWN)
            {
                mLeftThread = new RemoteControlThread(EmDirection.emLeft, true);
                mLeftThread.start();
            }
            else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL)
            {
                if (mLeftThread != null)
                    mLeftThread.setOnLongClick(false);
            }
            
        }
        else if (EmDirection.emRight.equals(emDir))
        {
            if (eventAction == MotionEvent.ACTION_DOWN)
            {
                mRightThread = new RemoteControlThread(EmDirection.emRight, true);
                mRightThread.start();
            }
            else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL)
            {
                if (mRightThread != null)
                    mRightThread.setOnLongClick(false);
            }
        }
    }
    
    /**
     * Holds the most recent thread started for each direction; only onTouchChange writes these
     * fields, on the UI thread.
     */
    private RemoteControlThread mUpThread;
    private RemoteControlThread mDownThread;
    private RemoteControlThread mLeftThread;
    private RemoteControlThread mRightThread;
    
    private class RemoteControlThread extends Thread
    {
        private EmDirection emDir;
        /**
         * Volatile so the loop on this thread sees the false written from the UI thread.
         */
        private volatile boolean isOnLongClick;
        
        public RemoteControlThread(EmDirection emDir, boolean isOnLongClick)
        {
            this.emDir = emDir;
            this.isOnLongClick = isOnLongClick;
        }
        @Override
        public void run()
        {
            while (isOnLongClick)
            {
                try
                {
                    // The sleep comes before the send, so even a short tap sends one command. For
                    // a 500 ms hold, commands go out at about 200, 400 and 600 ms, because the
                    // third pass began at 400 ms before the release. The loop then exits, and
                    // autofocus follows at about 1000 ms.
                    Thread.sleep(200);
                    if (EmDirection.emUP.equals(emDir))
                        CameraLibCtrl.feccCameraPantiltCmd(0, EmDirection.emUP.ordinal(), EmAction.emStart.ordinal());
                    else if (EmDirection.emDown.equals(emDir))
                        CameraLibCtrl.feccCameraPantiltCmd(0, EmDirection.emDown.ordinal(), EmAction.emStart.ordinal());
                    else if (EmDirection.emLeft.equals(emDir))
                        CameraLibCtrl.feccCameraPantiltCmd(0, EmDirection.emLeft.ordinal(), EmAction.emStart.ordinal());
                    else if (EmDirection.emRight.equals(emDir))
                        CameraLibCtrl.feccCameraPantiltCmd(0, EmDirection.emRight.ordinal(), EmAction.emStart.ordinal());
                    
                } catch (InterruptedException e)
                {
                    // An interruption only prints the stack trace, and the loop keeps going while
                    // the flag is true.
                    e.printStackTrace();
                }
                // This thread was created without a Runnable, so Thread.run() here has no effect.
                super.run();
            }
            
            try
            {
                // Runs once, after the flag has gone false: it waits 400 ms and then requests
                // autofocus on camera 0.
                Thread.sleep(400);
                CameraLibCtrl.feccCameraAutoFocusCmd(0);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        /**
         * This is called from the UI thread on ACTION_UP or ACTION_CANCEL. The loop sees false at its next check
         * and finishes the current iteration first.
         */
        public void setOnLongClick(boolean isOnLongClick)
        {
            this.isOnLongClick = isOnLongClick;
        }
    }
    
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // The scale factor compares the current finger span with the span at the last handled
            // event. For example, 1.05 (fingers spreading) zooms in. A factor of 0.95, or exactly
            // 1, zooms out. onScale fires many times during a pinch, and each call sends a
            // command.
            if (detector.getScaleFactor() > 1)
            {
                /*放大*/
                CameraLibCtrl.feccCameraZoomCmd(0, true, EmAction.emStart.ordinal());
            }
            else
            {
                /*缩小*/
                CameraLibCtrl.feccCameraZoomCmd(0, false, EmAction.emStart.ordinal());
            }
            
            // Returning true marks the event as handled, so the next factor is measured from this
            // event's span and not from the start of the pinch.
            return true;
        }
        
        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            super.onScaleEnd(detector);
            
            // The 400 ms wait before autofocus runs on its own thread so it does not block the UI
            // thread that delivered onScaleEnd.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(400);
                        CameraLibCtrl.feccCameraAutoFocusCmd(0);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
