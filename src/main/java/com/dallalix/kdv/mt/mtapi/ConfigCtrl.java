/*
 * Declares a static JNI bridge in which every method except the empty main is native, so each call
 * leaves Java and runs in a native library, and the int it returns is the only direct result. Most
 * topics in the first section come as a group of four: a no-argument and an int dstId overload
 * ending in Req, then a pair taking a StringBuffer, with or without dstId. The second section
 * holds pairs of Set...CfgCmd overloads that take a StringBuffer as input. The class declares no
 * fields, so anything linking a Req call to a later buffer read of the same topic is kept outside
 * Java, and text can come back only through a StringBuffer argument because every return type is
 * int.
 */
package com.dallalix.kdv.mt.mtapi;

/**
 * Has only static members and no fields, so callers go through the class name, as in
 * ConfigCtrl.GetMTUCfgReq(). Nothing in Java needs creating, sharing or cleaning up between calls.
 */
public class ConfigCtrl {
	/**
	 * Private and empty, so code outside the class cannot create an instance. An instance would
	 * hold nothing anyway, since each method is static and there are no fields.
	 */
	private ConfigCtrl() {}

	/**
	 * Returns at once and calls no native method, so running the class as an entry point does
	 * nothing and needs no native library to be loaded; args is ignored.
	 */
	public static void main(String[] args) {}

	/*********************************************** GetConfigarationRlt *****************************************/
	public native static int GetMCInfoCfgReq();
	/**
	 * Adds a single int dstId, copied by value into the native call. javac picks between the two
	 * overloads by argument count at compile time, so adding or removing dstId at a call site
	 * switches which native function runs, with no compile error.
	 */
	public native static int GetMCInfoCfgReq(int dstId);
	/**
	 * The return type is int, so any text this call yields can reach the caller only by changing
	 * res in place; keep the reference and read it after the call. When one buffer is reused for
	 * several reads, call setLength(0) first so its starting contents are known, whether the
	 * native side appends to the buffer or replaces its text.
	 */
	public native static int GetMCInfoCfg(StringBuffer res);
	/**
	 * The JVM binds each native method to library code on its first call and throws
	 * UnsatisfiedLinkError there if none is found. Each native name in this class is declared
	 * twice, so the short JNI symbol fits both overloads. Unless the library uses RegisterNatives,
	 * it needs the long symbol carrying the mangled argument signature to keep the two apart.
	 */
	public native static int GetMCInfoCfg(StringBuffer res, int dstId);
		 
	/**
	 * TerlInfo repeats the four-declaration shape. The two Req overloads take no buffer and so
	 * cannot hand back text; any text for the topic has to come back through the two buffer
	 * overloads after them.
	 */
	public native static int GetTerlInfoCfgReq();
	/**
	 * None of these methods is synchronized, so two Java threads can be inside native calls at the
	 * same time. Any ordering between a Req call and a later buffer read for the same topic has to
	 * be kept by the caller or on the native side.
	 */
	public native static int GetTerlInfoCfgReq(int dstId);
	/**
	 * No throws clause is declared, yet native code can still raise a Java exception. The
	 * exception surfaces when the call returns, and in that case the caller gets no int result.
	 */
	public native static int GetTerlInfoCfg(StringBuffer res);
	public native static int GetTerlInfoCfg(StringBuffer res, int dstId);
	 
	/**
	 * Unlike its neighbours, GetServerLoginPortCfg has no Req overload in this class; its write
	 * counterpart is SetServerLoginPortCfgCmd further down. A caller copying the Req-then-read
	 * order used by other groups has no Req method to call for this topic.
	 */
	public native static int GetServerLoginPortCfg(StringBuffer res);
	public native static int GetServerLoginPortCfg(StringBuffer res, int dstId);
	
	/**
	 * Port has a Set counterpart with a matching name, SetPortCfgCmd. The Set section is not in
	 * the same order as this one, so read and write pairs are found by name, not by position.
	 */
	public native static int GetPortCfgReq();
	public native static int GetPortCfgReq(int dstId); 
	public native static int GetPortCfg(StringBuffer res);
	public native static int GetPortCfg(StringBuffer res, int dstId);
	
	/**
	 * The Req overloads name this topic BandwidthCheck, while the buffer pair and
	 * SetBandWidthTestCfgCmd use BandWidthTest. The group holds together only by position, so a
	 * search for one name will not find the others. GetBandWidthCfgReq further down is a separate
	 * group.
	 */
	public native static int GetBandwidthCheckCfgReq();
	public native static int GetBandwidthCheckCfgReq(int dstId); 
	public native static int GetBandWidthTestCfg(StringBuffer res);
	public native static int GetBandWidthTestCfg(StringBuffer res, int dstId);

	/**
	 * CallBitrate is written through SetCallBitrateCfgCmd. CallRateLv further down is a separate
	 * group with its own native functions and its own Set pair, SetCallRateLvCfgCmd.
	 */
	public native static int GetCallBitrateCfgReq();
	public native static int GetCallBitrateCfgReq(int dstId); 
	public native static int GetCallBitrateCfg(StringBuffer res);
	public native static int GetCallBitrateCfg(StringBuffer res, int dstId);
	
	/**
	 * Nat's writer, SetNatCfgCmd, sits beside SetCSUCfgCmd rather than near the start of the Set
	 * section, another case where the two sections do not share an order.
	 */
	public native static int GetNatCfgReq();
	public native static int GetNatCfgReq(int dstId); 
	public native static int GetNatCfg(StringBuffer res);
	public native static int GetNatCfg(StringBuffer res, int dstId);


	/**
	 * Telephone's writer, SetTelephoneCfgCmd, is among the last Set declarations; the read and
	 * write sides are tied together only by the shared name.
	 */
	public native static int GetTelephoneCfgReq();
	public native static int GetTelephoneCfgReq(int dstId); 
	public native static int GetTelephoneCfg(StringBuffer res);
	public native static int GetTelephoneCfg(StringBuffer res, int dstId);

	/**
	 * Java identifiers and JNI symbols are case-sensitive. This group spells Asymmetric while its
	 * writer is SetASymmetricNetCfgCmd, so each binds to a differently cased native symbol, and a
	 * case-sensitive search for one spelling misses the other.
	 */
	public native static int GetAsymmetricNetCfgReq();
	public native static int GetAsymmetricNetCfgReq(int dstId); 
	public native static int GetAsymmetricNetCfg(StringBuffer res);
	public native static int GetAsymmetricNetCfg(StringBuffer res, int dstId);
	
	/**
	 * AudioPrecedence and the AudioPrior group further down are distinct topics. They have
	 * distinct native functions and distinct Set pairs, SetAudioPrecedenceCfgCmd and
	 * SetAudioPriorCfgCmd, so a call to one never reaches the other.
	 */
	public native static int GetAudioPrecedenceCfgReq();
	public native static int GetAudioPrecedenceCfgReq(int dstId); 
	public native static int GetAudioPrecedenceCfg(StringBuffer res);
	public native static int GetAudioPrecedenceCfg(StringBuffer res, int dstId);
	
	/**
	 * VidBitRation is spelled the same way in SetVidBitRationCfgCmd, so this pair lines up by
	 * exact name.
	 */
	public native static int GetVidBitRationCfgReq();
	public native static int GetVidBitRationCfgReq(int dstId); 
	public native static int GetVidBitRationCfg(StringBuffer res);
	public native static int GetVidBitRationCfg(StringBuffer res, int dstId);
	
	/**
	 * PlayAniSoundInIdle has a Set pair of the same name. The buffer given to that writer is its
	 * input, while the buffer passed here is where any result text has to land.
	 */
	public native static int GetPlayAniSoundInIdleCfgReq();
	public native static int GetPlayAniSoundInIdleCfgReq(int dstId); 
	public native static int GetPlayAniSoundInIdleCfg(StringBuffer res);
	public native static int GetPlayAniSoundInIdleCfg(StringBuffer res, int dstId);
	
	/**
	 * Ethnet, EthWorkModeList and EthPPPoE are three separate groups, each with its own Req,
	 * buffer and Set declarations. Editing the calls for one of them leaves the others' native
	 * functions untouched.
	 */
	public native static int GetEthnetCfgReq();
	public native static int GetEthnetCfgReq(int dstId);
	public native static int GetEthnetCfg(StringBuffer res);
	public native static int GetEthnetCfg(StringBuffer res, int dstId);
	
	/**
	 * APSList's writer, SetAPSListCfgCmd, opens the Set section. CurAPS, further down, has only
	 * read declarations, while ApsLoginParam has both reads and SetApsLoginParamCfgCmd.
	 */
	public native static int GetAPSListCfgReq();
	public native static int GetAPSListCfgReq(int dstId);
	public native static int GetAPSListCfg(StringBuffer res);
	public native static int GetAPSListCfg(StringBuffer res, int dstId);
	
	public native static int GetLastDisplayCfgReq();
	public native static int GetLastDisplayCfgReq(int dstId);
	public native static int GetLastDisplayCfg(StringBuffer res);
	public native static int GetLastDisplayCfg(StringBuffer res, int dstId);
	
