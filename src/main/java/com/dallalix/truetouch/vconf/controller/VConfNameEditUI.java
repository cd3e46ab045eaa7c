/*
 * Edits a conference name and returns it to the caller under the "VconfName" key. The caller may
 * prefill the field through the same extra. Input is capped at VCONF_NAME_MAX characters and
 * passed through PcPlainTextFilter. The text watcher keeps the clear icon and the OK button in
 * step with whether the field is empty. Back returns RESULT_CANCELED with no data, and OK returns
 * RESULT_OK with the trimmed text.
 */
package com.dallalix.truetouch.vconf.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.app.view.ioc.IocView;
import com.pc.text.PcPlainTextFilter;
import com.pc.utils.StringUtils;

/**
 * @描述 会议名称编辑页面
 */
public class VConfNameEditUI extends TTActivity{

    @IocView(id=R.id.vconf_name_clean_img)
    private ImageView mCleanImg;
    @IocView(id=R.id.vconf_name_edit)
    private EditText mVconfNameEdit;
    private View mOkImg;

    /**
     * Caches the clear icon's current state so visibility is only changed on a real switch. It
     * starts false, so the first call with false does nothing and the layout's own visibility
     * applies until the first switch.
     */
    private boolean isVisibleCleanImg;

    private final int VCONF_NAME_MAX=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vconf_edit_name_layout);
        onViewCreated(false,0, R.string.vconf_name);
    }


    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        // Extras are read before the base setup runs, which is why initExtras checks that the edit
        // field is already bound.
        initExtras();
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId,
                titleResId);
    }

    public void initExtras(){
        super.initExtras();
        Bundle b = getExtra();
        if (b != null) {
            String vconfName = b.getString("VconfName","");
            // An empty or missing name leaves the field as it is. Otherwise the cursor goes to the
            // end of the prefilled text and the clear icon is shown.
            if(!StringUtils.isNull(vconfName) && mVconfNameEdit!=null){
                mVconfNameEdit.setText(vconfName);
                mVconfNameEdit.setSelection(mVconfNameEdit.getText().length());
                visibleCleanImg(true);
            }
        }
    }

    @Override
    public void findViews() {
        mOkImg = findViewById(R.id.titleBtnRightImage);
    }

    @Override
    public void initComponentValue() {
        ImageView backImg = (ImageView)findViewById(R.id.titleBtnLeftImage);
        backImg.setImageResource(R.drawable.btn_back_selector);
        // setFilters replaces any filters already on the field. The length filter cuts typed or
        // pasted input at 20 UTF-16 characters.
        mVconfNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(VCONF_NAME_MAX),new PcPlainTextFilter()});
    }

    private void visibleCleanImg(boolean isVisible){
        if(isVisible!=isVisibleCleanImg){
            isVisibleCleanImg = isVisible;
            if(isVisibleCleanImg){
                mCleanImg.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the text
                // field does not shift when it toggles.
                mCleanImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                onFinish();
            }
        });

        mCleanImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this icon and disables
                // OK.
                mVconfNameEdit.setText("");
            }
        });

        mOkImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String vconfName="";
                if(mVconfNameEdit.getText()!=null){
                    vconfName = mVconfNameEdit.getText().toString();
                }

                Intent intent = new Intent();
                // The watcher only checks for empty text, so a name made only of spaces enables OK
                // and is returned here as an empty string.
                intent.putExtra("VconfName", vconfName.trim());

                setResult(Activity.RESULT_OK,intent);
                onFinish();
            }
        });

        mVconfNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, including whitespace, enables OK and shows the clear icon.
                if(TextUtils.isEmpty(s)){
                    visibleCleanImg(false);
                    //会议名称为空时，不能确定。
                    mOkImg.setEnabled(false);
                }else{
                    visibleCleanImg(true);
                    mOkImg.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the pull-up exit animation every time finish() is called, on both the back and OK
        // paths.
        overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
    }
}
