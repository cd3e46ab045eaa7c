/*
 * Mutable holder pairing a picture index with its file name; the two default to 0 and an empty
 * string until the constructor sets them.
 */
package com.dallalix.truetouch.mtc;

public class PicTable {

	//图片的索引
	private int Index = 0;

	//图片的文件名
	private String PicFileName ="";

	public PicTable(int index, String picFileName) {
		this.Index = index;
		this.PicFileName = picFileName;
	}

	public void setPicIndex(int index) {
		this.Index = index;
	}

	public int getPicIndex() {
		return this.Index;
	}

	public void setPic(String pic){
		this.PicFileName = pic;
	}
	public String getPic() {
		return this.PicFileName;
	}
}
