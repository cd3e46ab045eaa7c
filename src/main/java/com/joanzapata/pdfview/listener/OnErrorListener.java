package com.joanzapata.pdfview.listener;

/**
 * Implements this interface to receive events from PDFView
 * when a error occurs and the pdf can't be shown
 */
@SuppressWarnings("unused")
public interface OnErrorListener {
    /**
     * Takes Throwable, so errors as well as exceptions can be reported.
     */
    void onError(Throwable t);
}
