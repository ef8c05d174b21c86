// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File directory;
    File baseDirectory;
    String name = DEFAULT_NAME;
    Context context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder name(String name) {
        if (directory != null) {
            throw new IllegalArgumentException("Already has directory, cannot assign name");
        }
        if (name.contains("/") || name.contains("\\")) {
            throw new IllegalArgumentException("Name may not contain (back) slashes. Use baseDirectory() or directory() to configure alternative directories");
        }
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    /** The store lives in the app's files directory, under objectbox/<name>. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        Context appContext = ((Context) context).getApplicationContext();
        this.context = appContext != null ? appContext : (Context) context;
        return this;
    }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) {
        // The size limit is ignored and never stored, unlike ObjectBox, which applies it when the
        // store opens.
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    File resolveDirectory() {
        if (directory != null) {
            return directory;
        }
        File base = baseDirectory;
        if (base == null && context != null) {
            base = new File(context.getFilesDir(), "objectbox");
        }
        return base == null ? new File(name) : new File(base, name);
    }

    public BoxStore build() {
        // The model bytes are kept but never parsed; the store is laid out from the entity list
        // alone.
        return new BoxStore(this);
    }
}
