/*
 * Static metadata describing how attachment entities are persisted: the entity class, a cursor
 * factory, an id getter that reads the object's id field, and one Property per persisted field.
 * Every Property is built against the shared INSTANCE. The getters hand back these shared static
 * objects rather than creating new ones.
 */
package unnamed;

import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMAttachmentCursor;

/** Meta data used by ObjectBox to persist LTMAttachment objects in its database.
 * Also used as an API gateway accessing LTMAttachment properties. */
public final class LTMAttachmentInfo implements EntityInfo<LTMAttachment> {

  public static final Class<LTMAttachment> entityClass = LTMAttachment.class;

  public static final CursorFactory<LTMAttachment> cursorFactory = new LTMAttachmentCursor.AttachmentCursorFactory();

  public static final LTMAttachmentInfo.IdExtractor idExtractor = new LTMAttachmentInfo.IdExtractor();

  public static final class IdExtractor implements IdGetter<LTMAttachment> {
    @Override
    public long getId(LTMAttachment object) {
      return object.id;
    }
  }

  /**
   * Must stay above the Property fields. Static initializers run in textual order, so moving it
   * below them would pass null to each Property constructor.
   */
  public static final LTMAttachmentInfo INSTANCE = new LTMAttachmentInfo();

  /**
   * The first number runs 0 to 11 in the order of allProperties, while the second does not follow
   * it; for example, picWidth has 7 and 12, and transSize has 9 and 8. Only this property passes
   * true in the flag slot.
   */
  public static final Property<LTMAttachment> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<LTMAttachment> guidProperty = new Property<>(INSTANCE, 1, 2, String.class, "guid");

  public static final Property<LTMAttachment> formatProperty = new Property<>(INSTANCE, 2, 3, String.class, "format");

  public static final Property<LTMAttachment> nameProperty = new Property<>(INSTANCE, 3, 4, String.class, "name");

  public static final Property<LTMAttachment> savePathProperty = new Property<>(INSTANCE, 4, 5, String.class, "savePath");

  public static final Property<LTMAttachment> sizeProperty = new Property<>(INSTANCE, 5, 6, long.class, "size");

  public static final Property<LTMAttachment> durationProperty = new Property<>(INSTANCE, 6, 7, int.class, "duration");

  public static final Property<LTMAttachment> picWidthProperty = new Property<>(INSTANCE, 7, 12, int.class, "picWidth");

  public static final Property<LTMAttachment> picHeightProperty = new Property<>(INSTANCE, 8, 13, int.class, "picHeight");

  public static final Property<LTMAttachment> transSizeProperty = new Property<>(INSTANCE, 9, 8, long.class, "transSize");

  public static final Property<LTMAttachment> percentProperty = new Property<>(INSTANCE, 10, 9, int.class, "percent");

  /**
   * The only property that passes a converter class and a target type, with false in the slot
   * where idProperty has true.
   */
  public static final Property<LTMAttachment> transferStateProperty = new Property<>(INSTANCE, 11, 10, int.class, "transferState", false, "transferState", LTMTransferState.LTMTransferStateConverter.class, LTMTransferState.class);

  /**
   * Ordered by each property's first numeric argument, 0 through 11.
   */
  public static final Property<LTMAttachment>[] allProperties = new Property[] {
    idProperty,
    guidProperty,
    formatProperty,
    nameProperty,
    savePathProperty,
    sizeProperty,
    durationProperty,
    picWidthProperty,
    picHeightProperty,
    transSizeProperty,
    percentProperty,
    transferStateProperty
  };

  @Override
  public IdGetter<LTMAttachment> getIdGetter() {
    return idExtractor;
  }

  @Override
  public Property<LTMAttachment>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Class<LTMAttachment> getEntityClass() {
    return entityClass;
  }

  @Override
  public CursorFactory<LTMAttachment> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public String K() {
    return "LTMAttachment";
  }

  @Override
  public String O() {
    return "LTMAttachment";
  }

  @Override
  public int getEntityId() {
    return 5;
  }
}
