package us.zoom.feature.qa;

/** A Q&A tab page whose sort order can be set and whose list can be refreshed. */
public interface QaTabFragment {
    void setSortMethod(int sortMethod);

    int getSortMethod();

    void refresh();
}