	public native static int GetTerminalNameCfgReq();
	public native static int GetTerminalNameCfgReq(int dstId);
	public native static int GetTerminalNameCfg(StringBuffer res);
	public native static int GetTerminalNameCfg(StringBuffer res, int dstId);
	
	/**
	 * CallProtocol is written by SetCallProtocolCfgCmd. Of the related groups below, H323,
	 * H323Pxy, Sip and SipSvr have Set pairs, while H323CallingPort and IsH323StackStand have none
	 * in this class.
	 */
	public native static int GetCallProtocolCfgReq();
	public native static int GetCallProtocolCfgReq(int dstId);
	public native static int GetCallProtocolCfg(StringBuffer res);
	public native static int GetCallProtocolCfg(StringBuffer res, int dstId);
	
	public native static int GetMultiVideoCfgReq();
	public native static int GetMultiVideoCfgReq(int dstId);
	public native static int GetMultiVideoCfg(StringBuffer res);
	public native static int GetMultiVideoCfg(StringBuffer res, int dstId);
	
	public native static int GetAudioPriorCfgReq();
	public native static int GetAudioPriorCfgReq(int dstId);
	public native static int GetAudioPriorCfg(StringBuffer res);
	public native static int GetAudioPriorCfg(StringBuffer res, int dstId);
	
	/**
	 * PcAssVidPrior, VidAssVidPrior and PriVidPrior are three adjacent groups, each with a Set
	 * pair of the same name. They differ only in prefix, so a mistyped prefix that still matches
	 * another group compiles and calls the other topic.
	 */
	public native static int GetPcAssVidPriorCfgReq();
	public native static int GetPcAssVidPriorCfgReq(int dstId);
	public native static int GetPcAssVidPriorCfg(StringBuffer res);
	public native static int GetPcAssVidPriorCfg(StringBuffer res, int dstId);
	
	public native static int GetVidAssVidPriorCfgReq();
	public native static int GetVidAssVidPriorCfgReq(int dstId);
	public native static int GetVidAssVidPriorCfg(StringBuffer res);
	public native static int GetVidAssVidPriorCfg(StringBuffer res, int dstId);
	
	public native static int GetPriVidPriorCfgReq();
	public native static int GetPriVidPriorCfgReq(int dstId);
	public native static int GetPriVidPriorCfg(StringBuffer res);
	public native static int GetPriVidPriorCfg(StringBuffer res, int dstId);
	
	/**
	 * Pri1stVidInPort, Pri2ndVidInPort and AssVidInPort share the Pri1st, Pri2nd and Ass split
	 * that recurs in the DeformationTensile, GeometricScaling and HD...DisplayRatio groups. Each
	 * of these twelve groups has its own Set pair, so the three variants never share a native
	 * function.
	 */
	public native static int GetPri1stVidInPortCfgReq();
	public native static int GetPri1stVidInPortCfgReq(int dstId);
	public native static int GetPri1stVidInPortCfg(StringBuffer res);
	public native static int GetPri1stVidInPortCfg(StringBuffer res, int dstId);
	
	public native static int GetPri2ndVidInPortCfgReq();
	public native static int GetPri2ndVidInPortCfgReq(int dstId);
	public native static int GetPri2ndVidInPortCfg(StringBuffer res);
	public native static int GetPri2ndVidInPortCfg(StringBuffer res, int dstId);
	
	public native static int GetAssVidInPortCfgReq();
	public native static int GetAssVidInPortCfgReq(int dstId);
	public native static int GetAssVidInPortCfg(StringBuffer res);
	public native static int GetAssVidInPortCfg(StringBuffer res, int dstId);
	
	/**
	 * VgaOutBright and VgaOutContrast are written through SetVgaOutBrightCfgCmd and
	 * SetVgaOutContrastCfgCmd. The VGAImageAdjust group further down uses upper-case VGA and is a
	 * separate topic with separate symbols.
	 */
	public native static int GetVgaOutBrightCfgReq();
	public native static int GetVgaOutBrightCfgReq(int dstId);
	public native static int GetVgaOutBrightCfg(StringBuffer res);
	public native static int GetVgaOutBrightCfg(StringBuffer res, int dstId);
	
	public native static int GetVgaOutContrastCfgReq();
	public native static int GetVgaOutContrastCfgReq(int dstId);
	public native static int GetVgaOutContrastCfg(StringBuffer res);
	public native static int GetVgaOutContrastCfg(StringBuffer res, int dstId);
	
	/**
	 * AudInPortList and AudOutPortList pair with SetAudInPortListCfgCmd and
	 * SetAudOutPortListCfgCmd, which sit in the Set section's later part.
	 */
	public native static int GetAudInPortListCfgReq();
	public native static int GetAudInPortListCfgReq(int dstId);
	public native static int GetAudInPortListCfg(StringBuffer res);
	public native static int GetAudInPortListCfg(StringBuffer res, int dstId);
	
	public native static int GetAudOutPortListCfgReq();
	public native static int GetAudOutPortListCfgReq(int dstId);
	public native static int GetAudOutPortListCfg(StringBuffer res);
	public native static int GetAudOutPortListCfg(StringBuffer res, int dstId);
	
	/**
	 * AudVolIn and AudVolOut have Set pairs near the top of the Set section. MicGain is a separate
	 * group with its own SetMicGainCfgCmd.
	 */
	public native static int GetAudVolInCfgReq();
	public native static int GetAudVolInCfgReq(int dstId);
	public native static int GetAudVolInCfg(StringBuffer res);
	public native static int GetAudVolInCfg(StringBuffer res, int dstId);
	
	public native static int GetAudVolOutCfgReq();
	public native static int GetAudVolOutCfgReq(int dstId);
	public native static int GetAudVolOutCfg(StringBuffer res);
	public native static int GetAudVolOutCfg(StringBuffer res, int dstId);
	
	public native static int GetVideoDecParamCfgReq();
	public native static int GetVideoDecParamCfgReq(int dstId);
	public native static int GetVideoDecParamCfg(StringBuffer res);
	public native static int GetVideoDecParamCfg(StringBuffer res, int dstId);
	
	public native static int GetH264SvcCfgReq();
	public native static int GetH264SvcCfgReq(int dstId);
	public native static int GetH264SvcCfg(StringBuffer res);
	public native static int GetH264SvcCfg(StringBuffer res, int dstId);
	
	/**
	 * PriVidEncParam and AssVidEncParam further down are separate groups. Their writers are
	 * SetPriVidEncParamCfgCmd and SetAssVidEncParamCfgCmd.
	 */
	public native static int GetPriVidEncParamCfgReq();
	public native static int GetPriVidEncParamCfgReq(int dstId);
	public native static int GetPriVidEncParamCfg(StringBuffer res);
	public native static int GetPriVidEncParamCfg(StringBuffer res, int dstId);
	
	/**
	 * DualStramSrcAdj is spelled identically in SetDualStramSrcAdjCfgCmd, so the read and write
	 * sides match by exact name.
	 */
	public native static int GetDualStramSrcAdjCfgReq();
	public native static int GetDualStramSrcAdjCfgReq(int dstId);
	public native static int GetDualStramSrcAdjCfg(StringBuffer res);
	public native static int GetDualStramSrcAdjCfg(StringBuffer res, int dstId);
	
	public native static int GetDispModeCfgReq();
	public native static int GetDispModeCfgReq(int dstId);
	public native static int GetDispModeCfg(StringBuffer res);
	public native static int GetDispModeCfg(StringBuffer res, int dstId);
	
	public native static int GetAssVidEncParamCfgReq();
	public native static int GetAssVidEncParamCfgReq(int dstId);
	public native static int GetAssVidEncParamCfg(StringBuffer res);
	public native static int GetAssVidEncParamCfg(StringBuffer res, int dstId);
	
	public native static int GetPri1stDeformationTensileCfgReq();
	public native static int GetPri1stDeformationTensileCfgReq(int dstId);
	public native static int GetPri1stDeformationTensileCfg(StringBuffer res);
	public native static int GetPri1stDeformationTensileCfg(StringBuffer res, int dstId);
	
	public native static int GetPri2ndDeformationTensileCfgReq();
	public native static int GetPri2ndDeformationTensileCfgReq(int dstId);
	public native static int GetPri2ndDeformationTensileCfg(StringBuffer res);
	public native static int GetPri2ndDeformationTensileCfg(StringBuffer res, int dstId);
	
	public native static int GetAssDeformationTensileCfgReq();
	public native static int GetAssDeformationTensileCfgReq(int dstId);
	public native static int GetAssDeformationTensileCfg(StringBuffer res);
	public native static int GetAssDeformationTensileCfg(StringBuffer res, int dstId);
	
	public native static int GetPri1stGeometricScalingCfgReq();
	public native static int GetPri1stGeometricScalingCfgReq(int dstId);
	public native static int GetPri1stGeometricScalingCfg(StringBuffer res);
	public native static int GetPri1stGeometricScalingCfg(StringBuffer res, int dstId);
	
