/*
 * A region with an id and a name: equality and hashing follow the id, while ordering and toString
 * follow the name.
 */
package com.dallalix.truetouch.meeting.bean;

import com.pc.utils.HashCodeHelper;
import com.pc.utils.pingyin.PinyinComparator;

/***
 * 会议室关联的列表
 ****/
public class MeetRegion implements Comparable<MeetRegion> {
	public int id;
	public String name;

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		boolean r = false;
		if (o == null) {
			// Object.equals on null is false, and an argument of another class falls to the catch
			// and is compared by identity.
			r = super.equals(o);
		} else {
			try {
				MeetRegion region = (MeetRegion) o;
				r = region.id == id;
			} catch (Exception e) {
				r = super.equals(o);
			}
		}
		return r;
	}

	@Override
	public int hashCode() {
		int hcode = 0;
		try {
			HashCodeHelper helper = HashCodeHelper.getInstance();
			helper.appendInt(id);
			hcode = helper.getHashCode();
		} catch (Exception e) {
			hcode = super.hashCode();
		}
		return hcode;
	}
	
	@Override
	public int compareTo(MeetRegion another) {
		// Compares names with PinyinComparator; a null other region or an exception gives 0.
		int r = 0;
		if (another != null) {
			try {
				r = new PinyinComparator(false).compare(name, another.name);
			} catch (Exception e) {
				r = 0;
			}
		}
		return r;
	}
}
