package com.dallalix.truetouch.settings.modle;

/**联系人页布局模式
 * 
 * @ClassName BrowseModel 
 */
public enum BrowseModel {
    /**
     * Values are referenced by their exact names, so renaming a constant changes what name() and
     * valueOf() produce.
     */
    classics, //默认经典布局
    text, //文字层级布局
}
