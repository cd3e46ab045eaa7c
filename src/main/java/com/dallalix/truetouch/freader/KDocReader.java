package com.dallalix.truetouch.freader;

import org.apache.poi.POITextExtractor;
import org.apache.poi.hwpf.extractor.WordExtractor;

import java.io.FileInputStream;

/**
 * Shows the text of a Word document (.doc), taken with POI's HWPF, as KPoiReader shows a document.
 */
public class KDocReader extends KPoiReader {

	@Override
	protected POITextExtractor extractor(FileInputStream in) throws Exception {
		return new WordExtractor(in);
	}
}
