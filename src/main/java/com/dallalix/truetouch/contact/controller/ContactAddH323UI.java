/*
 * Adds a local H.323 contact built from an alias, an E164 number and an IP address. Text watchers
 * on the three fields call updateDoneEnabled, which enables the title-bar done image only while
 * E164 or IP holds text. Tapping the image builds a ContactH323 with a fresh UUID and stores it
 * through ContactH323Dao. It then opens the details screen for that contact, closes this screen
 * and refreshes the H.323 contact list. findViews must set the view fields before
 * initComponentValue and registerListeners use them.
 */
package com.dallalix.truetouch.contact.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.manager.ContactH323Manger;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.utils.ui.filter.editfilter.IPNumberKeyListener;
import com.pc.utils.StringUtils;
import com.utils.ui.filter.editfilter.E164NumberKeyListener;

public class ContactAddH323UI extends TTActivity implements View.OnClickListener {
	private EditText mAliasEdit;
	private EditText mE164Edit;
    private EditText mIpAddrEdit;

	private ImageView mRightImageView;

	/**
	 * Set only when saveData returns a value above 0; finish reads it to skip the pull-up back
	 * animation once a contact has been stored.
	 */
	private boolean mIsAddSuccessed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact_h323);
		onViewCreated(true,0,R.string.add_contact_info);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}

	@Override
	public void findViews() {
		this.mAliasEdit = ((EditText) findViewById(R.id.nickname_et));
		this.mE164Edit = ((EditText) findViewById(R.id.e164_et));
        this.mIpAddrEdit = ((EditText) findViewById(R.id.ipAddr_et));
		this.mRightImageView = ((ImageView) findViewById(R.id.titleBtnRightImage));
	}

	@Override
	public void initComponentValue() {
		this.mRightImageView.setVisibility(View.VISIBLE);
		// Key listeners limit what can be typed into the E164 and IP fields, and updateDoneEnabled
		// runs once here so the done image starts in the right state for the current text.
		mE164Edit.setKeyListener(new E164NumberKeyListener());
        mIpAddrEdit.setKeyListener(new IPNumberKeyListener());
		updateDoneEnabled();
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		this.mRightImageView.setOnClickListener(this);
		this.mAliasEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDoneEnabled();
			}
		});
		this.mE164Edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDoneEnabled();
			}
		});
        this.mIpAddrEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneEnabled();
            }
        });
	}

	private void updateDoneEnabled() {
		// Both values are trimmed, so a field holding only spaces counts as empty; for example, "
		// " in both fields leaves the image disabled.
		String e164 = this.mE164Edit.getText().toString().trim();
        String ipaddr = this.mIpAddrEdit.getText().toString().trim();

		if (TextUtils.isEmpty(e164) && TextUtils.isEmpty(ipaddr)) {
			this.mRightImageView.setEnabled(false);
		} else {
			this.mRightImageView.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		int id = v.getId();
		switch (id) {
            case R.id.titleBtnLeftImage:

                onFinish();
                break;
            case R.id.titleBtnRightImage:
                ContactH323 contact = createContact();
                // createContact returns null when E164 and IP are both empty, and the screen then
                // closes without saving.
                if (contact == null) {
                    finish();
                } else {
                    ContactH323Dao dao = new ContactH323Dao();
                    if(dao.saveData(contact)>0){
                        this.mIsAddSuccessed = true;
                    }

                    // The details screen gets the new UUID, the alias and the type read back from
                    // its stored ordinal, which is localcontact for contacts made here.
                    ContactH323Manger.openDetailsDate(this, contact.getUuid(),contact.getAlias(),EmContactType.toContactType(contact.getType()));
                    onFinish();
                    // The main H.323 contact view is refreshed after this screen is closed, so the
                    // new entry shows up in the list.
                    SlidingMenuManager.refreshMainContactsH323View(false,true);
                }
                break;
		}
	}

	/**
	 * Reads each field, using an empty string for a missing view or text, and builds a contact
	 * only when E164 or IP is set; the alias may stay empty. Values are not trimmed here, unlike
	 * in updateDoneEnabled.
	 */
	private ContactH323 createContact() {
		ContactH323 contact = null;
		String alias = "";
		String e164 = "";
        String ipaddr = "";

		if (this.mAliasEdit != null && this.mAliasEdit.getText() != null) {
			alias = this.mAliasEdit.getText().toString();
		}

		if (this.mE164Edit != null && this.mE164Edit.getText() != null) {
			e164 = this.mE164Edit.getText().toString();
		}
        if (this.mIpAddrEdit != null && this.mIpAddrEdit.getText() != null) {
            ipaddr = this.mIpAddrEdit.getText().toString();
        }

        if (StringUtils.isNull(e164) && StringUtils.isNull(ipaddr)) {
            contact = null;
        } else {
            contact = new ContactH323();
            contact.setAlias(alias);
            contact.setE164(e164);
            contact.setIpAddr(ipaddr);
            // autoSetUUID gives the contact the key that the details screen later passes to
            // queryByUUID.
            contact.autoSetUUID();
            contact.setType(EmContactType.localcontact.ordinal());
        }
        return contact;
	}

	@Override
	public void finish() {
		super.finish();
		// The pull-up back animation plays only when no contact was stored, e.g. when the screen
		// closes with both numbers empty.
		if (!this.mIsAddSuccessed) {
			overridePendingTransition(R.anim.activity_pullup_back_in,R.anim.activity_pullup_back_out);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
