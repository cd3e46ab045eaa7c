/*
 * Lets the device's own phone line join a meeting, then runs an eight-second countdown before the
 * join button can be pressed again. The phone number and meeting room value come from the intent
 * extras. View setup swaps a number that passes PhoneNumUtils.isPhoneNum for the SIM's line
 * number, and disables the button when no number is left or no SIM is present. joinConf runs once
 * shortly after creation and again on each button press; after its checks it starts a
 * java.util.Timer whose once-a-second ticks are posted to mHandler, which steps through eight
 * images and ends the countdown, sharing count and mTimer between the timer thread and the main
 * thread.
 */
package com.dallalix.truetouch.meeting.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.pc.utils.PhoneNumUtils;
import com.pc.utils.StringUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MeetingPhoneJoinUI extends AbsMeetingActivity {

	private ImageView mImage;
	private Button mJoinMeetingButton;
	private TextView mTextviewClickAgain;
	private TextView mTextviewReceivePhone;

	private String mPhoneNumber;//用于判断该手机是否可作为本地手机入会
	private String mMeetingRoomE164;

	private Timer mTimer;
	/**
	 * Tick counter that the timer thread advances after posting each message and that countDownEnd
	 * resets to 0; the handler only looks at its value modulo 9.
	 */
	private int count;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg == null) {
				return;
			}
			// Tick n maps to step n % 9: ticks 0 to 7 show the eight images and tick 8 finishes,
			// so a countdown started at count 0 reaches case 8 about eight seconds later.
			switch (msg.what % 9) {
			case 0:
				mJoinMeetingButton.setEnabled(false);
				mImage.setImageResource(R.drawable.meeting_join_eight);
				break;
			case 1:
				mImage.setImageResource(R.drawable.meeting_join_seven);
				break;
			case 2:
				mImage.setImageResource(R.drawable.meeting_join_six);
				break;
			case 3:
				mImage.setImageResource(R.drawable.meeting_join_five);
				break;
			case 4:
				mImage.setImageResource(R.drawable.meeting_join_four);
				break;
			case 5:
				mImage.setImageResource(R.drawable.meeting_join_three);
				break;
			case 6:
				mImage.setImageResource(R.drawable.meeting_join_two);
				break;
			case 7:
				mImage.setImageResource(R.drawable.meeting_join_one);
				break;
			case 8:
				mImage.setImageResource(0);
				mJoinMeetingButton.setEnabled(true);
				// Cancelling here is what ends the countdown; otherwise ticks would go on and tick
				// 9 would give 9 % 9 = 0, restarting the images.
				mTimer.cancel();
				countDownEnd();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_meeting_layout);
		// Extras are read before onViewCreated so the intent values are already in the fields
		// during view setup.
		initExtras();
		onViewCreated();

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Gives mTimer a value before any countdown; countDownStart cancels and replaces it.
		mTimer = new Timer();

		// After 200 ms on the main thread, the same join path as the button runs once on its own,
		// and only when the network is available.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(netWorkIsAvailable()){
					joinConf(mPhoneNumber);
				}
			}
		}, 200);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		mPhoneNumber = getIntent().getStringExtra("phoneNum");
		mMeetingRoomE164 = getIntent().getStringExtra("meetingRoomE164");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void findViews() {
		mImage = (ImageView) findViewById(R.id.images);
		mJoinMeetingButton = (Button) findViewById(R.id.btnJoinMeeting);
		mTextviewClickAgain = (TextView) findViewById(R.id.textview_click_again);
		mTextviewReceivePhone = (TextView) findViewById(R.id.textview_receive_phone);
	}

	@Override
	public void initComponentValue() {
		// Starts from the idle state (count 0, countdown views hidden, button enabled); the checks
		// below may disable the button again.
		countDownEnd();
		TelephonyManager telephonyMgr=(TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// A number from the extras that passes PhoneNumUtils.isPhoneNum is replaced by the line
		// number TelephonyManager reports, which can be null.
		if(PhoneNumUtils.isPhoneNum(mPhoneNumber)){
			mPhoneNumber=telephonyMgr.getLine1Number();
		}
		// The button stays disabled when no number remains or when the SIM state is ABSENT.
		if(StringUtils.isNull(mPhoneNumber) || TelephonyManager.SIM_STATE_ABSENT == telephonyMgr.getSimState()){
			mJoinMeetingButton.setEnabled(false);
		} 
	}

	@Override
	public void registerListeners() {
		mJoinMeetingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(netWorkIsAvailable()){
					joinConf(mPhoneNumber);
				}
			}
		});
		
	}

	@Override
	public void registerReceivers() {
		
	}

	@Override
	public void unregisterReceivers() {
		
	}

	/**
	 * GK registration must have succeeded, otherwise a toast is shown and nothing starts; the
	 * phone argument is only checked for emptiness and is not passed on.
	 */
	public void joinConf(String phone) {
		if(!GKStateMannager.instance().isSuccessed()){
			PcToastUtil.Instance().showCustomShortToast(getString(R.string.gk_register_failed));
			return;
		}
		if (StringUtils.isNull(phone)) {
			return;
		}
		countDownStart();
	}

	public void countDownStart() {
		mJoinMeetingButton.setEnabled(false);
		mImage.setVisibility(View.VISIBLE);
		mTextviewClickAgain.setVisibility(View.VISIBLE);
		mTextviewReceivePhone.setVisibility(View.VISIBLE);
		// An earlier timer is cancelled so two timers cannot both post ticks and advance count;
		// count is not reset here and relies on countDownEnd having left it at 0.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread; the views are touched only in mHandler, on the main
				// thread.
				mHandler.sendEmptyMessage(count);
				count++;
			}
		}, 0, 1000);// 点击后会立即执行

	}

	public void countDownEnd() {
		count = 0;
		mJoinMeetingButton.setEnabled(true);
		mImage.setVisibility(View.INVISIBLE);
		mTextviewClickAgain.setVisibility(View.INVISIBLE);
		mTextviewReceivePhone.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks so none reach the views of a destroyed activity.
		if(mTimer != null){
			mTimer.cancel();
		}
		super.onDestroy();
	}

}
