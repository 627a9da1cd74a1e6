/*
 * Bare field holder that native code writes through JNI; Java reads the fields directly, and any
 * field left unset stays null, or 0 for m_presence.
 */
package us.zoom.internal.jni.bean;

/**
 * One contact profile, filled from native code.
 */
public class NativeProfileInfoItem {
    public String m_jid;
    public String m_nickName;
    public String m_email;
    public String m_phoneNumber;
    public String m_companyName;
    public String m_department;
    public String m_jobTitle;
    public String m_pictureURL;
    public String m_signature_content;
    public int m_presence;
}
