/*
 * Declares a class with no fields or methods.
 */
package com.dallalix.truetouch.face;

public class FileConstant {
	
}
