/*
 * Callback contract with one method that receives a String named json.
 */
package com.dallalix.kdv.mt.mtapi;

interface IMtcCallback {
    void Callback(String json);
}
