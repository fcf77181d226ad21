/*
 * Parses a response body into the requested bean type while keeping the API's error fields on
 * failure. The body is read once as a string and parsed twice: first as ApiBeanAbstact to check
 * the status and result flags, then as the target type. On failure the base bean's code, message
 * and status are copied into the target instance. ApiClient.checkResult later reads these fields
 * to raise an ApiException.
 */
package com.jalrero.mg.nets.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept and reused for both parses.
        String jsonString = value.string();
        try {
            ApiBeanAbstact baseBean = gson.fromJson(jsonString, ApiBeanAbstact.class);
            Log.d("GsonResponseBody", "convert: " + baseBean.toString());
            // Success when either flag is true, the same test ApiClient.checkResult applies.
            if (baseBean.isResult() || baseBean.isStatus()) {
                return adapter.fromJson(jsonString);
            } else {
                // 失败时构造目标类型的实例并写入错误信息
                Object result = GenericUtil.newInstance(this, 0);
                // T is erased here, so fall back to parsing the body as T; it carries the error fields.
                if (result == null) result = adapter.fromJson(jsonString);
                // Only ApiBeanAbstact instances receive the copied fields, and the status copied
                // is the flag from the first parse.
                if (result instanceof ApiBeanAbstact) {
                    ((ApiBeanAbstact) result).setError_code(baseBean.getError_code());
                    ((ApiBeanAbstact) result).setError_msg(baseBean.getError_msg());
                    ((ApiBeanAbstact) result).setStatus(baseBean.isStatus());
                    Log.d("GsonResponseBody", "conver1: " + ((ApiBeanAbstact) result).toString());
                }
                Log.d("GsonResponseBody", "conver2: " + result.toString());
                return (T) result;
            }
        } catch (Exception e) {
            Log.d("GsonResponseBody", "conver3: Exception");
            e.printStackTrace();
            // Any failure inside the try is reported to the caller as an IOException.
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException("Failed to parse response body", e);
        } finally {
            // The body is closed on every path, success or failure.
            value.close();
        }
    }
}
