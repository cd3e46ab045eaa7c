package com.dallalix.truetouch.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcNotificationManagerV4;
import com.pc.utils.android.sys.TerminalConstants;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.imgs.ImageUtil;

public class TTNotificationsManager {

    /**
     * 重置所有通知栏计数
     * @param context Context
     */
    public synchronized static void resetNotivications(Context context) {
        // A null context leaves every stored count unchanged.
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(
                TruetouchApplication.getApplication().getMoid(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        EmNotifyType[] list = EmNotifyType.values();
        for (EmNotifyType t : list) {
            // Only types that already have a stored count are zeroed. Types never counted stay
            // absent, and getNotificationNum reads them as 0 anyway.
            if (sp.contains(t.toString())) {
                editor.putInt(t.toString(), 0);
            }
        }
        // commit() writes synchronously, so the zeroed counts are on disk before the method
        // returns.
        editor.commit();
    }

    /**
     * 更新通知栏数据
     * @param context Context
     * @param type 通知类型
     * @param num 更新数量 num 以当前通知栏数据为基准！
     * @param isReset true:直接设为num false:累加num
     * @return
     */
    public synchronized static int updateNotificationNum(Context context, final EmNotifyType type, int num,
            boolean isReset) {
        int newNum = 0;
        if (context == null || type == null)
            return newNum;
        SharedPreferences sp = context.getSharedPreferences(
                TruetouchApplication.getApplication().getMoid(), Context.MODE_PRIVATE);
        if (!isReset) {
            int curr = sp.getInt(type.toString(), 0);
            // A stored negative value counts as 0 before num is added.
            if (curr < 0) {
                curr = 0;
            }
            num += curr;
        }
        // The stored count never goes below 0. For example, stored 3 with num -5 gives -2, which
        // is saved as 0. A sum that overflows int wraps negative and is also saved as 0.
        if (num < 0) {
            newNum = 0;
        } else {
            newNum = num;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(type.toString(), newNum);
        editor.commit();
        return newNum;
    }

    /**
     * 获取通知栏数据
     * @param context Context
     * @param type EmNotificationType|null
     * @return
     */
    public static int getNotificationNum(Context context, final EmNotifyType... type) {
        int newNum = 0;
        if (context == null || type == null || type.length == 0)
            return newNum;
        SharedPreferences sp = context.getSharedPreferences(
                TruetouchApplication.getApplication().getMoid(), Context.MODE_PRIVATE);
        for (EmNotifyType eNotificationType : type) {
            if (eNotificationType != null) {
                newNum += sp.getInt(eNotificationType.toString(), 0);
            }
        }
        return newNum;
    }

    /**
     * 通知栏大图标
     * @param context
     * @return
     */
    public static Bitmap getNotificationLauncherIoc(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    /**
     * 通知栏小图标资源
     * @return
     */
    public static int getNotificationIconResId() {
        return R.drawable.ic_launcher_25;
    }

    /**
     * 通知栏小图标
     * @param context
     * @return
     */
    public static Bitmap getNotificationIcon(Context context) {
        Drawable drawable = context.getResources().getDrawable(TTNotificationsManager.getNotificationIconResId());
        return ImageUtil.drawableToBitmap(drawable);
    }

    /**
     * 视频会议通知图标
     * @param context
     * @return
     */
    public static Bitmap getNotificationIconResId4VConf(Context context) {
        int vconIconResId = R.drawable.vconf_notification;
        // This one device model gets the smaller vconf icon; every other device gets the default.
        if (TerminalConstants.isTerminal("HUAWEI C8825D")) {
            vconIconResId = R.drawable.vconf_notification_25;
        }
        return BitmapFactory.decodeResource(context.getResources(), vconIconResId);
    }

    /**
     * 清除所有的通知
     * @param context
     */
    public static void cancelAll(Context context) {
        // Cancels every notification this app has posted. The stored counts are left as they are.
        if (context != null) {
            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.cancelAll();
        }
    }

    public static void notificationChat(Context context, int noticeNum, String talkerJid, String talkerName) {
        notificationChat(context, noticeNum, talkerJid, talkerName, false, false);
    }

    /**
     * 通知栏提醒--即时聊天
     * 
     * @param context
     */
    public static void notificationChat(Context context, int noticeNum, String talkerJid, String talkerName,
            boolean muteModle,boolean banShakeModle) {
        // A zero delta does nothing at all: the count is unchanged and nothing is cancelled. A
        // negative delta lowers the count.
        if (noticeNum != 0) {

            if (context == null) {
                context = TruetouchGlobal.getContext();
            }

            noticeNum = updateNotificationNum(context, EmNotifyType.chat, noticeNum, false);

            // Once the chat count reaches 0, the single chat notification is removed instead of
            // being reposted.
            if (noticeNum <= 0) {

                cancelNotification(context, null, EmNotifyType.chat.getType());

            } else {

                ConfigInformation configInformation = new ConfigInformation();
                // Mute and no-shake requests override the user's settings. The settings are read
                // only when not overridden.
                boolean isVoiceNotify = muteModle ? false : configInformation.isVoiceNotify(true);
                boolean isShakeNotify = banShakeModle ? false : configInformation.isShakeNotify(true);

                String contentText = context.getString(R.string.contentText_news_arg1, noticeNum);
                String tickerText = context.getString(R.string.tickerText_news);
                String contentTitle = context.getString(R.string.contentTitle_app);

                // Sound and vibration are always suppressed while a CS video conference is
                // running.
                if(isVoiceNotify && VConferenceManager.isCSVConf()){
                    isVoiceNotify = false;
                }
                if(isShakeNotify && VConferenceManager.isCSVConf()){
                    isShakeNotify = false;
                }

                Intent intent = new Intent();
                intent.putExtra("jid", talkerJid);
                intent.putExtra("name", talkerName);
                intent.putExtra("type", EmNotifyType.chat.getType());
                intent.setClass(context, TrueTouchService.class);
                // The request code and the notification id are both the chat type. All chats
                // therefore share one notification and one PendingIntent, and FLAG_UPDATE_CURRENT
                // makes a tap carry the most recent talker's jid and name.
                PendingIntent pendingIntent = PendingIntent.getService(context, EmNotifyType.chat.getType(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);

                PcNotificationManagerV4.notification(context, getNotificationLauncherIoc(context),
                        getNotificationIconResId(), tickerText, contentTitle, contentText, "", pendingIntent, true,
                        true, isVoiceNotify, R.raw.sms, isShakeNotify, null, EmNotifyType.chat.getType());
            }
        }
    }

    /**
     * 通知栏提醒--vconf未接来电
     */
    public static void notificationVConferenceUnread() {
        Context context = TruetouchGlobal.getContext();
        ConfigInformation configInformation = new ConfigInformation();
        boolean isVoiceNotify = configInformation.isVoiceNotify(true);
        boolean isShakeNotify = configInformation.isShakeNotify(true);
        String tickerText = context.getString(R.string.tickerText_call);
        String contentTitle = context.getString(R.string.contentTitle_app);
        String contentText = context.getString(R.string.vconf_response_unread);

        EmNotifyType vconfResponseUnread = EmNotifyType.vconfResponseUnread;
        // H323 login uses its own type, so its unread-call count, PendingIntent and notification
        // id stay separate from the default one.
        if (TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323) {
            vconfResponseUnread = EmNotifyType.vconfResponseUnreadH323;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", vconfResponseUnread.getType());
        intent.setClass(context, TrueTouchService.class);

        // The unread count goes up by 1 on every call. The posted text is a fixed string and does
        // not show this count.
        updateNotificationNum(context, vconfResponseUnread, 1, false);

        PendingIntent pendingIntent = PendingIntent.getService(context, vconfResponseUnread.getType(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PcNotificationManagerV4.notification(context, getNotificationIconResId4VConf(context),
                getNotificationIconResId(), tickerText, contentTitle, contentText, "", pendingIntent, true, true,
                isVoiceNotify, R.raw.sms, isShakeNotify, null, vconfResponseUnread.getType());

    }

    /**
     * 通知栏提醒--视频会议来电
     */
    public static void notificationVConference() {
        Context context = TruetouchGlobal.getContext();
        ConfigInformation configInformation = new ConfigInformation();
        boolean isVoiceNotify = configInformation.isVoiceNotify(true);
        boolean isShakeNotify = configInformation.isShakeNotify(true);

        // The incoming-conference notice is posted only when the screen is locked or the app is in
        // the background. Otherwise the method does nothing.
        if (TerminalUtils.isScreenLocked(context) || !TerminalUtils.appIsForeground(context)) {// 锁屏或处于后台时才提醒


            String tickerText = context.getString(R.string.tickerText_call);
            String contentTitle = context.getString(R.string.contentTitle_app);
            String contentText = context.getString(R.string.vconf_response);

            int type = EmNotifyType.vconfConvene.getType();
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("name", contentTitle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, TrueTouchService.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, type,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            PcNotificationManagerV4.notification(context, getNotificationLauncherIoc(context),
                    getNotificationIconResId(), tickerText, contentTitle, contentText, "", pendingIntent, true, true,
                    isVoiceNotify, R.raw.sms, isShakeNotify, null, type);

        }
    }


    /**
     * 
     * @param context Context
     * @param tickerText 顶部显示文本
     * @param content 底部显示文本
     * @param type 
     */
    public static void notificationVideoAndAudio(Context context, String tickerText, String content, EmNotifyType type) {
        // Guards by type: vconfVideoAudio posts only during a CS conference, and vconfResponse
        // only while an incoming call is in progress. Any other type always posts.
        if (type == EmNotifyType.vconfVideoAudio) {
            if (!VConferenceManager.isCSVConf()) {
                return;
            }
        } else if (type == EmNotifyType.vconfResponse) {
            if (VConferenceManager.currTMtCallLinkSate == null
                    || !VConferenceManager.currTMtCallLinkSate.isCallIncoming()) {
                return;
            }
        } else if (type == EmNotifyType.vconfConvene) {
        }

        String contentTitle = context.getString(R.string.contentTitle_app);
        String contentText = content;

        Intent intent = new Intent();
        intent.putExtra("type", type.getType());
        intent.putExtra("name", contentTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, TrueTouchService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, type.getType(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Posted with sound and vibration both off, whatever the user's settings are.
        PcNotificationManagerV4.notification(context, getNotificationLauncherIoc(context),
                getNotificationIconResId(), tickerText, contentTitle, contentText, "", pendingIntent, false, true,
                false, R.raw.sms, false, null, type.getType());

    }

    /**
     * Same notice as notificationVideoAndAudio but with no state guard, so it always posts for the
     * given type.
     */
    public static void notificationVrs(Context context, String tickerText, String content, EmNotifyType type) {

        String contentTitle = context.getString(R.string.contentTitle_app);
        String contentText = content;

        Intent intent = new Intent();
        intent.putExtra("type", type.getType());
        intent.putExtra("name", contentTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, TrueTouchService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, type.getType(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PcNotificationManagerV4.notification(context, getNotificationLauncherIoc(context),
                getNotificationIconResId(), tickerText, contentTitle, contentText, "", pendingIntent, false, true,
                false, R.raw.sms, false, null, type.getType());
    }

    /**
     * 通知栏提醒--时间表/会议通知
     */
    public static void notifyMeeting(boolean isCreateMeeting, int moteId,boolean resetNotifyNum,int timerCount) {
        notifyMeeting(isCreateMeeting, moteId, resetNotifyNum, timerCount, false, false);
    }

    /**
     * 通知栏提醒--时间表/会议通知
     */
    public static void notifyMeeting(boolean isCreateMeeting, int moteId,boolean resetNotifyNum,int timerCount, boolean isMuteModle, boolean isBanShakeModle) {
        // Nothing happens unless a reset is requested or the delta is non-zero. A reset with
        // timerCount 0 sets that counter to 0.
        if (resetNotifyNum || timerCount != 0) {
            Context context = TruetouchApplication.getContext();
            if (context != null) {
                // Two counters feed one notification. Created meetings use meetingUnconfirmNum,
                // others use meeting, and the displayed number is the sum of both.
                EmNotifyType type = isCreateMeeting ? EmNotifyType.meetingUnconfirmNum : EmNotifyType.meeting;
                if(resetNotifyNum){
                    updateNotificationNum(context, type, timerCount, true);
                    // After a reset, the total is re-read from both counters.
                    timerCount = getNotificationNum(context, EmNotifyType.meeting, EmNotifyType.meetingUnconfirmNum);
                }else{
                    //刷新新增的
                    timerCount = updateNotificationNum(context, type, timerCount, false);
                    //刷新未新增的，并合并到当前新增的
                    if(isCreateMeeting){
                        // Example: meeting=2, unconfirm=1, create with delta 3 gives unconfirm=4,
                        // and the shown total is 4+2=6.
                        timerCount += getNotificationNum(context, EmNotifyType.meeting);
                    }else{
                        timerCount += getNotificationNum(context, EmNotifyType.meetingUnconfirmNum);
                    }
                }

                if (timerCount <= 0) {
                    // The id matches the one used when posting below, so this clears the combined
                    // meeting notification.
                    cancelNotification(context, null, EmNotifyType.meeting.getType());
                } else {
                    ConfigInformation configInformation = new ConfigInformation();
                    boolean isVoiceNotify = isMuteModle ? false : configInformation.isVoiceNotify(true);
                    boolean isShakeNotify = isBanShakeModle ? false : configInformation.isShakeNotify(true);

                    String contentTitle = context.getString(R.string.contentTitle_app);
                    String tickerText = context.getString(R.string.tickerText_meeting);
                    String contentText = context.getString(R.string.contentText_meetingagenda_arg1, timerCount);

                    if(isVoiceNotify && VConferenceManager.isCSVConf()){
                        isVoiceNotify = false;
                    }
                    if(isShakeNotify && VConferenceManager.isCSVConf()){
                        isShakeNotify = false;
                    }


                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("jid", moteId + "");
                    intent.putExtra("type", type.getType());
                    intent.setClass(context, TrueTouchService.class);
                    // The request code is the counter type while the notification id is always
                    // meeting. The two counters therefore keep separate PendingIntents, and the
                    // last one posted decides where a tap goes.
                    PendingIntent pendingIntent =  PendingIntent.getService(context, type.getType(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    PcNotificationManagerV4.notification(context, getNotificationLauncherIoc(context), getNotificationIconResId(), tickerText, contentTitle,
                            contentText, "", pendingIntent, true, true, isVoiceNotify, R.raw.sms,
                            isShakeNotify, null, EmNotifyType.meeting.getType());
                }
            }
        }
    }

    /**
     * 震动提醒，2秒内最多一次
     * @param context
     */
    public static void vibrateInfo(final Context context){
        // The shared timestamp is updated even when vibration is turned off, so any call restarts
        // the 2-second window.
        if((System.currentTimeMillis() - PcNotificationManagerV4.mPreNotifiTimeMillis) >= 2000){
            PcNotificationManagerV4.mPreNotifiTimeMillis = System.currentTimeMillis();
            ConfigInformation configInformation = new ConfigInformation();
            if(configInformation.isShakeNotify(true)){
                PcNotificationManagerV4.vibrate(context, 500);
            }
        }
    }

    /**
     * 清除通知栏的某个提醒
     * 
     * @param context
     * @param tag
     *            通知tag标签
     * @param id
     *            通知id
     */
    public static void cancelNotification(Context context, String tag, int id) {
        PcNotificationManagerV4.cancelNotification(context, tag, id);
    }

    /**
     * 清除通知栏
     */
    public static void cancelAllNotification(Context context) {
        PcNotificationManagerV4.cancelAllNotification(context);
    }

}
