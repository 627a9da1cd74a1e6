package us.zoom.sdk;

public interface DisclaimerBannerConfig {
}
