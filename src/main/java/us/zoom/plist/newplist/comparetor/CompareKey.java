package us.zoom.plist.newplist.comparetor;

/** The sort key a participant-list item carries for ordering the list. */
public class CompareKey {
}
