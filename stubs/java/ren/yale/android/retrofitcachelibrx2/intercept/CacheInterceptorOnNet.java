// Stand-in for RetrofitCache (ren.yale.android.retrofitcachelibrx2): network interceptor that
// passes every request and answer through unchanged.
package ren.yale.android.retrofitcachelibrx2.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptorOnNet implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The library's version rewrites the answers' Cache-Control headers.
        return chain.proceed(chain.request());
    }
}
