// Replacement for the vendor network library (not served), handing on to OkHttp.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.http.HttpRequestInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Builds services from annotated interfaces: a method marked POST or GET takes its path from the
 * Url parameter, its body from the Body parameter and its query from the QueryMap parameter, and
 * returns a Call that runs the request through the added interceptors and then OkHttp.
 */
public final class RetrofitUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private RetrofitUtils() {
    }

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            INTERCEPTORS.add(interceptor);
        }
    }

    @SuppressWarnings("unchecked")
    public static <S> S createSsService(final String baseUrl, Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return buildCall(baseUrl, method, args == null ? new Object[0] : args);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Call<TypedInput> buildCall(String baseUrl, Method method, Object[] args) {
        String path = "";
        TypedOutput body = null;
        Map<String, String> query = null;
        boolean encoded = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        // Parameters under any other annotation, such as headers, are ignored in this stub, so the
        // request always goes out with an empty header list; Retrofit instead applies such
        // parameters or rejects the method.
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    path = args[i] == null ? "" : String.valueOf(args[i]);
                } else if (annotation instanceof Body) {
                    body = (TypedOutput) args[i];
                } else if (annotation instanceof QueryMap) {
                    query = (Map<String, String>) args[i];
                    encoded = ((QueryMap) annotation).encode();
                }
            }
        }
        // In this stub, every method without GET is sent as POST, even one with no HTTP annotation
        // at all, which Retrofit rejects. A Body parameter on a GET method is dropped here, while
        // Retrofit rejects it.
        String httpMethod = method.isAnnotationPresent(GET.class) ? "GET" : "POST";
        boolean streaming = method.isAnnotationPresent(Streaming.class);
        final Request request = new Request(httpMethod, buildUrl(baseUrl, path, query, encoded), new ArrayList<Header>(), body);
        return () -> proceed(request, 0, streaming);
    }

    private static String buildUrl(String baseUrl, String path, Map<String, String> query, boolean encoded) {
        String joined = baseUrl;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            joined = path;
        } else if (!path.isEmpty()) {
            joined = (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl)
                    + (path.startsWith("/") ? path : "/" + path);
        }
        HttpUrl url = HttpUrl.parse(joined);
        if (url == null) {
            throw new IllegalArgumentException("bad url: " + joined);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (encoded) {
                    builder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
                } else {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    @SuppressWarnings("unchecked")
    private static SsResponse<TypedInput> proceed(final Request request, final int index, final boolean streaming) throws IOException {
        if (index < INTERCEPTORS.size()) {
            Interceptor.Chain chain = new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public SsResponse proceed(Request next) throws Exception {
                    return RetrofitUtils.proceed(next, index + 1, streaming);
                }
            };
            try {
                return INTERCEPTORS.get(index).intercept(chain);
            } catch (IOException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return execute(request, streaming);
    }

    private static SsResponse<TypedInput> execute(Request request, boolean streaming) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        if ("GET".equals(request.getMethod())) {
            builder.get();
        } else {
            TypedOutput out = request.getBody();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            String type = "application/octet-stream";
            if (out != null) {
                out.writeTo(bytes);
                type = out.mimeType();
            }
            builder.post(RequestBody.create(bytes.toByteArray(), MediaType.parse(type)));
        }
        okhttp3.Response response = CLIENT.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (String name : response.headers().names()) {
            for (String value : response.headers(name)) {
                headers.add(new Header(name, value));
            }
        }
        ResponseBody responseBody = response.body();
        TypedInput input = null;
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            String mime = mediaType == null ? null : mediaType.toString();
            input = streaming ? streamOf(mime, responseBody) : new TypedByteArray(mime, responseBody.bytes());
        }
        Response raw = new Response(request.getUrl(), response.code(), response.message(), headers, input);
        HttpRequestInfo info = new HttpRequestInfo();
        info.requestLog = request.getMethod() + " " + request.getUrl() + " -> " + response.code();
        raw.setExtraInfo(info);
        return new SsResponse<>(raw, input);
    }

    private static TypedInput streamOf(final String mime, final ResponseBody body) {
        return new TypedInput() {
            @Override
            public String mimeType() {
                return mime;
            }

            @Override
            public long length() {
                return body.contentLength();
            }

            @Override
            public InputStream in() {
                return body.byteStream();
            }
        };
    }
}
