/*
 * Sends the paste menu action through an optional listener first. On paste, the listener compares
 * the clipboard with its image cache. If the path it returns passes StringUtils.isNull, the path
 * goes to onPastePic and the paste is reported as consumed. In every other case the default
 * EditText handling runs. picUri is only stored and returned through its getter and setter;
 * nothing in this class reads it.
 */
package com.ui.widget.plus;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pc.utils.StringUtils;

/**
 * EditText 增加一个粘贴监听
 */
public class EditTextPlus extends EditText {

    private IOnPasteLitener mOnPasteLitener;
    private String picUri;

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 监听粘贴 **/
    public interface IOnPasteLitener {

        /** 比较图片缓存和剪贴板内容,若为图片返回图片绝对路径 **/
        String comparePic2Clipboard();

        void onPastePic(String path);
    }

    public IOnPasteLitener getOnPasteLitener() {
        return mOnPasteLitener;
    }

    public void setOnPasteLitener(IOnPasteLitener l) {
        this.mOnPasteLitener = l;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        switch (id) {
            case android.R.id.paste:
                if (null != mOnPasteLitener) {
                    String path = mOnPasteLitener.comparePic2Clipboard();
                    if (!StringUtils.isNull(path)) {
                        mOnPasteLitener.onPastePic(path);
                        consumed = true;
                        break;
                    }
                }
            // Reached by falling through the paste case when no listener is set or the returned
            // path is rejected, so the ordinary text paste still happens.
            default:
                consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }
}
