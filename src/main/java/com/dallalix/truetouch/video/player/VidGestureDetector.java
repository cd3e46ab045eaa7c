/*
 * Turns raw touch events into tap, drag and two-finger scale callbacks. It keeps a separate
 * GestureState for each view, so one detector can be the touch listener of several views. The
 * outer class only routes: onTouch and the three setters look up or create the state stored under
 * the view's hash code, and each state runs its own small state machine through idle, press, wait,
 * drag and scale. Taps are reported after a quiet period from a java.util.Timer thread rather than
 * on release, so the state machine is synchronized and the timer task re-checks that it is still
 * the current timer. destroy cancels pending timers and forgets every state along with its
 * listeners.
 */
package com.dallalix.truetouch.video.player;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class VidGestureDetector implements View.OnTouchListener {

    /**
     * Maps an action already masked with ACTION_MASK to its constant name for log lines; an
     * unmasked value that still carries a pointer index falls through to "action_unknown".
     */
    public static final String getActionName(int action) {
        String name;

        switch (action) {
        case MotionEvent.ACTION_CANCEL:
            name = "ACTION_CANCEL";
            break;
        case MotionEvent.ACTION_DOWN:
            name = "ACTION_DOWN";
            break;
        case MotionEvent.ACTION_MOVE:
            name = "ACTION_MOVE";
            break;
        case MotionEvent.ACTION_OUTSIDE:
            name = "ACTION_OUTSIDE";
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            name = "ACTION_POINTER_DOWN";
            break;
        case MotionEvent.ACTION_POINTER_UP:
            name = "ACTION_POINTER_UP";
            break;
        case MotionEvent.ACTION_UP:
            name = "ACTION_UP";
            break;
        case MotionEvent.ACTION_HOVER_MOVE:
            name = "ACTION_HOVER_MOVE";
            break;
        case MotionEvent.ACTION_SCROLL:
            name = "ACTION_SCROLL";
            break;
        case MotionEvent.ACTION_HOVER_ENTER:
            name = "ACTION_HOVER_ENTER";
            break;
        case MotionEvent.ACTION_HOVER_EXIT:
            name = "ACTION_HOVER_EXIT";
            break;
        default:
            name = "action_unknown";
            break;
        }

        return name;
    }

    /**
     * Names a GestureState state for log lines; any value outside the five state constants gives
     * "state_unknown".
     */
    public static final String getStateName(int state) {
        String name;

        switch (state) {
        case STATE_IDLE:
            name = "STATE_IDLE";
            break;
        case STATE_PRESS:
            name = "STATE_PRESS";
            break;
        case STATE_DRAG:
            name = "STATE_DRAG";
            break;
        case STATE_SCALE:
            name = "STATE_SCALE";
            break;
        case STATE_WAIT:
            name = "STATE_WAIT";
            break;
        default:
            name = "state_unknown";
            break;
        }
        return name;
    }

    /**
     * In the per-view machine, IDLE waits for a first finger, WAIT holds the tap count until the
     * timeout, PRESS holds a finger that has not yet moved far, DRAG follows one finger and SCALE
     * follows two.
     */
    private static final int STATE_IDLE = 0;

    private static final int STATE_WAIT = 1;

    private static final int STATE_PRESS = 2;

    private static final int STATE_DRAG = 3;

    private static final int STATE_SCALE = 4;

    /**
     * Drag threshold in event coordinates, compared with the straight-line distance from the press
     * point: a move of (6, 8) is exactly 10 and stays a press, while (6, 9) is about 10.8 and
     * starts a drag.
     */
    private static final float MIN_DISPLACEMENT = 10;

    /**
     * Milliseconds after a release during which another press still adds to the same tap count.
     */
    private static final long WAIT_TIMEOUT = 300;

    private static final String TAG = "VidGestureDetector.java";

    /**
     * One gesture state per view, keyed by the view's hashCode; onTouch or the setters create
     * entries lazily, and only destroy removes them.
     */
    private HashMap<Integer, GestureState> m_mapState = new HashMap<Integer, GestureState>();

    /**
     * Cancelling every pending tap timer before clearing means no tap is reported afterwards; a
     * later onTouch or setter builds a fresh state with no listeners.
     */
    public void destroy() {

        for (GestureState gestureState : m_mapState.values()) {

            gestureState.destroy();
        }

        m_mapState.clear();
    }

    /**
     * Rounds the point to whole pixels by adding 0.5 and truncating, so (9.6, 3.2) is tested as
     * (10, 3) against the view's hit rectangle in its parent's coordinates; a view that is
     * invisible or gone never hits.
     */
    public final boolean isHit(View view, PointF point) {
        boolean isHit = false;
        if (view.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            isHit = rect.contains((int) (point.x + 0.5f), (int) (point.y + 0.5f));
        }
        return isHit;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view's hash code selects which registered listeners get the callbacks. The result is
        // always true, so the view consumes every event and keeps receiving the rest of the
        // gesture.
        Integer key = Integer.valueOf(v.hashCode());
        GestureState gs = m_mapState.containsKey(key) ? m_mapState.get(key)
                : new GestureState();

        m_mapState.put(key, gs);
        Log.v(TAG, "view:" + key);

        return gs.onTouch(event);
    }

    /**
     * The state is stored even when it is new, so listeners can be registered before the first
     * touch; each setter replaces only its own listener and keeps the others.
     */
    public void setOnDragListener(View view, OnDragListener onDrag) {
        Integer key = Integer.valueOf(view.hashCode());
        GestureState gs = m_mapState.containsKey(key) ? m_mapState.get(key)
                : new GestureState();

        m_mapState.put(key, gs);
        gs.m_onDrag = onDrag;
    }

    public void setOnScaleListener(View view, OnScaleListener onScale) {
        Integer key = Integer.valueOf(view.hashCode());
        GestureState gs = m_mapState.containsKey(key) ? m_mapState.get(key)
                : new GestureState();

        m_mapState.put(key, gs);
        gs.m_onScale = onScale;
    }

    public void setOnTapListener(View view, OnTapListener onTap) {
        Integer key = Integer.valueOf(view.hashCode());
        GestureState gs = m_mapState.containsKey(key) ? m_mapState.get(key)
                : new GestureState();

        m_mapState.put(key, gs);
        gs.m_onTap = onTap;
    }

    /**
     * Drag points are absolute positions of the first pointer in the view's event coordinates, not
     * deltas, and eventTime is the MotionEvent's uptime-based time.
     */
    public interface OnDragListener {

        void onDrag(PointF destiny, long eventTime);

        void onDragBegin(PointF destiny, long eventTime);

        /**
         * Receives either the lifting event's own position or, when a second finger or a release
         * ends the drag, the last position and time already reported.
         */
        void onDragEnd(PointF destiny, long eventTime);
    }

    /**
     * focusA and focusB are the two pointer positions, not a midpoint; onScale and onScaleEnd pass
     * the detector's own reference PointF objects, which the next event overwrites in place.
     */
    public interface OnScaleListener {

        void onScale(PointF focusA, PointF focusB, long eventTime);

        void onScaleBegin(PointF focusA, PointF focusB, long eventTime);

        void onScaleEnd(PointF focusA, PointF focusB, long eventTime);
    }

    /**
     * Called on the timer's background thread, not the thread that delivers touch events, with the
     * number of taps in the burst and the position and time of the last release.
     */
    public interface OnTapListener {

        public void onTap(int tapCount, PointF point, long eventTime);
    }

    /**
     * The touch thread and the tap timer thread share this state; onTouch and the timer task both
     * synchronize on this object.
     */
    private class GestureState {

        private OnDragListener m_onDrag = null;

        private OnScaleListener m_onScale = null;

        private OnTapListener m_onTap = null;

        /**
         * Holds the first pointer's position from the last event passed to setReference; while a
         * press has not moved past the threshold, it stays at the press point.
         */
        private PointF m_pReferencePoint = new PointF();

        /**
         * Second pointer position, zero when fewer than two pointers were down.
         */
        private PointF m_pReferencePoint1 = new PointF();

        /**
         * Event time of the same event the reference points come from.
         */
        private long m_lReferenceTime = 0;

        private int m_nState = STATE_IDLE;

        /**
         * Counts releases since the ACTION_DOWN that left IDLE; it is reset only there, so presses
         * that land during WAIT keep adding to it.
         */
        private int m_nTapCount = 0;

        /**
         * The pending tap-report timer; only the instance stored here may report, which lets a
         * cancellation win a race against a task that is already running.
         */
        private Timer m_tWaiting = null;

        /**
         * Cancelling the timer drops the scheduled report and lets its thread end; nothing else is
         * released.
         */
        public void destroy() {

            Log.v(TAG, "a GestureState is destroyed.");

            if (null != m_tWaiting) {

                m_tWaiting.cancel();
                m_tWaiting = null;
            }
        }

        /**
         * Runs one step of the state machine for the masked action. Every branch refreshes the
         * reference from the event, except a short move in PRESS, and the scale move does so
         * before calling its listener. The result is always true.
         */
        public synchronized boolean onTouch(MotionEvent event) {
            boolean consumed;

            // Masking strips the pointer index, so a second finger arrives as ACTION_POINTER_DOWN,
            // the same value as ACTION_POINTER_1_DOWN used below.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            consumed = true;

            Log.v(TAG, getStateName(m_nState) + ", " + getActionName(action));

            switch (m_nState) {
            case STATE_IDLE: {
                m_nState = STATE_IDLE;
                switch (action) {
                // A fresh press starts a new burst with zero taps. Anything else is logged and
                // ignored, so once a scale ends the remaining finger does nothing until it lifts
                // and presses again.
                case MotionEvent.ACTION_DOWN:
                    m_nState = STATE_PRESS;
                    m_nTapCount = 0;
                    setReference(event);
                    break;
                default:
                    setReference(event);
                    Log.w(TAG, getStateName(m_nState) + ", ignore:"
                            + getActionName(action));
                    break;
                }
            }
                break;
            case STATE_WAIT: {
                // Any event in WAIT first cancels the pending report: a press continues the burst
                // with its count intact, and any other action drops the burst without calling
                // onTap.
                if (null != m_tWaiting) {
                    m_tWaiting.cancel();
                    m_tWaiting = null;
                }

                switch (action) {
                case MotionEvent.ACTION_DOWN:
                    m_nState = STATE_PRESS;
                    setReference(event);
                    break;
                default:
                    m_nState = STATE_IDLE;
                    setReference(event);
                    Log.w(TAG, getStateName(m_nState) + ", cancel by:"
                            + getActionName(action));
                    break;
                }
            }
                break;
            case STATE_PRESS: {
                switch (action) {
                // For example, down, up, down, up with gaps under 300 ms leaves the count at 2 and
                // one live timer, which after 300 ms of quiet calls onTap(2, ...); each release
                // replaces the previous timer.
                case MotionEvent.ACTION_UP:
                    m_nState = STATE_WAIT;
                    m_nTapCount++;

                    if (null != m_tWaiting) {
                        m_tWaiting.cancel();
                        m_tWaiting = null;
                    }

                    // report the taps once no further press follows within the timeout
                    final Timer timer = new Timer();
                    m_tWaiting = timer;
                    m_tWaiting.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling its own one-shot timer lets the timer thread end once run
                            // returns.
                            timer.cancel();
                            int tapCount;
                            long time;
                            PointF pointF = new PointF();
                            synchronized (GestureState.this) {
                                // A press that arrives just as the task starts will already have
                                // cleared or replaced m_tWaiting, so this identity check stops a
                                // stale report.
                                if (m_tWaiting != timer) {
                                    return;
                                }
                                m_tWaiting = null;

                                Log.v(TAG, getStateName(m_nState) + ", timeout");

                                m_nState = STATE_IDLE;

                                // Values are copied under the lock and the listener is called
                                // outside it, so a slow onTap does not block touch handling.
                                tapCount = m_nTapCount;
                                time = m_lReferenceTime;
                                pointF.set(m_pReferencePoint);
                            }

                            OnTapListener onTap = m_onTap;
                            if (null != onTap) {
                                onTap.onTap(tapCount, pointF, time);
                            }
                        }
                    }, WAIT_TIMEOUT);

                    // The release point becomes the reference, which the timer later reports as
                    // the tap position.
                    setReference(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        // Distance is measured from the press point, because moves below the
                        // threshold leave the reference untouched.
                        float distanceX = event.getX() - m_pReferencePoint.x;
                        float distanceY = event.getY() - m_pReferencePoint.y;
                        float distance = FloatMath.sqrt(distanceX * distanceX
                                + distanceY * distanceY);

                        if (distance > MIN_DISPLACEMENT) {
                            m_nState = STATE_DRAG;

                            if (null != m_onDrag) {
                                PointF pointF = new PointF(event.getX(),
                                        event.getY());
                                m_onDrag.onDragBegin(pointF, event
                                        .getEventTime());
                            }

                            // Only from here does the reference follow the finger, so the first
                            // onDrag continues from the begin point.
                            setReference(event);
                        }
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }
                    break;
                // A second finger during a press skips dragging and goes straight to scaling, with
                // both current positions passed to onScaleBegin.
                case MotionEvent.ACTION_POINTER_1_DOWN:
                    m_nState = STATE_SCALE;

                    if (null != m_onScale) {
                        try {
                            int pointer0 = event.getPointerId(0);
                            int pointer1 = event.getPointerId(1);

                            m_onScale.onScaleBegin(new PointF(event
                                    .getX(pointer0), event.getY(pointer0)),
                                    new PointF(event.getX(pointer1), event
                                            .getY(pointer1)),
                                    event.getEventTime());
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }

                    setReference(event);
                    break;
                // Cancel or any other action abandons the press without reporting a tap.
                default:
                    m_nState = STATE_IDLE;
                    setReference(event);
                    Log.w(TAG, getStateName(m_nState) + ", cancel by:"
                            + getActionName(action));
                    break;
                }
            }
                break;
            case STATE_DRAG: {
                switch (action) {
                // Each move reports the new absolute position and then becomes the reference, so
                // the reference always holds the last position already reported.
                case MotionEvent.ACTION_MOVE:
                    if (null != m_onDrag) {
                        try {
                            m_onDrag.onDrag(
                                    new PointF(event.getX(), event.getY()),
                                    event.getEventTime());
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }

                    setReference(event);
                    break;
                // A second finger turns the drag into a scale: onDragEnd gets the last reported
                // position and time before the reference is overwritten, then onScaleBegin gets
                // the two current positions.
                case MotionEvent.ACTION_POINTER_1_DOWN:
                    m_nState = STATE_SCALE;

                    if (null != m_onDrag) {
                        PointF pointF = new PointF();
                        pointF.set(m_pReferencePoint);
                        m_onDrag.onDragEnd(pointF, m_lReferenceTime);
                    }

                    if (null != m_onScale) {
                        try {
                            int pointer0 = event.getPointerId(0);
                            int pointer1 = event.getPointerId(1);

                            m_onScale.onScaleBegin(new PointF(event
                                    .getX(pointer0), event.getY(pointer0)),
                                    new PointF(event.getX(pointer1), event
                                            .getY(pointer1)),
                                    event.getEventTime());
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }

                    setReference(event);
                    break;
                // A pointer-up ends the drag with this event's own position and time, unlike the
                // ending below.
                case MotionEvent.ACTION_POINTER_1_UP:
                    m_nState = STATE_IDLE;

                    if (null != m_onDrag) {
                        try {
                            m_onDrag.onDragEnd(
                                    new PointF(event.getX(), event.getY()),
                                    event.getEventTime());
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }

                    setReference(event);
                    break;
                // A release or cancel ends the drag at the last reported move, not at the release
                // position.
                default:
                    m_nState = STATE_IDLE;
                    if (null != m_onDrag) {
                        PointF pointF = new PointF();
                        pointF.set(m_pReferencePoint);
                        m_onDrag.onDragEnd(pointF, m_lReferenceTime);
                    }
                    setReference(event);
                    Log.w(TAG, getStateName(m_nState) + ", end by:"
                            + getActionName(action));
                    break;
                }
            }
                break;
            case STATE_SCALE: {
                switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    // The reference is refreshed first, so onScale receives this event's positions
                    // and time.
                    setReference(event);

                    if (null != m_onScale) {
                        m_onScale.onScale(m_pReferencePoint,
                                m_pReferencePoint1, m_lReferenceTime);
                    }
                }
                    break;
                // Any action other than a move, including one finger lifting, ends the scale with
                // the positions of the last move and returns to IDLE even if a finger is still
                // down.
                default:
                    m_nState = STATE_IDLE;

                    if (null != m_onScale) {
                        m_onScale.onScaleEnd(m_pReferencePoint,
                                m_pReferencePoint1, m_lReferenceTime);
                    }

                    setReference(event);
                    Log.w(TAG, getStateName(m_nState) + ", end by:"
                            + getActionName(action));
                    break;
                }
            }
                break;
            }

            return consumed;
        }

        /**
         * Records the time and positions from this event: the first pointer always, the second
         * only when at least two are down and zero otherwise, and both zero when there are no
         * pointers. An IllegalArgumentException from the pointer lookups is printed; the time is
         * already set by then, but the points may be only partly updated.
         */
        public void setReference(MotionEvent event) {
            m_lReferenceTime = event.getEventTime();

            try {
                if (event.getPointerCount() > 0) {

                    m_pReferencePoint.set(event.getX(), event.getY());

                    if (event.getPointerCount() > 1) {
                        int pointer1 = event.getPointerId(1);
                        m_pReferencePoint1.set(event.getX(pointer1),
                                event.getY(pointer1));
                    } else {
                        m_pReferencePoint1.set(0, 0);
                    }
                } else {
                    m_pReferencePoint.set(0, 0);
                    m_pReferencePoint1.set(0, 0);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
