/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.dallalix.truetouch.sdk;

public class TTSharedPreferences {
}
