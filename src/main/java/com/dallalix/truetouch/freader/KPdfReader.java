/*
 * Fragment reader that shows a PDF with the PDFView library inside the frame layout provided by
 * the KReader superclass. show hands srcFilePath to display, which loads the file with vertical
 * swiping and registers this object for page-change and error callbacks. pageNumber tracks the
 * page last reported and is passed as the default page on load. A load error shows a toast and
 * notifies the callback after a delay.
 */
package com.dallalix.truetouch.freader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnErrorListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.dallalix.truelink.R;

import java.io.File;

public class KPdfReader extends KReader implements OnPageChangeListener, OnLoadCompleteListener, OnErrorListener {
    KPDFView pdfView;
    Integer pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout fl = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        // The view is built in code with no attributes and added to the superclass layout, so
        // pdfView exists only after onCreateView has run.
        pdfView = new KPDFView(getActivity(), null);
        fl.addView(pdfView);

        return fl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected class KPDFView extends PDFView {
        public KPDFView(Context context, AttributeSet set) {
            super(context, set);
        }
    }

    private void display(String path, boolean jumpToFirstPage) {
        // jumpToFirstPage resets to page 1; otherwise the page last reported by onPageChanged is
        // reopened.
        if (jumpToFirstPage) {
            pageNumber = 1;
        }

        File f = new File(path);
        // A missing file loads nothing and is not reported as an error.
        if (f.exists()) {
            pdfView.fromFile(f)
                    .defaultPage(pageNumber)
                    .swipeVertical(true)
                    .onPageChange(this)
                    .onError(this)
                    .load();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {

    }


    @Override
    protected void prepareShow() {
    }

    @Override
    protected boolean show() {
        boolean shown = true;
        // Returns false only when no path is set; a path to a missing file still counts as shown.
        if (srcFilePath == null) {
            shown = false;
        } else {
            display(srcFilePath, true);
        }

        return shown;
    }

    @Override
    public void onError(Throwable t) {
        // new Handler() posts to the calling thread's Looper, and the 1.5 s delay postpones both
        // the toast and the callback's onError.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                KToast.show(0, R.string.vconf_Share_decode_failed);
                if (callback != null) {
                    callback.onError();
                }
            }
        }, 1500);
    }
}
