/*
 * Pairs an int id with an int power value; it has no behaviour.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAudioPower {

    public int wId;
    public int dwPower;
    
}
