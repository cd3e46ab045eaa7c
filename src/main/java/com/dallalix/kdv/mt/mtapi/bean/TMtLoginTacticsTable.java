/*
 * Wraps an array of login tactics as one table object.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtLoginTacticsTable {

	public TMTLoginTactic[] atLoginTactic;	
}
