package com.dallalix.truetouch.vconf.constant;

//存储芯片类型
public enum EmFileSys {
	 /**
	  * none, ordinal 0, means no storage hardware; emTFFS is 2.
	  */
	 none        ,//没有存储硬件
	emRAWFS     ,//使用RAW接口读写Flash
	emTFFS      ;//使用文件接口的文件系统
}
