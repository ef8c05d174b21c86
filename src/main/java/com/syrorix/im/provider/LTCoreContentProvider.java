/*
 * Content provider that answers questions about message attachments by message id. A status URI
 * returns one row describing the attachment's transfer. A download URI starts a download when the
 * attachment is in a state that allows it. Both go through query, which looks up the locally
 * stored message via MessageManager2 and then reads its attachment. Insert, update, delete and
 * getType do nothing and return 0 or null.
 */
package com.syrorix.im.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.Logger3;
import unnamed.MessageManager2;
import unnamed.NumberParser;

public class LTCoreContentProvider extends ContentProvider {
    public UriMatcher uriMatcher;

    private static final int QUERY_ATTACHMENT_STATUS = 1;
    private static final int START_DOWNLOAD_ATTACHMENT = 2;

    @Override
    public boolean onCreate() {
        // The authority is the app's package name plus a fixed suffix, so each app gets its own.
        // The # wildcard matches only a numeric segment.
        String authority = getContext().getPackageName() + ".im.core.provider";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "attachment/status/#", QUERY_ATTACHMENT_STATUS);
        uriMatcher.addURI(authority, "attachment/download/#", START_DOWNLOAD_ATTACHMENT);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case START_DOWNLOAD_ATTACHMENT:
                return startDownloadAttachment(uri.getPathSegments().get(2));
            case QUERY_ATTACHMENT_STATUS:
                return queryAttachmentStatus(uri.getPathSegments().get(2));
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    /**
     * Returns null when no local message or attachment matches. Otherwise it returns a single-row
     * cursor with id, status, path and progress, all as strings.
     */
    public final Cursor queryAttachmentStatus(String id) {
        Logger3.debug("LTCoreContentProvider", "queryAttachmentStatus id: " + id);
        LTMessage message = MessageManager2.getInstance().queryMessageLocal(NumberParser.parseLong(id, -1L));
        if (message == null) {
            return null;
        }
        String[] columnNames = {"id", "status", "path", "progress"};
        LTMAttachment attachment = message.getAttachment().getTarget();
        if (attachment == null) {
            return null;
        }
        String status;
        // NONE or FILE_LOSE give 99, START or PROGRESS give 0, and SUCCESS gives 1. Every other
        // state, such as FAILED or CANCEL, gives -1.
        if (attachment.getTransferState() == LTMTransferState.NONE || attachment.getTransferState() == LTMTransferState.FILE_LOSE) {
            status = "99";
        } else if (attachment.getTransferState() == LTMTransferState.PROGRESS || attachment.getTransferState() == LTMTransferState.START) {
            status = "0";
        } else if (attachment.getTransferState() == LTMTransferState.SUCCESS) {
            status = "1";
        } else {
            status = "-1";
        }
        MatrixCursor cursor = new MatrixCursor(columnNames);
        cursor.addRow(new String[] {
                id,
                status,
                attachment.getPath(),
                String.valueOf(attachment.getProgress()),
        });
        return cursor;
    }

    /**
     * Always returns null, so callers use this only as a trigger and read the outcome through the
     * status URI.
     */
    public final Cursor startDownloadAttachment(String id) {
        Logger3.debug("LTCoreContentProvider", "startDownloadAttachment id: " + id);
        LTMessage message = MessageManager2.getInstance().queryMessageLocal(NumberParser.parseLong(id, -1L));
        if (message == null) {
            return null;
        }
        LTMAttachment attachment = message.getAttachment().getTarget();
        if (attachment == null) {
            return null;
        }
        // A download starts only from NONE, FILE_LOSE, FAILED, CONNECT_FAILED or CANCEL, so START,
        // PROGRESS and SUCCESS never trigger a new one.
        if (attachment.getTransferState() == LTMTransferState.NONE ||
                attachment.getTransferState() == LTMTransferState.FILE_LOSE ||
                attachment.getTransferState() == LTMTransferState.FAILED ||
                attachment.getTransferState() == LTMTransferState.CONNECT_FAILED ||
                attachment.getTransferState() == LTMTransferState.CANCEL) {
            MessageManager2.getInstance().downloadAttachment(message);
        }
        return null;
    }
}
