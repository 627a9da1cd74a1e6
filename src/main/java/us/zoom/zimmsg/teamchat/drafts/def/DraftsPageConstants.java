/*
 * String keys naming the two drafts pages: sub-drafts and scheduled drafts.
 */
package us.zoom.zimmsg.teamchat.drafts.def;

public class DraftsPageConstants {
    public static final String PAGE_SUBDRAFT = "page_subdraft";
    public static final String PAGE_SCHEDULED = "page_scheduled";
}
