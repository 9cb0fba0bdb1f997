/*
 * Retrofit converter that reads the whole body as text and checks its status field first. Code 500
 * and bodies that are not a JSON object both become this package's Error. Otherwise the text is
 * returned as is for String targets, or parsed by Gson into the requested type. The body is closed
 * in every path that reaches parsing or fails JSON checks.
 */
package cn.soltera.library.httpUtil.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type adapterType;
    private String TAG = CustomResponseBodyConverter.class.getSimpleName();

    CustomResponseBodyConverter(Gson gson, Type adapterType) {
        this.gson = gson;
        this.adapterType = adapterType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so all later steps use this string.
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status comes from "code", else from "result_code", else it is -1. A value that
            // is not numeric throws JSONException and is reported as a format error.
            int code = jsonObject.has("code") ? jsonObject.getInt("code") :
                    jsonObject.has("result_code") ? jsonObject.getInt("result_code") : -1;

            if (code == 500) {
                throw new cn.soltera.library.httpUtil.Error(code, "服务器繁忙", response);
            }

        } catch (JSONException e) {
            value.close();
            // A JSON array or plain text also lands here, because the top level must be a JSON
            // object.
            throw new cn.soltera.library.httpUtil.Error(-1, "数据格式错误", response);
        }

        // String targets skip Gson and get the raw body text.
        if (adapterType instanceof Class && adapterType == String.class) {
            return (T) response;
        }



        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(adapterType));
        MediaType contentType = value.contentType();
        // The charset comes from Content-Type and defaults to UTF-8 when the header is missing or
        // has no charset.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;

        InputStream inputStream = new ByteArrayInputStream(response.getBytes());
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);

        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether Gson parses it or throws.
            value.close();
        }
    }
}
