/*
 * Immutable record built by ParcelUtils.getProperties; elementType is null unless the setter takes
 * a List whose type argument is a plain class.
 */
package com.huawei.hedex.mobile.common.utility;

import java.lang.reflect.Method;

/** A bean property found from its setter: name, type, list element type and the setter. */
public class PropertyInfo {
    private final String name;
    private final Class<?> type;
    private final Class<?> elementType;
    /**
     * The public one-argument method that getProperties matched for this property.
     */
    private final Method setter;

    public PropertyInfo(String name, Class<?> type, Class<?> elementType, Method setter) {
        this.name = name;
        this.type = type;
        this.elementType = elementType;
        this.setter = setter;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public Class<?> getElementType() {
        return elementType;
    }

    public Method getSetter() {
        return setter;
    }
}
