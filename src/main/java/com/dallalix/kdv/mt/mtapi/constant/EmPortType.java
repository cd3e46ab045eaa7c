package com.dallalix.kdv.mt.mtapi.constant;

/**
 * Kind of a port in the used-port list, sent by ordinal.
 */
public enum EmPortType {
    emGKPort,               // GK端口
    emH323CallingPort,      // H323呼叫端口
    emH323TcpBasePort,      // H323 TCP起始端口
    emH323TcpEndPort,       // H323 TCP结束端口
    emH323PxyBasePort,      // H323代理起始端口
    emH323PxyEndPort,       // H323代理结束端口
    emSipCallingPort,       // SIP呼叫端口
    emConfChanPort          // 会议媒体通道端口
}
