/*
 * Captures a View into bitmaps on a timer and keeps the newest frames in a small ring buffer for a
 * consumer to drain. schedule() starts a Timer whose task, while capturing, posts a message to a
 * Handler that runs shot(). shot() draws the view and appends the frame, evicting the oldest when
 * full, and getPic() removes frames oldest first. The timer thread, the handler thread and callers
 * share the buffer and state, so access is synchronized on the instance.
 */
package com.dallalix.truetouch.freader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class KCapture  
{
    private static int MAX_PIC_NUM = 5;
    private static final int MSG_CAPTURE = 1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_CAPTURING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPED = 3;
    
    private Timer timer;
    private View view;
    /**
     * head indexes the oldest frame and rear the next free slot, and one slot is always left
     * empty, so the ring holds at most MAX_PIC_NUM - 1 frames (4 with 5 slots).
     */
    private Bitmap[] buf;
    private int rear;
    private int head;
    private int state = STATE_IDLE;
    private Handler handler;
    
    public KCapture(View view)
    {
        if(null != view)
        {
            this.view = view;
        }
        
        buf = new Bitmap[MAX_PIC_NUM];
        rear = 0;
        head = 0;
    }
    
    private synchronized void switchState(int st)
    {
        state = st;
    }
    
    public synchronized void stop()
    {
        if(null != timer)
        {
            timer.cancel();
        }
        
        switchState(STATE_STOPED);
    }
    
    public synchronized void pause()
    {
        switchState(STATE_PAUSED);
    }
    
    public synchronized void resume()
    {
        switchState(STATE_CAPTURING);
    }
    
    /**
     * Full example: with head 0 and rear 4, (4+1)%5 == 0, so buf[0] is recycled and head becomes
     * 1, then the new frame goes to slot 4 and rear wraps to 0.
     */
    private synchronized Bitmap shot()
    {
         if((rear + 1) % MAX_PIC_NUM == head)
         {
             buf[head].recycle();
             buf[head] = null;
             head = (head + 1) % MAX_PIC_NUM;
         }
         
         // A null bitmap adds nothing, but any eviction above has already happened.
         Bitmap bm=createBitmapFromView(view);
             
         if(null == bm)
         {
             bm = null;
         }
         else
         {
             buf[rear] = bm; 
             rear = (rear + 1) % MAX_PIC_NUM; 
         }
         
         return bm;
     }
    
     private Bitmap createBitmapFromView(View v)
     {
         Bitmap screenshot;
         
         if (v == null || v.getWidth() <= 0 || v.getHeight() <= 0) 
         {
             screenshot = null;
         }
         else 
         {
             // ARGB_8888 takes 4 bytes per pixel, so a 1280x720 view costs about 3.7 MB per frame.
             screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
             Canvas c = new Canvas(screenshot);
             v.draw(c);
         }
    
         return screenshot;
     }
     
     /**
      * Clearing the slot hands the bitmap to the caller, so a later eviction in shot() cannot
      * recycle a frame already returned.
      */
     public synchronized Bitmap getPic()
     {
         Bitmap bitmap = null;
         
         if(head != rear)
         {
             bitmap = buf[head];
             buf[head] = null;
             head = (head + 1) % MAX_PIC_NUM;
         }
         
         return bitmap;
     }

     public synchronized KCapture empty()
     {
         buf = new Bitmap[MAX_PIC_NUM];
         rear = 0;
         head = 0;
         
         return this;
     }
     
     public synchronized boolean isEmpty()
     {
         return (head == rear) ? true : false;
     }
     
     public synchronized boolean isFull()
     {
          return ((rear + 1) % MAX_PIC_NUM == head) ? true : false;
     }

     public synchronized KCapture setView(View view)
     {
         this.view = view;
         return this;
     }

     public synchronized KCapture schedule(final long delay, final long period, final long duration)
     {
         if(null == handler)
         {
             // The no-argument Handler binds to the Looper of the thread that first calls
             // schedule(), so shot() runs there.
             handler = new Handler() 
             {  
                 @Override
                 public void handleMessage(Message msg) 
                 {     
                       switch (msg.what) 
                       {  
                           case MSG_CAPTURE:
                               shot();
                               break;
            
                            default:
                               break;            
                        }        
                       super.handleMessage(msg);  
                   }        
              };            
         } 
         
        switchState(STATE_CAPTURING);
        
        // Duration counts from the first tick: with delay 1000, period 500 and duration 3000, the
        // timer is cancelled on the tick about 4000 ms after scheduling.
        final long startTime = System.currentTimeMillis() + delay;
        
        cancleTimer();
        final Timer newTimer = new Timer();
        timer = newTimer;
        timer.schedule(new TimerTask() 
        {
            
            @Override
            public void run() 
            {
                // While paused, ticks post nothing, but the timer keeps running.
                synchronized (KCapture.this) {
                if(STATE_CAPTURING == state)
                {
                    if(duration > 0 && ((System.currentTimeMillis() - startTime) >= duration))
                    {
                        newTimer.cancel();
                    }
                    else
                    {
                        Message message = new Message();  
                        message.what = MSG_CAPTURE;  
                        handler.sendMessage(message);  
                    }
                }
                }
               
            }
        }, delay, period);     
        
        return this;
    }
    
    public void cancleTimer()
    {
        if(null != timer)
        {
            timer.cancel();
            timer = null;
        }
    }
}
