/*
 * Mobile network generation: None at ordinal 0, then 2G, 3G and 4G at ordinals 1 to 3.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMobileDataNetGenerationType {
    emMobileDataNetGenerationType_None,    //无
    emMobileDataNetGenerationType_2G,      //2G
    emMobileDataNetGenerationType_3G,      //3G
    emMobileDataNetGenerationType_4G,      //4G
}
