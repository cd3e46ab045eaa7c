/*
 * Static helpers that turn contact, account, portrait and monitoring requests into calls on
 * RmtContactCtrl and return its int result, which the doc comments describe as failure at or below
 * zero and success above it. Most methods fill a bean, serialize it to JSON with Gson and wrap the
 * text in a StringBuffer. The four account-update methods instead assemble an org.json object from
 * the supplied field plus values held in ClientAccountInformation and the platform API config.
 * User lookups go out in batches of at most MaxUserNumOnceQuery names and are skipped unless
 * LoginPlatformStateManager reports a successful platform login. The class holds no mutable state,
 * and debug logging only happens while PcLog.isPrint is set.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.RmtContactCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMTAccountManagerSystem;
import com.dallalix.kdv.mt.mtapi.bean.TMTConditionQuery;
import com.dallalix.kdv.mt.mtapi.bean.TMTModifyPortrait;
import com.dallalix.kdv.mt.mtapi.bean.TMTQueryUser;
import com.dallalix.kdv.mt.mtapi.bean.TMTUserListByStr;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class RmtContactLibCtrl {
    /**
     * Upper bound of user numbers per QueryUserInfoReq call; it sets the batch size for both
     * list-based lookups and is the size limit queryUserInfos accepts.
     */
    private final static int MaxUserNumOnceQuery = 5;

    /**
     * 获取版本号
     * @return <=0:失败    >0:成功
     */
    public static int getDepartmentVersionReq() {
        // Pure pass-through with no argument checking; the returned int is whatever the lower
        // layer returns.
        return RmtContactCtrl.GetDepartmentVersionReq();
    }

    /**
     * 获得公司组织架构和所有人员信息请求 , 数据是json
     * @return <=0:失败    >0:成功
     */
    public static int getDepartmentAllReq() {
        // Logging is gated on PcLog.isPrint so that release builds skip the string work; the
        // request itself is sent either way.
        if (PcLog.isPrint)
            Log.w("Test", "获得公司组织架构和所有人员信息请求");
        return RmtContactCtrl.GetDepartmentAllReq();
    }

    /**
     * 获得公司组织架构请求 ,数据是json
     * @return <=0:失败    >0:成功
     */
    public static int getDepartmentCompanyReq() {
        return RmtContactCtrl.GetDepartmentCompanyReq();
    }

    /**
     * 获得公司组织架构某部门下的人员信息请求 ,数据是json
     * @param nDepartmentID 部门ID
     * @return <=0:失败    >0:成功
     */
    public static int getDepartmentUserReq(int nDepartmentID) {
        // The department id is forwarded unchanged and is not range-checked here.
        return RmtContactCtrl.GetDepartmentUserReq(nDepartmentID);
    }

    /**
     * 根据用户信息查询用户请求信息请求
     * @param likeStr
     * @param startRow
     * @return <=0:失败    >0:成功
     */
    public static int conditionQueryReq(String likeStr, int startRow) {
        // A null keyword becomes a single space, not an empty string, so the serialized query
        // always carries a non-empty achE164 value.
        likeStr = likeStr == null ? " " : likeStr;
        TMTConditionQuery conditionQuery = new TMTConditionQuery();
        conditionQuery.achE164 = likeStr;
        conditionQuery.dwStartRow = startRow;
        if (PcLog.isPrint)
            Log.e("Test", "conditionQueryReq : " + new Gson().toJson(conditionQuery));
        // dwPageSize is not set here, so the page size sent is whatever value the
        // TMTConditionQuery bean starts with; use conditionQueryReqPageSize to choose it.
        return RmtContactCtrl.ConditionQueryReq(new StringBuffer(new Gson().toJson(conditionQuery)));
    }


    /**
     * 根据用户信息查询用户请求信息请求
     * @param likeStr
     * @param startRow
     * @param dwPageSize 查询个数
     * @return <=0:失败    >0:成功
     */
    public static int conditionQueryReqPageSize(String likeStr, int startRow, int dwPageSize) {
        likeStr = likeStr == null ? " " : likeStr;
        TMTConditionQuery conditionQuery = new TMTConditionQuery();
        conditionQuery.achE164 = likeStr;
        conditionQuery.dwStartRow = startRow;
        // Same as conditionQueryReq apart from this explicit page size, which is passed unchecked,
        // so zero or negative values reach the lower layer as they are.
        conditionQuery.dwPageSize = dwPageSize;
        if (PcLog.isPrint)
            Log.w("Test", "conditionQueryReqPageSize: " + new Gson().toJson(conditionQuery));
        return RmtContactCtrl.ConditionQueryReq(new StringBuffer(new Gson().toJson(conditionQuery)));
    }

    /**
     * 根据用户名集合查询用户信息请求(在新线程中分批发送)
     * @param userNos
     */
    public static void queryUserInfoReqFromThread(final List<String> userNos) {
        // Returns silently, starting no thread, when the list is null or empty or the platform
        // login has not succeeded.
        if (userNos == null || userNos.isEmpty() || !LoginPlatformStateManager.isPlatStateSuccessed())
            return;
        // The names are copied into a new list before the thread starts, so later changes to the
        // caller's list do not affect the batches being sent.
        List<String> users = new ArrayList<String>();
        users.addAll(userNos);
        final int userNosSize = users.size();
        // Each call starts its own thread; the method returns at once and the results of
        // QueryUserInfoReq are discarded.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Five or fewer names go out as one request whose dwUserNum equals the array
                // length.
                if (userNosSize <= MaxUserNumOnceQuery) { //人员个数少于或等于5人，一步查询
                    TMTQueryUser queryUser = new TMTQueryUser();
                    queryUser.aachUserNo = users.toArray(new String[0]);
                    if (queryUser.aachUserNo == null) {
                        queryUser.dwUserNum = 0;
                    } else {
                        queryUser.dwUserNum = queryUser.aachUserNo.length;
                    }
                    if (PcLog.isPrint)
                        Log.e("Test", "批量请求用户信息 QueryUserInfoReq : " + new Gson().toJson(queryUser));
                    RmtContactCtrl.QueryUserInfoReq(new StringBuffer(new Gson().toJson(queryUser)));
                } else { //人员个数大于5人，分批次调用查询
                    //每次查询最多5人
                    int pageSize = MaxUserNumOnceQuery;
                    //总页数
                    int pageNumber = userNosSize / pageSize;
                    // Ceiling division: for 12 names, 12 / 5 = 2 and 12 % 5 = 2 > 0, so pageNumber
                    // becomes 3.
                    if (userNosSize % pageSize > 0) {
                        pageNumber += 1;
                    }
                    //开始第几页
                    for (int pageNo = 0; pageNo < pageNumber; pageNo++) {
                        int fromIndex = pageNo * pageSize;
                        // toIndex is clamped to the list size, so for 12 names the batches are
                        // [0,5), [5,10) and [10,12), giving 5, 5 and 2 names.
                        int toIndex = (pageNo + 1) * pageSize;
                        if (toIndex > userNosSize) {
                            toIndex = userNosSize;
                        }
                        // subList is a view over the thread's private copy, which nothing else
                        // modifies while the loop runs.
                        List<String> subNos = users.subList(fromIndex, toIndex);
                        if (subNos != null && !subNos.isEmpty()) {
                            TMTQueryUser queryUser = new TMTQueryUser();
                            queryUser.aachUserNo = subNos.toArray(new String[0]);
                            if (queryUser.aachUserNo == null) {
                                queryUser.dwUserNum = 0;
                            } else {
                                queryUser.dwUserNum = queryUser.aachUserNo.length;
                            }
                            if (PcLog.isPrint)
                                Log.e("Test", "批量请求用户信息 QueryUserInfoReq : " + new Gson().toJson(queryUser));
                            RmtContactCtrl.QueryUserInfoReq(new StringBuffer(new Gson().toJson(queryUser)));
                            // Pauses between batches only; after the last batch the thread ends
                            // without sleeping.
                            if (pageNo != pageNumber - 1) {
                                try {
                                    // Only the gap after the eleventh batch (pageNo 10) is 500 ms;
                                    // every other gap, earlier or later, is 200 ms. For 60 names
                                    // (12 batches) the total waiting is 10 × 200 + 500 = 2500 ms.
                                    if (pageNo == 10) {//第11页之后等待更久
                                        Thread.sleep(500L);
                                    } else {
                                        Thread.sleep(200L);
                                    }
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * Synchronous batching on the caller's thread: the same five-name batches as
     * queryUserInfoReqFromThread, but sent back to back with no pause in between.
     */
    public static void queryUserInfoReq(List<String> userNos) {
        if (userNos == null || userNos.isEmpty() || !LoginPlatformStateManager.isPlatStateSuccessed())
            return;
        if (userNos == null || userNos.isEmpty()) return;

        // pageNumber below is computed for every call but is read only in the batching branch.
        final int userNosSize = userNos.size();

        //单次查询5人
        int pageSize = MaxUserNumOnceQuery;
        //总页数
        int pageNumber = userNosSize / pageSize;
        if (userNosSize % pageSize > 0) {
            pageNumber += 1;
        }


        // For five or fewer names the whole list goes out at once; for example, 3 names produce
        // one request with dwUserNum 3.
        if (userNosSize <= MaxUserNumOnceQuery) { //人员个数少于或等于5人，一步查询
            TMTQueryUser queryUser = new TMTQueryUser();
            queryUser.aachUserNo = userNos.toArray(new String[0]);
            if (queryUser.aachUserNo == null) {
                queryUser.dwUserNum = 0;
            } else {
                queryUser.dwUserNum = queryUser.aachUserNo.length;
            }
            if (PcLog.isPrint)
                Log.e("Test", "批量请求用户信息 QueryUserInfoReq : " + new Gson().toJson(queryUser));
            RmtContactCtrl.QueryUserInfoReq(new StringBuffer(new Gson().toJson(queryUser)));
        } else { //人员个数大于5人，分批次调用查询
            //开始第几页
            for (int pageNo = 0; pageNo < pageNumber; pageNo++) {
                int fromIndex = pageNo * pageSize;
                int toIndex = (pageNo + 1) * pageSize;
                if (toIndex > userNosSize) {
                    toIndex = userNosSize;
                }
                // These batches are subList views straight over the caller's list, not a copy, so
                // they read the caller's current contents.
                List<String> subNos = userNos.subList(fromIndex, toIndex);
                if (subNos != null && !subNos.isEmpty()) {
                    TMTQueryUser queryUser = new TMTQueryUser();
                    queryUser.aachUserNo = subNos.toArray(new String[0]);
                    if (queryUser.aachUserNo == null) {
                        queryUser.dwUserNum = 0;
                    } else {
                        queryUser.dwUserNum = queryUser.aachUserNo.length;
                    }
                    if (PcLog.isPrint)
                        Log.e("Test", "批量请求用户信息 QueryUserInfoReq : " + new Gson().toJson(queryUser));
                    RmtContactCtrl.QueryUserInfoReq(new StringBuffer(new Gson().toJson(queryUser)));
                }
            }
        }
    }

    /**
     * 根据用户名查询用户信息请求
     * @param userNo
     */
    public static void queryUserInfoReq(String userNo) {
        // Wraps the single number in a one-element list; the delegate checks the login state again
        // and sends one request of one user.
        if (!LoginPlatformStateManager.isPlatStateSuccessed())
            return;
        List<String> userNos = new ArrayList<String>();
        userNos.add(userNo);
        queryUserInfoReq(userNos);
    }

    /**
     * 查询人员信息(批量，最多5人)
     * @param userIds
     */
    public static void queryUserInfos(HashSet<String> userIds) {
        // A null, empty or over-sized set is ignored without sending anything, so 6 or more ids
        // produce no request at all; this method does not check the login state.
        if (userIds == null || userIds.isEmpty() || userIds.size() > MaxUserNumOnceQuery) return;
        TMTQueryUser queryUser = new TMTQueryUser();
        // The array order follows the HashSet's iteration order, not the order in which the ids
        // were added.
        queryUser.aachUserNo = userIds.toArray(new String[0]);
        queryUser.dwUserNum = userIds.size();
        RmtContactCtrl.QueryUserInfoReq(new StringBuffer(new Gson().toJson(queryUser)));
    }

    /**
     * 设置头像保存路径
     * @param strbufPath 设置保存头像的路径
     * @return -1:路径为空, 否则为底层返回值
     */
    public static int setPortraitPathCmd(String strbufPath) {
        // A null or empty path returns -1 without calling the lower layer; any other value is the
        // lower layer's own result.
        if (strbufPath == null || strbufPath.length() == 0) {
            return -1;
        }
        if (PcLog.isPrint)
            Log.e("Test", "设置保存头像的路径 SetPortraitPathCmd: " + strbufPath);
        return RmtContactCtrl.SetPortraitPathCmd(new StringBuffer(strbufPath));
    }

    /**
     * 修改用户头像请求
     * @param w
     * @param h
     * @param length
     * @param filepath
     * @return
     */
    public static int motifyUserPortraitReq(int w, int h, int length, String filepath) {
        // Width, height, byte length and file path are copied into the bean unchecked; the bean
        // field keeps its spelling dwHeith.
        TMTModifyPortrait modifyPortrait = new TMTModifyPortrait();
        modifyPortrait.dwWidth = w;
        modifyPortrait.dwHeith = h;
        modifyPortrait.dwLen = length;
        modifyPortrait.achPath = filepath;
        if (PcLog.isPrint)
            Log.e("Test", "修改用户头像请求 MotifyUserPortraitReq: " + new Gson().toJson(modifyPortrait));
        return RmtContactCtrl.MotifyUserPortraitReq(new StringBuffer(new Gson().toJson(modifyPortrait)));
    }

    /**
     * 请求修改简介
     * @param strbufModifyBrief
     * @return
     */
    public static int updateUserBriefReq(String strbufModifyBrief) {
        // The string must not be null, since building a StringBuffer from null throws
        // NullPointerException; only the StringBuffer overload replaces null with an empty buffer.
        return updateUserBriefReq(new StringBuffer(strbufModifyBrief));
    }

    /**
     * 请求修改简介
     * @param strbufModifyBrief
     * @return
     */
    public static int updateUserBriefReq(StringBuffer strbufModifyBrief) {
        // A null buffer is replaced by an empty one so the lower layer always receives a non-null
        // argument.
        if (strbufModifyBrief == null)
            strbufModifyBrief = new StringBuffer();
        return RmtContactCtrl.UpdateUserBriefReq(strbufModifyBrief);
    }

    /**
     * 通过关键字获取用户列表
     * @param likeStr 关键字
     * @param startRow
     * @return
     */
    public static int getUserListByStrReq(String likeStr, int startRow) {
        // A null keyword becomes a single space, as in conditionQueryReq.
        likeStr = likeStr == null ? " " : likeStr;
        TMTUserListByStr byStr = new TMTUserListByStr();
        // Account data is read through a new ClientAccountInformation instance on each call;
        // achUserName is set only when the stored E164 is not null per StringUtils.isNull and
        // otherwise keeps the bean's starting value.
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        String e164 = clientAccountInformation.getE164();
        if (!StringUtils.isNull(e164))
            byStr.achUserName = e164;
        byStr.achStr = likeStr;
        byStr.dwStartRow = startRow;
        if (PcLog.isPrint)
            Log.w("Test", "getUserListByStrReq: " + new Gson().toJson(byStr));
        return RmtContactCtrl.GetUserListByStrReq(new StringBuffer(new Gson().toJson(byStr)));
    }

    /**
     * 通过关键字获取用户列表
     * @param likeStr 关键字
     * @param startRow
     * @param dwPageSize 查询个数
     * @return
     */
    public static int getUserListByStrReqPageSize(String likeStr, int startRow, int dwPageSize) {
        likeStr = likeStr == null ? " " : likeStr;
        TMTUserListByStr byStr = new TMTUserListByStr();
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        String e164 = clientAccountInformation.getE164();
        if (!StringUtils.isNull(e164))
            byStr.achUserName = e164;
        byStr.achStr = likeStr;
        byStr.dwStartRow = startRow;
        // Same as getUserListByStrReq apart from this explicit page size.
        byStr.dwPageSize = dwPageSize;
        if (PcLog.isPrint)
            Log.w("Test", "getUserListByStrReq: " + new Gson().toJson(byStr));
        return RmtContactCtrl.GetUserListByStrReq(new StringBuffer(new Gson().toJson(byStr)));
    }

    /**
     * 设置终端认证模式请求
     * @param strbufSetAuthMode
     * @return
     */
    public static int setAuthModeReq(String strbufSetAuthMode) {
        // The string must not be null, because the StringBuffer constructor throws on null before
        // the null check in the overload below is reached.
        return setAuthModeReq(new StringBuffer(strbufSetAuthMode));
    }

    /**
     * 设置终端认证模式请求
     * @param strbufSetAuthMode
     * @return
     */
    public static int setAuthModeReq(StringBuffer strbufSetAuthMode) {
        // A null buffer becomes an empty one, matching updateUserBriefReq.
        if (strbufSetAuthMode == null)
            strbufSetAuthMode = new StringBuffer();
        return RmtContactCtrl.SetAuthModeReq(strbufSetAuthMode);
    }

    /**
     * 获取公司人数
     * @return
     */
    public static int getCompanyEmployeeCountReq() {
        return RmtContactCtrl.GetCompanyEmployeeCountReq();
    }


    /**
     * 获取帐号信息
     * @return
     */
    public static int getAccountInfoReq(String account) {
        // Only the user name is filled in; every other field of the bean keeps its starting value.
        TMTAccountManagerSystem accountManagerSystem = new TMTAccountManagerSystem();
        accountManagerSystem.achusername = account;
        if (PcLog.isPrint)
            Log.e("Test", "getAccountInfoReq : " + new Gson().toJson(accountManagerSystem));
        return RmtContactCtrl.GetAccountInfoReq(new StringBuffer(new Gson().toJson(accountManagerSystem)));
    }

    /**
     * 修改账号详细信息请求
     * @param accountManagerSystem
     * @return
     */
    public static int updateAccountInfoReq(TMTAccountManagerSystem accountManagerSystem) {
        // A null argument is sent as a freshly built, default bean rather than being rejected.
        if (accountManagerSystem == null) {
            accountManagerSystem = new TMTAccountManagerSystem();
        }
        if (PcLog.isPrint)
            Log.e("Test", "修改账号详细信息请求 updateAccountInfoReq : " + new Gson().toJson(accountManagerSystem));
        return RmtContactCtrl.UpdateAccountInfoReq(new StringBuffer(new Gson().toJson(accountManagerSystem)));
    }

    /**
     * 修改账号分机号信息请求
     * @param e164
     * @param password
     * @param exnum
     * @param contextId
     * @return
     */
    public static int updateAccountInfoReqForExNum(String e164, String password, String exnum, int contextId) {
        // The update carries a whole account record: the new extension number comes from the
        // arguments and the other profile fields come from the locally stored
        // ClientAccountInformation. bIsAdding and dwBitMask are sent as empty strings.
        JSONObject jsonObj = new JSONObject();
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        try {
            jsonObj.put("achusername", e164);
            jsonObj.put("achpassword", password);
            jsonObj.put("achextNum", exnum);
            jsonObj.put("bIsAdding", "");
            jsonObj.put("dwBitMask", "");
            jsonObj.put("dwContextId", contextId);
            jsonObj.put("achmobileNum", clientAccountInformation.getMobileNum());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achbrief", clientAccountInformation.getBrief(""));
            jsonObj.put("achposition", "");
            jsonObj.put("achName", clientAccountInformation.getEntName());
            jsonObj.put("bMale", clientAccountInformation.getMale());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achEmail", clientAccountInformation.getMail());
            jsonObj.put("achposition", "");
            jsonObj.put("achAPIAddr", "");
            StringBuffer platformBuff = new StringBuffer();
            // GetMtPlatformApiCfg fills the buffer with JSON text, and its achDomain value
            // replaces the empty achAPIAddr set above.
            ConfigCtrl.GetMtPlatformApiCfg(platformBuff);
            jsonObj.put("achAPIAddr", new JSONObject(platformBuff.toString()).getString("achDomain"));
        } catch (Exception e) {

        }
        // The log line goes through maskPassword, so the password never reaches the log while
        // jsonObj keeps it for sending.
        if (PcLog.isPrint)
            Log.e("Test", "修改分机 UpdateAccountInfoReq : " + maskPassword(jsonObj));
        // Any exception while building is swallowed, so the request is still sent with only the
        // keys put before the failure; for example, if the platform config cannot be parsed,
        // achAPIAddr stays as the empty string.
        return RmtContactCtrl.UpdateAccountInfoReq(new StringBuffer(jsonObj.toString()));
    }

    /**
     * 修改账号手机号信息请求
     * @param e164
     * @param password
     * @param mobileNum
     * @param contextId
     * @return
     */
    public static int updateAccountInfoReqForMobilenum(String e164, String password, String mobileNum, int contextId) {
        // Same record as updateAccountInfoReqForExNum, but the mobile number comes from the
        // arguments and the extension number comes from stored account data.
        JSONObject jsonObj = new JSONObject();
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        try {
            jsonObj.put("achusername", e164);
            jsonObj.put("achpassword", password);
            jsonObj.put("achmobileNum", mobileNum);
            jsonObj.put("bIsAdding", "");
            jsonObj.put("dwBitMask", "");
            jsonObj.put("dwContextId", contextId);
            jsonObj.put("achextNum", clientAccountInformation.getExtNum());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achbrief", clientAccountInformation.getBrief(""));
            jsonObj.put("achextNum", clientAccountInformation.getExtNum());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achposition", "");
            jsonObj.put("achName", clientAccountInformation.getEntName());
            jsonObj.put("bMale", clientAccountInformation.getMale());
            jsonObj.put("achEmail", clientAccountInformation.getMail());
            jsonObj.put("achAPIAddr", "");
            StringBuffer platformBuff = new StringBuffer();
            ConfigCtrl.GetMtPlatformApiCfg(platformBuff);
            // The empty achAPIAddr set just above stays in place if reading the config or its
            // achDomain key throws.
            jsonObj.put("achAPIAddr", new JSONObject(platformBuff.toString()).getString("achDomain"));
        } catch (Exception e) {

        }
        if (PcLog.isPrint)
            Log.e("Test", "修改手机 UpdateAccountInfoReq : " + maskPassword(jsonObj));
        return RmtContactCtrl.UpdateAccountInfoReq(new StringBuffer(jsonObj.toString()));
    }

    /**
     * 修改账号签名信息请求
     * @param e164
     * @param password
     * @param brief
     * @param contextId
     * @return
     */
    public static int updateAccountInfoReqForBrief(String e164, String password, String brief, int contextId) {
        // Here the argument supplies the brief, and the mobile and extension numbers come from
        // stored account data.
        JSONObject jsonObj = new JSONObject();
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        try {
            jsonObj.put("achusername", e164);
            jsonObj.put("achpassword", password);
            jsonObj.put("achbrief", brief);
            jsonObj.put("bIsAdding", "");
            jsonObj.put("dwBitMask", "");
            jsonObj.put("dwContextId", contextId);
            jsonObj.put("achextNum", clientAccountInformation.getExtNum());
            jsonObj.put("achmobileNum", clientAccountInformation.getMobileNum());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achposition", "");
            jsonObj.put("achName", clientAccountInformation.getEntName());
            jsonObj.put("bMale", clientAccountInformation.getMale());
            jsonObj.put("achEmail", clientAccountInformation.getMail());
            jsonObj.put("achAPIAddr", "");
            StringBuffer platformBuff = new StringBuffer();
            ConfigCtrl.GetMtPlatformApiCfg(platformBuff);
            jsonObj.put("achAPIAddr", new JSONObject(platformBuff.toString()).getString("achDomain"));
        } catch (Exception e) {

        }
        if (PcLog.isPrint)
            Log.e("Test", "修改Brief UpdateAccountInfoReq : " + maskPassword(jsonObj));
        return RmtContactCtrl.UpdateAccountInfoReq(new StringBuffer(jsonObj.toString()));
    }

    /**
     * 修改账号昵称信息请求
     * @param e164
     * @param password
     * @param nick
     * @param contextId
     * @return
     */
    public static int updateAccountInfoReqForNick(String e164, String password, String nick, int contextId) {
        // Here the argument supplies achName, while the brief is read with getBrief() and no
        // default argument, unlike the other three account-update methods.
        JSONObject jsonObj = new JSONObject();
        ClientAccountInformation clientAccountInformation = new ClientAccountInformation();
        try {
            jsonObj.put("achName", nick);
            jsonObj.put("achusername", e164);
            jsonObj.put("achpassword", password);
            jsonObj.put("bIsAdding", "");
            jsonObj.put("dwBitMask", "");
            jsonObj.put("dwContextId", contextId);
            jsonObj.put("achextNum", clientAccountInformation.getExtNum());
            jsonObj.put("achbrief", clientAccountInformation.getBrief());
            jsonObj.put("achmobileNum", clientAccountInformation.getMobileNum());
            jsonObj.put("achseat", clientAccountInformation.getSeat());
            jsonObj.put("achposition", "");
            jsonObj.put("bMale", clientAccountInformation.getMale());
            jsonObj.put("achEmail", clientAccountInformation.getMail());
            jsonObj.put("achAPIAddr", "");
            StringBuffer platformBuff = new StringBuffer();
            ConfigCtrl.GetMtPlatformApiCfg(platformBuff);
            jsonObj.put("achAPIAddr", new JSONObject(platformBuff.toString()).getString("achDomain"));
        } catch (Exception e) {

        }
        if (PcLog.isPrint)
            Log.e("Test", "修改Nickname UpdateAccountInfoReq : " + maskPassword(jsonObj));
        // The account-update methods differ only in which field comes from the caller; each one
        // reports the lower layer's result for the finished JSON text.
        return RmtContactCtrl.UpdateAccountInfoReq(new StringBuffer(jsonObj.toString()));
    }

    /**
     * 日志用：返回密码被遮盖后的json文本
     */
    private static String maskPassword(JSONObject jsonObj) {
        try {
            // The object is copied by a text round trip so that masking changes only the copy and
            // leaves the password in the object that is sent.
            JSONObject copy = new JSONObject(jsonObj.toString());
            if (copy.has("achpassword"))
                copy.put("achpassword", "***");
            return copy.toString();
        } catch (Exception e) {
            // If copying fails, the log receives an empty string rather than the unmasked JSON.
            return "";
        }
    }

    /**
     * 修改账号密码请求,strbufModifyPwd的格式如下:<username>...</username>
     * <oldpwd>...</oldpwd>
     * <newpwd>...</newpwd>
     * @param strbufModifyPwd
     * @return
     */
    public static int updatePasswordReq(String strbufModifyPwd) {
        // A null or empty body returns -1 without calling the lower layer; the text is passed on
        // unchanged in the tagged layout shown above.
        if (strbufModifyPwd == null || strbufModifyPwd.length() == 0) {
            return -1;
        }
        return RmtContactCtrl.UpdatePasswordReq(new StringBuffer(strbufModifyPwd));
    }


    /**
     * 找回密码.邮件, 会收到一个邮件
     * @param strbufMail
     * @return
     */
    public static int passWordByMailReq(String strbufMail) {
        // A null or empty mail value returns -1 without calling the lower layer.
        if (strbufMail == null || strbufMail.length() == 0) {
            return -1;
        }
        return RmtContactCtrl.PassWordByMailReq(new StringBuffer(strbufMail));
    }

    /**
     * 获取第三方终端系统版本号请求
     * @return
     */
    public static int getThirdPartyTerminalSysVersionReq(){
        return RmtContactCtrl.GetThirdPartyTerminalSysVersionReq();
    }
    
    /**
     * 获取所有第三方系统终端请求
     * @return
     */
    public static int getAllThirdPartyTerminalsReq(){
        return RmtContactCtrl.GetAllThirdPartyTerminalsReq();
    }

    /**
     * 获取第三方终端系统分组请求
     * @return
     */
    public static int getThirdPartyTerminalGroupsReq(){
        return RmtContactCtrl.GetThirdPartyTerminalGroupsReq();
    }

    /**
     * 获取第三方终端系统分组下的终端请求
     * @param nGroupId
     * @return
     */
    public static int getThirdPartyTerminalsInGroupReq(int nGroupId){
        // The group id is forwarded unchecked.
        return RmtContactCtrl.GetThirdPartyTerminalsInGroupReq(nGroupId);
    }

    /**
     * 获取城市监控分组版本号请求
     * @return
     */
    public static int getMonitorGroupVersionReq(){
        return RmtContactCtrl.GetMonitorGroupVersionReq();
    }

    /**
     * 获取所有城市监控通道请求
     * @return
     */
    public static int getAllMonitorsReq(){
        return RmtContactCtrl.GetAllMonitorsReq();
    }

    /**
     * 获取城市监控分组请求
     * @return
     */
    public static int getMonitorGroupReq(){
        return RmtContactCtrl.GetMonitorGroupReq();
    }

    /**
     * 获取城市监控分组下的通道请求
     * @return
     */
    public static int getMonitorsInGroupReq(){
        // Unlike getThirdPartyTerminalsInGroupReq, this request takes no group argument; the call
        // is passed through as it is.
        return RmtContactCtrl.GetMonitorsInGroupReq();
    }
}
