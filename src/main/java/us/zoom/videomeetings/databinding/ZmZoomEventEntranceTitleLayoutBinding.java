/*
 * Gives typed access to an inflated event entrance title bar, whose root is a
 * ZMPrismDefaultTopBar, plus its two buttons. The inflate overloads create the root and pass it to
 * bind. bind finds the buttons by ID in a fixed order and throws, naming the first one absent,
 * when a lookup fails.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmZoomEventEntranceTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismDefaultTopBar rootView;
    /**
     * Same object as rootView: the layout's root is the title bar itself, so bind passes it for
     * both.
     */
    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;
    @NonNull
    public final ZMPrismButton zeBtnAicPlus;
    @NonNull
    public final ZMPrismButton zeBtnQrcode;

    private ZmZoomEventEntranceTitleLayoutBinding(@NonNull ZMPrismDefaultTopBar rootView, @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull ZMPrismButton zeBtnAicPlus, @NonNull ZMPrismButton zeBtnQrcode) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnAicPlus = zeBtnAicPlus;
        this.zeBtnQrcode = zeBtnQrcode;
    }

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmZoomEventEntranceTitleLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_zoom_event_entrance_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZoomEventEntranceTitleLayoutBinding.bind(root);
    }

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than the missing-view error.
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar)rootView;
        int id = R.id.ze_btn_aic_plus;
        ZMPrismButton aicPlusButton = ViewBindings.findChildViewById(rootView, id);
        if (aicPlusButton != null) {
            id = R.id.ze_btn_qrcode;
            ZMPrismButton qrcodeButton = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeButton != null) {
                return new ZmZoomEventEntranceTitleLayoutBinding(topBar, topBar, aicPlusButton, qrcodeButton);
            }
        }
        // id is updated before each lookup, so it names the button that came back null, for
        // example the QR code ID when only that one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ZMPrismDefaultTopBar getRoot() {
        return this.rootView;
    }
}
