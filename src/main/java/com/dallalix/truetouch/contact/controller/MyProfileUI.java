/*
 * Shows the signed-in user's own profile from ClientAccountInformation and their MemberInfo
 * record, and lets them edit fields or the portrait. Tapping a row opens that field's editor
 * activity. showDetails runs in every onResume, so edits show up on return. The portrait flow
 * goes: bottom picker (album, plus camera outside a current video conference) → PictureService
 * result → startPhotoZoom checks the file → ScreenShotUI crop → createMoidPortrait. The result is
 * then shown here and passed to MainUI's menu fragment. The camera branch sets mImageName when the
 * shot starts and reads it back when the result arrives.
 */
package com.dallalix.truetouch.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.constant.UpdateAccountInfoType;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.organization.bean.Department;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.services.PictureService;
import com.dallalix.truetouch.ui.ScreenShotUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.imgs.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：本人资料
 */
public class MyProfileUI extends TTActivity implements View.OnClickListener {
	
	@IocView(id=R.id.my_profile_ext_layout)
	private RelativeLayout mExtLayout;
	@IocView(id=R.id.my_profile_mphone_layout)
	private RelativeLayout mPhoneLayout;
	@IocView(id=R.id.my_profile_self_introduction_layout)
	private RelativeLayout mSelfIntroductionLayout;
	
	@IocView(id=R.id.headPortrait)
	private ImageView mHeadImg;
	@IocView(id=R.id.my_profile_nickName)
	private TextView mNickNameText;
	@IocView(id=R.id.my_profile_ext)
	private TextView mExtText;
	@IocView(id=R.id.my_profile_mphone)
	private TextView mPhoneText;
	@IocView(id=R.id.my_profile_self_introduction)
	private TextView mSelfIntroductionText;
	@IocView(id=R.id.my_profile_email)
	private TextView mEmailText;
	@IocView(id=R.id.my_profile_ent_name_layout)
	private LinearLayout mEntNameLayout;
	@IocView(id=R.id.my_profile_ent_name)
	private TextView mEntNameText;
	@IocView(id=R.id.my_profile_department_layout)
	private LinearLayout mDepartmentLayout;
	@IocView(id=R.id.my_profile_email_layout)
	private LinearLayout mEmailLayout;
	@IocView(id=R.id.my_profile_department)
	private TextView mDepartmentText;
	@IocView(id=R.id.my_profile_e164)
	private TextView mE164Text;
	@IocView(id=R.id.my_profile_e164_layout)
	private LinearLayout mE164Layout;
	
	/**
	 * Request code for the crop screen; distinct from PictureService.REQUEST_IMAGE and REQUEST_CAMERA used for picture results.
	 */
	private final int screenshot = 0x0357;
	/**
	 * Stays false unless showDetails finds a MemberInfo record allowing it. While false, tapping
	 * the nickname does nothing.
	 */
	private boolean isEditName;//是否可以修改昵称

