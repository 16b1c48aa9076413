package com.elbetix.sxtn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elbetix.sxtn.common.constants.UrlConstants;

/**
 * 不自带滚动的 WebView：高度按内容全部展开，由外层的滚动容器负责滚动。用于显示 HTML 富文本。
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
        init();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Shows an HTML fragment, with the app's CSS head that keeps images within the width.
     */
    public void loadData(String html) {
        loadDataWithBaseURL(null, UrlConstants.HTML_CSS + (html == null ? "" : html), "text/html", "utf-8", null);
    }

    /**
     * Releases the page when the screen holding it is destroyed.
     */
    public void onDestroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
