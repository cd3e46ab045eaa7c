/*
 * SAX handler that flattens an XML document into Properties keyed by element name. Text is
 * buffered between tags and stored when an element ends. A parent that holds only child elements
 * therefore gets no entry, unless it has text after its last child.
 */
package com.pc.xml.singleparserxml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.Properties;

/**
 * 把xml里每个有文本的元素存为 元素名=去掉首尾空白的文本，同名元素后者覆盖前者
 */
public class PcSingleParserHandler extends DefaultHandler {

	private final Properties properties = new Properties();

	private final StringBuilder text = new StringBuilder();

	public Properties getProperties() {
		return properties;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing here drops any text that came before a child element.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		if (value.length() > 0) {
			// Uses qName when the parser supplies it, otherwise localName, which namespace-aware
			// parsers fill.
			properties.setProperty(qName != null && qName.length() > 0 ? qName : localName, value);
		}
		// Cleared so the closed element's text is not credited to its parent.
		text.setLength(0);
	}
}
