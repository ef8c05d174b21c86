/*
 * Key/value pair whose value is Serializable. ModuleInfo.startActivity puts each one into an
 * Intent as an extra.
 */
package com.syrorix.pms.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Extra
{
    @NonNull
    public String key;
    @NonNull
    public Serializable value;

    public Extra(@NonNull String key, @NonNull Serializable value)
    {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey()
    {
        return null == key ? "" : key;
    }

    @NonNull
    public Serializable getValue()
    {
        // @NonNull is only an annotation and does not stop null from being stored. A null value is
        // read back as "", so getValue never returns null.
        return null == value ? "" : value;
    }

    public Extra setKey(@NonNull String key)
    {
        this.key = key;
        return this;
    }

    public Extra setValue(@NonNull Serializable value)
    {
        this.value = value;
        return this;
    }
}
