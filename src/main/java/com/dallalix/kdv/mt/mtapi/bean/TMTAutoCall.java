/*
 * A terminal name, an int call rate and an enable flag, held as public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAutoCall {

    public String achTerName;
    public int dwCallRate;
    public boolean bIsAutoCallEnable;
    
}