	public native static int GetPri2ndGeometricScalingCfgReq();
	public native static int GetPri2ndGeometricScalingCfgReq(int dstId);
	public native static int GetPri2ndGeometricScalingCfg(StringBuffer res);
	public native static int GetPri2ndGeometricScalingCfg(StringBuffer res, int dstId);
	
	public native static int GetAssGeometricScalingCfgReq();
	public native static int GetAssGeometricScalingCfgReq(int dstId);
	public native static int GetAssGeometricScalingCfg(StringBuffer res);
	public native static int GetAssGeometricScalingCfg(StringBuffer res, int dstId);
	
	/**
	 * CodecVideoSrc is written by SetCodecVideoSrcCfgCmd. VideoSrcTag further down is unrelated at
	 * the Java level and has its own Set pair.
	 */
	public native static int GetCodecVideoSrcCfgReq();
	public native static int GetCodecVideoSrcCfgReq(int dstId);
	public native static int GetCodecVideoSrcCfg(StringBuffer res);
	public native static int GetCodecVideoSrcCfg(StringBuffer res, int dstId);
	
	public native static int GetNTSCfgReq();
	public native static int GetNTSCfgReq(int dstId);
	public native static int GetNTSCfg(StringBuffer res);
	public native static int GetNTSCfg(StringBuffer res, int dstId);
	
	public native static int GetLoadAdaptiveVidCfgReq();
	public native static int GetLoadAdaptiveVidCfgReq(int dstId);
	public native static int GetLoadAdaptiveVidCfg(StringBuffer res);
	public native static int GetLoadAdaptiveVidCfg(StringBuffer res, int dstId);
	
	/**
	 * The Req overloads spell IPQos, while the buffer overloads and SetIPQoSCfgCmd spell IPQoS.
	 * JNI symbols keep the exact case, so the Req side and the read side bind to differently cased
	 * native names.
	 */
	public native static int GetIPQosCfgReq();
	public native static int GetIPQosCfgReq(int dstId);
	public native static int GetIPQoSCfg(StringBuffer res);
	public native static int GetIPQoSCfg(StringBuffer res, int dstId);
	
	/**
	 * KeyboardRing, CallInRing and CallOutRing each have a Set pair, SetKeyboardRingCfgCmd,
	 * SetCallInRingCfgCmd and SetCallOutRingCfgCmd.
	 */
	public native static int GetKeyboardRingCfgReq();
	public native static int GetKeyboardRingCfgReq(int dstId);
	public native static int GetKeyboardRingCfg(StringBuffer res);
	public native static int GetKeyboardRingCfg(StringBuffer res, int dstId);
	
	public native static int GetMicGainCfgReq();
	public native static int GetMicGainCfgReq(int dstId);
	public native static int GetMicGainCfg(StringBuffer res);
	public native static int GetMicGainCfg(StringBuffer res, int dstId); 
	
	public native static int GetCallInRingCfgReq();
	public native static int GetCallInRingCfgReq(int dstId);
	public native static int GetCallInRingCfg(StringBuffer res);
	public native static int GetCallInRingCfg(StringBuffer res, int dstId);
	
	public native static int GetCallOutRingCfgReq();
	public native static int GetCallOutRingCfgReq(int dstId);
	public native static int GetCallOutRingCfg(StringBuffer res);
	public native static int GetCallOutRingCfg(StringBuffer res, int dstId);
	
	/**
	 * CallInRingRt and CallOutRingRt have no Set declarations in this class, unlike CallInRing and
	 * CallOutRing just above; only their Req and buffer forms exist.
	 */
	public native static int GetCallInRingRtCfgReq();
	public native static int GetCallInRingRtCfgReq(int dstId);
	public native static int GetCallInRingRtCfg(StringBuffer res);
	public native static int GetCallInRingRtCfg(StringBuffer res, int dstId);

	public native static int GetCallOutRingRtCfgReq();
	public native static int GetCallOutRingRtCfgReq(int dstId);
	public native static int GetCallOutRingRtCfg(StringBuffer res);
	public native static int GetCallOutRingRtCfg(StringBuffer res, int dstId);
	
	/**
	 * Satellite, and IsSatelliteMT further down, have only read declarations here; the Set section
	 * has no method with either name.
	 */
	public native static int GetSatelliteCfgReq();
	public native static int GetSatelliteCfgReq(int dstId);
	public native static int GetSatelliteCfg(StringBuffer res);
	public native static int GetSatelliteCfg(StringBuffer res, int dstId);
	
	public native static int GetIsH323StackStandCfgReq();
	public native static int GetIsH323StackStandCfgReq(int dstId);
	public native static int GetIsH323StackStandCfg(StringBuffer res);
	public native static int GetIsH323StackStandCfg(StringBuffer res, int dstId);
	
	public native static int GetAnswerModeCfgReq();
	public native static int GetAnswerModeCfgReq(int dstId);
	public native static int GetAnswerModeCfg(StringBuffer res);
	public native static int GetAnswerModeCfg(StringBuffer res, int dstId);
	
	/**
	 * CameraList is written by SetCameraListCfgCmd, and RouteCfgList below by
	 * SetRouteCfgListCfgCmd.
	 */
	public native static int GetCameraListCfgReq();
	public native static int GetCameraListCfgReq(int dstId);
	public native static int GetCameraListCfg(StringBuffer res);
	public native static int GetCameraListCfg(StringBuffer res, int dstId);
	
	public native static int GetAutoLoginCfgReq();
	public native static int GetAutoLoginCfgReq(int dstId);
	public native static int GetAutoLoginCfg(StringBuffer res);
	public native static int GetAutoLoginCfg(StringBuffer res, int dstId);
	
	public native static int GetRouteCfgListCfgReq();
	public native static int GetRouteCfgListCfgReq(int dstId);
	public native static int GetRouteCfgListCfg(StringBuffer res);
	public native static int GetRouteCfgListCfg(StringBuffer res, int dstId);
	
	/**
	 * ImageEnhancement, EdgePixel and ImageNoiseLevel each have a Set pair, declared next to each
	 * other in the Set section but in a different order from here.
	 */
	public native static int GetImageEnhancementCfgReq();
	public native static int GetImageEnhancementCfgReq(int dstId);
	public native static int GetImageEnhancementCfg(StringBuffer res);
	public native static int GetImageEnhancementCfg(StringBuffer res, int dstId);
	
	public native static int GetEdgePixelCfgReq();
	public native static int GetEdgePixelCfgReq(int dstId);
	public native static int GetEdgePixelCfg(StringBuffer res);
	public native static int GetEdgePixelCfg(StringBuffer res, int dstId);
	
	public native static int GetImageNoiseLevelCfgReq();
	public native static int GetImageNoiseLevelCfgReq(int dstId);
	public native static int GetImageNoiseLevelCfg(StringBuffer res);
	public native static int GetImageNoiseLevelCfg(StringBuffer res, int dstId);
	
	public native static int GetCallRateLvCfgReq();
	public native static int GetCallRateLvCfgReq(int dstId);
	public native static int GetCallRateLvCfg(StringBuffer res);
	public native static int GetCallRateLvCfg(StringBuffer res, int dstId);
	
	/**
	 * CallInfo and UserPrevilege have no Set methods in this class; only their Req and buffer
	 * overloads are declared.
	 */
	public native static int GetCallInfoCfgReq();
	public native static int GetCallInfoCfgReq(int dstId);
	public native static int GetCallInfoCfg(StringBuffer res);
	public native static int GetCallInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetUserPrevilegeCfgReq();
	public native static int GetUserPrevilegeCfgReq(int dstId);
	public native static int GetUserPrevilegeCfg(StringBuffer res);
	public native static int GetUserPrevilegeCfg(StringBuffer res, int dstId);
	
	/**
	 * ShowConfTime, ShowSystimeTime and ShowConfState all have Set pairs, as do ShowAppTips and
	 * ShowShortMsgInConf further down. The writers sit apart from each other in the Set section.
	 */
	public native static int GetShowConfTimeCfgReq();
	public native static int GetShowConfTimeCfgReq(int dstId);
	public native static int GetShowConfTimeCfg(StringBuffer res);
	public native static int GetShowConfTimeCfg(StringBuffer res, int dstId);
	
	public native static int GetShowSystimeTimeCfgReq();
	public native static int GetShowSystimeTimeCfgReq(int dstId);
	public native static int GetShowSystimeTimeCfg(StringBuffer res);
	public native static int GetShowSystimeTimeCfg(StringBuffer res, int dstId);
	
	public native static int GetShowConfStateCfgReq();
	public native static int GetShowConfStateCfgReq(int dstId);
	public native static int GetShowConfStateCfg(StringBuffer res);
	public native static int GetShowConfStateCfg(StringBuffer res, int dstId);
	
	public native static int GetCurAPSCfgReq();
	public native static int GetCurAPSCfgReq(int dstId);
	public native static int GetCurAPSCfg(StringBuffer res);
	public native static int GetCurAPSCfg(StringBuffer res, int dstId);
	
	public native static int GetIsSatelliteMTCfgReq();
	public native static int GetIsSatelliteMTCfgReq(int dstId);
	public native static int GetIsSatelliteMTCfg(StringBuffer res);
	public native static int GetIsSatelliteMTCfg(StringBuffer res, int dstId);
	
