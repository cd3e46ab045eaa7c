package com.dallalix.truetouch.vconf.bean;

import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

public class TMtInfoEx implements Comparable<TMtInfoEx> {
	
	public TMtId label;
    public String e164;
    public String alias;
    public int type;
    public String none;

	
	@Override
	public boolean equals(Object o) {
		final boolean isEqual;
        if (o == null) {
        	isEqual = false;

        } else {
        	TMtInfoEx tempObj = (TMtInfoEx) o;
            // Identity rests on label alone; alias, e164 and type play no part.
            isEqual = (label.equals(tempObj.label));
        }
        return isEqual;
	}

	@Override
	public int hashCode() {
		return label == null ? 0 : label.hashCode();
	}

	@Override
	public int compareTo(TMtInfoEx another) {
		int ret = 0;
		try {
			if (another == null)
				ret = -1;
			else {
				ret = compareToAlias(this.alias, another.alias);
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Two missing aliases compare equal; a missing alias on the right alone returns 1 and on the
	 * left -1, so named entries follow unnamed ones; otherwise pinyin order.
	 */
	private int compareToAlias(String alias1, String alias2) {
		if (StringUtils.isNull(alias1) && StringUtils.isNull(alias2))
			return 0;

		if (StringUtils.isNull(alias2))
			return 1;

		if (StringUtils.isNull(alias1))
			return -1;

		return new PinyinComparator(false).compare(alias1, alias2);
	}

}
