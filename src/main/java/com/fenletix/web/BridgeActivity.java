/*
 * Hosts a full-screen bridge WebView and drives its toolbar, loading state and navigation.
 * onCreate inflates the layout, registers the JS bridge handlers and shows the standard toolbar.
 * The bridge messages switchBarType and setTitle, and the url_title_type_key intent extra, all
 * pick among four toolbar styles through showTitleBar. Every style method first calls
 * hideActionBar, which looks up the shared toolbar views. Progress callbacks schedule a ten-second
 * timeout that shows an error page. onPageFinished cancels that timeout, dismisses the loading
 * dialog and greys out back or forward buttons that have no history.
 */
package com.fenletix.web;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.webkit.R;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.web.bridge.BridgeHandler;
import com.fenletix.web.bridge.BridgeWebView;
import com.fenletix.web.bridge.BridgeWebViewClient;
import com.fenletix.web.bridge.CallBackFunction;
import com.fenletix.web.cache.WebViewCacheInterceptor;
import com.fenletix.web.cache.WebViewCacheInterceptorInst;
import com.fenletix.web.common.BridgeWebViewRegisterHandler;
import com.fenletix.web.common.base.BaseGSWebActivity;
import com.fenletix.web.common.loading.LoadingDialog;
import com.fenletix.web.common.utils.LogUtils;
import com.fenletix.web.kit.WebChromeClient;
import com.fenletix.web.kit.WebParentLayout;
import com.fenletix.web.kit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Web activity hosting a JS bridge WebView.
 */
public class BridgeActivity extends BaseGSWebActivity implements IAction {

    /**
     * Standard toolbar buttons. They stay null until showActionBarNotitle (standard bar) or
     * showActionBar (titled bar) looks them up, which is why the progress callback checks leftView
     * and rightView for null.
     */
    private ImageView leftView;
    private ImageView rightView;
    private ImageView refreshView;
    private ImageView closeView;
    private ImageView backView;
    private ImageView rightCloseView;

    private TextView titleView;
    private View layoutMenu;
    private View layoutMenuWithTitle;
    private ImageView translate_closeView;

    /**
     * Created in onCreate and returned from getWebView. The timeout, back handling and bridge
     * handlers all read it.
     */
    private BridgeWebView mBridgeWebView;
    /**
     * Last title passed to setTitle, kept so showActionBar can fill a titleView created after the
     * title arrived.
     */
    private String webViewTitle = "";
    private ObjectAnimator rotateAnimator;

    /**
     * Set by getGSWebParent; onPageFinished makes its background transparent once a page has
     * loaded.
     */
    private ViewGroup content = null;
    private int errorCode = WebViewClient.ERROR_TIMEOUT;
    /**
     * Timeout in milliseconds: 10000 ms is ten seconds after each progress update below 100.
     */
    private final long TIME_OUT = 10000;

