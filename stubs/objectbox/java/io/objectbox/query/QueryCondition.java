/*
 * Stand-in for ObjectBox's QueryCondition (io.objectbox.query), see io.objectbox.BoxStore:
 * a test on one object, joined with and().
 */
package io.objectbox.query;

public interface QueryCondition<T> {
    boolean matches(T object);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return object -> matches(object) && other.matches(object);
    }
}
