/*
 * Publishes one value to subscribers looked up on the default EventBus by class key, optionally
 * with a tag and optionally for every superclass key as well. valueClass, tag, exactOnly and
 * checkSuperclasses are set on the instance before post, which is synchronized and returns true if
 * any lookup found a subscriber. With no tag only exact keys are tried; with a tag the tagged key
 * is tried, plus the exact key when exactOnly is set.
 */
package unnamed;

/**
 * An helper class to prepare one time publications.
 *
 * @see EventBus
 */
public class TaggedPoster {
    public Class<?> valueClass = null;
    public Object tag = null;
    public boolean exactOnly = false;
    public boolean checkSuperclasses = EventConfig.getInstance().isCheckSuperclasses();

    public synchronized boolean post(Object value) {
        boolean toPublish = false;

        NullChecker.checkNotNull(value);
        if (valueClass != null) {
            TypeChecker.checkType(value, valueClass);
        }

        // When set, valueClass chooses the key instead of the runtime class: an Integer posted
        // with valueClass Number is looked up under Number.
        Class<?> valueClz = (valueClass == null ? value.getClass() : valueClass);
        ClassKey key = new ClassKey<>(valueClz);
        if (tag == null || exactOnly) {
            toPublish |= postExact(key, value);
        }
        if (tag != null) {
            toPublish |= postWithTag(key, value);
        }
        if (checkSuperclasses) {
            ClassKey parentKey = key.parentKey();
            while (parentKey != null){
                toPublish |= postExact(parentKey, value);
                if (tag != null) {
                    toPublish |= postWithTag(parentKey, value);
                }
                parentKey = parentKey.parentKey();
            }
        }
        return toPublish;
    }

    public final boolean postWithTag(ClassKey key, Object value) {
        boolean posted;
        // The clone keeps the tag off the caller's key, which post goes on to use for the
        // superclass walk.
        key = key.clone();
        // A tag that is neither a String nor an Integer leaves the clone without a tag.
        if (tag instanceof String) {
            key.setStringTag((String) tag);
        } else if (tag instanceof Integer) {
            key.setIntTag((Integer) tag);
        }
        Subscriber subscriber = EventBus.getDefault().findSubscriber(key, false);

        posted = false;
        if (subscriber != null) {
            if (valueClass == null) {
                subscriber.onNext(value);
            } else {
                subscriber.onNext(valueClass.cast(value));
            }
            posted = true;
        }
        return posted;
    }

    public final boolean postExact(ClassKey key, Object value) {
        boolean posted;
        Subscriber subscriber = EventBus.getDefault().findSubscriber(key, false);
        posted = false;
        if (subscriber != null) {
            if (valueClass == null) {
                subscriber.onNext(value);
            } else {
                subscriber.onNext(valueClass.cast(value));
            }
            posted = true;
        }
        return posted;
    }

    /**
     * Checks the tag, then returns this so calls can be chained before post.
     */
    public TaggedPoster setTag(String value) {
        TagChecker.checkTag(value);
        tag = value;
        return this;
    }
}