	public native static int GetStreamPlayerCfgReq();
	public native static int GetStreamPlayerCfgReq(int dstId);
	public native static int GetStreamPlayerCfg(StringBuffer res);
	public native static int GetStreamPlayerCfg(StringBuffer res, int dstId);
	
	/**
	 * SmoothSend, KeepAliveItrvl, LostPktResend and MCResendParam each have a Set pair.
	 * SetLostPktResendCfgCmd declares its one-argument overload first, which does not change how
	 * either overload binds.
	 */
	public native static int GetSmoothSendCfgReq();
	public native static int GetSmoothSendCfgReq(int dstId);
	public native static int GetSmoothSendCfg(StringBuffer res);
	public native static int GetSmoothSendCfg(StringBuffer res, int dstId);
	
	public native static int GetKeepAliveItrvlCfgReq();
	public native static int GetKeepAliveItrvlCfgReq(int dstId);
	public native static int GetKeepAliveItrvlCfg(StringBuffer res);
	public native static int GetKeepAliveItrvlCfg(StringBuffer res, int dstId);
	
	public native static int GetLostPktResendCfgReq();
	public native static int GetLostPktResendCfgReq(int dstId);
	public native static int GetLostPktResendCfg(StringBuffer res);
	public native static int GetLostPktResendCfg(StringBuffer res, int dstId);
	
	public native static int GetMCResendParamCfgReq();
	public native static int GetMCResendParamCfgReq(int dstId);
	public native static int GetMCResendParamCfg(StringBuffer res);
	public native static int GetMCResendParamCfg(StringBuffer res, int dstId);
	
	/**
	 * LoginIM has no Set method with that name. SetImLoginParamCfgCmd exists in the Set section,
	 * but no read overloads carry its name.
	 */
	public native static int GetLoginIMCfgReq();
	public native static int GetLoginIMCfgReq(int dstId);
	public native static int GetLoginIMCfg(StringBuffer res);
	public native static int GetLoginIMCfg(StringBuffer res, int dstId);
	
	public native static int GetAutoSleepCfgReq();
	public native static int GetAutoSleepCfgReq(int dstId);
	public native static int GetAutoSleepCfg(StringBuffer res);
	public native static int GetAutoSleepCfg(StringBuffer res, int dstId);
	
	public native static int GetLabelInfoCfgReq();
	public native static int GetLabelInfoCfgReq(int dstId);
	public native static int GetLabelInfoCfg(StringBuffer res);
	public native static int GetLabelInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetEncryptTypeCfgReq();
	public native static int GetEncryptTypeCfgReq(int dstId);
	public native static int GetEncryptTypeCfg(StringBuffer res);
	public native static int GetEncryptTypeCfg(StringBuffer res, int dstId);
	
	public native static int GetDCSCfgReq();
	public native static int GetDCSCfgReq(int dstId);
	public native static int GetDCSCfg(StringBuffer res);
	public native static int GetDCSCfg(StringBuffer res, int dstId);
	
	/**
	 * SUS is written by SetSUSCfgCmd. SetSusLoginParamCfgCmd is a separate writer with different
	 * casing and no read group of its own.
	 */
	public native static int GetSUSCfgReq();
	public native static int GetSUSCfgReq(int dstId);
	public native static int GetSUSCfg(StringBuffer res);
	public native static int GetSUSCfg(StringBuffer res, int dstId);
	
	/**
	 * MTU has the writer SetMTUCfgCmd; PresetNameInfo and UseTelnet below also have Set pairs with
	 * matching names.
	 */
	public native static int GetMTUCfgReq();
	public native static int GetMTUCfgReq(int dstId);
	public native static int GetMTUCfg(StringBuffer res);
	public native static int GetMTUCfg(StringBuffer res, int dstId);
	
	public native static int GetPresetNameInfoCfgReq();
	public native static int GetPresetNameInfoCfgReq(int dstId);
	public native static int GetPresetNameInfoCfg(StringBuffer res);
	public native static int GetPresetNameInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetUseTelnetCfgReq();
	public native static int GetUseTelnetCfgReq(int dstId);
	public native static int GetUseTelnetCfg(StringBuffer res);
	public native static int GetUseTelnetCfg(StringBuffer res, int dstId);
	
	public native static int GetH323CfgReq();
	public native static int GetH323CfgReq(int dstId);
	public native static int GetH323Cfg(StringBuffer res);
	public native static int GetH323Cfg(StringBuffer res, int dstId);
	
	public native static int GetH323PxyCfgReq();
	public native static int GetH323PxyCfgReq(int dstId);
	public native static int GetH323PxyCfg(StringBuffer res);
	public native static int GetH323PxyCfg(StringBuffer res, int dstId);
	
	/**
	 * H323CallingPort has read declarations only, unlike H323 and H323Pxy just above.
	 */
	public native static int GetH323CallingPortCfgReq();
	public native static int GetH323CallingPortCfgReq(int dstId);
	public native static int GetH323CallingPortCfg(StringBuffer res);
	public native static int GetH323CallingPortCfg(StringBuffer res, int dstId);
	
	public native static int GetSipCfgReq();
	public native static int GetSipCfgReq(int dstId);
	public native static int GetSipCfg(StringBuffer res);
	public native static int GetSipCfg(StringBuffer res, int dstId);
	
	public native static int GetSipSvrCfgReq();
	public native static int GetSipSvrCfgReq(int dstId);
	public native static int GetSipSvrCfg(StringBuffer res);
	public native static int GetSipSvrCfg(StringBuffer res, int dstId);
	
	public native static int GetEnablePresetBannerCfgReq();
	public native static int GetEnablePresetBannerCfgReq(int dstId);
	public native static int GetEnablePresetBannerCfg(StringBuffer res);
	public native static int GetEnablePresetBannerCfg(StringBuffer res, int dstId);
	
	/**
	 * VOD is written by SetVODCfgCmd. VodUsedPorts below, spelled with different case, is a
	 * separate read-only group.
	 */
	public native static int GetVODCfgReq();
	public native static int GetVODCfgReq(int dstId);
	public native static int GetVODCfg(StringBuffer res);
	public native static int GetVODCfg(StringBuffer res, int dstId);
	
	/**
	 * McUsedPorts, VodUsedPorts and ImUsedPorts, like ConfUsedPorts further down, have no Set
	 * declarations in this class.
	 */
	public native static int GetMcUsedPortsCfgReq();
	public native static int GetMcUsedPortsCfgReq(int dstId);
	public native static int GetMcUsedPortsCfg(StringBuffer res);
	public native static int GetMcUsedPortsCfg(StringBuffer res, int dstId);
	
	public native static int GetVodUsedPortsCfgReq();
	public native static int GetVodUsedPortsCfgReq(int dstId);
	public native static int GetVodUsedPortsCfg(StringBuffer res);
	public native static int GetVodUsedPortsCfg(StringBuffer res, int dstId);
	
	public native static int GetImUsedPortsCfgReq();
	public native static int GetImUsedPortsCfgReq(int dstId);
	public native static int GetImUsedPortsCfg(StringBuffer res);
	public native static int GetImUsedPortsCfg(StringBuffer res, int dstId);
	
	public native static int GetAutoCallCfgReq();
	public native static int GetAutoCallCfgReq(int dstId);
	public native static int GetAutoCallCfg(StringBuffer res);
	public native static int GetAutoCallCfg(StringBuffer res, int dstId);
	
	public native static int GetLogCfgReq();
	public native static int GetLogCfgReq(int dstId);
	public native static int GetLogCfg(StringBuffer res);
	public native static int GetLogCfg(StringBuffer res, int dstId);
	
	/**
	 * UserInfoFromAps has only read declarations; UseFtp, UseCallFW and UseHTTP after it each have
	 * Set pairs.
	 */
	public native static int GetUserInfoFromApsCfgReq();
	public native static int GetUserInfoFromApsCfgReq(int dstId);
	public native static int GetUserInfoFromApsCfg(StringBuffer res);
	public native static int GetUserInfoFromApsCfg(StringBuffer res, int dstId);
	
	public native static int GetUseFtpCfgReq();
	public native static int GetUseFtpCfgReq(int dstId);
	public native static int GetUseFtpCfg(StringBuffer res);
	public native static int GetUseFtpCfg(StringBuffer res, int dstId);
	
	public native static int GetUseCallFWCfgReq();
	public native static int GetUseCallFWCfgReq(int dstId);
	public native static int GetUseCallFWCfg(StringBuffer res);
	public native static int GetUseCallFWCfg(StringBuffer res, int dstId);
	
	public native static int GetUseHTTPCfgReq();
	public native static int GetUseHTTPCfgReq(int dstId);
	public native static int GetUseHTTPCfg(StringBuffer res);
	public native static int GetUseHTTPCfg(StringBuffer res, int dstId);
	
	/**
	 * SysUpgrade has no Set method in this class; SnapShotFtp below is written by
	 * SetSnapShotFtpCfgCmd.
	 */
	public native static int GetSysUpgradeCfgReq();
	public native static int GetSysUpgradeCfgReq(int dstId);
	public native static int GetSysUpgradeCfg(StringBuffer res);
	public native static int GetSysUpgradeCfg(StringBuffer res, int dstId);
	
