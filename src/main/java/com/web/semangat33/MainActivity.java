/*
 * Configures the launcher screen on top of MainActivity2. It passes a user code, the installed
 * version code, a base URL, two colours and a flag to inherited save helpers, runs the inherited
 * creation, sets a background and subscribes to the "demo" topic.
 */
package com.web.semangat33;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These saves come before super.onCreate, so they are all done before the inherited
        // creation logic starts.
        userId = 172;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        saveString(this, "base_url", "https://site.example/");
        saveString(this, "style_color", "#183c7a");
        saveString(this, "windows_color", "#ffc135");
        saveInt(this, "is_white", 0);
        super.onCreate(savedInstanceState);

        setBackDrawables(R.drawable.big_bg);
        setImageView(false);

        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(task -> {
                });
    }

    /**
     * Returns this package's installed versionCode, or 0 if the package manager cannot find the
     * package.
     */
    public int getVersion() {
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
