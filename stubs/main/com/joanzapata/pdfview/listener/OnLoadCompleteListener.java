/*
 * Stand-in for a listener of the outside PDF viewer library com.joanzapata.pdfview (served by no
 * registry here), beside its OnErrorListener.
 */
package com.joanzapata.pdfview.listener;

/**
 * Told when PDFView has opened a document.
 */
public interface OnLoadCompleteListener {
	void loadComplete(int nbPages);
}
