/*
 * Abstract type whose subclasses convert themselves to and from JSON text.
 */
package com.pc.utils.gson;

/**
 * 可与JSON互转的对象
 */
public abstract class GsonBean {

	public abstract String toJson();

	public abstract GsonBean fromJson(String json);
}
