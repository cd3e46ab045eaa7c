/*
 * Looks up Android resource ids by field name through reflection on a generated R inner class,
 * then reads strings, drawables or integers from those ids. Every lookup goes through
 * getResourceId, where 0 marks a miss. The typed id getters differ only in which R class the
 * caller passes.
 */
package com.pc.utils.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/**
 * 按名称查资源：在给定的R内部类（如R.string.class）里反射取同名字段的id
 */
public final class PcResourceUtils {

	private PcResourceUtils() {
	}

	/** 资源id，查不到时为0 */
	public static int getResourceId(Class<?> rClass, String key) {
		if (rClass == null || key == null || key.length() == 0) {
			return 0;
		}
		try {
			// getField finds only public fields, and getInt(null) reads the field as a static int.
			// A missing field, a non-int field or an empty key all end in 0, which is never a
			// valid resource id.
			Field field = rClass.getField(key);
			return field.getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getRawIdByKey(Class<?> rawClass, String key) {
		return getResourceId(rawClass, key);
	}

	public static int getLayoutResourceId(Class<?> layoutClass, String key) {
		return getResourceId(layoutClass, key);
	}

	public static int getStringResourceId(Class<?> stringClass, String key) {
		return getResourceId(stringClass, key);
	}

	public static int getDrawableResourceId(Class<?> drawableClass, String key) {
		return getResourceId(drawableClass, key);
	}

	/** 查不到时返回null */
	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, Class<?> drawableClass, String key) {
		int id = getResourceId(drawableClass, key);
		return id == 0 || context == null ? null : context.getResources().getDrawable(id);
	}

	/** 名为key的字符串，查不到时返回defaultValue */
	public static String getStringByKey(Context context, Class<?> stringClass, String key, String defaultValue) {
		int id = getResourceId(stringClass, key);
		if (id == 0 || context == null) {
			return defaultValue;
		}
		return context.getString(id);
	}

	/** 名为key的字符串，查不到时返回defaultId的字符串 */
	public static String getStringByKey(Context context, Class<?> stringClass, String key, int defaultId) {
		int id = getResourceId(stringClass, key);
		// defaultId is used as given, so it must name an existing string resource.
		return context.getString(id != 0 ? id : defaultId);
	}

	/** 名为key的字符串转为整数，查不到或不是整数时返回defaultValue */
	public static Integer getIntegerByKey(Context context, Class<?> stringClass, String key, Integer defaultValue) {
		// The cast to String selects the String overload, so a missing key gives null rather than
		// throwing. For example, a string " 42 " becomes 42, while "abc" gives defaultValue.
		String s = getStringByKey(context, stringClass, key, (String) null);
		if (s == null) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
