/*
 * Shows a bottom-anchored prompt that cannot be cancelled, offering to join a conference by
 * bringing a phone number into it. newInstance puts the five strings into the arguments bundle,
 * and onCreateView reads them back and creates the timeout handler. OK sends a join command and
 * dismisses. Cancel dismisses and hangs up if a call link state exists. A message queued in
 * onResume does the same as Cancel after 60 seconds. onDestroyView drops pending messages so that
 * a dismissed prompt cannot hang up later.
 */
package com.dallalix.truetouch.vconf.modle;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TMtJoinConfParam;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.utils.dialog.PcDialogUtil;

/** 
 * @description 通过电话呼入提示
 */

public class VconfByPhoneDialogFragment extends PcDialogFragmentV4 {
	
	private String title;    //标题
	private String text;     //内容	
	private String confName; //会议名称
	private String confE164; //会议号码
	private String phoneNum; //带入参会电话号码
	
	/**
	 * 60 seconds in milliseconds, counted from onResume.
	 */
	private final long DELAY_TIME = 60*1000;
	private Handler mHandler;

	/**
	 * The bundle keys here must match those read in onCreateView.
	 */
	public static final VconfByPhoneDialogFragment newInstance(String title, 
			String text,String confName,String phoneNum,String confE164){
		VconfByPhoneDialogFragment f = new VconfByPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("confName", confName);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("confE164", confE164);
        f.setArguments(bundle);
        return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The style is set before super.onCreateDialog so that the dialog is built with the
            // custom theme.
            setStyle(STYLE_NORMAL, R.style.My_Dialog_Theme);
		Dialog d = super.onCreateDialog(savedInstanceState);
		if(d!= null) {
			PcDialogUtil.setAttributes4PupfromBottom(getActivity(), d);
		}
		// The back key and outside touches cannot dismiss the dialog, so it closes only through
		// OK, Cancel or the timeout.
		d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments are read here, before onViewCreated, so the click handlers see the
		// conference and phone values.
		Bundle b = getArguments();
		if (b!=null){
			title = b.getString("title");
			text = b.getString("text");
			confName = b.getString("confName");
			phoneNum = b.getString("phoneNum");
			confE164 = b.getString("confE164");
		}
		//超时后关闭提示并挂断
		mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Any message triggers the timeout action; the message contents are not examined.
                super.handleMessage(msg);
                dismissAllowingStateLoss();
                // The hang-up is sent only while a call link state exists, so a prompt left after
                // the call ended only closes.
                if(VConferenceManager.currTMtCallLinkSate != null){
                    ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
                }
            }
        };
		return inflater.inflate(R.layout.alert_dialog_vconf_phone_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		TextView cancelView = (TextView) view.findViewById(R.id.cancel);
		final TextView doneView = (TextView) view.findViewById(R.id.ok);
		TextView textView = (TextView) view.findViewById(R.id.textView);
		
		// Title and text are set as hints, so they show only while the views hold no text; empty
		// values leave the layout's own hints.
		if (!TextUtils.isEmpty(title))
			titleView.setHint(title);
		
		if (!TextUtils.isEmpty(text))
			textView.setHint(text);
				
		doneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//带入电话号码加入会议
				TMtJoinConfParam mTMtJoinConfParam = new TMtJoinConfParam(0, confE164, 
						"", confName, true, phoneNum);
				// Joining closes the prompt and removes the timeout message.
				mHandler.removeCallbacksAndMessages(null);
				// The join uses confE164, confName and phoneNum as read from the arguments.
				ConfLibCtrl.confJoinConfCmd(mTMtJoinConfParam);
				dismissAllowingStateLoss();
			}
		});
		
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel follows the same path as the timeout handler: dismiss, then hang up only
				// if a call link exists.
				dismissAllowingStateLoss();
				if(VConferenceManager.currTMtCallLinkSate != null){
					ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The timeout is queued on each resume, and onDestroyView removes it.
		mHandler.sendEmptyMessageDelayed(0, DELAY_TIME);
		PcDialogUtil.updatewWindowParamsWH4PupfromBottom(getActivity()
				, getDialog());
	}

	@Override
	public void onDestroyView() {
		// Pending timeout messages are removed before the view goes, so none can fire after
		// dismissal.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	
}
