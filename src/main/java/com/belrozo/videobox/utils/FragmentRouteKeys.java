/*
 * String constants that route requests put into bundles and read back: the open and close actions,
 * option flags, keys for class name, action and animation, and identifiers of individual routes.
 */
package com.belrozo.videobox.utils;

/**
 * Keys and values used by fragment route requests.
 */
public class FragmentRouteKeys {

    public static final String OPEN = "fragment_route_open";

    public static final String CLOSE = "fragment_route_close";

    public static final String ANIMATION_NONE = "fragment_route_animation_none";

    public static final String ARGS_RETURNABLE = "fragment_route_args_returnable";

    public static final String ARGS_CLEAR_ALL_STACK = "fragment_route_args_clear_all_stack";

    public static final String ADD_TO_LEFT = "fragment_route_add_to_left";

    /**
     * These three keys carry no fragment_route_ prefix, unlike the values above.
     */
    public static final String ROUTE_CLASSNAME = "route_classname";

    public static final String ROUTE_ACTION = "route_action";

    public static final String ROUTE_ANIMATION = "route_animation";

    public static final String SETTINGS_ROUTE = "tablet_settings_fragment_route";

    public static final String CONTACTS_ROUTE = "tablet_contacts_fragment_route";

    public static final String SELECT_SESSION_ROUTE = "tablet_select_session_fragment_route";

    public static final String CHATS_ROUTE = "tablet_chats_fragment_route";

    /**
     * The three message-related route identifiers are upper-case while the others are lower-case,
     * so matching them needs the exact case.
     */
    public static final String MM_THREAD_ROUTE = "TABLET_MM_THREAD_FRAGMENT_ROUTE";

    public static final String MM_EXTERNAL_REQUEST_ROUTE = "TABLET_MM_EXTERNAL_REQUEST_FRAGMENT_ROUTE";

    public static final String IM_SEARCH_ROUTE = "TABLET_IM_SEARCH_FRAGMENT_ROUTE";

    public static final String SHOW_ANIMATION = "tablet_fragment_show_animation";

    public static final String ARG_SET_PRIMARY_NAVIGATION_FRAGMENT = "arg_set_primary_navigation_fragment";
}
