/*
 * About screen that shows the app version with a build date and offers a hotline row that calls
 * customer service. VERSION_SUBSTR is computed once at class initialisation by getApkTimestamp.
 * That method opens the installed APK as a zip and formats the modification time of the
 * classes.dex entry as yyyyMMdd. showVersionText passes that string from a worker thread to a
 * Handler, which fills version_text. The call popup is tracked under the tag "callDialog", and all
 * dialog fragments are dismissed before it opens and when the activity is destroyed.
 */
package com.dallalix.truetouch.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * About ——关于应用 Activity的实现
 * 
 * 
 */
public class SettingsAboutUI extends TTActivity {
	/**
	 * Evaluated when the class loads, so TruetouchApplication.getContext() must already return a
	 * context. The field holds the empty default when reading the APK throws IOException.
	 */
	public static final String VERSION_SUBSTR =  getApkTimestamp(TruetouchApplication.getContext());
	
	@IocView(id = R.id.company_url)
	private TextView mCompanyUrl;
	
	@IocView(id = R.id.about_image)
	private ImageView mAboutImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		onViewCreated();
		showVersionText();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(0, R.string.about);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.hotline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllDialogFragment();
				// These types pair by position with popListener: the normal entry dials, and the
				// cancel entry only closes the popup.
				PcEmDialogType[] AlertPop = {PcEmDialogType.normal, PcEmDialogType.cancel};
				View.OnClickListener[] popListener = new View.OnClickListener[] {
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The popup is closed before dialing, so it is already gone when the
							// dialer comes up.
							closeDialogFragment("callDialog");
							AppUtil.call(SettingsAboutUI.this, getString(R.string.customer_service_phone));
						}
					},
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeDialogFragment("callDialog");
						}
					}
				};
				DialogFragment dialog = PcDialogFragmentUtilV4.bottomPopupDialog(SettingsAboutUI.this.getSupportFragmentManager().beginTransaction(), "callDialog", 
																				 popListener, new DialogInterface.OnCancelListener() {
													@Override
													public void onCancel(DialogInterface dialog) {
												}
										}, R.array.about_call, AlertPop, R.string.customer_service_phone);
				// Registered under the same tag that the button listeners pass to
				// closeDialogFragment.
				setDialogFragment(dialog, "callDialog", true);
			}
		});
	}
	
	@Override
	protected void initActionBar() {
	}

	private void showVersionText() {
        final TextView versionText = (TextView) findViewById(R.id.version_text);
        if (versionText != null) {
        	// The Handler is created without a Looper argument on the thread that runs
        	// showVersionText, which is onCreate's thread, so handleMessage and setText run there
        	// rather than on the worker thread.
        	final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					String strDateTime = (String) msg.obj;
					// An empty or null timestamp clears the text instead of showing a version
					// without a date.
					if (!StringUtils.isNull(strDateTime)) {
						// "0.0.0" is handed to versionName as its fallback string.
						String versionNum = TerminalUtils.versionName(
								getApplicationContext(), "0.0.0");
						versionText.setText(getString(R.string.android_version, versionNum, strDateTime));
					} else {
						versionText.setText("");
					}
				}
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.obj = VERSION_SUBSTR;
					handler.sendMessage(msg);
				}
			}).start();
        }
    }

	@Override
	public void finish() {
		super.finish();
		// activity back动画
		overridePendingTransition(R.anim.activity_slide_back_in, R.anim.activity_slide_back_out);
	}

	@Override
	protected void onDestroy() {
		// Open dialog fragments are dismissed before the superclass tears the activity down.
		dismissAllDialogFragment();
		super.onDestroy();
	}
	
	/**
	 * Reads the APK at applicationInfo.sourceDir and returns the classes.dex entry time as an
	 * eight-digit year-month-day string, or the empty versionSubstr after an IOException.
	 */
	public static String getApkTimestamp(Context context) {
		String versionSubstr = "";
		PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
        	packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		ZipFile zip = null;
		try {
			zip = new ZipFile(packageInfo.applicationInfo.sourceDir);
			ZipEntry ze = zip.getEntry("classes.dex");
			// The pattern gives four year digits followed by two month and two day digits, with no
			// separators.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(ze.getTime());
			return formatter.format(cal.getTime());
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			// The zip is closed in finally, whether the date was returned or an IOException was
			// caught.
			if (zip != null) {
				try {
					zip.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when the try block threw an IOException.
		return versionSubstr;
	}
}
