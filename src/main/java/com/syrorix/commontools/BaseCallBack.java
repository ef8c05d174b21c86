package com.syrorix.commontools;

/**
 * 带Callback的回调类
 */
public interface BaseCallBack<T> {
    /**
     * 回调函数
     */
    void callback(int status, T value);
}
