/*
 * Database row for one chat message, mapped to the table history_message by the ORM annotations.
 * Fields without @Column carry per-message file-transfer state and are set together through
 * setTempField(). The helpers parse a conference record from the content, format the message time,
 * and store a picture index list as one semicolon-terminated string. equals() and hashCode() use
 * only _id, while compareTo() sorts by localTime with the newest first.
 */
package com.dallalix.truetouch.historymessage.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息 信息
 *
 */
@Table(name = "history_message")
public class HistoryMessage implements Comparable<HistoryMessage>{

    /**
     * Primary key, and the only field that equals() and hashCode() read.
     */
    @Id
    @Column(name = "_id")
    private int     _id;
    @Column(name = "messageNo")
    private String messageNo;        // 消息唯一标识
    @Column(name = "sender")
    private String sender;           // 消息发送者
    @Column(name = "senderName")
    private String senderName;       // 用户名
    @Column(name = "isSend")
    private boolean isSend;          // 是否发送 true 发送，false 接收
    @Column(name = "messageStatus")
    private int     messageStatus;   // 消息状态
    @Column(name = "isRead")
    private boolean isRead;          // 是否已读 true 已读 false 未读

    @Column(name = "content")
    private String  content;          // 消息内容
    /**
     * Formatted by getSSendTime() and getSSendTime2(); localTime below is what compareTo() sorts
     * on.
     */
    @Column(name = "messageTime")
    private long    messageTime;      // 消息发送时间 (毫秒数)
    @Column(name = "localTime")
    private long    localTime;        // 本地保存时间 (毫秒数)
    @Column(name = "contentType")
    private int     contentType;      // 消息内容类型
    @Column(name = "historyType")
    private int     historyType;      // 消息记录类型
    @Column(name = "identification")
    private int     identification;   // 消息记录标识
    /**
     * Stored form of the picture index list, each entry followed by ';' (see setPicIndexList).
     */
    @Column(name = "picIndexs")
    private String  picIndexs;        // 图片索引
    @Column(name = "picFileName")
    private String  picFileName;      // 图片文件名
    
    public int picProgress;           // 图片下载进度
    public String sessionId;          // 文件传输会话Id
    public String peerNo;             // 文件传输对端号码
    public int fileType;              // 文件类型
    public String fileName;           // 文件名称
    public long fileSize;             // 文件大小
    public String filePath;           // 文件路径
    
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMessageNo() {
		return messageNo;
	}

	public void setMessageNo(String messageNo) {
		this.messageNo = messageNo;
	}

	public String getPicFileName() {
		return picFileName;
	}

	public void setPicFileName(String picFileName) {
		this.picFileName = picFileName;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public boolean isSend() {
		return isSend;
	}

	public void setSend(boolean isSend) {
		this.isSend = isSend;
	}

	public int getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}

	public long getLocalTime() {
		return localTime;
	}

