/*
 * Kinds of change carried by a data-list update. emDataOptTypeInit comes last, at ordinal 4.
 */
package com.dallalix.truetouch.vconf.constant;

/**数据列表操作类型*/
public enum EmDataOptType {
	/**代表数据类型无效*/
	
	emDataOptTypeNone,
	
	/**添加的是新增的会场成员*/
	
	emDataOptTypeAdd,
	
	/**删除的是删除的会场成员*/
	emDataOptTypeDel,
	
	/**修改的则是已有会场的（基本）属性（包括之前已经被添加过的与前次更新中被添加的）*/
	
	emDataOptTypeMod,
	emDataOptTypeInit
}
