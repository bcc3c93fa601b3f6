/*
 * Stand-in for ObjectBox's Box (io.objectbox), see BoxStore: the stored objects of one entity
 * class, keyed by their id property (the public long field "id"); put gives a new object the
 * next id, as the store does.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final Field idField;
    private long lastId;

    Box(Class<T> entityClass) {
        try {
            idField = entityClass.getField("id");
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(entityClass.getName() + " has no id", e);
        }
    }

    private long idOf(T object) {
        try {
            return idField.getLong(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts an object with id 0 under a new id, or replaces the one stored under its id. */
    public synchronized long put(T object) {
        long id = idOf(object);
        if (id == 0) {
            id = ++lastId;
            try {
                idField.setLong(object, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        } else {
            lastId = Math.max(lastId, id);
        }
        objects.put(id, object);
        return id;
    }

    public synchronized boolean remove(T object) {
        return objects.remove(idOf(object)) != null;
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** The stored objects in id order, for queries. */
    public synchronized List<T> all() {
        return new ArrayList<>(objects.values());
    }
}
