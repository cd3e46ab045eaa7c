/*
 * Wraps a single EmMtRecordErr value that reports a record error.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtRecordErr;

public class TMTRecordErrInfo {

    public EmMtRecordErr emError; //错误类型
}