	public native static int GetSnapShotFtpCfgReq();
	public native static int GetSnapShotFtpCfgReq(int dstId);
	public native static int GetSnapShotFtpCfg(StringBuffer res);
	public native static int GetSnapShotFtpCfg(StringBuffer res, int dstId);
	
	/**
	 * SysTime's writer, SetSysTimeCfgCmd, declares its one-argument form before the dstId form.
	 * Declaration order affects neither overload choice nor native binding.
	 */
	public native static int GetSysTimeCfgReq();
	public native static int GetSysTimeCfgReq(int dstId);
	public native static int GetSysTimeCfg(StringBuffer res);
	public native static int GetSysTimeCfg(StringBuffer res, int dstId);
	
	public native static int GetNTPCfgReq();
	public native static int GetNTPCfgReq(int dstId);
	public native static int GetNTPCfg(StringBuffer res);
	public native static int GetNTPCfg(StringBuffer res, int dstId);
	
	public native static int GetVRSCfgReq();
	public native static int GetVRSCfgReq(int dstId);
	public native static int GetVRSCfg(StringBuffer res);
	public native static int GetVRSCfg(StringBuffer res, int dstId);
	
	/**
	 * E1 and MC have writers, SetE1CfgCmd and SetMCCfgCmd. The MCInfo group at the top of the
	 * class has none.
	 */
	public native static int GetE1CfgReq();
	public native static int GetE1CfgReq(int dstId);
	public native static int GetE1Cfg(StringBuffer res);
	public native static int GetE1Cfg(StringBuffer res, int dstId); 
	
	public native static int GetMCCfgReq();
	public native static int GetMCCfgReq(int dstId);
	public native static int GetMCCfg(StringBuffer res);
	public native static int GetMCCfg(StringBuffer res, int dstId);
	
	/**
	 * NMS is written by SetNMSCfgCmd. SetNmsClientHWInfoCfgCmd is a separate writer with no read
	 * group in this class.
	 */
	public native static int GetNMSCfgReq();
	public native static int GetNMSCfgReq(int dstId);
	public native static int GetNMSCfg(StringBuffer res);
	public native static int GetNMSCfg(StringBuffer res, int dstId);
	
	public native static int GetEthWorkModeListCfgReq();
	public native static int GetEthWorkModeListCfgReq(int dstId);
	public native static int GetEthWorkModeListCfg(StringBuffer res);
	public native static int GetEthWorkModeListCfg(StringBuffer res, int dstId);
	
	public native static int GetEmailCfgReq();
	public native static int GetEmailCfgReq(int dstId);
	public native static int GetEmailCfg(StringBuffer res);
	public native static int GetEmailCfg(StringBuffer res, int dstId);
	
	public native static int GetCSUCfgReq();
	public native static int GetCSUCfgReq(int dstId);
	public native static int GetCSUCfg(StringBuffer res);
	public native static int GetCSUCfg(StringBuffer res, int dstId);
	
	public native static int GetVGAImageAdjustCfgReq();
	public native static int GetVGAImageAdjustCfgReq(int dstId);
	public native static int GetVGAImageAdjustCfg(StringBuffer res);
	public native static int GetVGAImageAdjustCfg(StringBuffer res, int dstId);
	
	/**
	 * FECC and FEC below are distinct groups with distinct Set pairs. Both names exist, so
	 * dropping or adding one C at a call site still compiles and reaches the other topic.
	 */
	public native static int GetFECCCfgReq();
	public native static int GetFECCCfgReq(int dstId);
	public native static int GetFECCCfg(StringBuffer res);
	public native static int GetFECCCfg(StringBuffer res, int dstId);
	
	public native static int GetFECCfgReq();
	public native static int GetFECCfgReq(int dstId);
	public native static int GetFECCfg(StringBuffer res);
	public native static int GetFECCfg(StringBuffer res, int dstId);
	
	/**
	 * H460 has a writer, SetH460CfgCmd; VideoMatrixScheme and ShortMsg below also have Set pairs.
	 */
	public native static int GetH460CfgReq();
	public native static int GetH460CfgReq(int dstId);
	public native static int GetH460Cfg(StringBuffer res);
	public native static int GetH460Cfg(StringBuffer res, int dstId);
	
	public native static int GetVideoMatrixSchemeCfgReq();
	public native static int GetVideoMatrixSchemeCfgReq(int dstId);
	public native static int GetVideoMatrixSchemeCfg(StringBuffer res);
	public native static int GetVideoMatrixSchemeCfg(StringBuffer res, int dstId);
	
	public native static int GetShortMsgCfgReq();
	public native static int GetShortMsgCfgReq(int dstId);
	public native static int GetShortMsgCfg(StringBuffer res);
	public native static int GetShortMsgCfg(StringBuffer res, int dstId);
	
	public native static int GetChrmanPollSchemesCfgReq();
	public native static int GetChrmanPollSchemesCfgReq(int dstId);
	public native static int GetChrmanPollSchemesCfg(StringBuffer res);
	public native static int GetChrmanPollSchemesCfg(StringBuffer res, int dstId);
	
	public native static int GetVideoSrcTagCfgReq();
	public native static int GetVideoSrcTagCfgReq(int dstId);
	public native static int GetVideoSrcTagCfg(StringBuffer res);
	public native static int GetVideoSrcTagCfg(StringBuffer res, int dstId);
	
	/**
	 * Of the four SysCtrl groups, only SysCtrlDefSrvNum and SysCtrlDefSrvInfo have Set pairs.
	 * SysCtrlSrvNum and SysCtrlSrvInfo have read declarations only.
	 */
	public native static int GetSysCtrlSrvNumCfgReq();
	public native static int GetSysCtrlSrvNumCfgReq(int dstId);
	public native static int GetSysCtrlSrvNumCfg(StringBuffer res);
	public native static int GetSysCtrlSrvNumCfg(StringBuffer res, int dstId);
	
	public native static int GetSysCtrlSrvInfoCfgReq();
	public native static int GetSysCtrlSrvInfoCfgReq(int dstId);
	public native static int GetSysCtrlSrvInfoCfg(StringBuffer res);
	public native static int GetSysCtrlSrvInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetSysCtrlDefSrvNumCfgReq();
	public native static int GetSysCtrlDefSrvNumCfgReq(int dstId);
	public native static int GetSysCtrlDefSrvNumCfg(StringBuffer res);
	public native static int GetSysCtrlDefSrvNumCfg(StringBuffer res, int dstId);
	
	public native static int GetSysCtrlDefSrvInfoCfgReq();
	public native static int GetSysCtrlDefSrvInfoCfgReq(int dstId);
	public native static int GetSysCtrlDefSrvInfoCfg(StringBuffer res);
	public native static int GetSysCtrlDefSrvInfoCfg(StringBuffer res, int dstId);
	
	/**
	 * ChanInfo has no Set method; SerialCtrl and HDResOutput below do.
	 */
	public native static int GetChanInfoCfgReq();
	public native static int GetChanInfoCfgReq(int dstId);
	public native static int GetChanInfoCfg(StringBuffer res);
	public native static int GetChanInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetSerialCtrlCfgReq();
	public native static int GetSerialCtrlCfgReq(int dstId);
	public native static int GetSerialCtrlCfg(StringBuffer res);
	public native static int GetSerialCtrlCfg(StringBuffer res, int dstId);
	
	public native static int GetHDResOutputCfgReq();
	public native static int GetHDResOutputCfgReq(int dstId);
	public native static int GetHDResOutputCfg(StringBuffer res);
	public native static int GetHDResOutputCfg(StringBuffer res, int dstId);
	
	public native static int GetHDPri1stDisplayRatioCfgReq();
	public native static int GetHDPri1stDisplayRatioCfgReq(int dstId);
	public native static int GetHDPri1stDisplayRatioCfg(StringBuffer res);
	public native static int GetHDPri1stDisplayRatioCfg(StringBuffer res, int dstId);
	
	public native static int GetHDPri2ndDisplayRatioCfgReq();
	public native static int GetHDPri2ndDisplayRatioCfgReq(int dstId);
	public native static int GetHDPri2ndDisplayRatioCfg(StringBuffer res);
	public native static int GetHDPri2ndDisplayRatioCfg(StringBuffer res, int dstId);
	
	public native static int GetHDAssDisplayRatioCfgReq();
	public native static int GetHDAssDisplayRatioCfgReq(int dstId);
	public native static int GetHDAssDisplayRatioCfg(StringBuffer res);
	public native static int GetHDAssDisplayRatioCfg(StringBuffer res, int dstId);
	
	/**
	 * Socks5Pxy is written by SetSocks5PxyCfgCmd. SvrLoginStatus below has no writer, while
	 * SvrLoginTactics further down has SetSvrLoginTacticsCfgCmd.
	 */
	public native static int GetSocks5PxyCfgReq();
	public native static int GetSocks5PxyCfgReq(int dstId);
	public native static int GetSocks5PxyCfg(StringBuffer res);
	public native static int GetSocks5PxyCfg(StringBuffer res, int dstId);
	
