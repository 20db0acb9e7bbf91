/*
 * Sends form POSTs through one shared OkHttpClient and delivers each outcome to a CallBackString
 * on the main thread. okHttpPost builds the form and rewrites the host through serverUrl. It then
 * adds the stored accessToken header and enqueues the call. The OkHttp callback reads the body and
 * checks it with envelope. A code of "200" goes to onResponse. Any other code raises an ErrorCode
 * toast and then goes to Errordata. Network errors, unparsable addresses and bodies without a
 * primitive code go through failure to onFailure. Apart from the lazily built client, no state is
 * kept between calls.
 */
package com.example.cjn.myapplication.OKHttpUtils;

import android.os.Handler;
import android.os.Looper;

import com.example.cjn.myapplication.App;
import com.example.cjn.myapplication.Utils.LogE;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：表单 POST，结果回到主线程
 */
public class OkhttpUtil {
    /**
     * 设置了这个系统属性（如 http://127.0.0.1:43210）时，所有请求都发到这个地址，保留路径和参数
     */
    public static final String SERVER_PROPERTY = "app.server";
    /**
     * The code is compared as text. A JSON number 200 reads back through getAsString as "200" and
     * matches, but " 200" with a space does not match, even though number() would accept it.
     */
    private static final String SUCCESS = "200";

    /**
     * Created lazily by getClient. The synchronized method lets only one thread build it, so
     * concurrent first requests share one client.
     */
    private static OkHttpClient client;
    /**
     * Bound to the main looper when the class loads. Every callback posted through it runs on the
     * UI thread, while OkHttp delivers its results on a worker thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 共用的 OkHttpClient
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 把 url 换到 app.server 指定的地址（没设置时原样返回）
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl origin = HttpUrl.parse(server.trim());
        // If either address cannot be parsed, the original url is returned unchanged, and any
        // error then surfaces later in builder.url.
        if (target == null || origin == null) {
            return url;
        }
        return target.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build()
                .toString();
    }

    /**
     * 表单 POST，带上保存的 accessToken
     */
    public static void okHttpPost(String url, Map<String, String> params, final CallBackUtil.CallBackString callBack) {
        // Null keys are skipped and null values are sent as empty strings. A null map produces a
        // POST with an empty form body.
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().post(form.build());
        // An unparsable address throws from builder.url. Catching it here sends the error to
        // onFailure with a null Call, so okHttpPost itself never throws.
        try {
            builder.url(serverUrl(url));
        } catch (RuntimeException e) {
            // 地址无法解析
            failure(callBack, null, e);
            return;
        }
        // The header is added only when a token is saved, so calls made before login go out
        // without it.
        String token = token();
        if (!token.isEmpty()) {
            builder.header("accessToken", token);
        }
        // Logs the url as passed in, not the one rewritten by serverUrl.
        LogE.LogCs("请求：" + url);
        getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // Reads the whole body into memory on OkHttp's thread. The finally block
                    // closes the response on every path, including when reading fails.
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failure(callBack, call, e);
                    return;
                } finally {
                    response.close();
                }
                // A body that is not an object with a primitive code fails here, whatever the HTTP
                // status. For example, an HTML error page with status 502 reaches onFailure with
                // "HTTP 502" in its message.
                JsonObject envelope = envelope(body);
                if (envelope == null) {
                    failure(callBack, call, new IOException("HTTP " + response.code() + "，返回的不是 JSON 数据"));
                    return;
                }
                // envelope has already checked that code exists and is primitive, so getAsString
                // cannot fail. A missing or non-primitive message becomes "".
                final String code = envelope.get("code").getAsString();
                final String message = text(envelope.get("message"));
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SUCCESS.equals(code)) {
                            callBack.onResponse(result);
                        } else {
                            // number() turns a non-numeric code into -1 before the toast. The
                            // toast is raised before Errordata, which still receives the full
                            // body.
                            ErrorCode.ErrorToast(number(code), message);
                            callBack.Errordata(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs the error on the calling thread, then posts onFailure to the main thread. call is null
     * when the request was never built.
     */
    private static void failure(final CallBackUtil.CallBackString callBack, final Call call, final Exception e) {
        LogE.LogE("请求失败：" + e);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }

    /**
     * 返回带 code 的 JSON 对象，不是这个结构时返回 null
     */
    private static JsonObject envelope(String body) {
        try {
            // Syntax errors are caught below. A body that parses to something other than an
            // object, such as an array, also ends as null.
            JsonElement element = new JsonParser().parse(body);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                JsonElement code = object.get("code");
                if (code != null && code.isJsonPrimitive()) {
                    return object;
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            LogE.LogE("返回解析失败：" + e);
        }
        return null;
    }

    private static String text(JsonElement element) {
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    /**
     * Trims before parsing, so " 404 " gives 404, while "E01" gives -1.
     */
    private static int number(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns "" until App.settings exists and whenever no token is stored, so callers only need
     * to test for an empty string.
     */
    private static String token() {
        if (App.settings == null) {
            return "";
        }
        String token = App.settings.getString("accessToken", "");
        return token == null ? "" : token;
    }
}
