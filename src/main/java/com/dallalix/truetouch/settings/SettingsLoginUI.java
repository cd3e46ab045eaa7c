/*
 * Settings screen for login options: up to three manually entered server addresses, automatic
 * address configuration, H.323 and commercial H.323 switches, the call protocol, the HTTP port,
 * and TCP/UDP base ports that are either automatic or fixed. Setup loads the saved login settings
 * and reads the platform flag, then updateViews and showMVC decide which controls are visible.
 * Toggles and list actions edit one in-memory settings object and redraw the screen, while
 * sub-screens opened for a result send edited values back through onActivityResult. The settings
 * object is written to storage after list deletions and whenever the user leaves. The port
 * configuration is pushed to the config library on leaving only if it differs from the stored one.
 */
package com.dallalix.truetouch.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TTcpUdpBasePortCfg;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.text.TextViewX;
import com.pc.text.TextViewX.DrawableRightListener;
import com.pc.ui.listview.swipemenulistview.SwipeMenu;
import com.pc.ui.listview.swipemenulistview.SwipeMenuCreator;
import com.pc.ui.listview.swipemenulistview.SwipeMenuItem;
import com.pc.ui.listview.swipemenulistview.SwipeMenuListView;
import com.pc.ui.listview.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.pc.ui.listview.swipemenulistview.SwipeMenuListView.OnSwipeListener;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.log.PcTrace;

import java.util.ArrayList;
import java.util.List;

public class SettingsLoginUI extends TTActivity implements OnClickListener {

	/**
	 * Request codes for the address editor; onActivityResult checks them only for a RESULT_OK
	 * result, to tell an added address from an edited one.
	 */
	public final int REQUEST_CODE_NEWONE = 1;
	public final int REQUEST_CODE_MODIFY = 2;
	/**
	 * Most custom addresses kept; new ones go in at index 0, so a fourth entry pushes the one at
	 * index 3, the oldest, out of the list.
	 */
	private final int MAX_SAVE_LENGTH = 3;
	/**
	 * Request codes for the HTTP port and protocol screens; onActivityResult never checks them and
	 * dispatches on the result codes below instead.
	 */
	private final int REQUEST_HTTP_PORT = 6;
	private final int REQUEST_COMMUNICATION_PRO = 7;
	/**
	 * Keys shared with the sub-screens, used both in the bundle sent out and in the intent extras
	 * that come back.
	 */
	private final String HTTP_PORT_NUM = "HttpPortNum";
	private final String COMMUNICATION_PRO_NUM = "CommunicationProNum";
	private int mHttpPortNum;
	/**
	 * Fallback HTTP port, set by getHttpPortFromConfigInformation and used when a returned intent
	 * lacks the port extra.
	 */
	private int mDefaultPort;
	/**
	 * 0 selects the H.323 label and H.323 controls; any other value selects the SIP label. Loaded
	 * from the saved settings in updateViews.
	 */
	private int mCommunicationProNum;
	private final int RESULT_HTTP_PORT = 100;
	private final int RESULT_COMMUNICATION_PRO = 101;
	/**
	 * Returned to the caller only when a changed port configuration was pushed on exit.
	 */
	private final int RESULT_SETTINGS = 102;

    private final int RESULT_TCP_BASE_PORT = 103;
    private final int RESULT_UDP_BASE_PORT = 104;
    /**
     * Tells the shared base-port editor which port it edits; that same value is then the extra key
     * holding the port number.
     */
    private final String PORT_TYPE = "PortType";
    private final String TCP_BASE_PORT_NUM = "TcpBasePortNum";
    private final String UDP_BASE_PORT_NUM = "UdpBasePortNum";
    private final int REQUEST_TCP_UDP_BASE_PORT = 8;
    @IocView(id = R.id.ll_tcp_base_port)
    private LinearLayout mLLTcpBasePort;
    @IocView(id = R.id.ll_udp_base_port)
    private LinearLayout mLLUdpBasePort;
    @IocView(id = R.id.tv_tcp_base_port)
    private TextView mTVTcpBasePort;
    @IocView(id = R.id.tv_udp_base_port)
    private TextView mTVUdpBasePort;
    @IocView(id = R.id.tv_port_info)
    private TextView mTVPortInfo;
    @IocView(id = R.id.settingsRandomPortsCB)
    private ToggleButton mSettingsRandomPortsBtn;
    /**
     * Working copy of the TCP/UDP port settings edited on this screen; on exit it is compared with
     * a fresh read of the stored configuration.
     */
    private TTcpUdpBasePortCfg mTTcpUdpBasePortCfg;

