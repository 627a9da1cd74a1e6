/*
 * Base for hybrid pages shown in a DialogFragment. With no UI given, it builds a DefaultUniteUi on
 * a BaseUi.Builder for the dialog. User agent, home URL and allowed domains all return null until
 * a subclass overrides them.
 */
package us.zoom.unite.logic;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

public abstract class DialogHybridUniteLogic<K extends DialogFragment> extends HybridUniteLogic<K> {

    public DialogHybridUniteLogic(K fragment) {
        this(fragment, new DefaultUniteUi(fragment, new BaseUi.Builder(fragment)));
    }

    public DialogHybridUniteLogic(K fragment, UiComponent ui) {
        super(fragment, ui);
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
}
