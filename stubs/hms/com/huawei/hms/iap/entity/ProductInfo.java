// Stand-in for Huawei Mobile Services (stubs/hms): a plain replacement with only the members this project calls.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
