/*
 * Static device queries and settings built on Android system services and the Linux files under
 * /proc and /sys. Screen values come from the context's DisplayMetrics, memory figures from
 * ActivityManager.MemoryInfo, and CPU data from text files read through readFirstLine or a line
 * loop, each closing its reader through close. The CPU and file readers turn read or parse
 * failures into 0, null or a fallback value rather than an exception, and readUsage blocks the
 * calling thread for about 360 ms.
 */
package com.pc.utils.android.sys;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 终端（设备）信息与设置
 */
public final class TerminalUtils {

	private TerminalUtils() {
	}

	/** 本应用的进程处于前台 */
	public static boolean appIsForeground(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String pkg = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			// Only the process named exactly as the package, the main process, is checked; its
			// importance must be IMPORTANCE_FOREGROUND, so a merely visible app gives false.
			if (pkg.equals(p.processName)) {
				return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/** 版本名，取不到时返回defValue */
	public static String versionName(Context context, String defValue) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? defValue : info.versionName;
		} catch (Exception e) {
			// Any exception, including an unknown package, yields defValue.
			return defValue;
		}
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** 屏幕宽度（像素） */
	public static int terminalW(Context context) {
		return metrics(context).widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int terminalH(Context context) {
		return metrics(context).heightPixels;
	}

	/** {宽, 高}（像素） */
	public static int[] terminalWH(Context context) {
		DisplayMetrics dm = metrics(context);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/** 屏幕密度相对于dpi的缩放比 */
	public static float computeScale4DensityDpi(Context context, int dpi) {
		// e.g. densityDpi 480 against dpi 160 gives 3.0; a dpi of 0 or less gives 1.
		return dpi <= 0 ? 1f : metrics(context).densityDpi / (float) dpi;
	}

	/** 状态栏高度（像素），取不到时为0 */
	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		// The status bar height is a framework dimen looked up by name; id 0 means it was not
		// found.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static boolean isOrientationLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** 屏幕旋转角度：0、90、180、270 */
	@SuppressWarnings("deprecation")
	public static int getRotationAngle(Activity activity) {
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return 270;
		default:
			return 0;
		}
	}

	/** 锁屏中 */
	public static boolean isScreenLocked(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km != null && km.isKeyguardLocked();
	}

	/** 本机号码，无权限或无卡时返回null */
	@SuppressWarnings("deprecation")
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** 按locale更新应用资源的语言 */
	@SuppressWarnings("deprecation")
	public static void updateConfiguration4Language(Context context, Locale locale) {
		if (context == null || locale == null) {
			return;
		}
		Resources res = context.getResources();
		// Works on a copy of the configuration, and also sets the JVM default Locale so
		// Locale-dependent formatting follows the new language.
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);
		Locale.setDefault(locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	@SuppressWarnings("deprecation")
	public static boolean isWiredHeadsetOn(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return am != null && am.isWiredHeadsetOn();
	}

	/** receiver为true时走听筒/耳机（关扬声器）；communication为true时进入通话音频模式 */
	public static void setReceiverModel(Context context, boolean receiver, boolean communication) {
		setSpeakerphoneOn(context, !receiver, communication);
	}

	/** 打开或关闭扬声器；communication为true时进入通话音频模式，否则为普通模式 */
	public static void setSpeakerphoneOn(Context context, boolean on, boolean communication) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (am == null) {
			return;
		}
		// The audio mode is set before the speakerphone switch.
		am.setMode(communication ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
		am.setSpeakerphoneOn(on);
	}

	/** CPU核数 */
	public static int getNumCores() {
		File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Matches only cpu0, cpu1 and so on, leaving out entries such as cpufreq and
				// cpuidle; an unreadable or empty directory falls back to availableProcessors.
				return f.getName().matches("cpu[0-9]+");
			}
		});
		return cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
	}

	/** CPU最高频率（kHz），读不到时为0 */
	public static int getCPUFrequencyMax() {
		// Only cpu0 is read; the file holds kHz, e.g. 1804800, and a missing file or bad text
		// gives 0.
		String s = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** CPU型号：/proc/cpuinfo的Hardware、model name或Processor项，读不到时为Build.HARDWARE */
	public static String getCpuInfo() {
		String hardware = null;
		String model = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = br.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String key = line.substring(0, colon).trim();
				String value = line.substring(colon + 1).trim();
				// /proc/cpuinfo repeats keys per core, so only the first value of each key is
				// kept; a Hardware line wins over model name or Processor wherever it appears.
				if ("Hardware".equals(key) && hardware == null) {
					hardware = value;
				} else if (("model name".equals(key) || "Processor".equals(key)) && model == null) {
					model = value;
				}
			}
		} catch (IOException e) {
		} finally {
			close(br);
		}
		if (hardware != null) {
			return hardware;
		}
		return model != null ? model : Build.HARDWARE;
	}

	/** 总内存（MB） */
	public static int getTotalMemory(Context context) {
		ActivityManager.MemoryInfo mi = memoryInfo(context);
		// Bytes divided by 1 MiB, e.g. 4294967296 gives 4096.
		return mi == null ? 0 : (int) (mi.totalMem / (1024 * 1024));
	}

	/** 内存占用百分比 */
	public static int getMemoryUsage(Context context) {
		ActivityManager.MemoryInfo mi = memoryInfo(context);
		if (mi == null || mi.totalMem <= 0) {
			return 0;
		}
		// Computed in long before the cast, e.g. 4000 MB total with 1000 MB available gives 75.
		return (int) ((mi.totalMem - mi.availMem) * 100 / mi.totalMem);
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi;
	}

	/** CPU占用百分比：/proc/stat 相隔约360毫秒的两次读数之差，读不到时为0 */
	public static short readUsage() {
		long[] a = readCpuStat();
		if (a == null) {
			return 0;
		}
		try {
			// An interrupt ends the wait early and restores the thread's interrupt flag; the
			// second sample is still taken.
			Thread.sleep(360);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		long[] b = readCpuStat();
		// No growth in total time gives 0 and avoids dividing by zero; e.g. total up 200 ticks
		// with idle up 150 gives 25.
		if (b == null || b[0] <= a[0]) {
			return 0;
		}
		long total = b[0] - a[0];
		long idle = b[1] - a[1];
		return (short) ((total - idle) * 100 / total);
	}

	/** {总时间, 空闲时间}，取自 /proc/stat 的cpu行 */
	private static long[] readCpuStat() {
		String line = readFirstLine("/proc/stat");
		// The first line of /proc/stat is the aggregate cpu line: a label followed by tick counts.
		if (line == null || !line.startsWith("cpu")) {
			return null;
		}
		String[] f = line.trim().split("\\s+");
		long total = 0;
		try {
			for (int i = 1; i < f.length; i++) {
				total += Long.parseLong(f[i]);
			}
			// Idle is the fourth and fifth counts, idle plus iowait; e.g. "cpu 100 0 50 800 50"
			// gives total 1000 and idle 850. A line with fewer than four counts fails here and is
			// caught, returning null.
			long idle = Long.parseLong(f[4]) + (f.length > 5 ? Long.parseLong(f[5]) : 0);
			return new long[] { total, idle };
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String readFirstLine(String path) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path));
			// Returns null for a missing or unreadable file, and also for an empty one.
			return br.readLine();
		} catch (IOException e) {
			return null;
		} finally {
			close(br);
		}
	}

	private static void close(BufferedReader br) {
		if (br != null) {
			try {
				// A failure while closing is ignored; the value already read stands.
				br.close();
			} catch (IOException e) {
			}
		}
	}
}
