/*
 * Gives typed access to an alert dialog layout rooted in a ZMDialogRootLayout, exposing its title
 * and message text views, an icon, three groups of three buttons, the panels that hold them,
 * custom content containers and a scroll view. Either inflate method inflates the layout resource
 * and passes the root to bind. bind can also be used on a view inflated elsewhere. bind looks up
 * twenty-five child ids one after another; the first one not found aborts the chain with an
 * exception that names it. The root itself is stored both as dialogRootLayout and as rootView, so
 * both fields and getRoot refer to one object. After construction every field is final and no
 * other state is kept.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.R;

public final class ZmAlertLayoutBinding implements ViewBinding {
    /**
     * These five header views must all exist as descendants of the root. bind checks them first,
     * in the order the fields are declared.
     */
    @NonNull
    public final ImageView alertIcon;
    @NonNull
    public final TextView alertOptionTitle;
    @NonNull
    public final TextView alertSubTitle;
    @NonNull
    public final TextView alertTitle;
    @NonNull
    public final TextView alertdialogmsg;
    /**
     * button1 to button3 are looked up right after the header views and sit outside the three
     * panel-specific button groups below.
     */
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    /**
     * The four button containers are all required, so the layout must contain every panel variant
     * even though only these references, not their visibility, are managed here.
     */
    @NonNull
    public final LinearLayout buttonPanel;
    @NonNull
    public final RelativeLayout buttonPanelHorizontal;
    @NonNull
    public final LinearLayout buttonPanelVertical;
    @NonNull
    public final LinearLayout buttonPanelVerticalRound;
    /**
     * buttonV1 to buttonV3 and buttonVR1 to buttonVR3 are two more required sets of three buttons,
     * checked after the panels in the order V1, V2, V3, VR1, VR2, VR3.
     */
    @NonNull
    public final Button buttonV1;
    @NonNull
    public final Button buttonV2;
    @NonNull
    public final Button buttonV3;
    @NonNull
    public final Button buttonVR1;
    @NonNull
    public final Button buttonVR2;
    @NonNull
    public final Button buttonVR3;
    /**
     * contentPanel through customView are the last containers checked before the root cast.
     * customView is the twenty-third lookup.
     */
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final FrameLayout customPanel;
    @NonNull
    public final LinearLayout customPanelBottomGap;
    @NonNull
    public final LinearLayout customTopPanel;
    @NonNull
    public final FrameLayout customView;
    /**
     * Not found by id: bind casts the root view itself, so this is always the same object as
     * rootView.
     */
    @NonNull
    public final ZMDialogRootLayout dialogRootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout topPanel;
    /**
     * Returned by getRoot. It holds the same reference as dialogRootLayout.
     */
    @NonNull
    private final ZMDialogRootLayout rootView;

    /**
     * Takes twenty-seven references that bind passes in matching positional order. Many parameters
     * share a type, such as nine Buttons and six LinearLayouts, so swapping two arguments in the
     * call would still compile but attach fields to the wrong views.
     */
    private ZmAlertLayoutBinding(@NonNull ZMDialogRootLayout rootView, @NonNull ImageView alertIcon, @NonNull TextView alertOptionTitle, @NonNull TextView alertSubTitle, @NonNull TextView alertTitle, @NonNull TextView alertdialogmsg, @NonNull Button button1, @NonNull Button button2, @NonNull Button button3, @NonNull LinearLayout buttonPanel, @NonNull RelativeLayout buttonPanelHorizontal, @NonNull LinearLayout buttonPanelVertical, @NonNull LinearLayout buttonPanelVerticalRound, @NonNull Button buttonV1, @NonNull Button buttonV2, @NonNull Button buttonV3, @NonNull Button buttonVR1, @NonNull Button buttonVR2, @NonNull Button buttonVR3, @NonNull LinearLayout contentPanel, @NonNull FrameLayout customPanel, @NonNull LinearLayout customPanelBottomGap, @NonNull LinearLayout customTopPanel, @NonNull FrameLayout customView, @NonNull ZMDialogRootLayout dialogRootLayout, @NonNull ScrollView scrollView, @NonNull LinearLayout topPanel) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
        this.alertOptionTitle = alertOptionTitle;
        this.alertSubTitle = alertSubTitle;
        this.alertTitle = alertTitle;
        this.alertdialogmsg = alertdialogmsg;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonPanel = buttonPanel;
        this.buttonPanelHorizontal = buttonPanelHorizontal;
        this.buttonPanelVertical = buttonPanelVertical;
        this.buttonPanelVerticalRound = buttonPanelVerticalRound;
        this.buttonV1 = buttonV1;
        this.buttonV2 = buttonV2;
        this.buttonV3 = buttonV3;
        this.buttonVR1 = buttonVR1;
        this.buttonVR2 = buttonVR2;
        this.buttonVR3 = buttonVR3;
        this.contentPanel = contentPanel;
        this.customPanel = customPanel;
        this.customPanelBottomGap = customPanelBottomGap;
        this.customTopPanel = customTopPanel;
        this.customView = customView;
        this.dialogRootLayout = dialogRootLayout;
        this.scrollView = scrollView;
        this.topPanel = topPanel;
    }

    @NonNull
    public static ZmAlertLayoutBinding bind(@NonNull View view) {
        // i is reassigned before every lookup so that, whenever a lookup returns null, it still
        // holds the id that failed. Each success descends one nesting level. Any null skips all
        // remaining lookups and falls through to the throw at the end.
        int i = R.id.alertIcon;
        ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(view, i);
        if (alertIcon != null) {
            i = R.id.alertOptionTitle;
            TextView alertOptionTitle = (TextView) ViewBindings.findChildViewById(view, i);
            if (alertOptionTitle != null) {
                i = R.id.alertSubTitle;
                TextView alertSubTitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (alertSubTitle != null) {
                    i = R.id.alertTitle;
                    TextView alertTitle = (TextView) ViewBindings.findChildViewById(view, i);
                    if (alertTitle != null) {
                        i = R.id.alertdialogmsg;
                        TextView alertdialogmsg = (TextView) ViewBindings.findChildViewById(view, i);
                        if (alertdialogmsg != null) {
                            i = R.id.button1;
                            Button button1 = (Button) ViewBindings.findChildViewById(view, i);
                            if (button1 != null) {
                                i = R.id.button2;
                                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                                if (button2 != null) {
                                    i = R.id.button3;
                                    Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                                    if (button3 != null) {
                                        i = R.id.buttonPanel;
                                        // From here the four button panels are checked in turn. A
                                        // layout lacking any one of them cannot be bound even if
                                        // every other view is present.
                                        LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (buttonPanel != null) {
                                            i = R.id.buttonPanelHorizontal;
                                            RelativeLayout buttonPanelHorizontal = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (buttonPanelHorizontal != null) {
                                                i = R.id.buttonPanelVertical;
                                                LinearLayout buttonPanelVertical = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (buttonPanelVertical != null) {
                                                    i = R.id.buttonPanelVerticalRound;
                                                    LinearLayout buttonPanelVerticalRound = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (buttonPanelVerticalRound != null) {
                                                        i = R.id.buttonV1;
                                                        // The two extra button sets follow. A null here
                                                        // leaves i at that button's id, for example buttonV2
                                                        // if buttonV1 was found.
                                                        Button buttonV1 = (Button) ViewBindings.findChildViewById(view, i);
                                                        if (buttonV1 != null) {
                                                            i = R.id.buttonV2;
                                                            Button buttonV2 = (Button) ViewBindings.findChildViewById(view, i);
                                                            if (buttonV2 != null) {
                                                                i = R.id.buttonV3;
                                                                Button buttonV3 = (Button) ViewBindings.findChildViewById(view, i);
                                                                if (buttonV3 != null) {
                                                                    i = R.id.buttonVR1;
                                                                    Button buttonVR1 = (Button) ViewBindings.findChildViewById(view, i);
                                                                    if (buttonVR1 != null) {
                                                                        i = R.id.buttonVR2;
                                                                        Button buttonVR2 = (Button) ViewBindings.findChildViewById(view, i);
                                                                        if (buttonVR2 != null) {
                                                                            i = R.id.buttonVR3;
                                                                            Button buttonVR3 = (Button) ViewBindings.findChildViewById(view, i);
                                                                            if (buttonVR3 != null) {
                                                                                i = R.id.contentPanel;
                                                                                LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (contentPanel != null) {
                                                                                    i = R.id.customPanel;
                                                                                    // The custom containers are checked in the order
                                                                                    // customPanel, customPanelBottomGap, customTopPanel,
                                                                                    // customView. All four must be present.
                                                                                    FrameLayout customPanel = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (customPanel != null) {
                                                                                        i = R.id.customPanelBottomGap;
                                                                                        LinearLayout customPanelBottomGap = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (customPanelBottomGap != null) {
                                                                                            i = R.id.customTopPanel;
                                                                                            LinearLayout customTopPanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (customTopPanel != null) {
                                                                                                i = R.id.customView;
                                                                                                FrameLayout customView = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (customView != null) {
                                                                                                    // The root cast sits after the first twenty-three
                                                                                                    // lookups. A root of the wrong type therefore raises
                                                                                                    // ClassCastException only when all those children
                                                                                                    // exist; otherwise the missing-view exception comes
                                                                                                    // first.
                                                                                                    ZMDialogRootLayout dialogRootLayout = (ZMDialogRootLayout) view;
                                                                                                    i = R.id.scrollView;
                                                                                                    // scrollView and topPanel are the last two lookups,
                                                                                                    // so they are reported as missing only when every
                                                                                                    // earlier id was found.
                                                                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (scrollView != null) {
                                                                                                        i = R.id.topPanel;
                                                                                                        LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (topPanel != null) {
                                                                                                            // The cast root is passed twice, as rootView and as
                                                                                                            // dialogRootLayout, and the children follow in
                                                                                                            // constructor order.
                                                                                                            return new ZmAlertLayoutBinding(dialogRootLayout, alertIcon, alertOptionTitle, alertSubTitle, alertTitle, alertdialogmsg, button1, button2, button3, buttonPanel, buttonPanelHorizontal, buttonPanelVertical, buttonPanelVerticalRound, buttonV1, buttonV2, buttonV3, buttonVR1, buttonVR2, buttonVR3, contentPanel, customPanel, customPanelBottomGap, customTopPanel, customView, dialogRootLayout, scrollView, topPanel);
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
        }
        // Reached only by falling out of the nested checks after a null lookup. If alertIcon
        // exists but alertOptionTitle does not, i holds the alertOptionTitle id, and
        // getResourceName makes the message end with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's own layout attributes are not resolved against a container
        // and the view is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the layout's root with layout
        // params fitted to that parent, rather than returning the parent. Attaching is then
        // handled separately.
        View root = layoutInflater.inflate(R.layout.zm_alert_layout, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then viewGroup must be non-null. Because
            // attachment follows inflation, bind always receives the layout root rather than the
            // parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMDialogRootLayout getRoot() {
        // The same ZMDialogRootLayout exposed publicly as dialogRootLayout.
        return this.rootView;
    }
}
