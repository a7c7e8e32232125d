package com.fenrebex.curtain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.start.Screen;
import com.fenrebex.curtain.stubserver.StubServer;
import com.fenrebex.curtain.stubserver.User;
import com.fenrebex.curtain.utils.SharedPrefrenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.Path;

/** Drives the real screens against the backend replacement, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected static StubServer server;
    /**
     * One external storage for the whole run, as on a device: the app keeps its photo folder
     * (FileUtil.CURTAIN_DIR) and FileProvider its roots from the first test that reads them.
     */
    private static Path storage;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        NetConfig.SERVER_URL = server.apiUrl();
        Apiconfig.IMAGE_URL = server.fileUrl();
        Config.TOKEN = "token";
        reset(SharedPrefrenceUtils.class, "sp");
        reset(EventBus.class, "defaultInstance");
        app = RuntimeEnvironment.getApplication();
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A user known to the server, logged in on this device as LoginActivity leaves it. */
    protected User loggedIn(String phone) {
        User user = server.accounts.byPhone(phone);
        if (user == null) {
            user = server.accounts.newUser(phone);
        }
        String token = server.accounts.tokenOf(user).get("token");
        SharedPrefrenceUtils.saveToken(app, token);
        Config.TOKEN = token;
        return user;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** Opens the screen the app asked for last, checking its class. */
    protected <T extends Activity> T next(Class<T> type) {
        Activity next = Screen.next();
        if (next == null || !type.isInstance(next)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but was " + next);
        }
        return type.cast(next);
    }

    /**
     * Lets the pull-to-refresh animations run, so their loads reach the server; a reply may start the next request
     * or an animation that a later pull waits on, so the clock moves on after it too.
     */
    protected static void refreshed() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Screen.settle();
        }
    }

    /** Points the app at a port where nothing listens, so its next requests fail as with no network. */
    protected static void offline() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            NetConfig.SERVER_URL = "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    protected Intent nextIntent() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        Screen.settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        Screen.settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a small PNG photo of the given size. */
    protected static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        writePng(new FileOutputStream(file), width, height);
        return file;
    }

    protected static void writePng(OutputStream out, int width, int height) throws IOException {
        try (OutputStream o = out) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Waits for Glide to put a fetched image into the view; true once it holds one. */
    protected static boolean loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /** A camera app that answers the photo screens' capture intent. */
    protected void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }
}
