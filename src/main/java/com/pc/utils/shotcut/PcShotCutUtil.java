/*
 * Checks for and requests pinned home-screen shortcuts through the platform ShortcutManager. The
 * check compares the short labels of already pinned shortcuts with a string resource. The request
 * builds a shortcut that opens a given activity class and uses that class name as the shortcut id.
 */
package com.pc.utils.shotcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import java.util.List;

/**
 * 桌面快捷方式（Android 8起的固定快捷方式）
 */
public final class PcShotCutUtil {

	private PcShotCutUtil() {
	}

	/** 已有名称为nameRes的固定快捷方式 */
	public static boolean hasShortCut(Context context, int nameRes) {
		// Without the shortcut service nothing can be pinned, so the answer is false.
		ShortcutManager sm = context.getSystemService(ShortcutManager.class);
		if (sm == null) {
			return false;
		}
		String name = context.getString(nameRes);
		List<ShortcutInfo> pinned = sm.getPinnedShortcuts();
		for (ShortcutInfo info : pinned) {
			// contentEquals compares the label CharSequence by its characters, so a styled label
			// still matches the plain resource string.
			if (info.getShortLabel() != null && name.contentEquals(info.getShortLabel())) {
				return true;
			}
		}
		return false;
	}

	/** 请求桌面加入打开cls的快捷方式；桌面不支持时返回false */
	public static boolean addShortcut(Context context, int iconRes, int nameRes, Class<?> cls) {
		ShortcutManager sm = context.getSystemService(ShortcutManager.class);
		if (sm == null || !sm.isRequestPinShortcutSupported()) {
			return false;
		}
		Intent intent = new Intent(context, cls);
		intent.setAction(Intent.ACTION_MAIN);
		String name = context.getString(nameRes);
		// Because the id is the class name, two shortcuts for one activity with different names or
		// icons share one id.
		ShortcutInfo info = new ShortcutInfo.Builder(context, cls.getName())
				.setShortLabel(name)
				.setIcon(Icon.createWithResource(context, iconRes))
				.setIntent(intent)
				.build();
		// True means only that the launcher accepted the request; the user may still decline it,
		// so hasShortCut can stay false afterwards.
		return sm.requestPinShortcut(info, null);
	}
}
