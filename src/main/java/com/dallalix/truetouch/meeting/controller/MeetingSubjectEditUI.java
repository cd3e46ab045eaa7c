/*
 * Edits a meeting subject and returns it to the calling screen. The starting text comes from the
 * "Subject" extra. The right title button returns the trimmed text under the same key with
 * RESULT_OK, and the left button returns RESULT_CANCELED. A text watcher ties the clear icon and
 * the OK button to whether the text holds anything besides whitespace, and finish plays the
 * pull-up back animation.
 */
package com.dallalix.truetouch.meeting.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.toast.PcToastUtil;

public class MeetingSubjectEditUI extends AbsMeetingActivity{

    @IocView(id = R.id.subject_clean_img)
    private ImageView mCleanImg;

    @IocView(id =R.id.subject_edit)
    private EditText mSubjectEdit;

    /**
     * Last visibility set through visibleCleanImg; it starts false, so a first call with false
     * changes nothing and leaves the layout's own visibility in place.
     */
    private boolean isVisibleCleanImg;
    private View mOkImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_edit_subjec_layout);
        onViewCreated(false,0, R.string.meeting_topic);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        // initExtras runs before the base setup; if mSubjectEdit is still null at that point, the
        // null check there skips the preset subject.
        initExtras();
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle b =getExtra();
        if(b!= null){
            // Defaults to an empty string when the key is missing, and an empty subject leaves the
            // field untouched.
            String subject=b.getString("Subject", "");
            if(!StringUtils.isNull(subject) && mSubjectEdit!= null){
                mSubjectEdit.setText(subject);
                // Puts the cursor after the preset text.
                mSubjectEdit.setSelection(mSubjectEdit.getText().length());
                visibleCleanImg(true);
            }
        }
    }

    @Override
    public void findViews() {
        mOkImg=findViewById(R.id.titleBtnRightImage);
    }

    @Override
    public void initComponentValue() {
        ((ImageView)findViewById(R.id.titleBtnLeftImage)).setImageResource(R.drawable.btn_back_selector);
    }

    private void visibleCleanImg(boolean v){
        // Visibility changes only when the requested state differs from the cached one.
        if(v != isVisibleCleanImg){
            isVisibleCleanImg=v;
            if(v){
                mCleanImg.setVisibility(View.VISIBLE);
            }else{
                mCleanImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MeetingSubjectEditUI.this.setResult(Activity.RESULT_CANCELED);
                onFinish();
            }

        });

        mCleanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher, which then hides this icon and disables OK.
                mSubjectEdit.setText("");
            }
        });
        mOkImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String subject="";
                if(mSubjectEdit.getText()!= null){
                    subject=mSubjectEdit.getText().toString();
                }
                // The emoji check runs on the untrimmed text, and the screen stays open after the
                // toast so the text can be edited.
                if (ValidateUtils.containsEmoji(subject)) {
                    PcToastUtil.Instance().showCustomShortToast(R.string.emoji_error);
                    return;
                }
                Intent intent=new Intent();
                // Only the returned value is trimmed, so " Weekly sync " comes back as "Weekly
                // sync".
                intent.putExtra("Subject", subject.trim());
                MeetingSubjectEditUI.this.setResult(Activity.RESULT_OK,intent);
                onFinish();
            }
        });

        mSubjectEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so "   " hides the clear icon and disables
                // OK.
                if(TextUtils.isEmpty(s)  || TextUtils.isEmpty(s.toString().trim())){
                    visibleCleanImg(false);
                    mOkImg.setEnabled(false);
                }else{
                    visibleCleanImg(true);
                    mOkImg.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so each finish call on this screen, whether with a result or
        // cancelled, uses the pull-up back animation.
        overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
    }

}
