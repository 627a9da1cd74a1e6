/*
 * Navigation UI logic for the search-app fragment; its reset runs the base reset first, then shows
 * the inherited progress controller when one exists.
 */
package us.zoom.searchapp.fragment;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;

public class ZmSearchAppNavigationLogic extends DefaultUniteUi<ZmSearchAppFragment> {

   public ZmSearchAppNavigationLogic(ZmSearchAppFragment fragment, BaseUi.Builder<ZmSearchAppFragment> builder) {
      super(fragment, builder);
   }

   public ZmSearchAppNavigationLogic(ZmSearchAppFragment fragment) {
      super(fragment);
   }

   @Override
   public void reset() {
      super.reset();
      if (progressController != null) {
         progressController.show();
      }
   }
}
