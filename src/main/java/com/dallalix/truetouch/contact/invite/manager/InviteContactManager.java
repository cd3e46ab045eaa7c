/*
 * Starts the general contact-invite screen and decodes its launch arguments. Three Activity-based
 * overloads fill in defaults and forward to the full Context version. That version packs every
 * option into an InviteExtras, serializes it with Gson under the bundle key "extraKey" and
 * launches InviteContactUI, either for a result or not. fromJsonInviteExtras parses that JSON back
 * on the receiving side.
 */
package com.dallalix.truetouch.contact.invite.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.contact.invite.bundle.InviteExtras;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteContactManager {

    public static final String INVITE_EXTRAS = "InviteContacts";

    /**
     * Differs from the H323 picker's 278, so the two results can be told apart.
     */
    public static final int INVITECONTACT_REQUSTCODE = 277;

    /**
     * 启动联系人选择页面
     * @param context 启动方对象
     * @param type 发起方会场类型
     * @param filterMoids 需要过滤的联系人Moid
     * @param hasJoinedMoids 已加入联系人Moid
     * @param isSearch 是否搜索组织架构
     * @param requestCode 小于0时不等待返回结果
     */
    public static void inviteContact(Activity context, EmInviteType type, String extraKey, ArrayList<String> filterMoids, List<Integer> filterState, List<String> hasJoinedMoids, boolean isSearch, int requestCode) {
        // Adds the defaults filterPhone = true and isSelectPhone = false. The ArrayList parameter
        // is passed on as a plain List.
        inviteContact(context, type, extraKey, filterMoids, filterState, hasJoinedMoids, isSearch, true, false, requestCode);
    }

    /**
     * Same defaults as above, with no joined-contact list (null).
     */
    public static void inviteContact(Activity context, EmInviteType type, String extraKey, List<String> filterMoids, List<Integer> filterState, boolean isSearch, int requestCode) {
        inviteContact(context, type, extraKey, filterMoids, filterState, null, isSearch, true, false, requestCode);
    }

    /**
     * The shortest form passes null for both filterState and hasJoinedMoids, so the picker gets no
     * state or joined filters.
     */
    public static void inviteContact(Activity context, EmInviteType type, String extraKey, List<String> filterMoids, boolean isSearch, int requestCode) {
        inviteContact(context, type, extraKey, filterMoids, null, null, isSearch, true, false, requestCode);
    }

    /**
     * 启动联系人选择页面，参数以InviteExtras的Gson字符串放入"extraKey"
     * @param context 启动方对象，为空时使用当前Activity
     * @param type 发起方会场类型
     * @param filterMoids 需要过滤的联系人Moid
     * @param hasJoinedMoids 已加入联系人Moid
     * @param isSearch 是否搜索组织架构
     * @param filterPhone true:过滤手机号联系人 false:不过滤
     * @param isSelectPhone true：可选择手机号联系人 false：不可选择
     * @param requestCode 小于0时不等待返回结果
     */
    public static void inviteContact(Context context, EmInviteType type, String extraKey, List<String> filterMoids, List<Integer> filterState, List<String> hasJoinedMoids, boolean isSearch, boolean filterPhone, boolean isSelectPhone, int requestCode) {
        // Falls back to the activity AppGlobal reports as current, so callers outside an Activity
        // can pass null.
        if (context == null) {
            context = AppGlobal.getCurrActivity();
        }

        Intent inviteContactUIIntent = new Intent(context, InviteContactUI.class);
        InviteExtras extras = new InviteExtras();
        extras.setType(type);
        extras.setExtraKey(extraKey);
        extras.setFilterMoids(filterMoids);
        extras.setFilterState(filterState);

        // Null is stored as-is when the shorter overloads are used.
        extras.setHasJoindedMoids(hasJoinedMoids);
        extras.setSearch4Organization(isSearch);
        // In the signature, filterPhone comes before isSelectPhone, and both are booleans.
        // Swapping them in a positional call compiles but reverses the phone filtering and
        // selection.
        extras.setInvitePhone(isSelectPhone);
        extras.setFilterPhone(filterPhone);

        Bundle bundle = new Bundle();
        // The JSON goes under "extraKey" rather than INVITE_EXTRAS. The receiver must read that
        // key and pass the string to fromJsonInviteExtras.
        bundle.putString("extraKey", new Gson().toJson(extras));
        inviteContactUIIntent.putExtras(bundle);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Any non-negative code, such as 277, waits for a result. A negative code starts the
            // screen without one.
            if (requestCode >= 0) {
                activity.startActivityForResult(inviteContactUIIntent, requestCode);
            } else {
                activity.startActivity(inviteContactUIIntent);
            }
        } else {
            // Outside an Activity a new task is required, and no result is returned whatever
            // requestCode is.
            inviteContactUIIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(inviteContactUIIntent);
        }

    }

    /**
     * 解析InviteExtras启动参数
     *
     * @param extrasGson 请求携带的类型Gson字符串
     */
    public static InviteExtras fromJsonInviteExtras(String extrasGson) {
        // Null or empty input yields null instead of a Gson parse.
        if (StringUtils.isNull(extrasGson)) {
            return null;
        }

        return new Gson().fromJson(extrasGson, new TypeToken<InviteExtras>() {
        }.getType());
    }
}
