/*
 * Classifies the server edition and maps a stored ordinal back to a constant. The instance
 * predicates delegate to the static ones, which also accept null.
 */
package com.dallalix.truetouch.app.constant;

public enum EmModle {

	rental, 		// 租用版
	vconf, 		// 视频会议
	custom, 		// 独立部署版(也是内网部署版)
	customH323; 	// 内网H.323版

	/** 服务器版本是否一般业务，在非视频会议和H.323下，都算做是一般业务 */
	public boolean isGeneral() {
		return isGeneral(this);
	}

	/** 服务器版本是否H.323 */
	public boolean isH323() {
		return isH323(this);
	}

	/** 服务器版本是否视频会议 */
	public boolean isVConf() {
		return isVConf(this);
	}

	/**
	 * Any number other than the ordinals of vconf, custom or customH323 gives rental. For example,
	 * 0, -1 and 7 all return rental.
	 */
	public static EmModle toEmModle(int orations) {
		return orations == vconf.ordinal() ? vconf : (orations == custom
				.ordinal() ? custom : (orations == customH323.ordinal() ? customH323
				: rental));
	}

	public static boolean isGeneral(EmModle type) {
		// A null type counts as general business, alongside rental and custom.
		return type == null || type == EmModle.rental || type == EmModle.custom;
	}

	public static boolean isH323(EmModle type) {
		return type == EmModle.customH323;
	}

	public static boolean isVConf(EmModle type) {
		return type == EmModle.vconf;
	}
	
	public static boolean isCustom(EmModle type) {
		return type == EmModle.custom;
	}
}
