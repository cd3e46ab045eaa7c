/*
 * Fragment form for joining a video conference: a conference-number field and an alias field each
 * have a clear icon and write their text into one shared LoginInfo record, and the join button
 * checks that record and starts the conference. initComponentValue loads the last conference login
 * from LoginInfoDao, or a blank LoginInfo if none is saved, and marks it as non-H323 and not
 * logged in. onViewCreated copies that record into the fields when it is already set, and the text
 * watchers keep it in step with each edit. On join, the trimmed values are written back, saved on
 * a background thread and passed to VConferenceManager; if a field is empty, a prompt dialog names
 * it instead.
 */
package com.dallalix.truetouch.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

public class LoginFragmentJoinVConf extends TFragment {

    /**
     * Bound to R.id.vconfNum_et through the FragmentIocView annotation, since findViews assigns
     * nothing; the other three annotated views are bound the same way.
     */
    @FragmentIocView(id = R.id.vconfNum_et)
    private EditText mVConfNumET;
    @FragmentIocView(id = R.id.clean_vconfNum_img)
    private ImageView mCleanVConfNumImg;
    @FragmentIocView(id = R.id.alias_et)
    private EditText mAliasET;
    @FragmentIocView(id = R.id.clean_alias_img)
    private ImageView mCleanAliasImg;

    /** 上次加入会议的登陆信息 */
    private LoginInfo mLoginInfo;

