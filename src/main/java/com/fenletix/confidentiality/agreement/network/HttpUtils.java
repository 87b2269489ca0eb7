/*
 * Reads the request URL from AgreementUtils and, on a thread named agreement-check, GETs it and
 * checks that the body parses as an Agreement. It then stores the raw body and the check time in
 * the agreement preferences. Any failure is only logged and stores nothing.
 */
package com.fenletix.confidentiality.agreement.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenletix.confidentiality.agreement.Constants;
import com.fenletix.confidentiality.agreement.modle.Agreement;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpService;
import com.fenletix.core.util.sp.SpUtils;

/**
 * Fetches the server's agreement, for the update check.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Off the main thread: stores the answer of the agreement's request URL where the dialog reads
     * it, and the time of the check.
     */
    public void requestService() {
        final String url = AgreementUtils.getInstance().getPrivacyRequestUrl();
        // With no URL it returns on the calling thread without starting a thread.
        if (TextUtils.isEmpty(url)) {
            GSLogger.d(AgreementUtils.TAG, "隐私协议请求地址为空");
            return;
        }
        new Thread(() -> {
            // No parameters are passed; an empty or null body counts as a failed request.
            String body = HttpService.getInstance().get(url, null);
            if (TextUtils.isEmpty(body)) {
                GSLogger.d(AgreementUtils.TAG, "隐私协议新版本请求失败");
                return;
            }
            // The body is returned whatever the status: an answer that is not the agreement, such
            // as an error page, leaves the stored data as it was.
            try {
                // Parsed only as a check: the object is dropped, and the raw text is what gets
                // stored.
                JSON.parseObject(body, Agreement.class);
            } catch (Exception e) {
                GSLogger.d(AgreementUtils.TAG, "隐私协议新版本请求失败：" + e.getMessage());
                return;
            }
            Context context = GSUtils.getInstance().getApplication();
            SpUtils.getInstance().saveStringWithCommit(context, Constants.CONFIDENTIALITY_AGREEMENT_SP_NAME,
                    Constants.SERVER_AGREEMENT_DATA, body);
            // A second commit, made only after the body's, so a recorded check time always follows
            // a stored body; a failed check leaves the earlier time.
            SpUtils.getInstance().getSp(context, Constants.CONFIDENTIALITY_AGREEMENT_SP_NAME).edit()
                    .putLong(Constants.AGREEMENT_LAST_CHECK_TIME, System.currentTimeMillis()).commit();
        }, "agreement-check").start();
    }
}
