// Stand-in for the cc680 HTTP client (no registry serves it): sends the app's requests through okhttp, reads replies with gson.
package com.cc680.http;

import android.os.Handler;
import android.os.Looper;

import com.cc680.http.callback.BaseCallback;
import com.cc680.http.processor.BaseProcessor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to the gateway given to init and hands the reply to the task's processor and
 * callback.
 *
 * Requests: the task's headers (null values left out); GET puts the request map in the query
 * string, POST sends it as a JSON object, an upload sends it as multipart form fields with the
 * file in the part "file". A path is resolved against the gateway; an absolute URL keeps only its
 * path and query, so every request goes to the gateway.
 *
 * The reply envelope (the backend stand-in answers in it), a JSON object:
 *   {"code": 0, "msg": "text", "data": ..., "token": "..."}
 *   code 0: success; data is read as the processor's input type (when the task has a processor)
 *           or else the callback's type, the processor runs, then callback.onSucceed(result).
 *   code 401 (CODE_AUTH_INVALID): the login token is no longer valid: callback.zoomAuthCheck(msg),
 *           then callback.onError(code, msg).
 *   any other code: callback.onError(code, msg).
 *   token (optional, any code 0 reply): a new login token, handed to callback.authToken(token)
 *           after the processor has run.
 * No reply, a reply that is not this envelope, or data that cannot be read: callback.onFailed(e).
 * onFinal follows each of them. An asynchronous request calls back on the main thread.
 */
public final class BackendServerManager {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_AUTH_INVALID = 401;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = "BackendServerManager";

    private static volatile BackendServerManager sInstance;

    private final HttpUrl mGateway;
    private final boolean mDebug;
    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BackendServerManager(String gateway, boolean debug) {
        mGateway = gateway == null ? null : HttpUrl.parse(gateway);
        mDebug = debug;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /** The gateway's base URL (ending in "/") that every request goes to. */
    public static synchronized void init(String gateway, boolean debug) {
        sInstance = new BackendServerManager(gateway, debug);
    }

    public static BackendServerManager getInstance() {
        if (sInstance == null) {
            synchronized (BackendServerManager.class) {
                if (sInstance == null) {
                    sInstance = new BackendServerManager(null, false);
                }
            }
        }
        return sInstance;
    }

    public void get(boolean isAsync, String url, Map<String, String> header, Map<String, Object> request,
                    BaseProcessor processor, BaseCallback callback) {
        HttpUrl httpUrl = resolve(url);
        if (httpUrl == null) {
            fail(isAsync, new IOException("no gateway for " + url), callback);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (request != null) {
            for (Map.Entry<String, Object> entry : request.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(isAsync, headers(header).url(builder.build()).get().build(), processor, callback);
    }

    public void post(boolean isAsync, String url, Map<String, String> header, Map<String, Object> request,
                     BaseProcessor processor, BaseCallback callback) {
        HttpUrl httpUrl = resolve(url);
        if (httpUrl == null) {
            fail(isAsync, new IOException("no gateway for " + url), callback);
            return;
        }
        String body = mGson.toJson(request == null ? new HashMap<String, Object>() : request);
        send(isAsync, headers(header).url(httpUrl).post(RequestBody.create(body, JSON)).build(), processor, callback);
    }

    public void fileUpload(boolean isAsync, String url, Map<String, String> header, Map<String, Object> request,
                           File file, BaseProcessor processor, BaseCallback callback) {
        HttpUrl httpUrl = resolve(url);
        if (httpUrl == null) {
            fail(isAsync, new IOException("no gateway for " + url), callback);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (request != null) {
            for (Map.Entry<String, Object> entry : request.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (file != null) {
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(file, MediaType.parse("application/octet-stream")));
        }
        send(isAsync, headers(header).url(httpUrl).post(body.build()).build(), processor, callback);
    }

    private HttpUrl resolve(String url) {
        if (mGateway == null || url == null) {
            return null;
        }
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            String path = absolute.encodedPath().substring(1);
            String query = absolute.encodedQuery();
            return mGateway.resolve(query == null ? path : path + "?" + query);
        }
        return mGateway.resolve(url.startsWith("/") ? url.substring(1) : url);
    }

    private static Request.Builder headers(Map<String, String> header) {
        Request.Builder builder = new Request.Builder();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }

    private void send(final boolean isAsync, final Request request, final BaseProcessor processor,
                      final BaseCallback callback) {
        if (mDebug) {
            android.util.Log.d(TAG, request.method() + " " + request.url());
        }
        Call call = mClient.newCall(request);
        if (!isAsync) {
            try (Response response = call.execute()) {
                handle(false, response, processor, callback);
            } catch (IOException e) {
                fail(false, e, callback);
            }
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(true, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    handle(true, response, processor, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(boolean isAsync, Response response, BaseProcessor processor, final BaseCallback callback) {
        final Object result;
        final String token;
        try {
            String text = response.body() == null ? "" : response.body().string();
            if (mDebug) {
                android.util.Log.d(TAG, response.code() + " " + text);
            }
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            if (element == null || !element.isJsonObject() || !element.getAsJsonObject().has("code")) {
                throw new IOException("HTTP " + response.code() + ": not a reply envelope");
            }
            JsonObject envelope = element.getAsJsonObject();
            final int code = envelope.get("code").getAsInt();
            final String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull()
                    ? envelope.get("msg").getAsString() : "";
            if (code != CODE_SUCCESS) {
                deliver(isAsync, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (code == CODE_AUTH_INVALID) {
                                callback.zoomAuthCheck(msg);
                            }
                            callback.onError(code, msg);
                            callback.onFinal();
                        }
                    }
                });
                return;
            }
            JsonElement data = envelope.get("data");
            Type type = processor != null ? typeArgument(processor.getClass(), BaseProcessor.class, 0)
                    : callback != null ? typeArgument(callback.getClass(), BaseCallback.class, 0) : null;
            Object parsed = type == null || data == null || data.isJsonNull() ? null : mGson.fromJson(data, type);
            result = processor != null ? processor.onProcessor(parsed) : parsed;
            token = envelope.has("token") && !envelope.get("token").isJsonNull()
                    ? envelope.get("token").getAsString() : null;
        } catch (Exception e) {
            fail(isAsync, e, callback);
            return;
        }
        deliver(isAsync, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (token != null && !token.isEmpty()) {
                        callback.authToken(token);
                    }
                    callback.onSucceed(result);
                    callback.onFinal();
                }
            }
        });
    }

    private void fail(boolean isAsync, final Throwable e, final BaseCallback callback) {
        android.util.Log.e(TAG, "request failed: " + e);
        deliver(isAsync, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(e);
                    callback.onFinal();
                }
            }
        });
    }

