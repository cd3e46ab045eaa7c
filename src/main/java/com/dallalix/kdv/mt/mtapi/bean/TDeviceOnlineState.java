/*
 * Holds one device's online presence and capabilities, maps it onto a ContactStatus, and converts
 * itself to and from JSON. Identity rests on the number string achNO alone: equals and hashCode
 * both read only that field. Two states with the same achNO but different flags therefore count as
 * equal in sets and maps. The JSON builders register ordinal-based adapters for both
 * EmMtImTerminalType and EmMtOnlineState, which covers emDeviceType, emState and emMaxState.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.bean.ContactStatus;
import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;

import java.lang.reflect.Type;

public class TDeviceOnlineState extends TMtApi {
    
	public String achNO;
    public boolean bSelf;
    public EmMtImTerminalType emDeviceType;
    public EmMtOnlineState emState;
    public EmMtOnlineState emMaxState;
    public boolean bAudioCapability;
    public boolean bVideoCapability;
    public boolean bFileShare;
    public boolean bLoginBeforeMe;
    public boolean bMaxAudio;
    public boolean bMaxVideo;
    
    public boolean bFirst;   //是否为第一条数据，第一条为我自己的状态
    public boolean bGkConnected;	//MCU是否注册到GK
    
    /**
     * 创建联系人状态
     */
    public ContactStatus createContactStatus(ContactStatus status) {
    	// Reuses the caller's object when one is given, so the returned status is that same
    	// instance, now overwritten; a null argument gets a new one.
    	if(null == status)
    		status = new ContactStatus();
    	// Seven fields are copied. bSelf, bAudioCapability, bVideoCapability, bLoginBeforeMe,
    	// bFirst and bGkConnected never reach the status.
    	status.setJid(achNO);
    	status.setState(emState);
    	status.setMaxState(emMaxState);
    	status.setTerminalType(emDeviceType);
    	status.setFileShare(bFileShare);
    	status.setMaxAudio(bMaxAudio);
    	status.setMaxVideo(bMaxVideo);
    	
    	return status;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        try {
            // A non-TDeviceOnlineState argument throws ClassCastException, and a null argument
            // throws on the field read; both land in the catch.
            result = StringUtils.equals(((TDeviceOnlineState)obj).achNO, this.achNO);
        } catch (Exception e) {
            // Falls back to identity comparison, which gives false for null and for objects of any
            // other type.
            result = super.equals(obj);
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        int code = 0;
        try {
            code = HashCodeHelper.getInstance()
                    .appendObj(this.achNO)
                    .getHashCode();
        } catch (Exception e) {
            // The identity hash is used only if the helper throws.
            code = super.hashCode();
        }
        return code;
    }
    
    public static GsonBuilder createSerializationGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        
        builder.registerTypeAdapter(EmMtImTerminalType.class, new JsonSerializer<EmMtImTerminalType>() {
            @Override
            public JsonElement serialize(EmMtImTerminalType type, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(type.ordinal());
            }
        });
        
        builder.registerTypeAdapter(EmMtOnlineState.class, new JsonSerializer<EmMtOnlineState>() {
            @Override
            public JsonElement serialize(EmMtOnlineState state, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(state.ordinal());
            }
        });
        
        return builder;
    }
    
    public static GsonBuilder createDeserializerGsonBuilder() {
		
        GsonBuilder builder = new GsonBuilder();
       
        builder.registerTypeAdapter(EmMtImTerminalType.class, new JsonDeserializer<EmMtImTerminalType>() {
            @Override
            public EmMtImTerminalType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Both adapters apply the same range rule: numbers from zero up to one below
                    // the constant count map to constants, and anything else becomes null.
                    if (json.getAsInt() < EmMtImTerminalType.values().length) {
                        return EmMtImTerminalType.values()[(json.getAsInt())];
                    }
                } catch (Exception e) { /* do nothing */ }
                return null;
            }
        });
        
        builder.registerTypeAdapter(EmMtOnlineState.class, new JsonDeserializer<EmMtOnlineState>() {
            @Override
            public EmMtOnlineState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    if (json.getAsInt() < EmMtOnlineState.values().length) {
                        return EmMtOnlineState.values()[(json.getAsInt())];
                    }
                } catch (Exception e) { /* do nothing */ }
                return null;
            }
        });
        
        return builder;
    }
    
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}
	
	/**
	 * Returns a newly parsed object; this instance only supplies the method.
	 */
	@Override
	public TDeviceOnlineState fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson, TDeviceOnlineState.class);
	}
    
}
