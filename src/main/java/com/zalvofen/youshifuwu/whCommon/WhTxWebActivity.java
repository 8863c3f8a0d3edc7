/*
 * Full-screen page that shows one web document in the imported SDK WebView, chosen from the intent
 * extras document_name, title and url. onCreate inflates the layout and hands off to initUI, which
 * styles the status and title bars, configures the WebView, decides the address and title, then
 * calls showNetHtml. showNetHtml loads that address and installs two helpers: a client that keeps
 * link navigation inside the view, and a chrome client that drives the progress bar. The toolbar
 * return button and the device back key both go through doBack, which steps back through the
 * WebView's history before finishing.
 */
package com.zalvofen.youshifuwu.whCommon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * <p>描述：通用WebActivity</p>
 */

public class WhTxWebActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "WhTxWebActivity - ";
    /**
     * Passing one of these constants as the document_name extra gives a fixed title and address in
     * place of the url extra.
     */
    public static final String USER_PROTOCAL = "https://pages.example/docs"; // 用户协议
    public static final String DISCLAIMER = "https://pages.example/docs"; // 免责声明
    private WebView webView;
    private ProgressBar web_progress_bar;
    private TextView text_title;
    /**
     * Address handed to showNetHtml: a constant above, an http or https url extra, or about:blank
     * for anything else.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_tx_web);

        // initUI looks up views, so it must follow setContentView.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initUI() {
        text_title = (TextView) findViewById(R.id.text_title);
        web_progress_bar = (ProgressBar) findViewById(R.id.web_progress_bar);

        // WebView加载web资源
        webView = (WebView) findViewById(R.id.webView);

        // 获取网页数据的参数 - document_name 文档名称 url 网址 title 页面名称
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent; the equals calls on constants,
        // isWebUrl and the title check all handle that null.
        String documentName = intent.getStringExtra("document_name");
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        intent.getBooleanExtra("isShowActionBar", true); // 是否显示ActionBar

        // 采用沉浸式的方式设置状态栏
        StatusBarUtil.setStatusBarFullScreenLight(this);

        ImmersionUtil.setActionBarHeightLinearLayout(this, true);

        // 展示页面标题
        TextUtil.initTitle(this, "{通用网页}页面", "#4A4A4A", 18);

        // Settings are applied here, before showNetHtml starts the first load.
        initWebViewSettings();

        // 判断打开的网页是谁
        if (USER_PROTOCAL.equals(documentName)) {
            text_title.setText("用户使用协议");
            mUrl = USER_PROTOCAL; // 用户协议
        } else if (DISCLAIMER.equals(documentName)) {
            text_title.setText("免责声明");
            mUrl = DISCLAIMER; // 免责声明
        } else {
            text_title.setText(title);
            mUrl = isWebUrl(url) ? url : "about:blank"; // 其他网址
        }

        // The title is made visible only for a non-empty extra; otherwise its visibility stays as
        // the layout defines it, even for the two fixed documents.
        if (title != null && !title.equals("")) {
            text_title.setVisibility(View.VISIBLE);
        }

        Log.d(TAG, TAG2 + "WhWebActivity-mUrl:" + mUrl);
        showNetHtml(mUrl);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 沉浸式相关计算校正函数
     */
    private void immersionCorrelationCalculation() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this); // 获取状态栏高度
        Log.d(TAG, TAG2 + "WhWebActivity-statusBarHeight:" + statusBarHeight);
        int actionBarHeight = StatusBarUtil.getActionBarHeight(this); // 获取标题栏高度
        Log.d(TAG, TAG2 + "WhWebActivity-actionBarHeight:" + actionBarHeight);
        // Height 0 with a top margin equal to the status bar height turns view_top into an empty
        // spacer, which pushes the views after it below the status bar.
        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        view_params.setMargins(0, statusBarHeight, 0, 0);
        View view_top = findViewById(R.id.view_top);
        view_top.setLayoutParams(view_params);
    }

    /**
     * 设置WebView属性
     */
    public void initWebViewSettings() {
        // WebView加载web资源
        webView = (WebView) findViewById(R.id.webView);
        // These settings go on the same view instance that showNetHtml later loads, because both
        // look up R.id.webView.
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true); // 开启JavaScript支持
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true); // 允许访问文件数据
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        setting.setSupportZoom(true); // 支持缩放
        setting.setBuiltInZoomControls(true); // 显示放大缩小的按钮 设置出现缩放工具
        setting.setUseWideViewPort(true);//将图片调整到合适webview的大小
        setting.setSupportMultipleWindows(true);

        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setAppCacheMaxSize(Long.MAX_VALUE);

        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 加载网页
     *
     * @param res
     */
    public void showNetHtml(String res) {
        // WebView加载web资源
        web_progress_bar = (ProgressBar) findViewById(R.id.web_progress_bar);
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(res);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置支持javascript脚本

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }
        });

        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Logs both the page currently shown and each resource it requests.
                Log.d(TAG, TAG2 + "onLoadResource:" + view.getUrl() + "\n url:" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, TAG2 + "shouldOverrideUrlLoading-url:" + url);
                if (url.startsWith("http://") || url.startsWith("https://")) view.loadUrl(url);
                // Loading a web url here and returning true keeps every navigation inside this
                // WebView instead of handing it to another browser; other schemes are not loaded.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, TAG2 + "onPageStarted-url:" + url);
                super.onPageStarted(view, url, favicon);
            }
        });
        // 显示加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. At 100 the bar is hidden, and any lower value
                // shows it with that value, so a later navigation brings the bar back.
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

    /**
     * 返回
     *
     * @param view
     */
    public void returnClick(View view) {
        // Its single View parameter is the signature an android:onClick layout attribute requires.
        doBack();
    }

    /**
     * 手机虚拟返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back first walks the page history and closes the screen only
        // after that.
        doBack();
    }

    /**
     * 返回
     */
    private void doBack() {
        // Example: after opening page A and following a link to B, the first back returns to A and
        // the next one finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
