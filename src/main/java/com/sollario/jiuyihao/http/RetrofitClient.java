/*
 * Builds the app's Retrofit and OkHttp stack and runs requests through it. creatApiService builds
 * Retrofit lazily, with timeouts, cache and interceptors, and returns service proxies. requst
 * subscribes to the resulting Flowable and sorts each BaseResponse by its code into logout,
 * success or toast-and-deliver paths, and routes transport errors through ExceptionHandle.
 * downFile is a separate, self-contained OkHttp download with its own progress listener.
 */
package com.sollario.jiuyihao.http;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.http.dowload.NetWordInterceptor;
import com.sollario.jiuyihao.http.dowload.ProgressListener;
import com.sollario.jiuyihao.util.Singlton;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.util.XLog;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;
import ren.yale.android.retrofitcachelibrx2.intercept.CacheForceInterceptorNoNet;
import ren.yale.android.retrofitcachelibrx2.intercept.CacheInterceptorOnNet;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Null until the first creatApiService call; after that, it is reused, so later changes to the
     * base URL are not picked up.
     */
    private Retrofit retrofit;
    /**
     * The cache directory and 3 MB limit are fixed when the instance is created, which requires
     * App.getInstance() to be ready by then.
     */
    private File cacheFile = new File(App.getInstance().getCacheDir(), "cacheData");
    private Cache cache = new Cache(cacheFile, HttpConfigValues.DEFAULT_CACHE_SIZE);


    public static RetrofitClient getInstance() {
        return Singlton.getInstance(RetrofitClient.class);
    }


    /**
     * When isHasDialog is false, transformer stays null and subscriptionOptions skips compose, so
     * the Flowable keeps whatever schedulers it already has.
     */
    public <T> void requst(Flowable observable, OnHttpParseResponse<T> response, boolean isHasDialog, CompositeDisposable compositeDisposable) {
        FlowableTransformer transformer = null;
        try {
            if (isHasDialog) {
                transformer = RxScheduler.Flo_io_main();
            }
            DisposableSubscriber<T> subscriber = new DisposableSubscriber<T>() {
                @Override
                public void onNext(T t) {
                    // Only BaseResponse items are handled; an item of any other type reaches
                    // neither callback.
                    if (t instanceof BaseResponse) {
                        //needLogin
                        if (ErrorMessageCode.ERR_9001.getCode() == ((BaseResponse) t).getCode()
                                || ErrorMessageCode.ERR_4001.getCode() == ((BaseResponse) t).getCode()) {
                            UserVoUtil.cleanUserInfo(App.getInstance());
                            if (response != null) {
                                response.onErrorResponse(new ExceptionHandle.ResponeThrowable("登录失效", ExceptionHandle.ERROR.LOGIN_OUT_OF_DATE));
                            }

                        } else if (ErrorMessageCode.SUCCESS.getCode() == ((BaseResponse) t).getCode()||
                                ErrorMessageCode.ERR_9003.getCode() == ((BaseResponse) t).getCode() ||
                                ErrorMessageCode.ERR_9005.getCode() == ((BaseResponse) t).getCode() ) {
                            //success
                            if (response != null) {
                                response.onSuccessResponse(t);
                            }


                        } else  {
                            // For 9007 the user is cleared here and again inside getErrorMessage,
                            // so the cleanup runs twice.
                            if (ErrorMessageCode.ERR_9007.getCode() == ((BaseResponse) t).getCode()){
                                UserVoUtil.cleanUserInfo(App.getInstance());
                            }
                            //fail
                            String message = getErrorMessage(((BaseResponse) t).getCode());
                            if (!TextUtils.isEmpty(message)) {
                                ToastTools.showLongToast(App.getInstance(), message);
                            }
                            if (response != null) {
                                // Failures still go to onSuccessResponse, so callers must check
                                // the code before they trust the data.
                                response.onSuccessResponse(t);
                            }


                        }

                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Transport and parse errors are mapped to an app code and prompt before they
                    // reach the caller.
                    if (response != null) {
                        response.onErrorResponse(ExceptionHandle.handleException(t));
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            // Registering here lets the caller dispose the subscription on teardown; without a
            // composite it lives until the stream ends.
            if (compositeDisposable != null) {
                compositeDisposable.add(subscriber);
            }

            subscriptionOptions(observable, transformer)
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("Request", e.getMessage());
        }

    }

    //错误信息
    private String getErrorMessage(int code) {
        String message = "";
        if (code == ErrorMessageCode.FAILED.getCode()) {
            message = ErrorMessageCode.FAILED.getMessage();
        } else if (code == ErrorMessageCode.ERR_9002.getCode()) {
            message = ErrorMessageCode.ERR_9002.getMessage();
        } else if (code == ErrorMessageCode.ERR_9006.getCode()) {
            message = ErrorMessageCode.ERR_9006.getMessage();
        } else if (code == ErrorMessageCode.ERR_9007.getCode()) {
            message = ErrorMessageCode.ERR_9007.getMessage();
            UserVoUtil.cleanUserInfo(App.getInstance());
        } else if(code==ErrorMessageCode.ERR_3001.getCode()){
            message = ErrorMessageCode.ERR_3001.getMessage();
        }else if(code==ErrorMessageCode.ERR_3002.getCode()){
            message = ErrorMessageCode.ERR_3002.getMessage();
        }else if(code==ErrorMessageCode.ERR_3003.getCode()){
            message = ErrorMessageCode.ERR_3003.getMessage();
        }else if(code==ErrorMessageCode.ERR_5001.getCode()){
            message = ErrorMessageCode.ERR_5001.getMessage();
        }else if(code==ErrorMessageCode.ERR_5002.getCode()){
            message = ErrorMessageCode.ERR_5002.getMessage();
        }else if(code==ErrorMessageCode.ERR_5003.getCode()){
            message = ErrorMessageCode.ERR_5003.getMessage();
        }else if(code==ErrorMessageCode.ERR_5004.getCode()){
            message = ErrorMessageCode.ERR_5004.getMessage();
        }else if(code==ErrorMessageCode.ERR_5005.getCode()){
            message = ErrorMessageCode.ERR_5005.getMessage();
        }else if(code==ErrorMessageCode.ERR_5006.getCode()){
            message = ErrorMessageCode.ERR_5006.getMessage();
        }else if(code==ErrorMessageCode.ERR_5007.getCode()){
            message = ErrorMessageCode.ERR_5007.getMessage();
        }else if(code==ErrorMessageCode.ERR_5008.getCode()){
            message = ErrorMessageCode.ERR_5008.getMessage();
        }else if(code==ErrorMessageCode.ERR_5009.getCode()){
            message = ErrorMessageCode.ERR_5009.getMessage();
        }else if(code==ErrorMessageCode.ERR_5100.getCode()){
            message = ErrorMessageCode.ERR_5100.getMessage();
        }else if(code==ErrorMessageCode.ERR_5101.getCode()){
            message = ErrorMessageCode.ERR_5101.getMessage();
        }else if(code==ErrorMessageCode.ERR_5102.getCode()){
            message = ErrorMessageCode.ERR_5102.getMessage();
        }else if(code==ErrorMessageCode.ERR_5103.getCode()){
            message = ErrorMessageCode.ERR_5103.getMessage();
        }else if(code==ErrorMessageCode.ERR_5104.getCode()){
            message = ErrorMessageCode.ERR_5104.getMessage();
        }else if(code==ErrorMessageCode.ERR_5105.getCode()){
            message = ErrorMessageCode.ERR_5105.getMessage();
        }else if(code==ErrorMessageCode.ERR_6001.getCode()){
            message = ErrorMessageCode.ERR_6001.getMessage();
        }else if(code==ErrorMessageCode.ERR_5200.getCode()){
            message = ErrorMessageCode.ERR_5200.getMessage();
        }
        return message;
    }

    /**
     * Same as the full overload, with isHasDialog set to true.
     */
    public <T> void requst(Flowable observable, OnHttpParseResponse<T> response, CompositeDisposable compositeDisposable) {
        requst(observable, response, true, compositeDisposable);

    }


    /**
     * Same as the full overload, with isHasDialog true and no composite, so the caller cannot
     * dispose the request.
     */
    public <T> void requst(Flowable observable, OnHttpParseResponse<T> response) {
        requst(observable, response, true, null);

    }


    /**
     * Builds Retrofit on the first call; each later call creates a new proxy on the same instance.
     */
    public <T> T creatApiService(Class<T> cls) {
        if (retrofit == null) {
            initRetofit();
        }
        return retrofit.create(cls);
    }


    public void initRetofit() {
        // With DEFAULT_TIMEOUT = 20 and SECONDS, each timeout is 20 s.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfigValues.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfigValues.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfigValues.DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // OkHttp retries connection-level failures on its own, apart from the RetryWithDelay
        // retries applied in subscriptionOptions.
        client.retryOnConnectionFailure(true);
        addInterceptors(client);

        OkHttpClient okHttpClient = client.build();


        Retrofit.Builder builder = new Retrofit.Builder();
        // Gson turns JSON bodies into the service's return types, and the RxJava2 adapter lets
        // service methods return Flowable. The base URL is read once, at this point.
        retrofit = builder.client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HttpConfigValues.getBaseUrl()).build();

        RetrofitCache.getInstance().addRetrofit(retrofit);


    }

    /**
     * Application interceptors run in the order added, so headers are set before the no-network
     * cache interceptor sees the request. CacheInterceptorOnNet runs as a network interceptor,
     * only when a real network call is made. A null builder is left unchanged.
     */
    public void addInterceptors(OkHttpClient.Builder client) {
        if (client != null) {

            client.cache(cache);
            client.addInterceptor(new RequestBodyInterceptor());
            client.addInterceptor(new CacheForceInterceptorNoNet());//无网络拦截器
            client.addNetworkInterceptor(new CacheInterceptorOnNet());
        }


    }



    /**
     * Both paths add the same retry policy; the second path first applies the scheduler
     * transformer.
     */
    private Flowable subscriptionOptions(Flowable observable, FlowableTransformer transformer) {
        Flowable flowable;
        if (observable == null || transformer == null) {
            flowable = observable.retryWhen(new RetryWithDelay(HttpConfigValues.RETRY_COUNT, HttpConfigValues.RETRY_TIME));
        } else {
            flowable = observable.compose(transformer)
                    .retryWhen(new RetryWithDelay(HttpConfigValues.RETRY_COUNT, HttpConfigValues.RETRY_TIME));
        }
        return flowable;

    }


    /**
     * 下载apk的统一方法
     *
     * @param url
     */
    public static ResponseBody downFile(String url, final ProgressListener progressListener) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(HttpConfigValues.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new NetWordInterceptor(progressListener))
                    .readTimeout(HttpConfigValues.DOWNLOAD_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(HttpConfigValues.DOWNLOAD_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (progressListener != null) {
                        // A connection or I/O failure reports onDownFail; an HTTP error status
                        // still goes to onResponse below.
                        progressListener.onDownFail();
                    }
                    Log.e("--", "onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (progressListener != null) {
                        // The body is passed on unread, so the listener owns it and must read and
                        // close it.
                        progressListener.onDownFinish(response.body());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.onDownFail();
            }

        }
        return null;
    }


}
