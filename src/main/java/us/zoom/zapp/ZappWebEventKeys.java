/*
 * String constants naming the JSON fields of event payloads sent to a web page; sendEventToWeb
 * fills five of them for each event.
 */
package us.zoom.zapp;

public class ZappWebEventKeys {

    public static final String CHANNEL_ID = "channel_id";

    public static final String STATUS = "status";

    public static final String ERROR_CODE = "error_code";

    public static final String ERROR_MSG = "error_msg";

    public static final String TIMESTAMP = "timestamp";

    public static final String USER_NAME = "user_name";

    public static final String USER_JID = "user_jid";
}
