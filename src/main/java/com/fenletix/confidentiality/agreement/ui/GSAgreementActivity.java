/*
 * Gate activity that shows whichever agreement dialog is still pending and forwards to the game's
 * main activity once both are accepted. onCreate reads agreement_state and
 * confidentiality_agreement_state from shared preferences. When both are true it leaves through
 * goToMainActivity; otherwise the dialog it shows starts the main activity and finishes this one
 * after acceptance.
 */
package com.fenletix.confidentiality.agreement.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.confidentiality.agreement.ActivityManager;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

public class GSAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(ResourceUtils.getResourceID(this, "R.layout.activity_agreement"));
        // Privacy not accepted shows AgreementDialog, which itself chains to the confidentiality
        // dialog; privacy accepted but confidentiality not shows only
        // ConfidentialityAgreementDialog.
        if (!(SpUtils.getInstance().getBoolean(GSUtils.getInstance().getApplication().getApplicationContext(),
                "confidentiality_agreement_sp_name",
                "agreement_state", false))) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.show();
        } else {
            if (SpUtils.getInstance().getBoolean(GSUtils.getInstance().getApplication().getApplicationContext(),
                    "confidentiality_agreement_sp_name",
                    "confidentiality_agreement_state", false)) {
                goToMainActivity();
            } else {
                ConfidentialityAgreementDialog confidentialityAgreementDialog = new ConfidentialityAgreementDialog(this);
                confidentialityAgreementDialog.show();
            }
        }
    }

    /**
     * 单独控制Activity中的字体，不影响其他页面
     */
    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, which also covers the
        // display-metrics reads that the dialogs make through this activity in onStart.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration,res.getDisplayMetrics());
        return res;
    }

    /**
     * Reuses the main activity tracked by ActivityManager, bringing it forward with CLEAR_TOP and
     * SINGLE_TOP; when none is tracked, it starts the class named by getGameMainActivity in this
     * package. This activity finishes in both cases.
     */
    private void goToMainActivity() {
        Activity mActivity = ActivityManager.getMainActivity();
        if (mActivity == null) {
            GSLogger.d("GSAgreementActivity", "目标 activity 为空");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AgreementUtils.getInstance().getGameMainActivity()));
            startActivity(intent);
        } else {
            GSLogger.d("GSAgreementActivity", "activity 内容:" + mActivity);
            Intent intent = new Intent(this, mActivity.getClass());
            //清除引用该activity的上层的所有activity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Left empty so the back key neither closes this activity nor bypasses the agreements.
     */
    @Override
    public void onBackPressed() {

    }
}
