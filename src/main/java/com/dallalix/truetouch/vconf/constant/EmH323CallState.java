package com.dallalix.truetouch.vconf.constant;

//H323呼叫状态
public enum EmH323CallState {
		/**
		 * Ordinals follow call setup order, from emCallStateIdle at 0 to emCallStateConnected at
		 * 7.
		 */
		emCallStateIdle,            ///< 空闲状态,无直接呼叫。
		emCallStateCreating,        ///< 建立（直接呼叫）中
		emCallStateArqOutgoing,     ///< 已经发Arq给Gk
		emCallStateCallOuting,      ///< 已发呼叫
		emCallStateCallincoming,    ///< 已收到呼叫
		emCallStateCallAccepted,    ///< 接听，以下6都算在通话状态中。
		emCallStateHanguping,       ///< 正在挂断或放弃过程中
		emCallStateConnected ;       ///< 已建立连接
}
