// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Billing answers unpaid: a purchase on the cashier screen stays unpaid unless a test's own call pays it. A paid
 * purchase is owned until its token is consumed.
 */
public class Iap {
    public static final String CASHIER = "com.huawei.hms.iap.CASHIER";
    private static final List<Map<String, String>> owned = new ArrayList<>();
    private static Map<String, String> pending;

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }

    /** The user pays the purchase that the cashier screen shows. Only a test calls this. */
    public static void payPendingPurchase() {
        owned.add(pending);
    }

    private static String json(Map<String, String> purchase) {
        return new JSONObject(purchase).toString();
    }

    /** Not a real signature: this host has no billing key. */
    private static String sign(String data) {
        return Integer.toHexString(data.hashCode());
    }

    public static class IapClient {
        /**
         * Readiness here depends only on an account having signed in through AccountAuthManager,
         * whereas HMS asks its own service.
         */
        public Task<IsEnvReadyResult> isEnvReady() {
            return AccountAuthManager.getSignedIn() != null ? Task.success(new IsEnvReadyResult())
                    : Task.failure(new IapApiException(60050, "not signed in"));
        }

        /**
         * Each product carries only its id, with no name or price, unlike HMS, which returns the
         * product details from its catalogue.
         */
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            List<ProductInfo> products = new ArrayList<>();
            for (String id : req.getProductIds()) {
                products.add(new ProductInfo(id));
            }
            return Task.success(new ProductInfoResult(products));
        }

        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            pending = Map.of("purchaseToken", UUID.randomUUID().toString(), "productId", req.getProductId(),
                    "developerPayload", String.valueOf(req.getDeveloperPayload()));
            return Task.success(new PurchaseIntentResult(new Status(0, "", new Intent(CASHIER))));
        }

        /**
         * The intent is ignored: the result comes from the last purchase intent, which is cleared,
         * so a second call reports a cancel. HMS reads the result from the intent.
         */
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            Map<String, String> purchase = pending;
            pending = null;
            if (purchase != null && owned.contains(purchase)) {
                return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, json(purchase), sign(json(purchase)));
            }
            for (Map<String, String> p : owned) {
                if (purchase != null && p.get("productId").equals(purchase.get("productId"))) {
                    return new PurchaseResultInfo(OrderStatusCode.ORDER_PRODUCT_OWNED, null, null);
                }
            }
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
        }

        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            boolean consumed = owned.removeIf(p -> p.get("purchaseToken").equals(req.getPurchaseToken()));
            return consumed ? Task.success(new ConsumeOwnedPurchaseResult())
                    : Task.failure(new IapApiException(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED, "not owned"));
        }

        /**
         * The price type in req is ignored, so every owned purchase is listed, whereas HMS lists
         * only purchases of the requested type.
         */
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            List<String> data = new ArrayList<>();
            List<String> signatures = new ArrayList<>();
            for (Map<String, String> p : owned) {
                data.add(json(p));
                signatures.add(sign(json(p)));
            }
            return Task.success(new OwnedPurchasesResult(data, signatures));
        }
    }
}
