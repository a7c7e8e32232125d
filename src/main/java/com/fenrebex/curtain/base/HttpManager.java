/*
 * Builds Retrofit services and runs Rx requests, handing results to a BaseView. netMethod
 * subscribes on the IO scheduler and observes on the Android main thread, so the view callbacks
 * run on the main thread.
 */
package com.fenrebex.curtain.base;

import com.fenrebex.curtain.api.NetServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装一个HttpManager
 */

public class HttpManager {

    private static volatile HttpManager sNetManager;


    private HttpManager() {

    }

    /**
     * Uses double-checked locking: volatile on the field makes a fully built instance visible to
     * other threads, and the second null check inside the lock stops two threads from creating two
     * instances.
     */
    public static HttpManager getHttpManager() {
        if (sNetManager == null) {
            synchronized (HttpManager.class) {
                if (sNetManager == null){
                    sNetManager = new HttpManager();

                }
            }
        }
        return sNetManager;
    }

    //  通过Retrofit生成实体类对象
    public <T> NetServer getNetService(String baseUrl) {
        // A new Retrofit and service are built on every call, using the NetInterceptor client
        // without cache.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NetInterceptor.getNetInterceptor().getClientWithoutCache())
                .build();
        return retrofit.create(NetServer.class);
    }


    public <T> void netMethod(Observable<T> observable,
                              final BaseView presenter,
                              final int whichApi,
                              final int extras) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNetError(Throwable throwable) {
                        presenter.showError(throwable);
                    }

                    @Override
                    protected void onNetSuccess(Object obj) {
                        if (obj != null) {
                            // The view receives datas as {obj, extras}, so code reading the reply
                            // takes the body at index 0 and extras at index 1; null results are
                            // not delivered.
                            presenter.getRequest(whichApi, obj, extras);
                        }
                    }
                });

    }
}
