package com.dallalix.kdv.mt.mtapi;

/**
 * Constants have no explicit values, so each one's ordinal is its position, and emNone is 0.
 * Inserting, removing or reordering a constant shifts the ordinal of every later one, so anything
 * that stores or exchanges these by ordinal would then read a different setting. New entries are
 * only position-stable when appended after emLoginPlatformPwdCfg.
 */
public enum  EmConfigType {
	emNone,
	emCallAnswerMode,        //呼叫应答模式
	emUseCallFW,            //呼叫转接
	emAutoCallCfg,           //自动呼叫
	emBandWidthTestCfg,      //带宽测试
	emCallBitrateCfg,        //呼叫速率
	emHDDispModeCfg,         //双显示器像素 大屏分辨率1280*720
	emMainVidPriorCfg,       //主流视频优先配置
	emAuxVidPriorCfg,        //双流视频优先设置
	emVideoOutPortModeCfg,   //视频输出接口配置
	emSendStaticPicCfg,      //发送静态图像配置
	emAutoPIPCfg,            //自动Pip配置
	emAutoSendSharedContentCfg,//自动发送共享内容配置
	emCallInRingCfg,         //呼入铃声配置
	emCallOutRingCfg,        //呼出铃声配置
	emKeyboardRingCfg,       //键盘声音配置
	emAnimationRingCfg,      //动画声音配置
	emCallProtocolCfg,       //呼叫协议 IMTST_I_CALL命令前请设置此项参数
	emAudioPriorCfg,         //语音优先配置
	emH264SvcCfg,            //本地H264（SVC） 用于控制本地对外的H264，如会议列表的显示内容（是否显示（H.264））、发起呼叫时的呼叫速率（显示/隐藏“H.264”）模式
	emH239Cfg,               //H239配置
	emShowConfTimeCfg,       //显示会场时间配置
	emShowSysTimeCfg,        //显示系统时间配置
	emShowConfSMSCfg,        //显示短消息配置
	emShowApplyConfirmTipCfg,//申请图像确认提示
	emShortMsgCfg,           //短消息通知配置
	emEnablePresetBannerCfg, //预设置顶端图片标志
	emBannerInfoCfg,         //预设置顶端图片
	emLabelInfoCfg,          //预设置下方文本
	emAutoSleepCfg,          //自动休眠配置
	emSysTimeCfg,            //会场时间配置
	emMtNameCfg,             //会场名字配置
	emXAPSvrListCfg,         //XAP配置
	emH323SvrEnableCfg,      //h323代理服务器使能标志
	emH323SvrInfoCfg,        //H323代理配置
	emSipSvrEnableCfg,       //使用sip代理服务器使能标志
	emSIPSvrInfoCfg,         //SIP代理配置 
	emAudVolInCfg,           //系统输入音量
	emAudVolOutCfg,          //系统输出音量
	emMicGainCfg,            //话筒增益
	emAudInPortListCfg,      //音频输入接口列表
	emAudOutPortListCfg,     //音频输出接口列表
	emAudAnsCfg,             //音频消噪配置
	emAudAgcCfg,             //音频增益配置
	emAudAecCfg,             //音频回声配置
	emVidInPortCfg,          //视频输入接口配置
	emMultiVideoCfg,         //多视频配置
	emVidDisplayRatioCfg,    //视频显示比例配置
	emVidScaleCfg,           //视频缩放模式
	emVideoMatrixSchemeCfg,  //视频矩阵配置
	emVideoLastDisplayCfg,   //视频画面断开时配置
	emImageNoiseLevelCfg,    //视频降噪配置
	emImageEnhancementCfg,   //图像增强
	emCameraListCfg,         //摄像头配置
	emSerialCtrlCfg,         //串口配置
	emAsymmetricNetCfg,      //非对称网络配置
	emSmoothSendLevelCfg,    //流量控制配置
	emFecInfoCfg,            //纠错配置
	emAudioPrecedenceCfg,    //音频包优先级
	emLostPktResendCfg,      //重传配置
	emNatCfg,                //网络地址转换
	emBasePortCfg,           //基准端口配置
	emVrsSvrParamCfg,        //VRS服务器配置信息
	emEncryptTypeCfg,        //加密类型配置
	emTelnetServiceEnabelCfg,//是否启动Telnet服务
	emHttpServiceEnabelCfg,  //是否启动HTTP服务
	emFtpServiceEnabelCfg,   //是否启动FTP服务
	emLoginPlatformPwdCfg    //Platform配置
      
 }
