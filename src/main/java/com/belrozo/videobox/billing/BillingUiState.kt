package com.belrozo.videobox.billing

import com.android.billingclient.api.ProductDetails

/** The two plans offered on the purchase page and which one is chosen. Prices are per billing period. */
data class BillingUiState(
    val planAnnual: ProductDetails? = null,
    val planMonthly: ProductDetails? = null,
    val isAnnualChecked: Boolean = true,
    val annualPrice: Float = 0f,
    val monthlyPrice: Float = 0f,
    val annualFreeTrialDay: Int = 0,
    val monthlyFreeTrialDay: Int = 0
)
