/*
 * Parses an XML presence reply into a map from user jid to numeric max status. The expected path
 * is root, Message, the element named by the constructor argument, then Result and Statelist, with
 * State entries holding User and MaxStatus. parseXML must be called before getMaxStates.
 */
package com.dallalix.truetouch.contact.modle;

import com.pc.utils.StringUtils;

import java.util.Hashtable;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 解析多个成员在线状态
 * 
 */
public class ParseUsersStateXml {

	/* 当前 消息类别 根标记 */
	private String mMessageRootElt;
	private boolean mResult;
	private Hashtable<String, Integer> mMaxState;

	public ParseUsersStateXml(String _MessageRootElt) {
		this.mMessageRootElt = _MessageRootElt;
	}

	public void parseXML(String xmlStr) {
		if (!StringUtils.isNull(xmlStr)) {
			try {
				Document doc = DocumentHelper.parseText(xmlStr);
				Element root = doc.getRootElement();

				if (root != null && !StringUtils.isNull(root.getName())) {
					Element messageElt = root
							.element("Message");
					if (messageElt != null) {

						String resultValue;

						Element userListElt = messageElt
								.element(mMessageRootElt);
						if (userListElt != null) {
							resultValue = userListElt
									.elementTextTrim("Result");

							// Only a Result of exactly "1" counts as success; any other value, or
							// a missing one, stops parsing before the state list.
							mResult = (StringUtils.equals(
									"1",
									resultValue)) ? true : false;

							if (mResult) {
								Element mStateListElt = userListElt
										.element("Statelist");
								if (mStateListElt != null) {
									Iterator statesIterator = mStateListElt
											.elementIterator("State");
									if (statesIterator != null) {
										// A fresh map is created only when Result is 1 and
										// Statelist exists. On any other outcome the field keeps
										// what an earlier call left, which is null on a new
										// instance.
										mMaxState = new Hashtable<String, Integer>();
										while (statesIterator.hasNext()) {
											Element state = (Element) statesIterator
													.next();

											if (state != null) {
												String jid = state
														.elementTextTrim("User");
												String status = state
														.elementTextTrim("MaxStatus");
												// State entries lacking User or MaxStatus are
												// skipped. A repeated User keeps the last value
												// read.
												if (jid != null && status != null) {
													try {
														mMaxState.put(jid, Integer.valueOf(status));
													} catch (NumberFormatException e) {
														e.printStackTrace();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (DocumentException e) {
				// Malformed XML is logged and leaves the previous state unchanged.
				e.printStackTrace();
			}
		}
	}

	public Hashtable<String, Integer> getMaxStates() {
		return mMaxState;
	}

}
