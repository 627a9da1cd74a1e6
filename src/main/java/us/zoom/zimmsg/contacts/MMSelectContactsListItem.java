/*
 * Keeps one picker row's data on top of MMBuddyItem: the buddy info it was built from, plus flags
 * and text that the list sets through setters, such as folder mode, the folder id, whether notes
 * show and the note itself. bindView pushes this state and the inherited check and disable state
 * into an MMSelectContactsListItemView. isBlockedByIB resolves the row's jid through the given
 * messenger instance, so its answer depends on the messenger's current buddy data and not on
 * anything stored in the row.
 */
package us.zoom.zimmsg.contacts;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/** A row of the select-contacts list: the buddy it stands for and its selection state. */
public class MMSelectContactsListItem extends MMBuddyItem {
    /**
     * Set only by the one-argument constructor; rows made with the no-argument constructor keep
     * null here, so getAddrBookItem returns null for them.
     */
    private ZmBuddyMetaInfo addrBookItem;
    private boolean generalSharedSpaceChannel;
    private boolean alternativeHost;
    private boolean noMatches;
    private boolean almostThere;
    private boolean pendingEmailContact;
    private boolean room;
    private boolean publicGroup;
    private boolean openSharedSpaceChannel;
    private boolean pMCGroup;
    private boolean pMCRecurring;
    private boolean folderMode;
    private String folderId;
    private boolean searchLocal;
    /**
     * Read by bindView: while false the note is never passed to the view.
     */
    private boolean showNotes;
    private boolean fakeContactsListItem;
    private String note;
    private boolean clickedOnAddExternalContactShareLink;

    /**
     * The cast makes the call pick the superclass constructor that takes a ZmBuddyMetaInfo,
     * passing it no buddy info.
     */
    public MMSelectContactsListItem() {
        super((ZmBuddyMetaInfo) null);
    }

    public MMSelectContactsListItem(ZmBuddyMetaInfo info) {
        super(info);
        // The same object the superclass received, so getAddrBookItem returns exactly the info the
        // row was built from.
        addrBookItem = info;
    }

    public ZmBuddyMetaInfo getAddrBookItem() {
        return addrBookItem;
    }

    /** Whether an information barrier blocks this row's buddy; false when the buddy is unknown. */
    public boolean isBlockedByIB(MessengerInstance messengerInstance) {
        // Without a messenger the row counts as not blocked, so callers never drop it on this
        // check.
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        // A jid the messenger does not know gives a null buddy and therefore false.
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(getBuddyJid());
        return buddy != null && buddy.isBlockedByIB(messengerInstance);
    }

    public boolean isGeneralSharedSpaceChannel() {
        return generalSharedSpaceChannel;
    }

    public boolean isAlternativeHost() {
        return alternativeHost;
    }

    public boolean isNoMatches() {
        return noMatches;
    }

    public boolean isAlmostThere() {
        return almostThere;
    }

    public boolean isPendingEmailContact() {
        return pendingEmailContact;
    }

    public boolean isRoom() {
        return room;
    }

    public boolean isPublic() {
        return publicGroup;
    }

    public boolean isOpenSharedSpaceChannel() {
        return openSharedSpaceChannel;
    }

    public boolean isPMCGroup() {
        return pMCGroup;
    }

    public boolean isPMCRecurring() {
        return pMCRecurring;
    }

    public boolean isFolderMode() {
        return folderMode;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setSearchLocal(boolean searchLocal) {
        this.searchLocal = searchLocal;
    }

    public void setAlternativeHost(boolean alternativeHost) {
        this.alternativeHost = alternativeHost;
    }

    public void setShowNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    public boolean isFakeContactsListItem() {
        return fakeContactsListItem;
    }

    public void setFakeContactsListItem(boolean fakeContactsListItem) {
        this.fakeContactsListItem = fakeContactsListItem;
    }

    public void setNoMatches(boolean noMatches) {
        this.noMatches = noMatches;
    }

    public void setPendingEmailContact(boolean pendingEmailContact) {
        this.pendingEmailContact = pendingEmailContact;
    }

    public void setAlmostThere(boolean almostThere) {
        this.almostThere = almostThere;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setClickedOnAddExternalContactShareLink(boolean clickedOnAddExternalContactShareLink) {
        this.clickedOnAddExternalContactShareLink = clickedOnAddExternalContactShareLink;
    }

    /**
     * Fills a contact row: name, email, check state and whether it may change, the note when notes
     * are shown, and the presence panel (hidden for encrypted data or when asked). The alignment and
     * display options are the list's; the row keeps its own layout for them.
     */
    public void bindView(MMSelectContactsListItemView view, boolean isDataEncrypt, boolean isAlignBuddyIcon,
            boolean hidePresence, boolean hideCheck, boolean folderMode, int displayOption, int displayExtra) {
        view.setItem(this, isChecked());
        // A disabled row still shows its check box, but the box can no longer be toggled.
        view.setCheckDisabled(isDisable());
        view.setCheckVisible(!hideCheck);
        // Encrypted data hides the presence panel even when hidePresence is false.
        view.setHidePresencePanel(hidePresence || isDataEncrypt);
        // Passing null makes setContactsDesc hide the description view, because it hides the view
        // whenever the text is empty.
        view.setContactsDesc(showNotes ? note : null);
        // The mode comes from the argument, while the folder id is this row's own. The view marks
        // the row only when the session's folder differs from that id: a session in folder A is
        // marked while folder B is edited, and left unmarked while A itself is edited.
        view.setFolderInfo(folderMode, folderId, getItemId());
    }
}
