package com.cv.media.lib.common_utils.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /**
     * Reads a declared field, private ones too, of the target's class or its superclasses.
     */
    public static Object getFieldValue(Object target, String name)
            throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
