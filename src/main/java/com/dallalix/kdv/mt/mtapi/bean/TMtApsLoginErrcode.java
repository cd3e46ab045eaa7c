/*
 * Login outcome, given as a success flag plus two numeric error codes.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtApsLoginErrcode {

    public boolean bSucess;  // 登陆是否成功

    public int dwApsErroce; //ApsLoginError_e

    public int dwHttpErrcode; //dwHttpErrcode

}
