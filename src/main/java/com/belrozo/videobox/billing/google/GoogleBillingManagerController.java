/*
 * Wraps a Google Play Billing client for subscription purchases: it loads product details,
 * launches purchase and upgrade flows, handles purchase results and reads prices and trial lengths
 * from product details. Each public request goes through executeServiceRequest, which runs the
 * work at once if the service is connected, or connects first and runs it after a successful
 * setup. Purchase results come back through onPurchasesUpdated because this object is registered
 * as the client's listener. The shared callback and context fields hold whatever the latest
 * request set, and those later results are reported there. The launch and in-app message calls
 * need that context to be an Activity.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult.InAppMessageResponseCode;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.belrozo.videobox.billing.BillingCallback;
import com.belrozo.videobox.billing.BillingHelper;
import com.belrozo.videobox.billing.PurchaseStateHandler;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;

public class GoogleBillingManagerController
  implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener
{
  private static final String LOG_TAG = "GoogleBillingManagerController";
  @NonNull
  private final GoogleBillingClient billingClient;
  /**
   * Set only by the connection listener: true after a setup that returned OK, false after a
   * disconnect, so the next request reconnects.
   */
  private boolean connected;
  /**
   * Used as the Activity for launching flows and showing messages. It is replaced by
   * getSubscriptionDetails and cleared by destroy.
   */
  private Context context;
  /**
   * Holds the callback passed to the most recent subscribe2, upgrade2 or getSubscriptionDetails
   * call. Asynchronous purchase and connection results are reported to it, and it is skipped while
   * null.
   */
  private BillingCallback callback;

  public GoogleBillingManagerController(Context context) {
    this(new GoogleBillingClient(), context);
  }

  public GoogleBillingManagerController(@NonNull GoogleBillingClient billingClient, Context context) {
    this.billingClient = billingClient;
    this.context = context;

    // Registers this object as the purchases-updated listener, so results of any launched flow
    // arrive at onPurchasesUpdated.
    billingClient.initialize(context, this);
  }

  public void destroy() {
    Logger2.e(LOG_TAG, "Destroying the manager.");

    // The connection is ended only when the client reports ready.
    if (billingClient.isReady()) {
      billingClient.endConnection();
    }

    // Clearing these makes later asynchronous results skip their callback notifications and the
    // Activity-only launch and message paths.
    callback = null;
    context = null;
  }

  /*
   * A purchase might be completed, pending, or won't change at all
   */
  @Override
  public void onPurchasesUpdated(BillingResult billingResult,
      @Nullable List<Purchase> purchases) {
    if (billingResult == null) {
      return;
    }
    Logger2.e(LOG_TAG,"onPurchasesUpdated() - getResponseCode " + billingResult.getResponseCode());

    // An OK result with a null purchase list does not match here and falls to the final branch, so
    // it is reported as a failure.
    if (billingResult.getResponseCode() == BillingResponseCode.OK
        && purchases != null) {
      Logger2.e(LOG_TAG,"onPurchasesUpdated() purchases : " + purchases);
      for (Purchase purchase : purchases) {
        // Each purchase is checked separately. Ones not yet in the purchased state are only
        // logged.
        handleVerifiedPurchase(purchase);
      }
    } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
      if (callback != null) {
        callback.onPurchaseCanceled();
      }
      // Handle an error caused by a user cancelling the purchase flow.
      Logger2.e(LOG_TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
    } else {
      // Covers every other response code, such as an error or an item already owned, and reports
      // the whole result text to the callback.
      if (callback != null) {
        callback.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
      }
      // Handle any other error codes.
      Logger2.e(LOG_TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
    }
  }

  public Context getContext() {
    return context;
  }

  private void startServiceConnection2(@Nullable Runnable executeOnSuccess) {
    // Setup is asynchronous: the runnable runs inside onBillingSetupFinished, not before
    // startConnection returns.
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingServiceDisconnected() {
        // Try to restart the connection on the next request to
        // Google Play by calling the startConnection() method.
        Logger2.e(LOG_TAG, "Service Disconnected");
        connected = false;
      }

      @Override
      public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        Logger2.e(LOG_TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
          connected = true;
          Logger2.e(LOG_TAG, "Service Connected");
          if (executeOnSuccess != null) {
            // This is where a request deferred by executeServiceRequest finally runs, once per
            // successful setup.
            executeOnSuccess.run();
          }
        } else {
          // On failure the deferred request is dropped. DEVELOPER_ERROR is neither reported nor
          // logged here, and other codes reach onBillingError.
          if (callback != null && billingResult.getResponseCode() != BillingResponseCode.DEVELOPER_ERROR) {
            callback.onBillingError("startServiceConnection() failed resultCode: " + billingResult);
            Logger2.e(LOG_TAG, "startServiceConnection() failed resultCode: " + billingResult);
          }
        }
      }
    });
  }

  private void executeServiceRequest(Runnable runnable) {
    Logger2.e(LOG_TAG, "executeServiceRequest connected: " + connected);
    // Requests are not queued: each one made while disconnected starts its own connection attempt
    // with its own runnable.
    if (connected) {
      runnable.run();
    } else {
      startServiceConnection2(runnable);
    }
  }

  private void queryProductDetails(List<String> skuList, final BillingCallback callback) {
    executeServiceRequest(new Runnable() {
      @Override
      public void run() {
        // Expects at least two ids in skuList. Only the first two are queried, both as
        // subscriptions, and a shorter list throws when the runnable runs.
        ImmutableList<QueryProductDetailsParams.Product> productList =
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuList.get(0))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuList.get(1))
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());

        QueryProductDetailsParams queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // The answer arrives later on the client's listener and is passed on together with the
        // callback captured for this request.
        billingClient.queryProductDetails(queryProductDetailsParams,
            (billingResult, list) -> {
              handleProductDetailsResult(billingResult, list, callback);
            }
        );
      }
    });
  }

  private void handleProductDetailsResult(@NonNull BillingResult billingResult,
      @Nullable List<ProductDetails> productDetailsList,
      BillingCallback callback) {
    Logger2.e(LOG_TAG, "Query inventory finished. Response code: " + billingResult.getResponseCode());
    // Nothing is reported when there is no callback, even on failure.
    if (callback == null) {
      return;
    }
    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
      if (productDetailsList != null) {
        Logger2.e(LOG_TAG, "Query inventory: onSkuDetailsLoaded subscription count# " + productDetailsList.size() + ",  " + productDetailsList);
      }
      // On OK the list is passed through even when it is null. Only the log line above is skipped
      // for null.
      callback.onProductDetailsLoaded(productDetailsList);
    } else {
      callback.onBillingError("onQueryInventoryFinished() failed resultCode: " + billingResult);
      Logger2.e(LOG_TAG, "Query inventory: onSkuDetailsLoadFailure");
    }
  }

  public void subscribe2(final String skuSelected, final String accountId, final BillingCallback callback) {
    Logger2.e(LOG_TAG, "subscribe skuSelected " + skuSelected);
    // Stored before connecting so that purchase results from the flow launched below reach this
    // callback.
    this.callback = callback;
    executeServiceRequest(new Runnable() {
      @Override
      public void run() {
        List<String> skuIds = new ArrayList<>();
        skuIds.add(skuSelected);
        // Asks for details of just the selected subscription, because the flow needs a
        // ProductDetails object rather than an id.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuSelected)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());

        QueryProductDetailsParams queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetails(
            queryProductDetailsParams,
            (billingResult, productDetailsList) -> {

              Logger2.e(LOG_TAG, "subscribe() getResponseCode " + billingResult.getResponseCode());
              if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                Logger2.e(LOG_TAG, "subscribe() querySkuDetailsAsync " + productDetailsList);
                int i = 0;
                // i is the product's position in the returned list. It is passed to
                // launchBillingFlow as the index of the subscription offer to use.
                for (ProductDetails productDetails : productDetailsList) {
                  // Only details whose product id equals the selected id start a flow. A non-OK
                  // query result is logged and nothing is reported.
                  if (StringUtils.isSameString(productDetails.getProductId(), skuSelected)) {
                    int index = i;
                    launchBillingFlow(productDetails, accountId, index);
                  }
                  i++;
                }
              }
            }
        );

      }
    });
  }

  public void getSubscriptionDetails(Context context, List<String> skus, BillingCallback callback) {
    Logger2.e(LOG_TAG, "getSubscriptionDetails sku " );
    // Replaces the shared context and callback, so the next launch uses this context as its
    // Activity.
    this.context = context;
    this.callback = callback;
    queryProductDetails(skus, callback);
  }

  public void upgrade2(final String skuSelected, final String accountId, final String purchaseToken, final BillingCallback callback) {
    Logger2.e(LOG_TAG, "upgrade skuSelected " + skuSelected);
    this.callback = callback;
    executeServiceRequest(new Runnable() {
      @Override
      public void run() {
        // Queries the target subscription of an upgrade in the same way as subscribe2, but builds
        // the flow here so it can carry replacement parameters.
        ImmutableList<QueryProductDetailsParams.Product> productList =
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuSelected)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());

        QueryProductDetailsParams queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetails(
            queryProductDetailsParams,
            (billingResult, productDetailsList) -> {
              Logger2.e(LOG_TAG, "upgrade() querySkuDetailsAsync " + billingResult.getResponseCode());
              if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                Logger2.e(LOG_TAG, "upgrade() querySkuDetailsAsync " + productDetailsList);
                BillingResult launchBillingResult;
                int index = 0;
                for (ProductDetails productDetails : productDetailsList) {
                  if (StringUtils.isSameString(productDetails.getProductId(), skuSelected)) {

                    // index is the product's position in the result list, used to choose an offer
                    // from that product. With no offer details the token stays null.
                    String offerToken = productDetails.getSubscriptionOfferDetails() != null ?
                        productDetails.getSubscriptionOfferDetails().get(index).getOfferToken() : null;

                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = null;
                    if (offerToken != null) {
                      productDetailsParamsList =
                          ImmutableList.of(
                              BillingFlowParams.ProductDetailsParams.newBuilder()
                                  .setProductDetails(productDetails)
                                  .setOfferToken(offerToken)
                                  .build()
                          );
                    }

                    BillingFlowParams billingFlowParams = null;
                    // The old purchase token marks the existing subscription being replaced.
                    // IMMEDIATE_WITH_TIME_PRORATION applies the change at once and credits unused
                    // time toward the new plan. A null account id is sent as an empty string.
                    if (productDetailsParamsList != null) {
                      billingFlowParams = BillingFlowParams.newBuilder()
                          .setSubscriptionUpdateParams(
                              BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                  .setOldPurchaseToken(purchaseToken)
                                  .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                  .build())
                          .setObfuscatedAccountId(accountId == null ? "" : accountId)
                          .setProductDetailsParamsList(productDetailsParamsList)
                          .build();
                    }
                    // Unlike launchBillingFlow, this path casts the context without an instanceof
                    // check. The result is only logged, and BillingHelper is not told the flow
                    // started.
                    launchBillingResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
                    if (launchBillingResult != null) {
                      Logger2.e(LOG_TAG, "upgrade() launchBillingFlow billingResult: " + launchBillingResult.getResponseCode());
                    }
                  }
                  index++;
                }
              }
            }
        );
      }
    });
  }

  /**
   * Builds purchase flow parameters for one subscription offer and launches it, recording a
   * successful launch in BillingHelper.
   */
  void launchBillingFlow(ProductDetails skuToSign, String accountId, int index) {
    Logger2.e(LOG_TAG, "launchBillingFlow sku: " + skuToSign);

    // The offer at position index supplies the offer token. Parameters are built only when that
    // token is non-null.
    String offerToken = skuToSign.getSubscriptionOfferDetails() != null ?
        skuToSign.getSubscriptionOfferDetails().get(index).getOfferToken() : null;

    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = null;
    if (offerToken != null) {
      productDetailsParamsList =
          ImmutableList.of(
              BillingFlowParams.ProductDetailsParams.newBuilder()
                  .setProductDetails(skuToSign)
                  .setOfferToken(offerToken)
                  .build()
          );
    }

    BillingFlowParams billingFlowParams = null;
    if (productDetailsParamsList != null) {
      billingFlowParams = BillingFlowParams.newBuilder()
          .setObfuscatedAccountId(accountId == null ? "" : accountId)
          .setProductDetailsParamsList(productDetailsParamsList)
          .build();
    }

    // A context that is not an Activity means no flow is launched and nothing is reported.
    if (context instanceof Activity) {
      // Launch the billing flow
      BillingResult billingResult = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
      if (billingResult != null) {
        Logger2.e(LOG_TAG, "launchBillingFlow billingResult: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
          // Only an OK launch result counts as launched. The purchase outcome itself arrives later
          // in onPurchasesUpdated.
          BillingHelper.onBillingFlowLaunched();
        }
      }
    }
  }

  private void handleVerifiedPurchase(Purchase purchase) {
    Logger2.e(LOG_TAG, "Got a verified purchase: " + purchase);

    // Pending or unspecified purchases return here, so they are neither reported nor acknowledged
    // until a later update shows them as purchased.
    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
      Logger2.e(LOG_TAG, "Purchase not completed yet, state: " + purchase.getPurchaseState());
      return;
    }

    // The success notification, the helper and preference updates and the sign-service handler all
    // run only when a callback is present. Acknowledgement below happens either way.
    if (callback != null) {
      callback.onPurchaseSuccess();
      BillingHelper.onPurchaseCompleted();
      PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
      BillingHelper.setPurchaseInProgress(false);
      // The handler is looked up through the service bridge each time. It is called only if the
      // service, its login app and a PurchaseStateHandler are all present.
      IZmSignService svc = ServiceBridge.getInstance().getService(IZmSignService.class);
      if (svc != null && svc.getLoginApp() != null) {
        Object o = svc.getLoginApp().getPurchaseHandler();
        if (o instanceof PurchaseStateHandler) {
          PurchaseStateHandler handler = (PurchaseStateHandler)o;
          handler.onSubscriptionPurchased();
        }
      }
    }

    acknowledgePurchase(purchase);
  }

  private void acknowledgePurchase(Purchase purchase) {
    // Already acknowledged purchases are skipped, so a repeated update for the same purchase sends
    // no second request.
    if (!purchase.isAcknowledged()) {
      AcknowledgePurchaseParams acknowledgePurchaseParams =
          AcknowledgePurchaseParams.newBuilder()
              .setPurchaseToken(purchase.getPurchaseToken())
              .build();
      // The response goes to onAcknowledgePurchaseResponse below, which ignores it.
      billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
    }
  }

  @Override
  public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
  }

  public void showInAppMessages() {
    Logger2.e(LOG_TAG, "showInAppMessages");
    // Runs after connecting if needed, and only TRANSACTIONAL in-app messages are requested.
    executeServiceRequest(() -> {
      InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
          .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
          .build();
      // Without an Activity context the request is silently skipped.
      if (context instanceof Activity) {
        billingClient.showInAppMessages((Activity) context, inAppMessageParams, (inAppMessageResult) -> {
          int responseCode = inAppMessageResult.getResponseCode();
          // Results are only logged. Other response codes are ignored.
          if (responseCode ==
              InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            Logger2.e(LOG_TAG, "inAppMessages:" + inAppMessageResult.getPurchaseToken());
          } else if (responseCode ==
              InAppMessageResponseCode.NO_ACTION_NEEDED) {
            Logger2.e(LOG_TAG, "inAppMessages: NO_ACTION_NEEDED");
          }
        });
      }
    });
  }

  public float getPriceAmount(ProductDetails product) {
    ProductDetails.PricingPhase pricingPhase = getLastPricingPhase(product);
    // Converts micros to units, for example 9990000 micros gives 9.99. Without offer details it
    // returns 0.
    return pricingPhase != null ? (float) (pricingPhase.getPriceAmountMicros()/ 1000000f) : 0f;
  }

  public String getFormattedPrice(ProductDetails product) {
    ProductDetails.PricingPhase pricingPhase = getLastPricingPhase(product);
    // Returns the store's preformatted text for the last pricing phase, or an empty string when
    // there is no offer.
    return pricingPhase != null ? pricingPhase.getFormattedPrice() : "";
  }

  public String getCurrencyCode(ProductDetails product) {
    String currencyCode = "";
    ProductDetails.PricingPhase pricingPhase = getLastPricingPhase(product);
    if (pricingPhase != null) {
      String currencyCodeString = pricingPhase.getPriceCurrencyCode();
      // Parses the ISO 4217 code through Currency, so the value returned is that class's
      // normalized code.
      Currency currency = Currency.getInstance(currencyCodeString);
      currencyCode = currency != null ? currency.getCurrencyCode() : "";
    }
    return currencyCode;
  }

  public String getCurrencySymbol(ProductDetails product) {
    String currencySymbol = "";
    ProductDetails.PricingPhase pricingPhase = getLastPricingPhase(product);
    if (pricingPhase != null) {
      String currencyCodeString = pricingPhase.getPriceCurrencyCode();
      Currency currency = Currency.getInstance(currencyCodeString);
      // getSymbol uses the default locale, so the same currency can show a different symbol
      // depending on the device's locale.
      currencySymbol = currency != null ? currency.getSymbol() : "";
    }
    return currencySymbol;
  }

  /**
   * Returns the last pricing phase of the product's first offer, which is the phase after any
   * trial or intro phases. For phases [free one week, 9.99 monthly] it returns the monthly phase,
   * and it returns null without offer details.
   */
  ProductDetails.PricingPhase getLastPricingPhase(ProductDetails product) {
    ProductDetails.PricingPhase pricingPhase = null;
    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = product.getSubscriptionOfferDetails();
    if (subscriptionOfferDetails != null) {
      // Only the first offer is read, and other offers of the product are not considered.
      List<ProductDetails.PricingPhase> pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList();
      pricingPhase = pricingPhases.get(pricingPhases.size() - 1);
    }
    return pricingPhase;
  }

  // Days of the first (free) pricing phase, parsed from its weeks/days billing period;
  // 0 if that phase is paid, -1 if the period can't be parsed.
  public int getBillingPeriodDays(ProductDetails product) {
    int billingPeriod = 0;
    String billingPeriodString = null;
    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = product.getSubscriptionOfferDetails();
    List<ProductDetails.PricingPhase> pricingPhases = null;
    if (subscriptionOfferDetails != null) {
      pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList();
      // A paid first phase means there is no free trial, so the method returns 0 without parsing.
      if (pricingPhases.get(0).getPriceAmountMicros() > 0) {
        return 0;
      }
    }
    // pricingPhases stays null when there are no offer details, so the parsing below is skipped
    // and the method returns 0.
    if (pricingPhases != null) {
      // Drops the leading P of the ISO 8601 period. For example P1W3D becomes 1W3D, and P7D
      // becomes 7D.
      billingPeriodString = pricingPhases.get(0).getBillingPeriod().replaceFirst("P","");
    }
    if (billingPeriodString != null) {
      if (billingPeriodString.contains("W")) {
        String week;
        try {
          week = billingPeriodString.substring(0, billingPeriodString.indexOf("W"));
          int numDays = Integer.parseInt(week);
          billingPeriod += (numDays * 7);
          // Keeps the text from W onward, so 1W3D becomes W3D, and the day count lies between W
          // and D.
          billingPeriodString = billingPeriodString.substring(billingPeriodString.indexOf("W"));
        } catch (NumberFormatException e) {
          return -1;
        }
      }

      // Tracing P1W3D: the week step adds 7, the day step reads 3 between W and D, and the result
      // is 10. Periods with only months or years, such as P1M, match neither letter and give 0.
      if (billingPeriodString.contains("D")) {
        String day;
        try {
          if (billingPeriodString.contains("W")) {
            day = billingPeriodString.substring(billingPeriodString.indexOf("W") + 1, billingPeriodString.indexOf("D"));
            billingPeriod += Integer.parseInt(day);
          } else {
            // Without a week part the digits before D are the days, so 7D gives 7.
            day = billingPeriodString.substring(0, billingPeriodString.indexOf("D"));
            billingPeriod += Integer.parseInt(day);
          }
        } catch (NumberFormatException e) {
          return -1;
        }
      }
    }

    return billingPeriod;
  }
}
