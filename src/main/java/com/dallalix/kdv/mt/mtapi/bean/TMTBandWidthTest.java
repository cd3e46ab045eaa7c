/*
 * An enable flag with two int widths, one up and one down.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTBandWidthTest {

    public boolean bEnable;
    public int dwUpWidth;
    public int dwDownWidth;
    
}
