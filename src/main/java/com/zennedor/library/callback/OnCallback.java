package com.zennedor.library.callback;

/**
 * Hands one result back to the caller.
 */
public interface OnCallback<T> {
    void callback(T t);
}
