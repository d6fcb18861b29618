package com.brinonix.jddk.utils;

import com.always.library.Http.callback.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把返回的 JSON 解析成匿名子类声明的泛型类型 T
 */
public abstract class MyGenericsCallback<T> extends Callback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        T result = new Gson().fromJson(body, type);
        if (result == null) {
            // an empty body parses to null: report it through onError, as other unreadable replies are
            throw new JsonParseException("empty reply");
        }
        return result;
    }
}
