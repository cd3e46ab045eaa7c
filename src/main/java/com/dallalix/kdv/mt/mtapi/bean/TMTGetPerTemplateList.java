/*
 * Holds start, count and order for a list request, defaulting to 0, 50 and 1.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTGetPerTemplateList extends TMtApi {
    int dwStart = 0;
    int dwCount = 50;
    int dwOrder = 1;
}
