/*
 * Gives Glide's disk LRU cache its directory and size limit. It uses the named folder under the
 * app's internal files directory when that folder already exists, and otherwise the external files
 * directory when it is writable.
 */
package com.syrorix.edu.base.glide;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public final class ExternalFileDiskCacheFactory extends DiskLruCacheFactory {
    public ExternalFileDiskCacheFactory(Context context) {
        // 262144000 bytes is 250 × 1024 × 1024, so the default cache is capped at 250 MiB.
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ExternalFileDiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Nullable
            private File getInternalCacheDirectory() {
                File cacheDirectory = context.getFilesDir();
                if (cacheDirectory == null) {
                    return null;
                } else {
                    // A null name uses the base directory itself as the cache directory.
                    return diskCacheName != null ? new File(cacheDirectory, diskCacheName) : cacheDirectory;
                }
            }

            @Override
            public File getCacheDirectory() {
                File internalCacheDirectory = this.getInternalCacheDirectory();
                // The internal folder is not created here, so on a first run a writable external
                // directory wins. If neither is usable, the internal path is returned anyway, and
                // it may not exist or may be null.
                if (internalCacheDirectory != null && internalCacheDirectory.exists()) {
                    return internalCacheDirectory;
                } else {
                    final File externalCacheDirectory = context.getExternalFilesDir(null);
                    return externalCacheDirectory != null && externalCacheDirectory.canWrite() ? (diskCacheName != null ? new File(externalCacheDirectory, diskCacheName) : externalCacheDirectory) : internalCacheDirectory;
                }
            }
        }, diskCacheSize);
    }
}
