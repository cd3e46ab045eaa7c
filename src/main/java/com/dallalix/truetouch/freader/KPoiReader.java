package com.dallalix.truetouch.freader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.dallalix.truelink.R;

import org.apache.poi.POITextExtractor;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shows the text of an Office document, taken with POI, in a WebView as KTxtReader shows a text
 * file. A file that POI cannot read is refused with the share's message.
 */
public abstract class KPoiReader extends KReader {

	protected KWebView webView;
	private String text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout v = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

		webView = new KWebView(getActivity());
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webView.setHorizontalScrollBarEnabled(false);
		v.addView(webView);

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.destroy();
		webView = null;
	}

	@Override
	protected void prepareShow() {
		FileInputStream in = null;
		try {
			in = new FileInputStream(srcFilePath);
			POITextExtractor extractor = extractor(in);
			text = extractor.getText();
			extractor.close();
		} catch (Exception e) {
			// POI throws unchecked exceptions too for a file that is not of its kind.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** POI's extractor of the document's text, reading the stream. */
	protected abstract POITextExtractor extractor(FileInputStream in) throws Exception;

	@Override
	protected boolean show() {
		if (text == null) {
			KToast.show(0, R.string.vconf_Share_decode_failed);
			if (callback != null) {
				callback.onError();
			}
			return false;
		}
		webView.loadDataWithBaseURL(null, TextUtils.htmlEncode(text).replace("\n", "<br>"), "text/html", "utf-8", null);
		return true;
	}
}
