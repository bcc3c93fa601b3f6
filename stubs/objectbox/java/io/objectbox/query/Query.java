/*
 * Stand-in for ObjectBox's Query (io.objectbox.query), see io.objectbox.BoxStore: runs its
 * condition over the box's objects (in id order unless ordered) each time it is used.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<T> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<T> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T object : box.all()) {
            if (condition.matches(object)) found.add(object);
        }
        if (order != null) found.sort(order);
        return found;
    }

    /** At most limit objects from offset on. */
    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = (int) Math.min(from + limit, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        long count = 0;
        for (T object : find()) {
            if (box.remove(object)) count++;
        }
        return count;
    }
}
