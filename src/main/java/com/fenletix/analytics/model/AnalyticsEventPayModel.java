/*
 * Holds payment event values such as amount, currency, order ids and payment step, extending the
 * user event model.
 */
package com.fenletix.analytics.model;

public class AnalyticsEventPayModel extends AnalyticsEventUserModel {
    public String $amount;
    public String $currency;
    public String $is_success;
    public String $order_id;
    public String $recharge_channel;
    /**
     * From here on fields start as empty strings, while the five above start as null.
     */
    public String $gold = "";
    public String $product_name = "";
    public String $product_ID = "";
    public String $sku = "";
    public  String $status = "";
    public String $app_order_id = "";
    public String $pay_amount = "";
    public String $pay_currency ="";
    public String $step_id = "";
    public String $step_name = "" ;
    public String $fenletix_order_id = "";
    public String $sdk_extend = "";
    public String $sdk_account = "";
}
