/*
 * Fills one Bundle through chained setters and hands out that same bundle from build.
 */
package com.syrorix.component.common.builders;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleBuilder {
    public final Bundle bundle = new Bundle();

    public Bundle build() {
        return bundle;
    }

    public <T extends Serializable> BundleBuilder set(String key, T param) {
        bundle.putSerializable(key, param);
        return this;
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the caller uses the
     * value, and a missing key yields null.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) bundle.getSerializable(key);
    }

    public BundleBuilder set(String key, Parcelable param) {
        bundle.putParcelable(key, param);
        return this;
    }
}
