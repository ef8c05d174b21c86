/*
 * Bundles what a list screen needs in order to bind its rows: the lifecycle owner, a binding
 * variable id, a layout resource id, the item list, an optional footer model, a click listener and
 * a description of the latest list change. ListChangedAction describes one change as a type plus
 * positions. All fields are final, so describing another change takes a new holder.
 */
package com.syrorix.databindingtools;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * 一般用于列表样式界面，保存列表数据及其绑定信息
 * */

public class LiveDataHolder {

    /**
     * 列表发生变化负载，描述列表刚发生的变化
     * */
    public static class ListChangedAction {
        public final ListChangedType type;
        public final int positionStart;
        /**
         * type=ListChangedType.MOVE时代表endPosition的意思
         * 其余情况这个值为0
         * */
        public final int positionEnd;
        public final int itemCount;

        /**
         * @param positionEnd type=ListChangedType.MOVE时代表endPosition的意思，其余情况为itemCount
         */
        public ListChangedAction(ListChangedType type,int positionStart,int positionEnd) {
            this.type = type;
            this.positionStart = positionStart;
            // For MOVE, the third argument is stored as the target position and itemCount stays 0.
            // For other types it becomes itemCount and positionEnd stays 0. Example: (INSERT, 3,
            // 2) gives positionStart 3, itemCount 2 and positionEnd 0.
            if (type == ListChangedType.MOVE) {
                itemCount = 0;
                this.positionEnd = positionEnd;
            } else {
                this.positionEnd = 0;
                itemCount = positionEnd;
            }
        }
    }

    /**
     * 列表修改操作类型
     * */
    public enum ListChangedType {
        INSERT,REMOVE,CHANGE,MOVE,
    }

    /**
     * @param footerViewModel 列表尾部按钮样式，一般用于加载更多
     * */
    public LiveDataHolder(LifecycleOwner lifecycleOwner, int bindVariableId, int bindResourceId, List<?> listResource, FooterViewModel footerViewModel, OnItemClickListener listener, ListChangedAction listChangedAction) {
        this.lifecycleOwner = lifecycleOwner;
        this.bindVariableId = bindVariableId;
        this.bindResourceId = bindResourceId;
        this.listResource = listResource;
        this.footerViewModel = footerViewModel;
        this.listener = listener;
        this.listChangedAction = listChangedAction;
    }

    public final LifecycleOwner lifecycleOwner;
    public final int bindVariableId;
    public final int bindResourceId;
    public final List<?> listResource;
    public final FooterViewModel footerViewModel;
    public final ListChangedAction listChangedAction;
    public final OnItemClickListener listener;


}
