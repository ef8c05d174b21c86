/*
 * ObjectBox cursor for LTSilenceConfig. put sends the uid, type and key strings in one native
 * collect313311 call and stores the returned id in the entity's id field. Unlike the
 * server-profile cursor, it has no relation to save and does not attach the store.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LTSilenceConfigCursor extends Cursor<LTSilenceConfig> {
    /**
     * CONFIG_STRING1_ID, CONFIG_STRING2_ID and CONFIG_STRING3_ID hold the column ids of uid, type
     * and key, in that order.
     */
    public static final LTSilenceConfig_.LTSilenceConfigIdGetter ID_PROPERTY;

    public static final int CONFIG_STRING1_ID;
    public static final int CONFIG_STRING2_ID;
    public static final int CONFIG_STRING3_ID;

    static {
        ID_PROPERTY = LTSilenceConfig_.__ID_GETTER;
        CONFIG_STRING1_ID = LTSilenceConfig_.uid.id;
        CONFIG_STRING2_ID = LTSilenceConfig_.type.id;
        CONFIG_STRING3_ID = LTSilenceConfig_.key.id;
    }

    @Override
    public final long getId(LTSilenceConfig ltSilenceConfig) {
        return ID_PROPERTY.getId(ltSilenceConfig);
    }

    public LTSilenceConfigCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, LTSilenceConfig_.__INSTANCE, boxStore);

    }

    @Override
    public final long put(LTSilenceConfig ltSilenceConfig) {
        String string1 = ltSilenceConfig.getUid();
        int string1Id;
        // Null strings go out with column id 0, the id also used for every padding slot, rather
        // than with their own column id.
        string1Id = string1 != null ? CONFIG_STRING1_ID : 0;
        String string2 = ltSilenceConfig.getType();
        int string2Id;
        string2Id = string2 != null ? CONFIG_STRING2_ID : 0;
        String string3 = ltSilenceConfig.getKey();
        int string3Id;
        string3Id = string3 != null ? CONFIG_STRING3_ID : 0;

        // The config's current id is passed as is. ObjectBox treats 0 as new and returns the id
        // the row was stored under, which is written back so a second put updates the same row.
        long id = collect313311(this.cursor, ltSilenceConfig.id, 3,

                string1Id, string1, string2Id, string2, string3Id,
                string3, 0, null, 0, 0L, 0, 0L, 0, 0L,

                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        ltSilenceConfig.id = id;
        return id;
    }
    public static final class Factory implements CursorFactory<LTSilenceConfig> {
        @Override
        public Cursor<LTSilenceConfig> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return  new LTSilenceConfigCursor(transaction, cursor, boxStore);
        }
    }
}
