/*
 * Gives typed access to an inflated in-person event title bar, whose root is a
 * ZMIOSStyleTitlebarLayout, and to ten children inside it: five image buttons, three linear
 * layouts and two text views. The inflate overloads build the root and hand it to bind. bind looks
 * up the children one by one in a fixed order and constructs the binding only when all are found.
 * The first absent child stops the search and produces a NullPointerException naming its ID. The
 * root also fills panelTitleBar, so callers can reach it under either name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmZoomEventInpersonTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    /**
     * Refers to the same view as rootView; bind passes the root for both.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final AppCompatImageView zeBtnAicPlus;
    @NonNull
    public final AppCompatImageView zeBtnChevron;
    @NonNull
    public final AppCompatImageView zeBtnInfo;
    @NonNull
    public final AppCompatImageView zeBtnQrcode;
    @NonNull
    public final AppCompatImageView zeBtnRefresh;
    @NonNull
    public final LinearLayout zeLeftLayout;
    @NonNull
    public final LinearLayout zeRightLayout;
    @NonNull
    public final TextView zeTxtSubtitle;
    @NonNull
    public final TextView zeTxtTitle;
    @NonNull
    public final LinearLayout zeTxtTitlesLayout;

    /**
     * Takes views already found by bind and checks none of them itself; bind is the only caller.
     */
    private ZmZoomEventInpersonTitleLayoutBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull AppCompatImageView zeBtnAicPlus, @NonNull AppCompatImageView zeBtnChevron, @NonNull AppCompatImageView zeBtnInfo, @NonNull AppCompatImageView zeBtnQrcode, @NonNull AppCompatImageView zeBtnRefresh, @NonNull LinearLayout zeLeftLayout, @NonNull LinearLayout zeRightLayout, @NonNull TextView zeTxtSubtitle, @NonNull TextView zeTxtTitle, @NonNull LinearLayout zeTxtTitlesLayout) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnAicPlus = zeBtnAicPlus;
        this.zeBtnChevron = zeBtnChevron;
        this.zeBtnInfo = zeBtnInfo;
        this.zeBtnQrcode = zeBtnQrcode;
        this.zeBtnRefresh = zeBtnRefresh;
        this.zeLeftLayout = zeLeftLayout;
        this.zeRightLayout = zeRightLayout;
        this.zeTxtSubtitle = zeTxtSubtitle;
        this.zeTxtTitle = zeTxtTitle;
        this.zeTxtTitlesLayout = zeTxtTitlesLayout;
    }

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return ZmZoomEventInpersonTitleLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root. Adding to it happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_zoom_event_inperson_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZoomEventInpersonTitleLayoutBinding.bind(root);
    }

    @NonNull
    public static ZmZoomEventInpersonTitleLayoutBinding bind(@NonNull View rootView) {
        // Casting first means a root of the wrong type throws ClassCastException before any child
        // is looked up.
        ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout)rootView;
        // Each step sets id before its lookup and goes on only when the view is found, so the
        // nesting fails fast. For example, if the refresh button is missing, the layouts and texts
        // after it are never searched and id still holds the refresh ID.
        int id = R.id.ze_btn_aic_plus;
        AppCompatImageView aicPlusButton = ViewBindings.findChildViewById(rootView, id);
        if (aicPlusButton != null) {
            id = R.id.ze_btn_chevron;
            AppCompatImageView chevronButton = ViewBindings.findChildViewById(rootView, id);
            if (chevronButton != null) {
                id = R.id.ze_btn_info;
                AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
                if (infoButton != null) {
                    id = R.id.ze_btn_qrcode;
                    AppCompatImageView qrcodeButton = ViewBindings.findChildViewById(rootView, id);
                    if (qrcodeButton != null) {
                        id = R.id.ze_btn_refresh;
                        AppCompatImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
                        if (refreshButton != null) {
                            id = R.id.ze_left_layout;
                            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                            if (leftLayout != null) {
                                id = R.id.ze_right_layout;
                                LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                                if (rightLayout != null) {
                                    id = R.id.ze_txt_subtitle;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = R.id.ze_txt_title;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.ze_txt_titles_layout;
                                            LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (titlesLayout != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new ZmZoomEventInpersonTitleLayoutBinding(titleBar, titleBar, aicPlusButton, chevronButton, infoButton, qrcodeButton, refreshButton, leftLayout, rightLayout, subtitleText, titleText, titlesLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here with id naming the first missing child.
        // getResourceName turns that ID into the package-qualified resource name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }
}
