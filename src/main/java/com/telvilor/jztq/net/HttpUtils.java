/*
 * Sends the app's HTTP calls through OkHttp. Each public method builds a request with app,
 * channel, device and login-token headers, logs it as a curl command via toCurl and logLong,
 * enqueues it, and reports the result through ResponseResult or ResponseResultStream. Most calls
 * join a relative path onto a fixed API base; getHtml takes a full URL, and the four-argument
 * networkRequest posts to Contast.RISK_URL with a timestamp and signature supplied by the caller.
 * Two shared static clients carry the calls, okHttpClient for ordinary requests and
 * okHttpClientFile for uploads. Both are rebuilt with their timeouts whenever an instance is
 * constructed.
 */
package com.telvilor.jztq.net;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.BaseBean;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.manage.DeviceIDManager;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.VersionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpUtils {

    /**
     * Static, so every HttpUtils instance shares it. Until the first constructor runs it is a
     * default-configured client; after that it is the 20-second client built there.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();
    public static OkHttpClient okHttpClientFile = new OkHttpClient();
    /**
     * A shared, mutable builder that each constructor call reconfigures, so after construction it
     * holds the 30-second settings.
     */
    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    public HttpUtils() {
        // Order matters here. build() takes a snapshot of the builder's settings, so okHttpClient
        // keeps 20 seconds even though the same builder is then changed to 30 seconds for
        // okHttpClientFile. Because the fields are static, constructing another instance replaces
        // both clients for every caller.
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS); // 设置连接超时时间为 20 秒
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS); // 设置读取超时时间为 20 秒
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okHttpClient = httpClientBuilder.build();
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS); // 设置连接超时时间为 30 秒
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS); // 设置读取超时时间为 30 秒
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpClientFile = httpClientBuilder.build();
    }


    /**
     * Callbacks run on an OkHttp worker thread, not the main thread, so UI work has to be posted
     * back. onFailure covers transport errors such as timeouts or refused connections and HTTP
     * error statuses, whose response is closed first.
     */
    public interface ResponseResult {
        void networkSuccess(String jsonData);

        void onFailure();
    }

    /**
     * Counterpart of ResponseResult for responses whose body is passed on as a raw stream instead
     * of being read into a String.
     */
    public interface ResponseResultStream {
        void networkSuccess(InputStream jsonData);
        void onFailure();
    }

    /**
     * Fetches an absolute URL with GET, the builder's default method, and sends the app's
     * identification headers. The request is built on a new thread, but the call is then enqueued,
     * so the callback runs on an OkHttp worker thread rather than on the thread started here.
     */
    public void getHtml(String url, ResponseResult responseResult) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Request request = new Request.Builder()
                        .addHeader("Content-type", "application/x-www-form-urlencoded")
                        .addHeader("version", "" + VersionUtils.getVersionCode(MyApp.getInstance()))
                        .addHeader("channel", MyApp.getChannel())
                        .addHeader("appPackageName", MyApp.getInstance().getPackageName())
                        .addHeader("deviceId", EquipmentInfo.getUUID())
                        .addHeader("deviceBrand", Build.MANUFACTURER)
                        .addHeader("deviceModel", Build.MODEL)
                        .addHeader("subChannelId", MyApp.getSubChannelId())
                        .addHeader("oaid", DeviceIDManager.oaid == null ? "" : DeviceIDManager.oaid)
                        .addHeader("umid", DeviceIDManager.umid == null ? "" : DeviceIDManager.umid)
                        .addHeader("boxid", DeviceIDManager.boxId == null ? "" : DeviceIDManager.boxId)
                        .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                        .url(url)
                        .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
                        .build();
                logLong("CURL", toCurl(request));
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("ContentValues", url + "请求失败:" + e.getMessage());
                        responseResult.onFailure();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and closes it, so this
                            // path needs no explicit close.
                            String jsonData = response.body().string();
                            responseResult.networkSuccess(jsonData);
                        } else {
                            // Closing the unread error body releases its connection before the
                            // failure is reported.
                            response.close();
                            responseResult.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * POSTs the given body to the fixed API base plus url. The two are joined as plain strings, so
     * url must carry its own leading "/". The full header set sent here is shared with getRequest.
     */
    public void networkRequest(String url, RequestBody requestBody, ResponseResult responseResult) {
        try {
            Log.e("请求链接：", "https://api.example" + url);
            Log.e("package","package:"+MyApp.getInstance().getPackageName());
            String adId;
            // Reading the ad id walks a chain of config objects. A null anywhere in that chain,
            // for example config that has not loaded yet, throws; the exception is caught here,
            // and the header is then sent empty.
            try {
                adId = MyApp.getInstance().allConfigData.getData().getSys().getAd().getId();
            } catch (Exception e) {
                adId = null;
                e.printStackTrace();
            }
            // The app name is percent-encoded because OkHttp rejects header values that contain
            // non-ASCII characters, such as Chinese text.
            String appName = URLEncoder.encode(MyApp.getInstance().getResources().getString(R.string.app_name), "UTF-8");
            String deviceId = EquipmentInfo.getUUID();
            // imei and deviceId carry the same UUID read once above.
            Request request = new Request.Builder().url("https://api.example" + url).addHeader("Content-type", "application/json;charset=UTF-8").addHeader("version", "" + VersionUtils.getVersionCode(MyApp.getInstance())).addHeader("channel", MyApp.getChannel()).addHeader("appPackageName", MyApp.getInstance().getPackageName()).addHeader("subChannelId", MyApp.getSubChannelId()).addHeader("deviceId", deviceId).addHeader("deviceBrand", Build.MANUFACTURER).addHeader("deviceModel", Build.MODEL).addHeader("product_id", MyApp.getInstance().getResources().getString(R.string.product_id)).addHeader("adId", adId == null ? "" : adId).addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN")).addHeader("oaid", DeviceIDManager.oaid == null ? "" : DeviceIDManager.oaid).addHeader("umid", DeviceIDManager.umid == null ? "" : DeviceIDManager.umid).addHeader("boxid", DeviceIDManager.boxId == null ? "" : DeviceIDManager.boxId).addHeader("appName", appName).addHeader("imei", deviceId).addHeader("versionName", VersionUtils.getVersionName(MyApp.getInstance())).post(requestBody).build();
            logLong("CURL", toCurl(request));
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("ContentValues", url + "请求失败:" + e.getMessage());
                    responseResult.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        if (!StringUtils.isEmpty(jsonData)) {
                            logLong("ContentValues", url + "请求成功:" + jsonData);
                            // Parsed only to log the server's execute time; the caller still
                            // receives the raw text, also when it is not a JSON object.
                            try {
                                BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);
                                Log.e("ContentValues", url + "请求时长:" + baseBean.getExecuteTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            responseResult.networkSuccess(jsonData);
                        } else {
                            Log.e("ContentValues", url + "请求数据为空:" + jsonData);
                        }
                    } else {
                        response.close();
                        responseResult.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the fixed API base plus path with params appended as a query string. It sends the same
     * headers as the POST networkRequest, although there is no body for the Content-type header to
     * describe.
     */
    public void getRequest(String url, Map<String, String> params, ResponseResult responseResult) {
        String adId = null;
        try {
            adId = MyApp.getInstance().allConfigData.getData().getSys().getAd().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String appName = URLEncoder.encode(MyApp.getInstance().getResources().getString(R.string.app_name), "UTF-8");
            String deviceId = EquipmentInfo.getUUID();

            // 构建查询参数
            StringBuilder sb = new StringBuilder("https://api.example" + url);
            // A null or empty map adds no "?". Each key and value is URL-encoded, and a null value
            // becomes empty. For example, {q="a b", p=null} gives "?q=a+b&p=", in the map's
            // iteration order.
            if (params != null && !params.isEmpty()) {
                sb.append("?");
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                boolean first = true;
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    // The separator goes before every entry except the first, so the query never
                    // starts or ends with "&".
                    if (!first) {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append("=")
                            .append(URLEncoder.encode(
                                    (entry.getValue() == null) ? "" : entry.getValue(),
                                    "UTF-8"));
                    first = false;
                }
            }

            Request request = new Request.Builder()
                    .url(sb.toString())
                    .addHeader("Content-type", "application/json;charset=UTF-8")
                    .addHeader("version", "" + VersionUtils.getVersionCode(MyApp.getInstance()))
                    .addHeader("channel", MyApp.getChannel())
                    .addHeader("appPackageName", MyApp.getInstance().getPackageName())
                    .addHeader("subChannelId", MyApp.getSubChannelId())
                    .addHeader("deviceId", deviceId)
                    .addHeader("deviceBrand", Build.MANUFACTURER)
                    .addHeader("deviceModel", Build.MODEL)
                    .addHeader("product_id", MyApp.getInstance().getResources().getString(R.string.product_id))
                    .addHeader("adId", adId == null ? "" : adId)
                    .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                    .addHeader("oaid", DeviceIDManager.oaid == null ? "" : DeviceIDManager.oaid)
                    .addHeader("umid", DeviceIDManager.umid == null ? "" : DeviceIDManager.umid)
                    .addHeader("boxid", DeviceIDManager.boxId == null ? "" : DeviceIDManager.boxId)
                    .addHeader("appName", appName)
                    .addHeader("imei", deviceId)
                    .addHeader("versionName", VersionUtils.getVersionName(MyApp.getInstance()))
                    .get()
                    .build();
            logLong("CURL", toCurl(request));
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("ContentValues", url + "请求失败:" + e.getMessage());
                    responseResult.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        if (!StringUtils.isEmpty(jsonData)) {
                            // Unlike the POST variant, this does not parse the body for execute
                            // time; the raw text goes straight to the caller.
                            logLong("ContentValues", url + "请求成功:" + jsonData);
                            responseResult.networkSuccess(jsonData);
                        } else {
                            Log.e("ContentValues", url + "请求数据为空:" + jsonData);
                        }
                    } else {
                        response.close();
                        responseResult.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the URL, query or request is being built; they are
            // only printed here.
            e.printStackTrace();
        }
    }

    /**
     * Posts a multipart body on okHttpClientFile, whose 30-second timeouts give uploads more room
     * than the 20-second general client. Compared with networkRequest, it sends no product_id,
     * adId, appName, imei or versionName headers.
     */
    public void uploadImg(String url, MultipartBody requestBody, ResponseResult responseResult) {
        Log.e("请求过程111", "请求过程333");
        Request request = new Request.Builder()
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .addHeader("version", "" + VersionUtils.getVersionCode(MyApp.getInstance()))
                .addHeader("channel", MyApp.getChannel())
                .addHeader("subChannelId", MyApp.getSubChannelId())
                .addHeader("appPackageName", MyApp.getInstance().getPackageName())
                .addHeader("deviceId", EquipmentInfo.getUUID())
                .addHeader("deviceBrand", Build.MANUFACTURER)
                .addHeader("deviceModel", Build.MODEL)
                .addHeader("oaid", DeviceIDManager.oaid == null ? "" : DeviceIDManager.oaid)
                .addHeader("umid", DeviceIDManager.umid == null ? "" : DeviceIDManager.umid)
                .addHeader("boxid", DeviceIDManager.boxId == null ? "" : DeviceIDManager.boxId)
                .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                .url("https://api.example" + url).post(requestBody).build();
        logLong("CURL", toCurl(request));
        // An upload that takes longer than the file client's timeouts ends in onFailure below,
        // just as a transport error does.
        okHttpClientFile.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("请求过程111", "请求过程444");
                e.printStackTrace();
                responseResult.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("请求过程111", "请求过程555");
                if (response.isSuccessful()) {
                    Log.e("请求过程111", "请求过程666");
                    String jsonData = response.body().string();
                    logLong("ContentValues", url + "请求成功:" + jsonData);
                    responseResult.networkSuccess(jsonData);
                } else {
                    response.close();
                    responseResult.onFailure();
                }
            }
        });
    }

    /**
     * Posts to the fixed Contast.RISK_URL rather than the API base. It sends only the content
     * type, token, encoded app name and the caller's timestamp and signature, which are taken as
     * given and not computed here.
     */
    public void networkRequest(RequestBody requestBody, long stimestamp, String sign, ResponseResult responseResult) {
        try {
            Log.e("Url请求", Contast.RISK_URL);
            String appName = URLEncoder.encode(MyApp.getInstance().getResources().getString(R.string.app_name), "UTF-8");
            Request request = new Request.Builder().url(Contast.RISK_URL).addHeader("Content-type", "application/x-www-form-urlencoded").addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN")).addHeader("appName", appName).addHeader("stimestamp", "" + stimestamp).addHeader("riskSign", sign).post(requestBody).build();
            logLong("CURL", toCurl(request));
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("ContentValues", Contast.RISK_URL + "请求失败:" + e.getMessage());
                    responseResult.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    System.out.println(response.isSuccessful());
                    // On success this parses the body for execute time, as networkRequest does. A
                    // parse failure is printed, and the raw text is still delivered.
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        logLong("ContentValues", Contast.RISK_URL + "请求成功:" + jsonData);
                        if (!StringUtils.isEmpty(jsonData)) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);
                                Log.e("ContentValues", Contast.RISK_URL + "请求时长:" + baseBean.getExecuteTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            responseResult.networkSuccess(jsonData);
                        } else {
                            Log.e("ContentValues", Contast.RISK_URL + "请求数据为空");
                        }
                    } else {
                        response.close();
                        responseResult.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts with a smaller header set than networkRequest and hands over the body as an
     * InputStream without reading it. This suits responses that are large or consumed bit by bit.
     */
    public void networkRequestStream(String url, RequestBody requestBody, ResponseResultStream responseResult) {
        Log.e("请求链接：", "https://api.example" + url);
        Log.e("package","package:"+MyApp.getInstance().getPackageName());
        Request request = new Request.Builder().
                url("https://api.example" + url).
                addHeader("Content-type", "application/x-www-form-urlencoded").
                addHeader("version", "" + VersionUtils.getVersionCode(MyApp.getInstance())).
                addHeader("channel", MyApp.getChannel()).
                addHeader("appPackageName", MyApp.getInstance().getPackageName()).
                addHeader("deviceId", EquipmentInfo.getUUID()).
                addHeader("deviceBrand", Build.MANUFACTURER).
                addHeader("deviceModel", Build.MODEL).
                addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN")).
                post(requestBody).build();
        logLong("CURL", toCurl(request));
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ContentValues", url + "请求失败:" + e.getMessage());
                responseResult.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // byteStream() leaves the body open. The receiver owns the stream and must
                        // read and close it, otherwise the connection stays held.
                        InputStream jsonData = response.body().byteStream();
                        // Logs the stream object's identity rather than its content, since reading
                        // it here would consume it before the receiver gets it.
                        Log.e("ContentValues", url + "请求成功:" + jsonData);
                        responseResult.networkSuccess(jsonData);
                    }
                } else {
                    response.close();
                    responseResult.onFailure();
                }
            }
        });
    }

    /**
     * Splits long messages into numbered chunks of at most 3800 characters to stay under Android's
     * per-entry log size limit. A message of 3800 characters or fewer is logged unchanged, with no
     * chunk prefix.
     */
    private static void logLong(String tag, String msg) {
        int maxLength = 3800;
        if (msg.length() <= maxLength) {
            Log.e(tag, msg);
            return;
        }

        // This is ceiling division. 8000 characters give 7999/3800+1 = 3 chunks, covering 0-3800,
        // 3800-7600 and 7600-8000 and labelled [1/3] to [3/3]. 3801 characters give 2 chunks.
        int chunkCount = (msg.length() - 1) / maxLength + 1;
        for (int i = 0; i < chunkCount; i++) {
            int start = i * maxLength;
            int end = Math.min(start + maxLength, msg.length());
            Log.e(tag, "[" + (i + 1) + "/" + chunkCount + "] " + msg.substring(start, end));
        }
    }

    /**
     * Renders a request as a one-line curl command for logging. Every error is turned into a short
     * "curl parse error" string, so logging can never abort the request path that calls it.
     */
    private static String toCurl(Request request) {
        try {
            StringBuilder sb = new StringBuilder();
            // A GET request keeps its method in the output even though curl would default to it,
            // so every logged line shows the method explicitly.
            sb.append("curl -X ").append(request.method());

            // URL
            sb.append(" '").append(request.url()).append("'");

            // Headers
            Headers headers = request.headers();
            // names() yields each header name once, and header(name) returns only that name's last
            // value, so a header added twice shows a single value.
            for (String name : headers.names()) {
                // 日志中隐藏登录令牌
                String value = "satoken".equalsIgnoreCase(name) ? "***" : request.header(name);
                sb.append(" -H '").append(name).append(": ").append(value).append("'");
            }

            // Body
            RequestBody body = request.body();
            if (body != null) {
                try {
                    // 对于 FormBody 做特殊处理
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        int count = formBody.size();
                        if (count > 0) {
                            StringBuilder form = new StringBuilder();
                            for (int i = 0; i < count; i++) {
                                if (i > 0) form.append("&");
                                // Uses the already-encoded names and values, so the -d string
                                // matches the form data sent on the wire.
                                String encodedName = formBody.encodedName(i);
                                String encodedValue = formBody.encodedValue(i);
                                form.append(encodedName).append("=").append(encodedValue);
                            }
                            sb.append(" -d '").append(form).append("'");
                        }
                    } else {
                        // Other bodies, such as JSON or multipart, are written into an in-memory
                        // buffer and decoded as UTF-8. Binary parts therefore do not appear as
                        // readable text.
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);
                        String bodyStr = buffer.readUtf8();
                        sb.append(" -d '").append(bodyStr).append("'");
                    }
                } catch (Exception e) {
                    // 读取请求体失败时只输出长度
                    sb.append(" -d '<body, len=").append(body.contentLength()).append(">'");
                }
            }

            return sb.toString();
        } catch (Exception e) {
            return "curl parse error: " + e.getMessage();
        }
    }
}
