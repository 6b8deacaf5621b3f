/*
 * Builds one shared OkHttpClient, created lazily by a holder class, that logs traffic, stamps
 * device and auth headers on each request and keeps cookies in memory per host. A request passes
 * through CommonInterceptor, then the header interceptor, and only then the network logger, so
 * logged requests already carry the added headers. The token field is read on each request, and
 * clearSession empties the cookie map but leaves the token as it is.
 */
package com.rest.client;

import android.os.Build;
import android.support.annotation.NonNull;

import com.rest.converter.CommonInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import jz.joyoung.robot.util.LogUtil;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * retrofit client
 */
public class RestClient {

    private static final String TAG = "jy-" + RestClient.class.getSimpleName();

    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static final int DEFAULT_RW_TIMEOUT = 25;
    /**
     * Keyed by host name. Each save replaces the whole list stored for that host, and stored
     * cookies are handed back without any expiry check.
     */
    private final ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
    /**
     * Defaults to an empty string, which is still sent as an empty Authorization header until a
     * caller assigns a token.
     */
    public String token = "";
    private OkHttpClient mOkHttpClient;

    private RestClient() {

        mOkHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // At BODY level, every header, including Authorization, and full request
                        // and response bodies pass through this logger.
                        LogUtil.d(TAG, message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request original = chain.request();
                        // addHeader appends, so a request that already carries one of these names
                        // ends up with two values for it.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("model", Build.MANUFACTURER + " " + Build.MODEL)
                                .addHeader("localsizeModel", "Android")
                                .addHeader("systemName", "Android " + Build.VERSION.RELEASE)
                                .addHeader("systemVersion", String.valueOf(Build.VERSION.SDK_INT))
                                .addHeader("Authorization", RestClient.this.token)
                                .addHeader("AndroidVision", "1")
                                .addHeader("Source", "Android")
                                .addHeader("DeviceInfo", Build.MODEL + ";" + Build.VERSION.RELEASE)
                                .addHeader("mobileName", Build.MANUFACTURER)
                                .addHeader("appVersion", "4.2.2");
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_RW_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_RW_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();

    }

    /**
     * The JVM initialises the holder class once and thread-safely on the first call, so every
     * caller gets the same client and its connection pool.
     */
    public static RestClient getInstance() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        private static final RestClient INSTANCE = new RestClient();
    }

    public OkHttpClient getOkHttpClient() {

        return mOkHttpClient;
    }

    public void clearSession() {

        cookieStore.clear();
    }
}
