/*
 * Writes and reads an object's own non-static, non-transient fields to and from a Parcel by
 * reflection, in getDeclaredFields order. Because of that order, write and read must run on the
 * same class for each value to land in its field. getProperties instead scans public setters to
 * describe a bean that is filled from parsed values.
 */
package com.huawei.hedex.mobile.common.utility;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Reflection helpers: an object's fields to and from a Parcel, and a class's bean properties. */
public final class ParcelUtils {
    private static final String TAG = ParcelUtils.class.getSimpleName();

    private ParcelUtils() {
    }

    /**
     * Takes only fields declared by this class, not inherited ones; setAccessible lets private
     * fields be read and set.
     */
    private static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static void write(Parcel out, Object object) {
        try {
            for (Field field : getFields(object.getClass())) {
                // writeValue tags each value with its type so that readValue can rebuild it; a
                // type Parcel cannot write throws at runtime.
                out.writeValue(field.get(object));
            }
        } catch (IllegalAccessException e) {
            Logger.error(TAG, e);
        }
    }

    public static void read(Parcel in, Object object) {
        try {
            for (Field field : getFields(object.getClass())) {
                // Values are read in the order they were written; the object's class loader
                // resolves Parcelable and Serializable values.
                field.set(object, in.readValue(object.getClass().getClassLoader()));
            }
        } catch (IllegalAccessException e) {
            Logger.error(TAG, e);
        }
    }

    /** One property per public one-argument setter; a List's element type is read from its generic type. */
    public static List<PropertyInfo> getProperties(Class<?> clazz) {
        List<PropertyInfo> properties = new ArrayList<PropertyInfo>();
        for (Method method : clazz.getMethods()) {
            String name = method.getName();
            // For example, setFileName(String) gives the property fileName, and a method named
            // just "set" fails the length check.
            if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                Class<?> elementType = null;
                Type type = method.getGenericParameterTypes()[0];
                if (List.class.isAssignableFrom(method.getParameterTypes()[0]) && type instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // For List<String> the element type is String.class; for a raw List, List<T>
                    // or List<?> it stays null.
                    elementType = arg instanceof Class ? (Class<?>) arg : null;
                }
                String propertyName = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                properties.add(new PropertyInfo(propertyName, method.getParameterTypes()[0], elementType, method));
            }
        }
        return properties;
    }
}
