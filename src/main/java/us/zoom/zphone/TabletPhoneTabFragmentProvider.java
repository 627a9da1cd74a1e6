/*
 * Supplies the non-null fragment shown as the phone tab on tablets.
 */
package us.zoom.zphone;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface TabletPhoneTabFragmentProvider {

    @NonNull
    Fragment getTabletPhoneTabFragment();

}
