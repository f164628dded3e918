package com.norbelia.rx_base.mvp;

import com.norbelia.rx_base.base.IBaseContract;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Base presenter. Between attachView and detachView getView returns the real view; before attach
 * and after detach it returns a stand-in whose methods do nothing (and return false, 0 or null), so
 * a late callback never touches a destroyed screen and never throws a NullPointerException.
 */
public abstract class IMVPPresenter<V extends IBaseContract.IBaseView> implements IBaseContract.IPresenter<V> {

    private V mView;
    private V mEmptyView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        if (mView != null) {
            return mView;
        }
        if (mEmptyView == null) {
            mEmptyView = createEmptyView();
        }
        return mEmptyView;
    }

    /**
     * Builds the no-op stand-in for the view interface named as V in the subclass declaration.
     */
    @SuppressWarnings("unchecked")
    private V createEmptyView() {
        Class<?> viewClass = IBaseContract.IBaseView.class;
        for (Class<?> c = getClass(); c != null && c != IMVPPresenter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == IMVPPresenter.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ((Class<?>) arg).isInterface()) {
                    viewClass = (Class<?>) arg;
                }
                break;
            }
        }
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "toString":
                                return "DetachedView";
                            default:
                                return defaultValue(method.getReturnType());
                        }
                    }
                });
    }

    private static Object defaultValue(Class<?> type) {
        // the zero of a primitive type, read from a one-element array of it
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
