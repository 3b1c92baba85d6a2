/*
 * Default Parsable base: it turns any entity into JSON and parses JSON into a given class, both
 * through GsonUtils. Byte parsing gives null unless a subclass overrides parse, which
 * parseFromByteArray calls.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.GsonUtils;

import java.lang.reflect.Type;

public class BaseEntity<T> implements Parsable<T> {

    @Override
    public String asString(T entity) {
        return GsonUtils.toJson(entity);
    }

    @Override
    public T parse(byte[] byteArray) {
        return null;
    }

    @Override
    public T parseFromByteArray(byte[] byteArray) {
        return parse(byteArray);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseFromJson(String json, Class<? extends T> cls) {
        // Null or empty JSON gives null without calling the parser.
        return TextUtils.isEmpty(json) ? null : (T)GsonUtils.fromJson(json, (Type) cls);
    }

}
