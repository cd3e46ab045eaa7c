/*
 * Static wrapper around ServerInfoCtrl with two calls: one asks for server information and the
 * other returns the server information text as JSON.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.ServerInfoCtrl;

public class ServerInfoLibCtrl {

    /**
    * 发起查询服务器信息请求 
    * @return <=0:失败    >0:成功
    */
    public static int terminalGetServerInfoReq() {
        return ServerInfoCtrl.TerminalGetServerInfoReq();
    }

    /**
    * 服务器信息内容获取 
    * @return json数据
    */
    public static String terminalGetServerInfo() {
        return ServerInfoCtrl.TerminalGetServerInfo();
    }

}
