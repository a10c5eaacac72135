// Stand-in for fastjson's obfuscated type helpers (the served jar has no such name): raw classes,
// parameterized supertypes and type-variable substitution.
package com.alibaba.fastjson.b;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class d {

    /** The raw class of {@code type}; Object for a type variable or wildcard. */
    public static Class<?> c(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return c(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(c(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    /** Whether {@code type} is parameterized, or a class with a parameterized superclass. */
    public static boolean a(Type type) {
        return b(type) != null;
    }

    /** {@code type} itself when parameterized, else the first parameterized superclass; null if none. */
    public static Type b(Type type) {
        while (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            if (clazz == Object.class) {
                return null;
            }
            type = clazz.getGenericSuperclass();
        }
        return type instanceof ParameterizedType ? type : null;
    }

    /** Replaces each of {@code types} that is one of {@code variables} by the argument at its position; true if any changed. */
    public static boolean a(Type[] types, TypeVariable[] variables, Type[] arguments) {
        if (arguments == null || variables.length == 0) {
            return false;
        }
        boolean changed = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] instanceof TypeVariable) {
                for (int j = 0; j < variables.length && j < arguments.length; j++) {
                    if (variables[j].equals(types[i])) {
                        types[i] = arguments[j];
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }
}