    private void deliver(boolean isAsync, Runnable runnable) {
        if (isAsync) {
            mMainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The type that cls gives to the index-th type parameter of target (a superclass or
     * interface of it), e.g. X for an anonymous subclass of MyAppServerCallBack<X>; Object when it
     * is left open.
     */
    static Type typeArgument(Class<?> cls, Class<?> target, int index) {
        Type found = find(cls, target, index, new HashMap<TypeVariable<?>, Type>());
        return found == null || found instanceof TypeVariable ? Object.class : found;
    }

    private static Type find(Type type, Class<?> target, int index, Map<TypeVariable<?>, Type> vars) {
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            raw = (Class<?>) pt.getRawType();
            TypeVariable<?>[] params = raw.getTypeParameters();
            Type[] args = pt.getActualTypeArguments();
            Map<TypeVariable<?>, Type> next = new HashMap<>(vars);
            for (int i = 0; i < params.length && i < args.length; i++) {
                next.put(params[i], substitute(args[i], vars));
            }
            vars = next;
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        if (raw == target) {
            return vars.get(target.getTypeParameters()[index]);
        }
        List<Type> supers = new ArrayList<>();
        if (raw.getGenericSuperclass() != null) {
            supers.add(raw.getGenericSuperclass());
        }
        for (Type t : raw.getGenericInterfaces()) {
            supers.add(t);
        }
        for (Type t : supers) {
            Type found = find(t, target, index, vars);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> vars) {
        if (type instanceof TypeVariable) {
            Type bound = vars.get(type);
            return bound == null ? type : bound;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type[] args = pt.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = substitute(args[i], vars);
                if (args[i] instanceof TypeVariable) {
                    args[i] = Object.class;
                }
            }
            return TypeToken.getParameterized(pt.getRawType(), args).getType();
        }
        return type;
    }
}
