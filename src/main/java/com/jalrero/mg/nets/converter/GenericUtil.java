package com.jalrero.mg.nets.converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helper for generic classes.
 */
class GenericUtil {

    private GenericUtil() {
    }

    /**
     * Creates an instance of the index-th type argument of the object's generic superclass, through
     * its no-argument constructor. Returns null when that argument is not a concrete class known at
     * run time (for example a type variable) or cannot be instantiated.
     */
    static Object newInstance(Object object, int index) {
        Type superType = object.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= args.length) {
            return null;
        }
        Type arg = args[index];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
