/*
 * Local presence states, each paired with a status icon. An int status is decoded by ordinal, and
 * the overloads taking an int or the enum itself all reach one of two switches. One switch finds
 * the drawable by name at runtime, and the other returns a compiled resource id. Unknown ints and
 * the invalid state show as offline.
 */
package com.dallalix.truetouch.contact.status.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dallalix.truetouchlibs.R;

public enum EmStateLocal{
    
    /**
     * Ints are matched against these ordinals here and in StatusUtil, so reordering the constants
     * changes how existing ints decode.
     */
    invalid,//无效
	online,//在线
    conference,//会议中
    no_disturb,//勿扰
    leave,//离开
    offline,//离线
    ;
    
    
    /**
     * Maps invalid (0) to offline, as it does any unknown int. For example, 3 gives no_disturb and
     * 9 gives offline.
     */
    public static EmStateLocal toEmStateLocal(int status){
		if (status == invalid.ordinal()) {
			return offline;
		}else if (status == online.ordinal()) {
			return online;
		}else if (status == conference.ordinal()) {
			return conference;
		}else if (status == no_disturb.ordinal()) {
			return no_disturb;
		}else if (status == leave.ordinal()) {
			return leave;
		}else if (status == offline.ordinal()) {
			return offline;
		}
		return offline;
	}


    public Drawable getStatuDrawable(Context ctx){
		return getStatuDrawable(ctx, this);
	}
	
	public int getStatuResid(Context ctx){
		return getStatuResid(ctx, this);
	}
	
	public static int getStatuResid(Context ctx,int status){
		return getStatuResid(ctx,toEmStateLocal(status));
	}
	
	public static Drawable getStatuDrawable(Context ctx,int status){
		return getStatuDrawable(ctx,toEmStateLocal(status));
	}

	/**
	 * A null status throws NullPointerException at the switch on the enum. The invalid state falls
	 * to the default branch.
	 */
	public static Drawable getStatuDrawable(Context ctx, EmStateLocal status) {
		Drawable draStatu ;
		String resouce = "status_offline";
		switch (status) {
		case online:
			resouce = "status_online";
			break;
		case conference:
			resouce = "status_inmeeting";
			break;
		case no_disturb:
			resouce = "status_not_disturb";
			break;
		case leave:
			resouce = "status_leave";
			break;
		case offline:
			resouce = "status_offline";
			break;
		default:
			resouce = "status_offline";
			break;
		}
		// getIdentifier returns 0 when no drawable of that name exists in the app's package, and
		// getDrawable(0) then throws Resources.NotFoundException.
		int id = ctx.getResources().getIdentifier(resouce, "drawable", ctx.getPackageName());
		draStatu = ctx.getResources().getDrawable(id);
		return draStatu;
	}
	
	/**
	 * Uses ids from the library's R class rather than a lookup by name. Both invalid and offline
	 * get the offline icon, and a null status throws at the switch.
	 */
	public static int getStatuResid(Context ctx,EmStateLocal status) {
		int icon;
		switch (status) {
		case online:
			icon = R.drawable.status_online;
			break;
		case conference:
			icon = R.drawable.status_inmeeting;
			break;
		case no_disturb:
			icon = R.drawable.status_not_disturb;
			break;
		case leave:
			icon = R.drawable.status_leave;
			break;
		default:
			icon = R.drawable.status_offline;
			break;
		}
		return icon;
	}
}