    /** 加入会议视图的底部位置 */
    private int joinViewBottom;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself; attaching it
        // here as well would add it twice.
        return inflater.inflate(R.layout.login_layout_joinvconf, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mLoginInfo is non-null here only if initComponentValue has already run; otherwise the
        // fields start empty.
        if (null != mLoginInfo) {
            if (!StringUtils.isNull(mLoginInfo.getVconfNum())) {
                mVConfNumET.setText(mLoginInfo.getVconfNum());
                // The cursor goes to the end of the restored number: for a 7-character number the
                // selection index is 7.
                mVConfNumET.setSelection(mLoginInfo.getVconfNum().length());
            }
            if (!StringUtils.isNull(mLoginInfo.getAlias())) {
                mAliasET.setText(mLoginInfo.getAlias());
                mAliasET.setSelection(mLoginInfo.getAlias().length());
                // The alias clear icon is hidden right after filling, so it stays off while focus
                // goes to the number field on the next line.
                mCleanAliasImg.setVisibility(View.GONE);
            }
            mVConfNumET.requestFocus();
        }

        // The root view's bottom edge is known only after layout, so it is read in a global-layout
        // callback rather than here.
        ViewTreeObserver vto = getView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so joinViewBottom keeps the value from the
                // first layout pass and later passes never overwrite it.
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                joinViewBottom = getView().getBottom();
            }
        });
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // The keyboard action key on the number field reports IME_ACTION_NEXT, which the
        // editor-action listener below turns into a jump to the alias field.
        mVConfNumET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Starts from the last conference login so the fields can be pre-filled; with no saved
        // record a blank LoginInfo is used, so the listeners never see null.
        mLoginInfo = new LoginInfoDao().lastLoginInfoForVConf();
        if (null == mLoginInfo) {
            mLoginInfo = new LoginInfo();
        }
        // Whatever the saved record held, this screen always joins as a non-H323, not-logged-in
        // entry.
        mLoginInfo.setH323(false);
        mLoginInfo.setLogin(false);
    }

    @Override
    public void registerListeners() {
        // The two focus handlers keep at most one clear icon on screen: gaining focus hides the
        // other field's icon and shows this field's icon only if the field has text.
        mVConfNumET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mCleanVConfNumImg.setVisibility(View.GONE);
                } else {
                    mCleanAliasImg.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mVConfNumET.getText())) {
                        mCleanVConfNumImg.setVisibility(View.GONE);
                    } else {
                        mCleanVConfNumImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mAliasET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mCleanAliasImg.setVisibility(View.GONE);
                } else {
                    mCleanVConfNumImg.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mAliasET.getText())) {
                        mCleanAliasImg.setVisibility(View.GONE);
                    } else {
                        mCleanAliasImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mVConfNumET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action is consumed; returning false for any other action lets the
                // editor handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mAliasET.requestFocus();
                    // Puts the cursor after any alias text that is already there.
                    mAliasET.setSelection(mAliasET.getText().length());
                    return true;
                }
                return false;
            }
        });

        getView().findViewById(R.id.clean_vconfNum_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, which blanks account and vconfNum in
                // mLoginInfo and hides this icon.
                mVConfNumET.setText("");
            }
        });
        getView().findViewById(R.id.clean_alias_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAliasET.setText("");
            }
        });

        mVConfNumET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Account and vconfNum both get the raw, untrimmed number; trimming happens only
                // when the user joins.
                if (TextUtils.isEmpty(s)) {
                    mLoginInfo.setAccount("");
                    mLoginInfo.setVconfNum("");
                } else {
                    mLoginInfo.setAccount(s.toString());
                    mLoginInfo.setVconfNum(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int before) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is shown whenever the field has text, even if a focus handler hid it
                // earlier.
                if (TextUtils.isEmpty(s)) {
                    mCleanVConfNumImg.setVisibility(View.GONE);
                } else {
                    mCleanVConfNumImg.setVisibility(View.VISIBLE);
                }
            }
        });
        mAliasET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mLoginInfo.setAlias("");
                } else {
                    mLoginInfo.setAlias(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int before) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mCleanAliasImg.setVisibility(View.GONE);
                } else {
                    mCleanAliasImg.setVisibility(View.VISIBLE);
                }
            }
        });

        getView().findViewById(R.id.joinVConf_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mLoginInfo is set once initComponentValue has run, so this guard only skips
                // clicks made before that.
                if (null != mLoginInfo) {
                    openJoinVConfView();
                }
            }
        });
    }

    /**
     * Trims the number and alias held in mLoginInfo, then checks them in order. An empty number
     * shows a prompt and saves nothing. Otherwise the record is saved, and an empty alias shows a
     * prompt instead of joining. Example: number " 1234 " and alias " room " become "1234" and
     * "room" and are passed to joinConfByVideo.
     */
    private void openJoinVConfView() {
        String alias = mLoginInfo.getAlias();
        String vconfNum = mLoginInfo.getVconfNum();
        if (!StringUtils.isNull(vconfNum)) {
            vconfNum = vconfNum.trim();
            mLoginInfo.setAccount(vconfNum);
            mLoginInfo.setVconfNum(vconfNum);
        }
        if (!StringUtils.isNull(alias)) {
            alias = alias.trim();
            mLoginInfo.setAlias(alias);
        }
        if (StringUtils.isNull(vconfNum)) {
            joinFailedDailog(getString(R.string.login_joinvconf_num_empty));
        } else {
            // The save starts before the alias check, so a valid number is stored even when the
            // join stops on an empty alias.
            updateLoginInfoToDB();
            if (StringUtils.isNull(alias)) {
                joinFailedDailog(getString(R.string.login_joinvconf_alias_empty));
            } else {
                VConferenceManager.joinConfByVideo(getActivity(), vconfNum, alias);
            }
        }
    }

    private void joinFailedDailog(String failedMsg) {
        // The tag names the dialog transaction and is also passed to the host activity, which is
        // cast to LoginUI.
        String tag = "joinFailedDailog";
        ((LoginUI) getActivity()).setDialogFragment(PcDialogFragmentUtilV4.promptDialog(getFragmentManager().beginTransaction(), tag, failedMsg),
                tag, true);
    }

    /**
     * Stays 0 until the first layout pass has run.
     */
    public int getLoginViewBottom() {
        return joinViewBottom;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 更新登陆信息到数据库
     */
    private void updateLoginInfoToDB() {
        // The database write runs on a new thread so the click handler returns at once; it uses
        // mLoginInfo as it stands when the thread runs.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The login time is stamped when the save runs, not when the click happens.
                mLoginInfo.setLoginTime(System.currentTimeMillis());
                LoginInfoDao dao = new LoginInfoDao();
                if (dao.updateData(mLoginInfo) <= 0) {
                    dao.saveData(mLoginInfo, EmModle.vconf);// 更新信息如果失败，说明本地数据库没有该信息，那么作为第一次登陆保存信息
                }
            }
        }).start();
    }

}
