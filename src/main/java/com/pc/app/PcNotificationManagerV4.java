package com.pc.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

/**
 * Posts and cancels the application's status-bar notifications.
 */
public class PcNotificationManagerV4 {

	/** When the last alert (vibration) was given; callers use it to space alerts out. */
	public static long mPreNotifiTimeMillis = 0;

	private static final String CHANNEL_ID = "notifications";

	private PcNotificationManagerV4() {
	}

	/**
	 * Posts a notification under the tag and id, replacing one posted under the same pair.
	 *
	 * @param largeIcon shown beside the text, may be null
	 * @param smallIcon status-bar icon
	 * @param contentInfo small text at the side, may be empty
	 * @param autoCancel removed when tapped
	 * @param lights flashes the default light
	 * @param sound plays soundResId (a raw resource of the application)
	 * @param vibrate vibrates with the default pattern
	 */
	public static void notification(Context context, Bitmap largeIcon, int smallIcon,
			String tickerText, String contentTitle, String contentText, String contentInfo,
			PendingIntent pendingIntent, boolean autoCancel, boolean lights, boolean sound,
			int soundResId, boolean vibrate, String tag, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = CHANNEL_ID + "_" + (sound ? "s_" + context.getResources().getResourceEntryName(soundResId) : "silent")
					+ (vibrate ? "_v" : "") + (lights ? "_l" : "");
			if (nm.getNotificationChannel(channelId) == null) {
				NotificationChannel channel = new NotificationChannel(channelId,
						context.getApplicationInfo().loadLabel(context.getPackageManager()),
						NotificationManager.IMPORTANCE_DEFAULT);
				channel.enableLights(lights);
				channel.enableVibration(vibrate);
				channel.setSound(sound ? soundUri : null, sound ? new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_NOTIFICATION).build() : null);
				nm.createNotificationChannel(channel);
			}
			builder = new Notification.Builder(context, channelId);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(smallIcon)
				.setTicker(tickerText)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(pendingIntent)
				.setAutoCancel(autoCancel)
				.setWhen(System.currentTimeMillis());
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}
		if (contentInfo != null && contentInfo.length() > 0) {
			builder.setSubText(contentInfo);
		}
		int defaults = 0;
		if (lights) {
			defaults |= Notification.DEFAULT_LIGHTS;
		}
		if (vibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		builder.setDefaults(defaults);
		if (sound) {
			builder.setSound(soundUri);
		}
		nm.notify(tag, id, builder.build());
	}

	public static void vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(milliseconds);
		}
	}

	/** Cancels the notification of the id; an empty tag is none, as the app posts every notification untagged. */
	public static void cancelNotification(Context context, String tag, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(tag == null || tag.isEmpty() ? null : tag, id);
	}

	public static void cancelAllNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}
}
