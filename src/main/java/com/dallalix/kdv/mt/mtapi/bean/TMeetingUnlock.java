/*
 * Wraps one form-key string set at construction. Its JSON methods only delegate to TMtApi, which
 * uses plain Gson and the runtime class.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMeetingUnlock extends TMtApi {

	public String achMeetingFormKey; // string 未确认的MeetingFormKey字符串

	public TMeetingUnlock(String achMeetingFormKey) {
		super();
		this.achMeetingFormKey = achMeetingFormKey;
	}

	@Override
	public String toJson() {
		return super.toJson();
	}

	@Override
	public StringBuffer toJsonStringBuffer() {
		return super.toJsonStringBuffer();
	}

	@Override
	public TMtApi fromJson(String json) {
		return super.fromJson(json);
	}
}
