/*
 * Stand-in for ObjectBox's Property (io.objectbox), see BoxStore: a field of an entity class,
 * read by reflection, from which query conditions are made.
 */
package io.objectbox;

import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.Objects;

public class Property<ENTITY> {
    public final String name;
    final Field field;

    public Property(Class<ENTITY> entityClass, String name) {
        this.name = name;
        try {
            field = entityClass.getField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No property " + name + " in " + entityClass.getName(), e);
        }
    }

    Object get(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Case-sensitive equality, as the store's default string order. */
    public QueryCondition<ENTITY> equal(String value) {
        return entity -> Objects.equals(get(entity), value);
    }

    public QueryCondition<ENTITY> equal(long value) {
        return entity -> {
            Object v = get(entity);
            if (!(v instanceof Number)) {
                throw new IllegalArgumentException("Property \"" + name + "\" is not a number");
            }
            return ((Number) v).longValue() == value;
        };
    }

    /** Orders entities by this (numeric or string) property. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object a, Object b) {
        Comparable x = (Comparable) get(a);
        Comparable y = (Comparable) get(b);
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        return x.compareTo(y);
    }
}
