/*
 * Describes one clickable module entry with a name, icon, count and two optional callbacks; unlike
 * the other models it is not serializable. click() runs the OnClick callback only after a
 * DoubleClickUtils check and an optional CheckClickable gate.
 */
package com.syrorix.patrol.core.model;

import com.syrorix.util.DoubleClickUtils;

public class ModuleInfo {
    public OnClick click;
    public CheckClickable clickable;
    public int count;
    public int iconRes;
    public String iconUrl;
    public String name;

    public interface OnClick {
        void click();
    }

    public interface CheckClickable {
        boolean clickable();
    }

    /**
     * Returns early whenever DoubleClickUtils.isDoubleClick() is true, before the callbacks are
     * looked at. With no OnClick set nothing happens; with no CheckClickable set OnClick always
     * runs; otherwise it runs only when clickable() returns true.
     */
    public void click() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (null != click) {
            if (null == clickable) {
                click.click();
            } else {
                if (clickable.clickable()) {
                    click.click();
                }
            }
        }
    }

    public OnClick getClick() {
        return click;
    }

    public CheckClickable getClickable() {
        return clickable;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 when no icon resource was set, as int fields default to zero.
     */
    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ModuleInfo setClick(OnClick click) {
        this.click = click;
        return this;
    }

    public ModuleInfo setClickable(CheckClickable clickable) {
        this.clickable = clickable;
        return this;
    }

    public ModuleInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public ModuleInfo setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ModuleInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public ModuleInfo setName(String name) {
        this.name = name;
        return this;
    }
}
