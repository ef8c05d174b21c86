/*
 * Static entity metadata for LTSilenceConfig in the shape of ObjectBox entity info: class, cursor
 * factory, id getter, a shared instance and four Properties with ordinals 0 to 3 and ids 1 to 4.
 * Each interface method returns one of these statics, the name "LTSilenceConfig" or the number 11.
 * Since statics initialize in declaration order, instance sits above the properties that take it
 * as their owner.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import com.syrorix.im.entity.LTSilenceConfig;
import com.syrorix.im.entity.LTSilenceConfigCursor;

public final class LTSilenceConfigInfo implements yf2<LTSilenceConfig> {

    public static final Class<LTSilenceConfig> entityClass = LTSilenceConfig.class;

    public static final CursorFactory<LTSilenceConfig> cursorFactory = new LTSilenceConfigCursor.LTSilenceConfigCursorFactory();

    @SuppressWarnings("unused")
    public static final LTSilenceConfigIdGetter idGetter = new LTSilenceConfigIdGetter();

    public final static LTSilenceConfigInfo instance = new LTSilenceConfigInfo();

    /**
     * The true flag marks this as the id property, stored as "id"; the other three properties are
     * strings.
     */
    public final static Property<LTSilenceConfig> idProperty
            = new Property<>(instance,
            0, 1, long.class,
            "id", true, "id");

    public final static Property<LTSilenceConfig> uidProperty
            = new Property<>(instance,
            1, 2, String.class,
            "uid");

    public final static Property<LTSilenceConfig> typeProperty
            = new Property<>(instance,
            2, 3, String.class,
            "type");

    public final static Property<LTSilenceConfig> keyProperty
            = new Property<>(instance,
            3, 4, String.class,
            "key");

    /**
     * Kept in ordinal order, matching the property declarations above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LTSilenceConfig>[] allProperties = new Property[]{
            idProperty,
            uidProperty,
            typeProperty,
            keyProperty
    };

    @Override
    public ig2<LTSilenceConfig> E() {
        return idGetter;
    }

    @Override
    public Property<LTSilenceConfig>[] G() {
        return allProperties;
    }

    @Override
    public Class<LTSilenceConfig> I() {
        return entityClass;
    }

    @Override
    public CursorFactory<LTSilenceConfig> L() {
        return cursorFactory;
    }

    @Override
    public String K() {
        return "LTSilenceConfig";
    }

    @Override
    public String O() {
        return "LTSilenceConfig";
    }

    @Override
    public int P() {
        return 11;
    }

    /**
     * Returns the public id field; a null object throws NullPointerException.
     */
    public static final class LTSilenceConfigIdGetter implements ig2<LTSilenceConfig> {

        @SuppressWarnings("unused")
        @Override
        public long a(LTSilenceConfig object) {
            return object.id;
        }
    }

}
