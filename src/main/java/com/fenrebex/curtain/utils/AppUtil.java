/*
 * Two helpers: one reads this app's version code from the package manager, the other opens the
 * system notification settings page for this app.
 */
package com.fenrebex.curtain.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.fenrebex.curtain.BuildConfig;

public class AppUtil {

    /**
     * 获取当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Reached only if the package manager cannot find this package; the version code built
            // into the app is returned instead.
            return BuildConfig.VERSION_CODE;
        }
    }

    /**
     * 打开本应用的通知设置页面
     */
    public static void openNotificationSettingsForApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // The context may be a non-activity one, and such a context cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
