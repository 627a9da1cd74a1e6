/*
 * Subclasses DefaultUniteUi for a SubscriptionPurchaseWebviewFragment, and both constructors only
 * forward the fragment, plus an optional BaseUi builder, to the superclass without adding any
 * state.
 */
package com.belrozo.videobox.billing.webview;

import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.unite.logic.BaseUi;

public class SubscriptionPurchaseWebviewLogic extends
        DefaultUniteUi<SubscriptionPurchaseWebviewFragment> {

    public SubscriptionPurchaseWebviewLogic(SubscriptionPurchaseWebviewFragment fragment) {
        super(fragment);
    }

    public SubscriptionPurchaseWebviewLogic(SubscriptionPurchaseWebviewFragment fragment,
                                            BaseUi.Builder<SubscriptionPurchaseWebviewFragment> builder) {
        super(fragment, builder);
    }
}
