/*
 * Holds a set of call records as a bare array, whose length gives their number.
 */
package com.dallalix.kdv.mt.mtapi.bean;

//呼叫记录
public class TMTCallRecordList {
	public TMTCallRecord[] atRecord;
}
