package com.dallalix.truetouch.mtc.singleparserxml;

import com.pc.xml.singleparserxml.PcSingleParserHandler;

/**
 * 解析聊天xml(如用户的手机号码)：每个元素的文本存为 元素名=文本，见 {@link PcSingleParserHandler}
 */
public class ChatXMLParserHandler extends PcSingleParserHandler {
}
