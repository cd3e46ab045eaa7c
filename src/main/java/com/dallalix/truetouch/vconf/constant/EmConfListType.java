/*
 * Conference list categories, with End serving as the result for any unknown code.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmConfListType {
	
	//暂存
	Hold,
	//新建
	Book,
	//模板
	Tmplt,
	//不存在
	End;
	
	
	public static EmConfListType toEmConfListType(int s) {
		// Only ordinals 0 to 2 map to Hold, Book and Tmplt. Any other int, such as 3 or -1, gives
		// End.
		EmConfListType ret = EmConfListType.End;
		if (s == Hold.ordinal()) {
			ret = EmConfListType.Hold;
		} else if (s == Book.ordinal()) {
			ret = EmConfListType.Book;
		} else if (s == Tmplt.ordinal()) {
			ret = EmConfListType.Tmplt;
		} else {
			ret = EmConfListType.End;
		}
		return ret;
	}
}
