/*
 * Makes one agreement name inside a text clickable. A tap records a click event and hands the
 * agreement's URL, with a language parameter added, to whatever app handles a view intent. When
 * drawn, the span takes a color chosen by region and has no underline.
 */
package com.fenletix.confidentiality.agreement.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gs.sdk.utils.ResourceUtils;
import com.fenletix.core.util.log.GSLogger;

public class AgreementUrlClickableSpan extends ClickableSpan {
    private String agreementUrl = "";
    private String name = "";
    /**
     * Used to post the event to the UI thread, to start the view intent and to read the color
     * resources.
     */
    private Activity activity;

    public AgreementUrlClickableSpan(String name,String agreementUrl,Activity activity)
    {
        super();
        this.agreementUrl = agreementUrl;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        //添加协议被点击的埋点
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AgreementUtils.getInstance().addActionInfo("event_init_privacy_click", name+"协议被点击");
            }
        });
        // The click event is queued even when the URL is empty; an empty URL then stops here after
        // a log line, so nothing opens.
        if(TextUtils.isEmpty(agreementUrl)){
            GSLogger.d("AgreementUrlClickableSpan", "协议链接地址为空，不可点击！");
            return;
        }
        // The parameter joins with "&" if the URL already has a query and with "?" otherwise. With
        // language "ja", a URL ending in "/p" becomes "/p?lang=ja" and one ending in "/p?a=1"
        // becomes "/p?a=1&lang=ja".
        Uri uri = Uri.parse(agreementUrl+(agreementUrl.contains("?")?"&lang=":"?lang=") + AgreementUtils.getInstance().getLanguage());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }



    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // The color comes from a string resource passed to Color.parseColor, so that resource must
        // hold a form such as "#RRGGBB". China uses the orange value and every other region the
        // blue one.
        if(AgreementUtils.getInstance().isChina()){
            paint.setColor(Color.parseColor(activity.getString(ResourceUtils.getResourceID(activity,"R.color.color_orange"))));
        }else{
            paint.setColor(Color.parseColor(activity.getString(ResourceUtils.getResourceID(activity,"R.color.color_text_blue"))));
        }
        paint.setUnderlineText(false);
    }
}
