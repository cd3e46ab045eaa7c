package com.dallalix.truetouch.sky;

/**
 * Automatically generated file. DO NOT MODIFY.
 *
 */
public final class Manifest
{
    public static final class permission
    {
        /**
         * The platform flashlight permission name, kept as a plain string.
         */
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
