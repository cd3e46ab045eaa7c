/*
 * Local conference quality modes. toString returns a localized label taken from the app's string
 * resources through TTBaseApplicationImpl.getContext(). toConfMode maps an integer ordinal back to
 * a mode.
 */
package com.dallalix.truetouch.vconf.constant;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouchlibs.R;

/*会议模式*/
public enum EmConfModeLocal {
    HD,         //高清
    DEF,        //标清
    SMOOTHLY,   //流畅
    CUSTOM,     //自定义
    /**
     * FHD and UHD come after CUSTOM, so their ordinals are 4 and 5. Inserting a constant earlier
     * in the list shifts every ordinal that toConfMode compares against.
     */
    FHD,
    UHD;
    
    
    /**
     * Every current constant has its own branch, so the super.toString() name only remains as the
     * result for a constant added without one.
     */
    public String toString(){
    	String ret = super.toString();
    	
    	if(this == EmConfModeLocal.HD){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.hdefinition);
    	}else if(this == EmConfModeLocal.DEF){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.sdefinition);
    	}else if(this == EmConfModeLocal.SMOOTHLY){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.smoothly);
    	}else if(this == EmConfModeLocal.CUSTOM){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.custom);
    	}else if(this == EmConfModeLocal.FHD){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.fhdefinition);
    	}else if(this == EmConfModeLocal.UHD){
    		ret = TTBaseApplicationImpl.getContext().getString(R.string.uhdefinition);
    	}
    	
    	return ret;
    }
    
    
    public static EmConfModeLocal toConfMode(int mode) {
		// Example: 5 gives UHD, while 6 or -1 fall through to CUSTOM.
		EmConfModeLocal ret = EmConfModeLocal.CUSTOM;
		if (mode == HD.ordinal()) {
			ret = HD;
		} else if (mode == DEF.ordinal()) {
			ret = DEF;
		} else if (mode == SMOOTHLY.ordinal()) {
			ret = SMOOTHLY;
		} else if (mode == CUSTOM.ordinal()) {
			ret = CUSTOM;
		} else if (mode == FHD.ordinal()) {
			ret = FHD;
		} else if (mode == UHD.ordinal()) {
			ret = UHD;
		} else {
			ret = CUSTOM;
		}
		return ret;
	}
}
