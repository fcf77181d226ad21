package com.jalrero.mg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.user.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * VBaseA.requestPermissions through the RxPermissions stand-in when the permissions are not held yet: the system
 * asks, and its answer reaches the screen's onPermissionResult (the profile's avatar picker opens only when granted).
 * The already-granted path is covered by the account area's avatar test.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String[] ASKED = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Activity profile;

    @Before
    public void setUp() throws Exception {
        AppHost.pointAppAtServer();
        AppHost.loginAs("13800138000");
        Shadows.shadowOf((Application) AppHost.context()).denyPermissions(ASKED);
        com.jalrero.mg.rest.RouterContext.useCurrentApplication();
        RouteNavigator.getInstance().openUserInfo();
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitUntil(() -> (started[0] = Shadows.shadowOf((Application) AppHost.context())
                .getNextStartedActivity()) != null, 10000));
        profile = AppHost.start(started[0]);
        assertTrue(profile instanceof UserInfoActivity);
    }

    /** Taps the avatar row and answers the system's permission request. */
    private void askAndAnswer(int result) {
        AppHost.tap(profile.findViewById(R.id.ll_head_img_container));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(profile).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        assertEquals(ASKED.length, request.requestedPermissions.length);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            Shadows.shadowOf((Application) AppHost.context()).grantPermissions(ASKED);
        }
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppHost.idle();
    }

    /** Whether the image picker was started (the system's permission request is started for a result too). */
    private boolean pickerOpened() {
        ShadowActivity.IntentForResult next;
        while ((next = Shadows.shadowOf(profile).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void grantedAnswerOpensTheAvatarPicker() {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertTrue(pickerOpened());
    }

    @Test
    public void deniedAnswerOpensNothing() {
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertFalse(pickerOpened());
    }
}
