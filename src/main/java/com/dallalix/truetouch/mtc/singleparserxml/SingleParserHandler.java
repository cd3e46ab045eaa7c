package com.dallalix.truetouch.mtc.singleparserxml;

import com.pc.xml.singleparserxml.PcSingleParserHandler;

/**
 * Icss单条件解析：每个元素的文本存为 元素名=文本，见 {@link PcSingleParserHandler}
 */
public class SingleParserHandler extends PcSingleParserHandler {
}
