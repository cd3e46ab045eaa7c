/*
 * Stand-in for the native MT library and the platform servers behind it (APS, IM): not the real
 * library. It keeps the callback that MtcLib.Setcallback hands over and delivers every answer to it
 * as MtApi JSON, asynchronously on the main looper, as the library's callback thread would.
 */
package com.dallalix.kdv.mt.mtapi.host;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

public class MtHost {

	/** SessionID of answers for this terminal's own session. */
	static final String LOCAL_SESSION = "0";

	private static Object callback;
	private static int eventSerial;
	private static HostState state;
	private static Object stateOf;

	private MtHost() {
	}

	static synchronized void setCallback(Object cb) {
		callback = cb;
	}

	/**
	 * The stand-in's state: accounts, contacts, presence, chatrooms, meetings; seeded on first use
	 * and again for each new Application (each test), as Robolectric runs no @Resetter of a shadow
	 * given in robolectric.properties.
	 */
	public static synchronized HostState state() {
		Object app = RuntimeEnvironment.getApplication();
		if (state == null || stateOf != app) {
			state = HostState.load();
			stateOf = app;
		}
		return state;
	}

	/** Back to the seed: between tests. The callback stays, as the app registers it once a process. */
	public static synchronized void reset() {
		eventSerial = 0;
		state = null;
	}

	/**
	 * Hands the event to the kept callback as {head: {SessionID, eventname, eventid}, body: text}.
	 * Delivered later on the main looper; dropped when no callback is registered, as the library
	 * drops its answers then.
	 */
	public static void emit(final String event, JSONObject body) {
		final Object cb;
		final String json;
		synchronized (MtHost.class) {
			cb = callback;
			if (cb == null) {
				return;
			}
			try {
				JSONObject head = new JSONObject();
				head.put("SessionID", LOCAL_SESSION);
				head.put("eventname", event);
				head.put("eventid", ++eventSerial);
				JSONObject api = new JSONObject();
				api.put("head", head);
				api.put("body", body == null ? "" : body.toString());
				json = api.toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		if (Boolean.getBoolean("mthost.trace")) {
			System.out.println("MtHost > " + json);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method m = cb.getClass().getMethod("Callback", String.class);
					m.invoke(cb, json);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(event, e);
				}
			}
		});
	}

	/** A JSON object of the given keys and values (a null value leaves its key out). */
	static JSONObject obj(Object... keysAndValues) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < keysAndValues.length; i += 2) {
				o.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
			return o;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** {MainParam: {dwHandle, dwErrID}, AssParam: ass}: the form of most IM answers. */
	static JSONObject imBody(int handle, int errId, Object ass) {
		return obj("MainParam", obj("dwHandle", handle, "dwErrID", errId), "AssParam", ass);
	}

	/** Parses a request buffer; a malformed request is a fault of the caller. */
	static JSONObject request(StringBuffer buffer) {
		try {
			return new JSONObject(buffer.toString());
		} catch (JSONException e) {
			throw new IllegalArgumentException("malformed request: " + buffer, e);
		}
	}
}
