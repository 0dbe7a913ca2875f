/*
 * Robolectric tests of what the chat screen shows on start, each beginning from the same reset
 * state. They cover first-start defaults with the welcome dialog, the welcome not returning once
 * dismissed, and settings stored through AppPreferences showing on the screen at the next start.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.auth.AppPreferences;

/** The start: the chat screen, its stored settings, the welcome dialog and readiness. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        ShadowDialog.reset();
    }

    @Test
    public void firstStartShowsChatScreenWithDefaultsAndWelcome() {
        ActivityMain activity = AppDriver.start().get();
        View root = activity.getWindow().getDecorView();
        String screen = AppDriver.texts(root);
        assertTrue(screen, screen.contains("GPT-3.5\nBalanced\nNormal\n"));
        assertNotNull(root.findViewById(R.id.inputEditText));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fab).getVisibility());
        Dialog welcome = AppDriver.showingDialog();
        assertNotNull(welcome);
        assertTrue(AppDriver.texts(welcome.getWindow().getDecorView()).contains("Welcome"));
    }

    @Test
    public void welcomeIsNotShownAgainOnceAnswered() {
        ActivityController<ActivityMain> first = AppDriver.start();
        // Dismissing the welcome counts as answering it, so after a restart showingDialog() is
        // null.
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        first.pause().stop().destroy();
        ShadowDialog.reset();
        AppDriver.start();
        assertNull(AppDriver.showingDialog());
    }

    @Test
    public void storedThemeAndChoicesShowOnNextStart() {
        // The preferences are written before the activity starts so it reads them while being
        // created. The assertion below expects the stored 2 as MODE_NIGHT_YES.
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setNightMode(2);
        preferences.setModel("gpt-4o");
        preferences.setChatTemp(0.85);
        preferences.setChatLength("long");
        ActivityMain activity = AppDriver.start().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        String screen = AppDriver.texts(activity.getWindow().getDecorView());
        // 0.85 shows as Creative and long as Long; choosing gpt-4o also makes the add-image button
        // visible.
        assertTrue(screen, screen.contains("GPT-4o\nCreative\nLong\n"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addImageButton).getVisibility());
    }
}
