package com.pc.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base of the app's preference stores, each backed by one SharedPreferences file. The put*
 * methods stage a change in the shared editor, which commit() writes; putValue and removeKey
 * write at once.
 */
public abstract class PcAbsPreferences {

	protected SharedPreferences mPreferences;
	protected SharedPreferences.Editor mEditor;

	/** Opens the application's default preferences; initPreferencesEditor may switch files. */
	public PcAbsPreferences(Context context) {
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public PcAbsPreferences(Context context, String name) {
		initPreferencesEditor(context, name);
	}

	/** Opens the preferences file of that name (".xml" is added by Android). */
	protected void initPreferencesEditor(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		mEditor = null;
	}

	/** Makes sure the shared editor exists. */
	protected void openEditor() {
		if (mEditor == null) {
			mEditor = mPreferences.edit();
		}
	}

	public boolean commit() {
		return mEditor != null && mEditor.commit();
	}

	public void putString(String key, String value) {
		openEditor();
		mEditor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		openEditor();
		mEditor.putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		openEditor();
		mEditor.putInt(key, value);
	}

	public void putLong(String key, long value) {
		openEditor();
		mEditor.putLong(key, value);
	}

	public void removeKey(String key) {
		openEditor();
		mEditor.remove(key);
		commit();
	}

	/** Writes the value under its own type and commits. */
	public void putValue(String key, Object value) {
		openEditor();
		put(mEditor, key, value);
		commit();
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	public boolean containsKey(String key) {
		return mPreferences.contains(key);
	}

	/** Writes the value to the application's default preferences. */
	public static void putValue(Context context, String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		put(editor, key, value);
		editor.commit();
	}

	/** Reads a long from the application's default preferences. */
	public static long getLong(Context context, String key, long defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
	}

	private static void put(SharedPreferences.Editor editor, String key, Object value) {
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, value.toString());
		}
	}
}
