/*
 * Endpoint types, each carrying an explicit int value. GK uses 4 rather than 3, so value and
 * ordinal differ for it.
 */
package com.dallalix.truetouch.vconf.constant;

/**终端类型*/
public enum EmEndpointType {
	emEndpointTypeUnknown (0),/**< 未定义 */
	emEndpointTypeMT      (1),/**< 终端 */	
	emEndpointTypeMCU        (2),/**< 可作为mcu用 多画面会议、混音会议部分是mcu */
	emEndpointTypeGK      (4),/**< gk */

	;


	public int value;


	EmEndpointType(int value) {
		this.value = value;
	}
}
