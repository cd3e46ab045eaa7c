/*
 * Multicast settings: on/off flag, port and IPv4 group address.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCreateConfMultiCast {
    public boolean bEnable;					/*是否启动组播*/
    public int	 dwPort;					/*端口*/
    public String  achMulticastAddr;			/*组播地址 IPV4，点分十进制或字符串*/

}