	public void setLocalTime(long localTime) {
		this.localTime = localTime;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getHistoryType() {
		return historyType;
	}

	public void setHistoryType(int historyType) {
		this.historyType = historyType;
	}

	public int getIdentification() {
		return identification;
	}

	public void setIdentification(int identification) {
		this.identification = identification;
	}

	public String getPicIndexs() {
		return picIndexs;
	}

	public void setPicIndexs(String picIndexs) {
		this.picIndexs = picIndexs;
	}

	/**
	 * The content must start and end with the same marker; the text between the first marker's end
	 * and the last marker's start is parsed as JSON with Gson. Null or empty content, a missing
	 * marker, or any exception returns null. Content made of one marker alone also fails, because
	 * the start index passes the end index and substring throws.
	 */
	public HistoryVConfRecord getContentForHistoryVConfRecord() {
		HistoryVConfRecord vconfRecord = null;
		if(!StringUtils.isNull(content)){						
			try {
				if(content.startsWith("<\\VConfRecordContent>")
						&& content.endsWith("<\\VConfRecordContent>")){
					int beginIndex = "<\\VConfRecordContent>".length();
					int endIndex = content.lastIndexOf("<\\VConfRecordContent>");
					String recordContent = content.substring(beginIndex, endIndex);
					Gson gson = new Gson();
					vconfRecord = gson.fromJson(recordContent, HistoryVConfRecord.class);
				}
			} catch (Exception e) {}							
		}
		return vconfRecord;
	}
	

	public String getSSendTime() {
		return TimeUtils.toCustomTime(TTBaseApplicationImpl.getContext(), getMessageTime(), false, false, true, false);
	}
	
	/**
	 * Same as getSSendTime() except that the last flag passed to TimeUtils.toCustomTime is true.
	 */
	public String getSSendTime2() {
		return TimeUtils.toCustomTime(TTBaseApplicationImpl.getContext(), getMessageTime(), false, false, true, true);
	}

	/**
	 * Null or empty input stores an empty string; otherwise each entry is followed by ';', so
	 * ["a", "b"] becomes "a;b;".
	 */
	public void setPicIndexList(ArrayList<String> picIndexs) {
		if(picIndexs == null || picIndexs.isEmpty()){
			setPicIndexs("");
			return;
		}

		StringBuffer picIndexStr = new StringBuffer();
		for (int i = 0; i < picIndexs.size(); i++) {
			picIndexStr.append(picIndexs.get(i)).append(";");
		}

		setPicIndexs(picIndexStr.toString());
	}

	/**
	 * Reverses setPicIndexList(): "a;b;" splits into ["a", "b"] because split drops trailing empty
	 * strings, and the empty pieces from ";;" are skipped. Null, empty or ";" gives an empty list,
	 * never null.
	 */
	public List<String> getPicIndexList() {
		List<String> indexs = new ArrayList<String>();
		String picIndexs = getPicIndexs();

		if(StringUtils.isNull(picIndexs) || StringUtils.equals(picIndexs, ";")){
			return indexs;
		}
		
		String[] picIndex = picIndexs.split(";");
		if(picIndex == null || picIndex.length == 0){
			return indexs;
		}

		for (int i = 0; i < picIndex.length; i++) {
			if(StringUtils.isNull(picIndex[i])){
				continue;
			}
			
			if(picIndex[i].equals(";")){
				continue;
			}
			indexs.add(picIndex[i]);
		}
		
		return indexs;
	}
	
	@Override
	public boolean equals(Object o) {
		// Two messages are equal when their _id values match; a null argument gives false.
		HistoryMessage msg = (HistoryMessage)o;
		if(msg != null){
			return _id == msg._id;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return _id;
	}
	
	/**
	 * Sorts in descending localTime: if this is 100 and another is 200, it returns 1, so the later
	 * message comes first.
	 */
	@Override
	public int compareTo(HistoryMessage another) {
		return another.getLocalTime() > this.getLocalTime() ? 1 
				: another.getLocalTime() == this.getLocalTime() ? 0 : -1;
	}
    
	@Override
	public String toString() {
		return "HistoryMessage [_id=" + _id + ", messageNo=" + messageNo + ", sender=" + sender + ", senderName=" + senderName
				+ ", isSend=" + isSend + ", messageStatus=" + messageStatus + ", isRead=" + isRead + ", content=" + content
				+ ", messageTime=" + messageTime + ", localTime=" + localTime + ", contentType=" + contentType + ", historyType=" + historyType
				+ ", identification=" + identification + ", picIndexs=" + picIndexs + ", picFileName=" + picFileName + ", picProgress=" + picProgress
				+ ", sessionId=" + sessionId + ", peerNo=" + peerNo + ", fileType=" + fileType + ", fileName=" + fileName
				+ ", fileSize=" + fileSize + ", filePath=" + filePath + "]";
	}
    
	/**
	 * Sets all seven non-column fields in a single call.
	 */
	public void setTempField(String sessionId, String peerNo, int picProgress, String filePath, String fileName, int fileType, long fileSize) {
		this.sessionId = sessionId;
		this.peerNo = peerNo;
		this.filePath = filePath;
		this.picProgress = picProgress;
		this.fileName = fileName;
		this.fileType = fileType;
		this.fileSize = fileSize;
	}


	public int getPicProgress() {
		return picProgress;
	}

	public void setPicProgress(int picProgress) {
		this.picProgress = picProgress;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPeerNo() {
		return peerNo;
	}

	public void setPeerNo(String peerNo) {
		this.peerNo = peerNo;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
}
