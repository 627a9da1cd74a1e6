/*
 * Single-method contract through which callers obtain the share title.
 */
package us.zoom.biz_wrraper.share.dependentapi;

public interface ShareDependentApi {
    String getShareTitle();
}