    /*** 为剪裁图片准备的图片名字 */
    private String mImageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_layout);
		onViewCreated();
		// The portrait is drawn once at creation with an empty file name. Later it is redrawn only
		// after a successful crop.
		showMyHead();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		((TextView) findViewById(R.id.titleName)).setText(R.string.preference_personalData);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading on each resume is what shows values changed by the editor activities.
		showDetails();
	}

	@Override
	protected void initActionBar() {
		
	}
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		//隐藏右边按钮
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
	}
	
	//加载本人数据
	public void showDetails() {
		ClientAccountInformation clientAccountInfo = new ClientAccountInformation();
		String myJid = clientAccountInfo.getJid();
		String myName = clientAccountInfo.getNick();
		String myEmail = clientAccountInfo.getMail();//电子邮件
		String myE164 = clientAccountInfo.getE164();
		String myExtPhone = clientAccountInfo.getExtNum();//分机号
		String myMphone = clientAccountInfo.getMobileNum();//移动电话
		String myBrief = clientAccountInfo.getBrief();//自我介绍
		
		String department = "";
		// The department comes from the member's first department. With no member record, it stays
		// empty and isEditName keeps its last value.
		MemberInfo memberInfo = new MemberInfoDao().queryByJid(myJid);
		if (memberInfo != null) {
			Department dept = memberInfo.getFirstDepartment();
			if (dept != null) {
				department = dept.getDepartmentName();
			}
			isEditName = memberInfo.isbEditName();
		}
		
		// Empty optional fields show the null_text placeholder. The nickname and E164 are shown as
		// they are.
		if (StringUtils.isNull(myEmail)) {
			myEmail = getString(R.string.null_text);
		}
		if (StringUtils.isNull(myExtPhone)) {
			myExtPhone = getString(R.string.null_text);
		}
		if (StringUtils.isNull(myMphone)) {
			myMphone = getString(R.string.null_text);
		}
		if (StringUtils.isNull(myBrief)) {
			myBrief = getString(R.string.null_text);
		}
		if (StringUtils.isNull(department)) {
			department = getString(R.string.null_text);
		}
		mNickNameText.setText(myName);
		mSelfIntroductionText.setText(myBrief);
		mEmailText.setText(myEmail);
		mExtText.setText(myExtPhone);
		mPhoneText.setText(myMphone);
		mDepartmentText.setText(department);
		mE164Text.setText(myE164);
		mE164Layout.setVisibility(View.VISIBLE);
	}
	
	public void showMyHead() {
		showMyHead("");
	}
	
    //更新头像
    public void showMyHead(String fileName) {
        TruetouchApplication.getApplication().displayMyPortrait(mHeadImg, fileName, true);
    }

	@Override
	public void registerListeners() {
		super.registerListeners();
		mNickNameText.setOnClickListener(this);
		mHeadImg.setOnClickListener(this);
		mExtLayout.setOnClickListener(this);
		mPhoneLayout.setOnClickListener(this);
		mSelfIntroductionLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
            switch (v.getId()) {
            case R.id.headPortrait:
            if (VConferenceManager.isCSVConf()) {
            	}
                loadHeadSettingsPopupWindow();
                break;
            case R.id.my_profile_nickName:
            	if (isEditName) {
            		modifyToOther(UpdateAccountInfoType.NAME.ordinal());
                }
            	break;
            case R.id.my_profile_ext_layout:
            	modifyToOther(UpdateAccountInfoType.EXTNUM.ordinal());
            	break;
            case R.id.my_profile_mphone_layout:
            	modifyToOther(UpdateAccountInfoType.PHONE.ordinal());
            	break;
            case R.id.my_profile_self_introduction_layout:
            	modifyToOther(UpdateAccountInfoType.INTRODUCTION.ordinal());
            	break;
            }
        }
	}
	
	//跳转修改页面
	private void modifyToOther(int type) {
		Intent intent = new Intent();
		if (type == UpdateAccountInfoType.EXTNUM.ordinal()) {
			intent.setClass(this, MyProfileExtnumUI.class);
		} else if (type == UpdateAccountInfoType.PHONE.ordinal()) {
			intent.setClass(this, MyProfileMoblePhoneUI.class);
		} else if (type == UpdateAccountInfoType.INTRODUCTION.ordinal()) {
			intent.setClass(this, MyProfileIntroduceUI.class);
		} else if (type == UpdateAccountInfoType.NAME.ordinal()) {
			intent.setClass(this, MyProfileNickNameUI.class);
		}
		
        // The type's ordinal is also the request code. onActivityResult handles only
        // PictureService codes and screenshot, so the refresh relies on onResume.
        startActivityForResult(intent, type);
	}
	
	

	// 弹出图像选择对话框
	private void loadHeadSettingsPopupWindow() {
		// 取消选择按钮实现事件
		View.OnClickListener cancel = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "ChooseDialog" must match the tag passed to setDialogFragment below, or the
				// picker would not close.
				closeDialogFragment("ChooseDialog");
			}
		};

		// 相册选择按钮实现事件
		View.OnClickListener pictureChoose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialogFragment("ChooseDialog");
				// The album path passes no file name, because the REQUEST_IMAGE result returns the
				// picture's Uri.
				PictureService.startPictureService(MyProfileUI.this, 0, "");
			}
		};

		// 拍摄按钮实现事件监听器
		View.OnClickListener tackPicture = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialogFragment("ChooseDialog");
				// Stored in a field because the REQUEST_CAMERA result looks up the photo by this name in the
				// camera directory. The pattern gives a 14-digit name plus ".jpg", so two shots in
				// the same second share a name.
				mImageName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

		        // The name is set before this check. With no usable SD card, an error dialog shows
		        // and the camera is not started.
		        if (!PcSDcardUtil.isCanUseSD()) {// 不存在SD卡
		        	pupErrorDialog(R.string.sdcard_unavail);
		        } else {

		            PictureService.startPictureService(MyProfileUI.this, 1, mImageName);
		        }
			}
		};
		
		int resId;
		PcEmDialogType[] types;
		View.OnClickListener[] listeners;
		// Labels, button types and listeners match by position. In a current video conference, the
		// two-entry array drops the camera option.
		if (VConferenceManager.isCurrVideoConf()) {
			resId = R.array.picture_choose_way;
			types = new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.cancel};
			listeners = new View.OnClickListener[]{pictureChoose, cancel};
		} else {
			resId = R.array.picture_choose_take_picture;
			types = new PcEmDialogType[] {PcEmDialogType.normal,PcEmDialogType.normal, PcEmDialogType.cancel};
			listeners = new View.OnClickListener[]{pictureChoose, tackPicture, cancel};
		}

		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "ChooseDialog", listeners , null, resId, types, ""), "ChooseDialog", true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any cancelled result stops PictureService, including a cancelled crop screen.
		if (resultCode == Activity.RESULT_CANCELED) {
			PictureService.stopService(this);
		} else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PictureService.REQUEST_IMAGE:
				if (data != null) {
					PictureService.stopService(this);
					// The REQUEST_IMAGE result carries a content Uri that is resolved to a file path before
					// cropping.
					Uri uri = data.getData();
		            if (uri != null) {
			    		startPhotoZoom(ImageUtil.getPath(this, uri));
		            }
					
				}
				break;
			case PictureService.REQUEST_CAMERA:
				PictureService.stopService(this);
				// The REQUEST_CAMERA result carries no data; the photo is found by the name saved when the
				// shot was started.
				startPhotoZoom(new File(new TTPathManager().getCarmerDir(),mImageName).getPath());
				break;
				
			case screenshot:
				// An empty name from createMoidPortrait leaves the old portrait in place. MainUI's
				// menu is updated only if MainUI is on the activity stack.
				String tmpHeadFileName = TruetouchApplication.getApplication().createMoidPortrait();
				if (!StringUtils.isNull(tmpHeadFileName)) {
					showMyHead(tmpHeadFileName);
					MainUI main = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
					if( main != null && main.getMainMenuFragment() != null){
						main.getMainMenuFragment().updatePortrait(tmpHeadFileName);
					}
					
				}
				break;
		
			}
		}
	}
	
	//头像文件预览裁剪
	public void startPhotoZoom(final String path) {
		// An empty alertInfo means the path passed every check and cropping starts.
		String alertInfo = "";
		if (StringUtils.isNull(path)) {
			alertInfo = getString(R.string.error_picture_inexistence);
		} else {
			File file = new File(path);
			if (file != null && file.exists()) {
				// The limit is 15728640 bytes, that is 15 × 1024 × 1024. Larger files prompt the
				// user to pick again.
				if (file != null && file.exists() && file.length() > 15728640L) {
					alertInfo = getString(R.string.image_max_to_reselect);
				}
			} else {
				alertInfo = getString(R.string.error_picture_inexistence);
			}			
		}
		
		if (!StringUtils.isNull(alertInfo)) {
			pupAlertDialog(getString(R.string.hint_tip), alertInfo,
					new View.OnClickListener() {
						public void onClick(View v) {
							closeAllDialogFragment();
							// Retry handler. During an isCSVConf conference it only shows a toast.
							// Otherwise it reopens the picker 100 ms after closeAllDialogFragment
							// has run.
							if (VConferenceManager.isCSVConf()) {
								showShortToast(R.string.motify_head_vconf);
							} else {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										loadHeadSettingsPopupWindow();
									}
								}, 100);
							}
						}
					}, new View.OnClickListener() {
		                // The second button only dismisses the alert.
		                public void onClick(View v) {
		                	closeAllDialogFragment();
		                }
		            });
		} else {
			// The checked path goes to the crop screen as the "imagePath" extra. The result comes
			// back under the screenshot request code.
			Intent intent = new Intent();
			intent.setClass(this, ScreenShotUI.class);
			intent.setAction(ScreenShotUI.TAKEPICTURE_ACTION_OR_CHOOSE_ACTION);
			intent.putExtra("imagePath", path);
			// 开启一个新的Activity进行头像的裁剪
			startActivityForResult(intent, screenshot);
		}
	}

}
