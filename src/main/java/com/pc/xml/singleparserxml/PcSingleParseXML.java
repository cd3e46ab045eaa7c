/*
 * Parses an XML string with a SAX reader into a Properties object that later key lookups read
 * from. parseXML has to run first: it passes the text to a PcSingleParserHandler and stores that
 * handler's Properties in the shared props field. getSingleObject then answers only from that
 * field, so it returns null until a parse has succeeded.
 */
package com.pc.xml.singleparserxml;

import android.util.Log;

import com.pc.utils.StringUtils;

import java.io.StringReader;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @ClassName: PcSingleParseXML
 * @Description: 解析xml为Properties
 */
public class PcSingleParseXML {

    /**
     * Holds the result of the last successful parse. It stays null until one succeeds, and it is
     * not cleared when a later call gets rejected input or fails.
     */
    private Properties props;

    /**
     * 获取属性信息
     */
    public Properties getProps() {
        return this.props;
    }

    /**
     * 解析xml
     *
     * @Title: parseXML
     * @param xml
     * @return: void
     */
    public void parseXML(String xml) {
        // Input that StringUtils.isNull rejects leaves props as it was.
        if (StringUtils.isNull(xml))
            return;
        StringReader reader = new StringReader(xml);
        InputSource is = new InputSource(reader);
        is.setCharacterStream(reader);
        try {
            SAXParserFactory sf = SAXParserFactory.newInstance();
            SAXParser sp = sf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            try {
                // External general and parameter entities are switched off before parsing. If the
                // reader rejects a feature name, the SAXException is swallowed, the remaining
                // setting is skipped and the document is still parsed.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // 解析器不支持这些特性时继续解析
            }
            PcSingleParserHandler handler = new PcSingleParserHandler();
            xr.setContentHandler(handler);
            xr.parse(is);
            props = handler.getProperties();
        } catch (Exception e) {
            // Any failure is only logged, so callers see no exception and props keeps its earlier
            // value.
            Log.e("ParseXML", "parseXML", e);
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * 根据key获取value
     *
     * @Title: getSingleObject
     * @param keyName
     * @return
     * @return: String
     */
    public String getSingleObject(String keyName) {
        if (StringUtils.isNull(keyName))
            return null;
        if (null != props && props.containsKey(keyName)) {
            return props.getProperty(keyName);
        } else {
            return null;
        }
    }
}
