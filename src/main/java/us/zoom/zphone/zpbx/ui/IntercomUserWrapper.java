/*
 * Wraps an intercom call user record for list display. The id is cached once at construction,
 * while the jid, name and number are read from the wrapped record on every call and come back null
 * when the record or its inner user is missing. The selected flag is held here and set by the
 * caller.
 */
package us.zoom.zphone.zpbx.ui;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class IntercomUserWrapper{

    private String id;

    private PhoneProtos.PBXIntercomCallUserProto intercomUserProto;

    private boolean selected;

    /**
     * The id is captured only here, so it stays null when the record or its inner user is null,
     * which is the case isHidden reports.
     */
    public IntercomUserWrapper(PhoneProtos.PBXIntercomCallUserProto p){
        intercomUserProto = p;
        if(p != null && p.getIntercomCallUser() != null){
            id = p.getIntercomCallUser().getId();
        }
    }

    public String getId() {
        return id;
    }

    public String getJid(){
        return intercomUserProto != null && intercomUserProto.getIntercomCallUser() != null? intercomUserProto.getIntercomCallUser().getJid():null;
    }

    public String getName(){
        return intercomUserProto != null && intercomUserProto.getIntercomCallUser() != null? intercomUserProto.getIntercomCallUser().getName():null;
    }

    public String getNumber(){
        return intercomUserProto != null && intercomUserProto.getIntercomCallUser() != null? intercomUserProto.getIntercomCallUser().getNumber():null;
    }

    public PhoneProtos.PBXIntercomCallUserProto getIntercomUserProto() {
        return intercomUserProto;
    }

    /** A wrapper without an intercom user (no id) is not listed. */
    public boolean isHidden() {
        return id == null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
