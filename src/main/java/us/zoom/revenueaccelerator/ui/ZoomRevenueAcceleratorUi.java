/*
 * Thin UI subclass for the fragment that lets the logic replace the view visibility on the
 * inherited builder and show or hide the inherited close button.
 */
package us.zoom.revenueaccelerator.ui;

import android.view.View;
import android.widget.ImageView;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;

public class ZoomRevenueAcceleratorUi extends DefaultUniteUi<ZoomRevenueAcceleratorFragment> {
    public ZoomRevenueAcceleratorUi(final ZoomRevenueAcceleratorFragment attachedFragment) {
        super(attachedFragment);
    }

    public ZoomRevenueAcceleratorUi(final ZoomRevenueAcceleratorFragment attachedFragment, final BaseUi.Builder<ZoomRevenueAcceleratorFragment> builder) {
        super(attachedFragment, builder);
    }

    public void applyLogicParams(BaseUi.Builder.ViewVisibility visibility) {
        builder.setVisibility(visibility);
    }

    public void setLoadingIndicatorVisible(boolean show) {
        ImageView button = closeButton;
        // Does nothing while the close button does not exist; GONE, unlike INVISIBLE, also frees
        // its layout space.
        if (button != null) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
