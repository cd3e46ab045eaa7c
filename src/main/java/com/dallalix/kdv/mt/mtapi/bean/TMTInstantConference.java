package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 即时会议参数 for MeetingLibCtrl.mGRestCreateConferenceReq; the code sets none of its fields.
 */
public class TMTInstantConference extends TMtApi {
}
