/*
 * Empty class with no fields or methods, so no state or behaviour.
 */
package com.dallalix.kdv.mt.mtapi.calback.mt;

public class PATMtcCallback {


}
