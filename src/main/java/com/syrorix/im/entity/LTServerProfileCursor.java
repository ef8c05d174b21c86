/*
 * ObjectBox cursor that writes LTServerProfile rows. put maps each string field to its column id
 * and stores all three in one native call. It then writes the returned id back, attaches the store
 * and saves any pending login-address links. Factory lets the store create one cursor per
 * transaction.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LTServerProfileCursor extends Cursor<LTServerProfile> {
    public static final LTServerProfile_.LTServerProfileIdGetter ID_GETTER = LTServerProfile_.__ID_GETTER;
    /**
     * Read once from the LTServerProfile_ property metadata; put pairs each value with its column
     * id, so the order of the pairs in the call does not matter.
     */
    public final static int FILE_IP_COLUMN;
    public final static int FILE_PORT_COLUMN;
    public final static int WEB_URL_COLUMN;
    static {
        FILE_IP_COLUMN = LTServerProfile_.fileIp.id;
        FILE_PORT_COLUMN = LTServerProfile_.filePort.id;
        WEB_URL_COLUMN = LTServerProfile_.webUrl.id;
    }
    @Override
    public final long getId(LTServerProfile ltServerProfile) {
        return ID_GETTER.getId(ltServerProfile);
    }
    public LTServerProfileCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, LTServerProfile_.__INSTANCE, boxStore);

    }

    public final void attachBoxStore(LTServerProfile ltServerProfile) {
        ltServerProfile.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public final long put(LTServerProfile ltServerProfile) {
        String fileIp = ltServerProfile.getFileIp();
        // A null string is sent with column id 0 instead of its own id, the same id that pads
        // every unused slot of collect313311.
        int fileIp_Idx = fileIp != null ? FILE_IP_COLUMN : 0;

        String webUrl = ltServerProfile.getWebUrl();
        int webUrl_Idx = webUrl != null ? WEB_URL_COLUMN : 0;

        String filePort = ltServerProfile.getFilePort();
        int filePort_Idx = filePort != null ? FILE_PORT_COLUMN : 0;
        long id = collect313311(this.cursor, ltServerProfile.getId(), 3,
                webUrl_Idx, webUrl,
                fileIp_Idx, fileIp, filePort_Idx, filePort, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // An id of 0 on a new profile makes ObjectBox assign one. It is copied back before the
        // relation step, which needs the owner's id and its store.
        ltServerProfile.setId(id);
        this.attachBoxStore(ltServerProfile);
        // Login-address links are applied only after the profile itself has a row.
        this.checkApplyToManyToDb(ltServerProfile.getLoginAddresses(), LTLoginAddress.class);
        return id;
    }
    public static final class Factory implements CursorFactory<LTServerProfile> {
        @Override
        public Cursor<LTServerProfile> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return  new LTServerProfileCursor(transaction, cursor, boxStore);
        }
    }
}
