package com.pc.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small popup menus: a row of the texts of a string array, each with its own listener.
 */
public class PcPopupWindowUtil {

	private PcPopupWindowUtil() {
	}

	/**
	 * A focusable popup, sized to its items (getWidth and getHeight give the size before it is
	 * shown).
	 *
	 * @param listeners one per item, in the array's order; an item without one does nothing
	 * @param onDismissListener may be null
	 * @param isLeft items start at the left edge, else at the right one
	 */
	public static PopupWindow getPopWindow(Context context, View.OnClickListener[] listeners,
			PopupWindow.OnDismissListener onDismissListener, int arrayResId, boolean isLeft) {
		String[] items = context.getResources().getStringArray(arrayResId);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity((isLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xF0333333);
		bg.setCornerRadius(4 * density);
		layout.setBackgroundDrawable(bg);
		for (int i = 0; i < items.length; i++) {
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setTextColor(Color.WHITE);
			item.setPadding(padding, padding / 2, padding, padding / 2);
			if (listeners != null && i < listeners.length) {
				item.setOnClickListener(listeners[i]);
			}
			layout.addView(item);
		}
		layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		PopupWindow popupWindow = new PopupWindow(layout, layout.getMeasuredWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setHeight(layout.getMeasuredHeight());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new GradientDrawable());
		popupWindow.setOnDismissListener(onDismissListener);
		return popupWindow;
	}
}
