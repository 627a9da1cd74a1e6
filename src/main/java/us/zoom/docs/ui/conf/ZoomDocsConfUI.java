/*
 * Conference-side docs hybrid UI that reuses the parent's view and error page. After the parent
 * builds the view, it relabels the title button with the share-file-picker string, turns on swipe,
 * and sets the title bar to the title-with-back style. The error-page override applies that same
 * style again after the parent runs, so the title stays in title-with-back form while the error
 * page is shown.
 */
package us.zoom.docs.ui.conf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.docs.ui.ZoomDocsUniteUI;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unite.logic.BaseUi;
import us.zoom.videomeetings.R;

public class ZoomDocsConfUI extends ZoomDocsUniteUI {

  public ZoomDocsConfUI(@NonNull Fragment fragment) {
    super(fragment);
  }


  public ZoomDocsConfUI(@NonNull Fragment fragment, BaseUi.Builder<Fragment> builder) {
    super(fragment, builder);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.createView(inflater, container, savedInstanceState);
    //设置共享文件选择器的title
    TextView tvTitle = rootView.findViewById(R.id.zm_docs_btn_title);
    // findViewById returns null if the inflated layout lacks this id; only the label is then
    // skipped, and swipe and title style still apply.
    if (tvTitle != null) {
      tvTitle.setText(R.string.zm_docs_share_file_picker_title_801211);
    }
    setSwipeEnabled(true);
    applyDefaultTitleUi(DocsDefaultTitleUI.TITLE_WITH_BACK);
    return rootView;
  }

  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam show, Runnable unLoad) {
    super.showErrorPage(show, unLoad);
    Logger2.d("ZoomDocsUniteUI", "ZoomDocsConfUniteUI showErrorPage");
    applyDefaultTitleUi(DocsDefaultTitleUI.TITLE_WITH_BACK);
  }


}
