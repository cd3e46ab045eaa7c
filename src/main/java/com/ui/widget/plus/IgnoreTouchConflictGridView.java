/*
 * Stops an enclosing ScrollView from taking touches that land on this grid. setParentScrollView
 * must be called first: it stores the ScrollView and installs the grid as its own touch listener.
 * onTouch returns false, so the grid still handles every event itself.
 */
package com.ui.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

public class IgnoreTouchConflictGridView extends GridView implements View.OnTouchListener {
    private ScrollView mParentScrollView;

    public IgnoreTouchConflictGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IgnoreTouchConflictGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IgnoreTouchConflictGridView(Context context) {
        super(context);
    }

    public void setParentScrollView(ScrollView scrollView) {
        mParentScrollView = scrollView;
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mParentScrollView != null) {
            // Only ACTION_UP gives interception back to the parent; any other action, including
            // moves, keeps the parent blocked.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mParentScrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                mParentScrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }
}
