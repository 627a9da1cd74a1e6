package com.belrozo.videobox.provider;

/**
 * The routed activity-navigation provider that ActivityNavigationProviderFactory creates. Its only user in this
 * tree is that factory (which nothing registers); no service interface or member of it is called anywhere, so it
 * declares none.
 */
public class ActivityNavigationProvider {
}
