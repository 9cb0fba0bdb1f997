/*
 * Adds common query parameters to every outgoing request, including version, platform, selected
 * language and the stored authId. It then inspects the JSON `result_code` of each response. On 401
 * it clears the stored login state, shows a toast and restarts the app at `LoginActivity`; on 407
 * it opens `MainActivity`. The body is read from a cloned buffer, so the caller still receives the
 * full, unconsumed response.
 */
package cn.soltera.marshmallow_family.http;

import android.content.Intent;

import cn.soltera.library.SPUtil;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.LoginActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomInterceptor implements Interceptor {
    public Response response = null;
    public boolean islogin = false ;
    public  Request newRequest;
    //UTF-8 的Charset实例
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求拦截
        Request request = chain.request();

        request.method();
        // a local: calls on other threads run through this one interceptor at the same time
        Response response = chain.proceed(addParam(request));
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into memory so it can be inspected without consuming the stream the
        // caller will read.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        //返回的结果放在responseString
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset declared in Content-Type, falling back to UTF-8 when none is given.
            charset = contentType.charset(UTF8);
        }
        // Reading a clone leaves the original buffer intact for downstream consumers.
        String responseString = buffer.clone().readString(charset);
        //状态码拦截 做登录跳转 或者 跳转主界面

        try {
            // Non-JSON bodies, or JSON without an integer `result_code`, throw `JSONException` and
            // the response is passed through untouched.
            JSONObject jsonObject = new JSONObject(responseString);
            int resultCode = jsonObject.getInt("result_code");
            if (resultCode == 401) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
                intent.putExtra("isClear", true);
                // NEW_TASK with CLEAR_TASK wipes the back stack so login becomes the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SPUtils.getInstance("login").put("islogin", false);
                // An empty authId here is what `addParam` will send on subsequent requests.
                SPUtils.getInstance("login").put("authId", "");
                ToastUtils.showShort(R.string.app_common_login_again);
                ActivityUtils.getTopActivity().startActivity(intent);
            }else if (resultCode == 407) {
                //407，跳转到主界面
                Intent intent = new Intent(ActivityUtils.getTopActivity(), MainActivity.class);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 给请求接口添加公共参数
     */
    private Request addParam(Request request) {
        // `setEncodedQueryParameter` replaces any existing values with the same name instead of
        // appending, and the values are inserted without further encoding.
        HttpUrl httpUrl = request.url().newBuilder()
                .setEncodedQueryParameter("sys_version", "v1.4.3")  //系统版本
                .setEncodedQueryParameter("sys_model", "android")  //系统类型
                .setEncodedQueryParameter("language", SPUtil.getInstance(Utils.getApp().getApplicationContext()).getSelectLanguage())  //系统语言
                .setEncodedQueryParameter("authId", SPUtils.getInstance("login").getString("authId"))  //登录凭证
                .build();
        // Only the URL changes; method and body are carried over unchanged.
        Request newRequest = request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
        return newRequest;
    }
}
