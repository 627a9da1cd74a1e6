/*
 * Builds the ZRC dialog's default unite view and paints its root frame layout with the theme fill
 * color from ZmSpacesZrHelper.
 */
package us.zoom.zspaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.view.ZRCFragment;

public final class ZrcUiLogic extends DefaultUniteUi<ZRCFragment> {
    private static final String LOG_TAG = "UniteZRCUI";

    public ZrcUiLogic(ZRCFragment fragment) {
        super(fragment);
    }

    public ZrcUiLogic(ZRCFragment fragment, BaseUi.Builder<ZRCFragment> builder) {
        super(fragment, builder);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        FrameLayout rootFrameLayout = view.findViewById(R.id.zm_unite_common_root_fl);
        int color = ZmSpacesZrHelper.getBackgroundColor();
        // Uses the same 0 rule as ZrcLogic.applyBackgroundColor. With no front activity the root
        // keeps its background; otherwise the root and the web view container get the same color.
        if (color != 0) {
            rootFrameLayout.setBackgroundColor(color);
        }
        return view;
    }
}
