package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 辅流状态, element of TMtAssVidStatusList; the code reads none of its fields.
 */
public class TAssVidStatus extends TMtApi {
}
