/*
 * Binds the zm_new_simulive_bottom_sheet layout, whose root is a NestedScrollView holding a tip
 * row and eight ZMCommonTextView children. The inflate overloads create the view, add it to a
 * parent if asked, then call bind. bind resolves all nine children by id in a fixed order and only
 * then constructs the binding. The eight text views share one type, so their constructor
 * parameters are told apart only by position.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewSimuliveBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llSimuliveTip;
    /**
     * Private. Callers reach the scroll view through getRoot, which returns it typed as
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ZMCommonTextView txtMeetingTtitle;
    @NonNull
    public final ZMCommonTextView txtSimuliveContent;
    @NonNull
    public final ZMCommonTextView txtSimuliveContentTitle;
    @NonNull
    public final ZMCommonTextView txtSimuliveEnterWebinar;
    @NonNull
    public final ZMCommonTextView txtSimuliveStart;
    @NonNull
    public final ZMCommonTextView txtSimuliveTime;
    @NonNull
    public final ZMCommonTextView txtSimuliveTip;
    @NonNull
    public final ZMCommonTextView txtStardardSimulive;

    /**
     * The eight ZMCommonTextView parameters have the same type, so the compiler cannot catch a
     * swapped argument. bind passes them in field order, from txtMeetingTtitle to
     * txtStardardSimulive.
     */
    private ZmNewSimuliveBottomSheetBinding(@NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout linearLayout, @NonNull ZMCommonTextView zMCommonTextView, @NonNull ZMCommonTextView zMCommonTextView2, @NonNull ZMCommonTextView zMCommonTextView3, @NonNull ZMCommonTextView zMCommonTextView4, @NonNull ZMCommonTextView zMCommonTextView5, @NonNull ZMCommonTextView zMCommonTextView6, @NonNull ZMCommonTextView zMCommonTextView7, @NonNull ZMCommonTextView zMCommonTextView8) {
        this.rootView = nestedScrollView;
        this.llSimuliveTip = linearLayout;
        this.txtMeetingTtitle = zMCommonTextView;
        this.txtSimuliveContent = zMCommonTextView2;
        this.txtSimuliveContentTitle = zMCommonTextView3;
        this.txtSimuliveEnterWebinar = zMCommonTextView4;
        this.txtSimuliveStart = zMCommonTextView5;
        this.txtSimuliveTime = zMCommonTextView6;
        this.txtSimuliveTip = zMCommonTextView7;
        this.txtStardardSimulive = zMCommonTextView8;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmNewSimuliveBottomSheetBinding bind(@NonNull View view) {
        // Lookups run from llSimuliveTip to txtStardardSimulive. id is updated before each one so
        // that it names the failing child when a lookup returns null.
        int id = R.id.llSimuliveTip;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.txtMeetingTtitle;
            ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (zMCommonTextView != null) {
                id = R.id.txtSimuliveContent;
                ZMCommonTextView zMCommonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (zMCommonTextView2 != null) {
                    id = R.id.txtSimuliveContentTitle;
                    ZMCommonTextView zMCommonTextView3 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                    if (zMCommonTextView3 != null) {
                        id = R.id.txtSimuliveEnterWebinar;
                        ZMCommonTextView zMCommonTextView4 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (zMCommonTextView4 != null) {
                            id = R.id.txtSimuliveStart;
                            ZMCommonTextView zMCommonTextView5 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                            if (zMCommonTextView5 != null) {
                                id = R.id.txtSimuliveTime;
                                ZMCommonTextView zMCommonTextView6 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                if (zMCommonTextView6 != null) {
                                    id = R.id.txtSimuliveTip;
                                    ZMCommonTextView zMCommonTextView7 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                    if (zMCommonTextView7 != null) {
                                        id = R.id.txtStardardSimulive;
                                        ZMCommonTextView zMCommonTextView8 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                        if (zMCommonTextView8 != null) {
                                            // The root is cast to NestedScrollView only after all
                                            // nine lookups succeed. A root of another type fails
                                            // with ClassCastException instead of the missing-view
                                            // message.
                                            return new ZmNewSimuliveBottomSheetBinding((NestedScrollView) view, linearLayout, zMCommonTextView, zMCommonTextView2, zMCommonTextView3, zMCommonTextView4, zMCommonTextView5, zMCommonTextView6, zMCommonTextView7, zMCommonTextView8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with only txtSimuliveTime absent, the first six lookups succeed, id is
        // R.id.txtSimuliveTime, and the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmNewSimuliveBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and false, the returned root is detached, and the caller must add it
        // to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmNewSimuliveBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Because attachToRoot is false, the parent, when given, is used only for layout
        // parameters. Attachment happens below.
        View inflate = layoutInflater.inflate(R.layout.zm_new_simulive_bottom_sheet, viewGroup, false);
        // attachToParent set to true with a null viewGroup fails at addView. The one-argument
        // inflate always passes null and false, so it never reaches this.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
