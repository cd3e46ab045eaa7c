/*
 * Mutable box around one public boolean field, readable and writable by any holder.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class BaseBooleantype {
	public boolean basetype;
}
