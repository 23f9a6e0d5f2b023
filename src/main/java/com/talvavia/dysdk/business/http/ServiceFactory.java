/*
 * Turns a service interface into a dynamic proxy whose calls, other than those declared by Object,
 * become HTTP GETs on one shared OkHttp client. request sorts the arguments into a
 * ResponseCallback, whose type argument names the model class, a Map of query parameters and a
 * Url-annotated String. It then builds the URL and enqueues the call. The response fills both the
 * model and a RequestConfig, and deliver hands the model to the callback through a main-looper
 * handler.
 */
package com.talvavia.dysdk.business.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.annotation.RequestMapping;
import com.talvavia.dysdk.business.annotation.Url;
import com.talvavia.dysdk.business.model.BaseResponse;
import com.talvavia.dysdk.business.model.RequestConfig;
import com.talvavia.dysdk.util.SdkConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds the API services: each call of an annotated interface method becomes an asynchronous GET
 * to the base URL plus its {@link RequestMapping} path, or to its {@link Url} argument, with the
 * map's entries as query parameters. The reply is parsed into the callback's model type, and the
 * callback always runs on the main thread, failures included.
 */
public final class ServiceFactory {
    /**
     * Shared by every proxy this factory creates, so they use one connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Callbacks posted here run on the UI thread, whatever thread OkHttp completes on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceFactory(Context context) {
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // toString, equals and hashCode are run on this handler object instead of
                        // becoming requests.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return request(method, args);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Call request(Method method, Object[] args) {
        String url = null;
        boolean byUrl = false;
        Map<String, String> queries = new HashMap<>();
        ResponseCallback<BaseResponse> callback = null;
        Class<?> resultType = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        // Arguments are sorted by runtime type rather than position; if several Maps are passed,
        // the last one wins.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof ResponseCallback) {
                callback = (ResponseCallback<BaseResponse>) args[i];
                // The callback parameter must be declared with a concrete type argument, as X in
                // ResponseCallback<X>; that class is what newResult instantiates.
                resultType = (Class<?>) ((ParameterizedType) method.getGenericParameterTypes()[i])
                        .getActualTypeArguments()[0];
            } else if (args[i] instanceof Map) {
                queries = (Map<String, String>) args[i];
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                    byUrl = true;
                }
            }
        }
        // Created before the URL is built so that a build failure still has a model to deliver.
        final BaseResponse result = newResult(resultType);
        final ResponseCallback<BaseResponse> resultCallback = callback;
        Request request;
        try {
            if (!byUrl) {
                // A dysdk.apiBaseUrl system property overrides SdkConstants.apiBaseUrl; base B
                // with mapping /login yields B/login.
                url = System.getProperty("dysdk.apiBaseUrl", SdkConstants.apiBaseUrl)
                        + method.getAnnotation(RequestMapping.class).value();
            }
            // A malformed URL makes HttpUrl.get throw, which the catch below reports as a failed
            // result.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : queries.entrySet()) {
                // A null value is sent empty, as the web pay URL does.
                urlBuilder.addQueryParameter(entry.getKey(),
                        entry.getValue() == null ? "" : entry.getValue());
            }
            request = new Request.Builder().url(urlBuilder.build())
                    .header("User-Agent", SdkConfig.getUserAgent()).get().build();
        } catch (Exception e) {
            result.setCode(SdkConstants.defaultCode).markFailure().setError(e);
            deliver(resultCallback, result);
            return null;
        }
        // The queries are copied, so later changes to the caller's map do not alter the recorded
        // config.
        final RequestConfig config = new RequestConfig(url, request.headers().toMultimap(),
                new HashMap<>(queries)).setMethod(request.method());
        result.setConfig(config);
        final long start = System.currentTimeMillis();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                config.setTime(System.currentTimeMillis() - start).setMessage(e.toString());
                result.setCode(SdkConstants.defaultCode).markFailure().setError(e);
                deliver(resultCallback, result);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A missing body counts as zero bytes; otherwise the whole body is read into
                    // memory.
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    config.setTime(System.currentTimeMillis() - start).setCode(response.code())
                            .setMessage(response.message()).setSuccess(response.isSuccessful())
                            .setContent(new String(bytes, Charset.forName("UTF-8")));
                    result.parseBody(bytes);
                    // An HTTP error whose body still parsed as success is turned into a failure,
                    // e.g. status 404 with reason "Not Found" gives the message "404 Not Found".
                    if (!response.isSuccessful() && result.isSuccess()) {
                        result.setCode(SdkConstants.defaultCode).markFailure()
                                .setErrorMsg(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    result.setCode(SdkConstants.defaultCode).markFailure().setError(e);
                } finally {
                    // Closed in finally so the connection is released even when parsing throws.
                    response.close();
                }
                deliver(resultCallback, result);
            }
        });
        return call;
    }

    private static BaseResponse newResult(Class<?> resultType) {
        try {
            // The model class needs an accessible no-argument constructor; otherwise the proxy
            // caller gets IllegalStateException before any request is made.
            return (BaseResponse) resultType.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no result model for " + resultType, e);
        }
    }

    /**
     * Always posts, even from the main thread, so the callback runs in a later turn of the message
     * loop.
     */
    private void deliver(final ResponseCallback<BaseResponse> callback, final BaseResponse result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
