package com.dallalix.kdv.mt.mtapi.bean;

/** 用户权限信息 */
public class TMtUserPrevilege {
	/**
	 * Every flag starts false in a new instance, so a permission that is never set reads as not
	 * granted.
	 */
	public boolean bEnableAdmin; // 具有管理员权限
	public boolean bSelfBuilt; // 内建用户
	public boolean bPortMedia; // 接入用户
	public boolean bEnableNM; // 网管功能
	public boolean bEnableDCS; // 支持DCS功能
	public boolean bEnableVRS; // 支持VRS功能
	public boolean bEnableHD; // 支持高清功能
	public boolean bEnableUMC; // 支持UMC功能
	public boolean bEnableBMC; // 支持BMC功能
	public boolean bEnableMeeting; // 支持电子会议功能
	public boolean bServiceDomainAdmin; // 服务域管理员
	public boolean bUserDomainAdmin; // 用户域管理员
	public boolean bDefaultServiceDomainAdmin; // 默认服务域的管理员
	public boolean bDefaultUserDomainAdmin; // 默认用户域的管理员
	public boolean bWeiboAdmin; // 微博管理员
	public boolean bEnableWeibo; // 微博
	public boolean bEnableOut; // 支持外呼
	public boolean bEnableIncoming; // 支持入呼
	public boolean bEnableRoam;// 漫游特性
	public boolean bEnableMeetingSMS;// 会议短信 
	public boolean bEnableCall;		//呼叫
	public boolean bEnableSatellite; // 支持卫星呼叫
	public boolean bEnableSatelliteP2P; // 支持卫星P2P呼叫
}
