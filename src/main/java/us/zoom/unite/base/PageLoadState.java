/*
 * Integer codes for a page's load state: none, loading, loaded, error.
 */
package us.zoom.unite.base;

 public interface PageLoadState {
    int STATE_NONE = 0;
    int STATE_LOADING = 1;
    int STATE_LOADED = 2;
    int STATE_ERROR = 3;
}
