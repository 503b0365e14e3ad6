/*
 * Hands out two lazily built Retrofit API instances for the same base URL: one with 15-second and
 * one with 60-second connect, read and write timeouts. Both getters are synchronized and call
 * check first. check drops both instances whenever AppConfig.BASE_URL differs from the URL they
 * were built for, so a changed setting takes effect on the next getter call. Each client adds the
 * stored session id as a JSESSIONID cookie to every request. Once the application instance exists,
 * all clients built from then on share one disk cache.
 */
package com.velvolor.app.youcun.retrofit;

import android.text.TextUtils;

import com.velvolor.app.youcun.BaseApplication;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：服务器地址取自 AppConfig.BASE_URL，每个请求都带上登录返回的会话 id。
 */
public class RetrofitHelper {

    private static HttpApi api;
    private static HttpApi longApi;
    /**
     * The base URL the two APIs were built for; they are built again when the setting changes.
     */
    private static String builtFor;
    /**
     * Created on the first build that finds an application instance, then reused by every later
     * client, including rebuilds after a URL change.
     */
    private static Cache cache;

    public static synchronized HttpApi getApi() {
        check();
        if (api == null) {
            api = create(15);
        }
        return api;
    }

    /**
     * The same API with longer timeouts, for slow requests.
     */
    public static synchronized HttpApi getLongApi() {
        check();
        if (longApi == null) {
            longApi = create(60);
        }
        return longApi;
    }

    /**
     * On the very first call builtFor is null, so the URL is simply recorded. This is reached only
     * from the synchronized getters.
     */
    private static void check() {
        if (!AppConfig.BASE_URL.equals(builtFor)) {
            api = null;
            longApi = null;
            builtFor = AppConfig.BASE_URL;
        }
    }

    private static HttpApi create(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // 会话 id 随每个请求发送
                        Request request = chain.request();
                        // The id is read for each request rather than when the client is built, so
                        // a new session is picked up without a rebuild. An empty id sends the
                        // request unchanged.
                        String sessionId = SettingUtil.getUserSessionId();
                        if (!TextUtils.isEmpty(sessionId)) {
                            // header replaces any Cookie header the request already carried.
                            request = request.newBuilder().header("Cookie", "JSESSIONID=" + sessionId).build();
                        }
                        return chain.proceed(request);
                    }
                });
        // Without an application instance the client has no cache.
        if (BaseApplication.getInstance() != null) {
            if (cache == null) {
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                cache = new Cache(new File(BaseApplication.getInstance().getCacheDir(), "HttpCache"), 10 * 1024 * 1024);
            }
            builder.cache(cache);
        }
        return new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    /**
     * 多图上传：每个文件一个名为 file 的部分
     */
    public static List<MultipartBody.Part> toMultipartParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }
}
