package com.dallalix.kdv.mt.mtapi;

 /**
 *         通话记录指令
 */
public class CallHistoryCtrl {
	/**
	 * Private so the class is never instantiated. Every record command is a static native in two
	 * overloads, with and without a trailing int nDemo. Because the names are overloaded, each JNI
	 * symbol includes the argument signature, so changing a parameter type breaks the link to the
	 * native library.
	 */
	private CallHistoryCtrl() {
	}

	/**
	 * Does nothing. Any native below throws UnsatisfiedLinkError if it is called before its
	 * implementation is loaded.
	 */
	public static void main(String[] args) {
	}

	/**
	 * FUNCTION: 请求通话记录信息
	 * 
	 * @param[in ] dwStartPos 起始条目
	 * @param[in ] dwSearchCount 请求条数，-1表示这次查询从dwStartPos起计算所有的条目
	 * @return 成功或失败;
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int RecordGetInfoByIndexReq(int dwStartPos, int dwSearchCount, int nDemo);

	/**
	 * FUNCTION: 请求通话记录信息
	 * 
	 * @param[in ] dwStartPos 起始条目
	 * @param[in ] dwSearchCount 请求条数，-1表示这次查询从dwStartPos起计算所有的条目
	 * @return 成功或失败;
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int RecordGetInfoByIndexReq(int dwStartPos, int dwSearchCount);

	/**
	 * FUNCTION: 从通话记录搜索条目命令 _IN_ dwStartPos-起始条目 _IN_
	 * dwSearchCount-请求条数，-1表示这次查询从dwStartPos起计算所有的条目 _IN 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordSearchReq(StringBuffer pcSearchStr, int nDemo);

	/**
	 * FUNCTION: 从通话记录搜索条目命令 _IN_ dwStartPos-起始条目 _IN_
	 * dwSearchCount-请求条数，-1表示这次查询从dwStartPos起计算所有的条目 _IN 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordSearchReq(StringBuffer pcSearchStr);

	/**
	 * FUNCTION: 设置单个会议记录的最大条数
	 * 
	 * @param[in ] wCount 记录的最大个数
	 * @return 接口调用的错误码
	 * @note 无。
	 */
	public static native int RecordSetMaxOneCallNum(int dwMsgSN, int nDemo);

	/**
	 * FUNCTION: 设置单个会议记录的最大条数
	 * 
	 * @param[in ] wCount 记录的最大个数
	 * @return 接口调用的错误码
	 * @note 无。
	 */
	public static native int RecordSetMaxOneCallNum(int dwMsgSN);

	/**
	 * FUNCTION: 插入呼叫记录命令 _IN_ ptCallRecord 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordInsertReq(StringBuffer pcSearchStr, int nDemo);

	/**
	 * FUNCTION: 插入呼叫记录命令 _IN_ ptCallRecord 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordInsertReq(StringBuffer pcSearchStr);

	/**
	 * FUNCTION: 根据索引查询呼叫记录命令 _IN_ dwStartPos-起始条目 _IN_
	 * dwSearchCount-请求条数，-1表示这次查询从dwStartPos起计算所有的条目 _IN 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordGetInfoByKeyWordReq(StringBuffer pcKeyword, int nDemo);

	/**
	 * FUNCTION: 根据索引查询呼叫记录命令 _IN_ dwStartPos-起始条目 _IN_
	 * dwSearchCount-请求条数，-1表示这次查询从dwStartPos起计算所有的条目 _IN 保留的空结构体
	 * 
	 * @note 不需要转发到服务进程力行
	 */
	public static native int RecordGetInfoByKeyWordReq(StringBuffer pcKeyword);

	/**
	 * FUNCTION: 删除单条记录
	 * 
	 * @note 不需要转发到服务进程执行
	 */
	public static native int RecordDelBySnCmd(int dwMsgSN, int nDemo);

	/**
	 * FUNCTION: 删除单条记录
	 * 
	 * @note 不需要转发到服务进程执行
	 */
	public static native int RecordDelBySnCmd(int dwMsgSN);

	/**
	 * FUNCTION: 通讯录文件路径设置
	 * 
	 * @note 不需要转发到服务进程执行
	 */
	public static native int RecordSetCallRecordPathCmd(StringBuffer szDirPath, int nDemo);

	/**
	 * FUNCTION: 通讯录文件路径设置
	 * 
	 * @note 不需要转发到服务进程执行
	 */
	public static native int RecordSetCallRecordPathCmd(StringBuffer szDirPath);

}
