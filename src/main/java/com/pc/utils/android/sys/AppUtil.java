/*
 * Wraps system intents and services for one-off actions: dialing, mail, browsing, clipboard,
 * picking or taking a photo, and checks on this app's tasks and services. Intents built from plain
 * strings go through start, which adds the new-task flag when the context is not an Activity; the
 * picker and camera take an Activity since their results return to it. call, sendeMile and linkURL
 * do nothing on a null context or string.
 */
package com.pc.utils.android.sys;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * 应用与系统功能：拨号、邮件、网页、剪贴板、拍照选图、应用运行状态
 */
public final class AppUtil {

	private AppUtil() {
	}

	private static void start(Context context, Intent intent) {
		// Starting an Activity from a non-Activity context such as an Application or Service
		// requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 打开拨号盘并填入号码 */
	public static void call(Context context, String phoneNum) {
		if (context == null || phoneNum == null) {
			return;
		}
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.trim())));
	}

	/** 打开写邮件界面，收件人为email */
	public static void sendeMile(Context context, String email) {
		if (context == null || email == null) {
			return;
		}
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())));
	}

	/** 用浏览器打开url，没有协议头时按http */
	public static void linkURL(Context context, String url) {
		if (context == null || url == null || url.trim().length() == 0) {
			return;
		}
		String u = url.trim();
		if (!u.matches("(?i)^[a-z][a-z0-9+.-]*:.*") || u.matches("(?i)^[a-z0-9-]+(\\.[a-z0-9-]+)+:\\d+([/?#].*)?$")) {
			u = "http://" + u;
		}
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(u)));
	}

	public static void copyToClipboard(Context context, String text) {
		if (context == null) {
			return;
		}
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			// A null text is stored as an empty clip, and the clip carries no label.
			cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
		}
	}

	/** 剪贴板上的文本，没有时返回null */
	public static String getText4Clipboard(Context context) {
		ClipboardManager cm = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
			return null;
		}
		// Only the first item is read; coerceToText also turns a URI or intent item into text.
		CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
		return text == null ? null : text.toString();
	}

	/** 打开系统选图，结果以requestCode回到activity */
	public static void chooserPics(Activity activity, int requestCode) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
	}

	/** 打开相机拍照，照片存到imagePath（dir下的imageName），结果以requestCode回到activity */
	public static void takePicture(Activity activity, String dir, String imageName, String imagePath, int requestCode) {
		if (activity == null) {
			return;
		}
		if (dir != null) {
			new File(dir).mkdirs();
		}
		// imagePath wins when given; otherwise the file is imageName inside dir.
		File out = imagePath != null ? new File(imagePath) : new File(dir, imageName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		activity.startActivityForResult(intent, requestCode);
	}

	/** 本应用有未结束的任务（其中有Activity） */
	public static boolean isRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		// getAppTasks lists only this app's tasks; a task with no activities left does not count.
		List<ActivityManager.AppTask> tasks = am.getAppTasks();
		if (tasks == null) {
			return false;
		}
		for (ActivityManager.AppTask task : tasks) {
			try {
				if (task.getTaskInfo().numActivities > 0) {
					return true;
				}
			} catch (IllegalArgumentException e) {
				// 任务已不存在
			}
		}
		return false;
	}

	/** 名为className的服务正在本应用中运行 */
	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service entry; className must be the full class
		// name, matched exactly.
		List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service != null && info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/** 把本应用已有的任务移到前台 */
	public static void runApp(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
		if (tasks != null && !tasks.isEmpty()) {
			// Only the first task listed is brought forward; with none, nothing happens.
			tasks.get(0).moveToFront();
		}
	}

	/** 启动包名为packageName的应用的入口Activity */
	public static void openApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage gives null when the package is not installed or has no
		// launcher Activity, and then nothing starts; the new-task flag lets any context start it.
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(intent);
	}
}
