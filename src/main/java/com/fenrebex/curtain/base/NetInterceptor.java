/*
 * Provides one shared OkHttpClient that adds a token header to every request. The holder is a
 * lazily created singleton using double-checked locking on a volatile field. The client is built
 * on first use inside a synchronized method, so all callers share one instance with 15-second
 * connect and 30-second read and write timeouts.
 */
package com.fenrebex.curtain.base;

import com.fenrebex.curtain.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求客户端，每个请求都带上 token 请求头
 */
public class NetInterceptor {

    /**
     * volatile so a thread that sees it non-null also sees a fully constructed instance.
     */
    private static volatile NetInterceptor sNetInterceptor;

    private OkHttpClient client;

    private NetInterceptor() {
    }

    public static NetInterceptor getNetInterceptor() {
        if (sNetInterceptor == null) {
            synchronized (NetInterceptor.class) {
                if (sNetInterceptor == null) {
                    sNetInterceptor = new NetInterceptor();
                }
            }
        }
        return sNetInterceptor;
    }

    public synchronized OkHttpClient getClientWithoutCache() {
        // Built only once; later calls return the same client and the same settings.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    // Config.TOKEN is read per request, so a login takes effect at once.
                    .addInterceptor(chain -> {
                        // addHeader appends rather than replaces, so a request that already
                        // carries this header ends up with two values for it.
                        Request request = chain.request().newBuilder()
                                .addHeader(Config.TOKEN_HEADER, Config.TOKEN)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
