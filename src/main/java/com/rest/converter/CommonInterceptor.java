/*
 * Rebuilds each request with an Accept header of application/json, replacing any value already
 * set, before passing it down the chain.
 */
package com.rest.converter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks every request for a JSON reply.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
