/*
 * Shows the privacy-agreement dialog. It picks between the cached server agreement and the locally
 * read one, fills the title, the body and four policy URLs from that choice, and turns the policy
 * names into clickable links. onCreate must read localAgreement before checkUpdate, and
 * checkUpdate must run before setUrlSpan, because the link labels and targets come from the URL
 * fields that setUrl fills. Accepting saves agreement_state, plus the server version when it
 * differs, to shared preferences. It then opens the confidentiality dialog or, once both
 * agreements are accepted, starts the game's main activity or reports AGREEMENT_ACCEPT; rejecting
 * only opens a TipsDialog over this one.
 */
package com.fenletix.confidentiality.agreement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.confidentiality.agreement.modle.Agreement;
import com.fenletix.confidentiality.agreement.utils.AgreementUrlClickableSpan;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;
import com.fenletix.confidentiality.agreement.utils.LinkMovementMethodOverride;
import com.fenletix.core.util.GSUtils;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

import java.util.Objects;

/**
 * 隐私协议弹窗
 */

public class AgreementDialog extends Dialog {
    private final String TAG = "AgreementDialog";
    /**
     * Host activity, used for resource lookups, as the parent of follow-up dialogs, and to decide
     * whether acceptance launches the main activity.
     */
    private Activity mActivity;

    //用户服务协议
    private String userRules = "";

    //隐私权政策
    private String privacyRules = "";

    //儿童个人信息保护政策
    private String childRules = "";

    //第三方sdk使用清单
    private String thirdSdkRules = "";

    //本地协议版本号
    private String localVersion = "";

    //服务器协议版本号
    private String serverVersion = "";

    /**
     * Views are assigned in onCreate after setContentView, so no method here may touch them before
     * that point.
     */
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_url;
    private TextView btn_accept;
    /**
     * Read only by btnClick, which runs once inside onCreate, so setAgreement must be called
     * before the first show to affect the reject button.
     */
    private boolean showAgreement = false;
    /**
     * localAgreement is read from AgreementUtils on each onCreate; serverAgreement is parsed from
     * JSON cached in shared preferences and may be null.
     */
    private Agreement localAgreement;
    private Agreement serverAgreement;

    /**
     * The dialog theme is looked up by name at runtime through ResourceUtils instead of a
     * generated R field.
     */
    public AgreementDialog(Activity mActivity) {
        super(mActivity, ResourceUtils.getResourceID(mActivity, "R.style.GSAgreementDialogTheme"));
        this.mActivity = mActivity;
    }

    /**
     * 为 true 时隐藏拒绝按钮
     */
    public void setAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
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

        // Must be read before checkUpdate and noUpdate, which both dereference it for the version,
        // the popup text and the URL list.
        localAgreement = AgreementUtils.getInstance().readLocalAgreement(getContext());
        this.setContentView(ResourceUtils.getResourceID(mActivity, "R.layout.dialog_agreement"));

        tv_title = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_title"));
        tv_content = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_content"));
        tv_url = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.tv_url"));
        btn_accept = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_accept"));
        // Lets the body text scroll inside its own bounds when it is longer than the view.
        tv_content.setMovementMethod(new ScrollingMovementMethod());