	@IocView(id = R.id.listView)
	private SwipeMenuListView mAddressListView;
	@IocView(id = R.id.titleBtnRightImage)
	private View mDone;
	@IocView(id = R.id.settingsAddrCB)
	private ToggleButton mSettingsAutoConfigAddrSBtn;
	@IocView(id = R.id.settingsH323CB)
	private ToggleButton mSettingsH323SBtn;
	@IocView(id = R.id.settingsCommercialCB)
	private ToggleButton mSettingsCommercialSBtn;
	@IocView(id = R.id.tv_http_port)
	private TextView mTVHttpPortNum;
	@IocView(id = R.id.ll_http_port_set)
	private LinearLayout mLLHttpPortSet;
	@IocView(id = R.id.ll_communication_pro)
	private LinearLayout mLLCommunicationPro;
	@IocView(id = R.id.tv_communication_pro)
	private TextView mTVCommunicationPro;

	/**
	 * In-memory login settings edited by every toggle and list action; LoginSettingsFile writes it
	 * to storage on deletion and on leaving.
	 */
	private LoginSettingsBean mLoginSettingsBean;

	private ServersAdapter mServersAdapter;
	/**
	 * Position whose edit icon was tapped last; read when the modify request returns.
	 */
	private int modifyIndex;
	/**
	 * The adapter reads this list directly, so changes show up only after notifyDataSetChanged.
	 */
	private List<String> mCustomAddrs;

