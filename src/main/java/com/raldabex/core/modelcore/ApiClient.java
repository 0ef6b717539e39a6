/*
 * Builds one shared Retrofit instance whose OkHttp client logs full request and response bodies,
 * uses 30-second connect and read timeouts, and can send every request to a host named by a system
 * property. Request and response bodies pass through ApiConverterFactory, and calls are adapted to
 * RxJava Observables. ResultFunc is an RxJava mapping step that unwraps a BaseModel envelope into
 * its data or throws ApiException. getInstance hands out the single instance, created on first
 * use.
 */
package com.raldabex.core.modelcore;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.functions.Func1;

/**
 * retrofit初始化
 */
public class ApiClient {

    /**
     * Public and non-final, so callers read it directly to create service interfaces, and
     * reassigning it changes what every later caller gets.
     */
    public Retrofit retrofit;

    private static final String BASE_URL = "http://appapi.gameportal.example/app/";

    private ApiClient(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpMethods", "log: " + message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The logging interceptor is added before the host override, so the log shows each
        // request's URL as it was before any redirect.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true);
        // System property raldabex.server (e.g. http://127.0.0.1:PORT), when set, takes every request, relative or absolute, path kept
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // When the property is unset or not a valid http or https URL, parse returns null
                // and the request goes out unchanged.
                HttpUrl server = HttpUrl.parse(System.getProperty("raldabex.server", ""));
                if (server == null) return chain.proceed(chain.request());
                HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
        });
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(ApiConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }



    /**
     * The holder class is initialised only on the first getInstance call, so the constructor runs
     * once, lazily, and JVM class initialisation keeps this thread-safe.
     */
    private static class SingletonHolder{
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用于统一处理服务器返回的错误码和数据封装
     */
    public static class ResultFunc<T> implements Func1<BaseModel<T>, T>{

        @Override
        public T call(BaseModel<T> tBaseModel) {
            return unwrapData(tBaseModel);
        }

        public T unwrapData(BaseModel<T> response){
            // Any nonzero code counts as failure, and the server's message becomes the exception
            // text passed to the subscriber's onError.
            if (response.getCode() != 0){
                throw new com.raldabex.core.modelcore.ApiException(response.getMessage());
            }
            return response.getData();
        }
    }
}
