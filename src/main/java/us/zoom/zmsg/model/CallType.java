package us.zoom.zmsg.model;

/**
 * The kind of audio call a buddy can be reached by. Only the values its users name are declared; the
 * rest of the set is not shown by any user.
 */
public enum CallType {
    SipPhoneCall,
    SystemPhoneCall,
    PbxPhoneCall
}
