/*
 * Defines the events an HTTP request reports to its caller, and at construction records the type
 * the answer is to be parsed into. Subclasses must be declared with a concrete type argument for
 * mType to hold it.
 */
package com.gtdev5.geetolsdk.mylibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of the HTTP clients. mType is the type argument of the (anonymous) subclass, into which
 * the clients parse the answer; String receives the raw body.
 */
public abstract class BaseCallback<T> {
    public Type mType;

    public BaseCallback() {
        // getGenericSuperclass reads the type argument written where the subclass is declared,
        // e.g. new BaseCallback<Vip>(){} gives Vip; a type variable there would be kept as it is,
        // not resolved.
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass gets the answer as a plain JSON tree.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    /** Called on the caller's thread before the request is sent. */
    public abstract void onRequestBefore();

    /** The request could not be sent or no answer came. */
    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    /** An answer that is not 2xx, or one that could not be read. */
    public abstract void onError(Response response, int code, Exception e);
}
