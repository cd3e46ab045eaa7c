/*
 * Declares the meeting-side native request entry points as static methods of one class that cannot
 * be instantiated. No method has a Java body, so each call goes straight to native code and
 * returns that code's int unchanged. Request data travels as a StringBuffer or a plain int, and a
 * few methods take nothing. Every operation except MGRestGetConferenceListReq is declared twice,
 * once bare and once with a trailing int hid; the two forms are separate native bindings, not one
 * delegating to the other. The class holds no fields, so nothing in Java ties one call to another.
 */
package com.dallalix.kdv.mt.mtapi;

/**
 * Has no static initializer and loads no native library itself; under JNI, calling any of these
 * methods before a matching library is loaded throws UnsatisfiedLinkError.
 */
public class MeetingCtrl {
	/**
	 * Private, so the class is never instantiated from outside and is used only through its static
	 * methods.
	 */
	private MeetingCtrl(){
	}

	/**
	 * 获取预约会议列表
	 * @param pagePara
	 * 		请求的数据源包
	 */
	public static native int MGRestGetMeetingListReq(StringBuffer pagePara);
	/**
	 * The hid overloads pass the extra int straight to native code. Because both forms are native,
	 * changing one does not change the other, and Java supplies no default hid for the bare form.
	 */
	public static native int MGRestGetMeetingListReq(StringBuffer pagePara,int hid);

	/**
	 * 接入会议请求
	 * @param meetingNo
	 * 		会议ID
	 */
	public static native int MGRestMeetingRegularFeedReq(StringBuffer meetingNo);
	/**
	 * Takes the meeting number as text in a StringBuffer, whereas MGRestGetMeetingInfoReq,
	 * MGRestDeleteMeetingReq and MGRestStartMeetingReq take an int, so callers must match each
	 * method's parameter type rather than reuse one value form.
	 */
	public static native int MGRestMeetingRegularFeedReq(StringBuffer meetingNo,int hid);

