/*
 * Shows an unread count as text capped at "99+"; counts of zero or below show empty text. The last
 * count is kept in num, which autoSetVisibility reads. setTextNum updates only the text and skips
 * unchanged counts. Both showText variants always rewrite the text and also set visibility.
 */
package com.ui.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView 显示未读条数的红点样式
 */
public class UnreadTextView extends TextView {

    private int num;

    public UnreadTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnreadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnreadTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Uses num as last stored by setTextNum or showText; setTextNum itself never changes
     * visibility, so call this after it.
     */
    public void autoSetVisibility() {
        if (num > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setTextNum(int num) {
        // num starts at 0, so a first setTextNum(0) changes nothing and leaves any text set from
        // the layout.
        if (this.num != num) {
            this.num = num;
            if (num <= 0) {
                this.setText("");
            } else if (num > 99) {
                this.setText("99+");
            } else {
                this.setText(String.valueOf(num));
            }
        }
    }

    /**
     * Visibility follows the count: 0 gives empty and GONE, 5 gives "5" and VISIBLE, 150 gives
     * "99+" and VISIBLE.
     */
    public void showText(int num) {
        this.num = num;
        boolean showView = false;
        if (num <= 0) {
            this.setText("");
        } else if (num > 99) {
            showView = true;
            this.setText("99+");
        } else {
            showView = true;
            this.setText(String.valueOf(num));
        }
        if (showView) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Text follows the count as in showText(int), but visibility comes only from isShow, so
     * showText(0, true) shows an empty badge.
     */
    public void showText(int num, boolean isShow) {
        this.num = num;
        if (num <= 0) {
            this.setText("");
        } else if (num > 99) {
            this.setText("99+");
        } else {
            this.setText(String.valueOf(num));
        }
        if (isShow) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
