/*
 * Shows a dialog that the user can only leave through its two buttons. One button closes it so the
 * user can read the agreement again. The other records events, finishes every activity and ends
 * the process. Events go through the shared AgreementUtils singleton, whose region flag also picks
 * the button style and, through checkArea, the locale used to inflate the layout. Text passed to
 * setContent is applied only in onCreate, and onStart sizes the window from the display's shape
 * just before the dialog appears.
 */
package com.fenletix.confidentiality.agreement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;

public class TipsDialog extends Dialog {
    private Activity mActivity;
    private TextView btn_read_again,tv_content;
    /**
     * Starts empty, so the layout's own text stays in tv_content unless setContent is called
     * before the dialog is first created.
     */
    private String content = "";
    public TipsDialog(Activity activity) {
        // The theme, like every resource here, is looked up by name at runtime rather than through
        // a generated R field.
        super(activity, ResourceUtils.getResourceID(activity,"R.style.GSAgreementDialogTheme"));
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags off, neither the back key nor a tap outside closes the dialog, which
        // leaves only the two buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before setContentView so that, for the China region, the layout's strings resolve
        // under the zh-CN locale.
        AgreementUtils.getInstance().checkArea(mActivity);
        setContentView(ResourceUtils.getResourceID(mActivity,"R.layout.dialog_tips"));
        btn_read_again = findViewById(ResourceUtils.getResourceID(mActivity,"R.id.btn_read_again"));
        tv_content = findViewById(ResourceUtils.getResourceID(mActivity,"R.id.tv_content"));
        // Outside the China region the read-again button gets the blue background; in China it
        // keeps the layout's default.
        if(!AgreementUtils.getInstance().isChina()){
            btn_read_again.setBackgroundResource(ResourceUtils.getResourceID(mActivity,"R.drawable.gs_agreement_btn_bg_blue"));
        }
        btn_read_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_shut","重新阅读按钮被点击");
            }
        });
        findViewById(ResourceUtils.getResourceID(mActivity,"R.id.btn_exit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both events are recorded before the activities are finished and System.exit ends
                // the process.
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_reconfirm_window_quit_click","退出游戏按钮被点击");
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_window_shut","隐私协议弹窗关闭");
                dismiss();
                GSActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });
        // Because this runs only in onCreate, content set after the first show never reaches the
        // text view.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    public void setContent(String _content) {
        content = _content;
    }

    @Override
    public void onStart() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // A landscape display gets 42% of its width and a portrait one 75%. For example, 1920x1080
        // gives 806 px and 1080x1920 gives 810 px, and the height always wraps the content.
        if (point.x>point.y){
            p.width = (int) (point.x*0.42);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            p.width = (int) (point.x*0.75);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The size is applied before super.onStart, so the window appears already sized.
        getWindow().setAttributes(p);
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
        // The show event is recorded only after super.show has returned without throwing.
        AgreementUtils.getInstance().addActionInfo("event_init_privacy_reconfirm_window_show","二次确认弹窗弹出");
    }
}
