/*
 * Turns a JSON string into an object of the requested class, using a shared Gson-backed parser
 * whose adapters handle the numeric, boolean and string types. The envelope fields error_code and
 * error_msg are read separately with org.json and copied onto the result when it is an
 * AbstractBaseBean.
 */
package com.base.library.retrofit;

import android.content.Intent;
import android.text.TextUtils;

import com.base.library.net.AbstractBaseBean;
import com.base.library.retrofit.adapter.BooleanTypeAdapter;
import com.base.library.retrofit.adapter.DoubleTypeAdapter;
import com.base.library.retrofit.adapter.FloatTypeAdapter;
import com.base.library.retrofit.adapter.IntTypeAdapter;
import com.base.library.retrofit.adapter.LongTypeAdapter;
import com.base.library.retrofit.adapter.StringDefaultTypeAdapter;

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonParser;
import unnamed.LogUtil;

public class JsonUtil {
    /**
     * Built lazily on the first parseJson call and reused after that; it is public, so it can be
     * replaced from outside.
     */
    public static JsonParser mGson;

    public static <T> T parseJson(String json, Class<T> clazz) {
        if (mGson == null) {
            mGson = new JsonParser(new GsonBuilder()
                    .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                    .registerTypeAdapter(float.class, new FloatTypeAdapter())
                    .registerTypeAdapter(String.class, new StringDefaultTypeAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                    .registerTypeAdapter(int.class, new IntTypeAdapter())
                    .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                    .registerTypeAdapter(long.class, new LongTypeAdapter())
                    .registerTypeAdapter(Long.class, new LongTypeAdapter())
                    .create());
        }
        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        T object = null;
        int error_code = 0;
        String error_msg = "";
        // A non-integer error_code, e.g. "abc", makes getInt throw; the catch then leaves
        // error_code at 0 and error_msg at "", because the message is read after the code.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.isNull("error_code")) {
                error_code = jsonObject.getInt("error_code");
            }
            if (!jsonObject.isNull("error_msg")) {
                error_msg = jsonObject.getString("error_msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Parse failures are printed and logged and leave object null, instead of being thrown
            // to the caller.
            object = mGson.fromJson(json, clazz);
            if (object instanceof AbstractBaseBean) {
                AbstractBaseBean abstractBaseBean = (AbstractBaseBean) object;
                abstractBaseBean.setCode(error_code);
                abstractBaseBean.setMessage(error_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.info("dandy","json解析异常 " + e.toString());
        }

        // Only when the requested class is exactly AbstractBaseBean does a failed parse still
        // produce a bean, carrying the code and message read above (for example 5 and "busy"); for
        // any other class the result stays null.
        if (clazz.getName().equals("com.base.library.net.AbstractBaseBean") && object == null) {
            AbstractBaseBean baseBean = new AbstractBaseBean();
            baseBean.setCode(error_code);
            baseBean.setMessage(error_msg);
            return (T) baseBean;
        }
        return object;
    }
}
