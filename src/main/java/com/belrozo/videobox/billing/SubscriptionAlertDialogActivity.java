package com.belrozo.videobox.billing;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The subscription alert page the subscription settings start (with the boolean extra
 * "SubscriptionAlertDialogActivity.billingPeriod") when a billing-period alert is due. The alert's
 * content is not rebuilt here; it grants nothing.
 */
public class SubscriptionAlertDialogActivity extends ZMActivity {
}
