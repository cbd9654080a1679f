package com.web.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The shell with a backdrop behind the page and the app's icon over that backdrop. */
public class MainActivity2 extends MainActivity {
    protected int userId;

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setImageResource(getApplicationInfo().icon);
        // Index 0: under the page, which is transparent until it draws.
        ((ViewGroup) webView.getParent()).addView(imageView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setBackDrawables(int resId) {
        ((View) webView.getParent()).setBackgroundResource(resId);
    }

    public void setImageView(boolean show) {
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
