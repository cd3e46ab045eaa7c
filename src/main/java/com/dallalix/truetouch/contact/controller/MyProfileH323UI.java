/*
 * Read-only personal data screen for the H323 account. It shows the alias (in both the nickname
 * and alias rows), the account number and the device's current IP address. Tapping the alias row
 * opens MyProfileAliasH323UI, and the details are re-read on every resume.
 */
package com.dallalix.truetouch.contact.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.network.NetWorkUtils;

/**
 * 个人中心
 * 
 *
 */
public class MyProfileH323UI extends TTActivity {
    
    @IocView(id = R.id.my_profile_e164)
    private TextView mE164Text;
    
    @IocView(id = R.id.my_profile_alias)
    private TextView mAliasText;
    
    @IocView(id = R.id.my_profile_ipaddr)
    private TextView mIpaddrText;
    
    @IocView(id = R.id.my_profile_nickName)
    private TextView mNickNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile_h323);
        onViewCreated(true, 0, R.string.preference_personalData);
    }

    /**
     * Reloading on each resume makes an alias edited on the alias screen appear as soon as the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDetails();
    }
    
    @Override
    public void finish() {
        // Each close of this screen plays the pull-up back animation pair.
        super.finish();
        overridePendingTransition(com.dallalix.truelink.R.anim.activity_pullup_back_in,
                com.dallalix.truelink.R.anim.activity_pullup_back_out);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        // This screen has no save action, so the right title button is hidden.
        findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        
        // The whole alias row is the tap target, not just its text.
        View alias = findViewById(R.id.my_profile_alias_layout);
        alias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyProfileAliasH323UI.class);
            }
        });
    }
    
    /**
     * Reads the alias and account with an empty default. The nickname row shows the alias too. An
     * empty IP address or account number is shown as the "nothing" string.
     */
    private void showDetails() {
        ClientAccountInformationH323 accountInformationH323 = new ClientAccountInformationH323();
        String alias = accountInformationH323.getAlias("");
        String strE164 = accountInformationH323.getAccount("");
        String ipaddr = NetWorkUtils.getIpAddr(getApplicationContext(), true);
        mNickNameText.setText(alias);
        mAliasText.setText(alias);
        if (!StringUtils.isNull(ipaddr)) {
            mIpaddrText.setText(ipaddr);
        } else {
            mIpaddrText.setText(R.string.nothing);
        }
        if (!StringUtils.isNull(strE164)) {
            mE164Text.setText(strE164);
        } else {
            mE164Text.setText(R.string.nothing);
        }
    }
    
}
