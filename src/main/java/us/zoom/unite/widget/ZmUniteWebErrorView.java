/*
 * Inflates a fixed error layout into this ConstraintLayout on a white background and fills it from
 * a ShowErrorPageParam when showError is called. Each constructor runs initViews, so the four
 * child views are found before showError uses them. The refresh button runs the caller's callback
 * and then hides the panel.
 */
package us.zoom.unite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZmUniteWebErrorView extends ConstraintLayout
{
  private static final String TAG = "ZmUniteWebErrorView";

  private TextView titleView;

  private TextView errorInfoView;

  private TextView errorCodeView;

  private Button refreshButton;

  public ZmUniteWebErrorView(@NonNull Context context)
  {
    super(context);
    initViews(context);
  }

  public void initViews(@NonNull Context context)
  {
    final LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflating with this as the root attaches the layout's views as children, which the
    // findViewById calls below rely on.
    layoutInflater.inflate(R.layout.zm_unite_web_error_view, this);
    setBackgroundResource(R.color.zm_white);
    titleView = findViewById(R.id.zm_unite_tv_error_title);
    errorInfoView = findViewById(R.id.zm_unite_tv_error_info);
    errorCodeView = findViewById(R.id.zm_unite_tv_error_code);
    refreshButton = findViewById(R.id.zm_unite_btn_refresh);
  }


  public ZmUniteWebErrorView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ZmUniteWebErrorView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }


  public void showError(ZmHybridProtos.ShowErrorPageParam param, Runnable callBack) {
    setVisibility(VISIBLE);
    // Without button text in the param, the button keeps the text it already has, from the layout
    // or an earlier call.
    if(param.hasButtonText()){
      refreshButton.setText(param.getButtonText());
    }
    titleView.setText(param.getTitle());
    // INVISIBLE rather than GONE keeps the space of an empty info line.
    errorInfoView.setVisibility(StringUtils.isEmptyOrNull(param.getErrorInfo()) ? View.INVISIBLE : View.VISIBLE);
    errorInfoView.setText(param.getErrorInfo());
    errorCodeView.setText(getContext().getString(R.string.zm_lbl_unknow_error, param.getErrorCode()));
    // Each call replaces the previous listener, so only the latest callback runs; it runs before
    // the panel hides itself.
    refreshButton.setOnClickListener(v -> {
      Logger2.e(TAG, "click refresh");
      callBack.run();
      setVisibility(View.GONE);
    });
  }
}
