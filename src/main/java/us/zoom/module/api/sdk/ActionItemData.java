package us.zoom.module.api.sdk;

/** The data an ActionItem's click listener receives. */
public interface ActionItemData {
}
