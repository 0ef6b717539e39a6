/*
 * Turns an encrypted response body into a typed object. The body text is decrypted with AesCipher,
 * checked as a BaseModel for a zero code, and then parsed again into the requested type.
 * Decryption failures and nonzero codes both surface as ApiException.
 */
package com.raldabex.core.modelcore;

import com.google.gson.Gson;
import com.raldabex.util.AesCipher;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type valueType;

    ApiResponseConverter(Gson gson, Type valueType) {
        this.gson = gson;
        this.valueType = valueType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String jsonStr = value.string();
        try {
            jsonStr = AesCipher.decrypt(jsonStr, "default_secret");
            com.orhanobut.logger.Logger.d("解密后格式化" + jsonStr);
        } catch (Exception e) {
          throw new ApiException("数据错误，请重试！");
        }

        // Parsing twice lets the code check use the plain BaseModel shape before Gson builds the
        // full valueType.
        BaseModel baseModel = gson.fromJson(jsonStr, BaseModel.class);

        if (baseModel.getCode() != 0) {
            throw new ApiException(baseModel.getMessage());
        }
        return gson.fromJson(jsonStr, valueType);//返回序列化之后的数据
    }
}
