/*
 * Exposes a single tag object through getTag, typed only as Object.
 */
package com.syrorix.databindingtools;

/**
 * 提供一个标签对象
 * */
public interface TargetHolder {
    Object getTag();
}