	/**
	 * 创建会议请求
	 * @param createreqPara
	 * 		创建参数
	 */
	public static native int MGRestCreateConferenceReq(StringBuffer createreqPara);
	public static native int MGRestCreateConferenceReq(StringBuffer createreqPara,int hid);
	/**
	 * Takes no request data; only the hid form adds a parameter. The same holds for the
	 * notification-clearing, get-all-notify and deadline requests below.
	 */
	public static native int MGRestQueryMeetingRegionsReq();
	public static native int MGRestQueryMeetingRegionsReq(int hid);
	public static native int MGRestQueryRoomsReq(StringBuffer queryreqPara);
	public static native int MGRestQueryRoomsReq(StringBuffer queryreqPara,int hid);
	public static native int MGRestQueryFreeRoomsReq(StringBuffer queryreqPara);
	public static native int MGRestQueryFreeRoomsReq(StringBuffer queryreqPara,int hid);
	/**
	 * The public template group (delete, update, add, list, get by ID) carries every request as a
	 * StringBuffer, so the content of that text is the only contract Java sees.
	 */
	public static native int MGRestDelPublicTemplateReq(StringBuffer deltemplatereqPara);
	public static native int MGRestDelPublicTemplateReq(StringBuffer deltemplatereqPara,int hid);
	public static native int MGRestUpdatePublicTemplateReq(StringBuffer modifytemplatereqPara);
	public static native int MGRestUpdatePublicTemplateReq(StringBuffer modifytemplatereqPara,int hid);
	public static native int MGRestAddPublicTemplateReq(StringBuffer addtemplatereqPara);
	public static native int MGRestAddPublicTemplateReq(StringBuffer addtemplatereqPara,int hid);
	public static native int MGRestGetPublicTemplateListReq(StringBuffer gettemplatelistreqPara);
	public static native int MGRestGetPublicTemplateListReq(StringBuffer gettemplatelistreqPara,int hid);
	public static native int MGRestGetPublicTemplateByIDReq(StringBuffer gettemplateByIDreqPara);
	public static native int MGRestGetPublicTemplateByIDReq(StringBuffer gettemplateByIDreqPara,int hid);
	/**
	 * Looks up a notification by an int ID, unlike MGRestGetListNotifysByNTypeReq, which takes its
	 * request as a StringBuffer.
	 */
	public static native int MGRestGetNotifyByIdReq(int ID);
	public static native int MGRestGetNotifyByIdReq(int ID,int hid);
	public static native int MGRestAppClearNotifyReq(StringBuffer clearNotifyReq);
	public static native int MGRestAppClearNotifyReq(StringBuffer clearNotifyReq,int hid);
	public static native int MGRestAppClearAllMeetingNotifyReq();
	public static native int MGRestAppClearAllMeetingNotifyReq(int hid);
	public static native int MGRestAppGetAllNotifyReq();
	public static native int MGRestAppGetAllNotifyReq(int hid);
	/**
	 * Personal templates have several near-duplicate native entries: Create and Add, Del by int
	 * and Delete by StringBuffer, GetPersonalTemplatesList and GetPersonalTemplateList, Modify and
	 * Update, and GetPerTemplateByID by StringBuffer and GetPersonalTemplateByID by int. Each is
	 * its own binding, so choose by exact name and parameter type.
	 */
	public static native int MGRestCreatePersonalTemplateReq(StringBuffer addpersontemplatereqPara);
	public static native int MGRestCreatePersonalTemplateReq(StringBuffer addpersontemplatereqPara,int hid);
	public static native int MGRestGetPersonalTemplatesListReq(StringBuffer gettemplatelistreqPara);
	public static native int MGRestGetPersonalTemplatesListReq(StringBuffer gettemplatelistreqPara,int hid);
	public static native int MGRestGetMeetingInfoReq(int meetingnoPara);
	public static native int MGRestGetMeetingInfoReq(int meetingnoPara,int hid);
	public static native int MGRestModifyMeetingReq(StringBuffer modifyreqPara);
	public static native int MGRestModifyMeetingReq(StringBuffer modifyreqPara,int hid);
	/**
	 * Deleting, starting and ending a meeting take an int ID, while MGRestStopConferenceReq takes
	 * a StringBuffer; the int forms can carry nothing beyond a single 32-bit value.
	 */
	public static native int MGRestDeleteMeetingReq(int Mid);
	public static native int MGRestDeleteMeetingReq(int Mid,int hid);
	public static native int MGRestStartMeetingReq(int Mid);
	public static native int MGRestStartMeetingReq(int Mid,int hid);
	public static native int MGRestGetRegularReq(int id);
	public static native int MGRestGetRegularReq(int id,int hid);
	public static native int MGRestCreateMeetingNotifyReq(StringBuffer reqPara);
	public static native int MGRestCreateMeetingNotifyReq(StringBuffer reqPara,int hid);
	public static native int MGRestDelPersonalTemplateReq(int ID);
	public static native int MGRestDelPersonalTemplateReq(int ID,int hid);
	public static native int MGRestModifyPersonalTemplateReq(StringBuffer reqPara);
	public static native int MGRestModifyPersonalTemplateReq(StringBuffer reqPara,int hid);
	public static native int MGRestUpdatePersonalTemplateReq(StringBuffer reqPara);
	public static native int MGRestUpdatePersonalTemplateReq(StringBuffer reqPara,int hid);
	public static native int MGRestEndMeetingReq(int ID);
    public static native int MGRestEndMeetingReq(int ID,int hid);
    /**
     * Common templates repeat the public-template pattern under their own names (modify, get by
     * ID, create, list, delete), each taking a StringBuffer.
     */
    public static native int MGRestModifyCommonTemplateReq(StringBuffer reqPara);
    public static native int MGRestModifyCommonTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetCommonTemplateByIDReq(StringBuffer reqPara);
    public static native int MGRestGetCommonTemplateByIDReq(StringBuffer reqPara,int hid);
    public static native int MGRestCreateCommonTemplateReq(StringBuffer reqPara);
    public static native int MGRestCreateCommonTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetCommonTemplateListReq(StringBuffer reqPara);
    public static native int MGRestGetCommonTemplateListReq(StringBuffer reqPara,int hid);
    public static native int MGRestDeleteCommonTemplateReq(StringBuffer reqPara);
    public static native int MGRestDeleteCommonTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetBookingInfoReq(StringBuffer reqPara);
    public static native int MGRestGetBookingInfoReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetRecommendedVirtualRoomReq(StringBuffer reqPara);
    public static native int MGRestGetRecommendedVirtualRoomReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetListNotifysByNTypeReq(StringBuffer reqPara);
    public static native int MGRestGetListNotifysByNTypeReq(StringBuffer reqPara,int hid);
    /**
     * The only operation here with no hid overload, so a caller needing the extra int has no form
     * of this method that accepts it.
     */
    public static native int MGRestGetConferenceListReq(StringBuffer reqPara);
    public static native int MGRestGetMeetingListOfPersonReq(StringBuffer reqPara);
    public static native int MGRestGetMeetingListOfPersonReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetInstantConfInfoByIDReq(StringBuffer reqPara);
    public static native int MGRestGetInstantConfInfoByIDReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetPerTemplateByIDReq(StringBuffer reqPara);
    public static native int MGRestGetPerTemplateByIDReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetSimplePerTemplateByIDReq(StringBuffer reqPara);
    public static native int MGRestGetSimplePerTemplateByIDReq(StringBuffer reqPara,int hid);
    /**
     * The five per-template queries (Poll, VIP, Mix, VMP, InviteMembers) are separate native
     * calls, each taking its own StringBuffer, so fetching several of them means several calls.
     */
    public static native int MGRestGetPollInfoOfPerTemplateReq(StringBuffer reqPara);
    public static native int MGRestGetPollInfoOfPerTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetVIPInfoOfPerTemplateReq(StringBuffer reqPara);
    public static native int MGRestGetVIPInfoOfPerTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetMixInfoOfPerTemplateReq(StringBuffer reqPara);
    public static native int MGRestGetMixInfoOfPerTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetVMPInfoOfPerTemplateReq(StringBuffer reqPara);
    public static native int MGRestGetVMPInfoOfPerTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetInviteMembersOfPerTemplateReq(StringBuffer reqPara);
    public static native int MGRestGetInviteMembersOfPerTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetNormalRoomsReq(StringBuffer reqPara);
    public static native int MGRestGetNormalRoomsReq(StringBuffer reqPara,int hid);
    /**
     * Room info is fetched by an int, while the normal-room and room-by-name lists take
     * StringBuffer arguments.
     */
    public static native int MGRestGetRoomInfoReq(int reqPara);
    public static native int MGRestGetRoomInfoReq(int reqPara,int hid);
    public static native int MGRestGetBookConferenceListReq(StringBuffer reqPara);
    public static native int MGRestGetBookConferenceListReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetPlatformAccountTokenReq(StringBuffer reqPara);
    public static native int MGRestGetPlatformAccountTokenReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetTemplateInfoReq(StringBuffer reqPara);
    public static native int MGRestGetTemplateInfoReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetTemplateListReq(StringBuffer reqPara);
    public static native int MGRestGetTemplateListReq(StringBuffer reqPara,int hid);
    /**
     * Takes an int, unlike the StringBuffer-based MGRestAddMeetingReq and
     * MGRestCreateConferenceReq. It is a separate binding from MGRestStartMeetingReq, although
     * both take one int.
     */
    public static native int MGRestStartMeetingNowReq(int reqPara);
    public static native int MGRestStartMeetingNowReq(int reqPara,int hid);
    public static native int MGRestGetBookConferenceInfoByIDReq(StringBuffer reqPara);
    public static native int MGRestGetBookConferenceInfoByIDReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetPersonalTemplateByIDReq(int ID);
    public static native int MGRestGetPersonalTemplateByIDReq(int ID,int hid);
    public static native int MGRestGetRoomListByNameReq(StringBuffer reqPara);
    public static native int MGRestGetRoomListByNameReq(StringBuffer reqPara,int hid);
    /**
     * The lock and unlock requests all take StringBuffer arguments; MGRestLockRoomReq and
     * MGRestLockMeetingRoomsReq are distinct bindings, as is MGRestIfExistLockByFormkeyReq.
     */
    public static native int MGRestLockRoomReq(StringBuffer reqPara);
    public static native int MGRestLockRoomReq(StringBuffer reqPara,int hid);
    public static native int MGRestLockMeetingRoomsReq(StringBuffer reqPara);
    public static native int MGRestLockMeetingRoomsReq(StringBuffer reqPara,int hid);
    public static native int MGRestMeetingUnlockReq(StringBuffer reqPara);
    public static native int MGRestMeetingUnlockReq(StringBuffer reqPara,int hid);
    public static native int MGRestMeetingFeedReq(StringBuffer reqPara);
    public static native int MGRestMeetingFeedReq(StringBuffer reqPara,int hid);
    public static native int MGRestIfExistLockByFormkeyReq(StringBuffer reqPara);
    public static native int MGRestIfExistLockByFormkeyReq(StringBuffer reqPara,int hid);
    /**
     * Deletes a booked room by an int, in contrast to the StringBuffer lock and unlock calls just
     * above.
     */
    public static native int MGRestDeleteBookedRoomReq(int reqPara);
    public static native int MGRestDeleteBookedRoomReq(int reqPara,int hid);
    public static native int MGRestAddMeetingReq(StringBuffer reqPara);
    public static native int MGRestAddMeetingReq(StringBuffer reqPara,int hid);
    public static native int MGRestStopConferenceReq(StringBuffer reqPara);
    public static native int MGRestStopConferenceReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetPersonalTemplateListReq(StringBuffer reqPara);
    public static native int MGRestGetPersonalTemplateListReq(StringBuffer reqPara,int hid);
    public static native int MGRestDeletePersonalTemplateReq(StringBuffer reqPara);
    public static native int MGRestDeletePersonalTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestAddPersonalTemplateReq(StringBuffer reqPara);
    public static native int MGRestAddPersonalTemplateReq(StringBuffer reqPara,int hid);
    public static native int MGRestGetMeetingDeadLineReq();
    public static native int MGRestGetMeetingDeadLineReq(int hid);

	/**
	 * Empty entry point: running the class does nothing and calls no native method.
	 */
	public static void main(String[] args) {
	}
}
