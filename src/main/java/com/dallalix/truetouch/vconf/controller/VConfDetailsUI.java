/*
 * Shows the details of one conference, picked by the E.164 number passed in the launching extras.
 * onCreate reads the extras and then onViewCreated loads two records by that number: a detail
 * record and a conference record. onStart then fills and hides rows in showDetails, using the
 * detail record for held and booked conferences and the conference record for every other list
 * type. A background thread also re-registers GK from saved preferences when registration has not
 * succeeded and a network is available.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.bean.ConfDetailInfo;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vconf.dao.ConfDetailInfoDao;
import com.dallalix.truetouch.vconf.dao.VConfDao;
import com.pc.app.PcAppStackManager;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;

/**
 * 会议详细信息界面
 */
public class VConfDetailsUI extends TTActivity implements View.OnClickListener{

	@IocView(id=R.id.typeImg)
	private ImageView mTypeImg;
	
	@IocView(id=R.id.confNameText)
	private TextView mConfNameText;
	
	@IocView(id=R.id.aliasText)
	private TextView mAliasText;
	
	@IocView(id=R.id.shortNumText)
	private TextView mShortNumText;
	
	@IocView(id=R.id.confTimeText) 
	private TextView mConfTimeText;
	
	@IocView(id=R.id.confTimeLenText)
	private TextView mConfTimeLenText;
	
	@IocView(id=R.id.confDefinitionText)
	private TextView mConfDefinitionText;
	
	@IocView(id=R.id.confEndTimeText)
	private TextView mConfEndTimeText;
	
