/*
 * Sends the paste menu action through an optional listener. If comparePic2Clipboard returns a path
 * that passes StringUtils.isNull, that path goes to onPasteText and the paste counts as consumed.
 * Otherwise, and for every other menu item, the default EditText handling runs.
 */
package com.ui.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pc.utils.StringUtils;

/**
 * 登录密码框的粘贴
 */
public class LoginEditTextPlus extends EditText {

    private IOnPasteLitenerLogin mOnPasteLitener;

    public LoginEditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 监听粘贴 **/
    public interface IOnPasteLitenerLogin {

        /** 比较图片缓存和剪贴板内容,若为图片返回图片绝对路径 **/
        String comparePic2Clipboard();

        void onPasteText(String path);
    }

    public IOnPasteLitenerLogin getOnPasteLitener() {
        return mOnPasteLitener;
    }

    public void setOnPasteLitener(IOnPasteLitenerLogin l) {
        this.mOnPasteLitener = l;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        switch (id) {
            case android.R.id.paste:
                if (null != mOnPasteLitener) {
                    String path = mOnPasteLitener.comparePic2Clipboard();
                    if (!StringUtils.isNull(path)) {
                        mOnPasteLitener.onPasteText(path);
                        consumed = true;
                        break;
                    }
                }
            // Reached by falling through when no listener is set or the path is rejected, so the
            // clipboard text is pasted normally.
            default:
                consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }
}
