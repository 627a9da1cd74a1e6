package us.zoom.business.buddy.model;

/** A buddy (contact) as the business layer hands it around; the chat module's buddy class is one. */
public interface IZmBuddyMetaInfo {
}