	private String mConfName;
	private String mConfE164;
	/**
	 * Drawable resource id for the type icon, taken as given from the extras; it stays 0 when the
	 * extras are missing.
	 */
	private int mTypeResouceId;
	/**
	 * Chooses both the record showDetails reads and which rows it hides; it is null when the
	 * extras are missing, which sends showDetails down its non-Hold/non-Book branches.
	 */
	private EmConfListType mEmConfListType;
	/**
	 * Both records are loaded once in onViewCreated and are not re-queried when onStart redraws.
	 */
	private VConf mVConf;
	private ConfDetailInfo mConfDetailInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vconf_details_layout);
		// Must run before onViewCreated, because the queries there use mConfE164, which only
		// initExtras sets.
		initExtras();
		onViewCreated();
		//GK未注册成功时重新注册
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs off the UI thread, so the registration call does not block the screen;
				// nothing here waits for it or checks its result.
				if (!GKStateMannager.instance().isSuccessed()
						&& NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
					GKStateMannager.instance().registerFromSharedPreferences(); // 有网络
				}
				
			}
		}).start();
		
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
	
		mVConf = new VConfDao().queryByE164(mConfE164);
		mConfDetailInfo = new ConfDetailInfoDao().queryByE164(mConfE164);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to the screen redraws from the records loaded in
		// onViewCreated.
		showDetails();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void initExtras() {
		// Missing keys read as null strings or 0 ints; the list type is whatever toEmConfListType
		// maps 0 to.
		Bundle extras=this.getExtra();
		if (extras!=null) {
			mConfName = extras.getString("name");
			mConfE164 = extras.getString("e164Num");
			mTypeResouceId = extras.getInt("typeResouceId");
			int emType = extras.getInt("emConfListType");
			mEmConfListType = EmConfListType.toEmConfListType(emType);
		}
	}

	@Override
	public void findViews() {
	
	}

	@Override
	public void initComponentValue() {
		((TextView)findViewById(R.id.titleName)).setText(mConfName);
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();

		findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
	}
	
	/**
	 * Gathers the values from one of the two records into locals, which default to empty or 0. It
	 * hides rows first by list type and then for each empty value. Rows are only ever hidden,
	 * never shown again, so a row hidden for the list type stays hidden even when its value is
	 * present.
	 */
	private void showDetails() {
		mConfNameText.setText(mConfName);
		mTypeImg.setImageResource(mTypeResouceId);
		String confName="";
		String alias="";
		String shortNum="";
		String confTime="";
		String endTime="";
		int emConfTimeLen=0;
		EmConfModeLocal mode=null;
		// The detail record supplies alias, short number, time, duration, mode and end time; the
		// conference record supplies only name, mode and duration.
		if (mEmConfListType == EmConfListType.Hold || mEmConfListType == EmConfListType.Book) {
			if (mConfDetailInfo!=null) {
				confName = mConfDetailInfo.getConfName();
				alias = mConfDetailInfo.getAlias();
				shortNum = mConfDetailInfo.getShortNum();
				confTime = mConfDetailInfo.getConfTime();
				emConfTimeLen = mConfDetailInfo.getDuration4H();
				mode = EmConfModeLocal.toConfMode(mConfDetailInfo.getConfMode());
				// End time is start plus duration, shown as HH:mm. For example, a start at 09:30
				// with a duration of 5,400,000 ms (90 minutes) displays "11:00".
				long endTimeMillis = mConfDetailInfo.getStartTimeMillis() + mConfDetailInfo.getDurationMillis();
				endTime=TimeUtils.formatMilliseconds(endTimeMillis, "HH:mm");
				
				//主持人别名从本地通讯录获取
				if (!StringUtils.isNull(alias) && !ValidateUtils.isE164(alias) && alias.length()==36) {
					// Reached only for a non-empty alias that is not an E.164 number and is
					// exactly 36 characters long. It is looked up as a member id, and the raw
					// alias is kept when no member matches.
					MemberInfo memberInfo= new MemberInfoDao().queryByMoId(alias);
					if (memberInfo != null) {
						alias = memberInfo.getDisplayName();
					}
				}
			}
			
		}
		else {
			if (mVConf!=null) {
				confName = mVConf.getAchConfName();
				mode=EmConfModeLocal.toConfMode(mVConf.getConfModeEx());
				emConfTimeLen=mVConf.getTimeLen();
			}
		}
		
		// When the extras gave no name, the record name is used instead, and the detail record's
		// name wins whenever that record exists, even for list types that read the conference
		// record.
		if (StringUtils.isNull(mConfName)) {
			mConfName = confName;
			if (mConfDetailInfo != null) {
				mConfName=mConfDetailInfo.getConfName();
			}
			mConfNameText.setText(mConfName);
		}
		
		// Hold hides alias, time, duration and definition; Book hides end time, duration and
		// definition; every other type hides alias, short number, time and end time.
		if (mEmConfListType == EmConfListType.Hold) {
			findViewById(R.id.aliasFrame).setVisibility(View.GONE);
			findViewById(R.id.confTimeFrame).setVisibility(View.GONE);
			findViewById(R.id.confTimeLenFrame).setVisibility(View.GONE);
			findViewById(R.id.confDefinitionFrame).setVisibility(View.GONE);
		}
		else if (mEmConfListType == EmConfListType.Book) {
			findViewById(R.id.confEndTimeFrame).setVisibility(View.GONE);
			findViewById(R.id.confTimeLenFrame).setVisibility(View.GONE);
			findViewById(R.id.confDefinitionFrame).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.aliasFrame).setVisibility(View.GONE);
			findViewById(R.id.shortNumFrame).setVisibility(View.GONE);
			findViewById(R.id.confTimeFrame).setVisibility(View.GONE);
			findViewById(R.id.confEndTimeFrame).setVisibility(View.GONE);
		}
		if (!StringUtils.isNull(alias)) {
			mAliasText.setText(alias);
		}
		else {
			findViewById(R.id.aliasFrame).setVisibility(View.GONE);
		}
		if (!StringUtils.isNull(shortNum)) {
			mShortNumText.setText(shortNum);
		}
		else {
			findViewById(R.id.shortNumFrame).setVisibility(View.GONE);
		}
		if (!StringUtils.isNull(confTime)) {
			mConfTimeText.setText(confTime);
		}
		else {
			findViewById(R.id.confTimeFrame).setVisibility(View.GONE);
		}
		// A duration of 0 hides the row; otherwise the number of hours is formatted through the
		// hour_arg string.
		if (emConfTimeLen!=0) {
			mConfTimeLenText.setText(getString(R.string.hour_arg, emConfTimeLen));
		}
		else {
			findViewById(R.id.confTimeLenFrame).setVisibility(View.GONE);
		}
		if (!StringUtils.isNull(endTime)) {
			mConfEndTimeText.setText(endTime);
		}
		else {
			findViewById(R.id.confEndTimeFrame).setVisibility(View.GONE);
		}
		// The definition row is shown only when the mode maps to a value whose text is non-empty.
		if (mode!=null && !StringUtils.isNull(mode.toString())) {
			mConfDefinitionText.setText(mode.toString());
		}
		else {
			findViewById(R.id.confDefinitionFrame).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v!=null) {
			switch (v.getId()) {
			// The back image removes this screen through the app's activity stack manager rather
			// than calling finish directly.
			case R.id.titleBtnLeftImage:
				PcAppStackManager.Instance().popActivity(this);
				break;
			default:
				break;
			}
		}
	}
	
}
