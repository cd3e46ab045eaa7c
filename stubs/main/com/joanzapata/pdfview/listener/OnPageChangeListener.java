/*
 * Stand-in for a listener of the outside PDF viewer library com.joanzapata.pdfview (served by no
 * registry here), beside its OnErrorListener.
 */
package com.joanzapata.pdfview.listener;

/**
 * Told of the page PDFView shows; pages count from 1.
 */
public interface OnPageChangeListener {
	void onPageChanged(int page, int pageCount);
}
