package com.pc.ui.listview.x.slideitem.libs;

import android.view.View;

/**
 * Each callback gets the list position and the row view of the touched item.
 */
public interface ISlideListItemListener {

    /**
     * item内容点击:主用于4功能区（即收起功能区）
     *
     * @param pos       item位置
     * @param target    item
     */
    void onClick4HideView(int pos, View target);

    /**
     * 侧滑Item行为事件分发
     *
     * @param pos       item位置
     * @param target    item
     */
    void onActionDown(int pos, View target);

    /**
     * 侧滑Item行为事件分发
     *
     * @param pos       item位置
     * @param target    item
     */
    void onActionUp(int pos, View target);

    /**
     * 侧滑Item行为事件分发
     *
     * @param isMoveLeft 是否左移，(true:左移)
     * @param pos        item位置
     * @param target     item
     */
    void onActionMove(boolean isMoveLeft, int pos, View target);
}
