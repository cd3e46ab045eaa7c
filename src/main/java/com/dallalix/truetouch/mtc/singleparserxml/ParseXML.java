/*
 * Parses an XML string with a SAX reader into a Properties object that callers fetch afterwards
 * through getProps. Both overloads wrap the string in a StringReader and turn off external
 * entities on the reader. They feed events to a handler and copy its properties into the shared
 * field. Errors are logged and swallowed.
 */
package com.dallalix.truetouch.mtc.singleparserxml;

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
 * Icss单条件解析xml
 *
 */
public class ParseXML {

	/**
	 * Assigned only after a parse completes. A null or empty input, or a failed parse, leaves the
	 * previous result in place, which is null before the first success.
	 */
	private Properties props;
	
	public Properties getProps() {
		return props;
	}

	/**解析Xml*/
	public void parseXML(String xml) 
	{

		if (StringUtils.isNull(xml)) 
		{
			return;
		}

		StringReader sr = null;
		
		try 
		{
			sr = new StringReader(xml);
			InputSource is = new InputSource(sr);
			is.setCharacterStream(sr);
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			disableExternalEntities(xmlReader);
			SingleParserHandler parserHandler = new SingleParserHandler();
			
			xmlReader.setContentHandler(parserHandler);
			
			xmlReader.parse(is);
			props = parserHandler.getProperties();
		} 
		catch (Exception e) 
		{
			Log.e("ParseXML", "parseXML", e);
		} 
		finally 
		{
			if(sr != null)
			{
				sr.close();
			}
		}
	}

	/**将用户的手机号码解析出来 */
	public void parseXML(String xml,ChatXMLParserHandler parserHandler) 
	{

		if (StringUtils.isNull(xml)) 
		{
			return;
		}
		
		// A null handler is replaced so that parsing still runs; the caller then holds no
		// reference to it and can read the result only through getProps.
		if(parserHandler == null)
		{
			parserHandler = new ChatXMLParserHandler();
		}
		
		StringReader sr = null;

		try 
		{
			sr = new StringReader(xml);
			InputSource is = new InputSource(sr);
			is.setCharacterStream(sr);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			disableExternalEntities(xmlReader);
			xmlReader.setContentHandler(parserHandler);
			xmlReader.parse(is);
			props = parserHandler.getProperties();

		}
		catch (Exception e) 
		{
			Log.e("ParseXML", "parseXML", e);
		} 
		finally 
		{
			if(sr != null)
				sr.close();
		}
	}

	/** 关闭外部实体解析；解析器不支持该特性时忽略 */
	private static void disableExternalEntities(XMLReader xmlReader)
	{
		// Each feature is set in its own try, so a reader that rejects the first one still gets
		// the second one turned off.
		try 
		{
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} 
		catch (SAXException ignored) 
		{
		}
		try 
		{
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} 
		catch (SAXException ignored) 
		{
		}
	}
}