    /**
     * Bound to the main looper so the timeout runnable can touch views and the loading dialog
     * directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs TIME_OUT after a progress update below 100. If the page is still below 100%, the
     * loading dialog is dismissed either way. The error page is shown only when the WebView is
     * still on getUrl(), so a timeout on a later in-page navigation just hides the spinner.
     */
    final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBridgeWebView.getProgress() < 100) {
                LoadingDialog.getInstance(BridgeActivity.this).dismiss();
                if (Objects.equals(mBridgeWebView.getUrl(), getUrl())) {
                    errorCode = WebViewClient.ERROR_TIMEOUT;
                    WebParentLayout mWebParentLayout = mGSWeb.getWebCreator().getWebParentLayout();
                    mWebParentLayout.showPageMainFrameError(errorCode, "", mBridgeWebView.getUrl());
                }
            }
        }
    };

    /**
     * Reused instance receiving a new intent: a data URI is passed to handleDeepLink. Any
     * exception is logged so a malformed link cannot crash the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    handleDeepLink(uri);
                } catch (Exception e) {
                    LogUtils.e("handleDeepLink", e);
                }
            }
        }
    }

    private void handleDeepLink(Uri uri) {
        // get params
        String name = uri.getQueryParameter("url");

        // Only a page on the host that this activity was opened with gets the bridge.
        String host = Uri.parse(String.valueOf(name)).getHost();
        if (host != null && host.equals(Uri.parse(String.valueOf(getUrl())).getHost())) {
            mGSWeb.getUrlLoader().loadUrl(name);
        }
    }

    /**
     * System back walks WebView history first. With no history left it notifies the module
     * callback, if one is set, before finishing.
     */
    @Override
    public void onBackPressed() {
        if (mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
        } else {
            if (GSWebModule.getInstance().getModuleCallback() != null) {
                GSWebModule.getInstance().getModuleCallback().closeWebView();
            }
            finish();
        }
    }

    /**
     * Caches the container so onPageFinished can later clear its background.
     */
    @Override
    protected ViewGroup getGSWebParent() {
        content = findViewById(R.id.container);
        return content;
    }

    /**
     * Runs getprop for the given property and maps the first output line to a GSLogger level.
     * Returns true only for the exact string "lv.web". Example: "LV.WEB" sets VERBOSE through the
     * case-insensitive check but returns false, since Objects.equals is case-sensitive. An empty
     * property gives a null line, so no level changes and the method returns false. "lv.d" stays
     * the result only if exec or readLine throws.
     */
    private boolean setLogLevel(String name) {
        String level = "lv.d";
        try {
            Process process = Runtime.getRuntime().exec("getprop " + name);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader input = new BufferedReader(ir);

            level = input.readLine();
            input.close();
            process.destroy();

            if ("lv.e".equalsIgnoreCase(level)) {
                GSLogger.setLogLevel(Log.ERROR);
            }

            if ("lv.d".equalsIgnoreCase(level)) {
                GSLogger.setLogLevel(Log.DEBUG);
            }

            if ("lv.v".equalsIgnoreCase(level)) {
                GSLogger.setLogLevel(Log.VERBOSE);
            }

            if ("lv.w".equalsIgnoreCase(level)) {
                GSLogger.setLogLevel(Log.WARN);
            }

            if ("lv.web".equalsIgnoreCase(level)) {
                GSLogger.setLogLevel(Log.VERBOSE);
            }

        } catch (IOException e) {
        }

        if (Objects.equals(level, "lv.web")) {
            return true;
        }

        return false;
    }

    /**
     * Order matters. The orientation fix runs before super.onCreate. setContentView must precede
     * initBridgeWebView and showActionBarNotitle, because both look up toolbar views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 透明带标题的对话框样式 Activity 强制横竖屏修复
        LogUtils.d("android version is 8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WebUtils.isTranslucentOrFloating(this)) {
                WebUtils.fixOrientation(this);
            }
        }

        super.onCreate(savedInstanceState);

        // 指定使用刘海屏的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView remote debugging is turned on only when the debug.<package> property reads
            // exactly lv.web.
            if (setLogLevel("debug." + getPackageName())) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // The cache interceptor is initialised before the BridgeWebView is constructed.
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(BridgeActivity.this));
        mBridgeWebView = new BridgeWebView(BridgeActivity.this);
        // 设置成全屏模式
        setFullScreen();
        // The module's portrait flag locks the orientation; anything else locks it to landscape.
        if (GSWebModule.getInstance().isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.fenletix_activity_web);
        // Shown here and dismissed by onPageFinished or by the timeout runnable.
        LoadingDialog.getInstance(BridgeActivity.this).show();

        initBridgeWebView();
        // 顶层webview, 显示standard样式的标题
        showActionBarNotitle();
        initIntentUrl();
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode and lays content under them.
     */
    private void setFullScreen() {
        Window window = getWindow();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
        flag |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flag);
        // On API 28+ this second setSystemUiVisibility call replaces the flag set applied above,
        // leaving only layout-fullscreen and light-status-bar. Content is then drawn behind a
        // transparent status bar and the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else {
            // Before API 28 the window-level fullscreen flag hides the status bar instead.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The url_title_type_key extra overrides the standard toolbar set in onCreate. "4" in any case
     * hides it, other non-empty values go through showTitleBar, and a missing or empty extra
     * leaves the standard bar.
     */
    private void initIntentUrl() {
        // 获取传递URL数据
        Intent intent = getIntent();
        String url_title_type = intent.getStringExtra("url_title_type_key");
        if (!TextUtils.isEmpty(url_title_type)) {
            if (url_title_type.equalsIgnoreCase("4")) {
                hideActionBar();
            } else {
                showTitleBar(url_title_type);
            }
        }
    }

    /**
     * setInitialized must bind the activity and WebView before registerHandler adds the shared
     * handlers. hideActionBar also looks up the toolbar views that the style methods depend on.
     */
    private void initBridgeWebView() {
        BridgeWebViewRegisterHandler.getInstance().setInitialized(BridgeActivity.this, mBridgeWebView);

        // 注册Handler
        BridgeWebViewRegisterHandler.getInstance().registerHandler();
        // 默认隐藏标题栏，当执行JS切换层的时候显示
        hideActionBar();

        // 注册切换标题栏样式
        mBridgeWebView.registerHandler("switchBarType", new BridgeHandler() {
            // Page-sent style code: "1" standard, "3" floating close only, "4" hidden, anything
            // else the titled bar.
            @Override
            public void handler(String data, CallBackFunction function) {
                // 切换标题栏
                showTitleBar(data);
            }
        });

        // 注册切换标题栏样式
        mBridgeWebView.registerHandler("setTitle", new BridgeHandler() {
            // The page's data picks a toolbar style exactly as switchBarType does. The title text
            // itself comes only from setTitle(WebView, String).
            @Override
            public void handler(String data, CallBackFunction function) {
                // 切换标题栏
                showTitleBar(data);
            }
        });

        // Expects JSON with string fields name and data, for example {"name":"x","data":"..."},
        // and forwards them to callNative. The native reply goes back through the page's callback.
        mBridgeWebView.registerHandler("gsInvokeNative", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    JSONObject curJson = new JSONObject(data);
                    String name = curJson.getString("name");
                    String dataValue = curJson.getString("data");
                    mBridgeWebView.callNative(name, dataValue, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            function.onCallBack(data);
                        }
                    });
                } catch (Throwable throwable) {
                    // Any failure, such as invalid JSON or a missing field, answers the page with
                    // an error object instead of leaving its callback unanswered.
                    function.onCallBack("{\"error\":\"invalid call\"}");
                }
            }
        });
    }

    /**
     * String.valueOf turns a null payload into "null", which falls through to the titled bar.
     */
    private void showTitleBar(String data) {
        if ("1".equals(String.valueOf(data))) {
            // 切换到 Standard
            showActionBarNotitle();
        } else if ("3".equals(String.valueOf(data))) {
            // 切换到 Translate
            showActionTranslate();
        } else if ("4".equals(String.valueOf(data))) {
            // 切换到 hide
            hideActionBar();
        } else {
            showActionBar();
        }
    }

    /**
     * Each progress update below 100 posts another timeout. A callback fires only if no
     * onPageFinished removed it first, and removeCallbacks clears every pending copy.
     */
    @Override
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress < 100) {
                    handler.postDelayed(timeoutRunnable, TIME_OUT);
                }

                // The back and forward buttons are greyed and disabled while there is no history
                // in that direction. The null checks cover the case where the standard bar was
                // never shown.
                if (mGSWeb.getWebCreator().getWebView().canGoBack() == false) {
                    if (leftView != null) {
                        leftView.setColorFilter(Color.GRAY);
                        leftView.setClickable(false);
                    }
                } else if (leftView != null) {
                    leftView.setColorFilter(Color.WHITE);
                    leftView.setClickable(true);
                }

                if (mGSWeb.getWebCreator().getWebView().canGoForward() == false) {
                    if (rightView != null) {
                        rightView.setColorFilter(Color.GRAY);
                        rightView.setClickable(false);
                    }
                } else if (rightView != null) {
                    rightView.setColorFilter(Color.WHITE);
                    rightView.setClickable(true);
                }

            }
        };
    }

    @Override
    protected WebView getWebView() {
        return mBridgeWebView;
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // One BridgeWebViewClient per returned client gets the first chance at every URL so bridge
        // messages never load as pages.
        return new WebViewClient() {
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.startsWith("jkos://")) {
                        if (lookup(url)) {
                            return true;
                        }
                    }

                    if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.d("FENLETIX onPageStarted：" + url);
            }

            // Ends the loading state: cancels the pending timeout and refresh spin, clears the
            // container background and dismisses the dialog. leftView and rightView are
            // dereferenced without null checks, so this relies on showActionBarNotitle having
            // assigned them in onCreate.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBridgeWebViewClient.onPageFinished(view, url);
                mGSWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE);

                handler.removeCallbacks(timeoutRunnable);
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }

                if (content != null) {
                    content.setBackgroundColor(Color.TRANSPARENT);
                }

                LoadingDialog.getInstance(BridgeActivity.this).dismiss();
                if (mGSWeb.getWebCreator().getWebView().canGoBack() == false) {
                    leftView.setColorFilter(Color.GRAY);
                    leftView.setClickable(false);
                } else {
                    leftView.setColorFilter(Color.WHITE);
                    leftView.setClickable(true);
                }

                if (mGSWeb.getWebCreator().getWebView().canGoForward() == false) {
                    rightView.setColorFilter(Color.GRAY);
                    rightView.setClickable(false);
                } else {
                    rightView.setColorFilter(Color.WHITE);
                    rightView.setClickable(true);
                }
            }

        };
    }

    /**
     * Parses the URL as an intent URI and starts it only if a default-category activity resolves.
     * Returns true only after startActivity returns. Parse or launch failures are printed and give
     * false, so the URL continues to the bridge client.
     */
    private boolean lookup(String url) {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            ResolveInfo resolve = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolve != null) {
                startActivity(intent);
                return true;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return false;
    }

    // 无Title的标准样式
    public void showActionBarNotitle() {
        // 设置隐藏标准样式的 标题
        hideActionBar();

        // 设置显示新隐藏样式标题
        layoutMenu.setVisibility(View.VISIBLE);

        // Views are looked up again and listeners replaced on every call, so repeated style
        // switches reuse the same views without stacking listeners.
        closeView = findViewById(R.id.closeView);
        closeView.setColorFilter(Color.WHITE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSWebModule.getInstance().getModuleCallback() != null) {
                    GSWebModule.getInstance().getModuleCallback().closeWebView();
                }
                finish();
            }
        });

        leftView = findViewById(R.id.leftView);
        leftView.setColorFilter(Color.WHITE);
        leftView.setOnClickListener(v -> {
            // Back goes through mGSWeb.back(); when that returns false the module callback is
            // notified and the activity finishes.
            if (!mGSWeb.back()) {
                if (GSWebModule.getInstance().getModuleCallback() != null) {
                    GSWebModule.getInstance().getModuleCallback().closeWebView();
                }
                finish();
            }
        });

        rightView = findViewById(R.id.rightView);
        rightView.setColorFilter(Color.WHITE);
        rightView.setOnClickListener(v -> {
            if (mGSWeb.getWebCreator().getWebView().canGoForward()) {
                mGSWeb.getWebCreator().getWebView().goForward();
            }
        });

        // Refresh spins the icon once over 1000 ms while reloading. The animator is stored in the
        // field so onPageFinished can cancel a spin still running.
        refreshView = findViewById(R.id.refreshView);
        refreshView.setColorFilter(Color.WHITE);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建旋转动画对象
                rotateAnimator = ObjectAnimator.ofFloat(refreshView, "rotation", 0f, 360f);

                // 设置动画持续时间
                rotateAnimator.setDuration(1000);

                // 开始动画
                rotateAnimator.start();
                mGSWeb.getWebCreator().getWebView().reload();
            }
        });

        // Sets the buttons for the current history straight away, since the next progress or
        // finish callback may be a while off.
        if (mGSWeb.getWebCreator().getWebView().canGoBack() == false) {
            leftView.setColorFilter(Color.GRAY);
            leftView.setClickable(false);
        } else {
            leftView.setColorFilter(Color.WHITE);
            leftView.setClickable(true);
        }

        if (mGSWeb.getWebCreator().getWebView().canGoForward() == false) {
            rightView.setColorFilter(Color.GRAY);
            rightView.setClickable(false);
        } else {
            rightView.setColorFilter(Color.WHITE);
            rightView.setClickable(true);
        }
    }

    /**
     * Titled bar. It shows the cached webViewTitle because a page title may have arrived while
     * this bar was hidden.
     */
    @Override
    public void showActionBar() {
        // 设置隐藏标准样式的 标题
        hideActionBar();

        // 设置显示新隐藏样式标题
        layoutMenuWithTitle.setVisibility(View.VISIBLE);

        backView = findViewById(R.id.backView);
        rightCloseView = findViewById(R.id.rightCloseView);
        titleView = findViewById(R.id.titleView);
        titleView.setText(webViewTitle);

        backView.setOnClickListener(v -> {
            if (!mGSWeb.back()) {
                if (GSWebModule.getInstance().getModuleCallback() != null) {
                    GSWebModule.getInstance().getModuleCallback().closeWebView();
                }
                finish();
            }
        });

        rightCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSWebModule.getInstance().getModuleCallback() != null) {
                    GSWebModule.getInstance().getModuleCallback().closeWebView();
                }
                finish();
            }
        });
    }

    /**
     * Minimal style: only the floating close button stays visible, and it closes the activity.
     */
    @Override
    public void showActionTranslate() {
        // 设置隐藏标准样式的 标题
        hideActionBar();
        translate_closeView.setVisibility(View.VISIBLE);
        translate_closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSWebModule.getInstance().getModuleCallback() != null) {
                    GSWebModule.getInstance().getModuleCallback().closeWebView();
                }
                finish();
            }
        });
    }

    /**
     * Always caches the title. The text view is updated only once showActionBar has looked it up.
     */
    @Override
    protected void setTitle(WebView view, String title) {
        webViewTitle = title;
        try {
            if (titleView != null) {
                titleView.setText(title);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pending timeouts are removed before teardown so none runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    /**
     * Looks up the three toolbar containers, which every show method needs, and hides them all. It
     * must run after setContentView and before any show method.
     */
    @Override
    public void hideActionBar() {
        layoutMenu = findViewById(R.id.layout_menu);
        layoutMenuWithTitle = findViewById(R.id.layout_menu_with_title);
        translate_closeView = findViewById(R.id.translate_closeView);
        layoutMenu.setVisibility(View.GONE);
        layoutMenuWithTitle.setVisibility(View.GONE);
        translate_closeView.setVisibility(View.GONE);
    }

}
