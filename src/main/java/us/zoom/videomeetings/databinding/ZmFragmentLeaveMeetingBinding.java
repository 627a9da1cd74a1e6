/*
 * Holds typed references to the views of the zm_fragment_leave_meeting layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * seven required children by id and returns a binding only when every one is present. The
 * one-argument inflate passes no parent, so the root gets no layout params from one. The instance
 * keeps no state beyond the final view references set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentLeaveMeetingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot, which callers use to display or
     * attach the whole layout.
     */
    private final ScrollView rootView;
    public final Button btnEndMeeting;
    public final Button btnEndWebinarAttendees;
    public final Button btnEndWebinarAttendees3Times;
    public final Button btnLeaveMeeting;
    public final Button btnLeaveWithCall;
    public final LinearLayout endMeetingLayout;
    public final LinearLayout endWebinarAttendeesLayout;

    private ZmFragmentLeaveMeetingBinding(ScrollView rootView, Button button, Button button2, Button button3, Button button4, Button button5, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = rootView;
        this.btnEndMeeting = button;
        this.btnEndWebinarAttendees = button2;
        this.btnEndWebinarAttendees3Times = button3;
        this.btnLeaveMeeting = button4;
        this.btnLeaveWithCall = button5;
        this.endMeetingLayout = linearLayout;
        this.endWebinarAttendeesLayout = linearLayout2;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ZmFragmentLeaveMeetingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it directly.
     */
    public static ZmFragmentLeaveMeetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by addView below, so one path serves both cases.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_leave_meeting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentLeaveMeetingBinding bind(View view) {
        // i always holds the id being looked up, so a failed lookup can name exactly that
        // resource. Example: if the first two buttons are found but btnEndWebinarAttendees3Times
        // is missing, i equals R.id.btnEndWebinarAttendees3Times at the throw.
        int i = R.id.btnEndMeeting;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnEndMeeting);
        if (button != null) {
            i = R.id.btnEndWebinarAttendees;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnEndWebinarAttendees);
            if (button2 != null) {
                i = R.id.btnEndWebinarAttendees3Times;
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.btnEndWebinarAttendees3Times);
                if (button3 != null) {
                    i = R.id.btnLeaveMeeting;
                    Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.btnLeaveMeeting);
                    if (button4 != null) {
                        i = R.id.btnLeaveWithCall;
                        Button button5 = (Button) ViewBindings.findChildViewById(view, R.id.btnLeaveWithCall);
                        if (button5 != null) {
                            i = R.id.endMeetingLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.endMeetingLayout);
                            if (linearLayout != null) {
                                i = R.id.endWebinarAttendeesLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.endWebinarAttendeesLayout);
                                if (linearLayout2 != null) {
                                    // Reached only when all seven children are non-null. The root
                                    // itself must be a ScrollView, or this cast throws
                                    // ClassCastException.
                                    return new ZmFragmentLeaveMeetingBinding((ScrollView) view, button, button2, button3, button4, button5, linearLayout, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every missing child falls through to here. The message appends the full resource name
        // that getResourceName returns for the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
