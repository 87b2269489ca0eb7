/*
 * An empty subclass that places the SDK's WeChat entry activity in this package.
 */
package com.fenletix.bilibili;

import com.bsgamesdk.android.activity.BaseWXEntryActivity;

public class WXPayEntryActivity extends BaseWXEntryActivity {
}
