/*
 * Describes one IM member and turns it into a Contact through createContact, or into JSON and back
 * with Gson, where the member type travels as its ordinal integer. createContact copies the shared
 * fields first and then branches on the member type: FXO and telephone members take their number
 * as E164 and moid, while all others take details from tWeiboInfo and, lacking a moid, derive one
 * from the JID through Jid2MoidManager.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PingYinUtil;

import java.lang.reflect.Type;

/**
 * IM成员信息
 *
 */
public class TImMemberInfo extends TMtApi{
	/**
	 * 成员类型
	 */
	public EmMtMemberType emMemberType = EmMtMemberType.EM_MEMBER_IM_ID;
	/**是否查询*/
	public boolean bNoQuery;
	/**
	 * 成员编号("JID"或者E164号或者手机号码)
	 */
	public String achMemberNO;
	/**
	 * 成员唯一标识
	 */
	public String achMemberSn;
	/**
	 * 所属组唯一标识,与群组中achGroupSn使用保持一致
	 */
	public String achGroupSn;
	/**
	 * 备注名字
	 */
	public String achMarkName;
	/** 微博用户信息 */
	public TMTWbParseKedaEntUser tWeiboInfo;
	/**
	 * 终端建议能力集限速
	 */
	public int wBitRate;
	
	/**
	 * 将数据解析成Contact对象
	 * @param c Contact，为null时新建
	 * @return 填充后的Contact
	 */
	public Contact createContact(Contact c) {
		// A passed-in Contact is updated in place, so any field not written below keeps its
		// earlier value.
		if (c == null) {
			c = new Contact();
		}
		c.setJid(achMemberNO);
		c.setSn(achMemberSn);
		c.setGroupSn(achGroupSn);
		c.setMarkName(achMarkName);
		c.setFirstSpellMakeName(PingYinUtil.converterToFirstSpell(achMarkName));
		// A null type is stored as the IM ID ordinal, but the checks below compare the raw field,
		// so null also takes the non-telephone path.
		c.setMemberType((emMemberType != null ? emMemberType : EmMtMemberType.EM_MEMBER_IM_ID).ordinal());
		c.setBitRate(wBitRate);
		if ((emMemberType != EmMtMemberType.EM_MEMBER_FXO) &&
				(emMemberType != EmMtMemberType.EM_MEMBER_TELEPHONE)) {
			if (null != tWeiboInfo) {
				c.setMailName(tWeiboInfo.getMailName());
				c.setE164(tWeiboInfo.achE164);
				c.setMoId(tWeiboInfo.achMoid);
				c.setRealName(tWeiboInfo.achentName);
				c.setFirstSpellRealName(PingYinUtil.converterToFirstSpell(tWeiboInfo.achentName));
				c.setPortraitUrl(tWeiboInfo.achPortrait64);
				c.setDescription(tWeiboInfo.achBrief);
			}
		}
		if ((emMemberType == EmMtMemberType.EM_MEMBER_FXO) ||
				(emMemberType == EmMtMemberType.EM_MEMBER_TELEPHONE)) {
			c.setE164(achMemberNO);
			c.setMoId(achMemberNO);
			// With no mark name the number becomes the mark name; otherwise the mark name stays
			// and the number goes into the description.
			if (StringUtils.isNull(achMarkName)) {
				c.setMarkName(achMemberNO);
			} else {
				c.setDescription(achMemberNO);
			}
		} else {
			// Runs only when neither tWeiboInfo nor an earlier value left a moid on the Contact.
			if (StringUtils.isNull(c.getMoId())) {
				c.setMoId(Jid2MoidManager.jid2Moid(c.getJid()));
			}
		}
		return c;
	}
	
	
	public static GsonBuilder createSerializationGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtMemberType.class, new JsonSerializer<EmMtMemberType>() {

			@Override
			public JsonElement serialize(EmMtMemberType state, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(state.ordinal());
			}

		});
		return mGsonBuilder;
	}

	public static GsonBuilder createDeserializerGsonBuilder() {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		mGsonBuilder.registerTypeAdapter(EmMtMemberType.class, new JsonDeserializer<EmMtMemberType>() {
			@Override
			public EmMtMemberType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
				EmMtMemberType result = null;
				try {
					// Out-of-range or non-numeric input becomes null rather than an error, which
					// createContact then treats as the IM ID type.
					if(json.getAsInt() < EmMtMemberType.values().length){
						result = EmMtMemberType.values()[json.getAsInt()];
					}
				} catch (Exception e) {
				}
				return result;
			}
		});

        return mGsonBuilder;
	}
	
	@Override
	public String toJson() {
		return createSerializationGsonBuilder().create().toJson(this);
	}

	/**
	 * json反序列化
	 */
	@Override
	public TImMemberInfo fromJson(String gson) {
		return createDeserializerGsonBuilder().create().fromJson(gson, TImMemberInfo.class);
	}
}
