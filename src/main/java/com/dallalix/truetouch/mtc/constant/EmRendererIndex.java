package com.dallalix.truetouch.mtc.constant;

/** 渲染 */
public enum EmRendererIndex {
	/** 主渲染 */
	MainRenderer,
	/** 辅流渲染 */
	AuxRenderer,
	/** 预览渲染 */
	PreviewRenderer,
}
