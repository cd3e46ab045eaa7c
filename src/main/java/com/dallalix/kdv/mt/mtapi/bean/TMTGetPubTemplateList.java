/*
 * Holds start, count and order for a list request, defaulting to 0, 100 and 1.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTGetPubTemplateList {
    int dwStart = 0;
    int dwCount = 100;
    int dwOrder = 1;
}
