// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.io.Closeable;

/** A transaction handle; the store's data changes at once, so commit and abort only end it. */
public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    private boolean closed;

    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
        this.readOnly = transaction == 0;
    }

    public synchronized void close() {
        closed = true;
    }

    public void commit() {
    }

    public void commitAndClose() {
        close();
    }

    public void abort() {
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        EntityInfo<T> info = store.entityInfo(entityClass);
        return info.getCursorFactory().createCursor(this, info.getEntityId(), store);
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isActive() {
        return !closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
