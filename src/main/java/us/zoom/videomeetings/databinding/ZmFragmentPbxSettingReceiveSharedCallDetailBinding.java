/*
 * Wraps an inflated settings layout whose root is a LinearLayout holding ten required child views,
 * so callers reach each one through a typed final field instead of repeated lookups. Callers get
 * an instance from inflate, which builds the tree from
 * R.layout.zm_fragment_pbx_setting_receive_shared_call_detail and hands it to bind, or from bind
 * alone on a tree they already hold. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws, so no field is null on a built instance. The
 * binding keeps no state beyond these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingReceiveSharedCallDetailBinding implements ViewBinding {
    @NonNull
    public final ZMSettingsCategory cateDetailList;
    @NonNull
    public final ZMSettingsCategory cateNotTurnOff;
    @NonNull
    public final ZMCheckedTextView chkFeatureOption;
    @NonNull
    public final RecyclerView listReceiveSharedCallsDetail;
    @NonNull
    public final RecyclerView listReceiveSharedCallsNotAllowedTurnoff;
    @NonNull
    public final LinearLayout optionFeature;
    /**
     * Kept private and exposed only through getRoot, the one accessor the ViewBinding interface
     * requires.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final TextView txtExtraInfo;
    @NonNull
    public final TextView txtFeatureName;
    @NonNull
    public final TextView txtNotTurnOff;

    private ZmFragmentPbxSettingReceiveSharedCallDetailBinding(@NonNull LinearLayout rootView, @NonNull ZMSettingsCategory cateDetailList, @NonNull ZMSettingsCategory cateNotTurnOff, @NonNull ZMCheckedTextView chkFeatureOption, @NonNull RecyclerView listReceiveSharedCallsDetail, @NonNull RecyclerView listReceiveSharedCallsNotAllowedTurnoff, @NonNull LinearLayout optionFeature, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtExtraInfo, @NonNull TextView txtFeatureName, @NonNull TextView txtNotTurnOff) {
        this.rootView = rootView;
        this.cateDetailList = cateDetailList;
        this.cateNotTurnOff = cateNotTurnOff;
        this.chkFeatureOption = chkFeatureOption;
        this.listReceiveSharedCallsDetail = listReceiveSharedCallsDetail;
        this.listReceiveSharedCallsNotAllowedTurnoff = listReceiveSharedCallsNotAllowedTurnoff;
        this.optionFeature = optionFeature;
        this.topBar = topBar;
        this.txtExtraInfo = txtExtraInfo;
        this.txtFeatureName = txtFeatureName;
        this.txtNotTurnOff = txtNotTurnOff;
    }

    /**
     * Returns the narrower LinearLayout type instead of View, so callers can use layout methods
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
     * detached.
     */
    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and attaching
        // happens in the next step so that bind receives the layout's own root either way.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_receive_shared_call_detail, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingReceiveSharedCallDetailBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was not found and the error at the end names that view.
        int id = R.id.cateDetailList;
        // findChildViewById searches the root's children, not the root itself; a view that has
        // this id but another type fails the cast with ClassCastException instead of reaching the
        // missing-view error.
        ZMSettingsCategory cateDetailList = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
        if (cateDetailList != null) {
            id = R.id.cateNotTurnOff;
            ZMSettingsCategory cateNotTurnOff = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
            if (cateNotTurnOff != null) {
                id = R.id.chkFeatureOption;
                ZMCheckedTextView chkFeatureOption = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
                if (chkFeatureOption != null) {
                    id = R.id.listReceiveSharedCallsDetail;
                    RecyclerView listReceiveSharedCallsDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (listReceiveSharedCallsDetail != null) {
                        id = R.id.listReceiveSharedCallsNotAllowedTurnoff;
                        RecyclerView listReceiveSharedCallsNotAllowedTurnoff = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (listReceiveSharedCallsNotAllowedTurnoff != null) {
                            id = R.id.optionFeature;
                            LinearLayout optionFeature = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (optionFeature != null) {
                                id = R.id.topBar;
                                ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
                                if (topBar != null) {
                                    id = R.id.txtExtraInfo;
                                    TextView txtExtraInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtExtraInfo != null) {
                                        id = R.id.txtFeatureName;
                                        TextView txtFeatureName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtFeatureName != null) {
                                            id = R.id.txtNotTurnOff;
                                            TextView txtNotTurnOff = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtNotTurnOff != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // cast makes a tree with a non-LinearLayout root
                                                // fail here.
                                                return new ZmFragmentPbxSettingReceiveSharedCallDetailBinding((LinearLayout) rootView, cateDetailList, cateNotTurnOff, chkFeatureOption, listReceiveSharedCallsDetail, listReceiveSharedCallsNotAllowedTurnoff, optionFeature, topBar, txtExtraInfo, txtFeatureName, txtNotTurnOff);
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
        // Example: if cateDetailList and cateNotTurnOff resolve but chkFeatureOption does not, id
        // still equals R.id.chkFeatureOption, and getResourceName turns it into its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first missing view, so only that one is reported even when later
        // views are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
