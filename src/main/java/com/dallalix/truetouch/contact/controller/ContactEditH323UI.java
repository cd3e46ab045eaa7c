/*
 * Edits a stored H.323 contact whose UUID comes in the extras. initExtras runs in onCreate before
 * the layout is set; it loads the contact through ContactH323Dao and calls finish when no row
 * matches. initComponentValue then fills the alias, E164 and IP fields from the loaded contact.
 * The done image calls updateContact, which writes the fields back and saves them, or a toast is
 * shown when both E164 and IP are empty.
 */
package com.dallalix.truetouch.contact.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.pc.app.view.ioc.IocView;
import com.utils.ui.filter.editfilter.IPNumberKeyListener;
import com.pc.utils.StringUtils;
import com.pc.utils.toast.PcToastUtil;
import com.utils.ui.filter.editfilter.E164NumberKeyListener;

public class ContactEditH323UI extends TTActivity{

	@IocView(id = R.id.nickname_et)
	private EditText mNickEdit;
	@IocView(id = R.id.e164_et)
	private EditText mAccountEdit;
    @IocView(id = R.id.ipAddr_et)
    private EditText mIpAddrEdit;

	private ContactH323 mContact;
	private String uuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initExtras();
		setContentView(R.layout.contact_edit_h323);
		onViewCreated(true,0, R.string.contact_edit);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle extra = getExtra();
		if (extra != null) {
			this.uuid = extra.getString("uuid", "");
		}
		ContactH323Dao dao = new ContactH323Dao();
		this.mContact = dao.queryByUUID(this.uuid);
		if (this.mContact == null) {
			finish();
		}
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		if (this.mContact != null) {
			if (!StringUtils.isNull(this.mContact.getAlias())) {
				this.mNickEdit.setText(this.mContact.getAlias());
				// Each field is filled only when the stored value is non-empty, and the cursor is
				// placed after the text.
				this.mNickEdit.setSelection(this.mContact.getAlias().length());
			}
			if (!StringUtils.isNull(this.mContact.getE164())) {
				this.mAccountEdit.setText(this.mContact.getE164());
				this.mAccountEdit.setSelection(this.mContact.getE164().length());
			}
            if (!StringUtils.isNull(this.mContact.getIpAddr())) {
                this.mIpAddrEdit.setText(this.mContact.getIpAddr());
                this.mIpAddrEdit.setSelection(this.mContact.getIpAddr().length());
            }
		}
        // The same key listeners as on the add screen limit what can be typed into the E164 and IP
        // fields.
        mAccountEdit.setKeyListener(new E164NumberKeyListener());
        mIpAddrEdit.setKeyListener(new IPNumberKeyListener());
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// On success the screen closes and the main contact list is refreshed; on
					// failure it stays open so the user can correct the input.
					boolean isInputValid =updateContact();
					if (!isInputValid) {
						PcToastUtil.Instance().showCustomShortToast(R.string.modifyContact_empty);
					} else {
						onFinish();
						SlidingMenuManager.refreshMainContactsH323View(false,true);
					}
				}
			});
		this.mNickEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Returns false without saving when E164 and IP are both empty; otherwise it changes mContact
	 * in place, leaving its UUID and type as they were, and passes it to updateData.
	 */
	private boolean updateContact() {
		String account = "";
		String nick = "";
        String ipAddr = "";
		if (this.mNickEdit != null && this.mNickEdit.getText() != null) {
			nick = this.mNickEdit.getText().toString();
		}
		if (this.mAccountEdit != null && this.mAccountEdit.getText() != null) {
			account = this.mAccountEdit.getText().toString();
		}
        if (this.mIpAddrEdit != null && this.mIpAddrEdit.getText() != null) {
            ipAddr = this.mIpAddrEdit.getText().toString();
        }
        boolean bSucc = false;
        // Values are not trimmed, so StringUtils.isNull alone decides whether a field of spaces
        // counts as empty.
        if (StringUtils.isNull(account) && StringUtils.isNull(ipAddr)) {
            bSucc = false;
        } else {
            this.mContact.setAlias(nick);
            this.mContact.setE164(account);
            this.mContact.setIpAddr(ipAddr);
            ContactH323Dao contactDao = new ContactH323Dao();
            contactDao.updateData(this.mContact);
            bSucc = true;
        }
        return bSucc;
	}

}
