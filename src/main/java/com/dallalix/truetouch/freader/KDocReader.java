package com.dallalix.truetouch.freader;

import org.apache.poi.hwpf.extractor.WordExtractor;

import java.io.FileInputStream;

/**
 * Shows the text of a Word document (.doc), taken with POI's HWPF, as KPoiReader shows a document.
 */
public class KDocReader extends KPoiReader {

	@Override
	protected String readText(FileInputStream in) throws Exception {
		WordExtractor extractor = new WordExtractor(in);
		String text = extractor.getText();
		extractor.close();
		return text;
	}
}
