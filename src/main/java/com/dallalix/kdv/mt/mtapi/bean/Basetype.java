/*
 * Mutable box around one public int field, readable and writable by any holder.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class Basetype {
	public int basetype;
}
