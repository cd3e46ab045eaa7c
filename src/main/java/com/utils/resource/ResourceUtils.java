package com.utils.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.sky.R;
import com.pc.utils.resource.PcResourceUtils;

/**
 * Looks up resources by name in this app's R classes. Overloads without a Context use
 * TruetouchApplication.getContext().
 */
public final class ResourceUtils {

	/**
	 * 根据自定义key获得 R.raw.* 该文件key对应的资源id
	 * @param key 自定义key
	 * @return 查找不到返回0
	 */
	public static int getRawIdByKey(String key) {
		return PcResourceUtils.getRawIdByKey(R.raw.class, key);
	}
	
	/**
	 * 根据<string name=?> 中自定义key获得对应的描述字符串对象
	 * @param key <string name=?>
	 * @param defaultValue 默认值
	 */
	public static String getStringByKey(String key, String defaultValue) {
		return getStringByKey(TruetouchApplication.getContext(), key, defaultValue);
	}
	
	/**
	 * 获取协议栈自定义错误码字符串内容
	 * @param errCode 协议栈自定义错误码
	 * @return
	 */
	public static String getApsErrorStringByKey(int errCode) {
		// The key is "aps_err_" plus the code, so 21003 looks up aps_err_21003. Unknown codes fall
		// back to aps_err_21000 from a different R class than the lookup.
		return getStringByKey(TruetouchApplication.getContext(), "aps_err_" + errCode,
				com.dallalix.truelink.R.string.aps_err_21000);
	}
	
	/**
	 * 获取IM错误码字符串内容
	 * @param errCode IM错误码
	 * @return
	 */
	public static String getImErrorStringByKey(int errCode) {
		// Unknown IM codes return an empty string, so callers have to test for "".
		return getStringByKey(TruetouchApplication.getContext(), "im_" + errCode, "");
	}
	
	/**
	 * 根据<string name=?> 中自定义key获得对应的描述字符串对象
	 * @param key <string name=?>
	 * @param defaultId 默认字符串资源id
	 */
	public static String getStringByKey(String key, int defaultId) {
		return getStringByKey(TruetouchApplication.getContext(), key, defaultId);
	}
	
	/**
	 * 根据<string name=?> 中自定义key获得对应的描述字符串对象
	 * @param key <string name=?>
	 * @param defaultValue 默认值
	 */
	public static String getStringByKey(Context context, String key, String defaultValue) {
		return PcResourceUtils.getStringByKey(context, R.string.class, key, defaultValue);
	}
	
	/**
	 * 根据<string name=?> 中自定义key获得对应的描述字符串对象
	 * @param key <string name=?>
	 * @param defaultId 默认字符串资源id
	 */
	public static String getStringByKey(Context context, String key, int defaultId) {
		return PcResourceUtils.getStringByKey(context, R.string.class, key, defaultId);
	}
	
	/**
	 * 将相应int key对应的字符串获取出来，并转为int值
	 * @param context
	 * @param key	string.xml中存放int值对应的key
	 * @param defaultValue	默认值
	 * @return
	 */
	public static Integer getIntegerByKey(Context context, String key, Integer defaultValue) {
		return PcResourceUtils.getIntegerByKey(context, R.string.class, key, defaultValue);
	}
	
	/**
	 * 通过key获取layout资源id
	 * @param key
	 * @return 查找不到返回0
	 */
	public final static int getLayoutResourceId(String key) {
		return PcResourceUtils.getLayoutResourceId(R.layout.class, key);
	}
	
	/**
	 * 通过key获取string资源id
	 * @param key
	 * @return 查找不到返回0
	 */
	public final static int getStringResourceId(String key) {
		return PcResourceUtils.getStringResourceId(R.string.class, key);
	}
	
	/**
	 * 通过key获取drawable资源id
	 * @param key
	 * @return 查找不到返回0
	 */
	public final static int getDrawableResourceId(String key) {
		return PcResourceUtils.getDrawableResourceId(R.drawable.class, key);
	}
	
	/**
	 * 通过key获取drawable资源
	 * @param key
	 */
	public final static Drawable getDrawable(Context context, String key) {
		return PcResourceUtils.getDrawable(context, R.drawable.class, key);
	}
	
	/**
	 * 根据后台通知的errorInfo返回对应string的字符串
	 * @param errorKey 后台通知的errorInfo
	 * @param defaultValue 默认值
	 * @return 假如errorKey有对应的错误码，返回string本地化后的错误码，没有对应的，返回defaultValue
	 */
	public static String getStringByMeetKey(String errorKey, String defaultValue) {
		// The key is "meeting_" plus errorKey. A null errorKey turns into "meeting_null" by string
		// concatenation.
		return getStringByKey(TruetouchApplication.getContext(), "meeting_" + errorKey, defaultValue);
	}
	
	/**
	 * 根据后台通知的errorInfo返回对应string的字符串
	 * @param errorKey 后台通知的errorInfo
	 * @param defaultValueRes 默认值资源id
	 * @return 假如errorKey有对应的错误码，返回string本地化后的错误码，没有对应的，返回默认值
	 */
	public static String getStringByMeetKey(String errorKey, int defaultValueRes) {
		// The default is resolved even when the key exists. getString throws
		// Resources.NotFoundException for an invalid id.
		return getStringByKey(TruetouchApplication.getContext(), "meeting_" + errorKey, 
				TruetouchApplication.getContext().getString(defaultValueRes));
	}
	
	/**
	 * 根据协议栈错误码返回对应string的字符串
	 * @param errorKey 协议栈错误码
	 * @param defaultValueRes 默认值资源id
	 * @return 假如errorKey有对应的错误码，返回string本地化后的错误码，没有对应的，返回默认值
	 */
	public static String getStringByVconfKey(String errorKey, int defaultValueRes) {
		// The same pattern with a "vconf_" prefix, so errorKey "1" looks up vconf_1.
		return getStringByKey(TruetouchApplication.getContext(), "vconf_" + errorKey, 
				TruetouchApplication.getContext().getString(defaultValueRes));
	}
	
	/**
	 * Unknown keys return an empty string.
	 */
	public static String getStringByVconfKey(String errorKey) {
		return getStringByKey(TruetouchApplication.getContext(), "vconf_" + errorKey,"");
	}
}
