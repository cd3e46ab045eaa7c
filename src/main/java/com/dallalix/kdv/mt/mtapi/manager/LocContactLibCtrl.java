package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.LocContactCtrl;

/**
 * 本地会议通讯录
 *
 */
@SuppressWarnings("all")
public class LocContactLibCtrl {
	
	/**
	 * 新增组
	 * @param strbufAddrBookGroupInfo_Api 待添加的组信息
	 * @return
	 */
	public static int addrBookAddGroupReq(String strbufAddrBookGroupInfo_Api) {
		
		// The String overloads need non-null input: new StringBuffer(null) throws
		// NullPointerException before the StringBuffer overload's null check is reached.
		return addrBookAddGroupReq(new StringBuffer(strbufAddrBookGroupInfo_Api));
	}
	/**
	 * 新增组
	 * @param strbufAddrBookGroupInfo_Api 待添加的组信息
	 * @return
	 */
	public static int addrBookAddGroupReq(StringBuffer strbufAddrBookGroupInfo_Api) {
		
		// A null buffer is replaced by an empty one, so the native call always gets a non-null
		// argument.
		if (strbufAddrBookGroupInfo_Api == null) 
		{
			strbufAddrBookGroupInfo_Api = new StringBuffer();
		}
		return LocContactCtrl.AddrBookAddGroupReq(strbufAddrBookGroupInfo_Api);
	}
	
	/**
	 * 删除组
	 * @param nGroupSn 组索引
	 * @param bMoved 删除组后，是否删除组中的联系人
	 * @return
	 */
	public static int addrBookDelGroupReq(int nGroupSn, boolean bMoved) {
		
		return LocContactCtrl.AddrBookDelGroupReq(nGroupSn, bMoved);
	}
	
	/**
	 * 修改组
	 * @param strbufAddrBookGroupInfo_Api 待修改组信息
	 * @return
	 */
	public static int addrBookModifyGroupReq(String strbufAddrBookGroupInfo_Api) {
		
		// Same non-null requirement as addrBookAddGroupReq(String).
		return addrBookModifyGroupReq(new StringBuffer(strbufAddrBookGroupInfo_Api));
	}
	
	/**
	 * 修改组
	 * @param strbufAddrBookGroupInfo_Api 待修改组信息
	 * @return
	 */
	public static int addrBookModifyGroupReq(StringBuffer strbufAddrBookGroupInfo_Api) {
		
		if (strbufAddrBookGroupInfo_Api == null) 
		{
			strbufAddrBookGroupInfo_Api = new StringBuffer();
		}
		return LocContactCtrl.AddrBookModifyGroupReq(strbufAddrBookGroupInfo_Api);
	}
	
	/**
	 * 新增联系人
	 * @param strbufAddrBookRosterInfo_Api 待添加联系人信息
	 * @return
	 */
	public static int addrBookAddRosterReq(String strbufAddrBookRosterInfo_Api) {
		
		return addrBookAddRosterReq(new StringBuffer(strbufAddrBookRosterInfo_Api));
	}
	/**
	 * 新增联系人
	 * @param strbufAddrBookRosterInfo_Api 待添加联系人信息
	 * @return
	 */
	public static int addrBookAddRosterReq(StringBuffer strbufAddrBookRosterInfo_Api) {
		
		if (strbufAddrBookRosterInfo_Api == null) 
		{
			strbufAddrBookRosterInfo_Api = new StringBuffer();
		}
		return LocContactCtrl.AddrBookAddRosterReq(strbufAddrBookRosterInfo_Api);
	}
	
	/**
	 * 删除联系人
	 * @param nRosterSn
	 * @return
	 */
	public static int addrBookDelRosterReq(int nRosterSn) {
		
		return LocContactCtrl.AddrBookDelRosterReq(nRosterSn);
	}
	
