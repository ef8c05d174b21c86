/*
 * Holds one key and one Serializable value passed as an extra to the init and launch methods; each
 * setter returns this so calls can be chained.
 */
package com.syrorix.edumodel;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 此类用来给SDK传入一些额外的参数。
 */
public class EduExtra {
    @NonNull
    public String key;
    @NonNull
    public Serializable value;

    public EduExtra(@NonNull String key, @NonNull Serializable value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        // Reads null back as the empty string, as getValue does, so neither getter returns null.
        return key == null ? "" : key;
    }

    @NonNull
    public Serializable getValue() {
        return value == null ? "" : value;
    }

    public EduExtra setKey(@NonNull String key) {
        this.key = key;
        return this;
    }

    public EduExtra setValue(@NonNull Serializable value) {
        this.value = value;
        return this;
    }
}
