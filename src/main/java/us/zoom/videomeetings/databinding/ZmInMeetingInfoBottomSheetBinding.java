/*
 * Gives typed access to the views of the zm_in_meeting_info_bottom_sheet layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind; both paths end in bind. bind looks up 25 required children one
 * after another and builds the binding only when every one is found. Each public field therefore
 * holds a non-null view for the binding's whole life. A layout that lacks any of them fails at
 * bind time, with the name of the first missing id in the exception.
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

public final class ZmInMeetingInfoBottomSheetBinding implements ViewBinding {

    /**
     * authContainer, authType and authVerifyBtn are the first three ids bind checks. A layout
     * missing the container fails before any ZMCommonTextView is looked up.
     */
    @NonNull
    public final LinearLayout authContainer;

    @NonNull
    public final ZMCommonTextView authType;

    @NonNull
    public final ZMCommonTextView authVerifyBtn;

    /**
     * e2eContainer is typed LinearLayout, while e2eLearnMoreBtn and e2eVerifyBtn are
     * ZMCommonTextView. The casts in bind throw ClassCastException if the layout declares another
     * view class under these ids.
     */
    @NonNull
    public final LinearLayout e2eContainer;

    @NonNull
    public final ZMCommonTextView e2eLearnMoreBtn;

    @NonNull
    public final ZMCommonTextView e2eVerifyBtn;

    @NonNull
    public final ZMCommonTextView encryptionExceptions;

    @NonNull
    public final ZMCommonTextView encryptionType;

    /**
     * The LinearLayout containers are required like the text views; none is optional, and only
     * their declared type differs.
     */
    @NonNull
    public final LinearLayout eventPageContainer;

    @NonNull
    public final LinearLayout inviteLinkContainer;

    /**
     * lowVersionClients is looked up between inviteLinkContainer and meetingIdContainer, not with
     * the other text views.
     */
    @NonNull
    public final ZMCommonTextView lowVersionClients;

    @NonNull
    public final LinearLayout meetingIdContainer;

    @NonNull
    public final LinearLayout participantIdContainer;

    @NonNull
    public final LinearLayout passwordContainer;

    /**
     * Held privately and exposed through getRoot. bind casts the view it receives to
     * NestedScrollView to fill it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Every txt-prefixed view is looked up after passwordContainer, so a missing container is
     * reported ahead of any missing txt view.
     */
    @NonNull
    public final ZMCommonTextView txtDataCenter;

    @NonNull
    public final ZMCommonTextView txtEventPageContent;

    @NonNull
    public final ZMCommonTextView txtHostContent;

    @NonNull
    public final ZMCommonTextView txtHostTitle;

    @NonNull
    public final ZMCommonTextView txtInviteLinkContent;

    @NonNull
    public final ZMCommonTextView txtMeetingIdContent;

    @NonNull
    public final ZMCommonTextView txtMeetingIdTitle;

    /**
     * The field name matches the id R.id.txtMeetingTtitle as spelled. bind finds views by id, not
     * by field name, so renaming the field alone leaves the lookup unchanged.
     */
    @NonNull
    public final ZMCommonTextView txtMeetingTtitle;

    @NonNull
    public final ZMCommonTextView txtParticipantIdContent;

    @NonNull
    public final ZMCommonTextView txtPasswordContent;

    /**
     * The last id bind checks; the constructor runs only after this one is found.
     */
    @NonNull
    public final ZMCommonTextView txtSecuritySettingOverview;

    /**
     * Takes the root first and then the 25 children in the same order bind finds them. The
     * arguments are stored without checks, which relies on bind having rejected nulls.
     */
    private ZmInMeetingInfoBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout authContainer, @NonNull ZMCommonTextView authType, @NonNull ZMCommonTextView authVerifyBtn, @NonNull LinearLayout e2eContainer, @NonNull ZMCommonTextView e2eLearnMoreBtn, @NonNull ZMCommonTextView e2eVerifyBtn, @NonNull ZMCommonTextView encryptionExceptions, @NonNull ZMCommonTextView encryptionType, @NonNull LinearLayout eventPageContainer, @NonNull LinearLayout inviteLinkContainer, @NonNull ZMCommonTextView lowVersionClients, @NonNull LinearLayout meetingIdContainer, @NonNull LinearLayout participantIdContainer, @NonNull LinearLayout passwordContainer, @NonNull ZMCommonTextView txtDataCenter, @NonNull ZMCommonTextView txtEventPageContent, @NonNull ZMCommonTextView txtHostContent, @NonNull ZMCommonTextView txtHostTitle, @NonNull ZMCommonTextView txtInviteLinkContent, @NonNull ZMCommonTextView txtMeetingIdContent, @NonNull ZMCommonTextView txtMeetingIdTitle, @NonNull ZMCommonTextView txtMeetingTtitle, @NonNull ZMCommonTextView txtParticipantIdContent, @NonNull ZMCommonTextView txtPasswordContent, @NonNull ZMCommonTextView txtSecuritySettingOverview) {
        this.rootView = rootView;
        this.authContainer = authContainer;
        this.authType = authType;
        this.authVerifyBtn = authVerifyBtn;
        this.e2eContainer = e2eContainer;
        this.e2eLearnMoreBtn = e2eLearnMoreBtn;
        this.e2eVerifyBtn = e2eVerifyBtn;
        this.encryptionExceptions = encryptionExceptions;
        this.encryptionType = encryptionType;
        this.eventPageContainer = eventPageContainer;
        this.inviteLinkContainer = inviteLinkContainer;
        this.lowVersionClients = lowVersionClients;
        this.meetingIdContainer = meetingIdContainer;
        this.participantIdContainer = participantIdContainer;
        this.passwordContainer = passwordContainer;
        this.txtDataCenter = txtDataCenter;
        this.txtEventPageContent = txtEventPageContent;
        this.txtHostContent = txtHostContent;
        this.txtHostTitle = txtHostTitle;
        this.txtInviteLinkContent = txtInviteLinkContent;
        this.txtMeetingIdContent = txtMeetingIdContent;
        this.txtMeetingIdTitle = txtMeetingIdTitle;
        this.txtMeetingTtitle = txtMeetingTtitle;
        this.txtParticipantIdContent = txtParticipantIdContent;
        this.txtPasswordContent = txtPasswordContent;
        this.txtSecuritySettingOverview = txtSecuritySettingOverview;
    }

    /**
     * Covariant return type: callers get a NestedScrollView without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root, not parent;
        // when parent is non-null it only supplies layout params.
        View root = inflater.inflate(R.layout.zm_in_meeting_info_bottom_sheet, parent, false);
        // Attaching is done by hand after inflation. A true flag with a null parent throws
        // NullPointerException on addView, so callers must pass a parent when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required ids; ViewBindings.findChildViewById
     * searches under rootView for each one. rootView itself must be a NestedScrollView for the
     * final cast to succeed.
     */
    @NonNull
    public static ZmInMeetingInfoBottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so on failure it names the first
        // missing view. For example, if authContainer and authType are found but authVerifyBtn is
        // not, the message carries authVerifyBtn's resource name.
        int id = R.id.authContainer;
        LinearLayout authContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (authContainer != null) {
            id = R.id.authType;
            ZMCommonTextView authType = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (authType != null) {
                id = R.id.authVerifyBtn;
                ZMCommonTextView authVerifyBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (authVerifyBtn != null) {
                    id = R.id.e2eContainer;
                    // A failed lookup falls out of every enclosing if straight to the throw below;
                    // later ids are never looked up, so only one missing view is reported per
                    // call.
                    LinearLayout e2eContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (e2eContainer != null) {
                        id = R.id.e2eLearnMoreBtn;
                        ZMCommonTextView e2eLearnMoreBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                        if (e2eLearnMoreBtn != null) {
                            id = R.id.e2eVerifyBtn;
                            ZMCommonTextView e2eVerifyBtn = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                            if (e2eVerifyBtn != null) {
                                id = R.id.encryptionExceptions;
                                ZMCommonTextView encryptionExceptions = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                if (encryptionExceptions != null) {
                                    id = R.id.encryptionType;
                                    // encryptionType is checked after encryptionExceptions. When
                                    // both are missing, only encryptionExceptions appears in the
                                    // message.
                                    ZMCommonTextView encryptionType = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (encryptionType != null) {
                                        id = R.id.eventPageContainer;
                                        LinearLayout eventPageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (eventPageContainer != null) {
                                            id = R.id.inviteLinkContainer;
                                            LinearLayout inviteLinkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (inviteLinkContainer != null) {
                                                id = R.id.lowVersionClients;
                                                ZMCommonTextView lowVersionClients = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (lowVersionClients != null) {
                                                    id = R.id.meetingIdContainer;
                                                    LinearLayout meetingIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (meetingIdContainer != null) {
                                                        id = R.id.participantIdContainer;
                                                        // participantIdContainer and passwordContainer end
                                                        // the container lookups. After them only
                                                        // ZMCommonTextView ids remain, eleven in all.
                                                        LinearLayout participantIdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (participantIdContainer != null) {
                                                            id = R.id.passwordContainer;
                                                            LinearLayout passwordContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (passwordContainer != null) {
                                                                id = R.id.txtDataCenter;
                                                                ZMCommonTextView txtDataCenter = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtDataCenter != null) {
                                                                    id = R.id.txtEventPageContent;
                                                                    ZMCommonTextView txtEventPageContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtEventPageContent != null) {
                                                                        id = R.id.txtHostContent;
                                                                        ZMCommonTextView txtHostContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtHostContent != null) {
                                                                            id = R.id.txtHostTitle;
                                                                            ZMCommonTextView txtHostTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtHostTitle != null) {
                                                                                id = R.id.txtInviteLinkContent;
                                                                                ZMCommonTextView txtInviteLinkContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtInviteLinkContent != null) {
                                                                                    id = R.id.txtMeetingIdContent;
                                                                                    ZMCommonTextView txtMeetingIdContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtMeetingIdContent != null) {
                                                                                        id = R.id.txtMeetingIdTitle;
                                                                                        ZMCommonTextView txtMeetingIdTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtMeetingIdTitle != null) {
                                                                                            id = R.id.txtMeetingTtitle;
                                                                                            // Looked up under the id as spelled,
                                                                                            // R.id.txtMeetingTtitle. A layout that used a
                                                                                            // differently spelled id would fail here.
                                                                                            ZMCommonTextView txtMeetingTtitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtMeetingTtitle != null) {
                                                                                                id = R.id.txtParticipantIdContent;
                                                                                                ZMCommonTextView txtParticipantIdContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtParticipantIdContent != null) {
                                                                                                id = R.id.txtPasswordContent;
                                                                                                ZMCommonTextView txtPasswordContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                // txtPasswordContent is found by id like the others;
                                                                                                // bind reads no text or state from any view it
                                                                                                // finds.
                                                                                                if (txtPasswordContent != null) {
                                                                                                id = R.id.txtSecuritySettingOverview;
                                                                                                ZMCommonTextView txtSecuritySettingOverview = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtSecuritySettingOverview != null) {
                                                                                                // Reached only with all 25 views non-null. The
                                                                                                // argument order must match the constructor exactly,
                                                                                                // because many parameters share the ZMCommonTextView
                                                                                                // type and a swap would still compile.
                                                                                                return new ZmInMeetingInfoBottomSheetBinding((NestedScrollView) rootView, authContainer, authType, authVerifyBtn, e2eContainer, e2eLearnMoreBtn, e2eVerifyBtn, encryptionExceptions, encryptionType, eventPageContainer, inviteLinkContainer, lowVersionClients, meetingIdContainer, participantIdContainer, passwordContainer, txtDataCenter, txtEventPageContent, txtHostContent, txtHostTitle, txtInviteLinkContent, txtMeetingIdContent, txtMeetingIdTitle, txtMeetingTtitle, txtParticipantIdContent, txtPasswordContent, txtSecuritySettingOverview);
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
        // getResourceName returns the id's full package:type/entry name. It throws
        // Resources.NotFoundException instead if the id cannot be resolved in rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view surfaces as NullPointerException rather than as a binding with
        // null fields, so a layout mismatch fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
