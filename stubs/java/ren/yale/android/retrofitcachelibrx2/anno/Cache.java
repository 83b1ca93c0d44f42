// Stand-in for RetrofitCache (ren.yale.android.retrofitcachelibrx2): marks an API method whose
// answers may be cached. The stand-in leaves caching to OkHttp's own cache.
package ren.yale.android.retrofitcachelibrx2.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {
}
