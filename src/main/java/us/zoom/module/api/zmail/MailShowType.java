package us.zoom.module.api.zmail;

/** How the mail tab shows its unread count; passed around by ordinal. */
public enum MailShowType {
    Number
}
