package us.zoom.business.tab;

import androidx.annotation.Nullable;

/**
 * Tab action data given as a JSON parameter string.
 */
public class JsonTabActionData implements TabActionData {
    @Nullable
    private final String jsonParam;

    public JsonTabActionData(@Nullable String jsonParam) {
        this.jsonParam = jsonParam;
    }

    @Nullable
    public String getJsonParam() {
        return jsonParam;
    }
}
