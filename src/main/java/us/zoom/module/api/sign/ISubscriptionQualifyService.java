package us.zoom.module.api.sign;

/** Tells whether the account qualifies for subscriptions. */
public interface ISubscriptionQualifyService {
    boolean isQualifyToPurchase();
}