	private boolean isMovisionPlatform;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_settings);
		// Set before onViewCreated because updateViews branches on this flag.
		isMovisionPlatform = TruetouchApplication.getApplication().isMovisionPlatform();
		onViewCreated(false, R.id.titleName, R.string.preference_setting);

	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// If no saved settings exist, a fresh object and an empty address list are used, so later
		// code can use both without null checks.
		mLoginSettingsBean = new LoginSettingsFile().getLoginSettingsBeanInfo();
		if (mLoginSettingsBean == null) {
			mLoginSettingsBean = new LoginSettingsBean();
		} else {
			mCustomAddrs = mLoginSettingsBean.getCustomAddrsList();
		}
		if (mCustomAddrs == null) {
			mCustomAddrs = new ArrayList<String>();
		}
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
		// updateViews sets mCommunicationProNum, which the protocol label two lines below reads,
		// so it has to run first.
		updateViews();
		mHttpPortNum = getHttpPortFromConfigInformation();
		mTVHttpPortNum.setText(String.valueOf(mHttpPortNum));
		mTVCommunicationPro.setText(mCommunicationProNum == 0 ? R.string.settings_h323_pro : R.string.settings_sip_pro);
        initRandomPorts();
    }

	@Override
	protected void initActionBar() {
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// updateViews may enable this button later, but it and its layout stay invisible.
		mDone.setEnabled(false);
		mDone.setVisibility(View.INVISIBLE);
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);

	}

	private void updateViews() {
		if (mLoginSettingsBean == null) {
			mLoginSettingsBean = new LoginSettingsFile().getLoginSettingsBeanInfo();
		}
		// Automatic configuration is assumed unless the saved settings say otherwise, and a manual
		// choice with an empty saved address is also shown as automatic.
		boolean autoConfigOption = true;
		if (mLoginSettingsBean != null) {
			autoConfigOption = mLoginSettingsBean.isAutoConfigOption();
		}
		if (!autoConfigOption) {
			/** 若手动配置的地址为空，则强制地址为自动配置 **/
			if (mLoginSettingsBean != null && StringUtils.isNull(mLoginSettingsBean.getCustomAddr())) {
				autoConfigOption = true;
			}
		}

		// With the platform flag set, the H.323 and conference flags are forced off. Otherwise
		// automatic configuration is forced off, the address controls are hidden, and the method
		// returns after showing the protocol controls.
		mCommunicationProNum = mLoginSettingsBean.getCommPro();
		if (isMovisionPlatform) {
			mLoginSettingsBean.setH323(false);
			mLoginSettingsBean.setVConfModle(false);
			mLoginSettingsBean.setAutoConfCyclEmode(true);
			showMVC(isMovisionPlatform, mCommunicationProNum);
		} else if (!isMovisionPlatform) {
			mLoginSettingsBean.setAutoConfigOption(false);
			mLoginSettingsBean.setAutoConfCyclEmode(false);
			findViewById(R.id.addr_et_layout).setVisibility(View.GONE);
			findViewById(R.id.server_auto_layout).setVisibility(View.GONE);
			mAddressListView.setVisibility(View.GONE);
			showMVC(isMovisionPlatform, mCommunicationProNum);
			return;
		}
		// Reached only when isMovisionPlatform is set.
		if (autoConfigOption) {
			mDone.setEnabled(true);
			mSettingsAutoConfigAddrSBtn.setChecked(true);
			findViewById(R.id.h323HintTV).setVisibility(View.GONE);
			findViewById(R.id.settingsH323_frame).setVisibility(View.GONE);
			findViewById(R.id.settingsCommercial_frame).setVisibility(View.GONE);

			if (mAddressListView.getVisibility() != View.GONE) {
				mAddressListView.setVisibility(View.GONE);
			}
		} else {
			mSettingsAutoConfigAddrSBtn.setChecked(false);
			mAddressListView.setVisibility(View.VISIBLE);
			// The adapter, footer, swipe menu and listeners are built only once. Later calls just
			// switch visibility, so the initial tick comes from the saved current address at that
			// first build.
			if (mServersAdapter == null) {
				mServersAdapter = new ServersAdapter(this);
				/** 将当前选择的地址设置为选择状态 **/
				if (mCustomAddrs != null) {
					int addrIndex = mCustomAddrs.indexOf(mLoginSettingsBean.getCustomAddr());
					if (addrIndex >= 0) {
						mServersAdapter.setSelectIndex(addrIndex);
					}
				}
				// Footer row below the addresses opens the editor with an empty address under the
				// new-address request code.
				View footerView = this.getLayoutInflater().inflate(R.layout.activity_server_list_footer, null);
				footerView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setAddress(REQUEST_CODE_NEWONE, "");
					}
				});
				mAddressListView.addFooterView(footerView);
				mAddressListView.setAdapter(mServersAdapter);
				SwipeMenuCreator creator = new SwipeMenuCreator() {

					@Override
					public void create(SwipeMenu menu) {
						// Each row gets a single delete item, which arrives as menu index 0 below.
						SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
						deleteItem.setBackground(R.color.red_221);
						deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.backlayout_btn_w));
						// set a icon
						deleteItem.setIcon(R.drawable.btn_del_dis);
						// add to menu
						menu.addMenuItem(deleteItem);
					}
				};
				mAddressListView.setMenuCreator(creator);
				mAddressListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu, int index) {
						switch (index) {
						case 0:
							/** 删除 **/
							if (mCustomAddrs != null && mServersAdapter != null) {
								if (position >= 0 && position < mCustomAddrs.size()) {
									String curSelectAddr = mServersAdapter.getSelectAddress();
									mCustomAddrs.remove(position);
									int curSelectIndex = mCustomAddrs.indexOf(curSelectAddr);
									mServersAdapter.setSelectIndex(curSelectIndex);
									mServersAdapter.notifyDataSetChanged();
									mLoginSettingsBean.setCurrCustomAddr(mServersAdapter.getSelectAddress());
									mLoginSettingsBean.setCustomAddrs(mCustomAddrs);
									new LoginSettingsFile().updateLoginSettingsBeanInfo(mLoginSettingsBean);
								}
							}
							break;
						}

					}
				});
				// set SwipeListener
				mAddressListView.setOnSwipeListener(new OnSwipeListener() {

					@Override
					public void onSwipeEnd(int position) {
					}

					@Override
					public void onSwipeStart(int position) {
					}
				});
				mAddressListView.setOnItemLongClickListener(new OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// getItemId returns the position, so id here is the index into
						// mCustomAddrs.
						pupDeleteDialog((int) id);
						return true;
					}
				});
			}
		}
	}

	private void initRandomPorts(){
        mTTcpUdpBasePortCfg = initTTcpUdpBasePortCfg();
        // The toggle is set before its listener is attached, so this initial state does not fire
        // the listener.
        mSettingsRandomPortsBtn.setChecked(mTTcpUdpBasePortCfg.bAuto);
        refreshTcpUdpBasePortViews(mTTcpUdpBasePortCfg);
        mSettingsRandomPortsBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning automatic on reloads both base ports from the stored configuration,
                // dropping unsaved edits. Turning it off keeps the current values and shows the
                // editable rows.
                mTTcpUdpBasePortCfg.bAuto = isChecked;
                if(isChecked){
                    TTcpUdpBasePortCfg cfg = initTTcpUdpBasePortCfg();
                    mTTcpUdpBasePortCfg.wTcpBasePort = cfg.wTcpBasePort;
                    mTTcpUdpBasePortCfg.wUdpBasePort = cfg.wUdpBasePort;
                }
                refreshTcpUdpBasePortViews(mTTcpUdpBasePortCfg);
            }
        });
        mLLTcpBasePort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both rows open the same editor; RESULT_TCP_BASE_PORT or RESULT_UDP_BASE_PORT in
                // onActivityResult says which value came back.
                bundle.putString(PORT_TYPE, TCP_BASE_PORT_NUM);
                bundle.putInt(TCP_BASE_PORT_NUM, mTTcpUdpBasePortCfg.wTcpBasePort);
                ActivityUtils.openActivity(SettingsLoginUI.this, SettingsTcpUdpBasePortUI.class, bundle, REQUEST_TCP_UDP_BASE_PORT);
            }
        });
        mLLUdpBasePort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(PORT_TYPE, UDP_BASE_PORT_NUM);
                bundle.putInt(UDP_BASE_PORT_NUM, mTTcpUdpBasePortCfg.wUdpBasePort);
                ActivityUtils.openActivity(SettingsLoginUI.this, SettingsTcpUdpBasePortUI.class, bundle, REQUEST_TCP_UDP_BASE_PORT);
            }
        });
        mTVPortInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Protocol for the info screen: 1 when commPro is 1 (SIP), 2 when it is not 1 and
                // H.323 is on, and 0 otherwise or with no settings.
                if(mLoginSettingsBean == null){
                    bundle.putInt("protocol", 0);
                }else {
                    int commPro = mLoginSettingsBean.getCommPro();
                    if(commPro == 1){//Sip
                        bundle.putInt("protocol", 1);
                    }else {
                        if(mLoginSettingsBean.isH323()){
                            bundle.putInt("protocol", 2);
                        }else {
                            bundle.putInt("protocol", 0);
                        }
                    }
                }
                ActivityUtils.openActivity(SettingsLoginUI.this, SettingsTcpUdpPortInfoUI.class, bundle);
            }
        });
    }

    private TTcpUdpBasePortCfg initTTcpUdpBasePortCfg(){
        // The config library fills the buffer with JSON, which Gson maps onto the port bean. A
        // null result falls back to a default whose auto flag equals the platform flag, with bases
        // 60010 and 60040.
        StringBuffer portCfg = new StringBuffer();
        ConfigCtrl.GetPortCfg(portCfg);
        PcTrace.p(3,"随机端口配置："+portCfg.toString());
        TTcpUdpBasePortCfg mTTcpUdpBasePortCfg = new Gson().fromJson(portCfg.toString(),TTcpUdpBasePortCfg.class);
        return mTTcpUdpBasePortCfg == null ? new TTcpUdpBasePortCfg(isMovisionPlatform, 60010, 60040) : mTTcpUdpBasePortCfg;
    }

    private void refreshTcpUdpBasePortViews(TTcpUdpBasePortCfg cfg){
        // In automatic mode the base-port rows and info link are hidden and their texts are left
        // unchanged.
        mLLTcpBasePort.setVisibility(cfg.bAuto ? View.GONE : View.VISIBLE);
        mLLUdpBasePort.setVisibility(cfg.bAuto ? View.GONE : View.VISIBLE);
        mTVPortInfo.setVisibility(cfg.bAuto ? View.GONE : View.VISIBLE);
        if(!cfg.bAuto){
            mTVTcpBasePort.setText(String.valueOf(cfg.wTcpBasePort));
            mTVUdpBasePort.setText(String.valueOf(cfg.wUdpBasePort));
        }
    }

    private boolean tcpUdpBasePortCfgChanged(TTcpUdpBasePortCfg targetCfg,TTcpUdpBasePortCfg sourceCfg){
        // True when the auto flag differs, when the target is manual and its TCP base differs, or
        // when the UDP base differs in any mode.
        return targetCfg.bAuto != sourceCfg.bAuto
                || (!targetCfg.bAuto && targetCfg.wTcpBasePort != sourceCfg.wTcpBasePort)
                || targetCfg.wUdpBasePort != sourceCfg.wUdpBasePort;
    }

	/**
	 * The H.323 controls show only off the isMovisionPlatform branch and with protocol 0. The
	 * commercial switch appears only while H.323 is on, and the hint text follows the H.323 state.
	 */
	private void showMVC(boolean isMovisionPlatform, int commProNum) {
		if (!isMovisionPlatform) {
			if (commProNum == 0) {
				findViewById(R.id.h323HintTV).setVisibility(View.VISIBLE);
				findViewById(R.id.settingsH323_frame).setVisibility(View.VISIBLE);
				if (mLoginSettingsBean.isH323()) {
					mSettingsH323SBtn.setChecked(true);
					findViewById(R.id.settingsCommercial_frame).setVisibility(View.VISIBLE);
					if (mLoginSettingsBean.isCommercialH323()) {
						mSettingsCommercialSBtn.setChecked(true);
					} else {
						mSettingsCommercialSBtn.setChecked(false);
					}
					((TextView) findViewById(R.id.h323HintTV)).setText(R.string.settings_commercial_openhints);
				} else {
					mSettingsH323SBtn.setChecked(false);
					findViewById(R.id.settingsCommercial_frame).setVisibility(View.GONE);
					((TextView) findViewById(R.id.h323HintTV)).setText(R.string.settings_h323_openhints);
				}
			} else {
				findViewById(R.id.h323HintTV).setVisibility(View.GONE);
				findViewById(R.id.settingsH323_frame).setVisibility(View.GONE);
				findViewById(R.id.settingsCommercial_frame).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.h323HintTV).setVisibility(View.GONE);
			findViewById(R.id.settingsH323_frame).setVisibility(View.GONE);
			findViewById(R.id.settingsCommercial_frame).setVisibility(View.GONE);
		}
	}

	/**
	 * Holds the row views in the row's tag so recycled rows skip the lookups.
	 */
	static class ViewHolder {
		public TextViewX address;
		public ImageView selectedImg;
		public ImageView addrsEdit;
	}

	/**
	 * Adapter over the outer mCustomAddrs that marks one row as selected and lets each row open
	 * the editor through its right-side icon.
	 */
	private class ServersAdapter extends BaseAdapter {
		private LayoutInflater mInfalter;
		/**
		 * Index of the ticked row; setSelectIndex clamps it to 0 or above.
		 */
		private int selectIndex = 0;

		public ServersAdapter(Context context) {
			mInfalter = LayoutInflater.from(context);
			Runtime.getRuntime().gc();
		}

		@Override
		public int getCount() {
			if (mCustomAddrs == null || mCustomAddrs.isEmpty()) {
				return 0;
			}
			return mCustomAddrs.size();
		}

		@Override
		public String getItem(int position) {
			// Returns an empty string for an empty list or an out-of-range position instead of
			// throwing.
			String address = "";
			if (mCustomAddrs != null && !mCustomAddrs.isEmpty()) {
				try {
					address = mCustomAddrs.get(position);
				} catch (Exception e) {
				}
			}
			return address;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled view reuses its tagged holder; otherwise a row is inflated and its holder
			// stored as the tag.
			if (convertView != null && convertView.getTag() != null) {
				if (convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
					viewHolder = (ViewHolder) convertView.getTag();
				}
			} else {
				viewHolder = new ViewHolder();
				convertView = mInfalter.inflate(R.layout.server_adress_item, null);
				viewHolder.address = (TextViewX) convertView.findViewById(R.id.server_address_txt);
				viewHolder.selectedImg = (ImageView) convertView.findViewById(R.id.selected_imageview);
				convertView.setTag(viewHolder);
			}
			final String data = getItem(position);
			if (viewHolder != null) {
				if (viewHolder.address != null) {
					viewHolder.address.setText(data);
					if (position == selectIndex) {
						viewHolder.selectedImg.setVisibility(View.VISIBLE);
					} else {
						viewHolder.selectedImg.setVisibility(View.INVISIBLE);
					}
					// The edit icon records the position in modifyIndex so the modify result knows
					// which entry to replace.
					viewHolder.address.setDrawableRightListener(new DrawableRightListener() {
						@Override
						public void onDrawableRightClick(View view) {
							modifyIndex = position;
							setAddress(REQUEST_CODE_MODIFY, data);
						}
					});
				}
			}
			return convertView;
		}

		public void setSelectIndex(int position) {
			// Negative input, such as the -1 from indexOf on a missing address, becomes 0.
			selectIndex = position < 0 ? 0 : position;
		}

		public int getSelectIndex() {
			return selectIndex;
		}

		public String getSelectAddress() {
			String address = "";
			// Empty string when the list is empty or selectIndex is out of range.
			if (mCustomAddrs != null && !mCustomAddrs.isEmpty()) {
				if (selectIndex >= 0 && selectIndex < mCustomAddrs.size()) {
					address = mCustomAddrs.get(selectIndex);
				}
			}
			return address;
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mDone.setOnClickListener(this);
		findViewById(R.id.about_textview).setOnClickListener(this);
		findViewById(R.id.titleLeftLayout).setOnClickListener(this);

		// Each switch writes its flag into the settings object and then calls updateViews, so
		// visibility always follows the stored flags.
		mSettingsAutoConfigAddrSBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mLoginSettingsBean.setAutoConfigOption(isChecked);
				updateViews();
			}
		});
		mSettingsH323SBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mLoginSettingsBean.setH323(isChecked);
				// Turning H.323 off also clears the commercial flag, so it is not left set while
				// its switch is hidden.
				if (!isChecked) {
					mLoginSettingsBean.setCommercialH323(false);
				}
				updateViews();
			}

		});
		mSettingsCommercialSBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mLoginSettingsBean.setCommercialH323(isChecked);
				updateViews();
			}

		});

		mAddressListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tap only changes the in-memory settings; they are written to storage when
				// the user leaves.
				mServersAdapter.setSelectIndex((int) id);
				mServersAdapter.notifyDataSetChanged();
				mLoginSettingsBean.setCurrCustomAddr(mServersAdapter.getSelectAddress());
			}

		});

		mLLHttpPortSet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt(HTTP_PORT_NUM, mHttpPortNum);
				ActivityUtils.openActivity(SettingsLoginUI.this, SettingsHttpPortUI.class, bundle, REQUEST_HTTP_PORT);
			}
		});

		mLLCommunicationPro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt(COMMUNICATION_PRO_NUM, mCommunicationProNum);
				ActivityUtils.openActivity(SettingsLoginUI.this, SettingsCommunicationProUI.class, bundle, REQUEST_COMMUNICATION_PRO);
			}
		});

	}

	private int getHttpPortFromConfigInformation() {
		ConfigInformation configInformation = new ConfigInformation();
		// Stored ports outside 0 to 65534 fall back to 60080; for example a stored 70000 gives
		// 60080.
		mDefaultPort = 60080;
		int port = configInformation.getHttpPort(mDefaultPort);
		if (port >= 0 && port <= 65534) {
			return port;
		} else {
			return 60080;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.titleBtnRightImage:
		case R.id.titleLeftLayout: {
			// Saved before the check, so the settings persist even when the dialog keeps the
			// screen open.
			new LoginSettingsFile().updateLoginSettingsBeanInfo(mLoginSettingsBean);
			// Manual mode with no address on the isMovisionPlatform branch asks the user for an
			// address instead of leaving.
			if (isMovisionPlatform && mLoginSettingsBean != null && !mLoginSettingsBean.isAutoConfigOption()
					&& TextUtils.isEmpty(mLoginSettingsBean.getCustomAddr())) {
				pupBackDialog();
			} else {
				onFinish();
			}

		}
			break;
		case R.id.about_textview:
			openActivity(SettingsAboutUI.class);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Same save and empty-address check as the title buttons.
		new LoginSettingsFile().updateLoginSettingsBeanInfo(mLoginSettingsBean);
		if (isMovisionPlatform && mLoginSettingsBean != null && !mLoginSettingsBean.isAutoConfigOption()
				&& TextUtils.isEmpty(mLoginSettingsBean.getCustomAddr())) {
			pupBackDialog();
		} else {
            // The port check is repeated here because this path ends through super.onBackPressed
            // rather than onFinish.
            if(tcpUdpBasePortCfgChanged(mTTcpUdpBasePortCfg,initTTcpUdpBasePortCfg())){
                ConfigLibCtrl.setPortCfgCmd(mTTcpUdpBasePortCfg);
                setResult(RESULT_SETTINGS);
            }
			super.onBackPressed();
		}

	}

    @Override
    public void onFinish() {
        // The edited port settings are compared with a fresh read of the stored ones, and pushed
        // only when they differ.
        if(tcpUdpBasePortCfgChanged(mTTcpUdpBasePortCfg,initTTcpUdpBasePortCfg())){
            ConfigLibCtrl.setPortCfgCmd(mTTcpUdpBasePortCfg);
            setResult(RESULT_SETTINGS);
        }
        super.onFinish();
    }

    @Override
	public void finish() {
		super.finish();
		// The transition animation is set right after finishing so it applies to this exit.
		this.overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}

	/**
	 * The editor receives the address to edit, which is empty for a new one; requestCode decides
	 * how onActivityResult uses the returned value.
	 */
	private void setAddress(int requestCode, String address) {
		Bundle bundle = new Bundle();
		bundle.putString("address", address);
		ActivityUtils.openActivity(this, SettingsEditServerAddressUI.class, bundle, requestCode);
	}

	/**
	 * 添加地址时为空，弹出窗口
	 */
	private void pupBackDialog() {
		// First button opens the editor for a new address. Cancel switches to automatic
		// configuration, saves, and finishes, so leaving no longer needs an address.
		PcEmDialogType[] emType = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener[] clickListeners = new OnClickListener[] { new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
				setAddress(REQUEST_CODE_NEWONE, "");
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
				mLoginSettingsBean.setAutoConfigOption(true);
				new LoginSettingsFile().updateLoginSettingsBeanInfo(mLoginSettingsBean);
				onFinish();
			}
		} };
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(),
				"BackDialog", clickListeners, null, R.array.ok_and_cancel, emType, R.string.server_is_null_and_setting),
				"BackDialog", true);
	}

	/**
	 * 删除地址时弹出窗口
	 */
	private void pupDeleteDialog(final int index) {
		// Confirm removes the entry at index and keeps the selection by address, as the swipe
		// delete does, then saves. Cancel only closes the dialog.
		PcEmDialogType[] emType = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener[] clickListeners = new OnClickListener[] { new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
				if (mCustomAddrs != null && mServersAdapter != null) {
					if (index >= 0 && index < mCustomAddrs.size()) {
						String curSelectAddr = mServersAdapter.getSelectAddress();
						mCustomAddrs.remove(index);
						int curSelectIndex = mCustomAddrs.indexOf(curSelectAddr);
						mServersAdapter.setSelectIndex(curSelectIndex);
						mServersAdapter.notifyDataSetChanged();
						mLoginSettingsBean.setCurrCustomAddr(mServersAdapter.getSelectAddress());
						mLoginSettingsBean.setCustomAddrs(mCustomAddrs);
						new LoginSettingsFile().updateLoginSettingsBeanInfo(mLoginSettingsBean);
					}
				}
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
			}
		} };
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(),
				"DeleteDialog", clickListeners, null, R.array.ok_and_cancel, emType, R.string.service_adds_del),
				"DeleteDialog", true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled sub-screens change nothing. The others are matched by result code, and only
		// RESULT_OK also looks at the request code.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		if (resultCode == RESULT_HTTP_PORT) {
			// The new HTTP port only updates the field and its label here.
			mHttpPortNum = data.getIntExtra(HTTP_PORT_NUM, mDefaultPort);
			mTVHttpPortNum.setText(String.valueOf(mHttpPortNum));
        } else if (resultCode == RESULT_COMMUNICATION_PRO) {
			mCommunicationProNum = data.getIntExtra(COMMUNICATION_PRO_NUM, 0);
			if (mTVCommunicationPro != null) {
				mTVCommunicationPro.setText(mCommunicationProNum == 0 ? R.string.settings_h323_pro : R.string.settings_sip_pro);
			}
			mLoginSettingsBean.setCommPro(mCommunicationProNum);
			// Choosing SIP (1) off the isMovisionPlatform branch clears both H.323 flags before
			// showMVC hides their switches.
			if (!isMovisionPlatform && mCommunicationProNum == 1) {
				mLoginSettingsBean.setH323(false);
				mLoginSettingsBean.setCommercialH323(false);
			}
			showMVC(isMovisionPlatform, mCommunicationProNum);
        }else if(resultCode == RESULT_TCP_BASE_PORT){
            // The returned base port goes into the working copy only; it reaches the config
            // library on exit if it changed.
            mTTcpUdpBasePortCfg.wTcpBasePort = data.getIntExtra(TCP_BASE_PORT_NUM, 60010);
            refreshTcpUdpBasePortViews(mTTcpUdpBasePortCfg);
        }else if(resultCode == RESULT_UDP_BASE_PORT){
            mTTcpUdpBasePortCfg.wUdpBasePort = data.getIntExtra(UDP_BASE_PORT_NUM, 60040);
            refreshTcpUdpBasePortViews(mTTcpUdpBasePortCfg);
        }else if (resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			if (requestCode == REQUEST_CODE_MODIFY) {
				// The entry is replaced in place, and the current address is updated only if the
				// edited row is the selected one.
				if (modifyIndex >= 0 && modifyIndex < mCustomAddrs.size()) {
					mCustomAddrs.set(modifyIndex, address);
					mServersAdapter.notifyDataSetChanged();
					if (modifyIndex == mServersAdapter.getSelectIndex()) {
						mLoginSettingsBean.setCurrCustomAddr(mServersAdapter.getSelectAddress());
					}
				}
				mLoginSettingsBean.setCustomAddrs(mCustomAddrs);
			} else if (requestCode == REQUEST_CODE_NEWONE) {
				if (mCustomAddrs != null && mServersAdapter != null) {
					int addrIndex = mCustomAddrs.indexOf(address);
					// A new address goes in at index 0 and the list is trimmed to three. [a,b,c]
					// plus d gives [d,a,b,c], then removing index 3 gives [d,a,b]. An address
					// already in the list keeps its position.
					if (addrIndex == -1) {
						/** 新地址放到第0的位置，超出保存上限时删除最旧的一个 **/
						mCustomAddrs.add(0, address);
						if (mCustomAddrs.size() > MAX_SAVE_LENGTH) {
							mCustomAddrs.remove(MAX_SAVE_LENGTH);
						}
						mLoginSettingsBean.setCustomAddrs(mCustomAddrs);
					}
					// For a new address addrIndex is -1, which clamps to 0, the entry just
					// inserted. For an existing one its own index is selected.
					mServersAdapter.setSelectIndex(addrIndex);
					mServersAdapter.notifyDataSetChanged();
					mLoginSettingsBean.setCurrCustomAddr(mServersAdapter.getSelectAddress());
				}
			}
		}
	}
}
