/*
 * Starts the H323 contact-invite screen and decodes its launch arguments. inviteContact packs the
 * call type, extra key and E164 filter list into an InviteExtrasH323, turns it into JSON with Gson
 * and stores it in the Intent bundle under "extraKey" before launching InviteContactH323UI.
 * fromJsonInviteExtras reverses that JSON, so both sides depend on the same key and field layout.
 */
package com.dallalix.truetouch.contact.invite.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.contact.invite.bundle.InviteExtrasH323;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.controller.InviteContactH323UI;
import com.pc.utils.StringUtils;

import java.util.List;

public class InviteContactH323Manager {

    /**
     * This is not the bundle key inviteContact writes; the arguments go under "extraKey".
     */
    public static final String INVITE_EXTRAS = "InviteContactsH323";

    /**
     * Differs from the 277 used by InviteContactManager, so a result handler can tell the two
     * pickers apart.
     */
    public static final int INVITECONTACT_REQUSTCODE = 278;

    /**
     * 启动联系人选择页面
     *
     * @param context 启动方对象，为空时使用当前Activity
     * @param type    发起方会场类型
     * @param extraKey 附加关键字
     * @param filterE164s 需要过滤的联系人E164
     *
     * @param requestCode 小于0时不等待返回结果
     */
    public static void inviteContact(Context context, EmInviteType type, String extraKey, List<String> filterE164s, int requestCode) {
        if (context == null) {
            context = AppGlobal.getCurrActivity();
        }

        Intent inviteContactUIIntent = new Intent(context, InviteContactH323UI.class);
        InviteExtrasH323 extrasH323 = new InviteExtrasH323();
        extrasH323.setType(type);
        extrasH323.setExtraKey(extraKey);
        extrasH323.setFilterE164s(filterE164s);

        Bundle bundle = new Bundle();
        bundle.putString("extraKey", new Gson().toJson(extrasH323));
        inviteContactUIIntent.putExtras(bundle);

        // Only an Activity can receive a result. For example, 278 starts for a result and -1
        // starts plainly.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (requestCode >= 0) {
                activity.startActivityForResult(inviteContactUIIntent, requestCode);
            } else {
                activity.startActivity(inviteContactUIIntent);
            }
        } else {
            // A non-Activity context needs a new task to start an activity. No result comes back
            // here, even when requestCode is non-negative.
            inviteContactUIIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(inviteContactUIIntent);
        }

    }

    /**
     * 解析InviteExtrasH323启动参数
     *
     * @param extrasGson 请求携带的类型Gson字符串
     */
    public static InviteExtrasH323 fromJsonInviteExtras(String extrasGson) {
        // A null or empty string returns null without calling Gson, so callers must null-check.
        if (StringUtils.isNull(extrasGson)) {
            return null;
        }

        return new Gson().fromJson(extrasGson, new TypeToken<InviteExtrasH323>() {
        }.getType());
    }
}