	public native static int GetSvrLoginStatusCfgReq();
	public native static int GetSvrLoginStatusCfgReq(int dstId);
	public native static int GetSvrLoginStatusCfg(StringBuffer res);
	public native static int GetSvrLoginStatusCfg(StringBuffer res, int dstId);
	
	/**
	 * BandWidth is a separate group from the BandwidthCheck and BandWidthTest declarations near
	 * the top. It has no Set method; SetBandWidthTestCfgCmd belongs to the other group.
	 */
	public native static int GetBandWidthCfgReq();
	public native static int GetBandWidthCfgReq(int dstId);
	public native static int GetBandWidthCfg(StringBuffer res);
	public native static int GetBandWidthCfg(StringBuffer res, int dstId);
	
	/**
	 * MtMicroBlog has only read declarations here.
	 */
	public native static int GetMtMicroBlogCfgReq();
	public native static int GetMtMicroBlogCfgReq(int dstId);
	public native static int GetMtMicroBlogCfg(StringBuffer res);
	public native static int GetMtMicroBlogCfg(StringBuffer res, int dstId); 
	
	/**
	 * WifiAp, WifiClient and WifiWorkMode each have a Set pair. ApsLoginParam, declared between
	 * them, is written by SetApsLoginParamCfgCmd.
	 */
	public native static int GetWifiApCfgReq();
	public native static int GetWifiApCfgReq(int dstId);
	public native static int GetWifiApCfg(StringBuffer res);
	public native static int GetWifiApCfg(StringBuffer res, int dstId);
	
	public native static int GetWifiClientCfgReq();
	public native static int GetWifiClientCfgReq(int dstId);
	public native static int GetWifiClientCfg(StringBuffer res);
	public native static int GetWifiClientCfg(StringBuffer res, int dstId);
	
	public native static int GetApsLoginParamCfgReq();
	public native static int GetApsLoginParamCfgReq(int dstId);
	public native static int GetApsLoginParamCfg(StringBuffer res);
	public native static int GetApsLoginParamCfg(StringBuffer res, int dstId);
	
	public native static int GetWifiWorkModeCfgReq();
	public native static int GetWifiWorkModeCfgReq(int dstId);
	public native static int GetWifiWorkModeCfg(StringBuffer res);
	public native static int GetWifiWorkModeCfg(StringBuffer res, int dstId);
	
	/**
	 * The buffer overloads of this group end in Rt instead of Cfg and name their parameter tRt.
	 * The call shape is the same: an int return, with any text arriving through the buffer.
	 */
	public native static int GetWifiCurConnectedInfoCfgReq();
	public native static int GetWifiCurConnectedInfoCfgReq(int dstId);
	public native static int GetWifiCurConnectedInfoRt(StringBuffer tRt);
	public native static int GetWifiCurConnectedInfoRt(StringBuffer tRt, int dstId);
	
	/**
	 * NetUsedInfo uses the Rt naming as well and has no Set declarations.
	 */
	public native static int GetNetUsedInfoCfgReq();
	public native static int GetNetUsedInfoCfgReq(int dstId);
	public native static int GetNetUsedInfoRt(StringBuffer tRt);
	public native static int GetNetUsedInfoRt(StringBuffer tRt, int dstId); 
	
	/**
	 * MobileDataWorkMode has a writer, SetMobileDataWorkModeCfgCmd. MobileDataConnectedInfo below
	 * uses the Rt read names and has none.
	 */
	public native static int GetMobileDataWorkModeCfgReq();
	public native static int GetMobileDataWorkModeCfgReq(int dstId);
	public native static int GetMobileDataWorkModeCfg(StringBuffer res);
	public native static int GetMobileDataWorkModeCfg(StringBuffer res, int dstId); 
	
	public native static int GetMobileDataConnectedInfoCfgReq();
	public native static int GetMobileDataConnectedInfoCfgReq(int dstId);
	public native static int GetMobileDataConnectedInfoRt(StringBuffer tRt);
	public native static int GetMobileDataConnectedInfoRt(StringBuffer tRt, int dstId); 
	
	/**
	 * OsdBannerInfo and MtcBannerInfo are written by SetOsdBannerInfoCfgCmd and
	 * SetMtcBannerInfoCfgCmd. EnablePresetBanner further up is a separate topic with its own
	 * writer.
	 */
	public native static int GetOsdBannerInfoCfgReq();
	public native static int GetOsdBannerInfoCfgReq(int dstId);
	public native static int GetOsdBannerInfoCfg(StringBuffer res);
	public native static int GetOsdBannerInfoCfg(StringBuffer res, int dstId);
	
	public native static int GetMtcBannerInfoCfgReq();
	public native static int GetMtcBannerInfoCfgReq(int dstId);
	public native static int GetMtcBannerInfoCfg(StringBuffer res);
	public native static int GetMtcBannerInfoCfg(StringBuffer res, int dstId);
	
	/**
	 * StaticPic, AutoSendSharedContent and AutoPIP each have Set pairs of matching names.
	 */
	public native static int GetStaticPicCfgReq();
	public native static int GetStaticPicCfgReq(int dstId);
	public native static int GetStaticPicCfg(StringBuffer res);
	public native static int GetStaticPicCfg(StringBuffer res, int dstId); 
	
	public native static int GetAutoSendSharedContentCfgReq();
	public native static int GetAutoSendSharedContentCfgReq(int dstId);
	public native static int GetAutoSendSharedContentCfg(StringBuffer res);
	public native static int GetAutoSendSharedContentCfg(StringBuffer res, int dstId); 
	
	public native static int GetAutoPIPCfgReq();
	public native static int GetAutoPIPCfgReq(int dstId);
	public native static int GetAutoPIPCfg(StringBuffer res);
	public native static int GetAutoPIPCfg(StringBuffer res, int dstId); 
	
	/**
	 * Aec, AecDebug, Agc and Ans each have a Set pair near the end of the Set section; the
	 * parameter names differ there, but parameter names are not part of the JNI signature.
	 */
	public native static int GetAecCfgReq();
	public native static int GetAecCfgReq(int dstId);
	public native static int GetAecCfg(StringBuffer res);
	public native static int GetAecCfg(StringBuffer res, int dstId);
	
	public native static int GetAecDebugCfgReq();
	public native static int GetAecDebugCfgReq(int dstId);
	public native static int GetAecDebugCfg(StringBuffer res);
	public native static int GetAecDebugCfg(StringBuffer res, int dstId);
	
	public native static int GetAgcCfgReq();
	public native static int GetAgcCfgReq(int dstId);
	public native static int GetAgcCfg(StringBuffer res);
	public native static int GetAgcCfg(StringBuffer res, int dstId);
	
	public native static int GetAnsCfgReq();
	public native static int GetAnsCfgReq(int dstId);
	public native static int GetAnsCfg(StringBuffer res);
	public native static int GetAnsCfg(StringBuffer res, int dstId);
	
	public native static int GetChrmanOperateCfgReq();
	public native static int GetChrmanOperateCfgReq(int dstId);
	public native static int GetChrmanOperateCfg(StringBuffer res);
	public native static int GetChrmanOperateCfg(StringBuffer res, int dstId);
	
	/**
	 * ConfUsedPorts has read declarations only, like the other UsedPorts groups.
	 */
	public native static int GetConfUsedPortsCfgReq();
	public native static int GetConfUsedPortsCfgReq(int dstId);
	public native static int GetConfUsedPortsCfg(StringBuffer res);
	public native static int GetConfUsedPortsCfg(StringBuffer res, int dstId);
	
	public native static int GetEthPPPoECfgReq();
	public native static int GetEthPPPoECfgReq(int dstId);
	public native static int GetEthPPPoECfg(StringBuffer res);
	public native static int GetEthPPPoECfg(StringBuffer res, int dstId);
	
	/**
	 * InnerMcAssVid has a writer, SetInnerMcAssVidCfgCmd. LoginPlatformSrv and LoginPwd below are
	 * written by SetLoginPlatformSrvCfgCmd and SetLoginPwdCfgCmd.
	 */
	public native static int GetInnerMcAssVidCfgReq();
	public native static int GetInnerMcAssVidCfgReq(int dstId);
	public native static int GetInnerMcAssVidCfg(StringBuffer res);
	public native static int GetInnerMcAssVidCfg(StringBuffer res, int dstId);
	
	public native static int GetLoginPlatformSrvCfgReq();
	public native static int GetLoginPlatformSrvCfgReq(int dstId);
	public native static int GetLoginPlatformSrvCfg(StringBuffer res);
	public native static int GetLoginPlatformSrvCfg(StringBuffer res, int dstId);
	
	public native static int GetLoginPwdCfgReq();
	public native static int GetLoginPwdCfgReq(int dstId);
	public native static int GetLoginPwdCfg(StringBuffer res);
	public native static int GetLoginPwdCfg(StringBuffer res, int dstId);
	
