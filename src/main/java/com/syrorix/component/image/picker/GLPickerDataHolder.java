/*
 * Process-wide singleton that holds a list of strings shared between picker screens. It is created
 * lazily with double-checked locking. Callers can read, replace or empty the list.
 */
package com.syrorix.component.image.picker;

import java.util.ArrayList;
import java.util.List;

public class GLPickerDataHolder {
    public List<String> source = new ArrayList<>();
    public static volatile GLPickerDataHolder manager;

    /**
     * 获得单例
     */
    public static GLPickerDataHolder get() {
        if (manager == null) {
            synchronized (GLPickerDataHolder.class) {
                if (manager == null) {
                    manager = new GLPickerDataHolder();
                }
            }
        }
        return manager;
    }

    public void clear() {
        // The null check matters because setSource can store null.
        if (source != null) source.clear();
    }

    /**
     * 获得数据
     */
    public List<String> getSource() {
        return source;
    }

    /**
     * 设置数据
     */
    public void setSource(List<String> source) {
        // The caller's list itself is stored, so later clear calls empty that same list.
        this.source = source;
    }
}
