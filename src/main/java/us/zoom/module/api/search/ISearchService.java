/*
 * Opens the search screens for sessions and PBX members; startPttChannel here returns nothing,
 * unlike the boolean form in IPBXService.
 */
package us.zoom.module.api.search;

import android.os.Bundle;

/** Search services. */
public interface ISearchService {
    void openSearchPBXMemberListFragment(Object arg0, String arg1, int arg2, String arg3, int arg4, Object arg5);
    void openSearchSessionFragment(Object arg0, Bundle bundle, boolean arg2, boolean arg3, Object arg4, int arg5, int arg6, String arg7, int arg8, Object arg9);
    void startPttChannel(String arg0, String arg1);
}
