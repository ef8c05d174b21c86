/*
 * Read-only provider that answers one URI, <package>.imagepicker.provider/background, with a
 * one-row, one-column cursor holding GLPickerApp's background flag as text. onCreate must build
 * the matcher before query can route anything. Other URIs get null, and insert, delete and update
 * change nothing, returning null or 0.
 */
package com.syrorix.component.image.picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class GLPickerContentProvider extends ContentProvider {

    public UriMatcher uriMatcher;

    /**
     * Builds a new cursor on each query, with column "background" and the flag turned into text by
     * String.valueOf, e.g. "true". The uri argument is not read.
     */
    public final Cursor buildBackgroundCursor(Uri uri) {
        String[] columns = new String[]{"background"};
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new String[]{String.valueOf(GLPickerApp.get().isBackground())});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // The authority is the host package name plus ".imagepicker.provider", so it differs for
        // each app that includes this code.
        String authority = getContext().getPackageName() + ".imagepicker.provider";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "background", 1);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Code 1 is the background path registered in onCreate. Any other path, even under the
        // same authority, yields null.
        switch (uriMatcher.match(uri)) {
            case 1:
                return buildBackgroundCursor(uri);
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "text/plain";
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
