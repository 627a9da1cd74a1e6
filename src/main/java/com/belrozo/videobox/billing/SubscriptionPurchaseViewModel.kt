/*
 * Drives the subscription purchase page from the client's billing proto. handleInAppBillingUpdate
 * stores that proto, saves the monthly and annual plan ids in BillingHelper, and asks the billing
 * controller for their store details. It then publishes prices and trial days into uiState and an
 * eligibility verdict into the purchase-state flow. selectPlan only flips which plan is checked.
 * purchase reads that choice together with the stored proto, so it fails at once unless an update
 * has arrived first. purchase marks a purchase as in progress, and handlePurchaseError clears that
 * mark.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.belrozo.videobox.billing.google.GoogleBillingManagerController
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.core.helper.Logger2

/**
 * Plans and purchase of the in-app subscription. The plan list and the account come from the
 * client's in-app billing update; prices and trial days from the store.
 */
class SubscriptionPurchaseViewModel : ViewModel() {

    /** What the purchase page can offer after an in-app billing update. */
    class PurchaseState(private val proNotEligible: Boolean) {
        /**
         * True means the page has nothing to sell: billing is missing or already purchased, there
         * are no plan ids or no controller, the store reported an error, or neither plan got
         * details.
         */
        fun isProNotEligible(): Boolean = proNotEligible
    }

    private val _uiState = MutableLiveData(BillingUiState())
    val uiState: LiveData<BillingUiState> = _uiState
    /**
     * replay = 1 hands the latest verdict to a page that starts collecting after the update; the
     * extra slot gives the non-suspending tryEmit calls room when a collector lags.
     */
    private val purchaseState = MutableSharedFlow<PurchaseState>(replay = 1, extraBufferCapacity = 1)
    /**
     * Set only by handleInAppBillingUpdate; while it is null, purchase fails at once.
     */
    private var appBilling: PTAppProtos.InAppBilling? = null

    fun getPurchaseState(): Flow<PurchaseState> = purchaseState

    fun selectPlan(annual: Boolean, source: String) {
        Logger2.info(TAG, "selectPlan annual=$annual source=$source")
        // Copies the current state so loaded plans and prices survive; source is only logged.
        _uiState.value = (_uiState.value ?: BillingUiState()).copy(isAnnualChecked = annual)
    }

    /** Buys the chosen plan, or switches to it when a subscription is already purchased. */
    fun purchase(billingController: GoogleBillingManagerController?, callback: BillingCallback) {
        val billing = appBilling
        val state = _uiState.value ?: BillingUiState()
        // These ids are the ones handleInAppBillingUpdate saved from billing cycles 12 and 1, so a
        // cycle the client never offered gives a null or empty id here.
        val sku = if (state.isAnnualChecked) BillingHelper.getYearlySubscriptionId() else BillingHelper.getMonthlySubscriptionId()
        // Each missing piece ends in onPurchaseFailed before the in-progress flag is set.
        if (billingController == null || billing == null || sku.isNullOrEmpty()) {
            callback.onPurchaseFailed("in-app billing is not available")
            return
        }
        // Raised before handing off to the controller; handlePurchaseError lowers it.
        BillingHelper.setPurchaseInProgress(true)
        val purchased = billing.purchasedAccountSubscriptionList.firstOrNull()
        // Only the first purchased subscription is looked at. Switching needs the proto's
        // purchased flag and a non-empty token, e.g. a held monthly plan moving to annual;
        // otherwise a new subscription starts.
        if (billing.isInAppSubscriptionPurchased && purchased != null && purchased.purchaseToken.isNotEmpty()) {
            billingController.upgrade2(sku, billing.obfuscatedAccountId, purchased.purchaseToken, callback)
        } else {
            billingController.subscribe2(sku, billing.obfuscatedAccountId, callback)
        }
    }

    fun handlePurchaseError(errorMessage: String) {
        Logger2.error(TAG, "purchase failed: $errorMessage")
        BillingHelper.setPurchaseInProgress(false)
    }

    /**
     * Stores the plan ids the client offers (cycle 1 monthly, 12 annual) and loads their store
     * details. An account that already holds a subscription, or without billing, is not eligible.
     */
    fun handleInAppBillingUpdate(context: Context, billingController: GoogleBillingManagerController?, appBilling: PTAppProtos.InAppBilling) {
        // Stored before any early return, so purchase always sees the latest proto.
        this.appBilling = appBilling
        // Runs before the eligibility check, so BillingHelper's flags change even when no plans
        // are loaded.
        BillingHelper.updateBillingState(appBilling.isInAppBillingAvailable, appBilling.isInAppSubscriptionPurchased)
        if (!appBilling.isInAppBillingAvailable || appBilling.isInAppSubscriptionPurchased) {
            purchaseState.tryEmit(PurchaseState(true))
            return
        }
        val productIds = ArrayList<String>()
        for (sub in appBilling.availableSubscriptionList) {
            // Cycles other than 1 and 12 save no id, but their products are still queried; e.g.
            // cycles 1, 3 and 12 query three products and show two.
            when (sub.billingCycle) {
                1 -> BillingHelper.saveMonthlySubscriptionId(sub.subscriptionId)
                12 -> BillingHelper.saveYearlySubscriptionId(sub.subscriptionId)
            }
            productIds.add(sub.subscriptionId)
        }
        // Without a controller or any offered plan nothing can be priced, so the page is told it
        // is not eligible.
        if (billingController == null || productIds.isEmpty()) {
            purchaseState.tryEmit(PurchaseState(true))
            return
        }
        billingController.getSubscriptionDetails(context, productIds, object : BillingCallback {
            override fun onProductDetailsLoaded(productDetails: List<ProductDetails>) {
                val annual = productDetails.firstOrNull { it.productId == BillingHelper.getYearlySubscriptionId() }
                val monthly = productDetails.firstOrNull { it.productId == BillingHelper.getMonthlySubscriptionId() }
                // A plan absent from the store answer keeps price 0f and 0 trial days; maxOf
                // clamps negative day counts, so -1 becomes 0.
                val state = (_uiState.value ?: BillingUiState()).copy(
                    planAnnual = annual,
                    planMonthly = monthly,
                    annualPrice = annual?.let { billingController.getPriceAmount(it) } ?: 0f,
                    monthlyPrice = monthly?.let { billingController.getPriceAmount(it) } ?: 0f,
                    annualFreeTrialDay = annual?.let { maxOf(billingController.getBillingPeriodDays(it), 0) } ?: 0,
                    monthlyFreeTrialDay = monthly?.let { maxOf(billingController.getBillingPeriodDays(it), 0) } ?: 0
                )
                // The page reads uiState when the state arrives, so both are published on the main thread.
                Handler(Looper.getMainLooper()).post {
                    _uiState.value = state
                    // Eligible when at least one plan's details came back.
                    purchaseState.tryEmit(PurchaseState(annual == null && monthly == null))
                }
            }

            override fun onBillingError(errorMessage: String) {
                Logger2.error(TAG, errorMessage)
                // Publishes the verdict directly on the callback's thread and leaves uiState
                // unchanged.
                purchaseState.tryEmit(PurchaseState(true))
            }
        })
    }

    companion object {
        private const val TAG = "SubscriptionPurchaseViewModel"
    }
}
