/*
 * Summarizes a template whose identity is its id plus the personal flag, and whose sort order puts
 * personal templates first.
 */
package com.dallalix.truetouch.vconf.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;

public class TemplateSimpleInfo implements Comparable<TemplateSimpleInfo>{
	public EmMtResolution    emResolution; 			   // 分辨率	
	public String  dwTemplateid;                       // 模板ID
	public String  achName;                            // 模板名
	public boolean bIsPersonalTemplate;                //模板标识
	public int   dwDuration;						//时长
	public int   dwBitrate;							//带宽

	@Override
	public boolean equals(Object o) {
		boolean isEqual;
		try {
			TemplateSimpleInfo tempObj = (TemplateSimpleInfo) o;
			// Equal when the ids and personal flags both match; a failed cast or null input falls
			// back to Object.equals.
			isEqual = (StringUtils.equals(dwTemplateid, tempObj.dwTemplateid)
					&& bIsPersonalTemplate == tempObj.bIsPersonalTemplate);
		} catch (Exception e) {
			isEqual = super.equals(o);
		}
		return isEqual;
	}
	
	@Override
	public int hashCode() {
	    int ret;
	    try {
	        HashCodeHelper hch = HashCodeHelper.getInstance();
	        // Only the id feeds the hash, so equal entries always share one.
	        hch.appendObj(dwTemplateid);
	        ret = hch.getHashCode();
	    } catch (Exception e) {
	        ret = super.hashCode();
	    }
	    return ret;
	}

	@Override
	public int compareTo(TemplateSimpleInfo another) {
		int ret = 0;
		// Null or a shared template sorts after this personal one; other pairs compare 0, so a
		// stable sort keeps their order.
		if (another == null || (bIsPersonalTemplate && !another.bIsPersonalTemplate)) {
			ret = -1;
		} else if (!bIsPersonalTemplate && another.bIsPersonalTemplate) {
			ret = 1;
		}
		return ret;
	}
}
