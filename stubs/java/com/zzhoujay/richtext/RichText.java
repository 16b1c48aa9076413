package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for com.zzhoujay.richtext.RichText: renders an HTML text into a TextView through
 * Android's Html (links are tappable); initCacheDir makes its cache folder in the app's cache.
 */
public class RichText {
    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.exists()) dir.mkdirs();
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText into(TextView textView) {
        textView.setText(source == null ? "" : Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
