/*
 * Stand-in for ObjectBox's QueryBuilder (io.objectbox.query), see io.objectbox.BoxStore.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Comparator<T> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        // A second call replaces this order, where ObjectBox adds a secondary order.
        order = (a, b) -> property.compare(b, a);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
