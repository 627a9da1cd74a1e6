/*
 * Binds the zm_new_setting layout: a LinearLayout root holding a SettingTitleBarView title bar, a
 * RecyclerView of settings, and a subscription row with a button and a text view. The inflate
 * overloads inflate the layout and forward it to bind. bind resolves the five children by id in
 * order and builds the binding only when every one is found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.settings.SettingTitleBarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewSettingBinding implements ViewBinding {
    @NonNull
    public final Button btnSubscription;
    @NonNull
    public final LinearLayout optionSubscription;
    @NonNull
    public final SettingTitleBarView panelTitleBar;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvSettings;
    @NonNull
    public final ZMCommonTextView txtSubscription;

    private ZmNewSettingBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull LinearLayout linearLayout2, @NonNull SettingTitleBarView settingTitleBarView, @NonNull RecyclerView recyclerView, @NonNull ZMCommonTextView zMCommonTextView) {
        this.rootView = linearLayout;
        this.btnSubscription = button;
        this.optionSubscription = linearLayout2;
        this.panelTitleBar = settingTitleBarView;
        this.rvSettings = recyclerView;
        this.txtSubscription = zMCommonTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewSettingBinding bind(@NonNull View view) {
        // Each assignment to id comes before its lookup, so the throw below reports the first
        // child that was missing. Once one lookup fails, the later ones are skipped.
        int id = R.id.btnSubscription;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.optionSubscription;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.panelTitleBar;
                SettingTitleBarView settingTitleBarView = (SettingTitleBarView) ViewBindings.findChildViewById(view, id);
                if (settingTitleBarView != null) {
                    id = R.id.rvSettings;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.txtSubscription;
                        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (zMCommonTextView != null) {
                            // The root must itself be a LinearLayout. The cast throws
                            // ClassCastException otherwise, and only after all five children have
                            // been found.
                            return new ZmNewSettingBinding((LinearLayout) view, button, linearLayout, settingTitleBarView, recyclerView, zMCommonTextView);
                        }
                    }
                }
            }
        }
        // Thrown as a NullPointerException carrying the resource name of id. For example, it names
        // the rvSettings entry when only the RecyclerView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is neither attached nor given layout
        // parameters from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the view is added
        // explicitly, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zm_new_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
