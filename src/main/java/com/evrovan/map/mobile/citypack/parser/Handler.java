package com.evrovan.map.mobile.citypack.parser;

/**
 * Builds one object of type T while Parser walks a JSON object: the keys to skip, the
 * attributes, and the handlers of nested objects.
 */
public interface Handler<T> {
    boolean skip(String key);

    T onPrepare();

    void handleAttribute(T result, String key, Object value);

    Handler<?> createHandlerForKey(String key);

    void onParsingChildComplete(T result, String key, Object value);

    void onHandleComplete(T result);
}
