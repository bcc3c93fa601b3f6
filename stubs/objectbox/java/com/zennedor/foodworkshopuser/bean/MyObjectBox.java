/*
 * Stand-in for the class the ObjectBox processor generates (MyObjectBox), for the in-memory store
 * of stubs/objectbox (see io.objectbox.BoxStore there).
 */
package com.zennedor.foodworkshopuser.bean;

import io.objectbox.BoxStoreBuilder;

public final class MyObjectBox {
    private MyObjectBox() {
    }

    public static BoxStoreBuilder builder() {
        return new BoxStoreBuilder();
    }
}
