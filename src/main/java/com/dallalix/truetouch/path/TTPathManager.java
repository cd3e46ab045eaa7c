/*
 * Resolves and creates the app's folders on external storage, plus a media library folder in
 * internal storage. Each external getter checks PcSDcardUtil.isCanUseSD, returns null when storage
 * is unusable, and otherwise creates its folder through createFolderOnAppDir and returns the
 * absolute path with a trailing separator. initDirs calls the getters only for that
 * folder-creating side effect. The static readFile and saveFile store a list of strings as one
 * serialized object in the app's private files.
 */
package com.dallalix.truetouch.path;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.file.FileUtil;
import com.pc.utils.file.PcAbsPathManager;
import com.pc.utils.file.sdcard.PcSDcardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用对外存储目录路径管理类
 *
 */
public class TTPathManager extends PcAbsPathManager {
	
	/**
	 * Folder names starting with a dot are hidden on file systems that follow that convention.
	 */
	protected final String CAMERA_DIR = "camera";// 拍照目录
	
	protected final String HEAD_DIR = ".head";// 头像缓存目录
	
	protected final String CRASH_DIR = "crash";// 崩溃信息目录
	
	protected final String TMP_DIR = ".tmp";// 临时目录
	
	protected final String PIC_SAVE_DIR = "save";// 图片保存目录
	
	protected final String PIC_TINY_DIR = ".tiny";// 小图目录
	
	protected final String PIC_PREVIEW_DIR = ".preview";// 预览图目录
	
	protected final String PIC_DIR = ".pictures";// 图片目录
	
	protected final String FOLDER_DIR = ".folders";// 文件夹目录
	
	public final static String rootDir = "dallalix";// 根目录名
	
	public final static String appDir = "TrueTouch"; // 应用目录名
	
	protected final String MEDIA_Lib_DIR = "mediaLib";// 媒体库存储目录
	
	protected final String MEDIA_Lib_TEMP = "temp";// 媒体库临时目录

	/**
	 * The root and app folder names come from the application object, not from the rootDir and
	 * appDir constants.
	 */
	public TTPathManager() {
		super(TTBaseApplicationImpl.getApplication().getRootDirName(), TTBaseApplicationImpl.getApplication().getApprootDirName());
	}
	
	/**
	 * The return values are discarded, because each call exists only to create its folder. Nothing
	 * happens when external storage is unusable, and this includes the internal media folders.
	 */
	public void initDirs() {
		if (PcSDcardUtil.isCanUseSD()) {
			getCarmerDir();
			getHeadDir();
			getCrashDir();
			getTmpDir();
			getSavaPicsDir();
			getTinyPicsDir();
			getPreviewPicsDir();
			getPiccountDir();
			getFolderDir();
			getMediaLibTempDir();
			getMTCfgMediaLibDir();
		}
	}

	/**
	 * Builds a new manager on every call, so TTBaseApplicationImpl must already return its
	 * application.
	 */
	public static String getTRootDir() {
		if (!PcSDcardUtil.isCanUseSD()) {
			return null;
		
		}
		return new TTPathManager().getRootDir();
	}

	public String getAppDir() {
		return PcSDcardUtil.isCanUseSD() ? getAppRootDir() : null;
	}

	/**
	 * For example, a usable card gives the camera folder's absolute path plus File.separator, so
	 * callers can append a file name directly.
	 */
	public String getCarmerDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(CAMERA_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getHeadDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(HEAD_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getSavaPicsDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(PIC_SAVE_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getTmpDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(TMP_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getTinyPicsDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(PIC_TINY_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getPreviewPicsDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(PIC_PREVIEW_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getPiccountDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(PIC_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getFolderDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(FOLDER_DIR).getAbsolutePath() + File.separator : null;
	}
	
	public String getCrashDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(CRASH_DIR).getAbsolutePath() + File.separator : null;
	}
	
	//内部存储目录，通过 Context.getDir 获取
	public String getMTCfgMediaLibDir() {
		// Not gated on external storage, because Context.getDir returns a private internal folder
		// and creates it if missing.
		return TTBaseApplicationImpl.getContext().getDir(MEDIA_Lib_DIR, Context.MODE_PRIVATE).getAbsoluteFile()+File.separator;
	}
	
	public String getMediaLibDir() {
		return PcSDcardUtil.isCanUseSD() ? createFolderOnAppDir(MEDIA_Lib_DIR).getAbsolutePath() + File.separator : null;
	}
	
	/**
	 * The temp folder sits under the internal media folder, yet it still returns null when
	 * external storage is unusable.
	 */
	public String getMediaLibTempDir() {
		return PcSDcardUtil.isCanUseSD() ? (FileUtil.createFolder(getMTCfgMediaLibDir(), MEDIA_Lib_TEMP).getAbsolutePath() + File.separator) : null;
	}
	
	/**
	 * Returns null for a blank name or a null context. If the file is missing or can't be read, it
	 * returns the empty list created before the read, because the exceptions are swallowed.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> readFile(String fileName, Context mContext) {
		List<String> al;
		if (StringUtils.isNull(fileName) || mContext==null)
			al = null;
		else{
			al = new ArrayList<String>();
			ObjectInputStream ois = null;
			FileInputStream fis = null;
			
			try {
				fis = mContext.openFileInput(fileName);
				ois= new ObjectInputStream(fis);
				al = (List<String>)ois.readObject();
			} catch (FileNotFoundException e) {
			} catch (StreamCorruptedException e) {
			} catch (OptionalDataException e) {
			} catch (ClassNotFoundException e) {
			} catch (IOException e) {
			}
			finally{
				// Closing ois also closes fis, so the second close only covers the case where the
				// ObjectInputStream constructor failed.
				if (ois!=null) try {ois.close();} catch (IOException e) {}
				if (fis!=null) try {fis.close();} catch (IOException e) {}
			}
		}
		return al;
	}
	
	/**
	 * Overwrites fileName in private mode with al serialized as one object, so readFile can
	 * restore it. Any failure is swallowed and leaves no signal for the caller.
	 */
	public static void saveFile(String fileName, List<String> al, Context mContext) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = mContext.openFileOutput(fileName,Context.MODE_PRIVATE);
			oos= new ObjectOutputStream(fos);
			oos.writeObject(al);
		} catch (Exception e) {
		} finally{
			if (oos!=null) try {oos.close();} catch (IOException e) {}
			if (fos!=null) try {fos.close();} catch (IOException e) {}
		}
	}

}