        //用于监听控件的渲染，进而对界面进行调整
        tv_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after every layout pass. In landscape with the title wrapped onto two or more
            // lines, it shrinks the title to 18 and narrows the window to 57% of the screen width,
            // overriding the width set in onStart; for example, 1920x1080 gives (int) 1094.4 =
            // 1094 px. Otherwise the current attributes are written back unchanged.
            @Override
            public void onGlobalLayout() {
                //获取控件行数
                int lineCount = tv_title.getLineCount();
                //获取屏幕分辨率
                Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
                //获取当前dialog的窗口属性
                WindowManager.LayoutParams attributes = getWindow().getAttributes();

                //通过point获取宽高
                Point point = new Point();
                defaultDisplay.getSize(point);

                if (point.x > point.y && lineCount > 1) {
                    tv_title.setTextSize(18);
                    //设置当前dialog窗口的宽度
                    attributes.width = (int) (point.x * 0.57);
                }

                getWindow().setAttributes(attributes);

            }
        });

        // China mode left-aligns the link line; other regions switch the accept button to the blue
        // background and center the link line in its parent.
        if (AgreementUtils.getInstance().isChina()) {
            tv_url.setGravity(Gravity.START);
        } else {
            btn_accept.setBackgroundResource(ResourceUtils.getResourceID(mActivity, "R.drawable.gs_agreement_btn_bg_blue"));
            // The cast requires tv_url to sit directly inside a RelativeLayout in
            // dialog_agreement.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_url.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv_url.setLayoutParams(layoutParams);
        }

        // Order matters: setUrlSpan reads childRules and thirdSdkRules, which checkUpdate fills
        // through setUrl.
        checkUpdate();
        setUrlSpan();
        btnClick();
    }

    /**
     * The update text is shown only when the cached server agreement exists, has a non-empty
     * server_version, and that version differs from the local privacy_version. For example, local
     * "3" with server "4" shows the update text and the server URLs, while server "3" or an empty
     * server version falls back to noUpdate.
     */
    private void checkUpdate() {
        localVersion = localAgreement.getPrivacy_version();
        String serverDataJson = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication().getApplicationContext(),
                "confidentiality_agreement_sp_name",
                "server_agreement_data", "");
        serverAgreement = JSON.parseObject(serverDataJson, Agreement.class);
        if (serverAgreement != null && !TextUtils.isEmpty(serverAgreement.getServer_version())
                && !Objects.equals(serverAgreement.getServer_version(), localVersion)) {
            tv_title.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_title_update"));
            tv_content.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_content_update"));
            // Kept so the accept handler can persist it as local_agreement_version.
            serverVersion = serverAgreement.getServer_version();
            setUrl(serverAgreement);
        } else {
            noUpdate();
        }

        GSLogger.i(TAG, " 协议链接：\n" +
                "【用户协议】：" + userRules +
                "\n【隐私政策】：" + privacyRules +
                "\n【儿童个人信息保护政策】：" + childRules +
                "\n【第三方服务清单】：" + thirdSdkRules);
    }

    /**
     * 没有远程配置时或者远程配置版本和本地的相同时
     */
    private void noUpdate() {
        // In China mode the body is the local agreement's HTML popup text rendered with
        // Html.fromHtml; elsewhere a fixed string resource is used. On this path the URLs always
        // come from the local agreement.
        tv_title.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_title"));
        if (AgreementUtils.getInstance().isChina()) {
            tv_content.setText(Html.fromHtml(localAgreement.getPrivacy_popup()));
        } else {
            tv_content.setText(ResourceUtils.getResourceID(mActivity, "R.string.gs_agreement_content"));
        }
        setUrl(localAgreement);
    }

    /**
     * Maps each entry's id to one of the four URL fields. Unknown ids are ignored, a later entry
     * with the same id overwrites an earlier one, and a field with no matching entry keeps its
     * previous value, so a missing child_url or third_url leaves that link out of setUrlSpan.
     */
    private void setUrl(Agreement agreement) {
        for (int i = 0; i < agreement.getPrivacy_agreement().size(); i++) {
            Agreement.PrivacyAgreement privacyAgreement = agreement.getPrivacy_agreement().get(i);
            if (privacyAgreement.getId().equals("user_url")) {
                userRules = privacyAgreement.getUrl();
            }
            if (privacyAgreement.getId().equals("privacy_url")) {
                privacyRules = privacyAgreement.getUrl();
            }
            if (privacyAgreement.getId().equals("child_url")) {
                childRules = privacyAgreement.getUrl();
            }
            if (privacyAgreement.getId().equals("third_url")) {
                thirdSdkRules = privacyAgreement.getUrl();
            }
        }
    }

    //设置超链接
    private void setUrlSpan() {
        // Builds the link line by joining the intro text and the policy labels. China mode appends
        // the child and third-party labels only when their URLs are non-empty; other regions join
        // the user and privacy labels with the "and" string. Each span then covers the first
        // occurrence of its label in alllabel, so each label must not also appear in an earlier
        // part of the text.
        String protocol = ResourceUtils.getString(getContext(), "R.string.gs_agreement_click_to_read");
        String user = ResourceUtils.getString(getContext(), "R.string.gs_agreement_user_agreement");
        String privacy = ResourceUtils.getString(getContext(), "R.string.gs_agreement_privac_agreement");
        String child = "";
        String third = "";
        String alllabel = "";
        if (AgreementUtils.getInstance().isChina()) {
            alllabel = protocol + user + privacy;
            if (!TextUtils.isEmpty(childRules)) {
                child = ResourceUtils.getString(getContext(), "R.string.gs_agreement_child_protected_agreement");
                alllabel += child;
            }

            if (!TextUtils.isEmpty(thirdSdkRules)) {
                third = ResourceUtils.getString(getContext(), "R.string.gs_agreement_third_sdk_agreement");
                alllabel += third;
            }
        } else {
            alllabel = protocol + user + ResourceUtils.getString(getContext(), "R.string.gs_agreement_and") + privacy;
        }

        GSLogger.d(TAG, " 协议名称：\n" + user + "\n" + privacy + "\n" + child + "\n" + third);
        SpannableString spannableString = new SpannableString(alllabel);
        spannableString.setSpan(new AgreementUrlClickableSpan(user, userRules, mActivity),
                alllabel.indexOf(user), alllabel.indexOf(user) + user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementUrlClickableSpan(privacy, privacyRules, mActivity),
                alllabel.indexOf(privacy), alllabel.indexOf(privacy) + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Guarded by the same conditions under which the labels were appended, so a span is set
        // only for a label present in alllabel.
        if (AgreementUtils.getInstance().isChina() && !TextUtils.isEmpty(childRules)) {
            spannableString.setSpan(new AgreementUrlClickableSpan(child, childRules, mActivity),
                    alllabel.indexOf(child), alllabel.indexOf(child) + child.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (AgreementUtils.getInstance().isChina() && !TextUtils.isEmpty(thirdSdkRules)) {
            spannableString.setSpan(new AgreementUrlClickableSpan(third, thirdSdkRules, mActivity),
                    alllabel.indexOf(third), alllabel.indexOf(third) + third.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // After each layout, a link line that wraps onto more than one line also gets a
        // LinkMovementMethodOverride touch listener; single-line text relies only on the
        // LinkMovementMethod set below.
        tv_url.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tv_url == null) {
                    return;
                }
                if (tv_url.getLineCount() > 1) {
                    tv_url.setOnTouchListener(new LinkMovementMethodOverride());
                }
            }
        });

        // Without a LinkMovementMethod the ClickableSpans would not receive clicks.
        tv_url.setMovementMethod(LinkMovementMethod.getInstance());
        tv_url.setText(spannableString);
    }

    private void btnClick() {
        // Saves agreement_state before dismissing, so GSAgreementActivity skips this dialog on
        // later launches. The server version is stored only when checkUpdate took the update path,
        // leaving serverVersion non-empty and different from localVersion.
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_agree_click", "同意按钮被点击");
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_shut", "隐私协议弹窗关闭");
                SpUtils.getInstance().saveBoolWithApply(GSUtils.getInstance().getApplication().getApplicationContext(),
                        "confidentiality_agreement_sp_name",
                        "agreement_state", true);
                if (!TextUtils.isEmpty(serverVersion) && !serverVersion.equals(localVersion)) {
                    SpUtils.getInstance().saveStringWithApply(GSUtils.getInstance().getApplication().getApplicationContext(),
                            "confidentiality_agreement_sp_name",
                            "local_agreement_version", serverVersion);
                }
                dismiss();

                // If the confidentiality agreement has not been accepted yet, it is shown next.
                // Otherwise, from GSAgreementActivity the game's main activity is started and the
                // gate activity finished, and from any other host acceptance is reported through
                // the SDK listener with AGREEMENT_ACCEPT.
                if (!SpUtils.getInstance().getBoolean(GSUtils.getInstance().getApplication().getApplicationContext(),
                        "confidentiality_agreement_sp_name", "confidentiality_agreement_state", false)) {
                    ConfidentialityAgreementDialog confidentialityAgreementDialog = new ConfidentialityAgreementDialog(mActivity);
                    confidentialityAgreementDialog.show();
                } else {
                    if (mActivity != null && mActivity instanceof GSAgreementActivity) {
                        GSActivityUtils.startActivity(mActivity.getPackageName(), AgreementUtils.getInstance().getGameMainActivity());
                        mActivity.finish();
                    } else {
                        FENLETIX.getInstance().onSuccessListenerResult(
                                GSCode.AGREEMENT_ACCEPT, "method_agreement", "隐私协议被同意");
                    }
                }
            }
        });

        // Hidden when setAgreement(true) was called; when visible, a click opens a TipsDialog and
        // leaves this dialog open.
        View view = findViewById(ResourceUtils.getResourceID(mActivity, "R.id.btn_reject"));
        if (showAgreement) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_disagree_click", "拒绝按钮被点击");
                TipsDialog tipsDialog = new TipsDialog(mActivity);
                tipsDialog.show();
            }
        });
    }

    /**
     * Sets the window size before super.onStart. Landscape uses 70% by 90% of the screen and
     * portrait 90% by 65%; for example, 1920x1080 gives 1344x972 and 1080x1920 gives 972x1248. The
     * title layout listener may later narrow the landscape width.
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
            attributes.width = (int) (xResolution * 0.7);
            attributes.height = (int) (yResolution * 0.9);
        } else {
            attributes.width = (int) (xResolution * 0.9);
            attributes.height = (int) (yResolution * 0.65);
        }
        getWindow().setAttributes(attributes);

        super.onStart();
    }

    @Override
    public void show() {
        // Logged after super.show, which on the first call also runs onCreate and onStart.
        super.show();
        AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_show", "隐私弹窗弹出");
    }
}
