/*
 * Bean for one payment order. The string fields start as empty strings and price as 0, so an unset
 * field still serializes. toString writes the bean as JSON through its getters; for example, price
 * 600 with orderId a1 gives an object containing "orderId":"a1" and "price":600 next to the other
 * fields.
 */
package com.gs.sdk.params;

/**
 * One order that the game pays; price is in the smallest unit of the currency.
 */
public class PayParams {
    private String orderId = "";
    /**
     * Whole smallest units, e.g. 600 for 6.00 in a two-decimal currency. As an int it tops out at
     * 2147483647.
     */
    private int price;
    private String productName = "";
    private String productDesc = "";
    private String roleName = "";
    private String extension = "";
    private String serverExtension = "";
    private String payNotifyUrl = "";

    public String getOrderId() {
        return orderId;
    }

    /**
     * The setters accept null and replace the empty-string default.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    @Override
    public String toString() {
        // fastjson leaves out null values by default, so a field set to null is dropped from the
        // output instead of written as null.
        return com.alibaba.fastjson.JSON.toJSONString(this);
    }
}
