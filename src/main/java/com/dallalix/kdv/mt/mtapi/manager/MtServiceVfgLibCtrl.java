package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.MtServiceCfgCtrl;

public class MtServiceVfgLibCtrl {

	/**
	 *  绑定用户定义服务实例
	 * @param strMutSevsInfo 服务的用户定义的信息（定义这个服务器的别名）
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSBindService(String strMutSevsInfo) {
		// No null check here, so a null info string throws NullPointerException. The alias methods
		// below substitute "" instead.
		return MtServiceCfgCtrl.SYSBindService(new StringBuffer(strMutSevsInfo));
	}

	/**
	 * 解绑定用户定义服务实例
	 * @param strSysAlias 用户定义服务的别名
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSUnBindService(String strSysAlias) {
		// A null alias becomes an empty string and is still sent. An empty alias is not rejected.
		if (strSysAlias == null) {
			strSysAlias = "";
		}
		return MtServiceCfgCtrl.SYSUnBindService(new StringBuffer(strSysAlias));
	}

	/**
	 * 启动/恢复用户定义服务
	 * @param astrSysAlias 服务的别名
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSStartService(String astrSysAlias) {
		if (astrSysAlias == null) {
			astrSysAlias = "";
		}
		return MtServiceCfgCtrl.SYSStartService(new StringBuffer(astrSysAlias));
	}

	/**
	 * 停用用户定义服务
	 * @param astrSysAlias 服务的别名
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSStopService(String astrSysAlias) {
		if (astrSysAlias == null) {
			astrSysAlias = "";
		}
		return MtServiceCfgCtrl.SYSStopService(new StringBuffer(astrSysAlias));
	}
	
	/**
	 * 绑定所有服务的默认的配置
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSBindDefService() {
		return MtServiceCfgCtrl.SYSBindDefService();
	}
	
	/**
	 * 添加服务默认配置
	 * @param strMutSevsDefInfo  服务默认配置的定
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSAddDefService(String strMutSevsDefInfo) {
		// Same non-null requirement as sYSBindService, and sYSMdDefService behaves the same way.
		return MtServiceCfgCtrl.SYSAddDefService(new StringBuffer(strMutSevsDefInfo));
	}
	
	/**
	 *  修改服务默认配置
	 * @param strMutSevsDefInfo  服务默认配置的定
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSMdDefService(String strMutSevsDefInfo) {
		return MtServiceCfgCtrl.SYSMdDefService(new StringBuffer(strMutSevsDefInfo));
	}

	/**
	 * 删除服务默认配置
	 * @param strSysAlias  默认配置服务的别名
	 * @return  返回值小于0 说明失败,不小于0说明成功
	 */
	public static int sYSDelDefService(String strSysAlias) {
		// Only deletion rejects a null or empty alias, returning -1 without a native call.
		if (strSysAlias == null || strSysAlias.length() == 0) 
		{ 
		    return -1;
		}
		return MtServiceCfgCtrl.SYSDelDefService(new StringBuffer(strSysAlias));
	}


}
