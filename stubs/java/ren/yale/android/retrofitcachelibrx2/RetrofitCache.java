// Stand-in for RetrofitCache (ren.yale.android.retrofitcachelibrx2): keeps the Retrofit instances
// it is given; requests and answers pass through unchanged (OkHttp's own cache applies).
package ren.yale.android.retrofitcachelibrx2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class RetrofitCache {
    private static final RetrofitCache INSTANCE = new RetrofitCache();
    private final List<Retrofit> retrofits = new ArrayList<>();

    private RetrofitCache() {
    }

    public static RetrofitCache getInstance() {
        return INSTANCE;
    }

    public synchronized RetrofitCache addRetrofit(Retrofit retrofit) {
        if (retrofit != null && !retrofits.contains(retrofit)) {
            retrofits.add(retrofit);
        }
        return this;
    }
}
