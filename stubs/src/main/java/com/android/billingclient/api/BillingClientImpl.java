/*
 * Stand-in for com.android.billingclient.api.BillingClientImpl (Play Billing 6, not served). No store is reached: the client connects at once and answers as the
 * store would for a user who has bought nothing. Queried products come back with plain prices;
 * every purchase flow ends USER_CANCELED (ITEM_ALREADY_OWNED for an owned product); purchase
 * queries return only what a test recorded with recordPurchaseForTesting. Listeners run on the
 * main thread, as with the real client.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers every call locally instead of binding to the Play Store service as the real client does:
 * connecting succeeds at once, product queries invent a priced entry for each requested id, and
 * purchases exist only in the static test list that all instances share.
 */
public class BillingClientImpl extends BillingClient {
    private static final String TAG = "BillingClient";
    /** Purchases recorded by tests only, with their product types. */
    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();
    private static final List<String> TEST_PURCHASE_TYPES = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    /** For tests only: records an owned purchase that later purchase queries return. */
    public static void recordPurchaseForTesting(String productId, String productType, String purchaseToken,
                                                boolean acknowledged) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "TEST." + purchaseToken)
                    .put("productId", productId)
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", purchaseToken)
                    .put("acknowledged", acknowledged)
                    .put("autoRenewing", ProductType.SUBS.equals(productType));
            synchronized (TEST_PURCHASES) {
                TEST_PURCHASES.add(new Purchase(json.toString(), ""));
                TEST_PURCHASE_TYPES.add(productType);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static void clearPurchasesForTesting() {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.clear();
            TEST_PURCHASE_TYPES.clear();
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<Purchase> ownedPurchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (TEST_PURCHASES) {
            for (int i = 0; i < TEST_PURCHASES.size(); i++) {
                if (productType == null || productType.equals(TEST_PURCHASE_TYPES.get(i))) {
                    owned.add(TEST_PURCHASES.get(i));
                }
            }
        }
        return owned;
    }

    private BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        // After endConnection this stub connects again, while the real client stays closed,
        // reports SERVICE_DISCONNECTED and needs a new instance.
        connectionState = ConnectionState.CONNECTED;
        uiHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        // Every feature counts as supported here and the argument is ignored; the real client
        // answers per feature from the installed Play Store.
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // Only the first product is read and no purchase screen is shown; e.g. with a recorded
        // purchase of "gems", launching "gems" posts ITEM_ALREADY_OWNED with a null list, any
        // other id posts USER_CANCELED, and the call itself returns OK.
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        boolean owned = false;
        for (Purchase purchase : ownedPurchases(null)) {
            owned |= purchase.getProducts().contains(productId);
        }
        final BillingResult outcome = owned
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        Log.i(TAG, "launchBillingFlow(" + productId + ") -> " + outcome.getResponseCode());
        uiHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            final BillingResult notReady = disconnected();
            uiHandler.post(() -> listener.onProductDetailsResponse(notReady, new ArrayList<>()));
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        // Unlike the store, which leaves out unknown ids, this gives details for every requested
        // product.
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(plainProduct(product.getProductId(), product.getProductType()));
        }
        uiHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** A product with a plain price: 4.99 USD one-time, or a single recurring phase for a subscription. */
    private static ProductDetails plainProduct(String productId, String productType) {
        long micros = 4_990_000L;
        String formatted = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        String title = productId + " (" + productType + ")";
        if (ProductType.SUBS.equals(productType)) {
            String lower = productId.toLowerCase(Locale.US);
            // E.g. "pro_monthly" as SUBS gets P1M and "pro_annual" gets P1Y, each at 4_990_000
            // micros, shown as "$4.99".
            String period = lower.contains("week") ? "P1W" : lower.contains("month") ? "P1M" : "P1Y";
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formatted, micros, "USD", period, 0,
                    ProductDetails.RecurrenceMode.INFINITE_RECURRING);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails("base", null,
                    "offer-token-" + productId, Collections.emptyList(),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, title, productId, "", null,
                    Collections.singletonList(offer));
        }
        return new ProductDetails(productId, productType, title, productId, "",
                new ProductDetails.OneTimePurchaseOfferDetails(formatted, micros, "USD"), null);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.getProductType(), listener);
    }

    @Override
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        final BillingResult outcome = isReady() ? result(BillingResponseCode.OK, "") : disconnected();
        final List<Purchase> owned = isReady() ? ownedPurchases(productType) : new ArrayList<>();
        uiHandler.post(() -> listener.onQueryPurchasesResponse(outcome, owned));
    }

    private Purchase findPurchase(String token) {
        for (Purchase purchase : ownedPurchases(null)) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult outcome;
        if (!isReady()) {
            outcome = disconnected();
        } else if (findPurchase(params.getPurchaseToken()) == null) {
            outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        } else {
            markAcknowledged(findPurchase(params.getPurchaseToken()));
            outcome = result(BillingResponseCode.OK, "");
        }
        uiHandler.post(() -> listener.onAcknowledgePurchaseResponse(outcome));
    }

    /** Replaces a recorded purchase by its acknowledged form. */
    private static void markAcknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            synchronized (TEST_PURCHASES) {
                int index = TEST_PURCHASES.indexOf(purchase);
                if (index >= 0) {
                    TEST_PURCHASES.set(index, new Purchase(json.toString(), purchase.getSignature()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult outcome;
        Purchase purchase = isReady() ? findPurchase(params.getPurchaseToken()) : null;
        if (!isReady()) {
            outcome = disconnected();
        } else if (purchase == null) {
            outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        } else {
            synchronized (TEST_PURCHASES) {
                int index = TEST_PURCHASES.indexOf(purchase);
                if (index >= 0) {
                    TEST_PURCHASES.remove(index);
                    TEST_PURCHASE_TYPES.remove(index);
                }
            }
            outcome = result(BillingResponseCode.OK, "");
        }
        uiHandler.post(() -> listener.onConsumeResponse(outcome, params.getPurchaseToken()));
    }
}