	/**
	 * MtPlatformApi has no Set method in this class.
	 */
	public native static int GetMtPlatformApiCfgReq();
	public native static int GetMtPlatformApiCfgReq(int dstId);
	public native static int GetMtPlatformApiCfg(StringBuffer res);
	public native static int GetMtPlatformApiCfg(StringBuffer res, int dstId);
	
	public native static int GetShowAppTipsCfgReq();
	public native static int GetShowAppTipsCfgReq(int dstId);
	public native static int GetShowAppTipsCfg(StringBuffer res);
	public native static int GetShowAppTipsCfg(StringBuffer res, int dstId);
	
	public native static int GetShowShortMsgInConfCfgReq();
	public native static int GetShowShortMsgInConfCfgReq(int dstId);
	public native static int GetShowShortMsgInConfCfg(StringBuffer res);
	public native static int GetShowShortMsgInConfCfg(StringBuffer res, int dstId);
	
	public native static int GetSvrLoginTacticsCfgReq();
	public native static int GetSvrLoginTacticsCfgReq(int dstId);
	public native static int GetSvrLoginTacticsCfg(StringBuffer res);
	public native static int GetSvrLoginTacticsCfg(StringBuffer res, int dstId);
	
	/**
	 * XNU is the last read group and has no Set declarations.
	 */
	public native static int GetXNUCfgReq();
	public native static int GetXNUCfgReq(int dstId);
	public native static int GetXNUCfg(StringBuffer res);
	public native static int GetXNUCfg(StringBuffer res, int dstId);
	
	
	/*********************************************** SetConfigarationRlt *****************************************/
	public native static int SetAPSListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAPSListCfgCmd(StringBuffer cfg);
	
	public native static int SetASymmetricNetCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetASymmetricNetCfgCmd(StringBuffer cfg);
	
	public native static int SetAudioPrecedenceCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudioPrecedenceCfgCmd(StringBuffer cfg);
	
	public native static int SetAudioPriorCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudioPriorCfgCmd(StringBuffer cfg);
	
	public native static int SetAudVolInCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudVolInCfgCmd(StringBuffer cfg);
	
	public native static int SetAudVolOutCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudVolOutCfgCmd(StringBuffer cfg);
	
	public native static int SetCallBitrateCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCallBitrateCfgCmd(StringBuffer cfg);
	
	public native static int SetCallProtocolCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCallProtocolCfgCmd(StringBuffer cfg);
	
	public native static int SetCodecVideoSrcCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCodecVideoSrcCfgCmd(StringBuffer cfg);
	
	public native static int SetDispModeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetDispModeCfgCmd(StringBuffer cfg);
	
	public native static int SetDualStramSrcAdjCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetDualStramSrcAdjCfgCmd(StringBuffer cfg);
	
	public native static int SetEnablePresetBannerCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEnablePresetBannerCfgCmd(StringBuffer cfg);
	
	public native static int SetEthWorkModeListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEthWorkModeListCfgCmd(StringBuffer cfg);
	
	public native static int SetEthnetCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEthnetCfgCmd(StringBuffer cfg);
	
	public native static int SetH264SvcCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetH264SvcCfgCmd(StringBuffer cfg);
	
	/**
	 * SetImLoginParamCfgCmd has no read group with the same name in this class. The nearest read
	 * group by name, LoginIM, binds to different native symbols.
	 */
	public native static int SetImLoginParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetImLoginParamCfgCmd(StringBuffer cfg);
	
	public native static int SetIPQoSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetIPQoSCfgCmd(StringBuffer cfg);
	
	public native static int SetLastDisplayCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLastDisplayCfgCmd(StringBuffer cfg);
	
	public native static int SetLoadAdaptiveVidCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLoadAdaptiveVidCfgCmd(StringBuffer cfg);
	
	public native static int SetLoginPlatformSrvCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLoginPlatformSrvCfgCmd(StringBuffer cfg);
	
	public native static int SetMTUCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMTUCfgCmd(StringBuffer cfg);
	
	public native static int SetMultiVideoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMultiVideoCfgCmd(StringBuffer cfg);
	
	public native static int SetNTSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetNTSCfgCmd(StringBuffer cfg);
	
	public native static int SetPcAssVidPriorCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPcAssVidPriorCfgCmd(StringBuffer cfg);
	
	public native static int SetPlayAniSoundInIdleCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPlayAniSoundInIdleCfgCmd(StringBuffer cfg);
	
	public native static int SetPortCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPortCfgCmd(StringBuffer cfg);
	
	public native static int SetPresetNameInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPresetNameInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetPri1stVidInPortCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri1stVidInPortCfgCmd(StringBuffer cfg);
	
	public native static int SetPri2ndVidInPortCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri2ndVidInPortCfgCmd(StringBuffer cfg);
	
	public native static int SetPriVidEncParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPriVidEncParamCfgCmd(StringBuffer cfg);
	
	public native static int SetPriVidPriorCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPriVidPriorCfgCmd(StringBuffer cfg);
	
	public native static int SetShowConfTimeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShowConfTimeCfgCmd(StringBuffer cfg);
	
	/**
	 * SetSusLoginParamCfgCmd is separate from SetSUSCfgCmd further down. The two differ in case
	 * and suffix, so they bind to separate native functions.
	 */
	public native static int SetSusLoginParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSusLoginParamCfgCmd(StringBuffer cfg);
	
	public native static int SetTerminalNameCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetTerminalNameCfgCmd(StringBuffer cfg);
	
	public native static int SetVidAssVidPriorCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVidAssVidPriorCfgCmd(StringBuffer cfg);
	
	public native static int SetVidBitRationCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVidBitRationCfgCmd(StringBuffer cfg);
	
	public native static int SetVideoDecParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVideoDecParamCfgCmd(StringBuffer cfg);
	
	public native static int SetWifiApCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetWifiApCfgCmd(StringBuffer cfg);
	
	public native static int SetWifiClientCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetWifiClientCfgCmd(StringBuffer cfg);
	
	public native static int SetWifiWorkModeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetWifiWorkModeCfgCmd(StringBuffer cfg);
	
	public native static int SetH323CfgCmd(StringBuffer cfg, int dstId);
	public native static int SetH323CfgCmd(StringBuffer cfg);
	
	public native static int SetH323PxyCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetH323PxyCfgCmd(StringBuffer cfg);
	
	public native static int SetSipCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSipCfgCmd(StringBuffer cfg);
	
	public native static int SetSipSvrCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSipSvrCfgCmd(StringBuffer cfg);
	
	/**
	 * Only the Def variants of the SysCtrl topics are writable from this class.
	 * SetSysCtrlDefSrvNumCfgCmd appears further down, apart from this one.
	 */
	public native static int SetSysCtrlDefSrvInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSysCtrlDefSrvInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetNatCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetNatCfgCmd(StringBuffer cfg);
	
	public native static int SetCSUCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCSUCfgCmd(StringBuffer cfg);
	
	public native static int SetVGAImageAdjustCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVGAImageAdjustCfgCmd(StringBuffer cfg);
	
	public native static int SetVRSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVRSCfgCmd(StringBuffer cfg);
	
	public native static int SetE1CfgCmd(StringBuffer cfg, int dstId);
	public native static int SetE1CfgCmd(StringBuffer cfg);
	
	public native static int SetEmailCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEmailCfgCmd(StringBuffer cfg);
	
	public native static int SetAnswerModeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAnswerModeCfgCmd(StringBuffer cfg);
	
	public native static int SetAutoLoginCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAutoLoginCfgCmd(StringBuffer cfg);
	
	public native static int SetHDResOutputCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetHDResOutputCfgCmd(StringBuffer cfg);
	
	public native static int SetChrmanPollSchemesCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetChrmanPollSchemesCfgCmd(StringBuffer cfg);
	
	public native static int SetVideoSrcTagCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVideoSrcTagCfgCmd(StringBuffer cfg);
	
	public native static int SetSysCtrlDefSrvNumCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSysCtrlDefSrvNumCfgCmd(StringBuffer cfg);
	
	public native static int SetSerialCtrlCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSerialCtrlCfgCmd(StringBuffer cfg);
	
	public native static int SetHDPri1stDisplayRatioCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetHDPri1stDisplayRatioCfgCmd(StringBuffer cfg);
	
	public native static int SetHDPri2ndDisplayRatioCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetHDPri2ndDisplayRatioCfgCmd(StringBuffer cfg);
	
	public native static int SetHDAssDisplayRatioCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetHDAssDisplayRatioCfgCmd(StringBuffer cfg);
	
	public native static int SetSocks5PxyCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSocks5PxyCfgCmd(StringBuffer cfg);
	
	/**
	 * The values written here are read back through GetBandWidthTestCfg. The Req that goes with
	 * that read is named GetBandwidthCheckCfgReq.
	 */
	public native static int SetBandWidthTestCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetBandWidthTestCfgCmd(StringBuffer cfg);
	
	public native static int SetApsLoginParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetApsLoginParamCfgCmd(StringBuffer cfg);
	
