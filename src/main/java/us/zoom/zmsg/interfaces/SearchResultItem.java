package us.zoom.zmsg.interfaces;

// An instance of this interface is a single search result item.
public interface SearchResultItem {

    // Returns the title of the item.
    String getTitle();

    // Returns the timestamp of the item.
    long getTimeStamp();

    // Returns the score of the item for the current search term.
    int getMatchScore();

    // Returns the priority of the item.
    int getPriority();

    // Computes the score of the item against the given search term.
    boolean calculateMatchScore(String filterKeyword);
}
