/*
 * Shows a plain text file in a WebView one window of at most PAGE_SIZE bytes at a time, reading
 * through a RandomAccessFile opened when the view is created. show() loads the first window, and
 * onTop() and onBottom() load the window before or after the one on screen. The file pointer is
 * the shared position: after each read it marks the end of the window shown. loadData() sets
 * isLoading and the WebViewClient clears it when the page finishes, so the edge callbacks ignore
 * scrolling while a page is still loading.
 */
package com.dallalix.truetouch.freader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class KTxtReader extends KReader {

	/**
	 * 1024 * 128 = 131072 bytes; onTop() also relies on windows starting at multiples of this
	 * value.
	 */
	private static final int PAGE_SIZE   = 1024 * 128;                   //一次读取128Kb的内容
	/**
	 * Set in loadData() and cleared in onPageFinished(); while true, onTop() and onBottom() do
	 * nothing, so one edge event cannot move the file pointer twice.
	 */
	private boolean          isLoading = false;
	protected KWebView       webView;
	private RandomAccessFile raf;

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
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				isLoading = false;
			}
		});

		v.addView(webView);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Closes any handle from an earlier view before opening a new one; if opening fails, raf
		// stays null and show() returns false.
		closeFile();
		try {
			raf = new RandomAccessFile(srcFilePath, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.destroy();
		webView = null;
		closeFile();
	}

	@Override
	protected void prepareShow() {
	}

	@Override
	public final boolean show() {
		boolean ret = false;
		if (raf != null) {
			byte[] buf = new byte[PAGE_SIZE];
			try {
				raf.seek(0);
				// read() returns -1 on an empty file, so Math.max turns that into a length of 0
				// and an empty page; otherwise up to 131072 bytes from offset 0 are shown.
				loadData(new String(buf, 0, Math.max(0, raf.read(buf))));
				ret = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public final void onTop() {

		if (!isLoading) {
			try {
				long pos = raf.getFilePointer();
				// The pointer sits at the end of the window on screen, which starts on a page
				// boundary, so stepping back to that start and one more window reads the one
				// before it. Example: pointer 300 KB, seek to 128 KB, read 128 KB to 256 KB. The
				// first window has no earlier one.
				long start = (pos - 1) / PAGE_SIZE * PAGE_SIZE;
				if (start >= PAGE_SIZE) {
					long offset = start - PAGE_SIZE;
					raf.seek(offset);

					byte[] buf = new byte[PAGE_SIZE];
					loadData(new String(buf, 0, raf.read(buf)));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onBottom() {

		if (!isLoading) {
			try {
				long pos = raf.getFilePointer();
				long len = raf.length();

				if (pos < len) {

					// Reads only what is left in the file: with length 300 KB and pointer 256 KB
					// this gives 44 KB, and a full window whenever at least 128 KB remain.
					int BUF_SIZE = (int) (PAGE_SIZE < (len - pos) ? PAGE_SIZE : (len - pos));
					byte[] buf = new byte[BUF_SIZE];
					raf.read(buf);
					loadData(new String(buf));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadData(String data) {
		isLoading = true;
		// Escaping runs before the newline replacement so the inserted <br> tags are not escaped
		// themselves; the text is shown as HTML with line breaks kept.
		data = TextUtils.htmlEncode(data).replace("\n", "<br>");
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

	private void closeFile() {
		if (raf != null) {
			try {
				raf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			raf = null;
		}
	}

}
