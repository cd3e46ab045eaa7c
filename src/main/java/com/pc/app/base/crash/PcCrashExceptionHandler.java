/*
 * Collects an uncaught exception's stack trace, with the time, thread name, device and Android
 * release, into one report, then saves it, mails it when asked to, and passes it on. The setters
 * and init must run before a crash, because uncaughtException reads these fields as they are at
 * that moment. The file is written first so that its path can go to the Icrash.
 */
package com.pc.app.base.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler of the application: writes the crash (device, time and stack trace)
 * to a file in the crash folder, offers it by mail when asked to, and hands it to the Icrash given
 * to init. Without an Icrash the previous handler gets the exception.
 */
public class PcCrashExceptionHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created lazily inside the synchronized getInstance, so concurrent first calls get the same
	 * handler.
	 */
	private static PcCrashExceptionHandler mInstance;

	private Context mContext;
	private Icrash mIcrash;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private String mCrashDir;
	private boolean isSendMail;
	private String mSubject;
	private String mMailAddr;
	private String[] mCcEmailArr;

	private PcCrashExceptionHandler() {
	}

	public static synchronized PcCrashExceptionHandler getInstance() {
		if (mInstance == null) {
			mInstance = new PcCrashExceptionHandler();
		}
		return mInstance;
	}

	public void setCrashDir(String crashDir) {
		mCrashDir = crashDir;
	}

	public void setSendMail(boolean sendMail) {
		isSendMail = sendMail;
	}

	public void setSubject(String subject) {
		mSubject = subject;
	}

	public void setMailAddr(String mailAddr) {
		mMailAddr = mailAddr;
	}

	public void setccEmailArr(String[] ccEmailArr) {
		mCcEmailArr = ccEmailArr;
	}

	/** Becomes the default uncaught-exception handler. */
	public void init(Context context, Icrash icrash) {
		mContext = context;
		mIcrash = icrash;
		// Skipped when this handler is already installed; otherwise mDefaultHandler would point at
		// itself and the fallback would call back into this method forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The trace goes into a StringWriter so it can be put in the report text and also handed
		// to the Icrash on its own.
		StringWriter error = new StringWriter();
		PrintWriter pw = new PrintWriter(error);
		ex.printStackTrace(pw);
		pw.flush();

		// Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		String errorInfo = "time: " + time + "\nthread: " + thread.getName()
				+ "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
				+ "\nandroid: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n\n"
				+ error;

		String filePath = saveCrashFile(errorInfo);
		if (isSendMail) {
			sendMail(errorInfo);
		}
		// When an Icrash is set, the previous handler never sees the exception, so what happens
		// after the crash is left to the Icrash.
		if (mIcrash != null) {
			mIcrash.crash(error, errorInfo, filePath);
		} else if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/** Returns the path of the file written, or "" when there is no crash folder. */
	private String saveCrashFile(String errorInfo) {
		// With no folder configured, nothing is written and callers get "" rather than null.
		if (mCrashDir == null || mCrashDir.length() == 0) {
			return "";
		}
		File dir = new File(mCrashDir);
		if (!dir.exists() && !dir.mkdirs()) {
			return "";
		}
		// File names are only precise to the second, so two crashes within the same second write
		// to the same file.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
		File file = new File(dir, name);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(errorInfo.getBytes("UTF-8"));
			return file.getAbsolutePath();
		} catch (IOException e) {
			return "";
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void sendMail(String errorInfo) {
		if (mContext == null || mMailAddr == null || mMailAddr.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mMailAddr });
		if (mCcEmailArr != null && mCcEmailArr.length > 0) {
			intent.putExtra(Intent.EXTRA_CC, mCcEmailArr);
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, mSubject == null ? "" : mSubject);
		intent.putExtra(Intent.EXTRA_TEXT, errorInfo);
		Intent chooser = Intent.createChooser(intent, mSubject);
		// NEW_TASK lets startActivity work from a context that is not an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// When no app handles the intent, startActivity throws, and catching it keeps the crash
		// handler itself from failing.
		try {
			mContext.startActivity(chooser);
		} catch (RuntimeException e) {
			// no mail client
		}
	}
}
