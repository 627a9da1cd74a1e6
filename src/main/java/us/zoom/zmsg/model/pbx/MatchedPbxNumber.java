package us.zoom.zmsg.model.pbx;

/** A contact's PBX number that matched a search keyword, with its number type and label. */
public class MatchedPbxNumber {
    public String number;
    public int type;
    public String label;
}
