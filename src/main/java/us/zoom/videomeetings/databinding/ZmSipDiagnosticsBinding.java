/*
 * Gives typed access to the views of the zm_sip_diagnostics layout, whose root is a LinearLayout
 * holding 28 views reached by ID, among them buttons, text fields, ZMCheckedTextView toggles,
 * ZMSettingsCategory groups, a ScrollView and a ZMIOSStyleTitlebarLayout. The two inflate methods
 * produce the layout and pass its root to bind, which resolves every child in a fixed order and
 * either constructs the binding with all of them or throws, naming the first missing ID. The
 * resulting object only stores references; it adds no listeners and keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Each public field is final and set once by the private constructor, which only bind calls, so a
 * binding either has all 28 views or is never created.
 */
public final class ZmSipDiagnosticsBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as LinearLayout; it is the same object bind received, cast
     * and stored as is.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    /**
     * Declared as LinearLayout despite its name, so the layout must use LinearLayout or a subclass
     * under this ID, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnCrashTime;

    @NonNull
    public final Button btnDiagnoistic;

    @NonNull
    public final LinearLayout btnSelectAttachment;

    @NonNull
    public final LinearLayout btnSelectProblem;

    @NonNull
    public final LinearLayout btnSelectProduct;

    /**
     * Bound from R.id.btnSelectProduct_title; underscored ID parts become camel case in field
     * names, as with et_brief, mSelectProblem_title and photoCount_view.
     */
    @NonNull
    public final TextView btnSelectProductTitle;

    /**
     * Both chk fields are typed as ZMCheckedTextView; their checked state lives in the views, and
     * the binding stores nothing beyond the reference.
     */
    @NonNull
    public final ZMCheckedTextView chkHaveTicketID;

    @NonNull
    public final ZMCheckedTextView chkSendLog;

    @NonNull
    public final EditText edtTicketId;

    @NonNull
    public final EditText etBrief;

    /**
     * One of three ZMSettingsCategory fields, with selectProblemLayout and
     * zmAttachmentAddPhotoLayout; each is a separate view with its own ID.
     */
    @NonNull
    public final ZMSettingsCategory layoutLogBrief;

    @NonNull
    public final TextView mSelectProblemTitle;

    @NonNull
    public final LinearLayout optionHaveTicketID;

    @NonNull
    public final LinearLayout optionSendLog;

    @NonNull
    public final LinearLayout optionTicketID;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView photoCountView;

    @NonNull
    public final ZMSettingsCategory selectProblemLayout;

    @NonNull
    public final TextView selectProblemTitleView;

    @NonNull
    public final TextView selectProductTipview;

    /**
     * Any bound view may sit inside this ScrollView, because findChildViewById searches the whole
     * subtree under each child of the root, not just direct children.
     */
    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvReachMaximum;

    @NonNull
    public final TextView txtCrashTime;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ZMSettingsCategory zmAttachmentAddPhotoLayout;

    @NonNull
    public final TextView zmAttachmentView;

    /**
     * Takes the root followed by the 28 children in the same order in which bind looks them up.
     * Many parameters share a type such as TextView or LinearLayout, so a swapped argument would
     * still compile; the call in bind must keep this order exactly.
     */
    private ZmSipDiagnosticsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull LinearLayout btnCrashTime, @NonNull Button btnDiagnoistic,
            @NonNull LinearLayout btnSelectAttachment, @NonNull LinearLayout btnSelectProblem,
            @NonNull LinearLayout btnSelectProduct, @NonNull TextView btnSelectProductTitle,
            @NonNull ZMCheckedTextView chkHaveTicketID, @NonNull ZMCheckedTextView chkSendLog,
            @NonNull EditText edtTicketId, @NonNull EditText etBrief,
            @NonNull ZMSettingsCategory layoutLogBrief, @NonNull TextView mSelectProblemTitle,
            @NonNull LinearLayout optionHaveTicketID, @NonNull LinearLayout optionSendLog,
            @NonNull LinearLayout optionTicketID, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView photoCountView, @NonNull ZMSettingsCategory selectProblemLayout,
            @NonNull TextView selectProblemTitleView, @NonNull TextView selectProductTipview,
            @NonNull ScrollView svContent, @NonNull TextView tvReachMaximum,
            @NonNull TextView txtCrashTime, @NonNull TextView txtDesc,
            @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull ZMSettingsCategory zmAttachmentAddPhotoLayout,
            @NonNull TextView zmAttachmentView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCrashTime = btnCrashTime;
        this.btnDiagnoistic = btnDiagnoistic;
        this.btnSelectAttachment = btnSelectAttachment;
        this.btnSelectProblem = btnSelectProblem;
        this.btnSelectProduct = btnSelectProduct;
        this.btnSelectProductTitle = btnSelectProductTitle;
        this.chkHaveTicketID = chkHaveTicketID;
        this.chkSendLog = chkSendLog;
        this.edtTicketId = edtTicketId;
        this.etBrief = etBrief;
        this.layoutLogBrief = layoutLogBrief;
        this.mSelectProblemTitle = mSelectProblemTitle;
        this.optionHaveTicketID = optionHaveTicketID;
        this.optionSendLog = optionSendLog;
        this.optionTicketID = optionTicketID;
        this.panelTitleBar = panelTitleBar;
        this.photoCountView = photoCountView;
        this.selectProblemLayout = selectProblemLayout;
        this.selectProblemTitleView = selectProblemTitleView;
        this.selectProductTipview = selectProductTipview;
        this.svContent = svContent;
        this.tvReachMaximum = tvReachMaximum;
        this.txtCrashTime = txtCrashTime;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
        this.zmAttachmentAddPhotoLayout = zmAttachmentAddPhotoLayout;
        this.zmAttachmentView = zmAttachmentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; with a null parent, the root's
        // layout_ attributes are not applied as LayoutParams.
        View root = inflater.inflate(R.layout.zm_sip_diagnostics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so an ID missing from the
        // layout fails at inflation time rather than at first use.
        return bind(root);
    }

    @NonNull
    public static ZmSipDiagnosticsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the 28 checks breaks to the throw after this block on a null result; id is
        // reassigned before every lookup, so at that point it holds the ID that failed.
        missingId: {
            // btnBack is checked first, so a root with none of the expected children yields an
            // exception naming btnBack.
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCrashTime;
            LinearLayout btnCrashTime = ViewBindings.findChildViewById(rootView, id);
            if (btnCrashTime == null) {
                break missingId;
            }

            id = R.id.btnDiagnoistic;
            Button btnDiagnoistic = ViewBindings.findChildViewById(rootView, id);
            if (btnDiagnoistic == null) {
                break missingId;
            }

            id = R.id.btnSelectAttachment;
            LinearLayout btnSelectAttachment = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAttachment == null) {
                break missingId;
            }

            id = R.id.btnSelectProblem;
            LinearLayout btnSelectProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectProblem == null) {
                break missingId;
            }

            id = R.id.btnSelectProduct;
            LinearLayout btnSelectProduct = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectProduct == null) {
                break missingId;
            }

            // The ID keeps its underscore while the local and the field drop it; the layout must
            // define btnSelectProduct_title, not btnSelectProductTitle.
            id = R.id.btnSelectProduct_title;
            TextView btnSelectProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectProductTitle == null) {
                break missingId;
            }

            id = R.id.chkHaveTicketID;
            ZMCheckedTextView chkHaveTicketID = ViewBindings.findChildViewById(rootView, id);
            if (chkHaveTicketID == null) {
                break missingId;
            }

            id = R.id.chkSendLog;
            ZMCheckedTextView chkSendLog = ViewBindings.findChildViewById(rootView, id);
            if (chkSendLog == null) {
                break missingId;
            }

            id = R.id.edtTicketId;
            EditText edtTicketId = ViewBindings.findChildViewById(rootView, id);
            if (edtTicketId == null) {
                break missingId;
            }

            // Same mapping as above: the ID et_brief fills the field etBrief.
            id = R.id.et_brief;
            EditText etBrief = ViewBindings.findChildViewById(rootView, id);
            if (etBrief == null) {
                break missingId;
            }

            id = R.id.layoutLogBrief;
            ZMSettingsCategory layoutLogBrief = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogBrief == null) {
                break missingId;
            }

            id = R.id.mSelectProblem_title;
            TextView mSelectProblemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mSelectProblemTitle == null) {
                break missingId;
            }

            id = R.id.optionHaveTicketID;
            LinearLayout optionHaveTicketID = ViewBindings.findChildViewById(rootView, id);
            if (optionHaveTicketID == null) {
                break missingId;
            }

            id = R.id.optionSendLog;
            LinearLayout optionSendLog = ViewBindings.findChildViewById(rootView, id);
            if (optionSendLog == null) {
                break missingId;
            }

            id = R.id.optionTicketID;
            LinearLayout optionTicketID = ViewBindings.findChildViewById(rootView, id);
            if (optionTicketID == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            // The photo binding also binds an ID named panelTitleBar; each bind searches only
            // under its own root, so the two lookups never see each other's views.
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.photoCount_view;
            TextView photoCountView = ViewBindings.findChildViewById(rootView, id);
            if (photoCountView == null) {
                break missingId;
            }

            id = R.id.select_problem_layout;
            ZMSettingsCategory selectProblemLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectProblemLayout == null) {
                break missingId;
            }

            id = R.id.select_problem_title_view;
            TextView selectProblemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (selectProblemTitleView == null) {
                break missingId;
            }

            id = R.id.select_product_tipview;
            TextView selectProductTipview = ViewBindings.findChildViewById(rootView, id);
            if (selectProductTipview == null) {
                break missingId;
            }

            id = R.id.sv_content;
            // Looked up by ID like the other children; its contents are not checked separately.
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_reach_maximum;
            TextView tvReachMaximum = ViewBindings.findChildViewById(rootView, id);
            if (tvReachMaximum == null) {
                break missingId;
            }

            id = R.id.txtCrashTime;
            TextView txtCrashTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCrashTime == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.zm_attachment_add_photo_layout;
            ZMSettingsCategory zmAttachmentAddPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (zmAttachmentAddPhotoLayout == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 28 views were found.
            id = R.id.zm_attachment_view;
            TextView zmAttachmentView = ViewBindings.findChildViewById(rootView, id);
            if (zmAttachmentView == null) {
                break missingId;
            }

            // The cast happens only after every child lookup succeeds, so a root that is not a
            // LinearLayout but contains all the IDs still fails here with ClassCastException.
            return new ZmSipDiagnosticsBinding((LinearLayout) rootView, btnBack, btnCrashTime,
                    btnDiagnoistic, btnSelectAttachment, btnSelectProblem, btnSelectProduct,
                    btnSelectProductTitle, chkHaveTicketID, chkSendLog, edtTicketId, etBrief,
                    layoutLogBrief, mSelectProblemTitle, optionHaveTicketID, optionSendLog,
                    optionTicketID, panelTitleBar, photoCountView, selectProblemLayout,
                    selectProblemTitleView, selectProductTipview, svContent, tvReachMaximum,
                    txtCrashTime, txtDesc, txtTitle, zmAttachmentAddPhotoLayout, zmAttachmentView);
        }
        // Reached only via break. For example, if every view before et_brief exists but et_brief
        // does not, id is R.id.et_brief and the message ends in id/et_brief.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
