/*
 * Stand-in for the class the ObjectBox processor generates from the @Entity HistoryBean, for the
 * in-memory store of stubs/objectbox (see io.objectbox.BoxStore there): its properties.
 */
package com.zennedor.foodworkshopuser.bean;

import io.objectbox.Property;

public final class HistoryBean_ {
    public static final Property<HistoryBean> id = new Property<>(HistoryBean.class, "id");
    public static final Property<HistoryBean> name = new Property<>(HistoryBean.class, "name");
    public static final Property<HistoryBean> type = new Property<>(HistoryBean.class, "type");

    private HistoryBean_() {
    }
}
