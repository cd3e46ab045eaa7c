package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.time.TimeUtils;

/**
 * Describle 	TMTTime	<br>
 * <b>功能：</b>时间<br>
 */
public class TMTTime {

	public int wYear;// 年(小于等于2037年 大于等于2006),1bit(1:正,0:负） + 12bit(年) +
						// 3bit(周：0-6) + 4bit(月)
	public short byMonth;// 月
	public short byDay; // 日
	public short byHour;// 时
	public short byMinute;// 分
	public short bySecond;// 秒
	
	public int wMicroSecond;//毫秒部分抽出
	
	/** TMTTime转换成日期字符串 */   
	public String tMTTime2String() {
		// There is no zero padding: 2021, 3, 5, 9, 7, 2 gives "2021-3-5 9:7:2". wMicroSecond is
		// left out.
		String tTime = wYear + "-" + byMonth + "-" + byDay + " " + byHour + ":"
				+ byMinute + ":" + bySecond;
		return TimeUtils.parseDateTime(tTime);
	}
}
