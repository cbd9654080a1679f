/*
 * Starts the activity under Robolectric with the host's saved settings and checks that the window
 * and WebView match them. It checks the page URL, JavaScript, a web client, the status-bar and
 * window colors, a content background, and a hidden view beneath the page.
 */
package com.web.semangat33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The host's part: Android creates the manifest's providers when the process starts. */
    static void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.web.semangat33.firebaseinitprovider");
    }

    @Test
    public void startsWithTheConfiguredPage() {
        // Sets up Firebase before the activity is built, as process start would have done.
        startFirebase();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The page is expected at index 1, with the hidden view at index 0 under it.
        WebView page = (WebView) content.getChildAt(1);
        assertEquals("https://site.example/", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertNotNull(page.getWebViewClient());
        assertEquals(Color.parseColor("#183c7a"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#ffc135"),
                ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        assertNotNull(content.getBackground());
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
    }
}
