package us.zoom.zimmsg.contacts;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;

/** Address-book search keys of the contact pickers. */
public class PBXContentClickListener {

    /** The address-book key of a typed search keyword: the keyword trimmed; null when there is none. */
    @Nullable
    public static String buildSearchKey(@Nullable String keyword) {
        if (StringUtils.isEmptyOrNull(keyword)) {
            return null;
        }
        String key = keyword.trim();
        return key.isEmpty() ? null : key;
    }
}
