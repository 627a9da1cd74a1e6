/*
 * Binds the zm_fragment_pbx_call_feedback layout: a ConstraintLayout root with three TextViews,
 * two Buttons, an AppCompatEditText, two LinearLayouts, a plain divider View, two Groups and a
 * Barrier. inflate creates the tree and bind looks up twelve required children in a fixed nested
 * order. It returns a binding only when every child is found and otherwise names the first missing
 * id. Group and Barrier are ConstraintLayout helpers, yet here they are required just like the
 * visible views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentPbxCallFeedbackBinding implements ViewBinding {
    public final TextView askTitle;
    public final Button btnCancel;
    public final Button btnSubmit;
    /**
     * Plain View with no cast, so any view type under R.id.divider is accepted.
     */
    public final View divider;
    public final AppCompatEditText edtFeedback;
    /**
     * A ConstraintLayout Group sets the visibility of the views it references, so changing gpAsk
     * or gpWhatWrong affects several views at once.
     */
    public final Group gpAsk;
    public final Group gpWhatWrong;
    public final LinearLayout llGreat;
    public final LinearLayout llHadIssues;
    private final ConstraintLayout rootView;
    /**
     * A Barrier draws nothing itself; it is still a required child, and bind throws if it is
     * absent.
     */
    public final Barrier topBarBarrier;
    public final TextView tvReachedLimit;
    public final TextView whatWrongTitle;

    /**
     * Thirteen positional parameters. Swapping two of the same type, such as the two Buttons, the
     * two Groups or the three TextViews, compiles but binds the wrong views.
     */
    private ZmFragmentPbxCallFeedbackBinding(ConstraintLayout constraintLayout, TextView textView, Button button, Button button2, View view, AppCompatEditText appCompatEditText, Group group, Group group2, LinearLayout linearLayout, LinearLayout linearLayout2, Barrier barrier, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.askTitle = textView;
        this.btnCancel = button;
        this.btnSubmit = button2;
        this.divider = view;
        this.edtFeedback = appCompatEditText;
        this.gpAsk = group;
        this.gpWhatWrong = group2;
        this.llGreat = linearLayout;
        this.llHadIssues = linearLayout2;
        this.topBarBarrier = barrier;
        this.tvReachedLimit = textView2;
        this.whatWrongTitle = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentPbxCallFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it.
     */
    public static ZmFragmentPbxCallFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is left false here and done below with addView, so the inflater uses the
        // parent only for the root's layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_call_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentPbxCallFeedbackBinding bind(View view) {
        // i follows each of the twelve lookups in turn. Example: if the first nine succeed and
        // topBarBarrier is missing, i is R.id.topBarBarrier when control reaches the throw.
        int i = R.id.askTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.askTitle);
        if (textView != null) {
            i = R.id.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
            if (button != null) {
                i = R.id.btnSubmit;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
                if (button2 != null) {
                    i = R.id.divider;
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
                    if (findChildViewById != null) {
                        i = R.id.edtFeedback;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtFeedback);
                        if (appCompatEditText != null) {
                            i = R.id.gpAsk;
                            Group group = (Group) ViewBindings.findChildViewById(view, R.id.gpAsk);
                            if (group != null) {
                                i = R.id.gpWhatWrong;
                                Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.gpWhatWrong);
                                if (group2 != null) {
                                    i = R.id.llGreat;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llGreat);
                                    if (linearLayout != null) {
                                        i = R.id.llHadIssues;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHadIssues);
                                        if (linearLayout2 != null) {
                                            i = R.id.topBarBarrier;
                                            // A view of another type under this id makes the cast
                                            // throw ClassCastException rather than the
                                            // NullPointerException below.
                                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.topBarBarrier);
                                            if (barrier != null) {
                                                i = R.id.tvReachedLimit;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvReachedLimit);
                                                if (textView2 != null) {
                                                    i = R.id.whatWrongTitle;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.whatWrongTitle);
                                                    if (textView3 != null) {
                                                        // Reached only at the deepest nesting level, after
                                                        // all twelve children are found. The root is cast to
                                                        // ConstraintLayout and becomes rootView.
                                                        return new ZmFragmentPbxCallFeedbackBinding((ConstraintLayout) view, textView, button, button2, findChildViewById, appCompatEditText, group, group2, linearLayout, linearLayout2, barrier, textView2, textView3);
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
            }
        }
        // The message appends the full resource name of the id held in i, which is the first child
        // whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
