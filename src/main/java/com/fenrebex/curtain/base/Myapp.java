/*
 * Application subclass that stores itself in a static field at startup, sets up the file
 * downloader and activity lifecycle callbacks, and copies a saved token into Config.TOKEN. The
 * static getters work only after onCreate has run.
 */
package com.fenrebex.curtain.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.utils.AppLifecycleHelper;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Application
 */

public class Myapp extends Application {

    public static Myapp myApplication;

    public static Myapp getInstance(){return  myApplication;}

    //    设备标识id
    public static String uuid;

    public static String getUuid() {
        return uuid;
    }

    public static void setUuid(String myUuid) {
        uuid = myUuid;
    }


    public static void init(Context context) {
        JPushInterface.setDebugMode(false); // 关闭日志
        JPushInterface.init(context); // 初始化 JPush
    }

    public static Myapp getApplication() {
        if (myApplication == null) {
            return null;
        }
        return myApplication;
    }

    public static Context getAppContext() {
        return myApplication.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myApplication = this;
//      下载初始化
        FileDownloader.setupOnApplicationOnCreate(this);


        registerActivityLifecycleCallbacks(new AppLifecycleHelper());

        // The token is copied only when one is saved, so Config.TOKEN keeps its existing value
        // when there is none; the token is read from preferences twice.
        if (SharedPrefrenceUtils.getToken(myApplication) != null) {
            Config.TOKEN = SharedPrefrenceUtils.getToken(myApplication);
        }
    }
}
