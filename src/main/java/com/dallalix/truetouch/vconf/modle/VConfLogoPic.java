package com.dallalix.truetouch.vconf.modle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dallalix.kdv.mt.mtapi.bean.TAddLogoParam;
import com.dallalix.kdv.mt.mtapi.bean.TFullLogoParam;
import com.dallalix.kdv.mt.mtapi.bean.TMtFullLogoParam;
import com.dallalix.kdv.mt.mtapi.bean.TTranspColor;
import com.dallalix.kdv.mt.mtapi.manager.MonitorLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.utils.log.PcLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The logo the encoder puts into the sent video: one picture for each size sent (CIF, 4CIF,
 * 720p), the app's icon at the top left.
 */
public class VConfLogoPic {

	private static final int[][] SIZES = {{352, 288}, {704, 576}, {1280, 720}};
	/** the logo's height, of the picture's height */
	private static final float LOGO_RATE = 0.12f;
	private static final float POS_RATE = 0.02f;

	private final Context mContext;
	private final String mDir;

	public VConfLogoPic(Context context) {
		mContext = context;
		mDir = new TTPathManager().getMTCfgMediaLibDir();
	}

	private File logoFile(int width, int height) {
		return new File(mDir, "vconf_logo_" + width + "x" + height + ".png");
	}

	/** Draws and saves the logo of each size. */
	public void createAllVConfLogoPicAndSave() {
		Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
		if (icon == null) {
			return;
		}
		for (int[] size : SIZES) {
			int side = Math.max(1, (int) (size[1] * LOGO_RATE));
			Bitmap logo = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
			new Canvas(logo).drawBitmap(icon, null, new Rect(0, 0, side, side), null);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(logoFile(size[0], size[1]));
				logo.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				PcLog.e("VConfLogoPic", "cannot write the logo", e);
			} finally {
				logo.recycle();
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/** Turns the logo in the sent video on (with the saved pictures) or off. */
	public int setMobilAddLogoIntoEncStreamCmd(boolean isAdd) {
		TFullLogoParam[] params = new TFullLogoParam[SIZES.length];
		for (int i = 0; i < SIZES.length; i++) {
			params[i] = new TFullLogoParam(logoFile(SIZES[i][0], SIZES[i][1]).getAbsolutePath(),
					new TAddLogoParam(POS_RATE, POS_RATE, SIZES[i][0], SIZES[i][1], new TTranspColor(0, 0, 0, 100)));
		}
		return MonitorLibCtrl.setMobilAddLogoIntoEncParamCmd(isAdd, new TMtFullLogoParam(params.length, params).toJson());
	}
}
