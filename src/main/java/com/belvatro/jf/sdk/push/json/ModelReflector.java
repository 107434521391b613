package com.belvatro.jf.sdk.push.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 按json的key给Model的同名字段（不区分大小写）赋值，只绑定String字段
 */
public class ModelReflector {

    public static void setProperty(Object model, String key, String value) throws IllegalAccessException {
        for (Class<?> c = model.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(key) && field.getType() == String.class
                        && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(model, value);
                    return;
                }
            }
        }
    }
}
