/*
 * Shows one H.323 contact, looked up by the UUID passed in the extras, with call, edit and delete
 * actions. initExtras reads uuid, username and type before the base view setup. showDetails
 * reloads the contact from ContactH323Dao on every onPostResume, so changes made in
 * ContactEditH323UI show when the user comes back. The call button dials E164, or the IP address
 * when E164 is empty. The title-bar image opens a bottom menu leading to ContactEditH323UI or to a
 * delete confirmation that removes the row on a background thread.
 */
package com.dallalix.truetouch.contact.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

public class ContactDetailsH323UI extends TTActivity {

	private ContactH323 mContact;

	private TextView mNickText;
	private TextView mE164Text;
    private TextView mIpAddr;

	/**
	 * Source type taken from the extras; tagtmtaddr contacts get no edit image, which leaves only
	 * their details and the call button.
	 */
	private EmContactType mType;
	private String uuid;
	private String alias;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_details_layout_h323);
		onViewCreated(true,0, R.string.profile_deltail);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// Extras are read before the base onViewCreated, so uuid, alias and mType are already set
		// when the base setup runs.
		initExtras();
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle b = getExtra();
		if (b != null) {
			this.uuid = b.getString("uuid", "");
			// The alias from "username" is only a first value; showDetails replaces it with the
			// stored alias when the contact is found.
			this.alias = b.getString("username");
			this.mType = (EmContactType) b.getSerializable("type");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Details are loaded here rather than in onCreate, so they are refreshed each time the
		// screen comes back to the foreground, e.g. after an edit.
		showDetails();
	}


	@Override
	public void findViews() {
		mNickText = ((TextView) findViewById(R.id.details_nickName));
		mE164Text = ((TextView) findViewById(R.id.details_e164));
		mIpAddr = ((TextView) findViewById(R.id.details_ipAddr));
	}

	@Override
	public void initComponentValue() {
		((ImageView) findViewById(R.id.titleBtnRightImage))
				.setImageResource(R.drawable.btn_edit_selector);
		if (null != mType && mType == EmContactType.tagtmtaddr) {
			findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.callBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContact is non-null here, because checkVisibilityCallBotton hides the button
				// when no contact was loaded; the call proceeds only when
				// VConferenceManager.isAvailableVCconf returns true.
				if (VConferenceManager.isAvailableVCconf(true, false, true)) {
					 // call by E164, or by IP address when no E164 is set
					 String ip = mContact.getE164();
					 if (StringUtils.isNull(mContact.getE164())){
					     ip = mContact.getIpAddr();
                     }
					 VConferenceManager.openVConfVideoUI(ContactDetailsH323UI.this,
							 															true,
							 															mContact.getName(),
							 															ip);
				}
			}
		});

		findViewById(R.id.titleBtnRightImage).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						contactOperations();
					}
				});
	}
	
	private void showDetails() {
		String nothing = getString(R.string.nothing);
		// Reloads the stored contact; when none is found, alias keeps the extra value and both
		// numbers show the "nothing" placeholder.
		this.mContact = new ContactH323Dao().queryByUUID(this.uuid);
		String e164 = "";
		String ip = "";
		if (this.mContact != null) {
			this.alias = this.mContact.getAlias();
			e164 = this.mContact.getE164();
			ip = this.mContact.getIpAddr();
		}
		if(StringUtils.isNull(e164)){
			e164 = nothing;
		}
        if(StringUtils.isNull(ip)){
            ip = nothing;
        }
		this.mNickText.setText(alias);
		this.mE164Text.setText(e164);
        this.mIpAddr.setText(ip);
		// Rechecked after each load, so the call button follows the freshly loaded contact.
		checkVisibilityCallBotton();
	}

	private void checkVisibilityCallBotton() {
		View callBtn = findViewById(R.id.callBtn);
		if (callBtn != null) {

			String e164 = "";
			String ipaddr = "";
			if (mContact != null) {
				e164 = mContact.getE164();
                ipaddr = mContact.getIpAddr();
			}

			String noneValue = getString(R.string.nothing);
			if ((StringUtils.isNull(e164)||StringUtils.equals(e164, noneValue))
                    && (StringUtils.isNull(ipaddr)||StringUtils.equals(ipaddr, noneValue))) {
				callBtn.setVisibility(View.GONE);
			} else {
				callBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Builds a bottom popup from the contact_editOrDel array, whose entries are wired in order to
	 * opening the editor with the UUID, to the delete confirmation and to cancel; the contact's
	 * name is passed as display text. Nothing opens when mContact is null or the activity is
	 * finishing.
	 */
	private void contactOperations() {
		if (this.mContact != null) {
			View.OnClickListener checkContactInfo = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					Bundle b = new Bundle();
					b.putString("uuid", uuid);
					openActivity(ContactEditH323UI.class, b);
				}
			};
			View.OnClickListener callOut = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					confirmContact();
				}
			};
			View.OnClickListener cancle = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			};

			int arrResId = R.array.contact_editOrDel;
			PcEmDialogType[] types = { PcEmDialogType.normal,
					PcEmDialogType.normal, PcEmDialogType.cancel };
			View.OnClickListener[] listeners = { checkContactInfo, callOut,
					cancle };

			if (!isFinishing()) {

				String disPlayModification = mContact.getName();
				String disPlayDel = "";
				setDialogFragment(PcDialogFragmentUtilV4
						.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(),
								"contactOperationsDialog", listeners, null,
								arrResId, null, types, disPlayModification,
								disPlayDel), "contactOperationsDialog", true);

			}
		}
	}

	/** 二次确认框 */
	private void confirmContact() {
		String delContactInfo = getString(R.string.del_contact_info);
		View.OnClickListener callOut = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				// The delete and the list refresh run on a new thread while onFinish closes the
				// screen at once, without waiting for them.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ContactH323Dao contctDao = new ContactH323Dao();
						contctDao.delData4UUID(uuid);
						SlidingMenuManager.refreshMainContactsH323View(false,true);
					}
				}).start();

				onFinish();
			}
		};

		View.OnClickListener cancle = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		int arrResId = R.array.ok_and_cancel;
		PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.cancel };
		View.OnClickListener[] listeners = { callOut, cancle, null };

		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(),
						"confirmContactDialog",
				listeners, null, arrResId, null, types,delContactInfo, ""), "confirmContactDialog", true);

	}
}
