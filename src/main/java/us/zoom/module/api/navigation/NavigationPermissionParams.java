package us.zoom.module.api.navigation;

import androidx.annotation.Nullable;

/** What a navigation permission check looks at: the exported page and the link it opens. */
public class NavigationPermissionParams {
    @Nullable
    private final String page;
    @Nullable
    private final String link;

    public NavigationPermissionParams(@Nullable String page, @Nullable String link) {
        this.page = page;
        this.link = link;
    }

    @Nullable
    public String getPage() {
        return page;
    }

    @Nullable
    public String getLink() {
        return link;
    }
}
