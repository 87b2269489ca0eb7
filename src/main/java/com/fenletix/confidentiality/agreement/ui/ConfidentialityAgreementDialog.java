/*
 * Shows the test-and-confidentiality agreement from a bundled HTML asset in a WebView and keeps
 * the accept button locked until the text has been scrolled to the end. On API 23 and above a
 * scroll listener calls checkScrollPosition, which unlocks the button at the bottom; older devices
 * unlock it at once. Accepting stores confidentiality_agreement_state and dismisses the dialog,
 * then either starts the game's main activity from GSAgreementActivity or reports
 * AGREEMENT_ACCEPT. Rejecting opens a TipsDialog with an exit prompt.
 */
package com.fenletix.confidentiality.agreement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

/**
 * 测试及保密协议弹窗
 */

public class ConfidentialityAgreementDialog extends Dialog {
    private final String TAG = "ConfidentialityAgreementDialog";
    private Activity mActivity;
    private TextView btn_accept;
    /**
     * This starts false, becomes true once the user has scrolled to the bottom (below API 23, at
     * once), and is never reset.
     */
    private boolean isCanAgree = false;

    public ConfidentialityAgreementDialog(Activity mActivity) {
        super(mActivity, ResourceUtils.getResourceID(mActivity, "R.style.GSAgreementDialogTheme"));
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置不能取消弹窗
        this.setCancelable(false);
        // 设置点击屏幕Dialog不消失
        this.setCanceledOnTouchOutside(false);
        // 去掉Dialog的标题栏（一定要放在setContentView方法的前面，否则会报错！）
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(ResourceUtils.getResourceID(mActivity, "R.layout.dialog_confidentiality_agreement"));

        btn_accept = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_accept"));
        // The button starts dimmed; clicks still arrive but are turned away with a toast until
        // isCanAgree is set.
        btn_accept.setAlpha(0.6f);
        // Must come after btn_accept is assigned, since the handlers dereference it.
        btnClick();

        WebView webView = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.webView"));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A transparent page background lets the dialog's own background show through.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.loadUrl("file:///android_asset/confidentiality_agreement.html");

        // View.setOnScrollChangeListener exists only from API 23, so older devices can agree
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    checkScrollPosition(webView));
        } else {
            isCanAgree = true;
            btn_accept.setAlpha(1.0f);
            btn_accept.setBackgroundResource(ResourceUtils.getResourceID(mActivity, "R.drawable.gs_agreement_btn_bg_orange"));
            btn_accept.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A long toast reminds the user to read the text each time the dialog is created,
        // regardless of scroll state.
        Toast.makeText(mActivity, ResourceUtils.getString(mActivity, "R.string.confidentiality_agreement_tips"), Toast.LENGTH_LONG).show();
    }

    /**
     * Posted to the view's queue so the measurement runs after the current scroll event.
     * getContentHeight is in CSS pixels, so it is multiplied by the scale to get view pixels, and
     * the bottom counts as reached within 20 px. For example, content 1000 at scale 2.0 is 2000
     * px; with an 800 px view the button unlocks once scrollY reaches 1180.
     */
    private void checkScrollPosition(WebView webView) {
        webView.post(() -> {
            // Once unlocked, later scroll events return early and do not restyle the button again.
            if (isCanAgree) {
                return;
            }
            int contentHeight = (int) (webView.getContentHeight() * webView.getScale());
            int webViewHeight = webView.getHeight();
            boolean isAtBottom = webView.getScrollY() + webViewHeight + 20 >= contentHeight;

            if (isAtBottom) {
                GSLogger.d(TAG, "已经滚动到底部，最后一行文字可见");
                isCanAgree = true;
                btn_accept.setAlpha(1.0f);
                btn_accept.setBackgroundResource(ResourceUtils.getResourceID(mActivity, "R.drawable.gs_agreement_btn_bg_orange"));
                btn_accept.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
    }

    private void btnClick() {
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the dialog open and shows a toast while the text has not been read to the
                // bottom.
                if (!isCanAgree) {
                    Toast.makeText(mActivity, "请滑动并阅读测试及保密协议全文", Toast.LENGTH_SHORT).show();
                    return;
                }
                AgreementUtils.getInstance().addActionInfo("event_init_Confidential_window_agree_click", "保密弹窗同意按钮点击");
                // Saved before dismiss so that, with agreement_state also set, GSAgreementActivity
                // goes straight to the main activity on later launches.
                SpUtils.getInstance().saveBoolWithApply(GSUtils.getInstance().getApplication().getApplicationContext(),
                        "confidentiality_agreement_sp_name",
                        "confidentiality_agreement_state", true);
                dismiss();

                if (mActivity != null && mActivity instanceof GSAgreementActivity) {
                    GSActivityUtils.startActivity(mActivity.getPackageName(), AgreementUtils.getInstance().getGameMainActivity());
                    mActivity.finish();
                } else {
                    FENLETIX.getInstance().onSuccessListenerResult(
                            GSCode.AGREEMENT_ACCEPT, "method_agreement", "隐私协议被同意");
                }
            }
        });

        // Unlike in AgreementDialog, this reject button is always visible; it opens a TipsDialog
        // with its own content and leaves this dialog open.
        View btnReject = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_reject"));
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementUtils.getInstance().addActionInfo("event_init_Confidential_window_disagree_click", "保密弹窗拒绝按钮点击");
                TipsDialog tipsDialog = new TipsDialog(mActivity);
                tipsDialog.setContent("您是否要退出？如果您要使用本服务，需要您阅读并接受测试及保密协议");
                tipsDialog.show();
            }
        });
    }

    /**
     * Landscape uses 90% by 95% of the screen and portrait 95% by 90%; for example, 1920x1080
     * gives 1728x1026 and 1080x1920 gives 1026x1728. These values are set before super.onStart.
     */
    @Override
    public void onStart() {
        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int yResolution = mActivity.getResources().getDisplayMetrics().heightPixels;
        int xResolution = mActivity.getResources().getDisplayMetrics().widthPixels;
        if (xResolution > yResolution) {
            attributes.width = (int) (xResolution * 0.9);
            attributes.height = (int) (yResolution * 0.95);
        } else {
            attributes.width = (int) (xResolution * 0.95);
            attributes.height = (int) (yResolution * 0.9);
        }
        getWindow().setAttributes(attributes);

        super.onStart();
    }
}
