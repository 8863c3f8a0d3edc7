/*
 * Shows a web page full-screen inside the app. onCreate reads the intent extras, picks the title
 * and URL, applies the immersive status bar and the default title, then calls showNetHtml.
 * showNetHtml loads the URL into the WebView and installs two clients: a WebViewClient that keeps
 * http and https links in the same view, and a WebChromeClient that drives the progress bar. The
 * return button and the back key both go through doBack, which steps back through the WebView's
 * history and closes the activity only when there is no history left.
 */
package com.zalvofen.youshifuwu.whCommon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;

public class WhWebActivity extends AutoLayoutBaseImmersiveActivity{
    public static final String TAG = "byWh";
    public static final String TAG2 = "WhTxWebActivity - ";
    private WebView webView;//网页控件
    private TextView text_title;//文字标题控件(置不可见)
    //APP的 用户使用协议// APP的 免责声明
    public static final String USER_PROTOCAL = "https://pages.example/home";
    public static final String DISCLAIMER    = "https://pages.example/home";
    /**
     * The address loaded by showNetHtml; it is either one of the two document constants or the raw
     * url extra, so it is null when neither applies and no url extra was sent.
     */
    private String mUrl;
    private ProgressBar web_progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_web);
        //找控件
        text_title = findViewById(R.id.text_title);
        web_progress_bar = findViewById(R.id.web_progress_bar);
        webView = (WebView) findViewById(R.id.webView);
        //获取上页传来的值
        Intent intent = getIntent();
        // document_name is compared against the two document constants. On a match, that constant
        // becomes the URL and the label gets a fixed text instead of the title extra.
        String documentName = intent.getStringExtra("document_name");
        String view_title_name = intent.getStringExtra("title");
        // Used only when document_name matches neither constant.
        String query_url = intent.getStringExtra("url");
        boolean isShowActionBar = intent.getBooleanExtra("isShowActionBar", true);
        //沉浸式
        StatusBarUtil.setStatusBarFullScreenLight(this);
        ImmersionUtil.setActionBarHeightLinearLayout(this,true);
        //设置默认标题
        TextUtil.initTitle(this, "{通用网页}页面", "#4A4A4A", 18);
        //若为已知的系统级
        if (USER_PROTOCAL.equals(documentName)){
            text_title.setText("用户使用协议");
            mUrl = USER_PROTOCAL;
        }else if(DISCLAIMER.equals(documentName)){
            text_title.setText("免责声明");
            mUrl = DISCLAIMER;
        }else{
            // The label shows the title extra only in this branch. The visibility check afterwards
            // looks only at the title extra, so a known document opened without a title keeps
            // whatever visibility the layout gives the label.
            text_title.setText(view_title_name);
            mUrl = query_url;
        }
        //标题控件(若已设标题,则显示)
        if (view_title_name != null && !view_title_name.equals("")) text_title.setVisibility(View.VISIBLE);
        //日志
        Log.d(TAG, TAG2+"WhWebActivity-mUrl:"+mUrl);
        //显示
        showNetHtml(mUrl);
    }
    //Java代码实现沉浸式(相关计算)
    private void immersionCorrelationCalculation() {
        //状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(WhWebActivity.this);
        // Gives view_top zero height and a top margin equal to the status bar height, so whatever
        // follows it in the LinearLayout starts below the status bar. The action bar height is
        // only logged.
        Log.d(TAG, TAG2+"WhWebActivity-statusBarHeight:"+statusBarHeight);
        //日志
        Log.d(TAG, TAG2+"WhWebActivity-actionBarHeight:"+StatusBarUtil.getActionBarHeight(WhWebActivity.this));
        //构造器((宽-wrap_content-自适应)(高-0))
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0);
        //边距
        layoutParams.setMargins(0,statusBarHeight,0,0);
        //应用到 R.id.view_top
        findViewById(R.id.view_top).setLayoutParams(layoutParams);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    //展示网页内容
    private void showNetHtml(String url) {
        // Looks both views up again into the fields, so the progress callback and doBack work on
        // the same WebView and ProgressBar instances.
        web_progress_bar = findViewById(R.id.web_progress_bar);
        webView = (WebView) findViewById(R.id.webView);
        //要展示的链接地址
        webView.loadUrl(url);
        //WebView适当设置
        ((WebView) findViewById(R.id.webView)).setWebViewClient(new WebViewClient() {
            //资源加载日志
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d(TAG, TAG2+"onLoadResource:" + view.getUrl() + "\n url:" + url);
                super.onLoadResource(view, url);
            }
            //拦截URL,在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading a web url into the same view keeps every link inside
                // this WebView (other schemes are not loaded). That also builds the history that
                // doBack steps through.
                Log.d(TAG, TAG2+"shouldOverrideUrlLoading-url:" + url);
                if (url.startsWith("http://") || url.startsWith("https://")) view.loadUrl(url);
                return true;
            }
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                Log.d(TAG, TAG2+"onPageStarted-url:" + url);
                super.onPageStarted(view, url, favicon);
            }
        });
        // JavaScript is enabled, and wide viewport together with overview mode makes a page that
        // declares a wide layout start zoomed out to the screen width. Single-column layout and
        // the built-in zoom controls let the user read and enlarge it.
        WebSettings webSettings = ((WebView) findViewById(R.id.webView)).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//设默认加载缩放级别
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setBuiltInZoomControls(true);
        ((WebView) findViewById(R.id.webView)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar filled to 40; progress 100 hides it. A later
                // page load shows the bar again on its first update below 100.
                if (newProgress == 100) {
                    web_progress_bar.setVisibility(View.GONE);//加载完成
                } else {
                    web_progress_bar.setVisibility(View.VISIBLE);
                    web_progress_bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    /**
     * Gives the return control the same behaviour as the hardware back key.
     */
    public void returnClick(View view) {
        doBack();
    }

    @Override
    public void onBackPressed() {
        doBack();
    }
    //返回网页上一页,无历史则关闭页面
    private void doBack() {
        // Example: after the user follows two links inside the page, the first two back presses
        // return to earlier pages and the third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
