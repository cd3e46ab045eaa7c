/*
 * Checks under Robolectric that the package manager resolves the app's launch intent to the login
 * launcher activity, and each service action to exactly one service class of the app. Each action
 * is built from the package name, ".truetouch." and a tag read from a string resource.
 */
package com.dallalix.truetouch.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The host finds the app's start and its services where the code looks for them. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherAndServiceActionsResolve() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.dallalix.truetouch.login.controller.LauncherUI", launch.getComponent().getClassName());

        // Each row pairs an action tag from a string resource with the service class that must
        // answer it.
        String[][] services = {
                {app.getString(com.dallalix.truelink.R.string.app_service), "com.dallalix.truetouch.app.TrueTouchService"},
                {app.getString(com.dallalix.truelink.R.string.heartbeat_service), "com.dallalix.truetouch.app.HeartbeatService"}};
        for (String[] s : services) {
            // the action as AppGlobal.createAction builds it: package, action tag, name
            Intent intent = new Intent(app.getPackageName() + ".truetouch." + s[0]).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
            // Exactly one match is required, since none or two would leave the action unanswered
            // or ambiguous; the tag is the failure message.
            assertEquals(s[0], 1, found.size());
            assertEquals(s[1], found.get(0).serviceInfo.name);
        }
    }
}
