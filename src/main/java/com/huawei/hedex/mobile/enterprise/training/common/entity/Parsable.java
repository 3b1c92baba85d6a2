package com.huawei.hedex.mobile.enterprise.training.common.entity;

/**
 * Contract for entities built from bytes or JSON and turned back into a string.
 */
public interface Parsable<T> {

    T parse(byte[] byteArray);

    T parseFromJson(String jsonString, Class<? extends T> cls);

    String asString(T e);

    T parseFromByteArray(byte[] byteArray);
}
