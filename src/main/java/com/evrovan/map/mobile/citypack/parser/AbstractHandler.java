/*
 * Gives every Handler callback a do-nothing default so subclasses override only what they need: no
 * key is skipped and no result object is prepared.
 */
package com.evrovan.map.mobile.citypack.parser;

/**
 * 空的抽象实现
 * 
 * @param <T> Handler结果类型
 */
public abstract class AbstractHandler<T> implements Handler<T> {

    @Override
    public boolean skip(String key) {
        return false;
    }

    @Override
    public T onPrepare() {
        return null;
    }

    @Override
    public void handleAttribute(T result, String key, Object value) {
    }

    @Override
    public Handler<?> createHandlerForKey(String key) {
        // Returning null makes Parser treat the key's value as a plain attribute rather than a
        // nested object.
        return null;
    }

    @Override
    public void onParsingChildComplete(T result, String key, Object value) {
    }

    @Override
    public void onHandleComplete(T result) {
    }
}
