package com.dallalix.truetouch.freader;

import org.apache.poi.POITextExtractor;
import org.apache.poi.hslf.extractor.PowerPointExtractor;

import java.io.FileInputStream;

/**
 * Shows the text of each slide of a slide show (.ppt), in order, taken with POI's HSLF, as
 * KPoiReader shows a document.
 */
public class KPptReader extends KPoiReader {

	@Override
	protected POITextExtractor extractor(FileInputStream in) throws Exception {
		return new PowerPointExtractor(in);
	}
}
