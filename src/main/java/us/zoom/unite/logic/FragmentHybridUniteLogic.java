/*
 * Base for hybrid pages hosted in a plain Fragment. With no UI given, it builds a DefaultUniteUi
 * on a BaseUi.Builder for the fragment. User agent, home URL and allowed domains return null, and
 * isOpenInTab returns false, until a subclass overrides them.
 */
package us.zoom.unite.logic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class FragmentHybridUniteLogic<K extends Fragment> extends HybridUniteLogic<K> {

    public FragmentHybridUniteLogic(K fragment) {
        super(fragment, new DefaultUniteUi(fragment, new BaseUi.Builder(fragment)));
    }

    public FragmentHybridUniteLogic(K fragment, UiComponent ui) {
        super(fragment, ui);
    }
    /**
     * Lets a subclass pass the gesture flag through HybridUniteLogic to UniteBaseLogic unchanged.
     */
    public FragmentHybridUniteLogic(K fragment, UiComponent ui, boolean isUserGestureRequired) {
        super(fragment, ui, isUserGestureRequired);
    }



    @Override
    public String getUserAgentStr() {
        return null;
    }

    @Override
    public String getHomeUrl() {
        return null;
    }

    @Nullable
    @Override
    public List<String> getAllowDomainList() {
        return null;
    }

    /** Whether the page is hosted inside a tab; a page opened on its own answers false. */
    public boolean isOpenInTab() {
        return false;
    }
}