	/**
	 * SetNmsClientHWInfoCfgCmd has no read counterpart in this class. Its result is limited to the
	 * int return and whatever the native side does with cfg.
	 */
	public native static int SetNmsClientHWInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetNmsClientHWInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetOsdBannerInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetOsdBannerInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetMtcBannerInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMtcBannerInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetVgaOutBrightCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVgaOutBrightCfgCmd(StringBuffer cfg);
	
	public native static int SetVgaOutContrastCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVgaOutContrastCfgCmd(StringBuffer cfg);
	
	public native static int SetPri1stGeometricScalingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri1stGeometricScalingCfgCmd(StringBuffer cfg);
	
	public native static int SetPri2ndGeometricScalingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri2ndGeometricScalingCfgCmd(StringBuffer cfg);
	
	public native static int SetAssGeometricScalingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAssGeometricScalingCfgCmd(StringBuffer cfg);
	
	public native static int SetPri1stDeformationTensileCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri1stDeformationTensileCfgCmd(StringBuffer cfg);
	
	public native static int SetPri2ndDeformationTensileCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetPri2ndDeformationTensileCfgCmd(StringBuffer cfg);
	
	public native static int SetAssDeformationTensileCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAssDeformationTensileCfgCmd(StringBuffer cfg);
	
	public native static int SetUseHTTPCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetUseHTTPCfgCmd(StringBuffer cfg);
	
	public native static int SetUseFtpCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetUseFtpCfgCmd(StringBuffer cfg);
	
	public native static int SetUseTelnetCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetUseTelnetCfgCmd(StringBuffer cfg);
	
	public native static int SetUseCallFWCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetUseCallFWCfgCmd(StringBuffer cfg);
	
	public native static int SetAutoPIPCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAutoPIPCfgCmd(StringBuffer cfg);
	
	public native static int SetAutoSendSharedContentCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAutoSendSharedContentCfgCmd(StringBuffer cfg);
	
	/**
	 * Like SetLostPktResendCfgCmd and RestoreDefaultCfgInfo, this pair declares the one-argument
	 * form first. javac still resolves each call by argument count alone.
	 */
	public native static int SetSysTimeCfgCmd(StringBuffer cfg);
	public native static int SetSysTimeCfgCmd(StringBuffer cfg, int dstId);
	
	public native static int SetRouteCfgListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetRouteCfgListCfgCmd(StringBuffer cfg);
	
	public native static int SetEdgePixelCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEdgePixelCfgCmd(StringBuffer cfg);
	
	public native static int SetImageEnhancementCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetImageEnhancementCfgCmd(StringBuffer cfg);
	
	public native static int SetImageNoiseLevelCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetImageNoiseLevelCfgCmd(StringBuffer cfg);
	
	public native static int SetCallInRingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCallInRingCfgCmd(StringBuffer cfg);
	
	public native static int SetCallOutRingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCallOutRingCfgCmd(StringBuffer cfg);
	
	public native static int SetKeyboardRingCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetKeyboardRingCfgCmd(StringBuffer cfg);
	
	public native static int SetKeepAliveItrvlCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetKeepAliveItrvlCfgCmd(StringBuffer cfg);
	
	public native static int SetLostPktResendCfgCmd(StringBuffer cfg);
	public native static int SetLostPktResendCfgCmd(StringBuffer cfg, int dstId);
	
	public native static int SetMCResendParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMCResendParamCfgCmd(StringBuffer cfg);
	
	public native static int SetMicGainCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMicGainCfgCmd(StringBuffer cfg);
	
	public native static int SetSmoothSendCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSmoothSendCfgCmd(StringBuffer cfg);
	
	public native static int SetLabelInfoCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLabelInfoCfgCmd(StringBuffer cfg);
	
	public native static int SetAutoSleepCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAutoSleepCfgCmd(StringBuffer cfg);
	
	public native static int SetDCSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetDCSCfgCmd(StringBuffer cfg);
	
	public native static int SetSUSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSUSCfgCmd(StringBuffer cfg);
	
	public native static int SetVODCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetVODCfgCmd(StringBuffer cfg);

	public native static int SetLoginPwdCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLoginPwdCfgCmd(StringBuffer cfg);
	
	public native static int SetStreamPlayerCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetStreamPlayerCfgCmd(StringBuffer cfg);
	
	public native static int SetServerLoginPortCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetServerLoginPortCfgCmd(StringBuffer cfg);
	
	public native static int SetAutoCallCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAutoCallCfgCmd(StringBuffer cfg);
	
	public native static int SetEncryptTypeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEncryptTypeCfgCmd(StringBuffer cfg);
	
	public native static int SetLogCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetLogCfgCmd(StringBuffer cfg);
	
	public native static int SetSnapShotFtpCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSnapShotFtpCfgCmd(StringBuffer cfg);
	
	public native static int SetMCCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMCCfgCmd(StringBuffer cfg);
	
	public native static int SetNMSCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetNMSCfgCmd(StringBuffer cfg);
	
	public native static int SetStaticPicCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetStaticPicCfgCmd(StringBuffer cfg);

	/**
	 * The buffer parameter is named pCmdAecCfg here and cfg elsewhere. Parameter names are not
	 * part of the Java or JNI signature, so renaming them changes nothing at the native boundary.
	 */
	public native static int SetAecCfgCmd(StringBuffer pCmdAecCfg, int dstId);
	public native static int SetAecCfgCmd(StringBuffer pCmdAecCfg);

	public native static int SetAecDebugCfgCmd(StringBuffer pCmdAecDebugCfg, int dstId);
	public native static int SetAecDebugCfgCmd(StringBuffer pCmdAecDebugCfg);

	public native static int SetAgcCfgCmd(StringBuffer pCmdAgcCfg, int dstId);
	public native static int SetAgcCfgCmd(StringBuffer pCmdAgcCfg);

	public native static int SetAnsCfgCmd(StringBuffer pCmdAnsCfg, int dstId);
	public native static int SetAnsCfgCmd(StringBuffer pCmdAnsCfg);
	
	/**
	 * RestoreDefaultCfgInfo breaks the Set...CfgCmd naming but has the same shape: a StringBuffer
	 * input, an optional dstId, and an int return. It has no read group of its own.
	 */
	public native static int RestoreDefaultCfgInfo(StringBuffer pCmdRestoreDefaultCfgInfo);
	public native static int RestoreDefaultCfgInfo(StringBuffer pCmdRestoreDefaultCfgInfo, int dstId);
	
	public native static int SetAssVidEncParamCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAssVidEncParamCfgCmd(StringBuffer cfg);
	
	public native static int SetAssVidInPortCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAssVidInPortCfgCmd(StringBuffer cfg);
	
	public native static int SetAudInPortListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudInPortListCfgCmd(StringBuffer cfg);
	
	public native static int SetAudOutPortListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetAudOutPortListCfgCmd(StringBuffer cfg);
	
	public native static int SetCallRateLvCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCallRateLvCfgCmd(StringBuffer cfg);
	
	public native static int SetCameraListCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetCameraListCfgCmd(StringBuffer cfg);
	
	public native static int SetChrmanOperateCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetChrmanOperateCfgCmd(StringBuffer cfg);
	
	public native static int SetEthPPPoECfgCmd(StringBuffer cfg, int dstId);
	public native static int SetEthPPPoECfgCmd(StringBuffer cfg);
	
	public native static int SetFECCCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetFECCCfgCmd(StringBuffer cfg);
	
	public native static int SetFECCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetFECCfgCmd(StringBuffer cfg);
	
	public native static int SetH460CfgCmd(StringBuffer cfg, int dstId);
	public native static int SetH460CfgCmd(StringBuffer cfg);
	
	public native static int SetInnerMcAssVidCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetInnerMcAssVidCfgCmd(StringBuffer cfg);
	
	public native static int SetMobileDataWorkModeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetMobileDataWorkModeCfgCmd(StringBuffer cfg);
	
	public native static int SetNTPCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetNTPCfgCmd(StringBuffer cfg);
	
	public native static int SetShortMsgCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShortMsgCfgCmd(StringBuffer cfg);
	
	public native static int SetShowAppTipsCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShowAppTipsCfgCmd(StringBuffer cfg);
	
	public native static int SetShowConfStateCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShowConfStateCfgCmd(StringBuffer cfg);
	
	public native static int SetShowShortMsgInConfCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShowShortMsgInConfCfgCmd(StringBuffer cfg);
	
	public native static int SetShowSystimeTimeCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetShowSystimeTimeCfgCmd(StringBuffer cfg);
	
	public native static int SetSvrLoginTacticsCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetSvrLoginTacticsCfgCmd(StringBuffer cfg);
	
	public native static int SetTelephoneCfgCmd(StringBuffer cfg, int dstId);
	public native static int SetTelephoneCfgCmd(StringBuffer cfg);
	
	public native static int SetVideoMatrixSchemeCfgCmd(StringBuffer cfg, int dstId);
	/**
	 * SetVideoMatrixSchemeCfgCmd is the last declaration. Its read side is the
	 * GetVideoMatrixSchemeCfgReq and GetVideoMatrixSchemeCfg group in the first section.
	 */
	public native static int SetVideoMatrixSchemeCfgCmd(StringBuffer cfg);
	
}
