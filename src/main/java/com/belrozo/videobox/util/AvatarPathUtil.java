package com.belrozo.videobox.util;

import com.belrozo.cmmlib.AppUtil;

public class AvatarPathUtil {
    public static String getAvatarPath(int size, String portrait){
        return buildAvatarPath(size, portrait, false);
    }

    /**
     * Returns null for a null or empty portrait; otherwise data path, prefix, id, '_' and size, so
     * "abc" at size 100 gives "<data path>/avatar_abc_100".
     */
    public static String buildAvatarPath(int size, String portrait, boolean isRoom) {
        if (portrait == null || portrait.length() == 0) {
            return null;
        }

        String jid = portrait;
        if(size == 0){
            // keep only the part between the first '-' and the first '@'
            int idx = jid.indexOf('-');
            int end = jid.indexOf('@');
            // The id stays unchanged when either character is missing or '-' comes after '@'.
            if(idx >= 0 && end >= 0 && idx < end){
                jid = jid.substring(idx+1, end);
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append(AppUtil.getDataPath());
        if (isRoom) {
            // room avatar file prefix
            sb.append("/conf_avatar_");
        } else {
            // avatar file prefix
            sb.append( "/avatar_");
        }

        // drop the first character when the untrimmed portrait starts with '-'
        if (portrait.charAt(0) == '-' && jid.equals(portrait)) {
            sb.append(jid.substring(1));
        } else {
            sb.append(jid);
        }
        sb.append('_');
        sb.append(size);
        return sb.toString();
    }
}
