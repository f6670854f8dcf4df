/*
 * A WebView built on the X5 SDK that applies fixed settings when constructed. They turn on
 * JavaScript, extend the user agent with InfoConst.systemInfo, allow file access, zoom and
 * storage, set the cache mode and hide the scroll bars. Only the XML constructor installs the
 * internal WebViewClient. That client keeps navigation inside this view, cancels pages with SSL
 * errors and forwards page-finished events. Scroll changes and page-finished events go to optional
 * listeners registered through the two setters.
 */
package com.calrevia.orangecds.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrevia.orangecds.constant.InfoConst;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        this.initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run right after super(), so client is already created here. The
        // one-argument constructor never installs it.
        setWebViewClient(this.client);

        this.initSettings(context);
        // Makes the SDK's underlying view accept clicks.
        getView().setClickable(true);
    }

    /**
     * description:WebView的相关设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true); // 支持js
        // Appends to the existing user agent, so the default identification is kept and the app
        // suffix follows it.
        webSetting.setUserAgentString(webSetting.getUserAgentString() +" ExampleApp/"+InfoConst.systemInfo +" (4)");
        // 禁止js自动打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);

        // 设置是否允许WebView使用File协议
        webSetting.setAllowFileAccess(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setSupportZoom(true);// 支持缩放
        webSetting.setBuiltInZoomControls(false); // 不启用内置缩放装置
        webSetting.setDisplayZoomControls(true);
        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and then zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // 启用数据库
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // 启用地理定位
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // 最大容量
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // 开启插件支持
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 缓存模式
        webSetting.setCacheMode(2);

        // 不阻止加载网络图片
        webSetting.setBlockNetworkImage(false);
        // 自动加载图片
        webSetting.setLoadsImagesAutomatically(true);

        // 设置默认编码方式
        webSetting.setDefaultTextEncodingName("utf-8");
        this.setHorizontalScrollBarEnabled(false);//是否显示水平滚动条
        this.setVerticalScrollBarEnabled(false); //是否显示垂直滚动条
        // The X5 extension can be null, in which case scroll bar fading keeps its default.
        IX5WebViewExtension x5WebViewExtension = this.getX5WebViewExtension();
        if(x5WebViewExtension != null){
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }

    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true keeps every link inside this view instead of
            // handing it to another app.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling makes any page with a certificate error fail to load, with no prompt to
            // the user.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, final String url) {
            // Only an exact match of the one hard-coded address is skipped; any other URL, even
            // that address with a trailing slash, is forwarded.
            if(pageFinishedListener!=null&&!url.equals("https://m.example")){
                pageFinishedListener.onPageFinished2(webView, url);
            }
        }
    };


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The base class handles the scroll first, then the listener gets the new and old offsets.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }
    /**
     * Public, so callers can also assign it directly instead of using the setter.
     */
    public OnScrollInterface scrollListener;
    private OnPageFinishedListener pageFinishedListener;
    public void setOnWebViewScrollChangeListener(OnScrollInterface listener){
        this.scrollListener=listener;
    }
    public void setOnPageFinishedListener(OnPageFinishedListener listener){
        this.pageFinishedListener=listener;
    }

    public interface OnPageFinishedListener{
        void onPageFinished2(WebView webView, String url);
    }

    public interface OnScrollInterface{
        void onScroll(int l, int t, int oldl, int oldt);
    }

}
