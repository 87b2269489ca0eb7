/*
 * Implements the agreement plugin around one boolean in shared preferences that records whether
 * the privacy agreement was accepted. If the flag is set, openAgreement reports acceptance through
 * the FENLETIX success listener. Otherwise it shows an AgreementDialog on the top activity with
 * the agreement flag off. showAgreement shows the dialog with that flag on, whatever is stored.
 * setAgreementToDefault writes false, so the next openAgreement shows the dialog again.
 */
package com.fenletix.confidentiality.agreement;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.api.IAgreement;
import com.gs.sdk.utils.Arrays;
import com.gs.sdk.utils.GSActivityUtils;
import com.fenletix.confidentiality.agreement.ui.AgreementDialog;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

public class AgreementCommponent implements IAgreement {
    /**
     * The names isSupportMethod checks against, with a plain membership test.
     */
    String[] method = {"loadAgreement", "openAgreement", "setAgreementToDefault", "getAgreementState"};

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(method, methodName);
    }


    @Override
    public void loadAgreement() {
        GSLogger.d("AgreementCommponent", "loadAgreement");
    }

    @Override
    public void openAgreement() {
        if (getAgreementState()) {//直接返回隐私协议被同意
            // Reports AGREEMENT_ACCEPT at once, so no dialog is shown after acceptance.
            FENLETIX.getInstance().onSuccessListenerResult(GSCode.AGREEMENT_ACCEPT, "method_agreement", "隐私协议被同意");
            return;
        }
        // The dialog is built on the current top activity, so an activity must be on screen when
        // this runs.
        AgreementDialog agreementDialog = new AgreementDialog(GSActivityUtils.getTopActivity());
        agreementDialog.setAgreement(false);
        agreementDialog.show();
    }

    @Override
    public void showAgreement() {
        AgreementDialog agreementDialog = new AgreementDialog(GSActivityUtils.getTopActivity());
        agreementDialog.setAgreement(true);
        agreementDialog.show();
    }

    @Override
    public void delayInitSDK() {

    }

    @Override
    public void setAgreementToDefault() {
        // Stores false under the same file and key that getAgreementState reads, which resets
        // acceptance.
        SpUtils.getInstance().saveBoolWithApply(GSUtils.getInstance().getApplication().getApplicationContext(),
                Constants.CONFIDENTIALITY_AGREEMENT_SP_NAME,
                Constants.CONFIDENTIALITY_AGREEMENT_STATE,
                false);
    }


    @Override
    public boolean getAgreementState() {
        // When no value is stored yet the default is false, so a fresh install counts as not
        // accepted.
        return SpUtils.getInstance().getBoolean(GSUtils.getInstance().getApplication().getApplicationContext(),
                Constants.CONFIDENTIALITY_AGREEMENT_SP_NAME,
                Constants.CONFIDENTIALITY_AGREEMENT_STATE,
                false);
    }
}