	/**
	 * 修改联系人
	 * @param strbufAddrBookRosterInfo_Api 待修改联系人信息
	 * @return
	 */
	public static int addrBookModifyRosterReq(String strbufAddrBookRosterInfo_Api) {
		
		return addrBookModifyRosterReq(new StringBuffer(strbufAddrBookRosterInfo_Api));
	}
	/**
	 * 修改联系人
	 * @param strbufAddrBookRosterInfo_Api 待修改联系人信息
	 * @return
	 */
	public static int addrBookModifyRosterReq(StringBuffer strbufAddrBookRosterInfo_Api) {
		
		if (strbufAddrBookRosterInfo_Api == null) 
		{
			strbufAddrBookRosterInfo_Api = new StringBuffer();
		}
		return LocContactCtrl.AddrBookModifyRosterReq(strbufAddrBookRosterInfo_Api);
	}
	
	/**
	 * 按索引获取联系人列表
	 * @param nStartIndex
	 * @param nCount
	 * @return
	 */
	public static int addrBookGetRosterInfoByIndexReq(int nStartIndex, int nCount) {
		
		// Start index and count are passed as given, with no range check at this layer.
		return LocContactCtrl.AddrBookGetRosterInfoByIndexReq(nStartIndex, nCount);
	}
	
	/**
	 * 按索引获取组列表
	 * @param nStartIndex
	 * @param nCount
	 * @return
	 */
	public static int addrBookGetGroupInfoByIndexReq(int nStartIndex, int nCount) {
		
		return LocContactCtrl.AddrBookGetGroupInfoByIndexReq(nStartIndex, nCount);
	}
	
	/**
	 * 根据组索引获取联系人列表
	 * @param nGroupSn
	 * @return
	 */
	public static int addrBookGetRosterInfoByGroupSnReq(int nGroupSn, int nCount) {
		
		return LocContactCtrl.AddrBookGetRosterInfoByGroupSnReq(nGroupSn, nCount);
	}
	
	/**
	 * 根据组索引获取子孙组列表
	 * @param nGroupSn
	 * @return
	 */
	public static int addrBookGetGroupInfoByGroupSnReq(int nGroupSn, int nCount) {
		
		return LocContactCtrl.AddrBookGetGroupInfoByGroupSnReq(nGroupSn, nCount);
	}
	
	/**
	 * 设置本地通讯录路径信息
	 * @return
	 */
	public static int addrBookSetLocalRosterPathCmd(String strbufPath) {
		
		// Unlike the other methods here, a null or empty path returns -1 and nothing is sent to
		// the native layer.
		if (strbufPath == null || strbufPath.length() == 0) 
		{
		    return -1;
		}
		return LocContactCtrl.AddrBookSetLocalRosterPathCmd(new StringBuffer(strbufPath));
	}
	
	/**
	 * 读取本地通讯录
	 * @return
	 */
	public static int addrBookLoadLocalRosterInfoReq() {
		
		return LocContactCtrl.AddrBookLoadLocalRosterInfoReq();
	}
	
	/**
	 * 智能检索（支持汉字、汉语拼音首大写、汉语拼音全拼、IP、H323， 帐号模糊查找）
	 * @param strbufSearchWord 检索组/联系人姓名、索引， IP地址（或一段地址）， E164或H323
	 * @return
	 */
	public static int addrBookSearchReq(String strbufSearchWord) {
		
		// A null search word throws NullPointerException here. The StringBuffer overload instead
		// sends an empty search.
		return addrBookSearchReq(new StringBuffer(strbufSearchWord));
	}
	/**
	 * 智能检索（支持汉字、汉语拼音首大写、汉语拼音全拼、IP、H323， 帐号模糊查找）
	 * @param strbufSearchWord 检索组/联系人姓名、索引， IP地址（或一段地址）， E164或H323
	 * @return
	 */
	public static int addrBookSearchReq(StringBuffer strbufSearchWord) {
		
		// A null word becomes an empty buffer rather than an error, so an empty search is still
		// issued.
		if (strbufSearchWord == null) 
		{
			strbufSearchWord = new StringBuffer();
		}
		return LocContactCtrl.AddrBookSearchReq(strbufSearchWord);
	}
}
