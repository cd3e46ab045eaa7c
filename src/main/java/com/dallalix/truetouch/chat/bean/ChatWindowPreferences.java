package com.dallalix.truetouch.chat.bean;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * 显示大图会话窗口的偏好设置 <p>
 * 保存图片的 contextId 与 sessionId 的对应关系
 */
public class ChatWindowPreferences extends PcAbsPreferences {
	
	/** 存放偏好设置的文件名,不需要添加.xml后缀名会自动添加 */
	private final static String FILE_NAME = "chatwindow_pic";

	public ChatWindowPreferences() {
		super(TTBaseApplicationImpl.getApplication(), FILE_NAME);
	}
	
	/**
	 * 存储已发送或接收图片 的 contextID 与 SessionID
	 * @param contextId
	 * @param sessionId
	 */
	public void putPicSessionId(int contextId, String sessionId){
		// The key is contextId in decimal, so storing the same id again replaces its earlier
		// sessionId.
		putString(Integer.toString(contextId), sessionId);
		commit();
	}
	/**
	 * 获得已发送图片的 SessionId
	 * @param ConTextId
	 * @return sessionId，不存在时为空字符串
	 */
	public String getPicSesionId(int ConTextId){
		return getString(Integer.toString(ConTextId), "");
	}
	/**
	 * 移除已发送图片的 sessionId 同时返回
	 * @param ContextId
	 * @return 被移除的 sessionId，不存在时为空字符串
	 */
	public String removedPicSessionId(int ContextId){
		String key = Integer.toString(ContextId);
		// Read before removing so the old value can still be returned.
		String sessionID = getString(key, "");
		removeKey(key);
		commit();
		return sessionID;
	}
	public void Clear(){
		// Clears every mapping, creating the editor if needed. Does nothing if mPreferences is
		// null.
		if(mPreferences != null ){
			if(mEditor == null){
				mEditor = mPreferences.edit();
			}
			mEditor.clear();
			mEditor.commit();
		}
	}
	
}
