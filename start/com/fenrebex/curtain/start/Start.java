// The start: launches the app's launcher, SplashActivity, in Robolectric (the app's host here)
// against the backend replacement started in the same run, and prints the screen it reaches.
// Run it with: mvn -q test -Dtest=Start
package com.fenrebex.curtain.start;

import com.fenrebex.curtain.activity.SplashActivity;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.config.NetConfig;
import com.fenrebex.curtain.stubserver.StubServer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        StubServer server = StubServer.start(0);
        try {
            NetConfig.SERVER_URL = server.apiUrl();
            Apiconfig.IMAGE_URL = server.fileUrl();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Screen.settle();
            for (Activity next = Screen.next(); next != null; next = Screen.next()) {
                screen = next;
            }
            System.out.println("backend replacement: " + server.apiUrl());
            System.out.print(Screen.describe(screen));
        } finally {
            server.stop();
        }
    }
}
