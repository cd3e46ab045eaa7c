/*
 * Identifies a conference terminal by MCU and terminal number, with value equality for
 * deduplication in collections.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.HashCodeHelper;

/**
 * @ClassName: TMtId
 * @Description: 会议终端ID
 *
 */
public class TMtId extends TMtApi{

	public int dwMcuId;//8192代表本级MCU，其余情况指向级联MCU节点
	public int dwTerId;

	public TMtId() {
		super();
	}
	
	public TMtId(int mcuNo,int terNo){
		this.dwMcuId = mcuNo;
		this.dwTerId = terNo;
	}

	//重写equals(),hashCode() 方法用于集合里面去重
	@Override
	public boolean equals(Object o) {
		return 	null!=o?((TMtId)o).dwTerId==this.dwTerId && ((TMtId)o).dwMcuId==this.dwMcuId :false;
	}
	
	@Override
	public int hashCode() {
		int hashCode = 0;
		try {
			// The hash comes from dwTerId alone, so ids that differ only in MCU collide while
			// equals still separates them.
			hashCode = HashCodeHelper.getInstance().appendObj(this.dwTerId).getHashCode();
		} catch (Exception e) {
			hashCode = super.hashCode();
		}
		return hashCode;
	}
	
	public short getDwMcuId() {
		// Narrows to the low 16 bits: 8192 stays 8192, but 70000 becomes 4464.
		return (short) dwMcuId;
	}

	public short getDwTerId() {
		return (short) dwTerId;
	}
	
	@Override
	public String toString() {
		return super.toString() + "  dwMcuId =" + dwMcuId + "  dwTerId=" + dwTerId;
	}
}
