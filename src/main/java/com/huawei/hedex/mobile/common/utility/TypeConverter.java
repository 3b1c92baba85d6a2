/*
 * Maps a target class to a parse: primitive and boxed numbers, booleans, a fixed date pattern, and
 * enums by constant name. Any other type gets the string back unchanged.
 */
package com.huawei.hedex.mobile.common.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Converts the string form of a JSON value to a property type. */
public final class TypeConverter {
    private TypeConverter() {
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object convert(Class<?> type, String value) throws ParseException {
        if (type == int.class || type == Integer.class) {
            // Number parsing throws NumberFormatException on bad text; for example, "1.5" fails
            // for int.
            return Integer.valueOf(value);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            // Never throws: only "true", in any letter case, gives true, and anything else gives
            // false.
            return Boolean.valueOf(value);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        } else if (type == short.class || type == Short.class) {
            return Short.valueOf(value);
        } else if (type == Date.class) {
            // Text that does not match the pattern throws ParseException, which reaches the
            // caller.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
        } else if (type.isEnum()) {
            // The value must match a constant name exactly, or valueOf throws
            // IllegalArgumentException.
            return Enum.valueOf((Class<? extends Enum>) type, value);
        }
        return value;
    }
}
