/*
 * Stand-in for ObjectBox's BoxStore (io.objectbox), used on machines for which no ObjectBox
 * native library is served (any but x86-64 Linux; see the objectbox-standin profile in pom.xml).
 * It keeps one Box per entity class in memory for the life of the process.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore() {
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(entityClass));
    }
}
