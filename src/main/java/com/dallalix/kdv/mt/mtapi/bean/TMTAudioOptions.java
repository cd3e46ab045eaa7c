/*
 * Three independent boolean switches, all false until set.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAudioOptions {

    public boolean bEnableAEC;
    public boolean bEnableANS;
    public boolean bEnableAGC;
    
}
