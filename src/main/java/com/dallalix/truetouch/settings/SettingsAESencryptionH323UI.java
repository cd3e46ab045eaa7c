/*
 * Settings screen for choosing one of three encryption modes for H.323 calls: Auto, ON (stored as
 * AES) or OFF. initComponentValue reads the stored algorithm ordinal from ConfigInformationH323
 * and marks the matching row. A row click stores the new choice, re-marks the rows and, for ON or
 * OFF, also sends it to ConfigLibCtrl before closing the screen. setAESencryptionView needs the
 * three rows looked up in findViews and does nothing while any of them is null. Only one row is
 * ever marked with the shared mSelectedDra check drawable.
 */
package com.dallalix.truetouch.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;

/**
 * Settings —— 选择加密算法
 * 
 * 
 */
public class SettingsAESencryptionH323UI extends TTActivity implements View.OnClickListener {

    /// Auto(自动协商) / ON(强制加密) / OFF(强制不加密) ///
    private TextView mAESencryptionAuto;
    private TextView mAESencryptionYes;
    private TextView mAESencryptionNo;

    /// 默认选中图片 ///
    private Drawable mSelectedDra;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aes_encryption_h323);
        onViewCreated(true, 0, R.string.preference_AESencryption);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack,int titleTextViewResId,int titleResId) {
    	super.onViewCreated(isTopLeftLayoutOnBack,titleTextViewResId,titleResId);
    }
    
    @Override
    public void findViews() {
        mAESencryptionAuto = (TextView) findViewById(R.id.AESencryption_auto);
        mAESencryptionYes = (TextView) findViewById(R.id.AESencryption_yes);
        mAESencryptionNo = (TextView) findViewById(R.id.AESencryption_no);
        
    }

    @Override
    public void initComponentValue() {
        // The right title button has no role on this screen and is hidden.
        findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);

        mSelectedDra = getResources().getDrawable(R.drawable.selected_mini);
        
        ConfigInformationH323 configInfo = new ConfigInformationH323();
        // The stored int is compared with enum ordinals, so stored values only map correctly while
        // EmEncryptArithmetic keeps its declaration order.
        int encrypt = configInfo.getEncryptArithmetic();
        if (encrypt == EmEncryptArithmetic.emEncryptNone.ordinal()) { // OFF
        	setAESencryptionView(false,false, true);
        }
        else if (encrypt == EmEncryptArithmetic.emAES.ordinal() || encrypt == EmEncryptArithmetic.emDES.ordinal()) { // ON
        	setAESencryptionView(false,true, false);
        }
        else { // Auto
        	setAESencryptionView(true,false, false);
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        mAESencryptionAuto.setOnClickListener(this);
        mAESencryptionYes.setOnClickListener(this);
        mAESencryptionNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // A click on the left title button closes the screen without changing the stored
            // setting.
            if (v.getId() == R.id.titleBtnLeftImage) {
                finish();
            }
            else {
                if (v == mAESencryptionAuto) {
                    // Auto is only saved in ConfigInformationH323; unlike the other two choices,
                    // it sends no ConfigLibCtrl command.
                    new ConfigInformationH323().putEncryptArithmetic(EmEncryptArithmetic.emAuto);
                    setAESencryptionView(true,false, false);
                }
                else if (v == mAESencryptionYes) {
                    // ON always stores emAES, so a previously stored emDES becomes emAES once this
                    // row is tapped.
                    new ConfigInformationH323().putEncryptArithmetic(EmEncryptArithmetic.emAES);
                    setAESencryptionView(false,true,false);
                    
                    ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emAES);
                }
                else if (v == mAESencryptionNo) {
                    new ConfigInformationH323().putEncryptArithmetic(EmEncryptArithmetic.emEncryptNone);
                    setAESencryptionView(false,false, true);
                    
                    ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emEncryptNone);
                }

                // Reached after any click other than the title button, whether or not it matched a
                // row.
                finish();
            }
        }
    }    
    /**
     * Clears the selection on all three rows, then applies the first true flag in the order Auto,
     * Yes, No. Example: (false, true, false) selects Yes, gives it the check drawable and removes
     * the drawables from the other two rows. With all flags false, every row is deselected but the
     * drawables stay as they were.
     */
    private void setAESencryptionView(boolean setAuto,boolean setYes, boolean setNo){
        if (mAESencryptionAuto != null && mAESencryptionYes!=null && mAESencryptionNo!=null) {
            mAESencryptionAuto.setSelected(false);
            mAESencryptionYes.setSelected(false);
            mAESencryptionNo.setSelected(false);
            if (setAuto){
            	mAESencryptionAuto.setSelected(true);
                mAESencryptionAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
                mAESencryptionYes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mAESencryptionNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else if(setYes){
            	mAESencryptionYes.setSelected(true);
                mAESencryptionYes.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
                mAESencryptionAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mAESencryptionNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else if(setNo){
            	mAESencryptionNo.setSelected(true);
                mAESencryptionNo.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
                mAESencryptionAuto.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mAESencryptionYes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
   
}
