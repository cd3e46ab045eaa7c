/*
 * Keeps one apply-for-chair dialog and one apply-for-speaker dialog in static fields; showing
 * either one first releases the other, so at most one is open. The first applicant creates and
 * adds a fragment, and later applicants are forwarded to the same fragment through
 * updataApplyDialog. The release methods dismiss the fragment, release it and null the field, so
 * the next show builds a new one.
 */
package com.dallalix.truetouch.vconf.modle;

import android.support.v4.app.FragmentTransaction;

import com.dallalix.kdv.mt.mtapi.bean.TMTEntityInfo;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.pc.utils.android.sys.TerminalUtils;

public class ApplyDialogManager {

	/**
	 * Tags under which each fragment is added to the activity's fragment manager.
	 */
	private final static String tagChairman = "applyChairmanDialog";
	
	private final static String tagSpeaker = "applySpeakerDialog";
	
	public static ApplyDialogFragment mApplyChairDialog;
	
	public static ApplyDialogFragment mApplySpeakDialog;
	
	public static void showApplyChairDialog(TTBaseActivity activity, TMTEntityInfo mtInfo) {
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		// With no chair dialog open, the speaker dialog and all other dialog fragments are closed
		// first. The new dialog reads the orientation once, which fixes whether it uses the list
		// or the picker.
		if(mApplyChairDialog == null){
			releaseApplySpeakDialog();
			activity.closeAllDialogFragment();
			mApplyChairDialog = ApplyDialogFragment.newInstance(TruetouchApplication.getContext().getString(R.string.vconf_applychair), true, mtInfo,
            		TerminalUtils.isOrientationLandscape(TruetouchApplication.getContext()));
			if(fragmentTransaction != null){
				fragmentTransaction.add(mApplyChairDialog, tagChairman).commitAllowingStateLoss();
			}
		}else{
			// While the chair dialog is open, a new applicant is added to it instead of opening a
			// second dialog.
			mApplyChairDialog.updataApplyDialog(mtInfo);
		}
        
    }
	
	
	public static void showApplySpeakDialog(TTBaseActivity activity, TMTEntityInfo mtInfo) {
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		// Mirrors showApplyChairDialog, with the chair dialog closed first.
		if(mApplySpeakDialog == null){
			releaseApplyChairDialog();
			activity.closeAllDialogFragment();
			mApplySpeakDialog = ApplyDialogFragment.newInstance(TruetouchApplication.getContext().getString(R.string.vconf_applyspeaker), false, mtInfo,
            		TerminalUtils.isOrientationLandscape(TruetouchApplication.getContext()));
			if(fragmentTransaction != null){
				fragmentTransaction.add(mApplySpeakDialog, tagSpeaker).commitAllowingStateLoss();
			}
		}else{
			mApplySpeakDialog.updataApplyDialog(mtInfo);
		}
    }
	
	public static void releaseApplySpeakDialog(){
		// Dismisses, then releases, then nulls the field, so a repeated call does nothing.
		if(mApplySpeakDialog != null){
			mApplySpeakDialog.dismissAllowingStateLoss();
        	mApplySpeakDialog.release();
            mApplySpeakDialog = null;
        }
	}
	
	public static void releaseApplyChairDialog(){
		if(mApplyChairDialog != null){
			mApplyChairDialog.dismissAllowingStateLoss();
			mApplyChairDialog.release();
			mApplyChairDialog = null;
        }
	}
}
