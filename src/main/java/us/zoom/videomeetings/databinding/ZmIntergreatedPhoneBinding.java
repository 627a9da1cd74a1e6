/*
 * Binds the views of the R.layout.zm_intergreated_phone layout to typed final fields, so callers
 * can reach each view without doing their own lookups. Both inflate overloads build that layout
 * and hand the new tree to bind. bind is also public and can be used on a tree that already
 * exists. bind looks up 65 descendant views by resource ID, one after another, in the alphabetical
 * order of the field names. It stops at the first ID it cannot find and throws a
 * NullPointerException naming that ID. Otherwise it passes every found view, plus the root cast to
 * LinearLayout, to the private constructor, and getRoot later returns that same root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, whose single getRoot method lets generic code handle this binding like
 * any other. The constructor is private, so an instance can only come from bind, and so every
 * instance has passed all 65 null checks. No field is static, so two bindings built over two
 * inflated trees share nothing and each points only at its own views.
 */
public final class ZmIntergreatedPhoneBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. It is the exact view that was passed to bind,
     * cast to LinearLayout. If the top element of the layout is some other class, bind throws a
     * ClassCastException, and this happens only after all 65 child lookups have succeeded. Because
     * the field is final, one binding always refers to one tree; a new inflation needs a new
     * binding.
     */
    private final LinearLayout rootView;
    /**
     * Looked up first in bind. If the view handed to bind is not a ViewGroup, findChildViewById
     * returns null straight away. The resulting exception then names this ID even though nothing
     * is wrong with this particular view, so a message naming btnDiagnoistic can also mean the
     * root had no children to search.
     */
    public final LinearLayout btnDiagnoistic;
    /**
     * The first of twelve ZMSettingsCategory fields: the eleven cat fields here plus shortcuts
     * further down. Each is filled by casting whatever view carries the matching ID. If a layout
     * edit gives that ID to a view of another class, bind fails at that cast with a
     * ClassCastException, not with the missing-view message.
     */
    public final ZMSettingsCategory catAutoLiveTranscript;
    public final ZMSettingsCategory catCallControls;
    public final ZMSettingsCategory catCallForward;
    public final ZMSettingsCategory catCallOut;
    public final ZMSettingsCategory catEmergencyCalling;
    /**
     * Fields that share a name stem, such as catHideZRACallLog, chkHideZRACallLog,
     * optionHideZRACallLog and txtHideZRACallLog, are looked up independently, at positions 7, 14,
     * 26 and 52 of the chain. bind never checks that one lies inside another. The layout may nest
     * them in any way, as long as each ID appears somewhere under the root.
     */
    public final ZMSettingsCategory catHideZRACallLog;
    public final ZMSettingsCategory catLocation;
    public final ZMSettingsCategory catRingtone;
    public final ZMSettingsCategory catVideoGreeting;
    public final ZMSettingsCategory catVoicemailPrioritization;
    public final ZMSettingsCategory catVoicemailTranscription;
    /**
     * One of two ZMCheckedTextView fields, the other being chkHideZRACallLog. bind neither reads
     * nor sets any state on them. Whatever they show right after binding comes from the layout
     * alone, until a caller changes it.
     */
    public final ZMCheckedTextView chkAutoLiveTranscript;
    public final ZMCheckedTextView chkHideZRACallLog;
    /**
     * A plain LinearLayout at position 15 of the lookup chain. Like every field here, its
     * reference is final, but the view itself can still be changed through it, for example its
     * visibility or its children.
     */
    public final LinearLayout directContainer;
    /**
     * The only RecyclerView in the binding. This class attaches no adapter to it and does nothing
     * else with it beyond the lookup, so any list content has to be supplied by the code that
     * holds the binding.
     */
    public final RecyclerView listReceiveSharedCalls;
    /**
     * Begins the run of option fields at lookup positions 17 to 33. Sixteen of them are typed
     * LinearLayout. The odd one out is optionCallForwardTurnOnState, which is typed
     * ConstraintLayout, so changing the class of one of these containers in the layout also
     * requires changing its field and constructor parameter type.
     */
    public final LinearLayout optionAreaCode;
    public final LinearLayout optionAutoLiveTranscript;
    public final LinearLayout optionCallForward;
    /**
     * The only ConstraintLayout field, and the only reason this class imports the constraintlayout
     * library. If the view with this ID is turned into a LinearLayout like its neighbours, the
     * cast in bind throws.
     */
    public final ConstraintLayout optionCallForwardTurnOnState;
    public final LinearLayout optionCallOut;
    public final LinearLayout optionCompanyNumber;
    public final LinearLayout optionDeleteVideoGreeting;
    public final LinearLayout optionDirectNumber;
    public final LinearLayout optionEmergencyCalling;
    public final LinearLayout optionHideZRACallLog;
    public final LinearLayout optionLocalDialing;
    public final LinearLayout optionLocation;
    public final LinearLayout optionRingtone;
    public final LinearLayout optionShortcuts;
    public final LinearLayout optionVideoGreeting;
    public final LinearLayout optionVoicemailPrioritization;
    public final LinearLayout optionVoicemailTranscription;
    /**
     * Held as a ScrollView, which accepts only one direct child. Views inside it are still found
     * by bind, because each lookup searches a child's whole subtree depth first, not just the
     * child itself.
     */
    public final ScrollView panelOptions;
    /**
     * The only ZMSettingsLayout field. It is looked up at position 35, right after panelOptions
     * and before shortcuts. bind does not check whether it sits inside panelOptions or anywhere
     * else.
     */
    public final ZMSettingsLayout panelVideoGreeting;
    /**
     * Shares the ZMSettingsCategory type with the cat fields but lacks their prefix. Because the
     * chain runs alphabetically, it is checked at position 36, well after the other categories, so
     * it is reported missing only if every earlier view was found.
     */
    public final ZMSettingsCategory shortcuts;
    /**
     * The only ZMPrismDefaultTopBar field, looked up at position 37. Its reference is copied into
     * the binding like every other view; bind does not configure it.
     */
    public final ZMPrismDefaultTopBar topBar;
    /**
     * Typed LinearLayout despite its prefix. Callers get LinearLayout members through it, and
     * reaching a text view inside it needs a further lookup of their own.
     */
    public final LinearLayout tvCallControl;
    /**
     * First of the 27 txt fields, lookup positions 39 to 65. Twenty-three are plain TextView, and
     * four are ZMDynTextSizeTextView: txtAutoLiveTranscript, txtDeleteVideoGreeting,
     * txtHideZRACallLog and txtVideoGreeting.
     */
    public final TextView txtAreaCode;
    /**
     * Declared as ZMDynTextSizeTextView rather than TextView, so callers can use that class's own
     * members without a cast. The cost is that bind throws a ClassCastException if the layout
     * replaces this element with a plain TextView.
     */
    public final ZMDynTextSizeTextView txtAutoLiveTranscript;
    public final TextView txtAutoLiveTranscriptTips;
    public final TextView txtBannerInfo;
    public final TextView txtCallForwardDescription;
    public final TextView txtCallForwardState;
    public final TextView txtCallForwardTurnOff;
    public final TextView txtCallOutDescription;
    public final TextView txtCallOutState;
    public final TextView txtCompanyNumber;
    public final TextView txtCompanyNumberTitle;
    public final ZMDynTextSizeTextView txtDeleteVideoGreeting;
    public final TextView txtDescVideoGreeting;
    public final ZMDynTextSizeTextView txtHideZRACallLog;
    public final TextView txtIncomingCall;
    public final TextView txtLocalDialing;
    public final TextView txtLocationDescription;
    public final TextView txtLocationState;
    /**
     * Used below as a worked case. If the layout lacked this ID, lookups 1 to 56 would succeed,
     * the 57th would return null, and the message would name txtPBXTips.
     */
    public final TextView txtPBXTips;
    public final TextView txtReceiveSharedCalls;
    public final TextView txtRegionAndArea;
    public final TextView txtTitleDirectNumber;
    public final TextView txtTitleVideoGreeting;
    public final ZMDynTextSizeTextView txtVideoGreeting;
    public final TextView txtVoicemailPrioritizationDescription;
    public final TextView txtVoicemailPrioritizationState;
    /**
     * Last field and last lookup. A non-null result here is the final condition before the
     * constructor runs, so a binding exists only once all 65 views have been found.
     */
    public final TextView txtVoicemailTranscription;

    /**
     * Takes one argument per field, 66 in all, in declaration order. Many neighbouring parameters
     * share a type; there are 23 TextView parameters. So swapping two arguments in the call inside
     * bind would still compile and quietly bind views to the wrong fields. The order of that call
     * has to match this list exactly.
     */
    private ZmIntergreatedPhoneBinding(LinearLayout rootView, LinearLayout btnDiagnoistic, ZMSettingsCategory catAutoLiveTranscript, ZMSettingsCategory catCallControls, ZMSettingsCategory catCallForward, ZMSettingsCategory catCallOut, ZMSettingsCategory catEmergencyCalling, ZMSettingsCategory catHideZRACallLog, ZMSettingsCategory catLocation, ZMSettingsCategory catRingtone, ZMSettingsCategory catVideoGreeting, ZMSettingsCategory catVoicemailPrioritization, ZMSettingsCategory catVoicemailTranscription, ZMCheckedTextView chkAutoLiveTranscript, ZMCheckedTextView chkHideZRACallLog, LinearLayout directContainer, RecyclerView listReceiveSharedCalls, LinearLayout optionAreaCode, LinearLayout optionAutoLiveTranscript, LinearLayout optionCallForward, ConstraintLayout optionCallForwardTurnOnState, LinearLayout optionCallOut, LinearLayout optionCompanyNumber, LinearLayout optionDeleteVideoGreeting, LinearLayout optionDirectNumber, LinearLayout optionEmergencyCalling, LinearLayout optionHideZRACallLog, LinearLayout optionLocalDialing, LinearLayout optionLocation, LinearLayout optionRingtone, LinearLayout optionShortcuts, LinearLayout optionVideoGreeting, LinearLayout optionVoicemailPrioritization, LinearLayout optionVoicemailTranscription, ScrollView panelOptions, ZMSettingsLayout panelVideoGreeting, ZMSettingsCategory shortcuts, ZMPrismDefaultTopBar topBar, LinearLayout tvCallControl, TextView txtAreaCode, ZMDynTextSizeTextView txtAutoLiveTranscript, TextView txtAutoLiveTranscriptTips, TextView txtBannerInfo, TextView txtCallForwardDescription, TextView txtCallForwardState, TextView txtCallForwardTurnOff, TextView txtCallOutDescription, TextView txtCallOutState, TextView txtCompanyNumber, TextView txtCompanyNumberTitle, ZMDynTextSizeTextView txtDeleteVideoGreeting, TextView txtDescVideoGreeting, ZMDynTextSizeTextView txtHideZRACallLog, TextView txtIncomingCall, TextView txtLocalDialing, TextView txtLocationDescription, TextView txtLocationState, TextView txtPBXTips, TextView txtReceiveSharedCalls, TextView txtRegionAndArea, TextView txtTitleDirectNumber, TextView txtTitleVideoGreeting, ZMDynTextSizeTextView txtVideoGreeting, TextView txtVoicemailPrioritizationDescription, TextView txtVoicemailPrioritizationState, TextView txtVoicemailTranscription) {
        // The assignments only copy references. No view is inspected, changed or null-checked
        // here, because bind has already rejected every null before reaching this constructor.
        this.rootView = rootView;
        this.btnDiagnoistic = btnDiagnoistic;
        this.catAutoLiveTranscript = catAutoLiveTranscript;
        this.catCallControls = catCallControls;
        this.catCallForward = catCallForward;
        this.catCallOut = catCallOut;
        this.catEmergencyCalling = catEmergencyCalling;
        this.catHideZRACallLog = catHideZRACallLog;
        this.catLocation = catLocation;
        this.catRingtone = catRingtone;
        this.catVideoGreeting = catVideoGreeting;
        this.catVoicemailPrioritization = catVoicemailPrioritization;
        this.catVoicemailTranscription = catVoicemailTranscription;
        // Stores the two checked text views. Like every field, they are final, so once the
        // constructor finishes these references cannot be pointed at other views.
        this.chkAutoLiveTranscript = chkAutoLiveTranscript;
        this.chkHideZRACallLog = chkHideZRACallLog;
        this.directContainer = directContainer;
        this.listReceiveSharedCalls = listReceiveSharedCalls;
        this.optionAreaCode = optionAreaCode;
        this.optionAutoLiveTranscript = optionAutoLiveTranscript;
        this.optionCallForward = optionCallForward;
        // Stores the ConstraintLayout view under its own declared type, unchanged from the cast
        // bind applied.
        this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
        this.optionCallOut = optionCallOut;
        this.optionCompanyNumber = optionCompanyNumber;
        this.optionDeleteVideoGreeting = optionDeleteVideoGreeting;
        this.optionDirectNumber = optionDirectNumber;
        this.optionEmergencyCalling = optionEmergencyCalling;
        this.optionHideZRACallLog = optionHideZRACallLog;
        this.optionLocalDialing = optionLocalDialing;
        this.optionLocation = optionLocation;
        this.optionRingtone = optionRingtone;
        this.optionShortcuts = optionShortcuts;
        this.optionVideoGreeting = optionVideoGreeting;
        this.optionVoicemailPrioritization = optionVoicemailPrioritization;
        this.optionVoicemailTranscription = optionVoicemailTranscription;
        // Stores the ScrollView together with the views found inside it. Each is kept as a
        // separate reference, and none of them depends on the others being stored first.
        this.panelOptions = panelOptions;
        this.panelVideoGreeting = panelVideoGreeting;
        this.shortcuts = shortcuts;
        // The order of these assignments does not matter, since none reads another field. It only
        // has to pair each parameter with the field of the same name.
        this.topBar = topBar;
        this.tvCallControl = tvCallControl;
        this.txtAreaCode = txtAreaCode;
        this.txtAutoLiveTranscript = txtAutoLiveTranscript;
        this.txtAutoLiveTranscriptTips = txtAutoLiveTranscriptTips;
        this.txtBannerInfo = txtBannerInfo;
        this.txtCallForwardDescription = txtCallForwardDescription;
        this.txtCallForwardState = txtCallForwardState;
        this.txtCallForwardTurnOff = txtCallForwardTurnOff;
        this.txtCallOutDescription = txtCallOutDescription;
        this.txtCallOutState = txtCallOutState;
        this.txtCompanyNumber = txtCompanyNumber;
        this.txtCompanyNumberTitle = txtCompanyNumberTitle;
        this.txtDeleteVideoGreeting = txtDeleteVideoGreeting;
        this.txtDescVideoGreeting = txtDescVideoGreeting;
        this.txtHideZRACallLog = txtHideZRACallLog;
        this.txtIncomingCall = txtIncomingCall;
        this.txtLocalDialing = txtLocalDialing;
        this.txtLocationDescription = txtLocationDescription;
        this.txtLocationState = txtLocationState;
        this.txtPBXTips = txtPBXTips;
        this.txtReceiveSharedCalls = txtReceiveSharedCalls;
        this.txtRegionAndArea = txtRegionAndArea;
        this.txtTitleDirectNumber = txtTitleDirectNumber;
        this.txtTitleVideoGreeting = txtTitleVideoGreeting;
        this.txtVideoGreeting = txtVideoGreeting;
        this.txtVoicemailPrioritizationDescription = txtVoicemailPrioritizationDescription;
        this.txtVoicemailPrioritizationState = txtVoicemailPrioritizationState;
        // Final assignment. After this the object is complete, and since there are no setters, the
        // 66 references stay fixed for the life of the binding. Holding the binding also keeps all
        // these views reachable.
        this.txtVoicemailTranscription = txtVoicemailTranscription;
    }

    /**
     * Overrides ViewBinding.getRoot, which returns View, with the narrower LinearLayout. Java
     * allows covariant return types, so callers holding this concrete class get LinearLayout
     * members without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // Returns the same instance on every call. It is never null, because bind only builds an
        // object after every lookup on that view has succeeded.
        return this.rootView;
    }

    /**
     * Builds the layout with no parent. The root's layout_ attributes then produce no
     * LayoutParams, and the tree is attached nowhere. The caller has to place getRoot into a
     * hierarchy itself, for example as a content view.
     */
    public static ZmIntergreatedPhoneBinding inflate(LayoutInflater layoutInflater) {
        // Passes attachToParent as false, so the null parent is never used for addView, and this
        // overload cannot hit the null dereference that the three-argument form can.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and then attaches by hand if asked. When attachToParent is true, viewGroup
     * must be non-null, or addView throws a NullPointerException after inflation has already
     * happened.
     */
    public static ZmIntergreatedPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false as the inflater's attach flag. A non-null viewGroup is still used to
        // build LayoutParams from the root's layout_ attributes. Had true been passed,
        // LayoutInflater would return the parent rather than the new root, and bind would then
        // search the wrong view.
        View inflate = layoutInflater.inflate(R.layout.zm_intergreated_phone, viewGroup, false);
        // Attaching here rather than inside the inflater keeps the inflate variable pointing at
        // the layout root. That root is the view bind must receive so that its cast to
        // LinearLayout and its child lookups work.
        if (attachToParent) {
            // addView appends the root as the parent's last child. It runs before bind, so if bind
            // then throws, the new tree stays attached to viewGroup even though no binding is
            // returned.
            viewGroup.addView(inflate);
        }
        // Hands the fresh tree to bind. A layout that lacks any required ID therefore fails at
        // inflate time rather than later when a field is used.
        return bind(inflate);
    }

    /**
     * Works for any view: one just inflated, or a tree set up elsewhere. Lookups search only
     * inside the given view's children, never the view itself. Passing null still ends in a
     * NullPointerException, but it comes from calling getResources on null at the throw, not with
     * the missing-view message.
     */
    public static ZmIntergreatedPhoneBinding bind(View view) {
        // id is declared outside the nested checks so that the throw at the end can read it.
        // Before each lookup it is overwritten with the next ID, so when the chain fails it holds
        // the ID of the first lookup that returned null.
        int id = R.id.btnDiagnoistic;
        // findChildViewById walks the root's children by index and searches each subtree depth
        // first. If two descendants share an ID, the one under the earlier child wins. A view set
        // to GONE is still found, since the search ignores visibility.
        LinearLayout btnDiagnoistic = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (btnDiagnoistic != null) {
            id = R.id.catAutoLiveTranscript;
            // Each step casts the found view before testing it for null. A present view of the
            // wrong class therefore fails here with a ClassCastException, while an absent one
            // yields null and falls through every remaining brace to the throw.
            ZMSettingsCategory catAutoLiveTranscript = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
            if (catAutoLiveTranscript != null) {
                id = R.id.catCallControls;
                // Every lookup searches again from the root, so bind walks the tree once per
                // field, 65 times in all. This cost is paid once per binding, not on each field
                // access.
                ZMSettingsCategory catCallControls = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                if (catCallControls != null) {
                    id = R.id.catCallForward;
                    ZMSettingsCategory catCallForward = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                    if (catCallForward != null) {
                        id = R.id.catCallOut;
                        ZMSettingsCategory catCallOut = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                        if (catCallOut != null) {
                            id = R.id.catEmergencyCalling;
                            ZMSettingsCategory catEmergencyCalling = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (catEmergencyCalling != null) {
                                id = R.id.catHideZRACallLog;
                                // If only this ID were missing, lookups 1 to 6 would succeed, this
                                // seventh one would return null, id would be left as
                                // R.id.catHideZRACallLog, and the remaining 58 lookups would never
                                // run.
                                ZMSettingsCategory catHideZRACallLog = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                if (catHideZRACallLog != null) {
                                    id = R.id.catLocation;
                                    ZMSettingsCategory catLocation = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                    if (catLocation != null) {
                                        id = R.id.catRingtone;
                                        ZMSettingsCategory catRingtone = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                        if (catRingtone != null) {
                                            id = R.id.catVideoGreeting;
                                            ZMSettingsCategory catVideoGreeting = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                            if (catVideoGreeting != null) {
                                                id = R.id.catVoicemailPrioritization;
                                                ZMSettingsCategory catVoicemailPrioritization = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                if (catVoicemailPrioritization != null) {
                                                    id = R.id.catVoicemailTranscription;
                                                    // Last of the cat lookups, at position 12. After it
                                                    // the chain moves on to the two checked text views;
                                                    // nothing between the steps depends on earlier
                                                    // results except reaching them.
                                                    ZMSettingsCategory catVoicemailTranscription = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                    if (catVoicemailTranscription != null) {
                                                        id = R.id.chkAutoLiveTranscript;
                                                        // The found view is kept only in this local until
                                                        // the constructor call. Nothing is written to any
                                                        // field while the chain is still running, so a
                                                        // failed bind leaves no partial binding behind.
                                                        ZMCheckedTextView chkAutoLiveTranscript = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                        if (chkAutoLiveTranscript != null) {
                                                            id = R.id.chkHideZRACallLog;
                                                            ZMCheckedTextView chkHideZRACallLog = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                            if (chkHideZRACallLog != null) {
                                                                id = R.id.directContainer;
                                                                LinearLayout directContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (directContainer != null) {
                                                                    id = R.id.listReceiveSharedCalls;
                                                                    // A RecyclerView normally creates its item views
                                                                    // later, so at bind time this lookup only needs the
                                                                    // RecyclerView element itself to exist somewhere
                                                                    // under the root.
                                                                    RecyclerView listReceiveSharedCalls = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                    if (listReceiveSharedCalls != null) {
                                                                        id = R.id.optionAreaCode;
                                                                        LinearLayout optionAreaCode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (optionAreaCode != null) {
                                                                            id = R.id.optionAutoLiveTranscript;
                                                                            LinearLayout optionAutoLiveTranscript = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (optionAutoLiveTranscript != null) {
                                                                                id = R.id.optionCallForward;
                                                                                LinearLayout optionCallForward = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (optionCallForward != null) {
                                                                                    id = R.id.optionCallForwardTurnOnState;
                                                                                    // The only step cast to ConstraintLayout. Changing
                                                                                    // this element's class in the layout without
                                                                                    // changing the cast, field and constructor parameter
                                                                                    // together breaks this line.
                                                                                    ConstraintLayout optionCallForwardTurnOnState = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (optionCallForwardTurnOnState != null) {
                                                                                        id = R.id.optionCallOut;
                                                                                        LinearLayout optionCallOut = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (optionCallOut != null) {
                                                                                            id = R.id.optionCompanyNumber;
                                                                                            LinearLayout optionCompanyNumber = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (optionCompanyNumber != null) {
                                                                                                id = R.id.optionDeleteVideoGreeting;
                                                                                                LinearLayout optionDeleteVideoGreeting = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (optionDeleteVideoGreeting != null) {
                                                                                                    id = R.id.optionDirectNumber;
                                                                                                    LinearLayout optionDirectNumber = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (optionDirectNumber != null) {
                                                                                                        id = R.id.optionEmergencyCalling;
                                                                                                        LinearLayout optionEmergencyCalling = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (optionEmergencyCalling != null) {
                                                                                                            id = R.id.optionHideZRACallLog;
                                                                                                            LinearLayout optionHideZRACallLog = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (optionHideZRACallLog != null) {
                                                                                                                id = R.id.optionLocalDialing;
                                                                                                                LinearLayout optionLocalDialing = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (optionLocalDialing != null) {
                                                                                                                    id = R.id.optionLocation;
                                                                                                                    LinearLayout optionLocation = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (optionLocation != null) {
                                                                                                                        id = R.id.optionRingtone;
                                                                                                                        LinearLayout optionRingtone = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (optionRingtone != null) {
                                                                                                                            id = R.id.optionShortcuts;
                                                                                                                            // Position 30 of 65. By this point 29 views have
                                                                                                                            // been found, and a null here would still skip the
                                                                                                                            // remaining 35 lookups and the constructor.
                                                                                                                            LinearLayout optionShortcuts = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (optionShortcuts != null) {
                                                                                                                                id = R.id.optionVideoGreeting;
                                                                                                                                LinearLayout optionVideoGreeting = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (optionVideoGreeting != null) {
                                                                                                                                    id = R.id.optionVoicemailPrioritization;
                                                                                                                                    LinearLayout optionVoicemailPrioritization = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (optionVoicemailPrioritization != null) {
                                                                                                                                        id = R.id.optionVoicemailTranscription;
                                                                                                                                        LinearLayout optionVoicemailTranscription = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (optionVoicemailTranscription != null) {
                                                                                                                                            id = R.id.panelOptions;
                                                                                                                                            // Finds the ScrollView itself. The views inside it
                                                                                                                                            // are found by their own later lookups, which reach
                                                                                                                                            // into its subtree through the same depth-first
                                                                                                                                            // search.
                                                                                                                                            ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (panelOptions != null) {
                                                                                                                                                id = R.id.panelVideoGreeting;
                                                                                                                                                // Cast to ZMSettingsLayout. If the same ID were ever
                                                                                                                                                // also given to a view inside an earlier child of
                                                                                                                                                // the root, that earlier view would be returned here
                                                                                                                                                // instead, and this cast would likely fail.
                                                                                                                                                ZMSettingsLayout panelVideoGreeting = (ZMSettingsLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (panelVideoGreeting != null) {
                                                                                                                                                    id = R.id.shortcuts;
                                                                                                                                                    // Looked up under R.id.shortcuts, an ID without the
                                                                                                                                                    // cat prefix. Removing or renaming that ID in the
                                                                                                                                                    // layout makes bind report it here, after 35
                                                                                                                                                    // successful lookups.
                                                                                                                                                    ZMSettingsCategory shortcuts = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (shortcuts != null) {
                                                                                                                                                        id = R.id.topBar;
                                                                                                                                                        // Finds the top bar by ID like any other view. Its
                                                                                                                                                        // position near the top of the screen plays no part,
                                                                                                                                                        // since order in the chain follows field names, not
                                                                                                                                                        // layout order.
                                                                                                                                                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (topBar != null) {
                                                                                                                                                            id = R.id.tvCallControl;
                                                                                                                                                            LinearLayout tvCallControl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (tvCallControl != null) {
                                                                                                                                                                id = R.id.txtAreaCode;
                                                                                                                                                                // Begins the 27 txt lookups, the longest run of the
                                                                                                                                                                // chain. From here to the end, a missing ID is
                                                                                                                                                                // reported with its txt name.
                                                                                                                                                                TextView txtAreaCode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (txtAreaCode != null) {
                                                                                                                                                                    id = R.id.txtAutoLiveTranscript;
                                                                                                                                                                    // One of four steps cast to ZMDynTextSizeTextView. A
                                                                                                                                                                    // plain TextView with this ID would be found but
                                                                                                                                                                    // rejected by the cast, with a ClassCastException
                                                                                                                                                                    // rather than the missing-view message.
                                                                                                                                                                    ZMDynTextSizeTextView txtAutoLiveTranscript = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (txtAutoLiveTranscript != null) {
                                                                                                                                                                        id = R.id.txtAutoLiveTranscriptTips;
                                                                                                                                                                        TextView txtAutoLiveTranscriptTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (txtAutoLiveTranscriptTips != null) {
                                                                                                                                                                            id = R.id.txtBannerInfo;
                                                                                                                                                                            TextView txtBannerInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (txtBannerInfo != null) {
                                                                                                                                                                                id = R.id.txtCallForwardDescription;
                                                                                                                                                                                TextView txtCallForwardDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (txtCallForwardDescription != null) {
                                                                                                                                                                                    id = R.id.txtCallForwardState;
                                                                                                                                                                                    TextView txtCallForwardState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (txtCallForwardState != null) {
                                                                                                                                                                                        id = R.id.txtCallForwardTurnOff;
                                                                                                                                                                                        TextView txtCallForwardTurnOff = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (txtCallForwardTurnOff != null) {
                                                                                                                                                                                            id = R.id.txtCallOutDescription;
                                                                                                                                                                                            TextView txtCallOutDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (txtCallOutDescription != null) {
                                                                                                                                                                                                id = R.id.txtCallOutState;
                                                                                                                                                                                                TextView txtCallOutState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (txtCallOutState != null) {
                                                                                                                                                                                                    id = R.id.txtCompanyNumber;
                                                                                                                                                                                                    TextView txtCompanyNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (txtCompanyNumber != null) {
                                                                                                                                                                                                        id = R.id.txtCompanyNumberTitle;
                                                                                                                                                                                                        TextView txtCompanyNumberTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (txtCompanyNumberTitle != null) {
                                                                                                                                                                                                            id = R.id.txtDeleteVideoGreeting;
                                                                                                                                                                                                            // Position 50. A layout that dropped only this ID
                                                                                                                                                                                                            // would pass 49 checks and then throw with id set to
                                                                                                                                                                                                            // R.id.txtDeleteVideoGreeting.
                                                                                                                                                                                                            ZMDynTextSizeTextView txtDeleteVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (txtDeleteVideoGreeting != null) {
                                                                                                                                                                                                                id = R.id.txtDescVideoGreeting;
                                                                                                                                                                                                                TextView txtDescVideoGreeting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (txtDescVideoGreeting != null) {
                                                                                                                                                                                                                    id = R.id.txtHideZRACallLog;
                                                                                                                                                                                                                    ZMDynTextSizeTextView txtHideZRACallLog = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (txtHideZRACallLog != null) {
                                                                                                                                                                                                                        id = R.id.txtIncomingCall;
                                                                                                                                                                                                                        TextView txtIncomingCall = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (txtIncomingCall != null) {
                                                                                                                                                                                                                            id = R.id.txtLocalDialing;
                                                                                                                                                                                                                            TextView txtLocalDialing = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (txtLocalDialing != null) {
                                                                                                                                                                                                                                id = R.id.txtLocationDescription;
                                                                                                                                                                                                                                TextView txtLocationDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (txtLocationDescription != null) {
                                                                                                                                                                                                                                    id = R.id.txtLocationState;
                                                                                                                                                                                                                                    TextView txtLocationState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (txtLocationState != null) {
                                                                                                                                                                                                                                        id = R.id.txtPBXTips;
                                                                                                                                                                                                                                        // Worked failure: if R.id.txtPBXTips is absent, this
                                                                                                                                                                                                                                        // returns null, the if below is skipped, all
                                                                                                                                                                                                                                        // enclosing ifs end without a return, and control
                                                                                                                                                                                                                                        // reaches the throw with id equal to
                                                                                                                                                                                                                                        // R.id.txtPBXTips.
                                                                                                                                                                                                                                        TextView txtPBXTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (txtPBXTips != null) {
                                                                                                                                                                                                                                            id = R.id.txtReceiveSharedCalls;
                                                                                                                                                                                                                                            // Only reached when all 57 earlier lookups returned
                                                                                                                                                                                                                                            // views. Each later step is nested inside the
                                                                                                                                                                                                                                            // success of every step before it.
                                                                                                                                                                                                                                            TextView txtReceiveSharedCalls = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (txtReceiveSharedCalls != null) {
                                                                                                                                                                                                                                                id = R.id.txtRegionAndArea;
                                                                                                                                                                                                                                                TextView txtRegionAndArea = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (txtRegionAndArea != null) {
                                                                                                                                                                                                                                                    id = R.id.txtTitleDirectNumber;
                                                                                                                                                                                                                                                    TextView txtTitleDirectNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (txtTitleDirectNumber != null) {
                                                                                                                                                                                                                                                        id = R.id.txtTitleVideoGreeting;
                                                                                                                                                                                                                                                        TextView txtTitleVideoGreeting = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (txtTitleVideoGreeting != null) {
                                                                                                                                                                                                                                                            id = R.id.txtVideoGreeting;
                                                                                                                                                                                                                                                            ZMDynTextSizeTextView txtVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (txtVideoGreeting != null) {
                                                                                                                                                                                                                                                                id = R.id.txtVoicemailPrioritizationDescription;
                                                                                                                                                                                                                                                                TextView txtVoicemailPrioritizationDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (txtVoicemailPrioritizationDescription != null) {
                                                                                                                                                                                                                                                                    id = R.id.txtVoicemailPrioritizationState;
                                                                                                                                                                                                                                                                    TextView txtVoicemailPrioritizationState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (txtVoicemailPrioritizationState != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtVoicemailTranscription;
                                                                                                                                                                                                                                                                        // The 65th and last lookup. Its success is the final
                                                                                                                                                                                                                                                                        // condition that lets the constructor call below
                                                                                                                                                                                                                                                                        // run.
                                                                                                                                                                                                                                                                        TextView txtVoicemailTranscription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        // Innermost check. Only here are all 65 locals known
                                                                                                                                                                                                                                                                        // to be non-null, which is why the single return
                                                                                                                                                                                                                                                                        // sits this deep.
                                                                                                                                                                                                                                                                        if (txtVoicemailTranscription != null) {
                                                                                                                                                                                                                                                                            // Casts the given root to LinearLayout and passes 66
                                                                                                                                                                                                                                                                            // arguments in exactly the constructor's parameter
                                                                                                                                                                                                                                                                            // order. A root of any other class throws a
                                                                                                                                                                                                                                                                            // ClassCastException here, even though every child
                                                                                                                                                                                                                                                                            // was found.
                                                                                                                                                                                                                                                                            return new ZmIntergreatedPhoneBinding((LinearLayout) view, btnDiagnoistic, catAutoLiveTranscript, catCallControls, catCallForward, catCallOut, catEmergencyCalling, catHideZRACallLog, catLocation, catRingtone, catVideoGreeting, catVoicemailPrioritization, catVoicemailTranscription, chkAutoLiveTranscript, chkHideZRACallLog, directContainer, listReceiveSharedCalls, optionAreaCode, optionAutoLiveTranscript, optionCallForward, optionCallForwardTurnOnState, optionCallOut, optionCompanyNumber, optionDeleteVideoGreeting, optionDirectNumber, optionEmergencyCalling, optionHideZRACallLog, optionLocalDialing, optionLocation, optionRingtone, optionShortcuts, optionVideoGreeting, optionVoicemailPrioritization, optionVoicemailTranscription, panelOptions, panelVideoGreeting, shortcuts, topBar, tvCallControl, txtAreaCode, txtAutoLiveTranscript, txtAutoLiveTranscriptTips, txtBannerInfo, txtCallForwardDescription, txtCallForwardState, txtCallForwardTurnOff, txtCallOutDescription, txtCallOutState, txtCompanyNumber, txtCompanyNumberTitle, txtDeleteVideoGreeting, txtDescVideoGreeting, txtHideZRACallLog, txtIncomingCall, txtLocalDialing, txtLocationDescription, txtLocationState, txtPBXTips, txtReceiveSharedCalls, txtRegionAndArea, txtTitleDirectNumber, txtTitleVideoGreeting, txtVideoGreeting, txtVoicemailPrioritizationDescription, txtVoicemailPrioritizationState, txtVoicemailTranscription);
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
        // Reached only when some lookup returned null. getResourceName turns the stored ID into
        // the package:type/entry form, so the message ends with something like id/txtPBXTips,
        // naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
