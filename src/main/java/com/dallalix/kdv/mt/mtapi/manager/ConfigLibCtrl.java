/*
 * Thin static facade over ConfigCtrl. Each set method turns its input into a StringBuffer of JSON
 * and passes it to the matching ConfigCtrl.Set...CfgCmd call. Each get...Req method fires the
 * matching ConfigCtrl.Get...CfgReq with no argument, and each get...Cfg method hands a
 * StringBuffer to ConfigCtrl.Get...Cfg. ConfigCtrl's int comes back unchanged, except that the
 * void setters drop it and a few String getters return -1 on null before calling it. Most
 * operations come as a pair: a String overload wraps the text in a new StringBuffer, and a
 * StringBuffer overload swaps a null or empty buffer for a fresh empty one before the call. A few
 * setters build the JSON themselves from beans, enums or flags with Gson or org.json, some read
 * application state (login mode, platform, call rate) to decide what to send, and logging is gated
 * on PcLog.isPrint except for the trace in setPortCfgCmd.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.bean.BaseBooleantype;
import com.dallalix.kdv.mt.mtapi.bean.Basetype;
import com.dallalix.kdv.mt.mtapi.bean.TAsymmetricNetInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTAudioPriorCfg;
import com.dallalix.kdv.mt.mtapi.bean.TMTFecInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtCSUAddrApi;
import com.dallalix.kdv.mt.mtapi.bean.TMtH323PxyCfg;
import com.dallalix.kdv.mt.mtapi.bean.TMtSipSvrAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtTerminalNameApi;
import com.dallalix.kdv.mt.mtapi.bean.TMtXAPSvrList;
import com.dallalix.kdv.mt.mtapi.bean.TPrsParam;
import com.dallalix.kdv.mt.mtapi.bean.TTcpUdpBasePortCfg;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.mtc.constant.EmWallCfgProxyPort;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.log.PcLog;
import com.pc.utils.log.PcTrace;

import org.json.JSONObject;

public class ConfigLibCtrl {

	/**
	 * Public, static and mutable, so every caller in the process shares this one int, which starts
	 * at 0. No method in this class reads or assigns it, so its value depends only on outside
	 * code.
	 */
	public static int sessionId;

	/* ***************设置类**************** */

	/**
	 * 恢复默认配置
	 */
	public static int restoreDefaultCfgInfo(String strJsonCfg) {
		// The String overload only wraps its text in a new StringBuffer and defers to the
		// StringBuffer overload, so both entry points share one null/empty rule. The text must be
		// non-null: new StringBuffer(null) throws NullPointerException before the overload's check
		// can run. An empty string passes and becomes a zero-length buffer.
		return restoreDefaultCfgInfo(new StringBuffer(strJsonCfg));
	}

	public static int restoreDefaultCfgInfo(StringBuffer strJsonCfg) {
		// A null or zero-length buffer is swapped for a fresh empty StringBuffer, so ConfigCtrl is
		// never handed null. A non-empty buffer is passed on as the same instance, not a copy.
		// Nothing checks that the text is JSON, so malformed input reaches ConfigCtrl unchanged.
		strJsonCfg = strJsonCfg == null || strJsonCfg.length() == 0 ? new StringBuffer()
				: strJsonCfg;
		// The int from ConfigCtrl.RestoreDefaultCfgInfo is returned untouched; this class attaches
		// no meaning to it and does not log it.
		return ConfigCtrl.RestoreDefaultCfgInfo(strJsonCfg);
	}

	/**
	 * 设置IPQoS配置信息
	 */
	public static int setIPQoSCfgCmd(String strbufJsonCfg) {
		// Same two-step shape as every String overload in this class: wrap, then let the
		// StringBuffer overload apply the null/empty rule. Callers must pass a non-null String.
		return setIPQoSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setIPQoSCfgCmd(StringBuffer strbufJsonCfg) {
		// Keeping the check in the StringBuffer overload means callers that already hold a buffer
		// get the same protection. For example, a buffer of length 1 is non-zero, so the caller's
		// own buffer goes to ConfigCtrl; length 0 is replaced.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetIPQoSCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置Mtu配置信息
	 */
	public static int setMTUCfgCmd(String strbufJsonCfg) {
		// An empty String yields an empty buffer, which the overload below then replaces with
		// another empty buffer, so ConfigCtrl.SetMTUCfgCmd sees empty content either way.
		return setMTUCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMTUCfgCmd(StringBuffer strbufJsonCfg) {
		// Null becomes an empty buffer, and any non-empty content is forwarded without inspection
		// or copying.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMTUCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置Nat配置信息
	 */
	public static int setNatCfgCmd(String strbufJsonCfg) {
		// Wraps the caller's text; all null handling for this command lives in the StringBuffer
		// overload, so a change to it is made in one place.
		return setNatCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setNatCfgCmd(StringBuffer strbufJsonCfg) {
		// Normalizes null or empty to a new empty buffer, then returns the int from
		// ConfigCtrl.SetNatCfgCmd as is.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetNatCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置xap服务器列表配置信息
	 * 
	 * @param xapSvrList
	 *            App服务器列表
	 */
	public static int setAPSListCfgCmd(TMtXAPSvrList xapSvrList) {
		// A null list is replaced by a freshly constructed TMtXAPSvrList, so a call with null
		// still sends the JSON of that default object instead of failing.
		if (xapSvrList == null) {
			xapSvrList = new TMtXAPSvrList();
		}
		// The log text is built only when PcLog.isPrint is set. With logging off, toJson runs
		// once, for the buffer below. With logging on it runs twice on the same object.
		if (PcLog.isPrint) {
			PcLog.w("Test", "XAPList配置 SetAPSListCfgCmd: " + xapSvrList.toJson());
		}
		// Unlike the raw-text setters, no emptiness check is applied: the buffer holds exactly
		// what toJson returned. The code relies on that result being non-null, since the
		// StringBuffer constructor throws on null.
		StringBuffer strbufJsonCfg = new StringBuffer(xapSvrList.toJson());

		// Returns ConfigCtrl.SetAPSListCfgCmd's int to the caller unchanged.
		return ConfigCtrl.SetAPSListCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置Csu配置信息
	 * 
	 * @param csuAddr
	 *            csu地址
	 */
	public static int setCSUCfgCmd(TMtCSUAddrApi csuAddr) {
		// Null is replaced by a default TMtCSUAddrApi, mirroring setAPSListCfgCmd, so there is
		// always an object to serialize.
		if (csuAddr == null)
			csuAddr = new TMtCSUAddrApi();
		if (PcLog.isPrint) {
			// Logged through PcLog only when PcLog.isPrint is set. The buffer logged here and the
			// one sent below come from two separate toJsonStringBuffer calls.
			PcLog.w("Login flow", "setCSUCfgCmd: "
					+ csuAddr.toJsonStringBuffer());
		}
		// The bean supplies its own StringBuffer, so this path skips the null/empty swap the
		// raw-text setters apply. The buffer goes to ConfigCtrl.SetCSUCfgCmd as returned.
		return ConfigCtrl.SetCSUCfgCmd(csuAddr.toJsonStringBuffer());
	}

	public static int setSUSCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates; a null String fails in the StringBuffer constructor, not in the
		// overload's check.
		return setSUSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSUSCfgCmd(StringBuffer strbufJsonCfg) {
		// A zero-length or null buffer becomes a new empty one before ConfigCtrl.SetSUSCfgCmd
		// runs, and its int is returned untouched.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSUSCfgCmd(strbufJsonCfg);
	}

	public static int setNMSCfgCmd(String strbufJsonCfg) {
		// Same wrapping as the other setters; the caller keeps no reference to the new buffer.
		return setNMSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setNMSCfgCmd(StringBuffer strbufJsonCfg) {
		// For example, passing null or new StringBuffer() both end with ConfigCtrl.SetNMSCfgCmd
		// receiving a fresh empty buffer.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetNMSCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置网管客户端硬件信息
	 */
	public static int setNmsClientHWInfoCfgCmd(final String strJsonCfg) {
		if (PcLog.isPrint) {
			// Prints through System.out rather than PcLog or android Log, but only when
			// PcLog.isPrint is set. String concatenation prints a null argument as the text null,
			// and the next line then throws on that null.
			System.out.println("setNmsClientHWInfoCfgCmd:" + strJsonCfg);
		}
		// final only stops the parameter from being reassigned inside this method. The text is
		// copied into a new StringBuffer for the private overload.
		return setNmsClientHWInfoCfgCmd(new StringBuffer(strJsonCfg));
	}

	/**
	 * Private, so the String method above is the only way in. Outside code cannot supply its own
	 * StringBuffer here and never sees the buffer ConfigCtrl receives.
	 */
	private static int setNmsClientHWInfoCfgCmd(StringBuffer strJsonCfg) {
		// Reached only from the String overload, which never passes null. Of the two swapped
		// cases, only the empty one can arise here.
		strJsonCfg = strJsonCfg == null || strJsonCfg.length() == 0 ? new StringBuffer()
				: strJsonCfg;
		// Returns ConfigCtrl.SetNmsClientHWInfoCfgCmd's int, which the public overload passes back
		// in turn.
		return ConfigCtrl.SetNmsClientHWInfoCfgCmd(strJsonCfg);
	}

	public static int setNTSCfgCmd(String strbufJsonCfg) {
		// Delegates to the StringBuffer overload; a non-null String is required.
		return setNTSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setNTSCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetNTSCfgCmd. The buffer's content is neither parsed
		// nor validated here.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetNTSCfgCmd(strbufJsonCfg);
	}

	public static int setNTPCfgCmd(String strbufJsonCfg) {
		// Wraps the text for the overload below.
		return setNTPCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setNTPCfgCmd(StringBuffer strbufJsonCfg) {
		// A non-empty buffer reaches ConfigCtrl.SetNTPCfgCmd as the caller's own instance; null or
		// empty is replaced by a new one.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetNTPCfgCmd(strbufJsonCfg);
	}

	public static int setVODCfgCmd(String strbufJsonCfg) {
		// Text-to-buffer wrapper; an empty string ends as an empty buffer.
		return setVODCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVODCfgCmd(StringBuffer strbufJsonCfg) {
		// Same null/empty swap as the other raw-JSON setters, followed by ConfigCtrl.SetVODCfgCmd,
		// whose int is returned.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVODCfgCmd(strbufJsonCfg);
	}

	public static int setVRSCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVRSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVRSCfgCmd(StringBuffer strbufJsonCfg) {
		// Normalizes, then forwards to ConfigCtrl.SetVRSCfgCmd; nothing here depends on what the
		// JSON contains.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVRSCfgCmd(strbufJsonCfg);
	}

	public static int setDCSCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setDCSCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setDCSCfgCmd(StringBuffer strbufJsonCfg) {
		// Normalizes null or empty input before ConfigCtrl.SetDCSCfgCmd, so the native side always
		// gets a buffer object.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetDCSCfgCmd(strbufJsonCfg);
	}

	public static int setStreamPlayerCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setStreamPlayerCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setStreamPlayerCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetStreamPlayerCfgCmd; the int result is passed back
		// as is.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetStreamPlayerCfgCmd(strbufJsonCfg);
	}

	public static int setSipSvrCfgCmd(TMtSipSvrAddr sipSvr) {
		// A null address is swapped for a default TMtSipSvrAddr, so the command still goes out
		// with that object's JSON.
		if (sipSvr == null) {
			sipSvr = new TMtSipSvrAddr();
		}
		// Logged under the same tag as setCSUCfgCmd when PcLog.isPrint is set. The logged buffer
		// is built separately from the one sent.
		if (PcLog.isPrint) {
			PcLog.w("Login flow", "setSipSvrCfgCmd: "
					+ sipSvr.toJsonStringBuffer());
		}
		// Sends the bean's own StringBuffer with no emptiness check and returns ConfigCtrl's int.
		return ConfigCtrl.SetSipSvrCfgCmd(sipSvr.toJsonStringBuffer());
	}


	public static int setSocks5PxyCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates; the text must be non-null.
		return setSocks5PxyCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSocks5PxyCfgCmd(StringBuffer strbufJsonCfg) {
		// Null or empty becomes a fresh empty buffer before ConfigCtrl.SetSocks5PxyCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSocks5PxyCfgCmd(strbufJsonCfg);
	}

	public static int setSvrLoginTacticsCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSvrLoginTacticsCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSvrLoginTacticsCfgCmd(StringBuffer strbufJsonCfg) {
		// Same null/empty swap; the int from ConfigCtrl.SetSvrLoginTacticsCfgCmd is returned
		// unchanged.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSvrLoginTacticsCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置H323配置信息
	 */
	public static int setH323CfgCmd(String strbufJsonCfg) {
		// Takes raw JSON text, unlike setH323PxyCfgCmd further down, which builds its JSON from
		// flags.
		return setH323CfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setH323CfgCmd(StringBuffer strbufJsonCfg) {
		// Normalizes the buffer and forwards it to ConfigCtrl.SetH323CfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetH323CfgCmd(strbufJsonCfg);
	}

	public static int setMCCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setMCCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMCCfgCmd(StringBuffer strbufJsonCfg) {
		// Non-empty input is forwarded as the same instance to ConfigCtrl.SetMCCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMCCfgCmd(strbufJsonCfg);
	}

	public static int setAudVolInCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAudVolInCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAudVolInCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding; content such as volume levels is passed through without range
		// checks.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAudVolInCfgCmd(strbufJsonCfg);
	}

	public static int setAudVolOutCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAudVolOutCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAudVolOutCfgCmd(StringBuffer strbufJsonCfg) {
		// Same null/empty rule before ConfigCtrl.SetAudVolOutCfgCmd; no clamping or validation
		// happens here.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAudVolOutCfgCmd(strbufJsonCfg);
	}

	public static int setAnsCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAnsCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAnsCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetAnsCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAnsCfgCmd(strbufJsonCfg);
	}

	public static int setAgcCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAgcCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAgcCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetAgcCfgCmd after the null/empty swap; the int result is
		// returned.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAgcCfgCmd(strbufJsonCfg);
	}

	public static int setAecCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAecCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAecCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetAecCfgCmd after the same normalization as its neighbours.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAecCfgCmd(strbufJsonCfg);
	}

	/**
	 * 丢包重传参数配置
	 */
	public static void setLostPktResendCfgCmd() {

		// Built from a default-constructed TPrsParam and takes no caller input, so every call
		// sends the same values, namely whatever the bean's field initializers give.
		TPrsParam prsParam = new TPrsParam();

		// By default Gson names JSON keys after the bean's fields, so adding or renaming a field
		// in TPrsParam changes the text sent here.
		final String jsonStr = new Gson().toJson(prsParam);

		if (PcLog.isPrint) {
			// Uses android Log under the Test tag, gated on PcLog.isPrint; the string logged is
			// the same jsonStr that is sent.
			Log.w("Test", "丢包重传参数配置 setLostPktResendCfgCmd: " + jsonStr);
		}

		// The method is void, so the int from ConfigCtrl.SetLostPktResendCfgCmd is discarded and
		// callers cannot see whether the command was accepted.
		ConfigCtrl.SetLostPktResendCfgCmd(new StringBuffer(jsonStr));
	}

	/**
	 * 音质优先配置命令
	 */
	public static void setAudioPrecedenceCfgCmd(boolean isAudioPrecedence) {
		// Builds the payload by hand as a one-key object: true produces {"basetype":1} and false
		// produces {"basetype":0}.
		JSONObject jsonObj = new JSONObject();
		// JSONObject.put declares the checked JSONException, so the try is needed to compile. With
		// a literal key and an int value, put does not throw, so the empty catch has nothing to
		// swallow.
		try {
			jsonObj.put("basetype", isAudioPrecedence ? 1 : 0);
		} catch (Exception e) {
		}

		if (PcLog.isPrint) {
			// Logged at error level under Test only when PcLog.isPrint is set; the text matches
			// what is sent below.
			Log.e("Test", "音质优先配置命令 SetAudioPrecedenceCfgCmd : "
					+ jsonObj.toString());
		}
		// toString is called again to fill the buffer and yields the same text as the log. The
		// method is void, so ConfigCtrl's int is dropped.
		ConfigCtrl.SetAudioPrecedenceCfgCmd(new StringBuffer(
				jsonObj.toString()));
	}

	public static int setPriVidEncParamCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates; the JSON for the encoder parameters comes from the caller.
		return setPriVidEncParamCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPriVidEncParamCfgCmd(StringBuffer strbufJsonCfg) {
		// Null or empty becomes a fresh buffer before ConfigCtrl.SetPriVidEncParamCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPriVidEncParamCfgCmd(strbufJsonCfg);
	}

	public static int setAssVidEncParamCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAssVidEncParamCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAssVidEncParamCfgCmd(StringBuffer strbufJsonCfg) {
		// Same normalization, then ConfigCtrl.SetAssVidEncParamCfgCmd; its int is returned.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAssVidEncParamCfgCmd(strbufJsonCfg);
	}

	public static int setVideoDecParamCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVideoDecParamCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVideoDecParamCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetVideoDecParamCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVideoDecParamCfgCmd(strbufJsonCfg);
	}

	public static void setAudioPriorCfgCmd(boolean isH323) {
		// Starts from a default TMTAudioPriorCfg and overrides only emAudioFormat; every other
		// field keeps the bean's own initial value.
		TMTAudioPriorCfg audioPriorCfg = new TMTAudioPriorCfg();
		// The platform check takes precedence over isH323: when isMovisionPlatform() is true,
		// emAOpus is chosen whatever isH323 says. Otherwise isH323 decides. So (platform true,
		// H323 true) gives emAOpus, (false, true) gives emAG7221, and (false, false) gives
		// emAOpus.
		if (TruetouchApplication.getApplication().isMovisionPlatform())
		{
			audioPriorCfg.emAudioFormat = EmAudFormat.emAOpus;
		}
		else
		{
			if (isH323) {
				audioPriorCfg.emAudioFormat = EmAudFormat.emAG7221;
			} else {
				audioPriorCfg.emAudioFormat = EmAudFormat.emAOpus;
			}
		}
		// Logs the serialized bean under Test when PcLog.isPrint is set; toJson is called again
		// for the send.
		if (PcLog.isPrint) {
			Log.i("Test", "设置音频优选 setAudioPriorCfgCmd "
					+ audioPriorCfg.toJson());
		}
		// void: the bean's JSON is sent and the int from ConfigCtrl.SetAudioPriorCfgCmd is not
		// passed back.
		ConfigCtrl.SetAudioPriorCfgCmd(new StringBuffer(audioPriorCfg.toJson()));
	}

	public static int setPriVidPriorCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setPriVidPriorCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPriVidPriorCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetPriVidPriorCfgCmd after swapping null or empty for a new
		// buffer.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPriVidPriorCfgCmd(strbufJsonCfg);
	}

	public static int setPcAssVidPriorCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setPcAssVidPriorCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPcAssVidPriorCfgCmd(StringBuffer strbufJsonCfg) {
		// Same null/empty rule before ConfigCtrl.SetPcAssVidPriorCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPcAssVidPriorCfgCmd(strbufJsonCfg);
	}

	public static int setVidAssVidPriorCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVidAssVidPriorCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVidAssVidPriorCfgCmd(StringBuffer strbufJsonCfg) {
		// Same null/empty rule before ConfigCtrl.SetVidAssVidPriorCfgCmd; the int is returned
		// unchanged.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVidAssVidPriorCfgCmd(strbufJsonCfg);
	}

	public static int setPlayAniSoundInIdleCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setPlayAniSoundInIdleCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPlayAniSoundInIdleCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPlayAniSoundInIdleCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPlayAniSoundInIdleCfgCmd(strbufJsonCfg);
	}

	public static int setCodecVideoSrcCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setCodecVideoSrcCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCodecVideoSrcCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCodecVideoSrcCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCodecVideoSrcCfgCmd(strbufJsonCfg);
	}

	public static int setChrmanPollSchemesCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setChrmanPollSchemesCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setChrmanPollSchemesCfgCmd(StringBuffer strbufJsonCfg) {
		// Passes a non-empty caller buffer through as the same object; an empty one is replaced.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetChrmanPollSchemesCfgCmd(strbufJsonCfg);
	}

	public static int setChrmanOperateCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setChrmanOperateCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setChrmanOperateCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetChrmanOperateCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetChrmanOperateCfgCmd(strbufJsonCfg);
	}

	public static int setShowConfStateCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates. Callers holding a boolean must build the JSON text themselves,
		// unlike setStaticPicCfgCmd, which serializes a flag for them.
		return setShowConfStateCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShowConfStateCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetShowConfStateCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShowConfStateCfgCmd(strbufJsonCfg);
	}

	public static int setShowConfTimeCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setShowConfTimeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShowConfTimeCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetShowConfTimeCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShowConfTimeCfgCmd(strbufJsonCfg);
	}

	public static int setShowSystimeTimeCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setShowSystimeTimeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShowSystimeTimeCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetShowSystimeTimeCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShowSystimeTimeCfgCmd(strbufJsonCfg);
	}

	public static int setShowShortMsgInConfCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setShowShortMsgInConfCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShowShortMsgInConfCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetShowShortMsgInConfCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShowShortMsgInConfCfgCmd(strbufJsonCfg);
	}

	public static int setShowAppTipsCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setShowAppTipsCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShowAppTipsCfgCmd(StringBuffer strbufJsonCfg) {
		// Forwards to ConfigCtrl.SetShowAppTipsCfgCmd after the null/empty swap.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShowAppTipsCfgCmd(strbufJsonCfg);
	}

	public static int setStaticPicCfgCmd(boolean staticPic) {
		// BaseBooleantype carries the flag in its basetype field. Gson writes a Java boolean as
		// true or false, whereas setAudioPrecedenceCfgCmd sends 1 or 0, so the two commands use
		// different value types.
		BaseBooleantype basetype = new BaseBooleantype();
		basetype.basetype = staticPic;
		// Skips the null/empty helper: Gson returns at least {} for a non-null object, so the
		// buffer is never empty. append on an empty StringBuffer gives the same content as the
		// constructor would.
		return ConfigCtrl.SetStaticPicCfgCmd(new StringBuffer().append(new Gson().toJson(basetype)));
	}

	public static int setTelephoneCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setTelephoneCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setTelephoneCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetTelephoneCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetTelephoneCfgCmd(strbufJsonCfg);
	}

	public static int setAutoCallCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAutoCallCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAutoCallCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAutoCallCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAutoCallCfgCmd(strbufJsonCfg);
	}

	public static int setFECCCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setFECCCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setFECCCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetFECCCfgCmd; note that setFECCfgCmd further down is
		// a separate command built from a bean.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetFECCCfgCmd(strbufJsonCfg);
	}

	public static int setAutoLoginCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAutoLoginCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAutoLoginCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAutoLoginCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAutoLoginCfgCmd(strbufJsonCfg);
	}

	public static void setASymmetricNetCfgCmd(boolean isEnable) {
		// bIsEnable follows the argument, and the rates below are filled in on both paths, so they
		// are sent even when isEnable is false.
		TAsymmetricNetInfo asymmetricNetInfo = new TAsymmetricNetInfo();
		asymmetricNetInfo.bIsEnable = isEnable;

		// The rate is read at call time from VConferenceManager with the application context, so a
		// later change in that rate is not reflected until this method runs again.
		final int callRate = VConferenceManager
				.confCallRete(TruetouchApplication.getContext());
		// Uplink and downlink get the same value: for example, a rate of 1024 puts 1024 in both
		// dwUplinkRate and dwDownlinkRate.
		asymmetricNetInfo.dwUplinkRate = callRate;
		asymmetricNetInfo.dwDownlinkRate = callRate;

		// void; the int from ConfigCtrl.SetASymmetricNetCfgCmd is not returned.
		ConfigCtrl.SetASymmetricNetCfgCmd(new StringBuffer(new Gson()
				.toJson(asymmetricNetInfo)));
	}

	public static int setUseCallFWCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setUseCallFWCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setUseCallFWCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetUseCallFWCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetUseCallFWCfgCmd(strbufJsonCfg);
	}


	public static int setBandWidthTestCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setBandWidthTestCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setBandWidthTestCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetBandWidthTestCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetBandWidthTestCfgCmd(strbufJsonCfg);
	}

	public static int setMCResendParamCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setMCResendParamCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMCResendParamCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetMCResendParamCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMCResendParamCfgCmd(strbufJsonCfg);
	}

	public static int setDualStramSrcAdjCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setDualStramSrcAdjCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setDualStramSrcAdjCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetDualStramSrcAdjCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetDualStramSrcAdjCfgCmd(strbufJsonCfg);
	}

	public static int setCallProtocolCfgCmd(int protocol) {
		// Wraps the protocol number in a Basetype so Gson produces the JSON. The int is stored
		// without a range check, so any value, negative included, reaches ConfigCtrl.
		Basetype basetype = new Basetype();
		basetype.basetype = protocol;
		// Goes through the private overload, so the log line below covers this path too.
		return setCallProtocolCfgCmd(new StringBuffer().append(new Gson().toJson(basetype)));
	}

	/**
	 * Private: only the int overload reaches it, so the buffer always holds non-empty Gson output
	 * and the swap below does not change anything in practice.
	 */
	private static int setCallProtocolCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		if (PcLog.isPrint) {
			// Logs the exact text about to be sent, at error level, when PcLog.isPrint is set.
			Log.e("Test", "setCallProtocolCfgCmd " + strbufJsonCfg.toString());
		}
		return ConfigCtrl.SetCallProtocolCfgCmd(strbufJsonCfg);
	}

	public static void setEncryptTypeCfgCmd(
			EmEncryptArithmetic emEncryptArithmetic) {
		// A null enum defaults to emEncryptNone instead of throwing, so a missing choice is sent
		// as no encryption.
		if (emEncryptArithmetic == null) {
			emEncryptArithmetic = EmEncryptArithmetic.emEncryptNone;
		}
		JSONObject jsonObj = new JSONObject();
		try {
			// ordinal() is the constant's position in the EmEncryptArithmetic declaration, not any
			// value the enum may carry. Reordering or inserting constants there changes the number
			// ConfigCtrl receives; the first declared constant sends 0.
			jsonObj.put("basetype", emEncryptArithmetic.ordinal());
		} catch (Exception e) {
		}
		if (PcLog.isPrint) {
			// Logged at error level when PcLog.isPrint is set; the same toString text is sent
			// below.
			Log.e("Test", "设置会议加密类型 : " + jsonObj.toString());
		}
		// void; the native result is not passed back to the caller.
		ConfigCtrl.SetEncryptTypeCfgCmd(new StringBuffer(jsonObj.toString()));
	}

	public static void setEncryptTypeCfgCmd() {
		// The login mode chooses which stored settings decide encryption: customH323 reads
		// ConfigInformationH323, and every other mode reads ConfigInformation. In both branches,
		// isEncrypt() true sends emAES and false sends emEncryptNone, through the enum overload
		// above.
		if (TruetouchApplication.getApplication().currLoginModle() ==  EmModle.customH323)
		{
			// A new settings object is constructed on each call, so isEncrypt() reflects whatever
			// ConfigInformationH323 reads at that moment.
			ConfigInformationH323 configInfomationH323 = new ConfigInformationH323();
			if (configInfomationH323.isEncrypt()) {
				setEncryptTypeCfgCmd(EmEncryptArithmetic.emAES);
			} else {
				setEncryptTypeCfgCmd(EmEncryptArithmetic.emEncryptNone);
			}
		}
		else
		{
			// Same choice for non-customH323 modes, read from ConfigInformation.
			ConfigInformation configInfomation = new ConfigInformation();
			if (configInfomation.isEncrypt()) {
				setEncryptTypeCfgCmd(EmEncryptArithmetic.emAES);
			} else {
				setEncryptTypeCfgCmd(EmEncryptArithmetic.emEncryptNone);
			}
		}
		
	}

	/**
	 * 设置心跳间隔
	 */
	public static int setKeepAliveItrvlCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates; the interval value sits inside the caller's JSON.
		return setKeepAliveItrvlCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setKeepAliveItrvlCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetKeepAliveItrvlCfgCmd; no bounds are checked here.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetKeepAliveItrvlCfgCmd(strbufJsonCfg);
	}

	public static int setFECCfgCmd(TMTFecInfo tMTFecInfo) {
		// A null argument becomes new TMTFecInfo(true); what that flag sets inside the bean is
		// defined by TMTFecInfo itself.
		if (tMTFecInfo == null) {
			tMTFecInfo = new TMTFecInfo(true);
		}
		// Sends the bean's toJson text without an emptiness check and returns ConfigCtrl's int.
		return ConfigCtrl
				.SetFECCfgCmd(new StringBuffer(tMTFecInfo.toJson()));
	}

	public static int setCallRateLvCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setCallRateLvCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCallRateLvCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCallRateLvCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCallRateLvCfgCmd(strbufJsonCfg);
	}

	public static int setVidBitRationCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVidBitRationCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVidBitRationCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetVidBitRationCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVidBitRationCfgCmd(strbufJsonCfg);
	}
	
	/**
	 * 设置终端名
	 * 
	 * @param terminalName
	 */
	public static int setTerminalNameCfgCmd(TMtTerminalNameApi terminalName) {
		// Null is replaced by a default TMtTerminalNameApi, so the command still goes out.
		if (terminalName == null) {
			terminalName = new TMtTerminalNameApi();
		}
		if (PcLog.isPrint) {
			// The log uses toJson while the call below uses toJsonStringBuffer; these are two
			// different methods on the bean.
			Log.e("Test", "setTerminalNameCfgCmd " + terminalName.toJson());
		}
		// Returns ConfigCtrl.SetTerminalNameCfgCmd's int unchanged.
		return ConfigCtrl.SetTerminalNameCfgCmd(terminalName
				.toJsonStringBuffer());
	}

	/**
	 * Overload for callers that already hold the JSON. It follows the null/empty rule and reaches
	 * the same ConfigCtrl.SetTerminalNameCfgCmd as the bean version.
	 */
	public static int setTerminalNameCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetTerminalNameCfgCmd(strbufJsonCfg);
	}

	/**
	 * 登录密码配置
	 */
	public static int setLoginPwdCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setLoginPwdCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLoginPwdCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetLoginPwdCfgCmd; unlike the bean-based setters,
		// nothing here logs the content.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLoginPwdCfgCmd(strbufJsonCfg);
	}

	/**
	 * 邮箱配置
	 */
	public static int setEmailCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setEmailCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEmailCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEmailCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEmailCfgCmd(strbufJsonCfg);
	}

	/**
	 * 端口配置
	 * 
	 * @param tcpUdpBasePortCfg
	 *            TCP/UDP起始端口配置信息
	 */
	public static int setPortCfgCmd(TTcpUdpBasePortCfg tcpUdpBasePortCfg) {
		// Gson serializes the bean by reflection. A null argument is not replaced here; Gson turns
		// it into the text null, which is then sent.
		final String json = new Gson().toJson(tcpUdpBasePortCfg);
		// Traced through PcTrace on every call rather than gated on PcLog.isPrint like the other
		// logs in this class; the level argument 3 is passed as given.
		PcTrace.p(3, "设置TCP/UDP起始端口配置信息 SetPortCfgCmd: " + json);
		// Returns the int from ConfigCtrl.SetPortCfgCmd unchanged.
		return ConfigCtrl.SetPortCfgCmd(new StringBuffer(json));
	}

	/**
	 * 设置日志配置
	 */
	public static int setLogCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setLogCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLogCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetLogCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLogCfgCmd(strbufJsonCfg);
	}

	public static int setSysCtrlDefSrvInfoCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSysCtrlDefSrvInfoCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSysCtrlDefSrvInfoCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSysCtrlDefSrvInfoCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSysCtrlDefSrvInfoCfgCmd(strbufJsonCfg);
	}

	public static int setSysCtrlDefSrvNumCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSysCtrlDefSrvNumCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSysCtrlDefSrvNumCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSysCtrlDefSrvNumCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSysCtrlDefSrvNumCfgCmd(strbufJsonCfg);
	}

	public static int setAnswerModeCfgCmd(int answerMode) {
		// Puts answerMode into a Basetype for Gson; there is no range check, so any int passes
		// through.
		Basetype basetype = new Basetype();
		basetype.basetype = answerMode;
		// Routes through the public StringBuffer overload, which also logs the final text.
		return setAnswerModeCfgCmd(new StringBuffer().append(new Gson().toJson(basetype)));
	}

	/**
	 * Public, unlike the helper behind setCallProtocolCfgCmd, so callers may pass prebuilt JSON
	 * and still get the log line.
	 */
	public static int setAnswerModeCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		if (PcLog.isPrint) {
			// Logs at error level when PcLog.isPrint is set, after normalization, so a null input
			// is logged as an empty string.
			Log.e("Test", "setAnswerModeCfgCmd " + strbufJsonCfg.toString());
		}
		return ConfigCtrl.SetAnswerModeCfgCmd(strbufJsonCfg);
	}

	public static int setCallBitrateCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setCallBitrateCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCallBitrateCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCallBitrateCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCallBitrateCfgCmd(strbufJsonCfg);
	}

	public static int setAutoSendSharedContentCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAutoSendSharedContentCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAutoSendSharedContentCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAutoSendSharedContentCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAutoSendSharedContentCfgCmd(strbufJsonCfg);
	}

	public static int setLoginPlatformSrvCfgCmd(boolean b) {
		// The flag goes into BaseBooleantype, so Gson emits it as a JSON boolean, as in
		// setStaticPicCfgCmd.
		BaseBooleantype baseBooleantype = new BaseBooleantype();
		baseBooleantype.basetype = b;
		// The Gson text is never empty, so the StringBuffer overload forwards this buffer itself.
		return setLoginPlatformSrvCfgCmd(new StringBuffer().append(new Gson().toJson(baseBooleantype)));
	}

	/**
	 * Public overload for prebuilt JSON; the null/empty swap applies to it.
	 */
	public static int setLoginPlatformSrvCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLoginPlatformSrvCfgCmd(strbufJsonCfg);
	}

	public static int setSmoothSendCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSmoothSendCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSmoothSendCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSmoothSendCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSmoothSendCfgCmd(strbufJsonCfg);
	}

	public static int setUseTelnetCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setUseTelnetCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setUseTelnetCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetUseTelnetCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetUseTelnetCfgCmd(strbufJsonCfg);
	}

	public static int setUseHTTPCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setUseHTTPCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setUseHTTPCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetUseHTTPCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetUseHTTPCfgCmd(strbufJsonCfg);
	}

	public static int setUseFtpCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setUseFtpCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setUseFtpCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetUseFtpCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetUseFtpCfgCmd(strbufJsonCfg);
	}

	public static int setH264SvcCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setH264SvcCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setH264SvcCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetH264SvcCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetH264SvcCfgCmd(strbufJsonCfg);
	}

	public static int setLoadAdaptiveVidCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setLoadAdaptiveVidCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLoadAdaptiveVidCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetLoadAdaptiveVidCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLoadAdaptiveVidCfgCmd(strbufJsonCfg);
	}

	public static int setInnerMcAssVidCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setInnerMcAssVidCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setInnerMcAssVidCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetInnerMcAssVidCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetInnerMcAssVidCfgCmd(strbufJsonCfg);
	}

	public static int setVGAImageAdjustCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVGAImageAdjustCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVGAImageAdjustCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetVGAImageAdjustCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVGAImageAdjustCfgCmd(strbufJsonCfg);
	}

	public static int setVideoSrcTagCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setVideoSrcTagCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVideoSrcTagCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetVideoSrcTagCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVideoSrcTagCfgCmd(strbufJsonCfg);
	}

	public static int setSnapShotFtpCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSnapShotFtpCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSnapShotFtpCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSnapShotFtpCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSnapShotFtpCfgCmd(strbufJsonCfg);
	}

	public static int setPresetNameInfoCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setPresetNameInfoCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPresetNameInfoCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPresetNameInfoCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPresetNameInfoCfgCmd(strbufJsonCfg);
	}

	public static int setHDPri1stDisplayRatioCfgCmd(String strbufJsonCfg) {
		// The three display-ratio setters that follow share one shape and differ only in the
		// ConfigCtrl method they call.
		return setHDPri1stDisplayRatioCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setHDPri1stDisplayRatioCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetHDPri1stDisplayRatioCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetHDPri1stDisplayRatioCfgCmd(strbufJsonCfg);
	}

	public static int setHDPri2ndDisplayRatioCfgCmd(String strbufJsonCfg) {
		return setHDPri2ndDisplayRatioCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setHDPri2ndDisplayRatioCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetHDPri2ndDisplayRatioCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetHDPri2ndDisplayRatioCfgCmd(strbufJsonCfg);
	}

	public static int setHDAssDisplayRatioCfgCmd(String strbufJsonCfg) {
		return setHDAssDisplayRatioCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setHDAssDisplayRatioCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetHDAssDisplayRatioCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetHDAssDisplayRatioCfgCmd(strbufJsonCfg);
	}

	public static int setH460CfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setH460CfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setH460CfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetH460CfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetH460CfgCmd(strbufJsonCfg);
	}

	public static int setH323PxyCfgCmd(boolean h323Pxy, boolean commercial,
			long srvIp) {
		// A new proxy bean is built on each call; only bEnable is set on every path.
		TMtH323PxyCfg mH323PxyCfg = new TMtH323PxyCfg();

		mH323PxyCfg.bEnable = h323Pxy;
		// IP and port are written only when the proxy is enabled. When it is disabled they keep
		// whatever defaults TMtH323PxyCfg gives them, and the srvIp argument is ignored.
		if (h323Pxy) {
			mH323PxyCfg.dwSrvIp = srvIp;
			// The commercial flag picks one of two EmWallCfgProxyPort constants, and getValue()
			// supplies the port number, so changing a port means changing that enum, not this
			// method.
			if (commercial) {
				mH323PxyCfg.dwSrvPort = EmWallCfgProxyPort.commercial
						.getValue();
			} else {
				mH323PxyCfg.dwSrvPort = EmWallCfgProxyPort.common.getValue();
			}
		}
		// Gson runs once for the log, only when PcLog.isPrint is set, and again for the send, both
		// times on the same unchanged bean.
		if (PcLog.isPrint) {
			Log.w("Test", "H323代理配置 SetH323PxyCfgCmd: "
					+ new Gson().toJson(mH323PxyCfg));
		}
		// Returns ConfigCtrl.SetH323PxyCfgCmd's int.
		return ConfigCtrl.SetH323PxyCfgCmd(new StringBuffer(new Gson()
				.toJson(mH323PxyCfg)));
	}

	public static int setShortMsgCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setShortMsgCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setShortMsgCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetShortMsgCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetShortMsgCfgCmd(strbufJsonCfg);
	}

	public static int setDispModeCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setDispModeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setDispModeCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetDispModeCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetDispModeCfgCmd(strbufJsonCfg);
	}

	public static int setHDResOutputCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setHDResOutputCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setHDResOutputCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetHDResOutputCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetHDResOutputCfgCmd(strbufJsonCfg);
	}

	public static int setAutoPIPCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAutoPIPCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAutoPIPCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAutoPIPCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAutoPIPCfgCmd(strbufJsonCfg);
	}

	public static int setCallInRingCfgCmd(String strbufJsonCfg) {
		// The three ring setters that follow share one shape and each calls its own ConfigCtrl
		// method.
		return setCallInRingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCallInRingCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCallInRingCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCallInRingCfgCmd(strbufJsonCfg);
	}

	public static int setCallOutRingCfgCmd(String strbufJsonCfg) {
		return setCallOutRingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCallOutRingCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCallOutRingCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCallOutRingCfgCmd(strbufJsonCfg);
	}

	public static int setKeyboardRingCfgCmd(String strbufJsonCfg) {
		return setKeyboardRingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setKeyboardRingCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetKeyboardRingCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetKeyboardRingCfgCmd(strbufJsonCfg);
	}

	public static int setEnablePresetBannerCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setEnablePresetBannerCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEnablePresetBannerCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEnablePresetBannerCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEnablePresetBannerCfgCmd(strbufJsonCfg);
	}

	public static void setOsdBannerInfoCfgCmd(String strbufJsonCfg) {
		// Goes straight to ConfigCtrl, with no StringBuffer overload and no null/empty swap. A
		// null String throws NullPointerException in the constructor, and because the method is
		// void the native result is dropped.
		ConfigCtrl.SetOsdBannerInfoCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLabelInfoCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setLabelInfoCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLabelInfoCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetLabelInfoCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLabelInfoCfgCmd(strbufJsonCfg);
	}

	public static int setAutoSleepCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAutoSleepCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAutoSleepCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAutoSleepCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAutoSleepCfgCmd(strbufJsonCfg);
	}

	public static int setSysTimeCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setSysTimeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSysTimeCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSysTimeCfgCmd; the time content is whatever the
		// caller encoded.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSysTimeCfgCmd(strbufJsonCfg);
	}

	public static int setMicGainCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setMicGainCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMicGainCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetMicGainCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMicGainCfgCmd(strbufJsonCfg);
	}

	public static int setAecDebugCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAecDebugCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAecDebugCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAecDebugCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAecDebugCfgCmd(strbufJsonCfg);
	}

	public static int setAudInPortListCfgCmd(String strbufJsonCfg) {
		// Wraps and delegates.
		return setAudInPortListCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAudInPortListCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAudInPortListCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAudInPortListCfgCmd(strbufJsonCfg);
	}

	public static int setAudOutPortListCfgCmd(String strbufJsonCfg) {
		return setAudOutPortListCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAudOutPortListCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAudOutPortListCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAudOutPortListCfgCmd(strbufJsonCfg);
	}

	public static int setPri1stVidInPortCfgCmd(String strbufJsonCfg) {
		return setPri1stVidInPortCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri1stVidInPortCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPri1stVidInPortCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri1stVidInPortCfgCmd(strbufJsonCfg);
	}

	public static int setPri2ndVidInPortCfgCmd(String strbufJsonCfg) {
		return setPri2ndVidInPortCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri2ndVidInPortCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPri2ndVidInPortCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri2ndVidInPortCfgCmd(strbufJsonCfg);
	}

	public static int setAssVidInPortCfgCmd(String strbufJsonCfg) {
		return setAssVidInPortCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAssVidInPortCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAssVidInPortCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAssVidInPortCfgCmd(strbufJsonCfg);
	}

	public static int setMultiVideoCfgCmd(String strbufJsonCfg) {
		return setMultiVideoCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMultiVideoCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetMultiVideoCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMultiVideoCfgCmd(strbufJsonCfg);
	}

	public static int setVideoMatrixSchemeCfgCmd(String strbufJsonCfg) {
		return setVideoMatrixSchemeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setVideoMatrixSchemeCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetVideoMatrixSchemeCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetVideoMatrixSchemeCfgCmd(strbufJsonCfg);
	}

	public static int setLastDisplayCfgCmd(String strbufJsonCfg) {
		return setLastDisplayCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setLastDisplayCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetLastDisplayCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetLastDisplayCfgCmd(strbufJsonCfg);
	}

	public static int setImageNoiseLevelCfgCmd(String strbufJsonCfg) {
		return setImageNoiseLevelCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setImageNoiseLevelCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetImageNoiseLevelCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetImageNoiseLevelCfgCmd(strbufJsonCfg);
	}

	public static int setImageEnhancementCfgCmd(String strbufJsonCfg) {
		return setImageEnhancementCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setImageEnhancementCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetImageEnhancementCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetImageEnhancementCfgCmd(strbufJsonCfg);
	}

	public static int setPri1stDeformationTensileCfgCmd(String strbufJsonCfg) {
		// The deformation and geometric-scaling setters that follow come in first, second and Ass
		// variants, each bound to its own ConfigCtrl method.
		return setPri1stDeformationTensileCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri1stDeformationTensileCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPri1stDeformationTensileCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri1stDeformationTensileCfgCmd(strbufJsonCfg);
	}

	public static int setPri2ndDeformationTensileCfgCmd(String strbufJsonCfg) {
		return setPri2ndDeformationTensileCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri2ndDeformationTensileCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri2ndDeformationTensileCfgCmd(strbufJsonCfg);
	}

	public static int setAssDeformationTensileCfgCmd(String strbufJsonCfg) {
		return setAssDeformationTensileCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAssDeformationTensileCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAssDeformationTensileCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAssDeformationTensileCfgCmd(strbufJsonCfg);
	}

	public static int setPri1stGeometricScalingCfgCmd(String strbufJsonCfg) {
		return setPri1stGeometricScalingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri1stGeometricScalingCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetPri1stGeometricScalingCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri1stGeometricScalingCfgCmd(strbufJsonCfg);
	}

	public static int setPri2ndGeometricScalingCfgCmd(String strbufJsonCfg) {
		return setPri2ndGeometricScalingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setPri2ndGeometricScalingCfgCmd(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetPri2ndGeometricScalingCfgCmd(strbufJsonCfg);
	}

	public static int setAssGeometricScalingCfgCmd(String strbufJsonCfg) {
		return setAssGeometricScalingCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setAssGeometricScalingCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetAssGeometricScalingCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetAssGeometricScalingCfgCmd(strbufJsonCfg);
	}

	public static int setEdgePixelCfgCmd(String strbufJsonCfg) {
		return setEdgePixelCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEdgePixelCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEdgePixelCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEdgePixelCfgCmd(strbufJsonCfg);
	}

	public static int setCameraListCfgCmd(String strbufJsonCfg) {
		return setCameraListCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setCameraListCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetCameraListCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetCameraListCfgCmd(strbufJsonCfg);
	}

	public static int setSerialCtrlCfgCmd(String strbufJsonCfg) {
		return setSerialCtrlCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setSerialCtrlCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetSerialCtrlCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetSerialCtrlCfgCmd(strbufJsonCfg);
	}

	public static int setEthWorkModeListCfgCmd(String strbufJsonCfg) {
		return setEthWorkModeListCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEthWorkModeListCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEthWorkModeListCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEthWorkModeListCfgCmd(strbufJsonCfg);
	}

	public static int setEthnetCfgCmd(String strbufJsonCfg) {
		return setEthnetCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEthnetCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEthnetCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEthnetCfgCmd(strbufJsonCfg);
	}

	public static int setEthPPPoECfgCmd(String strbufJsonCfg) {
		return setEthPPPoECfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setEthPPPoECfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetEthPPPoECfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetEthPPPoECfgCmd(strbufJsonCfg);
	}

	public static int setWifiWorkModeCfgCmd(String strbufJsonCfg) {
		return setWifiWorkModeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setWifiWorkModeCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetWifiWorkModeCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetWifiWorkModeCfgCmd(strbufJsonCfg);
	}

	public static int setWifiApCfgCmd(String strbufJsonCfg) {
		return setWifiApCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setWifiApCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetWifiApCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetWifiApCfgCmd(strbufJsonCfg);
	}

	public static int setWifiClientCfgCmd(String strbufJsonCfg) {
		return setWifiClientCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setWifiClientCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetWifiClientCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetWifiClientCfgCmd(strbufJsonCfg);
	}

	public static int setMobileDataWorkModeCfgCmd(String strbufJsonCfg) {
		return setMobileDataWorkModeCfgCmd(new StringBuffer(strbufJsonCfg));
	}

	public static int setMobileDataWorkModeCfgCmd(StringBuffer strbufJsonCfg) {
		// Null-safe forwarding to ConfigCtrl.SetMobileDataWorkModeCfgCmd.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.SetMobileDataWorkModeCfgCmd(strbufJsonCfg);
	}

	/**
	 * 设置服务器登录端口
	 * 
	 * @param httpPortNum
	 */
	public static int setServerLoginPortCfgCmd(int httpPortNum) {
		// Builds {"basetype":<port>} by hand: for example, 8080 gives {"basetype":8080}. No range
		// check is made, so 0 or a negative number is sent as given.
		JSONObject jsonObject = new JSONObject();
		// The try satisfies JSONObject.put's checked JSONException; with a literal key and an int
		// value, put does not throw.
		try {
			jsonObject.put("basetype", httpPortNum);
		} catch (Exception e) {
		}

		if (PcLog.isPrint) {
			// Logged at error level when PcLog.isPrint is set; the same toString text is sent
			// below.
			Log.e("Test", "服务器登录端口命令 SetServerLoginPortCfgCmd："
					+ jsonObject.toString());
		}

		// Returns ConfigCtrl.SetServerLoginPortCfgCmd's int.
		return ConfigCtrl.SetServerLoginPortCfgCmd(new StringBuffer(jsonObject
				.toString()));
	}

	/* ***************查询类**************** */
	public static int getIPQosCfgReq() {
		// The query methods in this block take no arguments and carry no buffer: each fires its
		// ConfigCtrl Get...CfgReq and returns that int as is, so no configuration text comes back
		// through them.
		return ConfigCtrl.GetIPQosCfgReq();
	}

	public static int getMTUCfgReq() {
		return ConfigCtrl.GetMTUCfgReq();
	}

	public static int getNatCfgReq() {
		return ConfigCtrl.GetNatCfgReq();
	}

	public static int getAPSListCfgReq() {
		// No argument and no buffer; whatever the APS list holds is not returned by this call.
		return ConfigCtrl.GetAPSListCfgReq();
	}

	public static int getCurAPSCfgReq() {
		// Forwards with no argument; only the native int reaches the caller.
		return ConfigCtrl.GetCurAPSCfgReq();
	}

	public static int getXNUCfgReq() {
		return ConfigCtrl.GetXNUCfgReq();
	}

	public static int getCSUCfgReq() {
		return ConfigCtrl.GetCSUCfgReq();
	}

	public static int getSUSCfgReq() {
		return ConfigCtrl.GetSUSCfgReq();
	}

	public static int getNMSCfgReq() {
		return ConfigCtrl.GetNMSCfgReq();
	}

	public static int getNTSCfgReq() {
		return ConfigCtrl.GetNTSCfgReq();
	}

	public static int getNTPCfgReq() {
		return ConfigCtrl.GetNTPCfgReq();
	}

	public static int getVODCfgReq() {
		return ConfigCtrl.GetVODCfgReq();
	}

	public static int getVRSCfgReq() {
		return ConfigCtrl.GetVRSCfgReq();
	}

	public static int getDCSCfgReq() {
		return ConfigCtrl.GetDCSCfgReq();
	}

	public static int getStreamPlayerCfgReq() {
		return ConfigCtrl.GetStreamPlayerCfgReq();
	}

	public static int getSipSvrCfgReq() {
		// Argument-free request; the SIP getter further down that takes a buffer is a separate
		// call.
		return ConfigCtrl.GetSipSvrCfgReq();
	}

	public static int getMtPlatformApiCfgReq() {
		return ConfigCtrl.GetMtPlatformApiCfgReq();
	}

	public static int getMtMicroBlogCfgReq() {
		return ConfigCtrl.GetMtMicroBlogCfgReq();
	}

	public static int getSocks5PxyCfgReq() {
		return ConfigCtrl.GetSocks5PxyCfgReq();
	}

	public static int getSvrLoginTacticsCfgReq() {
		return ConfigCtrl.GetSvrLoginTacticsCfgReq();
	}

	public static int getSvrLoginStatusCfgReq() {
		// Forwards with no argument and returns ConfigCtrl's int unchanged.
		return ConfigCtrl.GetSvrLoginStatusCfgReq();
	}

	public static int getUserPrevilegeCfgReq() {
		return ConfigCtrl.GetUserPrevilegeCfgReq();
	}

	public static int getUserInfoFromApsCfgReq() {
		return ConfigCtrl.GetUserInfoFromApsCfgReq();
	}

	public static int getH323CfgReq() {
		// Argument-free request; the H.323 values themselves are not part of the return.
		return ConfigCtrl.GetH323CfgReq();
	}

	public static int getSatelliteCfgReq() {
		return ConfigCtrl.GetSatelliteCfgReq();
	}

	public static int getMCCfgReq() {
		return ConfigCtrl.GetMCCfgReq();
	}

	public static int getAudVolInCfgReq() {
		return ConfigCtrl.GetAudVolInCfgReq();
	}

	public static int getAudVolOutCfgReq() {
		return ConfigCtrl.GetAudVolOutCfgReq();
	}

	public static int getAnsCfgReq() {
		return ConfigCtrl.GetAnsCfgReq();
	}

	public static int getAgcCfgReq() {
		return ConfigCtrl.GetAgcCfgReq();
	}

	public static int getAecCfgReq() {
		return ConfigCtrl.GetAecCfgReq();
	}

	public static int getLostPktResendCfgReq() {
		return ConfigCtrl.GetLostPktResendCfgReq();
	}

	public static int getAudioPrecedenceCfgReq() {
		return ConfigCtrl.GetAudioPrecedenceCfgReq();
	}

	public static int getPriVidEncParamCfgReq() {
		return ConfigCtrl.GetPriVidEncParamCfgReq();
	}

	public static int getAssVidEncParamCfgReq() {
		return ConfigCtrl.GetAssVidEncParamCfgReq();
	}

	public static int getVideoDecParamCfgReq() {
		return ConfigCtrl.GetVideoDecParamCfgReq();
	}

	public static int getAudioPriorCfgReq() {
		// Argument-free request; it does not touch the audio settings that setAudioPriorCfgCmd
		// sends.
		return ConfigCtrl.GetAudioPriorCfgReq();
	}

	public static int getPriVidPriorCfgReq() {
		return ConfigCtrl.GetPriVidPriorCfgReq();
	}

	public static int getPcAssVidPriorCfgReq() {
		return ConfigCtrl.GetPcAssVidPriorCfgReq();
	}

	public static int getVidAssVidPriorCfgReq() {
		return ConfigCtrl.GetVidAssVidPriorCfgReq();
	}

	public static int getPlayAniSoundInIdleCfgReq() {
		return ConfigCtrl.GetPlayAniSoundInIdleCfgReq();
	}

	public static int getCodecVideoSrcCfgReq() {
		return ConfigCtrl.GetCodecVideoSrcCfgReq();
	}

	public static int getMCInfoCfgReq() {
		return ConfigCtrl.GetMCInfoCfgReq();
	}

	public static int getCallInfoCfgReq() {
		// Forwards with no argument.
		return ConfigCtrl.GetCallInfoCfgReq();
	}

	public static int getChanInfoCfgReq() {
		return ConfigCtrl.GetChanInfoCfgReq();
	}

	public static int getIsSatelliteMTCfgReq() {
		return ConfigCtrl.GetIsSatelliteMTCfgReq();
	}

	public static int getChrmanPollSchemesCfgReq() {
		return ConfigCtrl.GetChrmanPollSchemesCfgReq();
	}

	public static int getChrmanOperateCfgReq() {
		return ConfigCtrl.GetChrmanOperateCfgReq();
	}

	public static int getShowConfStateCfgReq() {
		return ConfigCtrl.GetShowConfStateCfgReq();
	}

	public static int getShowConfTimeCfgReq() {
		return ConfigCtrl.GetShowConfTimeCfgReq();
	}

	public static int getShowSystimeTimeCfgReq() {
		return ConfigCtrl.GetShowSystimeTimeCfgReq();
	}

	public static int getShowShortMsgInConfCfgReq() {
		return ConfigCtrl.GetShowShortMsgInConfCfgReq();
	}

	public static int getShowAppTipsCfgReq() {
		return ConfigCtrl.GetShowAppTipsCfgReq();
	}

	public static int getStaticPicCfgReq() {
		// Argument-free request; the flag sent by setStaticPicCfgCmd is not read back through it.
		return ConfigCtrl.GetStaticPicCfgReq();
	}

	public static int getTelephoneCfgReq() {
		return ConfigCtrl.GetTelephoneCfgReq();
	}

	public static int getAutoCallCfgReq() {
		return ConfigCtrl.GetAutoCallCfgReq();
	}

	public static int getFECCCfgReq() {
		return ConfigCtrl.GetFECCCfgReq();
	}

	public static int getAutoLoginCfgReq() {
		return ConfigCtrl.GetAutoLoginCfgReq();
	}

	public static int getAsymmetricNetCfgReq() {
		return ConfigCtrl.GetAsymmetricNetCfgReq();
	}

	public static int getUseCallFWCfgReq() {
		return ConfigCtrl.GetUseCallFWCfgReq();
	}

	public static int getMCResendParamCfgReq() {
		return ConfigCtrl.GetMCResendParamCfgReq();
	}

	public static int getDualStramSrcAdjCfgReq() {
		return ConfigCtrl.GetDualStramSrcAdjCfgReq();
	}

	public static int getCallProtocolCfgReq() {
		// Forwards with no argument; only ConfigCtrl's int is returned.
		return ConfigCtrl.GetCallProtocolCfgReq();
	}

	public static int getEncryptTypeCfgReq() {
		// Argument-free request; the ordinal sent by setEncryptTypeCfgCmd is not returned through
		// it.
		return ConfigCtrl.GetEncryptTypeCfgReq();
	}

	public static int getKeepAliveItrvlCfgReq() {
		return ConfigCtrl.GetKeepAliveItrvlCfgReq();
	}

	public static int getFECCfgReq() {
		return ConfigCtrl.GetFECCfgReq();
	}

	public static int getCallRateLvCfgReq() {
		return ConfigCtrl.GetCallRateLvCfgReq();
	}
	
	public static int getTerlInfoCfgReq() {
		return ConfigCtrl.GetTerlInfoCfgReq();
	}

	public static int getTerminalNameCfgReq() {
		return ConfigCtrl.GetTerminalNameCfgReq();
	}

	public static int getLoginPwdCfgReq() {
		return ConfigCtrl.GetLoginPwdCfgReq();
	}

	public static int getEmailCfgReq() {
		return ConfigCtrl.GetEmailCfgReq();
	}

	public static int getPortCfgReq() {
		// Forwards with no argument; getPortCfg further down is the buffer-taking counterpart.
		return ConfigCtrl.GetPortCfgReq();
	}

	public static int getLogCfgReq() {
		return ConfigCtrl.GetLogCfgReq();
	}

	public static int getSysUpgradeCfgReq() {
		return ConfigCtrl.GetSysUpgradeCfgReq();
	}

	public static int getConfUsedPortsCfgReq() {
		return ConfigCtrl.GetConfUsedPortsCfgReq();
	}

	public static int getMcUsedPortsCfgReq() {
		return ConfigCtrl.GetMcUsedPortsCfgReq();
	}

	public static int getVodUsedPortsCfgReq() {
		return ConfigCtrl.GetVodUsedPortsCfgReq();
	}

	public static int getImUsedPortsCfgReq() {
		return ConfigCtrl.GetImUsedPortsCfgReq();
	}

	public static int getLoginIMCfgReq() {
		return ConfigCtrl.GetLoginIMCfgReq();
	}

	public static int getBandWidthCfgReq() {
		// Forwards with no argument.
		return ConfigCtrl.GetBandWidthCfgReq();
	}

	public static int getSysCtrlSrvInfoCfgReq() {
		return ConfigCtrl.GetSysCtrlSrvInfoCfgReq();
	}

	public static int getSysCtrlSrvNumCfgReq() {
		return ConfigCtrl.GetSysCtrlSrvNumCfgReq();
	}

	public static int getSysCtrlDefSrvInfoCfgReq() {
		return ConfigCtrl.GetSysCtrlDefSrvInfoCfgReq();
	}

	public static int getSysCtrlDefSrvNumCfgReq() {
		return ConfigCtrl.GetSysCtrlDefSrvNumCfgReq();
	}

	public static int getAnswerModeCfgReq() {
		return ConfigCtrl.GetAnswerModeCfgReq();
	}

	public static int getCallBitrateCfgReq() {
		return ConfigCtrl.GetCallBitrateCfgReq();
	}

	public static int getAutoSendSharedContentCfgReq() {
		return ConfigCtrl.GetAutoSendSharedContentCfgReq();
	}

	public static int getLoginPlatformSrvCfgReq() {
		return ConfigCtrl.GetLoginPlatformSrvCfgReq();
	}

	public static int getSmoothSendCfgReq() {
		return ConfigCtrl.GetSmoothSendCfgReq();
	}

	public static int getUseTelnetCfgReq() {
		return ConfigCtrl.GetUseTelnetCfgReq();
	}

	public static int getUseHTTPCfgReq() {
		return ConfigCtrl.GetUseHTTPCfgReq();
	}

	public static int getUseFtpCfgReq() {
		return ConfigCtrl.GetUseFtpCfgReq();
	}

	public static int getIsH323StackStandCfgReq() {
		// Forwards with no argument.
		return ConfigCtrl.GetIsH323StackStandCfgReq();
	}

	public static int getH323CallingPortCfgReq() {
		return ConfigCtrl.GetH323CallingPortCfgReq();
	}

	public static int getH264SvcCfgReq() {
		return ConfigCtrl.GetH264SvcCfgReq();
	}

	public static int getLoadAdaptiveVidCfgReq() {
		return ConfigCtrl.GetLoadAdaptiveVidCfgReq();
	}

	public static int getInnerMcAssVidCfgReq() {
		return ConfigCtrl.GetInnerMcAssVidCfgReq();
	}

	public static int getVGAImageAdjustCfgReq() {
		return ConfigCtrl.GetVGAImageAdjustCfgReq();
	}

	public static int getVideoSrcTagCfgReq() {
		return ConfigCtrl.GetVideoSrcTagCfgReq();
	}

	public static int getSnapShotFtpCfgReq() {
		return ConfigCtrl.GetSnapShotFtpCfgReq();
	}

	public static int getPresetNameInfoCfgReq() {
		return ConfigCtrl.GetPresetNameInfoCfgReq();
	}

	public static int getHDPri1stDisplayRatioCfgReq() {
		return ConfigCtrl.GetHDPri1stDisplayRatioCfgReq();
	}

	public static int getHDPri2ndDisplayRatioCfgReq() {
		return ConfigCtrl.GetHDPri2ndDisplayRatioCfgReq();
	}

	public static int getHDAssDisplayRatioCfgReq() {
		return ConfigCtrl.GetHDAssDisplayRatioCfgReq();
	}

	public static int getH460CfgReq() {
		return ConfigCtrl.GetH460CfgReq();
	}

	public static int getH323PxyCfgReq() {
		// Argument-free request; getH323PxyCfg further down passes a caller buffer instead.
		return ConfigCtrl.GetH323PxyCfgReq();
	}

	public static int getShortMsgCfgReq() {
		return ConfigCtrl.GetShortMsgCfgReq();
	}

	public static int getDispModeCfgReq() {
		return ConfigCtrl.GetDispModeCfgReq();
	}

	public static int getHDResOutputCfgReq() {
		return ConfigCtrl.GetHDResOutputCfgReq();
	}

	public static int getAutoPIPCfgReq() {
		return ConfigCtrl.GetAutoPIPCfgReq();
	}

	public static int getCallInRingCfgReq() {
		return ConfigCtrl.GetCallInRingCfgReq();
	}

	public static int getCallOutRingCfgReq() {
		return ConfigCtrl.GetCallOutRingCfgReq();
	}

	public static int getCallInRingRtCfgReq() {
		// Forwards with no argument.
		return ConfigCtrl.GetCallInRingRtCfgReq();
	}

	public static int getCallOutRingRtCfgReq() {
		return ConfigCtrl.GetCallOutRingRtCfgReq();
	}

	public static int getKeyboardRingCfgReq() {
		return ConfigCtrl.GetKeyboardRingCfgReq();
	}

	public static int getEnablePresetBannerCfgReq() {
		return ConfigCtrl.GetEnablePresetBannerCfgReq();
	}

	public static int getLabelInfoCfgReq() {
		return ConfigCtrl.GetLabelInfoCfgReq();
	}

	public static int getAutoSleepCfgReq() {
		return ConfigCtrl.GetAutoSleepCfgReq();
	}

	public static int getSysTimeCfgReq() {
		// Forwards with no argument.
		return ConfigCtrl.GetSysTimeCfgReq();
	}

	public static int getMicGainCfgReq() {
		return ConfigCtrl.GetMicGainCfgReq();
	}

	public static int getAecDebugCfgReq() {
		return ConfigCtrl.GetAecDebugCfgReq();
	}

	public static int getAudInPortListCfgReq() {
		return ConfigCtrl.GetAudInPortListCfgReq();
	}

	public static int getAudOutPortListCfgReq() {
		return ConfigCtrl.GetAudOutPortListCfgReq();
	}

	public static int getPri1stVidInPortCfgReq() {
		return ConfigCtrl.GetPri1stVidInPortCfgReq();
	}

	public static int getPri2ndVidInPortCfgReq() {
		return ConfigCtrl.GetPri2ndVidInPortCfgReq();
	}

	public static int getAssVidInPortCfgReq() {
		return ConfigCtrl.GetAssVidInPortCfgReq();
	}

	public static int getMultiVideoCfgReq() {
		return ConfigCtrl.GetMultiVideoCfgReq();
	}

	public static int getVideoMatrixSchemeCfgReq() {
		return ConfigCtrl.GetVideoMatrixSchemeCfgReq();
	}

	public static int getLastDisplayCfgReq() {
		return ConfigCtrl.GetLastDisplayCfgReq();
	}

	public static int getImageNoiseLevelCfgReq() {
		return ConfigCtrl.GetImageNoiseLevelCfgReq();
	}

	public static int getImageEnhancementCfgReq() {
		return ConfigCtrl.GetImageEnhancementCfgReq();
	}

	public static int getPri1stDeformationTensileCfgReq() {
		return ConfigCtrl.GetPri1stDeformationTensileCfgReq();
	}

	public static int getPri2ndDeformationTensileCfgReq() {
		return ConfigCtrl.GetPri2ndDeformationTensileCfgReq();
	}

	public static int getAssDeformationTensileCfgReq() {
		return ConfigCtrl.GetAssDeformationTensileCfgReq();
	}

	public static int getPri1stGeometricScalingCfgReq() {
		return ConfigCtrl.GetPri1stGeometricScalingCfgReq();
	}

	public static int getPri2ndGeometricScalingCfgReq() {
		return ConfigCtrl.GetPri2ndGeometricScalingCfgReq();
	}

	public static int getAssGeometricScalingCfgReq() {
		return ConfigCtrl.GetAssGeometricScalingCfgReq();
	}

	public static int getEdgePixelCfgReq() {
		return ConfigCtrl.GetEdgePixelCfgReq();
	}

	public static int getCameraListCfgReq() {
		return ConfigCtrl.GetCameraListCfgReq();
	}

	public static int getSerialCtrlCfgReq() {
		return ConfigCtrl.GetSerialCtrlCfgReq();
	}

	public static int getEthWorkModeListCfgReq() {
		return ConfigCtrl.GetEthWorkModeListCfgReq();
	}

	public static int getEthnetCfgReq() {
		return ConfigCtrl.GetEthnetCfgReq();
	}

	public static int getEthPPPoECfgReq() {
		return ConfigCtrl.GetEthPPPoECfgReq();
	}

	public static int getWifiWorkModeCfgReq() {
		return ConfigCtrl.GetWifiWorkModeCfgReq();
	}

	public static int getWifiApCfgReq() {
		return ConfigCtrl.GetWifiApCfgReq();
	}

	public static int getWifiClientCfgReq() {
		return ConfigCtrl.GetWifiClientCfgReq();
	}

	public static int getWifiCurConnectedInfoCfgReq() {
		// Forwards with no argument; the buffer-taking method further down is named
		// getWifiCurConnectedInfoRt, not ...Cfg.
		return ConfigCtrl.GetWifiCurConnectedInfoCfgReq();
	}

	public static int getMobileDataWorkModeCfgReq() {
		return ConfigCtrl.GetMobileDataWorkModeCfgReq();
	}

	public static int getMobileDataConnectedInfoCfgReq() {
		return ConfigCtrl.GetMobileDataConnectedInfoCfgReq();
	}

	public static int getNetUsedInfoCfgReq() {
		// Last of the argument-free requests; like the rest, it returns ConfigCtrl's int
		// unchanged.
		return ConfigCtrl.GetNetUsedInfoCfgReq();
	}

	public static int getIPQoSCfg(String strbufJsonCfg) {
		// A null String returns -1 at once and ConfigCtrl is not called; callers cannot tell that
		// -1 apart from a -1 returned by ConfigCtrl. An empty string is still wrapped and passed
		// on. The new buffer is unreachable by the caller, so only the int comes back.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetIPQoSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMTUCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut as getIPQoSCfg.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetMTUCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getNatCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut; there is no StringBuffer overload for this getter.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetNatCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAPSListCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut before ConfigCtrl.GetAPSListCfg.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetAPSListCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCurAPSCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut before ConfigCtrl.GetCurAPSCfg.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetCurAPSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getXNUCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut before ConfigCtrl.GetXNUCfg.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetXNUCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCSUCfg(String strbufJsonCfg) {
		// Same null-to-minus-one shortcut before ConfigCtrl.GetCSUCfg.
		return strbufJsonCfg == null ? -1 : ConfigCtrl
				.GetCSUCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSUSCfg(String strbufJsonCfg) {
		// Wraps the String in a new buffer. This caller keeps no reference to that buffer and
		// cannot read anything ConfigCtrl leaves in it; only the int returns. A null String throws
		// in the constructor.
		return getSUSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSUSCfg(StringBuffer strbufJsonCfg) {
		// Unlike the setters, this getter hands the caller's buffer to ConfigCtrl. Only null is
		// swapped for a new buffer; an empty or non-empty buffer is passed on as the same
		// instance, so the caller sees whatever ConfigCtrl puts into it.
		strbufJsonCfg = strbufJsonCfg == null ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSUSCfg(strbufJsonCfg);
	}

	public static int getNMSCfg(String strbufJsonCfg) {
		// The caller's String is copied into a new buffer, so only the int result is visible to
		// it.
		return getNMSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getNMSCfg(StringBuffer strbufJsonCfg) {
		// A non-empty caller buffer is passed through as the same instance, but an empty one is
		// replaced. A caller that passes new StringBuffer() therefore hands ConfigCtrl a different
		// object from the one it holds, unlike getSUSCfg, which keeps an empty buffer.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetNMSCfg(strbufJsonCfg);
	}

	public static int getNTSCfg(String strbufJsonCfg) {
		// Wraps and delegates.
		return getNTSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getNTSCfg(StringBuffer strbufJsonCfg) {
		// No null/empty swap here: the buffer goes to ConfigCtrl.GetNTSCfg exactly as passed, null
		// included, and an empty buffer stays the caller's own instance.
		return ConfigCtrl.GetNTSCfg(strbufJsonCfg);
	}

	public static int getNTPCfg(String strbufJsonCfg) {
		return getNTPCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getNTPCfg(StringBuffer strbufJsonCfg) {
		// Same rule as getNMSCfg: only a non-empty buffer remains the caller's own.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetNTPCfg(strbufJsonCfg);
	}

	public static int getVODCfg(String strbufJsonCfg) {
		return getVODCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVODCfg(StringBuffer strbufJsonCfg) {
		// Same rule: an empty buffer is replaced before ConfigCtrl.GetVODCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVODCfg(strbufJsonCfg);
	}

	public static int getVRSCfg(String strbufJsonCfg) {
		return getVRSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVRSCfg(StringBuffer strbufJsonCfg) {
		// Same rule before ConfigCtrl.GetVRSCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVRSCfg(strbufJsonCfg);
	}

	public static int getDCSCfg(String strbufJsonCfg) {
		return getDCSCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getDCSCfg(StringBuffer strbufJsonCfg) {
		// Same rule before ConfigCtrl.GetDCSCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetDCSCfg(strbufJsonCfg);
	}

	public static int getStreamPlayerCfg(String strbufJsonCfg) {
		return getStreamPlayerCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getStreamPlayerCfg(StringBuffer strbufJsonCfg) {
		// Same rule before ConfigCtrl.GetStreamPlayerCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetStreamPlayerCfg(strbufJsonCfg);
	}

	public static int getSipSvrCfg(String strbufJsonCfg) {
		return getSipSvrCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSipSvrCfg(StringBuffer strbufJsonCfg) {
		// Like getNTSCfg, this passes the buffer through with no swap, so null reaches
		// ConfigCtrl.GetSipSvrCfg and an empty buffer keeps its identity.
		return ConfigCtrl.GetSipSvrCfg(strbufJsonCfg);
	}

	public static int getMtPlatformApiCfg(String strbufJsonCfg) {
		return getMtPlatformApiCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMtPlatformApiCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetMtPlatformApiCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMtPlatformApiCfg(strbufJsonCfg);
	}

	public static int getMtMicroBlogCfg(String strbufJsonCfg) {
		return getMtMicroBlogCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMtMicroBlogCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetMtMicroBlogCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMtMicroBlogCfg(strbufJsonCfg);
	}

	public static int getSocks5PxyCfg(String strbufJsonCfg) {
		return getSocks5PxyCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSocks5PxyCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetSocks5PxyCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSocks5PxyCfg(strbufJsonCfg);
	}

	public static int getSvrLoginTacticsCfg(String strbufJsonCfg) {
		return getSvrLoginTacticsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSvrLoginTacticsCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetSvrLoginTacticsCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSvrLoginTacticsCfg(strbufJsonCfg);
	}

	public static int getSvrLoginStatusCfg(String strbufJsonCfg) {
		return getSvrLoginStatusCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSvrLoginStatusCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetSvrLoginStatusCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSvrLoginStatusCfg(strbufJsonCfg);
	}

	public static int getUserPrevilegeCfg(String strbufJsonCfg) {
		return getUserPrevilegeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUserPrevilegeCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetUserPrevilegeCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUserPrevilegeCfg(strbufJsonCfg);
	}

	public static int getUserInfoFromApsCfg(String strbufJsonCfg) {
		return getUserInfoFromApsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUserInfoFromApsCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetUserInfoFromApsCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUserInfoFromApsCfg(strbufJsonCfg);
	}

	public static int getH323Cfg(String strbufJsonCfg) {
		return getH323Cfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getH323Cfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetH323Cfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetH323Cfg(strbufJsonCfg);
	}

	public static int getSatelliteCfg(String strbufJsonCfg) {
		return getSatelliteCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSatelliteCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetSatelliteCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSatelliteCfg(strbufJsonCfg);
	}

	public static int getMCCfg(String strbufJsonCfg) {
		return getMCCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMCCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetMCCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMCCfg(strbufJsonCfg);
	}

	public static int getAudVolInCfg(String strbufJsonCfg) {
		return getAudVolInCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudVolInCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetAudVolInCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudVolInCfg(strbufJsonCfg);
	}

	public static int getAudVolOutCfg(String strbufJsonCfg) {
		return getAudVolOutCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudVolOutCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetAudVolOutCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudVolOutCfg(strbufJsonCfg);
	}

	public static int getAnsCfg(String strbufJsonCfg) {
		return getAnsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAnsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAnsCfg(strbufJsonCfg);
	}

	public static int getAgcCfg(String strbufJsonCfg) {
		return getAgcCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAgcCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAgcCfg(strbufJsonCfg);
	}

	public static int getAecCfg(String strbufJsonCfg) {
		return getAecCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAecCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAecCfg(strbufJsonCfg);
	}

	public static int getLostPktResendCfg(String strbufJsonCfg) {
		return getLostPktResendCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLostPktResendCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetLostPktResendCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLostPktResendCfg(strbufJsonCfg);
	}

	public static int getAudioPrecedenceCfg(String strbufJsonCfg) {
		return getAudioPrecedenceCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudioPrecedenceCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetAudioPrecedenceCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudioPrecedenceCfg(strbufJsonCfg);
	}

	public static int getPriVidEncParamCfg(String strbufJsonCfg) {
		return getPriVidEncParamCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPriVidEncParamCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPriVidEncParamCfg(strbufJsonCfg);
	}

	public static int getAssVidEncParamCfg(String strbufJsonCfg) {
		return getAssVidEncParamCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAssVidEncParamCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAssVidEncParamCfg(strbufJsonCfg);
	}

	public static int getVideoDecParamCfg(String strbufJsonCfg) {
		return getVideoDecParamCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVideoDecParamCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVideoDecParamCfg(strbufJsonCfg);
	}

	public static int getAudioPriorCfg(String strbufJsonCfg) {
		return getAudioPriorCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudioPriorCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetAudioPriorCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudioPriorCfg(strbufJsonCfg);
	}

	public static int getPriVidPriorCfg(String strbufJsonCfg) {
		return getPriVidPriorCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPriVidPriorCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPriVidPriorCfg(strbufJsonCfg);
	}

	public static int getPcAssVidPriorCfg(String strbufJsonCfg) {
		return getPcAssVidPriorCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPcAssVidPriorCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPcAssVidPriorCfg(strbufJsonCfg);
	}

	public static int getVidAssVidPriorCfg(String strbufJsonCfg) {
		return getVidAssVidPriorCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVidAssVidPriorCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVidAssVidPriorCfg(strbufJsonCfg);
	}

	public static int getPlayAniSoundInIdleCfg(String strbufJsonCfg) {
		return getPlayAniSoundInIdleCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPlayAniSoundInIdleCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPlayAniSoundInIdleCfg(strbufJsonCfg);
	}

	public static int getCodecVideoSrcCfg(String strbufJsonCfg) {
		return getCodecVideoSrcCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCodecVideoSrcCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCodecVideoSrcCfg(strbufJsonCfg);
	}

	public static int getMCInfoCfg(String strbufJsonCfg) {
		return getMCInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMCInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMCInfoCfg(strbufJsonCfg);
	}

	public static int getCallInfoCfg(String strbufJsonCfg) {
		return getCallInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallInfoCfg(strbufJsonCfg);
	}

	public static int getChanInfoCfg(String strbufJsonCfg) {
		return getChanInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getChanInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetChanInfoCfg(strbufJsonCfg);
	}

	public static int getIsSatelliteMTCfg(String strbufJsonCfg) {
		return getIsSatelliteMTCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getIsSatelliteMTCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetIsSatelliteMTCfg(strbufJsonCfg);
	}

	public static int getChrmanPollSchemesCfg(String strbufJsonCfg) {
		return getChrmanPollSchemesCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getChrmanPollSchemesCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetChrmanPollSchemesCfg(strbufJsonCfg);
	}

	public static int getChrmanOperateCfg(String strbufJsonCfg) {
		return getChrmanOperateCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getChrmanOperateCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetChrmanOperateCfg(strbufJsonCfg);
	}

	public static int getShowConfStateCfg(String strbufJsonCfg) {
		return getShowConfStateCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShowConfStateCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetShowConfStateCfg(strbufJsonCfg);
	}

	public static int getShowConfTimeCfg(String strbufJsonCfg) {
		return getShowConfTimeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShowConfTimeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetShowConfTimeCfg(strbufJsonCfg);
	}

	public static int getShowSystimeTimeCfg(String strbufJsonCfg) {
		return getShowSystimeTimeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShowSystimeTimeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetShowSystimeTimeCfg(strbufJsonCfg);
	}

	public static int getShowShortMsgInConfCfg(String strbufJsonCfg) {
		return getShowShortMsgInConfCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShowShortMsgInConfCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetShowShortMsgInConfCfg(strbufJsonCfg);
	}

	public static int getShowAppTipsCfg(String strbufJsonCfg) {
		return getShowAppTipsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShowAppTipsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetShowAppTipsCfg(strbufJsonCfg);
	}

	public static int getStaticPicCfg(String strbufJsonCfg) {
		return getStaticPicCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getStaticPicCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetStaticPicCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetStaticPicCfg(strbufJsonCfg);
	}

	public static int getTelephoneCfg(String strbufJsonCfg) {
		return getTelephoneCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getTelephoneCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetTelephoneCfg(strbufJsonCfg);
	}

	public static int getAutoCallCfg(String strbufJsonCfg) {
		return getAutoCallCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAutoCallCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAutoCallCfg(strbufJsonCfg);
	}

	public static int getFECCCfg(String strbufJsonCfg) {
		return getFECCCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getFECCCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetFECCCfg(strbufJsonCfg);
	}

	public static int getAutoLoginCfg(String strbufJsonCfg) {
		return getAutoLoginCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAutoLoginCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAutoLoginCfg(strbufJsonCfg);
	}

	public static int getAsymmetricNetCfg(String strbufJsonCfg) {
		return getAsymmetricNetCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAsymmetricNetCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetAsymmetricNetCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAsymmetricNetCfg(strbufJsonCfg);
	}

	public static int getUseCallFWCfg(String strbufJsonCfg) {
		return getUseCallFWCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUseCallFWCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUseCallFWCfg(strbufJsonCfg);
	}

	public static int getBandWidthTestCfg(String strbufJsonCfg) {
		return getBandWidthTestCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getBandWidthTestCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetBandWidthTestCfg(strbufJsonCfg);
	}

	public static int getMCResendParamCfg(String strbufJsonCfg) {
		return getMCResendParamCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMCResendParamCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMCResendParamCfg(strbufJsonCfg);
	}

	public static int getDualStramSrcAdjCfg(String strbufJsonCfg) {
		return getDualStramSrcAdjCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getDualStramSrcAdjCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetDualStramSrcAdjCfg(strbufJsonCfg);
	}

	public static int getCallProtocolCfg(String strbufJsonCfg) {
		return getCallProtocolCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallProtocolCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetCallProtocolCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallProtocolCfg(strbufJsonCfg);
	}

	public static int getEncryptTypeCfg(String strbufJsonCfg) {
		return getEncryptTypeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEncryptTypeCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetEncryptTypeCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEncryptTypeCfg(strbufJsonCfg);
	}

	public static int getKeepAliveItrvlCfg(String strbufJsonCfg) {
		return getKeepAliveItrvlCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getKeepAliveItrvlCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetKeepAliveItrvlCfg(strbufJsonCfg);
	}

	public static int getFECCfg(String strbufJsonCfg) {
		return getFECCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getFECCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetFECCfg.
		return ConfigCtrl.GetFECCfg(strbufJsonCfg);
	}

	public static int getCallRateLvCfg(String strbufJsonCfg) {
		return getCallRateLvCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallRateLvCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallRateLvCfg(strbufJsonCfg);
	}

	public static int getVidBitRationCfg(String strbufJsonCfg) {
		return getVidBitRationCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVidBitRationCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVidBitRationCfg(strbufJsonCfg);
	}

	public static int getTerlInfoCfg(String strbufJsonCfgk) {
		// Wraps the text like the other getters; the parameter's spelling does not affect
		// behaviour.
		return getTerlInfoCfg(new StringBuffer(strbufJsonCfgk));
	}

	public static int getTerlInfoCfg(StringBuffer strbufJsonCfg) {
		// Swaps null or empty before ConfigCtrl.GetTerlInfoCfg.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetTerlInfoCfg(strbufJsonCfg);
	}

	public static int getLoginPwdCfg(String strbufJsonCfg) {
		return getLoginPwdCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLoginPwdCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLoginPwdCfg(strbufJsonCfg);
	}

	public static int getEmailCfg(String strbufJsonCfg) {
		return getEmailCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEmailCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEmailCfg(strbufJsonCfg);
	}

	/**
	 * Only a StringBuffer form exists for this getter. The caller's buffer, null or empty
	 * included, goes straight to ConfigCtrl.GetPortCfg, so an empty buffer the caller holds is the
	 * very object ConfigCtrl receives.
	 */
	public static int getPortCfg(StringBuffer strbufJsonCfg) {
		return ConfigCtrl.GetPortCfg(strbufJsonCfg);
	}

	public static int getLogCfg(String strbufJsonCfg) {
		return getLogCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLogCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetLogCfg.
		return ConfigCtrl.GetLogCfg(strbufJsonCfg);
	}

	public static int getSysUpgradeCfg(String strbufJsonCfg) {
		return getSysUpgradeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysUpgradeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSysUpgradeCfg(strbufJsonCfg);
	}

	public static int getConfUsedPortsCfg(String strbufJsonCfg) {
		return getConfUsedPortsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getConfUsedPortsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetConfUsedPortsCfg(strbufJsonCfg);
	}

	public static int getMcUsedPortsCfg(String strbufJsonCfg) {
		return getMcUsedPortsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMcUsedPortsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMcUsedPortsCfg(strbufJsonCfg);
	}

	public static int getVodUsedPortsCfg(String strbufJsonCfg) {
		return getVodUsedPortsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVodUsedPortsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVodUsedPortsCfg(strbufJsonCfg);
	}

	public static int getImUsedPortsCfg(String strbufJsonCfg) {
		return getImUsedPortsCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getImUsedPortsCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetImUsedPortsCfg(strbufJsonCfg);
	}

	public static int getLoginIMCfg(String strbufJsonCfg) {
		return getLoginIMCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLoginIMCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLoginIMCfg(strbufJsonCfg);
	}

	public static int getBandWidthCfg(String strbufJsonCfg) {
		return getBandWidthCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getBandWidthCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetBandWidthCfg(strbufJsonCfg);
	}

	public static int getSysCtrlSrvInfoCfg(String strbufJsonCfg) {
		return getSysCtrlSrvInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysCtrlSrvInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSysCtrlSrvInfoCfg(strbufJsonCfg);
	}

	public static int getSysCtrlSrvNumCfg(String strbufJsonCfg) {
		return getSysCtrlSrvNumCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysCtrlSrvNumCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSysCtrlSrvNumCfg(strbufJsonCfg);
	}

	public static int getSysCtrlDefSrvInfoCfg(String strbufJsonCfg) {
		return getSysCtrlDefSrvInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysCtrlDefSrvInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSysCtrlDefSrvInfoCfg(strbufJsonCfg);
	}

	public static int getSysCtrlDefSrvNumCfg(String strbufJsonCfg) {
		return getSysCtrlDefSrvNumCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysCtrlDefSrvNumCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSysCtrlDefSrvNumCfg(strbufJsonCfg);
	}

	public static int getAnswerModeCfg(String strbufJsonCfg) {
		return getAnswerModeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAnswerModeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetAnswerModeCfg.
		return ConfigCtrl.GetAnswerModeCfg(strbufJsonCfg);
	}

	public static int getCallBitrateCfg(String strbufJsonCfg) {
		return getCallBitrateCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallBitrateCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallBitrateCfg(strbufJsonCfg);
	}

	public static int getAutoSendSharedContentCfg(String strbufJsonCfg) {
		return getAutoSendSharedContentCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAutoSendSharedContentCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAutoSendSharedContentCfg(strbufJsonCfg);
	}

	public static int getLoginPlatformSrvCfg(String strbufJsonCfg) {
		return getLoginPlatformSrvCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLoginPlatformSrvCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetLoginPlatformSrvCfg.
		return ConfigCtrl.GetLoginPlatformSrvCfg(strbufJsonCfg);
	}

	public static int getSmoothSendCfg(String strbufJsonCfg) {
		return getSmoothSendCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSmoothSendCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSmoothSendCfg(strbufJsonCfg);
	}

	public static int getUseTelnetCfg(String strbufJsonCfg) {
		return getUseTelnetCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUseTelnetCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUseTelnetCfg(strbufJsonCfg);
	}

	public static int getUseHTTPCfg(String strbufJsonCfg) {
		return getUseHTTPCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUseHTTPCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUseHTTPCfg(strbufJsonCfg);
	}

	public static int getUseFtpCfg(String strbufJsonCfg) {
		return getUseFtpCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getUseFtpCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetUseFtpCfg(strbufJsonCfg);
	}

	public static int getIsH323StackStandCfg(String strbufJsonCfg) {
		return getIsH323StackStandCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getIsH323StackStandCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetIsH323StackStandCfg(strbufJsonCfg);
	}

	public static int getH323CallingPortCfg(String strbufJsonCfg) {
		return getH323CallingPortCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getH323CallingPortCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetH323CallingPortCfg(strbufJsonCfg);
	}

	public static int getH264SvcCfg(String strbufJsonCfg) {
		return getH264SvcCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getH264SvcCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetH264SvcCfg(strbufJsonCfg);
	}

	public static int getLoadAdaptiveVidCfg(String strbufJsonCfg) {
		return getLoadAdaptiveVidCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLoadAdaptiveVidCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLoadAdaptiveVidCfg(strbufJsonCfg);
	}

	public static int getInnerMcAssVidCfg(String strbufJsonCfg) {
		return getInnerMcAssVidCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getInnerMcAssVidCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetInnerMcAssVidCfg(strbufJsonCfg);
	}

	public static int getVGAImageAdjustCfg(String strbufJsonCfg) {
		return getVGAImageAdjustCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVGAImageAdjustCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVGAImageAdjustCfg(strbufJsonCfg);
	}

	public static int getVideoSrcTagCfg(String strbufJsonCfg) {
		return getVideoSrcTagCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVideoSrcTagCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVideoSrcTagCfg(strbufJsonCfg);
	}

	public static int getSnapShotFtpCfg(String strbufJsonCfg) {
		return getSnapShotFtpCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSnapShotFtpCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSnapShotFtpCfg(strbufJsonCfg);
	}

	public static int getPresetNameInfoCfg(String strbufJsonCfg) {
		return getPresetNameInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPresetNameInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPresetNameInfoCfg(strbufJsonCfg);
	}

	public static int getHDPri1stDisplayRatioCfg(String strbufJsonCfg) {
		return getHDPri1stDisplayRatioCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getHDPri1stDisplayRatioCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetHDPri1stDisplayRatioCfg(strbufJsonCfg);
	}

	public static int getHDPri2ndDisplayRatioCfg(String strbufJsonCfg) {
		return getHDPri2ndDisplayRatioCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getHDPri2ndDisplayRatioCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetHDPri2ndDisplayRatioCfg(strbufJsonCfg);
	}

	public static int getHDAssDisplayRatioCfg(String strbufJsonCfg) {
		return getHDAssDisplayRatioCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getHDAssDisplayRatioCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetHDAssDisplayRatioCfg(strbufJsonCfg);
	}

	public static int getH460Cfg(String strbufJsonCfg) {
		return getH460Cfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getH460Cfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetH460Cfg.
		return ConfigCtrl.GetH460Cfg(strbufJsonCfg);
	}

	public static int getH323PxyCfg(StringBuffer outStr) {
		// Like getPortCfg: one StringBuffer form with no swap, so the caller's buffer, even empty
		// or null, is what ConfigCtrl.GetH323PxyCfg gets.
		return ConfigCtrl.GetH323PxyCfg(outStr);
	}

	public static int getShortMsgCfg(String strbufJsonCfg) {
		return getShortMsgCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getShortMsgCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetShortMsgCfg.
		return ConfigCtrl.GetShortMsgCfg(strbufJsonCfg);
	}

	public static int getDispModeCfg(String strbufJsonCfg) {
		return getDispModeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getDispModeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetDispModeCfg(strbufJsonCfg);
	}

	public static int getHDResOutputCfg(String strbufJsonCfg) {
		return getHDResOutputCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getHDResOutputCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetHDResOutputCfg(strbufJsonCfg);
	}

	public static int getAutoPIPCfg(String strbufJsonCfg) {
		return getAutoPIPCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAutoPIPCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAutoPIPCfg(strbufJsonCfg);
	}

	public static int getCallInRingCfg(String strbufJsonCfg) {
		return getCallInRingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallInRingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallInRingCfg(strbufJsonCfg);
	}

	public static int getCallOutRingCfg(String strbufJsonCfg) {
		return getCallOutRingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallOutRingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallOutRingCfg(strbufJsonCfg);
	}

	public static int getCallInRingRtCfg(String strbufJsonCfg) {
		return getCallInRingRtCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallInRingRtCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetCallInRingRtCfg.
		return ConfigCtrl.GetCallInRingRtCfg(strbufJsonCfg);
	}

	public static int getCallOutRingRtCfg(String strbufJsonCfg) {
		return getCallOutRingRtCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCallOutRingRtCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCallOutRingRtCfg(strbufJsonCfg);
	}

	public static int getKeyboardRingCfg(String strbufJsonCfg) {
		return getKeyboardRingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getKeyboardRingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetKeyboardRingCfg(strbufJsonCfg);
	}

	public static int getEnablePresetBannerCfg(String strbufJsonCfg) {
		return getEnablePresetBannerCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEnablePresetBannerCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEnablePresetBannerCfg(strbufJsonCfg);
	}

	public static int getLabelInfoCfg(String strbufJsonCfg) {
		return getLabelInfoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLabelInfoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLabelInfoCfg(strbufJsonCfg);
	}

	public static int getAutoSleepCfg(String strbufJsonCfg) {
		return getAutoSleepCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAutoSleepCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAutoSleepCfg(strbufJsonCfg);
	}

	public static int getSysTimeCfg(String strbufJsonCfg) {
		return getSysTimeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSysTimeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetSysTimeCfg.
		return ConfigCtrl.GetSysTimeCfg(strbufJsonCfg);
	}

	public static int getMicGainCfg(String strbufJsonCfg) {
		return getMicGainCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMicGainCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMicGainCfg(strbufJsonCfg);
	}

	public static int getAecDebugCfg(String strbufJsonCfg) {
		return getAecDebugCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAecDebugCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAecDebugCfg(strbufJsonCfg);
	}

	public static int getAudInPortListCfg(String strbufJsonCfg) {
		return getAudInPortListCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudInPortListCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudInPortListCfg(strbufJsonCfg);
	}

	public static int getAudOutPortListCfg(String strbufJsonCfg) {
		return getAudOutPortListCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAudOutPortListCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAudOutPortListCfg(strbufJsonCfg);
	}

	public static int getPri1stVidInPortCfg(String strbufJsonCfg) {
		return getPri1stVidInPortCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri1stVidInPortCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri1stVidInPortCfg(strbufJsonCfg);
	}

	public static int getPri2ndVidInPortCfg(String strbufJsonCfg) {
		return getPri2ndVidInPortCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri2ndVidInPortCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri2ndVidInPortCfg(strbufJsonCfg);
	}

	public static int getAssVidInPortCfg(String strbufJsonCfg) {
		return getAssVidInPortCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAssVidInPortCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAssVidInPortCfg(strbufJsonCfg);
	}

	public static int getMultiVideoCfg(String strbufJsonCfg) {
		return getMultiVideoCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMultiVideoCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMultiVideoCfg(strbufJsonCfg);
	}

	public static int getVideoMatrixSchemeCfg(String strbufJsonCfg) {
		return getVideoMatrixSchemeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getVideoMatrixSchemeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetVideoMatrixSchemeCfg(strbufJsonCfg);
	}

	public static int getLastDisplayCfg(String strbufJsonCfg) {
		return getLastDisplayCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getLastDisplayCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetLastDisplayCfg(strbufJsonCfg);
	}

	public static int getImageNoiseLevelCfg(String strbufJsonCfg) {
		return getImageNoiseLevelCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getImageNoiseLevelCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetImageNoiseLevelCfg(strbufJsonCfg);
	}

	public static int getImageEnhancementCfg(String strbufJsonCfg) {
		return getImageEnhancementCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getImageEnhancementCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetImageEnhancementCfg(strbufJsonCfg);
	}

	public static int getPri1stDeformationTensileCfg(String strbufJsonCfg) {
		return getPri1stDeformationTensileCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri1stDeformationTensileCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri1stDeformationTensileCfg(strbufJsonCfg);
	}

	public static int getPri2ndDeformationTensileCfg(String strbufJsonCfg) {
		return getPri2ndDeformationTensileCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri2ndDeformationTensileCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri2ndDeformationTensileCfg(strbufJsonCfg);
	}

	public static int getAssDeformationTensileCfg(String strbufJsonCfg) {
		return getAssDeformationTensileCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAssDeformationTensileCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAssDeformationTensileCfg(strbufJsonCfg);
	}

	public static int getPri1stGeometricScalingCfg(String strbufJsonCfg) {
		return getPri1stGeometricScalingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri1stGeometricScalingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri1stGeometricScalingCfg(strbufJsonCfg);
	}

	public static int getPri2ndGeometricScalingCfg(String strbufJsonCfg) {
		return getPri2ndGeometricScalingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getPri2ndGeometricScalingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetPri2ndGeometricScalingCfg(strbufJsonCfg);
	}

	public static int getAssGeometricScalingCfg(String strbufJsonCfg) {
		return getAssGeometricScalingCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getAssGeometricScalingCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetAssGeometricScalingCfg(strbufJsonCfg);
	}

	public static int getEdgePixelCfg(String strbufJsonCfg) {
		return getEdgePixelCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEdgePixelCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEdgePixelCfg(strbufJsonCfg);
	}

	public static int getCameraListCfg(String strbufJsonCfg) {
		return getCameraListCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getCameraListCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetCameraListCfg(strbufJsonCfg);
	}

	public static int getSerialCtrlCfg(String strbufJsonCfg) {
		return getSerialCtrlCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getSerialCtrlCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetSerialCtrlCfg(strbufJsonCfg);
	}

	public static int getEthWorkModeListCfg(String strbufJsonCfg) {
		return getEthWorkModeListCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEthWorkModeListCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEthWorkModeListCfg(strbufJsonCfg);
	}

	public static int getEthnetCfg(String strbufJsonCfg) {
		return getEthnetCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEthnetCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetEthnetCfg.
		return ConfigCtrl.GetEthnetCfg(strbufJsonCfg);
	}

	public static int getEthPPPoECfg(String strbufJsonCfg) {
		return getEthPPPoECfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getEthPPPoECfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetEthPPPoECfg(strbufJsonCfg);
	}

	public static int getWifiWorkModeCfg(String strbufJsonCfg) {
		return getWifiWorkModeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getWifiWorkModeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetWifiWorkModeCfg(strbufJsonCfg);
	}

	public static int getWifiApCfg(String strbufJsonCfg) {
		return getWifiApCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getWifiApCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetWifiApCfg(strbufJsonCfg);
	}

	public static int getWifiClientCfg(String strbufJsonCfg) {
		return getWifiClientCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getWifiClientCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetWifiClientCfg(strbufJsonCfg);
	}

	public static int getWifiCurConnectedInfoRt(String strbufJsonCfg) {
		// Named ...Rt rather than ...Cfg but wrapped the same way; a non-null String is required.
		return getWifiCurConnectedInfoRt(new StringBuffer(strbufJsonCfg));
	}

	public static int getWifiCurConnectedInfoRt(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetWifiCurConnectedInfoRt.
		return ConfigCtrl.GetWifiCurConnectedInfoRt(strbufJsonCfg);
	}

	public static int getMobileDataWorkModeCfg(String strbufJsonCfg) {
		return getMobileDataWorkModeCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getMobileDataWorkModeCfg(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetMobileDataWorkModeCfg(strbufJsonCfg);
	}

	public static int getMobileDataConnectedInfoRt(String strbufJsonCfg) {
		return getMobileDataConnectedInfoRt(new StringBuffer(strbufJsonCfg));
	}

	public static int getMobileDataConnectedInfoRt(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetMobileDataConnectedInfoRt.
		return ConfigCtrl.GetMobileDataConnectedInfoRt(strbufJsonCfg);
	}

	public static int getNetUsedInfoRt(String strbufJsonCfg) {
		return getNetUsedInfoRt(new StringBuffer(strbufJsonCfg));
	}

	public static int getNetUsedInfoRt(StringBuffer strbufJsonCfg) {
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		// Swaps null or empty before ConfigCtrl.GetNetUsedInfoRt.
		return ConfigCtrl.GetNetUsedInfoRt(strbufJsonCfg);
	}

	/***
	 * 获取服务器登录端口
	 * 
	 * @param strbufJsonCfg
	 */
	public static int getServerLoginPortCfg(String strbufJsonCfg) {
		// Wraps the String; the port value that setServerLoginPortCfgCmd sends is not returned to
		// this caller, only the int.
		return getServerLoginPortCfg(new StringBuffer(strbufJsonCfg));
	}

	public static int getServerLoginPortCfg(StringBuffer strbufJsonCfg) {
		// A non-empty buffer reaches ConfigCtrl.GetServerLoginPortCfg as the caller's own
		// instance; null or empty is replaced by a new one.
		strbufJsonCfg = strbufJsonCfg == null || strbufJsonCfg.length() == 0 ? new StringBuffer()
				: strbufJsonCfg;
		return ConfigCtrl.GetServerLoginPortCfg(strbufJsonCfg);
	}
}
