/*
 * Hosts one full-window WebView whose look and start page come from the "base" preferences written
 * by saveString and saveInt. onCreate colors the status bar and window, sets light-bar icons when
 * is_white is 1, and then loads base_url. Both onCreate and onNewIntent pass their intent to
 * showMessage, so a message extra opens a dialog whether the activity is starting or already
 * running.
 */
package com.web.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.Serializable;

/**
 * The shared web-page shell: onCreate reads back the settings that the app saved before it, and
 * a "message" extra (a {@link MessageInfo} or a String) shows in a dialog.
 */
public class MainActivity extends Activity {
    protected WebView webView;

    /**
     * Saves with apply, which writes asynchronously. These values are read only in onCreate, so
     * they must be saved before the activity starts to take effect.
     */
    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("base", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = prefs(this);
        getWindow().setStatusBarColor(Color.parseColor(prefs.getString("style_color", null)));
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(prefs.getString("windows_color", null))));
        // Only the value 1 sets the flag. A missing key reads as 0 and leaves the flag off.
        if (prefs.getInt("is_white", 0) == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Transparent until the page draws, so what lies behind it shows.
        webView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(webView);
        webView.loadUrl(prefs.getString("base_url", null));

        showMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMessage(intent);
    }

    private void showMessage(Intent intent) {
        Serializable extra = intent.getSerializableExtra("message");
        // A String extra is parsed as MessageInfo JSON, and plain text such as "At nine" fails to
        // parse and gives null. Any other extra is cast to MessageInfo, and a missing extra casts
        // to null.
        MessageInfo info = extra instanceof String
                ? GsonUtils.getObjFromJSON((String) extra, MessageInfo.class) : (MessageInfo) extra;
        // The check is on extra rather than info, so unparsed text still shows. When info is null
        // the title stays unset and the raw string becomes the message.
        if (extra != null) {
            new AlertDialog.Builder(this).setTitle(info != null ? info.getTitle() : null)
                    .setMessage(info != null ? info.getContent() : (String) extra)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
