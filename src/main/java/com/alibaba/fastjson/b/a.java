/*
 * Describes one property of a Java class: its name, the getter/setter method or backing field used
 * to reach it, its resolved class and generic type, flags, a 64-bit FNV-1a name hash and an
 * ordinal. The constructors fill these final fields once. The richer constructor resolves type
 * variables against the concrete class and type it is given, using the static a(Class, Type, Type)
 * for anything it cannot settle by walking superclasses. Instances sort by ordinal, then name.
 * a(Object) reads a value and a(Object, Object) writes one.
 */
package com.alibaba.fastjson.b;

import com.alibaba.fastjson.b_2;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class a implements Comparable {

    public final boolean        i;              // read only
    public final Class<?>       h;              // declaring class
    public final Field          c;              // backing field
    public final boolean        d_3;            // accessed through the field instead of the method
    public final Class<?>       f;              // field class
    public final Type           g;              // field type
    public final boolean        j;              // enum valued
    public final boolean        e;              // transient
    public final long           l;              // FNV-1a hash of the name
    public final Method         b;              // accessor method
    public final String         a;              // name
    public final String         k;              // label
    public final int            n;              // serialize features
    public final String[]       m;              // alternate names

    private final com.alibaba.fastjson.a.b p;   // field annotation
    private final com.alibaba.fastjson.a.b q;   // method annotation

    /**
     * Primary sort key; both constructors clamp negative ordinals to 0.
     */
    private int                 o = 0;          // ordinal

    @SuppressWarnings("unchecked")
    public int compareTo(Object o) {
        // Throws ClassCastException when given anything other than an a.
        return a((a) o);
    }

    /**
     * Builds a property backed only by a field, since b is fixed to null, with no annotation,
     * label or alternate names.
     */
    public a(String name, Class<?> declaringClass, Class<?> fieldClass, Type fieldType, Field field, int ordinal, int serialzeFeatures){

        int ordinal_ = ordinal < 0 ? 0 : ordinal;

        this.a = name;
        this.h = declaringClass;
        this.f = fieldClass;
        this.g = fieldType;

        this.b = null;
        this.c = field;
        this.o = ordinal_;
        this.n = serialzeFeatures;

        // Enum classes assignable to b_2 are not flagged as enum valued.
        this.j = fieldClass.isEnum() && !b_2.class.isAssignableFrom(fieldClass);
        this.p = null;
        this.q = null;
        if (field != null) {
            int modifiers = field.getModifiers();
            // Because b was just set to null, any non-null field is always read directly.
            this.d_3 = (modifiers & Modifier.PUBLIC) != 0 || b == null;
            this.e = Modifier.isTransient(modifiers);
        } else {
            this.d_3 = false;
            this.e = false;
        }

        this.i = false;

        // 64-bit FNV-1a over UTF-16 chars rather than bytes: each char is XORed into the hash,
        // then the hash is multiplied by the prime, wrapping on overflow.
        long nameHashCode = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            nameHashCode ^= ch;
            nameHashCode *= 0x100000001b3L;
        }

        this.l = nameHashCode;

        this.k = null;
        this.m = new String[0];
    }

    /**
     * When genericInfo is false, declared classes are used in place of generic parameter, return
     * or field types.
     */
    public a(String name, Method method, Field field, Class<?> clazz, Type type, int ordinal,
                     int serialzeFeatures, com.alibaba.fastjson.a.b methodAnnotation, com.alibaba.fastjson.a.b fieldAnnotation, boolean genericInfo){
        int ordinal_ = ordinal < 0 ? 0 : ordinal;

        this.a = name;
        this.b = method;
        this.c = field;
        this.o = ordinal_;
        this.q = methodAnnotation;
        this.p = fieldAnnotation;
        this.n = serialzeFeatures;

        // The field annotation takes precedence over the method annotation.
        com.alibaba.fastjson.a.b annotation = a();

        String label = null;

        if (annotation != null) {
            label = annotation.c();
            // A blank label is treated as no label.
            if (label.trim().length() == 0) {
                label = null;
            }

            m = annotation.g();
        } else {
            m = new String[0];
        }

        this.k = label;

        if (field != null) {
            int modifiers = field.getModifiers();
            // The field is used for reads when there is no method, or when the field is public and
            // the method returns exactly the field's type; a void setter therefore forces reads
            // through b.
            this.d_3 = method == null || ((modifiers & Modifier.PUBLIC) != 0 && method.getReturnType() == field.getType());
            this.e = ((modifiers & Modifier.TRANSIENT) != 0);
        } else {
            this.d_3 = false;
            this.e = false;
        }

        long nameHashCode = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            nameHashCode ^= ch;
            nameHashCode *= 0x100000001b3L;
        }
        this.l = nameHashCode;

        Class fieldClass;
        Type fieldType;

        if (method != null) {
            Class<?>[] types = method.getParameterTypes();
            // A one-parameter method is treated as a setter and typed by its parameter. Any other
            // arity is treated as a getter typed by its return, which marks the property read
            // only.
            if (types.length == 1) {
                fieldClass = types[0];
                // Class, String and primitives never carry useful generic information, so their
                // plain class is kept.
                if(fieldClass != Class.class && fieldClass != String.class && !fieldClass.isPrimitive()) {
                    fieldType = genericInfo ? method.getGenericParameterTypes()[0] : fieldClass;
                } else {
                    fieldType = fieldClass;
                }
                this.i = false;
            } else { // read only
                fieldClass = method.getReturnType();

                if(fieldClass == Class.class) {
                    fieldType = fieldClass;
                } else {
                    fieldType = genericInfo ? method.getGenericReturnType() : fieldClass;
                }

                this.i = true;
            }
            this.h = method.getDeclaringClass();
        } else {
            fieldClass = field.getType();
            // With only a field, the property is read only when the field is final.
            if(fieldClass.isPrimitive() || fieldClass == String.class || fieldClass.isEnum()) {
                fieldType = fieldClass;
            } else {
                fieldType = genericInfo ? field.getGenericType() : fieldClass;
            }

            this.h = field.getDeclaringClass();
            this.i = Modifier.isFinal(field.getModifiers());
        }

        // A type variable declared in h is resolved by walking from clazz up to h, applying d.a at
        // each parameterized superclass. Example: for Box<T> { T v; } and IntBox extends
        // Box<Integer>, the walk yields [Integer]; T is index 0 of Box's parameters, so g becomes
        // Integer.
        if(clazz != null && fieldClass == Object.class && fieldType instanceof TypeVariable) {
            TypeVariable tv = (TypeVariable)fieldType;

            Type[] gnericInfoType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;

            Class<?> implClass = clazz;

            // Stops at h, at Object, or when the hierarchy ends.
            while(implClass != null && implClass != Object.class && implClass != this.h) {
                Type superType = implClass.getGenericSuperclass();

                if(superType instanceof ParameterizedType) {
                    Type[] actualTypes = ((ParameterizedType)superType).getActualTypeArguments();
                    d.a(actualTypes, implClass.getTypeParameters(), gnericInfoType);

                    gnericInfoType = actualTypes;
                }

                implClass = implClass.getSuperclass();
            }

            Type actualType = null;
            if(gnericInfoType != null) {
                TypeVariable[] typeVariables = this.h.getTypeParameters();

                for(int i=0;i<typeVariables.length;i++) {
                    if(tv.equals(typeVariables[i])) {
                        actualType = gnericInfoType[i];
                        break;
                    }
                }
            }

            if(actualType != null) {
                this.f = d.c(actualType);
                this.g = actualType;
                this.j = this.f.isEnum() && !b_2.class.isAssignableFrom(this.f);
                // All final fields are assigned by this point, so the general resolution below is
                // skipped.
                return;
            }
        }

        // Parameterized types, generic arrays and unresolved variables go through the static
        // resolver. f is recomputed only when that resolver returns a different type.
        if(!(fieldType instanceof Class<?>)) {
            Type resolvedType = a(clazz, type == null ? clazz : type, fieldType);
            if(resolvedType != fieldType) {
                fieldType = resolvedType;
                if(resolvedType instanceof ParameterizedType) {
                    fieldClass = d.c(resolvedType);
                } else if(resolvedType instanceof Class) {
                    fieldClass = d.c(resolvedType);
                }
            }
        }

        this.g = fieldType;
        this.f = fieldClass;
        // Array classes are never flagged as enum valued.
        this.j = !fieldClass.isArray() && fieldClass.isEnum() && !b_2.class.isAssignableFrom(fieldClass);
    }

    /**
     * Resolves fieldType against type, as seen from clazz. fieldType is returned unchanged
     * whenever nothing can be substituted, including when clazz or type is null.
     */
    public static Type a(Class<?> clazz, Type type, Type fieldType) {
        if(clazz == null || type == null) {
            return fieldType;
        }

        // A generic array is resolved through its component. When the component changes, the
        // runtime array class is returned: for example, T[] with T bound to String becomes
        // String[].class, losing any deeper generic arguments.
        if(fieldType instanceof GenericArrayType) {
            GenericArrayType gatype = (GenericArrayType) fieldType;
            Type gcType = gatype.getGenericComponentType();
            Type resolvedGcType = a(clazz, type, gcType);
            if(gcType != resolvedGcType) {
                Class<?> componentClass = d.c(resolvedGcType);
                Object objectArray = Array.newInstance(componentClass, 0);
                return objectArray.getClass();
            } else {
                return fieldType;
            }
        }

        // Resolution continues only when d.a(type) holds.
        if(!d.a(type)) {
           return fieldType;
        }

        // A bare type variable is matched by name against the raw class's parameters, and the
        // argument at the same position is returned.
        if(fieldType instanceof TypeVariable) {
            ParameterizedType parmType = (ParameterizedType)d.b(type);

            Class<?> parmClass = d.c(parmType);

            TypeVariable tv = (TypeVariable)fieldType;
            for(int i=0; i < parmClass.getTypeParameters().length; ++i) {
                if(parmClass.getTypeParameters()[i].getName().equals(tv.getName())) {
                    return parmType.getActualTypeArguments()[i];
                }
            }
        }

        // Type-variable arguments are replaced by name. Example: field List<T> with type
        // Foo<String> and clazz Foo<T> becomes List<String>. If type is not parameterized, clazz's
        // parameterized generic superclass supplies the bindings, matched against the superclass's
        // own parameters.
        if(fieldType instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType)fieldType;
            Type[] actualTypes = ptype.getActualTypeArguments();
            boolean changed = false;
            Type parentType = null;
            TypeVariable[] typeVariables = null;

            if(type instanceof ParameterizedType) {
                parentType = type;
                typeVariables = clazz.getTypeParameters();
            } else if(clazz.getGenericSuperclass() instanceof ParameterizedType) {
                parentType = clazz.getGenericSuperclass();
                typeVariables = clazz.getSuperclass().getTypeParameters();
            }

            Type[] parentActualTypes = null;

            for(int i=0;i<actualTypes.length;i++) {
                // Without a parameterized parent there are no bindings, so the loop exits at once.
                if(parentType == null) {
                    break;
                }

                Type actualType = actualTypes[i];
                if(actualType instanceof TypeVariable) {
                    TypeVariable tv = (TypeVariable) actualType;
                    for(int j=0;j<typeVariables.length;j++) {
                        if(typeVariables[j].getName().equals(tv.getName())) {
                            changed = true;
                            if(parentActualTypes == null) {
                                parentActualTypes = ((ParameterizedType)parentType).getActualTypeArguments();
                            }
                            actualTypes[i] = parentActualTypes[j];
                        }
                    }
                }
            }
            if(changed) {
                // Only rebuilt when at least one argument was substituted; the owner and raw type
                // are carried over.
                Type newParameterizedType = new c(actualTypes, ptype.getOwnerType(), ptype.getRawType());
                return newParameterizedType;
            }
        }

        return fieldType;
    }

    public String toString() {
        return a;
    }

    /**
     * Orders by ordinal, then by name in String order: ordinals 1 and 2 give -1, while equal
     * ordinals with names "b" and "a" give a positive result.
     */
    public int a(a other) {
        if (o < other.o) {
            return -1;
        }

        if (o > other.o) {
            return 1;
        }

        return a.compareTo(other.a);
    }

    /**
     * True when ordinal and name match, whatever the types or accessors.
     */
    public boolean b(a other) {
        if (other == this) {
            return true;
        }

        int sortFlag = this.a(other);

        return sortFlag == 0;
    }

    public com.alibaba.fastjson.a.b a() {
        if(p != null) {
            return p;
        }
        return q;
    }

    /**
     * When d_3 is false, b is invoked with no arguments, so it must be a no-argument getter.
     */
    public Object a(Object javaObject) throws IllegalAccessException, InvocationTargetException {
        if (d_3) {
            return c.get(javaObject);
        }

        return b.invoke(javaObject);
    }

    /**
     * Writes go through b whenever it exists, even when reads use the field, so b must then accept
     * exactly one argument.
     */
    public void a(Object javaObject, Object value) throws IllegalAccessException, InvocationTargetException {
        if (b != null) {
            b.invoke(javaObject, value);
        } else {
            c.set(javaObject, value);
        }
    }
}
