/*
 * Shows one web page in an X5 WebView from com.tencent.smtt.sdk, below an immersive title bar,
 * with a progress bar that follows loading. onCreate binds the views and runs the status-bar and
 * title setup. It configures the WebView once in initWebViewSettings, then takes the address and
 * title from the launching Intent and passes the address to showNetHtml. showNetHtml starts the
 * load and attaches a client that logs navigation and a chrome client that drives the progress
 * bar. The on-screen back arrow (returnClick) and the system back key both go through doBack,
 * which steps back through page history before closing the screen.
 */
package com.zalvofen.youshifuwu.modelHome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;

public class WhTxWebActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG2 = "WhTxWebActivity - ";
    public static final String TAG = "byWh";

    private WebView webView;
    /**
     * Address actually loaded, set once in onCreate from either a protocol constant or the "url"
     * extra.
     */
    private String mUrl;
    private TextView text_title;
    /**
     * Looked up again in showNetHtml; the chrome client reads this field on every progress update.
     */
    private ProgressBar web_progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, because every later lookup resolves
        // against activity_wh_tx_web.
        setContentView(R.layout.activity_wh_tx_web);
        text_title = findViewById(R.id.text_title);
        web_progress_bar = findViewById(R.id.web_progress_bar);

		webView = (WebView) findViewById((R.id.webView));

        // getStringExtra returns null for an absent key, so each of the three strings below may be
        // null.
        Intent intent = getIntent();
        String document_name = intent.getStringExtra("document_name");
        String title_name = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        intent.getBooleanExtra("isShowActionBar", true);

        StatusBarUtil.setStatusBarFullScreenLight(this);//设置状态栏全屏浅色模式
        ImmersionUtil.setActionBarHeightLinearLayout(this, true);//是否为沉浸式标题栏
        TextUtil.initTitle(this, "{通用网页}页面", "#4A4A4A", 18);
		// Runs before showNetHtml starts the load, so JavaScript, DOM storage and the no-cache
		// mode already apply to the first page.
		initWebViewSettings();

        // document_name is compared with the address constants, so a caller selects a protocol
        // page by passing the constant itself. On a match the title is fixed text and the constant
        // becomes the address; any other value, including null, uses the "title" and "url" extras.
        // Calling equals on the constant keeps a null document_name from throwing.
        if (USER_PROTOCAL.equals(document_name)) {
            text_title.setText("用户使用协议");
            mUrl = USER_PROTOCAL;
        } else if (DISCLAIMER.equals(document_name)) {
            text_title.setText("免责声明");
            mUrl = DISCLAIMER;
        } else {
            text_title.setText(title_name);
            mUrl = url;
        }
        // Visibility is only ever switched on, and only by a non-empty title extra. A protocol
        // page launched without a title extra still gets its fixed text, but keeps whatever
        // visibility the layout declares.
        if(title_name != null && !title_name.equals("")){
            text_title.setVisibility(View.VISIBLE);
        }

        Log.d(TAG, TAG2 + "WhWebActivity-mUrl:" + mUrl);
        showNetHtml(mUrl);
    }

    private void immersionCorrelationCalculation(){
        //沉浸式状态栏与标题框的调整
        //获取状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        Log.d(TAG, TAG2 + "WhWebActivity-statusBarHeight:" + statusBarHeight);
        Log.d(TAG, TAG2 + "WhWebActivity-actionBarHeight:" + StatusBarUtil.getActionBarHeight(this));

        //添加parames分别设置View控件左边的外边距和顶部的外边距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        View viewStatusBar =  findViewById(R.id.view_top);
        viewStatusBar.setLayoutParams(layoutParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Enables JavaScript (including opening windows without a user gesture), zoom with built-in
     * controls, a wide viewport, DOM storage and geolocation, and turns off file access.
     * LOAD_NO_CACHE makes each page load go to the network instead of the cache.
     */
    private void initWebViewSettings(){
        webView = (WebView) findViewById((R.id.webView));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void showNetHtml(String url) {
        web_progress_bar = (ProgressBar) findViewById(R.id.web_progress_bar);

		webView = (WebView) findViewById((R.id.webView));
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // Logs each resource and page start. shouldOverrideUrlLoading loads every tapped link in
        // this same WebView and returns true, so navigation stays inside the screen and builds the
        // history that doBack walks.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d(TAG, TAG2 + "onLoadResource:" + view.getUrl() + "\n url:" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, TAG2 + "shouldOverrideUrlLoading-url:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, TAG2 + "onPageStarted-url:" + url);
                super.onPageStarted(view, url, favicon);
            }
        });



        // Any value below 100 shows the bar at that value; for example 40 shows it at 40%. Exactly
        // 100 hides it, and the next load that reports less than 100 shows it again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    web_progress_bar.setVisibility(View.GONE);
                } else {
                    web_progress_bar.setVisibility(View.VISIBLE);
                    web_progress_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void returnClick(View view) {
        doBack();
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    /**
     * With history, back returns one page. For example, after following one link, the first back
     * shows the starting page again and the second back finishes the activity.
     */
    private void doBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 协议信息
     */
    public final static String USER_PROTOCAL = "https://blog.example/home";
    /**
     * Compared against the "document_name" extra in onCreate and, on a match, loaded as the
     * address.
     */
    public final static String DISCLAIMER = "https://blog.example/home";


}
