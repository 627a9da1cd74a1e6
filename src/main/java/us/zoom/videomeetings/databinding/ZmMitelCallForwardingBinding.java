/*
 * Binds the views of layout resource R.layout.zm_mitel_call_forwarding to typed, final public
 * fields, so callers reach each view without their own findViewById calls. Control runs from
 * either inflate overload into bind. bind looks up every required id below the given root, in the
 * alphabetical order of the field names, and stops at the first id that is absent with a
 * NullPointerException naming it. Only when all lookups succeed does bind pass the views, and the
 * root cast to ZMPrismLinearLayout, to the private constructor. Most names form a grid of three
 * prefixes (Always, Busy, NoAnswer) by three scopes (All, External, Internal). An instance holds
 * only these references and no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMitelCallForwardingBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, typed as the concrete ZMPrismLinearLayout so getRoot can return
     * it without a cast. bind supplies it by casting the view it was given, so the outermost
     * element of the layout resource must be this type or a subclass of it.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * First of nine Barrier fields, one per prefix and scope. A Barrier is a ConstraintLayout
     * helper whose position follows the edges of the views it references. Like every public field
     * here it is final and set once in the private constructor, which only bind calls, so it is
     * never null on an instance that bind returned.
     */
    @NonNull
    public final Barrier barrierAlwaysAll;

    /**
     * Barrier for the Always prefix and External scope. bind looks it up second, so if both it and
     * barrierAlwaysAll were absent, the exception would name barrierAlwaysAll, the earlier id in
     * lookup order.
     */
    @NonNull
    public final Barrier barrierAlwaysExternal;

    /**
     * Barrier for Always and Internal. Within each prefix the scopes run All, External, Internal,
     * the same order used by every grid group in this class.
     */
    @NonNull
    public final Barrier barrierAlwaysInternal;

    /**
     * Barrier for the Busy prefix and All scope. As with each field, the declared type is checked
     * only when bind assigns the lookup result, so a view of another class under this id fails
     * there with a ClassCastException, not with the missing-view exception.
     */
    @NonNull
    public final Barrier barrierBusyAll;

    /**
     * Barrier for Busy and External. The field reference cannot change for the life of the
     * binding, but the Barrier object itself can still be changed through its own methods.
     */
    @NonNull
    public final Barrier barrierBusyExternal;

    /**
     * Barrier for Busy and Internal, the sixth of the nine barrier lookups in bind.
     */
    @NonNull
    public final Barrier barrierBusyInternal;

    /**
     * Barrier for the NoAnswer prefix and All scope, which starts the last third of the barrier
     * group.
     */
    @NonNull
    public final Barrier barrierNoAnswerAll;

    /**
     * Barrier for NoAnswer and External. Its id must exist somewhere below the root, though not
     * necessarily as a direct child.
     */
    @NonNull
    public final Barrier barrierNoAnswerExternal;

    /**
     * Barrier for NoAnswer and Internal, the last barrier lookup before bind moves on to the two
     * button ids.
     */
    @NonNull
    public final Barrier barrierNoAnswerInternal;

    /**
     * Plain platform ImageButton rather than one of the ZMPrism classes. It sits outside the
     * prefix-and-scope grid and is one of the two button fields, the other being btnSave.
     */
    @NonNull
    public final ImageButton btnBack;

    /**
     * Declared as the platform Button type, so the view under this id may be a Button or any
     * subclass of Button. An ImageButton would fail the cast, because ImageButton descends from
     * ImageView, not from Button.
     */
    @NonNull
    public final Button btnSave;

    /**
     * First of nine ZMPrismView fields named divider, one per prefix and scope. bind asks only
     * that the view under the id be a ZMPrismView or a subclass of it.
     */
    @NonNull
    public final ZMPrismView dividerAlwaysAll;

    /**
     * Divider for Always and External. It is looked up right after dividerAlwaysAll and before
     * dividerAlwaysInternal.
     */
    @NonNull
    public final ZMPrismView dividerAlwaysExternal;

    /**
     * Divider for Always and Internal, the last of the three Always dividers.
     */
    @NonNull
    public final ZMPrismView dividerAlwaysInternal;

    /**
     * Divider for Busy and All. Lookup in bind follows the same prefix order as the barriers:
     * Always, then Busy, then NoAnswer.
     */
    @NonNull
    public final ZMPrismView dividerBusyAll;

    /**
     * Divider for Busy and External.
     */
    @NonNull
    public final ZMPrismView dividerBusyExternal;

    /**
     * Divider for Busy and Internal.
     */
    @NonNull
    public final ZMPrismView dividerBusyInternal;

    /**
     * Divider for NoAnswer and All, which starts the last three divider lookups.
     */
    @NonNull
    public final ZMPrismView dividerNoAnswerAll;

    /**
     * Divider for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismView dividerNoAnswerExternal;

    /**
     * Divider for NoAnswer and Internal. bind looks up the nine edit texts immediately after this
     * one.
     */
    @NonNull
    public final ZMPrismView dividerNoAnswerInternal;

    /**
     * First of nine ZMPrismEditText fields, one per prefix and scope. The binding holds only the
     * reference, so any text read from or written to it goes straight to the view and is not kept
     * in this object.
     */
    @NonNull
    public final ZMPrismEditText etAlwaysAll;

    /**
     * Edit text for Always and External. It shares its suffix with the barrier, divider, ivNext
     * and tvState fields of the same prefix and scope.
     */
    @NonNull
    public final ZMPrismEditText etAlwaysExternal;

    /**
     * Edit text for Always and Internal.
     */
    @NonNull
    public final ZMPrismEditText etAlwaysInternal;

    /**
     * Edit text for Busy and All. Like the other ZMPrismEditText fields, it accepts a subclass of
     * that type under its id but no other view class.
     */
    @NonNull
    public final ZMPrismEditText etBusyAll;

    /**
     * Edit text for Busy and External.
     */
    @NonNull
    public final ZMPrismEditText etBusyExternal;

    /**
     * Edit text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismEditText etBusyInternal;

    /**
     * Edit text for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismEditText etNoAnswerAll;

    /**
     * Edit text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismEditText etNoAnswerExternal;

    /**
     * Edit text for NoAnswer and Internal, the last edit text lookup before the ivNext images.
     */
    @NonNull
    public final ZMPrismEditText etNoAnswerInternal;

    /**
     * First of nine ZMPrismImageView fields prefixed ivNext, again one per prefix and scope. bind
     * finds them after all nine edit texts.
     */
    @NonNull
    public final ZMPrismImageView ivNextAlwaysAll;

    /**
     * ivNext image for Always and External.
     */
    @NonNull
    public final ZMPrismImageView ivNextAlwaysExternal;

    /**
     * ivNext image for Always and Internal.
     */
    @NonNull
    public final ZMPrismImageView ivNextAlwaysInternal;

    /**
     * ivNext image for Busy and All. A missing id here is reported only after every barrier,
     * divider and edit text id was found.
     */
    @NonNull
    public final ZMPrismImageView ivNextBusyAll;

    /**
     * ivNext image for Busy and External.
     */
    @NonNull
    public final ZMPrismImageView ivNextBusyExternal;

    /**
     * ivNext image for Busy and Internal.
     */
    @NonNull
    public final ZMPrismImageView ivNextBusyInternal;

    /**
     * ivNext image for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismImageView ivNextNoAnswerAll;

    /**
     * ivNext image for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismImageView ivNextNoAnswerExternal;

    /**
     * ivNext image for NoAnswer and Internal, after which bind turns to the ConstraintLayout
     * fields.
     */
    @NonNull
    public final ZMPrismImageView ivNextNoAnswerInternal;

    /**
     * ConstraintLayouts come in triples per prefix and scope: a base container, one suffixed Input
     * and one suffixed Type, 27 in all. bind checks only their type and presence. How they nest
     * inside one another is set by the layout resource, not by this class.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysAll;

    /**
     * Input container of the Always/All triple. findViewById finds a view whatever its visibility,
     * so this id must be in the layout even when the container is not shown.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysAllInput;

    /**
     * Type container of the Always/All triple, the third lookup of that triple in bind.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysAllType;

    /**
     * Base container of the Always/External triple. External and Internal triples sit beside
     * matching Label and LabelInput text views, which the All scope lacks.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysExternal;

    /**
     * Input container of the Always/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysExternalInput;

    /**
     * Type container of the Always/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysExternalType;

    /**
     * Base container of the Always/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysInternal;

    /**
     * Input container of the Always/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysInternalInput;

    /**
     * Type container of the Always/Internal triple, the last of the nine Always layouts.
     */
    @NonNull
    public final ConstraintLayout layoutAlwaysInternalType;

    /**
     * Base container of the Busy/All triple, which opens the middle nine of the 27 layout lookups.
     */
    @NonNull
    public final ConstraintLayout layoutBusyAll;

    /**
     * Input container of the Busy/All triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyAllInput;

    /**
     * Type container of the Busy/All triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyAllType;

    /**
     * Base container of the Busy/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyExternal;

    /**
     * Input container of the Busy/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyExternalInput;

    /**
     * Type container of the Busy/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyExternalType;

    /**
     * Base container of the Busy/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyInternal;

    /**
     * Input container of the Busy/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyInternalInput;

    /**
     * Type container of the Busy/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutBusyInternalType;

    /**
     * Base container of the NoAnswer/All triple, which opens the last nine layout lookups.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerAll;

    /**
     * Input container of the NoAnswer/All triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerAllInput;

    /**
     * Type container of the NoAnswer/All triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerAllType;

    /**
     * Base container of the NoAnswer/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerExternal;

    /**
     * Input container of the NoAnswer/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerExternalInput;

    /**
     * Type container of the NoAnswer/External triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerExternalType;

    /**
     * Base container of the NoAnswer/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerInternal;

    /**
     * Input container of the NoAnswer/Internal triple.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerInternalInput;

    /**
     * Type container of the NoAnswer/Internal triple, the last of the 27 ConstraintLayout fields.
     */
    @NonNull
    public final ConstraintLayout layoutNoAnswerInternalType;

    /**
     * The only FrameLayout field, and outside the grid. It sorts after the layoutNoAnswer names,
     * so bind looks it up after all 27 ConstraintLayouts. It is required like every other field.
     */
    @NonNull
    public final FrameLayout layoutNotConfigured;

    /**
     * Title bar container of type ZMIOSStyleTitlebarLayout. btnBack and txtTitle are separate
     * fields, each found by its own id rather than through this container.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * ScrollView field. bind's lookups reach any depth below the root, so whether other bound
     * views sit inside this ScrollView makes no difference to binding.
     */
    @NonNull
    public final ScrollView svContent;

    /**
     * ZMPrismSwitch fields come in pairs per prefix and scope, a base one and one suffixed Input,
     * 18 in all. bind finds them after svContent, because "sv" sorts before "sw".
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysAll;

    /**
     * Input switch for Always and All. It pairs by name with layoutAlwaysAllInput and is looked up
     * straight after switchAlwaysAll.
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysAllInput;

    /**
     * Base switch for Always and External.
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysExternal;

    /**
     * Input switch for Always and External.
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysExternalInput;

    /**
     * Base switch for Always and Internal.
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysInternal;

    /**
     * Input switch for Always and Internal, which closes the six Always switches.
     */
    @NonNull
    public final ZMPrismSwitch switchAlwaysInternalInput;

    /**
     * Base switch for Busy and All.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyAll;

    /**
     * Input switch for Busy and All.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyAllInput;

    /**
     * Base switch for Busy and External.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyExternal;

    /**
     * Input switch for Busy and External.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyExternalInput;

    /**
     * Base switch for Busy and Internal.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyInternal;

    /**
     * Input switch for Busy and Internal.
     */
    @NonNull
    public final ZMPrismSwitch switchBusyInternalInput;

    /**
     * Base switch for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerAll;

    /**
     * Input switch for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerAllInput;

    /**
     * Base switch for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerExternal;

    /**
     * Input switch for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerExternalInput;

    /**
     * Base switch for NoAnswer and Internal.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerInternal;

    /**
     * Input switch for NoAnswer and Internal, the last switch before the 51 ZMPrismTextView
     * fields.
     */
    @NonNull
    public final ZMPrismSwitch switchNoAnswerInternalInput;

    /**
     * Each prefix has fourteen ZMPrismTextView fields. The All scope has ErrorInput, ErrorType and
     * Type. External and Internal each add Label and LabelInput to those three. Each prefix also
     * has one ForwardingTitle. With the nine tvState fields this makes 51, all found by bind in
     * alphabetical order.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysAllErrorInput;

    /**
     * ErrorType text for Always and All. It pairs by name with layoutAlwaysAllType and
     * tvAlwaysAllType.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysAllErrorType;

    /**
     * Type text for Always and All. The All scope has no Label or LabelInput field, so this is its
     * last text view.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysAllType;

    /**
     * ErrorInput text for Always and External.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysExternalErrorInput;

    /**
     * ErrorType text for Always and External.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysExternalErrorType;

    /**
     * Label text for Always and External. It exists only for the External and Internal scopes.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysExternalLabel;

    /**
     * LabelInput text for Always and External. It sorts directly after tvAlwaysExternalLabel,
     * whose name is its prefix.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysExternalLabelInput;

    /**
     * Type text for Always and External.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysExternalType;

    /**
     * ForwardingTitle text for Always, one per prefix and not per scope. It sorts between the
     * External and Internal texts, so bind checks it after tvAlwaysExternalType.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysForwardingTitle;

    /**
     * ErrorInput text for Always and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysInternalErrorInput;

    /**
     * ErrorType text for Always and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysInternalErrorType;

    /**
     * Label text for Always and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysInternalLabel;

    /**
     * LabelInput text for Always and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysInternalLabelInput;

    /**
     * Type text for Always and Internal, the fourteenth and last Always text view.
     */
    @NonNull
    public final ZMPrismTextView tvAlwaysInternalType;

    /**
     * ErrorInput text for Busy and All, which opens the fourteen Busy text views.
     */
    @NonNull
    public final ZMPrismTextView tvBusyAllErrorInput;

    /**
     * ErrorType text for Busy and All.
     */
    @NonNull
    public final ZMPrismTextView tvBusyAllErrorType;

    /**
     * Type text for Busy and All.
     */
    @NonNull
    public final ZMPrismTextView tvBusyAllType;

    /**
     * ErrorInput text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvBusyExternalErrorInput;

    /**
     * ErrorType text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvBusyExternalErrorType;

    /**
     * Label text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvBusyExternalLabel;

    /**
     * LabelInput text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvBusyExternalLabelInput;

    /**
     * Type text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvBusyExternalType;

    /**
     * ForwardingTitle text for Busy. Like the Always one, it sits between the External and
     * Internal texts in lookup order.
     */
    @NonNull
    public final ZMPrismTextView tvBusyForwardingTitle;

    /**
     * ErrorInput text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvBusyInternalErrorInput;

    /**
     * ErrorType text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvBusyInternalErrorType;

    /**
     * Label text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvBusyInternalLabel;

    /**
     * LabelInput text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvBusyInternalLabelInput;

    /**
     * Type text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvBusyInternalType;

    /**
     * ErrorInput text for NoAnswer and All, which opens the last fourteen grid text views.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerAllErrorInput;

    /**
     * ErrorType text for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerAllErrorType;

    /**
     * Type text for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerAllType;

    /**
     * ErrorInput text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerExternalErrorInput;

    /**
     * ErrorType text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerExternalErrorType;

    /**
     * Label text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerExternalLabel;

    /**
     * LabelInput text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerExternalLabelInput;

    /**
     * Type text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerExternalType;

    /**
     * ForwardingTitle text for NoAnswer, the third and last of the per-prefix titles.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerForwardingTitle;

    /**
     * ErrorInput text for NoAnswer and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerInternalErrorInput;

    /**
     * ErrorType text for NoAnswer and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerInternalErrorType;

    /**
     * Label text for NoAnswer and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerInternalLabel;

    /**
     * LabelInput text for NoAnswer and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerInternalLabelInput;

    /**
     * Type text for NoAnswer and Internal, after which bind looks up the nine tvState texts.
     */
    @NonNull
    public final ZMPrismTextView tvNoAnswerInternalType;

    /**
     * First of nine tvState ZMPrismTextView fields, one per prefix and scope. They sort after
     * every tvNoAnswer name, so a missing one is reported only when all grid text views were
     * found.
     */
    @NonNull
    public final ZMPrismTextView tvStateAlwaysAll;

    /**
     * State text for Always and External.
     */
    @NonNull
    public final ZMPrismTextView tvStateAlwaysExternal;

    /**
     * State text for Always and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvStateAlwaysInternal;

    /**
     * State text for Busy and All.
     */
    @NonNull
    public final ZMPrismTextView tvStateBusyAll;

    /**
     * State text for Busy and External.
     */
    @NonNull
    public final ZMPrismTextView tvStateBusyExternal;

    /**
     * State text for Busy and Internal.
     */
    @NonNull
    public final ZMPrismTextView tvStateBusyInternal;

    /**
     * State text for NoAnswer and All.
     */
    @NonNull
    public final ZMPrismTextView tvStateNoAnswerAll;

    /**
     * State text for NoAnswer and External.
     */
    @NonNull
    public final ZMPrismTextView tvStateNoAnswerExternal;

    /**
     * State text for NoAnswer and Internal, the last grid field.
     */
    @NonNull
    public final ZMPrismTextView tvStateNoAnswerInternal;

    /**
     * ZMCommonTextView, a class from another widget package than the ZMPrism text views. As the
     * last id bind looks up, it appears in the exception only when every other view was found.
     */
    @NonNull
    public final ZMCommonTextView txtTitle;

    private ZmMitelCallForwardingBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull Barrier barrierAlwaysAll, @NonNull Barrier barrierAlwaysExternal,
            @NonNull Barrier barrierAlwaysInternal, @NonNull Barrier barrierBusyAll,
            @NonNull Barrier barrierBusyExternal, @NonNull Barrier barrierBusyInternal,
            @NonNull Barrier barrierNoAnswerAll, @NonNull Barrier barrierNoAnswerExternal,
            @NonNull Barrier barrierNoAnswerInternal, @NonNull ImageButton btnBack, @NonNull Button btnSave,
            @NonNull ZMPrismView dividerAlwaysAll, @NonNull ZMPrismView dividerAlwaysExternal,
            @NonNull ZMPrismView dividerAlwaysInternal, @NonNull ZMPrismView dividerBusyAll,
            @NonNull ZMPrismView dividerBusyExternal, @NonNull ZMPrismView dividerBusyInternal,
            @NonNull ZMPrismView dividerNoAnswerAll, @NonNull ZMPrismView dividerNoAnswerExternal,
            @NonNull ZMPrismView dividerNoAnswerInternal, @NonNull ZMPrismEditText etAlwaysAll,
            @NonNull ZMPrismEditText etAlwaysExternal, @NonNull ZMPrismEditText etAlwaysInternal,
            @NonNull ZMPrismEditText etBusyAll, @NonNull ZMPrismEditText etBusyExternal,
            @NonNull ZMPrismEditText etBusyInternal, @NonNull ZMPrismEditText etNoAnswerAll,
            @NonNull ZMPrismEditText etNoAnswerExternal, @NonNull ZMPrismEditText etNoAnswerInternal,
            @NonNull ZMPrismImageView ivNextAlwaysAll, @NonNull ZMPrismImageView ivNextAlwaysExternal,
            @NonNull ZMPrismImageView ivNextAlwaysInternal, @NonNull ZMPrismImageView ivNextBusyAll,
            @NonNull ZMPrismImageView ivNextBusyExternal, @NonNull ZMPrismImageView ivNextBusyInternal,
            @NonNull ZMPrismImageView ivNextNoAnswerAll, @NonNull ZMPrismImageView ivNextNoAnswerExternal,
            @NonNull ZMPrismImageView ivNextNoAnswerInternal,
            @NonNull ConstraintLayout layoutAlwaysAll,
            @NonNull ConstraintLayout layoutAlwaysAllInput,
            @NonNull ConstraintLayout layoutAlwaysAllType,
            @NonNull ConstraintLayout layoutAlwaysExternal,
            @NonNull ConstraintLayout layoutAlwaysExternalInput,
            @NonNull ConstraintLayout layoutAlwaysExternalType,
            @NonNull ConstraintLayout layoutAlwaysInternal,
            @NonNull ConstraintLayout layoutAlwaysInternalInput,
            @NonNull ConstraintLayout layoutAlwaysInternalType, @NonNull ConstraintLayout layoutBusyAll,
            @NonNull ConstraintLayout layoutBusyAllInput, @NonNull ConstraintLayout layoutBusyAllType,
            @NonNull ConstraintLayout layoutBusyExternal,
            @NonNull ConstraintLayout layoutBusyExternalInput,
            @NonNull ConstraintLayout layoutBusyExternalType,
            @NonNull ConstraintLayout layoutBusyInternal,
            @NonNull ConstraintLayout layoutBusyInternalInput,
            @NonNull ConstraintLayout layoutBusyInternalType,
            @NonNull ConstraintLayout layoutNoAnswerAll,
            @NonNull ConstraintLayout layoutNoAnswerAllInput,
            @NonNull ConstraintLayout layoutNoAnswerAllType,
            @NonNull ConstraintLayout layoutNoAnswerExternal,
            @NonNull ConstraintLayout layoutNoAnswerExternalInput,
            @NonNull ConstraintLayout layoutNoAnswerExternalType,
            @NonNull ConstraintLayout layoutNoAnswerInternal,
            @NonNull ConstraintLayout layoutNoAnswerInternalInput,
            @NonNull ConstraintLayout layoutNoAnswerInternalType,
            @NonNull FrameLayout layoutNotConfigured,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ScrollView svContent,
            @NonNull ZMPrismSwitch switchAlwaysAll, @NonNull ZMPrismSwitch switchAlwaysAllInput,
            @NonNull ZMPrismSwitch switchAlwaysExternal, @NonNull ZMPrismSwitch switchAlwaysExternalInput,
            @NonNull ZMPrismSwitch switchAlwaysInternal, @NonNull ZMPrismSwitch switchAlwaysInternalInput,
            @NonNull ZMPrismSwitch switchBusyAll, @NonNull ZMPrismSwitch switchBusyAllInput,
            @NonNull ZMPrismSwitch switchBusyExternal, @NonNull ZMPrismSwitch switchBusyExternalInput,
            @NonNull ZMPrismSwitch switchBusyInternal, @NonNull ZMPrismSwitch switchBusyInternalInput,
            @NonNull ZMPrismSwitch switchNoAnswerAll, @NonNull ZMPrismSwitch switchNoAnswerAllInput,
            @NonNull ZMPrismSwitch switchNoAnswerExternal,
            @NonNull ZMPrismSwitch switchNoAnswerExternalInput,
            @NonNull ZMPrismSwitch switchNoAnswerInternal,
            @NonNull ZMPrismSwitch switchNoAnswerInternalInput,
            @NonNull ZMPrismTextView tvAlwaysAllErrorInput, @NonNull ZMPrismTextView tvAlwaysAllErrorType,
            @NonNull ZMPrismTextView tvAlwaysAllType, @NonNull ZMPrismTextView tvAlwaysExternalErrorInput,
            @NonNull ZMPrismTextView tvAlwaysExternalErrorType, @NonNull ZMPrismTextView tvAlwaysExternalLabel,
            @NonNull ZMPrismTextView tvAlwaysExternalLabelInput, @NonNull ZMPrismTextView tvAlwaysExternalType,
            @NonNull ZMPrismTextView tvAlwaysForwardingTitle, @NonNull ZMPrismTextView tvAlwaysInternalErrorInput,
            @NonNull ZMPrismTextView tvAlwaysInternalErrorType, @NonNull ZMPrismTextView tvAlwaysInternalLabel,
            @NonNull ZMPrismTextView tvAlwaysInternalLabelInput, @NonNull ZMPrismTextView tvAlwaysInternalType,
            @NonNull ZMPrismTextView tvBusyAllErrorInput, @NonNull ZMPrismTextView tvBusyAllErrorType,
            @NonNull ZMPrismTextView tvBusyAllType, @NonNull ZMPrismTextView tvBusyExternalErrorInput,
            @NonNull ZMPrismTextView tvBusyExternalErrorType, @NonNull ZMPrismTextView tvBusyExternalLabel,
            @NonNull ZMPrismTextView tvBusyExternalLabelInput, @NonNull ZMPrismTextView tvBusyExternalType,
            @NonNull ZMPrismTextView tvBusyForwardingTitle, @NonNull ZMPrismTextView tvBusyInternalErrorInput,
            @NonNull ZMPrismTextView tvBusyInternalErrorType, @NonNull ZMPrismTextView tvBusyInternalLabel,
            @NonNull ZMPrismTextView tvBusyInternalLabelInput, @NonNull ZMPrismTextView tvBusyInternalType,
            @NonNull ZMPrismTextView tvNoAnswerAllErrorInput, @NonNull ZMPrismTextView tvNoAnswerAllErrorType,
            @NonNull ZMPrismTextView tvNoAnswerAllType, @NonNull ZMPrismTextView tvNoAnswerExternalErrorInput,
            @NonNull ZMPrismTextView tvNoAnswerExternalErrorType,
            @NonNull ZMPrismTextView tvNoAnswerExternalLabel,
            @NonNull ZMPrismTextView tvNoAnswerExternalLabelInput,
            @NonNull ZMPrismTextView tvNoAnswerExternalType,
            @NonNull ZMPrismTextView tvNoAnswerForwardingTitle,
            @NonNull ZMPrismTextView tvNoAnswerInternalErrorInput,
            @NonNull ZMPrismTextView tvNoAnswerInternalErrorType,
            @NonNull ZMPrismTextView tvNoAnswerInternalLabel,
            @NonNull ZMPrismTextView tvNoAnswerInternalLabelInput,
            @NonNull ZMPrismTextView tvNoAnswerInternalType, @NonNull ZMPrismTextView tvStateAlwaysAll,
            @NonNull ZMPrismTextView tvStateAlwaysExternal, @NonNull ZMPrismTextView tvStateAlwaysInternal,
            @NonNull ZMPrismTextView tvStateBusyAll, @NonNull ZMPrismTextView tvStateBusyExternal,
            @NonNull ZMPrismTextView tvStateBusyInternal, @NonNull ZMPrismTextView tvStateNoAnswerAll,
            @NonNull ZMPrismTextView tvStateNoAnswerExternal,
            @NonNull ZMPrismTextView tvStateNoAnswerInternal, @NonNull ZMCommonTextView txtTitle) {
        // Kept private, and getRoot is its only reader.
        this.rootView = rootView;
        // Assignments follow the parameter order, the same alphabetical order bind uses.
        this.barrierAlwaysAll = barrierAlwaysAll;
        this.barrierAlwaysExternal = barrierAlwaysExternal;
        this.barrierAlwaysInternal = barrierAlwaysInternal;
        this.barrierBusyAll = barrierBusyAll;
        this.barrierBusyExternal = barrierBusyExternal;
        this.barrierBusyInternal = barrierBusyInternal;
        this.barrierNoAnswerAll = barrierNoAnswerAll;
        this.barrierNoAnswerExternal = barrierNoAnswerExternal;
        this.barrierNoAnswerInternal = barrierNoAnswerInternal;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.dividerAlwaysAll = dividerAlwaysAll;
        this.dividerAlwaysExternal = dividerAlwaysExternal;
        this.dividerAlwaysInternal = dividerAlwaysInternal;
        this.dividerBusyAll = dividerBusyAll;
        this.dividerBusyExternal = dividerBusyExternal;
        this.dividerBusyInternal = dividerBusyInternal;
        this.dividerNoAnswerAll = dividerNoAnswerAll;
        this.dividerNoAnswerExternal = dividerNoAnswerExternal;
        this.dividerNoAnswerInternal = dividerNoAnswerInternal;
        this.etAlwaysAll = etAlwaysAll;
        this.etAlwaysExternal = etAlwaysExternal;
        this.etAlwaysInternal = etAlwaysInternal;
        this.etBusyAll = etBusyAll;
        this.etBusyExternal = etBusyExternal;
        this.etBusyInternal = etBusyInternal;
        this.etNoAnswerAll = etNoAnswerAll;
        this.etNoAnswerExternal = etNoAnswerExternal;
        this.etNoAnswerInternal = etNoAnswerInternal;
        this.ivNextAlwaysAll = ivNextAlwaysAll;
        this.ivNextAlwaysExternal = ivNextAlwaysExternal;
        this.ivNextAlwaysInternal = ivNextAlwaysInternal;
        this.ivNextBusyAll = ivNextBusyAll;
        this.ivNextBusyExternal = ivNextBusyExternal;
        this.ivNextBusyInternal = ivNextBusyInternal;
        this.ivNextNoAnswerAll = ivNextNoAnswerAll;
        this.ivNextNoAnswerExternal = ivNextNoAnswerExternal;
        this.ivNextNoAnswerInternal = ivNextNoAnswerInternal;
        this.layoutAlwaysAll = layoutAlwaysAll;
        this.layoutAlwaysAllInput = layoutAlwaysAllInput;
        this.layoutAlwaysAllType = layoutAlwaysAllType;
        this.layoutAlwaysExternal = layoutAlwaysExternal;
        this.layoutAlwaysExternalInput = layoutAlwaysExternalInput;
        this.layoutAlwaysExternalType = layoutAlwaysExternalType;
        this.layoutAlwaysInternal = layoutAlwaysInternal;
        this.layoutAlwaysInternalInput = layoutAlwaysInternalInput;
        this.layoutAlwaysInternalType = layoutAlwaysInternalType;
        this.layoutBusyAll = layoutBusyAll;
        this.layoutBusyAllInput = layoutBusyAllInput;
        this.layoutBusyAllType = layoutBusyAllType;
        this.layoutBusyExternal = layoutBusyExternal;
        this.layoutBusyExternalInput = layoutBusyExternalInput;
        this.layoutBusyExternalType = layoutBusyExternalType;
        this.layoutBusyInternal = layoutBusyInternal;
        this.layoutBusyInternalInput = layoutBusyInternalInput;
        this.layoutBusyInternalType = layoutBusyInternalType;
        this.layoutNoAnswerAll = layoutNoAnswerAll;
        this.layoutNoAnswerAllInput = layoutNoAnswerAllInput;
        this.layoutNoAnswerAllType = layoutNoAnswerAllType;
        this.layoutNoAnswerExternal = layoutNoAnswerExternal;
        this.layoutNoAnswerExternalInput = layoutNoAnswerExternalInput;
        this.layoutNoAnswerExternalType = layoutNoAnswerExternalType;
        this.layoutNoAnswerInternal = layoutNoAnswerInternal;
        this.layoutNoAnswerInternalInput = layoutNoAnswerInternalInput;
        this.layoutNoAnswerInternalType = layoutNoAnswerInternalType;
        // layoutNotConfigured, panelTitleBar and svContent are stored between the
        // ConstraintLayouts and the switches, matching their place among the parameters.
        this.layoutNotConfigured = layoutNotConfigured;
        this.panelTitleBar = panelTitleBar;
        this.svContent = svContent;
        this.switchAlwaysAll = switchAlwaysAll;
        this.switchAlwaysAllInput = switchAlwaysAllInput;
        this.switchAlwaysExternal = switchAlwaysExternal;
        this.switchAlwaysExternalInput = switchAlwaysExternalInput;
        this.switchAlwaysInternal = switchAlwaysInternal;
        this.switchAlwaysInternalInput = switchAlwaysInternalInput;
        this.switchBusyAll = switchBusyAll;
        this.switchBusyAllInput = switchBusyAllInput;
        this.switchBusyExternal = switchBusyExternal;
        this.switchBusyExternalInput = switchBusyExternalInput;
        this.switchBusyInternal = switchBusyInternal;
        this.switchBusyInternalInput = switchBusyInternalInput;
        this.switchNoAnswerAll = switchNoAnswerAll;
        this.switchNoAnswerAllInput = switchNoAnswerAllInput;
        this.switchNoAnswerExternal = switchNoAnswerExternal;
        this.switchNoAnswerExternalInput = switchNoAnswerExternalInput;
        this.switchNoAnswerInternal = switchNoAnswerInternal;
        this.switchNoAnswerInternalInput = switchNoAnswerInternalInput;
        this.tvAlwaysAllErrorInput = tvAlwaysAllErrorInput;
        this.tvAlwaysAllErrorType = tvAlwaysAllErrorType;
        this.tvAlwaysAllType = tvAlwaysAllType;
        this.tvAlwaysExternalErrorInput = tvAlwaysExternalErrorInput;
        this.tvAlwaysExternalErrorType = tvAlwaysExternalErrorType;
        this.tvAlwaysExternalLabel = tvAlwaysExternalLabel;
        this.tvAlwaysExternalLabelInput = tvAlwaysExternalLabelInput;
        this.tvAlwaysExternalType = tvAlwaysExternalType;
        this.tvAlwaysForwardingTitle = tvAlwaysForwardingTitle;
        this.tvAlwaysInternalErrorInput = tvAlwaysInternalErrorInput;
        this.tvAlwaysInternalErrorType = tvAlwaysInternalErrorType;
        this.tvAlwaysInternalLabel = tvAlwaysInternalLabel;
        this.tvAlwaysInternalLabelInput = tvAlwaysInternalLabelInput;
        this.tvAlwaysInternalType = tvAlwaysInternalType;
        this.tvBusyAllErrorInput = tvBusyAllErrorInput;
        this.tvBusyAllErrorType = tvBusyAllErrorType;
        this.tvBusyAllType = tvBusyAllType;
        this.tvBusyExternalErrorInput = tvBusyExternalErrorInput;
        this.tvBusyExternalErrorType = tvBusyExternalErrorType;
        this.tvBusyExternalLabel = tvBusyExternalLabel;
        this.tvBusyExternalLabelInput = tvBusyExternalLabelInput;
        this.tvBusyExternalType = tvBusyExternalType;
        this.tvBusyForwardingTitle = tvBusyForwardingTitle;
        this.tvBusyInternalErrorInput = tvBusyInternalErrorInput;
        this.tvBusyInternalErrorType = tvBusyInternalErrorType;
        this.tvBusyInternalLabel = tvBusyInternalLabel;
        this.tvBusyInternalLabelInput = tvBusyInternalLabelInput;
        this.tvBusyInternalType = tvBusyInternalType;
        this.tvNoAnswerAllErrorInput = tvNoAnswerAllErrorInput;
        this.tvNoAnswerAllErrorType = tvNoAnswerAllErrorType;
        this.tvNoAnswerAllType = tvNoAnswerAllType;
        this.tvNoAnswerExternalErrorInput = tvNoAnswerExternalErrorInput;
        this.tvNoAnswerExternalErrorType = tvNoAnswerExternalErrorType;
        this.tvNoAnswerExternalLabel = tvNoAnswerExternalLabel;
        this.tvNoAnswerExternalLabelInput = tvNoAnswerExternalLabelInput;
        this.tvNoAnswerExternalType = tvNoAnswerExternalType;
        this.tvNoAnswerForwardingTitle = tvNoAnswerForwardingTitle;
        this.tvNoAnswerInternalErrorInput = tvNoAnswerInternalErrorInput;
        this.tvNoAnswerInternalErrorType = tvNoAnswerInternalErrorType;
        this.tvNoAnswerInternalLabel = tvNoAnswerInternalLabel;
        this.tvNoAnswerInternalLabelInput = tvNoAnswerInternalLabelInput;
        this.tvNoAnswerInternalType = tvNoAnswerInternalType;
        this.tvStateAlwaysAll = tvStateAlwaysAll;
        this.tvStateAlwaysExternal = tvStateAlwaysExternal;
        this.tvStateAlwaysInternal = tvStateAlwaysInternal;
        this.tvStateBusyAll = tvStateBusyAll;
        this.tvStateBusyExternal = tvStateBusyExternal;
        this.tvStateBusyInternal = tvStateBusyInternal;
        this.tvStateNoAnswerAll = tvStateNoAnswerAll;
        this.tvStateNoAnswerExternal = tvStateNoAnswerExternal;
        this.tvStateNoAnswerInternal = tvStateNoAnswerInternal;
        // Last assignment; the binding now holds 139 references, the root plus 138 public views,
        // and nothing else.
        this.txtTitle = txtTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type. Code holding this class gets the
     * ZMPrismLinearLayout directly, while code holding only the interface gets a View; both
     * receive the same object that bind was given.
     */
    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        // No lookup happens here; the reference stored at construction is returned as is.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's own layout_ attributes in the
     * resource are not turned into LayoutParams. The caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, which is acceptable only because attachToParent is false
        // here.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView is then called
     * directly. The returned binding wraps the inflated root, never the parent.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so LayoutInflater returns the inflated root rather
        // than parent. A non-null parent still supplies LayoutParams built from the root's layout_
        // attributes, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.zm_mitel_call_forwarding, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as parent's last child, keeping the
            // LayoutParams set during inflation.
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is absent and bind throws, the
        // inflated root stays in parent.
        return bind(root);
    }

    /**
     * Accepts a hierarchy that is already inflated and builds the binding from it. Each id is
     * searched among the root's children and their descendants; findChildViewById returns null
     * when the root is not a ViewGroup, so such a root fails on the very first id. The lookups are
     * independent, and their order only decides which missing id is reported. On success the root
     * is cast to ZMPrismLinearLayout, so a root of another type throws ClassCastException after
     * every lookup has passed.
     */
    @NonNull
    public static ZmMitelCallForwardingBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id to the exception below.
        int id;
        // A labeled block rather than a loop: each break jumps straight past the return to the
        // exception code. The label may share its name with the local String declared after the
        // block, because labels and variables live in separate namespaces in Java.
        missingId: {
            // id is set before each lookup so that on a break it still holds the id that failed.
            // The search starts below the root, so a root carrying this id would not count.
            id = R.id.barrierAlwaysAll;
            // findChildViewById walks the root's direct children in order, running findViewById
            // over each subtree, and returns the first match. With duplicate ids, the copy in the
            // earliest child subtree wins.
            Barrier barrierAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (barrierAlwaysAll == null) {
                break missingId;
            }

            id = R.id.barrierAlwaysExternal;
            Barrier barrierAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.barrierAlwaysInternal;
            Barrier barrierAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.barrierBusyAll;
            Barrier barrierBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (barrierBusyAll == null) {
                break missingId;
            }

            id = R.id.barrierBusyExternal;
            Barrier barrierBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierBusyExternal == null) {
                break missingId;
            }

            id = R.id.barrierBusyInternal;
            Barrier barrierBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierBusyInternal == null) {
                break missingId;
            }

            id = R.id.barrierNoAnswerAll;
            Barrier barrierNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (barrierNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.barrierNoAnswerExternal;
            Barrier barrierNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.barrierNoAnswerInternal;
            Barrier barrierNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (barrierNoAnswerInternal == null) {
                break missingId;
            }

            // The two button lookups come between the barriers and the dividers. Each id must
            // carry a view of the declared class or a subclass of it.
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // Nine divider lookups follow, in the usual All, External, Internal order within
            // Always, Busy, NoAnswer.
            id = R.id.dividerAlwaysAll;
            ZMPrismView dividerAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (dividerAlwaysAll == null) {
                break missingId;
            }

            id = R.id.dividerAlwaysExternal;
            ZMPrismView dividerAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.dividerAlwaysInternal;
            ZMPrismView dividerAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.dividerBusyAll;
            ZMPrismView dividerBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (dividerBusyAll == null) {
                break missingId;
            }

            id = R.id.dividerBusyExternal;
            ZMPrismView dividerBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerBusyExternal == null) {
                break missingId;
            }

            id = R.id.dividerBusyInternal;
            ZMPrismView dividerBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerBusyInternal == null) {
                break missingId;
            }

            id = R.id.dividerNoAnswerAll;
            ZMPrismView dividerNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (dividerNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.dividerNoAnswerExternal;
            ZMPrismView dividerNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.dividerNoAnswerInternal;
            ZMPrismView dividerNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (dividerNoAnswerInternal == null) {
                break missingId;
            }

            // Nine ZMPrismEditText lookups follow; a failure here means every barrier, button and
            // divider was already found.
            id = R.id.etAlwaysAll;
            ZMPrismEditText etAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (etAlwaysAll == null) {
                break missingId;
            }

            id = R.id.etAlwaysExternal;
            ZMPrismEditText etAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (etAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.etAlwaysInternal;
            ZMPrismEditText etAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (etAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.etBusyAll;
            ZMPrismEditText etBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (etBusyAll == null) {
                break missingId;
            }

            id = R.id.etBusyExternal;
            ZMPrismEditText etBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (etBusyExternal == null) {
                break missingId;
            }

            id = R.id.etBusyInternal;
            ZMPrismEditText etBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (etBusyInternal == null) {
                break missingId;
            }

            id = R.id.etNoAnswerAll;
            ZMPrismEditText etNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (etNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.etNoAnswerExternal;
            ZMPrismEditText etNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (etNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.etNoAnswerInternal;
            ZMPrismEditText etNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (etNoAnswerInternal == null) {
                break missingId;
            }

            // Nine ivNext image lookups follow, in the same prefix and scope order.
            id = R.id.ivNextAlwaysAll;
            ZMPrismImageView ivNextAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (ivNextAlwaysAll == null) {
                break missingId;
            }

            id = R.id.ivNextAlwaysExternal;
            ZMPrismImageView ivNextAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.ivNextAlwaysInternal;
            ZMPrismImageView ivNextAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.ivNextBusyAll;
            ZMPrismImageView ivNextBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (ivNextBusyAll == null) {
                break missingId;
            }

            id = R.id.ivNextBusyExternal;
            ZMPrismImageView ivNextBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextBusyExternal == null) {
                break missingId;
            }

            id = R.id.ivNextBusyInternal;
            ZMPrismImageView ivNextBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextBusyInternal == null) {
                break missingId;
            }

            id = R.id.ivNextNoAnswerAll;
            ZMPrismImageView ivNextNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (ivNextNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.ivNextNoAnswerExternal;
            ZMPrismImageView ivNextNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.ivNextNoAnswerInternal;
            ZMPrismImageView ivNextNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNextNoAnswerInternal == null) {
                break missingId;
            }

            // 27 ConstraintLayout lookups follow, three per prefix and scope: base, Input, then
            // Type.
            id = R.id.layoutAlwaysAll;
            ConstraintLayout layoutAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysAll == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysAllInput;
            ConstraintLayout layoutAlwaysAllInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysAllInput == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysAllType;
            ConstraintLayout layoutAlwaysAllType = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysAllType == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysExternal;
            ConstraintLayout layoutAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysExternalInput;
            ConstraintLayout layoutAlwaysExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysExternalInput == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysExternalType;
            ConstraintLayout layoutAlwaysExternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysExternalType == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysInternal;
            ConstraintLayout layoutAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysInternalInput;
            ConstraintLayout layoutAlwaysInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysInternalInput == null) {
                break missingId;
            }

            id = R.id.layoutAlwaysInternalType;
            ConstraintLayout layoutAlwaysInternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlwaysInternalType == null) {
                break missingId;
            }

            id = R.id.layoutBusyAll;
            ConstraintLayout layoutBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyAll == null) {
                break missingId;
            }

            id = R.id.layoutBusyAllInput;
            ConstraintLayout layoutBusyAllInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyAllInput == null) {
                break missingId;
            }

            id = R.id.layoutBusyAllType;
            ConstraintLayout layoutBusyAllType = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyAllType == null) {
                break missingId;
            }

            id = R.id.layoutBusyExternal;
            ConstraintLayout layoutBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyExternal == null) {
                break missingId;
            }

            id = R.id.layoutBusyExternalInput;
            ConstraintLayout layoutBusyExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyExternalInput == null) {
                break missingId;
            }

            id = R.id.layoutBusyExternalType;
            ConstraintLayout layoutBusyExternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyExternalType == null) {
                break missingId;
            }

            id = R.id.layoutBusyInternal;
            ConstraintLayout layoutBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyInternal == null) {
                break missingId;
            }

            id = R.id.layoutBusyInternalInput;
            ConstraintLayout layoutBusyInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyInternalInput == null) {
                break missingId;
            }

            id = R.id.layoutBusyInternalType;
            ConstraintLayout layoutBusyInternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutBusyInternalType == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerAll;
            ConstraintLayout layoutNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerAllInput;
            ConstraintLayout layoutNoAnswerAllInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerAllInput == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerAllType;
            ConstraintLayout layoutNoAnswerAllType = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerAllType == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerExternal;
            ConstraintLayout layoutNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerExternalInput;
            ConstraintLayout layoutNoAnswerExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerExternalInput == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerExternalType;
            ConstraintLayout layoutNoAnswerExternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerExternalType == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerInternal;
            ConstraintLayout layoutNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerInternal == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerInternalInput;
            ConstraintLayout layoutNoAnswerInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerInternalInput == null) {
                break missingId;
            }

            id = R.id.layoutNoAnswerInternalType;
            ConstraintLayout layoutNoAnswerInternalType = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoAnswerInternalType == null) {
                break missingId;
            }

            // Every view here is required, and findViewById finds a view whatever its visibility,
            // so a GONE FrameLayout still passes this check.
            id = R.id.layoutNotConfigured;
            FrameLayout layoutNotConfigured = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotConfigured == null) {
                break missingId;
            }

            // The title bar is looked up by its own id; btnBack, found earlier, does not depend on
            // it.
            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // A ScrollView subclass is also accepted under this id, since the check is a cast.
            id = R.id.svContent;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            // 18 switch lookups follow, base then Input for each prefix and scope.
            id = R.id.switchAlwaysAll;
            ZMPrismSwitch switchAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysAll == null) {
                break missingId;
            }

            id = R.id.switchAlwaysAllInput;
            ZMPrismSwitch switchAlwaysAllInput = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysAllInput == null) {
                break missingId;
            }

            id = R.id.switchAlwaysExternal;
            ZMPrismSwitch switchAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.switchAlwaysExternalInput;
            ZMPrismSwitch switchAlwaysExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysExternalInput == null) {
                break missingId;
            }

            id = R.id.switchAlwaysInternal;
            ZMPrismSwitch switchAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.switchAlwaysInternalInput;
            ZMPrismSwitch switchAlwaysInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchAlwaysInternalInput == null) {
                break missingId;
            }

            id = R.id.switchBusyAll;
            ZMPrismSwitch switchBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyAll == null) {
                break missingId;
            }

            id = R.id.switchBusyAllInput;
            ZMPrismSwitch switchBusyAllInput = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyAllInput == null) {
                break missingId;
            }

            id = R.id.switchBusyExternal;
            ZMPrismSwitch switchBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyExternal == null) {
                break missingId;
            }

            id = R.id.switchBusyExternalInput;
            ZMPrismSwitch switchBusyExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyExternalInput == null) {
                break missingId;
            }

            id = R.id.switchBusyInternal;
            ZMPrismSwitch switchBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyInternal == null) {
                break missingId;
            }

            id = R.id.switchBusyInternalInput;
            ZMPrismSwitch switchBusyInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchBusyInternalInput == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerAll;
            ZMPrismSwitch switchNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerAllInput;
            ZMPrismSwitch switchNoAnswerAllInput = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerAllInput == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerExternal;
            ZMPrismSwitch switchNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerExternalInput;
            ZMPrismSwitch switchNoAnswerExternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerExternalInput == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerInternal;
            ZMPrismSwitch switchNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerInternal == null) {
                break missingId;
            }

            id = R.id.switchNoAnswerInternalInput;
            ZMPrismSwitch switchNoAnswerInternalInput = ViewBindings.findChildViewById(rootView, id);
            if (switchNoAnswerInternalInput == null) {
                break missingId;
            }

            // 42 grid text view lookups follow, fourteen per prefix, with each ForwardingTitle
            // between the External and Internal ones.
            id = R.id.tvAlwaysAllErrorInput;
            ZMPrismTextView tvAlwaysAllErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysAllErrorInput == null) {
                break missingId;
            }

            id = R.id.tvAlwaysAllErrorType;
            ZMPrismTextView tvAlwaysAllErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysAllErrorType == null) {
                break missingId;
            }

            id = R.id.tvAlwaysAllType;
            ZMPrismTextView tvAlwaysAllType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysAllType == null) {
                break missingId;
            }

            id = R.id.tvAlwaysExternalErrorInput;
            ZMPrismTextView tvAlwaysExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysExternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvAlwaysExternalErrorType;
            ZMPrismTextView tvAlwaysExternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysExternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvAlwaysExternalLabel;
            ZMPrismTextView tvAlwaysExternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysExternalLabel == null) {
                break missingId;
            }

            id = R.id.tvAlwaysExternalLabelInput;
            ZMPrismTextView tvAlwaysExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysExternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvAlwaysExternalType;
            ZMPrismTextView tvAlwaysExternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysExternalType == null) {
                break missingId;
            }

            // Checked after tvAlwaysExternalType and before tvAlwaysInternalErrorInput, by
            // alphabetical order.
            id = R.id.tvAlwaysForwardingTitle;
            ZMPrismTextView tvAlwaysForwardingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysForwardingTitle == null) {
                break missingId;
            }

            id = R.id.tvAlwaysInternalErrorInput;
            ZMPrismTextView tvAlwaysInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysInternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvAlwaysInternalErrorType;
            ZMPrismTextView tvAlwaysInternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysInternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvAlwaysInternalLabel;
            ZMPrismTextView tvAlwaysInternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysInternalLabel == null) {
                break missingId;
            }

            id = R.id.tvAlwaysInternalLabelInput;
            ZMPrismTextView tvAlwaysInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysInternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvAlwaysInternalType;
            ZMPrismTextView tvAlwaysInternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysInternalType == null) {
                break missingId;
            }

            id = R.id.tvBusyAllErrorInput;
            ZMPrismTextView tvBusyAllErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyAllErrorInput == null) {
                break missingId;
            }

            id = R.id.tvBusyAllErrorType;
            ZMPrismTextView tvBusyAllErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyAllErrorType == null) {
                break missingId;
            }

            id = R.id.tvBusyAllType;
            ZMPrismTextView tvBusyAllType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyAllType == null) {
                break missingId;
            }

            id = R.id.tvBusyExternalErrorInput;
            ZMPrismTextView tvBusyExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyExternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvBusyExternalErrorType;
            ZMPrismTextView tvBusyExternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyExternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvBusyExternalLabel;
            ZMPrismTextView tvBusyExternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyExternalLabel == null) {
                break missingId;
            }

            id = R.id.tvBusyExternalLabelInput;
            ZMPrismTextView tvBusyExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyExternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvBusyExternalType;
            ZMPrismTextView tvBusyExternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyExternalType == null) {
                break missingId;
            }

            id = R.id.tvBusyForwardingTitle;
            ZMPrismTextView tvBusyForwardingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyForwardingTitle == null) {
                break missingId;
            }

            id = R.id.tvBusyInternalErrorInput;
            ZMPrismTextView tvBusyInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyInternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvBusyInternalErrorType;
            ZMPrismTextView tvBusyInternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyInternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvBusyInternalLabel;
            ZMPrismTextView tvBusyInternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyInternalLabel == null) {
                break missingId;
            }

            id = R.id.tvBusyInternalLabelInput;
            ZMPrismTextView tvBusyInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyInternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvBusyInternalType;
            ZMPrismTextView tvBusyInternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusyInternalType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerAllErrorInput;
            ZMPrismTextView tvNoAnswerAllErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerAllErrorInput == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerAllErrorType;
            ZMPrismTextView tvNoAnswerAllErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerAllErrorType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerAllType;
            ZMPrismTextView tvNoAnswerAllType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerAllType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerExternalErrorInput;
            ZMPrismTextView tvNoAnswerExternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerExternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerExternalErrorType;
            ZMPrismTextView tvNoAnswerExternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerExternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerExternalLabel;
            ZMPrismTextView tvNoAnswerExternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerExternalLabel == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerExternalLabelInput;
            ZMPrismTextView tvNoAnswerExternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerExternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerExternalType;
            ZMPrismTextView tvNoAnswerExternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerExternalType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerForwardingTitle;
            ZMPrismTextView tvNoAnswerForwardingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerForwardingTitle == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerInternalErrorInput;
            ZMPrismTextView tvNoAnswerInternalErrorInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerInternalErrorInput == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerInternalErrorType;
            ZMPrismTextView tvNoAnswerInternalErrorType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerInternalErrorType == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerInternalLabel;
            ZMPrismTextView tvNoAnswerInternalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerInternalLabel == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerInternalLabelInput;
            ZMPrismTextView tvNoAnswerInternalLabelInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerInternalLabelInput == null) {
                break missingId;
            }

            id = R.id.tvNoAnswerInternalType;
            ZMPrismTextView tvNoAnswerInternalType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswerInternalType == null) {
                break missingId;
            }

            // Nine tvState lookups follow, the last grid group.
            id = R.id.tvStateAlwaysAll;
            ZMPrismTextView tvStateAlwaysAll = ViewBindings.findChildViewById(rootView, id);
            if (tvStateAlwaysAll == null) {
                break missingId;
            }

            id = R.id.tvStateAlwaysExternal;
            ZMPrismTextView tvStateAlwaysExternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateAlwaysExternal == null) {
                break missingId;
            }

            id = R.id.tvStateAlwaysInternal;
            ZMPrismTextView tvStateAlwaysInternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateAlwaysInternal == null) {
                break missingId;
            }

            id = R.id.tvStateBusyAll;
            ZMPrismTextView tvStateBusyAll = ViewBindings.findChildViewById(rootView, id);
            if (tvStateBusyAll == null) {
                break missingId;
            }

            id = R.id.tvStateBusyExternal;
            ZMPrismTextView tvStateBusyExternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateBusyExternal == null) {
                break missingId;
            }

            id = R.id.tvStateBusyInternal;
            ZMPrismTextView tvStateBusyInternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateBusyInternal == null) {
                break missingId;
            }

            id = R.id.tvStateNoAnswerAll;
            ZMPrismTextView tvStateNoAnswerAll = ViewBindings.findChildViewById(rootView, id);
            if (tvStateNoAnswerAll == null) {
                break missingId;
            }

            id = R.id.tvStateNoAnswerExternal;
            ZMPrismTextView tvStateNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateNoAnswerExternal == null) {
                break missingId;
            }

            id = R.id.tvStateNoAnswerInternal;
            ZMPrismTextView tvStateNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
            if (tvStateNoAnswerInternal == null) {
                break missingId;
            }

            // Final lookup; a null here means all 137 earlier views were found.
            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when no break fired, so every local passed to the constructor is
            // non-null. The cast of rootView here is the only type check made on the root.
            return new ZmMitelCallForwardingBinding((ZMPrismLinearLayout) rootView, barrierAlwaysAll,
                    barrierAlwaysExternal, barrierAlwaysInternal, barrierBusyAll, barrierBusyExternal,
                    barrierBusyInternal, barrierNoAnswerAll, barrierNoAnswerExternal,
                    barrierNoAnswerInternal, btnBack, btnSave, dividerAlwaysAll, dividerAlwaysExternal,
                    dividerAlwaysInternal, dividerBusyAll, dividerBusyExternal, dividerBusyInternal,
                    dividerNoAnswerAll, dividerNoAnswerExternal, dividerNoAnswerInternal, etAlwaysAll,
                    etAlwaysExternal, etAlwaysInternal, etBusyAll, etBusyExternal, etBusyInternal,
                    etNoAnswerAll, etNoAnswerExternal, etNoAnswerInternal, ivNextAlwaysAll,
                    ivNextAlwaysExternal, ivNextAlwaysInternal, ivNextBusyAll, ivNextBusyExternal,
                    ivNextBusyInternal, ivNextNoAnswerAll, ivNextNoAnswerExternal,
                    ivNextNoAnswerInternal, layoutAlwaysAll, layoutAlwaysAllInput,
                    layoutAlwaysAllType, layoutAlwaysExternal, layoutAlwaysExternalInput,
                    layoutAlwaysExternalType, layoutAlwaysInternal, layoutAlwaysInternalInput,
                    layoutAlwaysInternalType, layoutBusyAll, layoutBusyAllInput, layoutBusyAllType,
                    layoutBusyExternal, layoutBusyExternalInput, layoutBusyExternalType, layoutBusyInternal,
                    layoutBusyInternalInput, layoutBusyInternalType, layoutNoAnswerAll,
                    layoutNoAnswerAllInput, layoutNoAnswerAllType, layoutNoAnswerExternal,
                    layoutNoAnswerExternalInput, layoutNoAnswerExternalType, layoutNoAnswerInternal,
                    layoutNoAnswerInternalInput, layoutNoAnswerInternalType, layoutNotConfigured,
                    panelTitleBar, svContent, switchAlwaysAll, switchAlwaysAllInput, switchAlwaysExternal,
                    switchAlwaysExternalInput, switchAlwaysInternal, switchAlwaysInternalInput,
                    switchBusyAll, switchBusyAllInput, switchBusyExternal, switchBusyExternalInput,
                    switchBusyInternal, switchBusyInternalInput, switchNoAnswerAll,
                    switchNoAnswerAllInput, switchNoAnswerExternal, switchNoAnswerExternalInput,
                    switchNoAnswerInternal, switchNoAnswerInternalInput, tvAlwaysAllErrorInput,
                    tvAlwaysAllErrorType, tvAlwaysAllType, tvAlwaysExternalErrorInput,
                    tvAlwaysExternalErrorType, tvAlwaysExternalLabel, tvAlwaysExternalLabelInput,
                    tvAlwaysExternalType, tvAlwaysForwardingTitle, tvAlwaysInternalErrorInput,
                    tvAlwaysInternalErrorType, tvAlwaysInternalLabel, tvAlwaysInternalLabelInput,
                    tvAlwaysInternalType, tvBusyAllErrorInput, tvBusyAllErrorType, tvBusyAllType,
                    tvBusyExternalErrorInput, tvBusyExternalErrorType, tvBusyExternalLabel,
                    tvBusyExternalLabelInput, tvBusyExternalType, tvBusyForwardingTitle,
                    tvBusyInternalErrorInput, tvBusyInternalErrorType, tvBusyInternalLabel,
                    tvBusyInternalLabelInput, tvBusyInternalType, tvNoAnswerAllErrorInput,
                    tvNoAnswerAllErrorType, tvNoAnswerAllType, tvNoAnswerExternalErrorInput,
                    tvNoAnswerExternalErrorType, tvNoAnswerExternalLabel, tvNoAnswerExternalLabelInput,
                    tvNoAnswerExternalType, tvNoAnswerForwardingTitle, tvNoAnswerInternalErrorInput,
                    tvNoAnswerInternalErrorType, tvNoAnswerInternalLabel, tvNoAnswerInternalLabelInput,
                    tvNoAnswerInternalType, tvStateAlwaysAll, tvStateAlwaysExternal,
                    tvStateAlwaysInternal, tvStateBusyAll, tvStateBusyExternal, tvStateBusyInternal,
                    tvStateNoAnswerAll, tvStateNoAnswerExternal, tvStateNoAnswerInternal, txtTitle);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, for
        // example one ending in id/btnSave. For an unknown id it throws
        // Resources.NotFoundException instead of returning null.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled with a NullPointerException whose message is the fixed
        // prefix followed by that resource name. Only the first absent id is named, even when
        // several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
