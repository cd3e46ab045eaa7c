package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Every field has a default, so an unfilled instance holds no nulls.
 */
public class TMTModifyPortrait {
    /** X */
    public int dwX1 = 0;
    /** Y */
    public int dwY1 = 0;
    /** width */
    public int dwWidth = 0;
    /** height */
    public int dwHeith = 0;
    /** len */
    public int dwLen = 0;
    /** data */
    public String achPath = "";
}
