/*
 * Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox), see BoxStore: builds an in-memory store.
 */
package io.objectbox;

public class BoxStoreBuilder {

    /** The store lives in memory, so the app's context only has to be there. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) throw new IllegalArgumentException("Context may not be null");
        return this;
    }

    public BoxStore build() {
        return new BoxStore();
    }
}
