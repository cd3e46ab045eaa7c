/*
 * Declares the three steps a login state moves through: wait, act, change.
 */
package com.dallalix.truetouch.login.model;

/***
 *  登录机状态切换
 */
public interface ILoginState {

    public void waiting();

    public void doAction();

    void changeState();

}
