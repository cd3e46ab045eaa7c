package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.CallHistoryCtrl;

/**
 * 该类主要是向 CallHistoryCtrl 提供服务调用。
 * @ClassName: CallHistoryLibCtrl
 */
public class CallHistoryLibCtrl {

	/**
	 * <p> 插入通话记录(可在挂断时，向记录模块插入通话记录)	</p>
	 * @param[in] strbufCallRecord  通话记录
	 */
	public static int recordInsertReq(String strbufCallRecord){
		// strbufCallRecord must not be null. new StringBuffer(null) throws NullPointerException
		// before the null check in the StringBuffer overload is reached.
		return recordInsertReq(new StringBuffer(strbufCallRecord));
	}
    public static int recordInsertReq(StringBuffer strbufCallRecord){
    	
    	// Null becomes an empty buffer, so native code always gets an object.
    	if (strbufCallRecord == null) {
    		strbufCallRecord = new StringBuffer();
		}
    	return CallHistoryCtrl.RecordInsertReq(strbufCallRecord);
    }

	/**
	 * <p> 删除通话信息 (选中单条记录后，点删除按钮时，通知删除)	</p>
	 * @param[in] nSn  记录序号
	 */
    public static int recordDelBySnCmd(int nSn){
    	return CallHistoryCtrl.RecordDelBySnCmd(nSn);
    }

	/**
	 * <p> 按索引请求记录信息	</p>
	 * @param[in] nStartIndex  当前界面显示的第一条记录索引(从0开始)
	 * @param[in] nCount  界面当前可显示的最大条目数
	 */
    public static int recordGetInfoByIndexReq(int nStartIndex, int nCount){
    	return CallHistoryCtrl.RecordGetInfoByIndexReq(nStartIndex,nCount);
    }

	/**
	 * <p> 按类型请求记录信息(点呼叫类别显示通话记录列表)	</p>
	 * @param[in] strbufRecordSearch  收索关键字
	 */
	public static int recordGetInfoByKeyWordReq(String strbufRecordSearch){
		// The keyword must not be null, because wrapping null throws NullPointerException here.
		return recordGetInfoByKeyWordReq(new StringBuffer(strbufRecordSearch));
	}
    public static int recordGetInfoByKeyWordReq(StringBuffer strbufRecordSearch){
    	
    	if (strbufRecordSearch == null) {
    		strbufRecordSearch = new StringBuffer();
		}
    	return CallHistoryCtrl.RecordGetInfoByKeyWordReq(strbufRecordSearch);
    }

	/**
	 * <p> 请求记录信息(根据关键字查询)	</p>
	 * @param[in] strbufSearchWord  收索关键字
	 */
	public static int recordSearchReq(String strbufSearchWord){
		// Same precondition: a null search word throws before any null handling.
		return recordSearchReq(new StringBuffer(strbufSearchWord));
	}
    public static int recordSearchReq(StringBuffer strbufSearchWord){
    	
    	if (strbufSearchWord == null) {
    		strbufSearchWord = new StringBuffer();
		}
    	return CallHistoryCtrl.RecordSearchReq(strbufSearchWord);
    }

	/**
	 * <p> 设置单次通话最大记录数，负数时不设置并原样返回	</p>
	 * @param[in] nNum  最大记录数
	 */
	public static int recordSetMaxOneCallNum(int nNum){

		// A negative count skips the native call and is returned unchanged (for example -3 returns
		// -3), so a negative result means nothing was set.
		if (nNum < 0){
			return nNum;
		}

		return CallHistoryCtrl.RecordSetMaxOneCallNum(nNum);
	}
	/**
	 * <p> 设置存放通话记录文件路径，路径为空时返回 -1	</p>
	 * @param[in] strbufPath  文件存放路径
	 */
	public static int recordSetCallRecordPathCmd(String strbufPath){

		// A null or empty path returns -1 without any native call. A path made only of spaces
		// still passes.
		if (strbufPath == null || strbufPath.length() == 0){
			return -1;
		}

		return CallHistoryCtrl.RecordSetCallRecordPathCmd(new StringBuffer(strbufPath));
	}
}
