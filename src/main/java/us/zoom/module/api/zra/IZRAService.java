/*
 * Declares a service for recognizing certain URLs, navigating to a fragment for such a URL and
 * supplying a tab fragment. SourceType and ZraKeys give the values and string keys that callers
 * pass along with it.
 */
package us.zoom.module.api.zra;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

public interface IZRAService extends IZmService {

    public enum SourceType {
        Settings,
        MainTab,
        Chat
    }

    public interface ZraKeys {
        public static final String sourceTypeKey = "ZRA_SourceType";
        public static final String sourceUrlKey = "ZRA_SourceUrl";
    }

    boolean isZRAUrlLink(String url);

    void jumpToZRAFragmentWithUrl(String url);

    Fragment getZRATabFragment();
}
