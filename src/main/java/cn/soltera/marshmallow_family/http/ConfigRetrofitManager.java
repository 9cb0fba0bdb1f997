/*
 * Builds one shared Retrofit instance on an OkHttp client with 60-second timeouts, a 10 MiB disk
 * cache, a cookie jar, `CustomInterceptor` and a header-level logger. The base URL comes from the
 * "config" preferences, with a default. `getmConfigRetrofitManager` creates the instance lazily.
 * `create` turns service interfaces into callable implementations. `removeRetrofitManger` drops
 * the instance so the next get rebuilds everything from the currently stored URL.
 */
package cn.soltera.marshmallow_family.http;

import android.util.Log;

import cn.soltera.library.httpUtil.CookieManger;
import cn.soltera.library.httpUtil.converter.CustomGsonConverterFactory;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 单例模式 构建retrofitManager
 */
public class ConfigRetrofitManager {


    private Retrofit mRetrofit;

    public OkHttpClient.Builder builder;

    public static String baseurl;
    public static final String LOG_TAG = "httplogger";

    // cache path
    public File httpCacheDirectory = new File(Utils.getApp().getExternalCacheDir(), "caches");

    /**
     * `volatile` is what makes the double-checked locking in `getmConfigRetrofitManager` correct:
     * without it another thread could see a non-null reference to a partly built object.
     */
    private static volatile ConfigRetrofitManager mConfigRetrofitManager;

    private static final int TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;
    /**
     *  构造函数私有化
     */
    private ConfigRetrofitManager() {

        // Read only at construction and stored in a static field, so a changed "app_url" takes
        // effect only after `removeRetrofitManger` followed by a new get.
        baseurl = SPUtils.getInstance("config") //存在config文件里面
                    .getString("app_url","http://api.example/" );

        builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 日志中隐藏登录凭证
                Log.e(LOG_TAG, "------>" + message.replaceAll("authId=[^&\\s]*", "authId=***"));
            }
        });
        // HEADERS level logs request and response lines and headers but never bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);


        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        // `CustomInterceptor` is added first, so the logger receives the request after `addParam`
        // has appended authId, which is why the logger masks it. The cache size is 10 * 1024 *
        // 1024 = 10485760 bytes.
        builder.addInterceptor(new CustomInterceptor())
                .addInterceptor(interceptor)
                .cache(new Cache(httpCacheDirectory,10 * 1024 * 1024))
                .cookieJar(new CookieManger(Utils.getApp()));



        mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .client(builder.build())
                .baseUrl(baseurl)
                .build();
    }

    /**
     * 获取单例
     *
     * @return 返回对象
     */
    public static ConfigRetrofitManager getmConfigRetrofitManager() {
        if (mConfigRetrofitManager == null) {

            synchronized (ConfigRetrofitManager.class) {

                // Second check inside the lock keeps two threads that both passed the outer check
                // from constructing twice.
                if (mConfigRetrofitManager == null) {
                    mConfigRetrofitManager = new ConfigRetrofitManager();
                }

            }

        }
        return mConfigRetrofitManager;
    }

    /**
     * 创建
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

    public OkHttpClient getOkhttpClient(){
        // Each call builds a new client from the shared builder rather than returning the one
        // inside `mRetrofit`.
        return builder.build();
    }
    public  static void removeRetrofitManger(){

        if(mConfigRetrofitManager!=null)
            mConfigRetrofitManager=null;

    }

}
