/*
 * User operations whose ordinals 0 to 3 match add, delete, modify and search.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtOperateUserInfo {
    MT_OPERATE_USER_ADD,        //0-增加用户，
    MT_OPERATE_USER_DELETE,     //1-删除用户，
    MT_OPERATE_USER_MODIFY,     //2-修改用户，
    MT_OPERATE_USER_SEARCH     //3-查询用户
}
