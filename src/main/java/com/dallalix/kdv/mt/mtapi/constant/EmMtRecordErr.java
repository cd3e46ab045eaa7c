/*
 * Error codes for call records and the roster, each with an int value derived from the constant
 * before it.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum  EmMtRecordErr {
    emRecord_Ok(0) ,
    /**
     * Each value is the previous constant's value plus one, so record errors run 0 to 10 and
     * roster errors run 100 to 104. Inserting a constant shifts every value that follows it in the
     * chain.
     */
    emRecord_Err_Index(emRecord_Ok.getValue() + 1) ,
    emRecord_Err_No_Marching_Records(emRecord_Err_Index.getValue() + 1) ,
    emRecord_Err_No_Marching_Type(emRecord_Err_No_Marching_Records.getValue() + 1) ,
    emRecord_Err_CallRecordType(emRecord_Err_No_Marching_Type.getValue() + 1) ,
    emRecord_Err_CallType(emRecord_Err_CallRecordType.getValue() + 1) ,
    emRecord_Err_Describe(emRecord_Err_CallType.getValue() + 1) ,
    emRecord_Err_AddrType(emRecord_Err_Describe.getValue() + 1) ,
    emRecord_Err_Addr(emRecord_Err_AddrType.getValue() + 1) ,
    emRecord_Err_Rate(emRecord_Err_Addr.getValue() + 1) ,
    emRecord_Err_PackageNum(emRecord_Err_Rate.getValue() + 1) ,

    //通讯录错误枚举
    emRoster_Err_GroupName_NULL(100) ,     //组名为空
    emRoster_Err_GroupSn(emRoster_Err_GroupName_NULL.getValue() + 1) ,                  //组索引值错误
    emRoster_Err_ParentGroupSn(emRoster_Err_GroupSn.getValue() + 1) ,            //父组索引值错误
    emRoster_Err_RosterSn(emRoster_Err_ParentGroupSn.getValue() + 1) ,                 //成员索引值错误
    emRoster_Err_RosterDescribe(emRoster_Err_RosterSn.getValue() + 1) ;           //成员描述错误


    private int value;

    private EmMtRecordErr(int value) {
        this.value = value;
    }

    /**
     * Returns the code, for example 103 for emRoster_Err_RosterSn.
     */
    public int getValue() {
        return this.value;
    }
}
