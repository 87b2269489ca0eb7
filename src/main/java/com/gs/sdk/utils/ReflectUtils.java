/*
 * Chains reflection steps: reflect loads a class, newInstance builds an object, method calls a
 * public method and wraps its result, and get unwraps it. Each step returns a new wrapper, and
 * checked reflection failures come back as RuntimeException.
 */
package com.gs.sdk.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection over one class or object: create it, call a method on it, and get the result.
 */
public class ReflectUtils {
    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    /**
     * Throws a RuntimeException when the class cannot be loaded.
     */
    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public ReflectUtils newInstance() {
        try {
            return new ReflectUtils(type, type.getDeclaredConstructor().newInstance());
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped and becomes the cause.
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the public method of that name whose parameters accept the arguments. The result
     * wraps what it returned, null for a void method.
     */
    public ReflectUtils method(String name, Object... args) {
        // getMethods includes inherited public methods in no set order, so if two overloads both
        // accept the arguments, either may be called. A wrapper from reflect has a null target,
        // which suits only static methods.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                try {
                    Object result = method.invoke(object, args);
                    // The result's runtime class, or Void.class for null, is what a chained method
                    // call searches next.
                    return new ReflectUtils(result == null ? Void.class : result.getClass(), result);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any parameter, and a primitive parameter passes any non-null
            // argument, which leaves unboxing to invoke.
            if (args[i] != null && !types[i].isInstance(args[i]) && !types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
