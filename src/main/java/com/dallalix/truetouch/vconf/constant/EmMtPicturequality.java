/*
 * Three picture-quality levels, from smooth through definition to high definition.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtPicturequality {
    smoothly,
    definition,
    hdefinition
}
