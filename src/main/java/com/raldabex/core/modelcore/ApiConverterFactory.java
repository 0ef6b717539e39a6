/*
 * Handles both directions of the API's wire format for Retrofit. Every response body goes to
 * ApiResponseConverter for decryption and parsing. A Map request body is given extra app and
 * device fields, serialized to JSON with Gson, encrypted with AesCipher, and sent as one form
 * field. Other request body types and all string conversion fall back to the Converter.Factory
 * defaults. The single Gson instance passed in is shared by both converters.
 */
package com.raldabex.core.modelcore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldabex.MyApplication;
import com.raldabex.util.AesCipher;
import com.raldabex.util.CommonUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiConverterFactory extends Converter.Factory {

    private Gson gson;

    public static Converter.Factory createDefault() {
        return create(new Gson());
    }

    public static ApiConverterFactory create(Gson gson) {
        return new ApiConverterFactory(gson);
    }

    /**
     * Rejecting null here makes a misconfigured factory fail at setup instead of on the first
     * call.
     */
    private ApiConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returned for every type, so every endpoint's response must arrive in the encrypted
            // envelope, and only valueType decides the final Gson target.
            return new ApiResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Map参数补充公共参数后转为json并加密，作为apiParams表单字段提交
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Map.class) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    // The caller's map is changed in place, so any of these five keys set by the
                    // caller is overwritten, and a reused map keeps them afterwards.
                    Map<String, String> map = (Map<String, String>) value;
                    map.put("version", CommonUtil.getVersionCode(MyApplication.getInstance()) + "");
                    map.put("clientType", "1");
                    map.put("isDebug", "1");
                    map.put("imei", CommonUtil.getDeviceUuid(MyApplication.getInstance()));
                    map.put("uid", CommonUtil.getUid(MyApplication.getInstance()));
                    String result = "";
                    try {
                        String json = gson.toJson(map, new TypeToken<Map<String, String>>() {
                        }.getType());
                        com.orhanobut.logger.Logger.d(json);
                        result = AesCipher.encrypt(json, "default_secret");
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = "";
                    }
                    FormBody.Builder formBody = new FormBody.Builder();
                    formBody.add("apiParams", result);
                    return formBody.build();
                }
            };
        }
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return super.stringConverter(type, annotations, retrofit);
    }
}
