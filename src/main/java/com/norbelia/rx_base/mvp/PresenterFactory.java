package com.norbelia.rx_base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter of an IMVPActivity or IMVPFragment subclass from its second type argument.
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P> P create(Class<?> viewClass, Class<?> mvpBase) {
        for (Class<?> c = viewClass; c != null && c != mvpBase; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == mvpBase) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (!(arg instanceof Class)) {
                    break;
                }
                try {
                    return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create presenter " + arg, e);
                }
            }
        }
        throw new IllegalStateException(viewClass.getName() + " must extend " + mvpBase.getSimpleName()
                + " with a concrete presenter class");
    }
}
