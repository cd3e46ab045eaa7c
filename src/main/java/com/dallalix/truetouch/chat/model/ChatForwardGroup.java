/*
 * Holds a group's name and its forward items, and orders groups for sorting. Groups named with the
 * hard-coded literal sort first. Next come groups whose names StringUtils.isNull accepts. All
 * others are ordered by PinyinComparator.
 */
package com.dallalix.truetouch.chat.model;

import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

import java.util.List;

public class ChatForwardGroup implements Comparable<ChatForwardGroup> {
    private String groupName;
    private List<ChatForwardItem> list;

    public String getGroupName() {
        return groupName;
    }
    
    
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    
    public List<ChatForwardItem> getList() {
        return list;
    }
    
    
    public void setList(List<ChatForwardItem> list) {
        this.list = list;
    }
    

    /**
     * A null argument gives -1. The literal-name checks run before the null-name checks, so a
     * literal group stays ahead of an unnamed one.
     */
    @Override
    public int compareTo(ChatForwardGroup another) {
        int ret = -1;
        
        if (another == null) {
            return ret;
        }
        
        if (StringUtils.isEquals("未分组联系人", another.groupName)) {
            return 1;

        } else if (StringUtils.isEquals("未分组联系人", groupName)) {
            return -1;
        }
        
        if (StringUtils.isNull(another.getGroupName())) {
            // Two unnamed groups compare as equal. An unnamed group comes before a named one.
            return StringUtils.isNull(getGroupName()) ? 0 : 1;
            
        } else if (StringUtils.isNull(getGroupName())) {
            return -1;
        }
        
        
        // A new comparator is made on each call, with false as its constructor flag.
        PinyinComparator comparator = new PinyinComparator(false);
        ret = comparator.compare(getGroupName(), another.getGroupName());
        
		return ret;
	}

}
