/*
 * Shows a bottom sheet whose pager has one tab per page of a subclass-supplied adapter, fed with a
 * message's reaction data. Callers fill a Builder and pass it to applyBuilder before showing,
 * because onCreateDialog and onCreateView bail out when no context was copied in. onCreateDialog
 * sizes the sheet from the largest reaction count and the screen height. onCreateView builds the
 * adapter, links pager and tabs, and opens on the selected key's page. For tab titles that carry
 * emoji spans, it finds the tab's label view through reflection and binds custom-emoji rendering
 * to it.
 */
package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.emoji.EmojiSpan;

import java.lang.reflect.Field;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZMBottomSheetDialog;
import us.zoom.uicommon.fragment.ZMViewPagerBottomSheetDialogFragment;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

public abstract class ReactionEmojiDetailDialog
  extends ZMViewPagerBottomSheetDialogFragment
  implements TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>
{
  private static final String TAG = "ReactionEmojiDetailDialog";
  /**
   * Builder height in pixels; when nonzero it replaces the ratio-based window height, and zero
   * keeps the ratio.
   */
  private int preferredHeight = 0;
  private TabLayout tabLayout;
  private ZMViewPager viewPager;
  private EmojiDetailAdapterBase adapter;
  private Boolean flag;
  private MessageItem emojiData;
  private String selectedKey;
  protected Context context;
  /**
   * Passed to setOffscreenPageLimit; a builder value of zero leaves this default of 5 in place.
   */
  private int pageLimit = 5;
  
  private void setPreferredSize(int width, int height)
  {
    this.preferredHeight = height;
  }
  
  private void setContext(Context context)
  {
    this.context = context;
  }
  
  /**
   * Scans every entry for the largest count, for example counts 1, 4 and 2 give 4, and returns 0
   * when there is no message or its list is null or empty.
   */
  private long getMaxReactionCount()
  {
    if (this.emojiData == null) {
      return 0L;
    }
    List<ReactionEntry> reactions = this.emojiData.getReactions();
    if ((reactions == null) || (reactions.size() == 0)) {
      return 0L;
    }
    long max = 0L;
    for (ReactionEntry reactionEntry : reactions) {
      if (reactionEntry.getCount() > max) {
        max = reactionEntry.getCount();
      }
    }
    return max;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // A null context means applyBuilder was never called, so a dialog that dismisses itself is
    // returned instead of an empty sheet.
    if (this.context == null) {
      return createDismissDialog();
    }
    ZMBottomSheetDialog dialog = new ZMBottomSheetDialog(this.context, R.style.SheetDialog);
    
    // The sheet grows with the largest reaction count
    float peekHeightRatio = 0.6F;
    float windowHeightRatio = 0.7F;
    // Example: a largest count of 4 takes the middle branch, so on a 2000 px screen the peek is
    // 900 px and the window 1200 px.
    if (getMaxReactionCount() >= 5L)
    {
      peekHeightRatio = 0.6F;
      windowHeightRatio = 0.7F;
    }
    else if (getMaxReactionCount() >= 3L)
    {
      peekHeightRatio = 0.45F;
      windowHeightRatio = 0.6F;
    }
    else
    {
      peekHeightRatio = 0.33F;
      windowHeightRatio = 0.5F;
    }
    // Screen height needs the host context; without it the dialog keeps the sheet style's own
    // heights.
    if (getContext() == null) {
      return dialog;
    }
    int peekHeight = (int)(peekHeightRatio * UiUtils.getScreenHeight(getContext()));
    
    int windowHeight = (int)(windowHeightRatio * UiUtils.getScreenHeight(getContext()));
    dialog.setPeekHeight(peekHeight);
    dialog.setWindowHeight(this.preferredHeight != 0 ? this.preferredHeight : windowHeight);
    return dialog;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // No context from applyBuilder means no content view at all.
    if (this.context == null) {
      return null;
    }
    View view = inflater.inflate(R.layout.zm_reaction_emoji_detail_dialog, container, false);
    
    this.tabLayout = ((TabLayout)view.findViewById(R.id.tablayout));
    this.viewPager = ((ZMViewPager)view.findViewById(R.id.viewpager));
    try
    {
      // Any exception from the subclass factory is rethrown unchecked, so the dialog does not go
      // on without an adapter.
      this.adapter = createAdapter();
    }
    catch (Exception e)
    {
      ThrowUtils.rethrowRuntime(new RuntimeException(e));
    }
    // Data is set before the adapter reaches the pager so the page count and getPositionByKey
    // already reflect this message.
    this.adapter.setData(this.emojiData);
    if (this.viewPager != null)
    {
      this.viewPager.setAdapter(this.adapter);
      this.viewPager.setOffscreenPageLimit(this.pageLimit);
      this.viewPager.setCurrentItem(this.adapter.getPositionByKey(this.selectedKey));
    }
    if (this.tabLayout != null)
    {
      // setupWithViewPager creates the tabs from the adapter's page titles, so the loop below can
      // only reach tabs after this call.
      this.tabLayout.setupWithViewPager(this.viewPager);
      this.tabLayout.addOnTabSelectedListener(this);
    }
    addPagerListener(this.viewPager);
    for (int i = 0; i < this.adapter.getCount(); i++)
    {
      TabLayout.Tab tab = this.tabLayout.getTabAt(i);
      if (tab != null)
      {
        String contentDescription = this.adapter.getContentDescription(i);
        // An empty or null description leaves the tab's default one untouched.
        if (!StringUtils.isEmptyOrNull(contentDescription)) {
          tab.setContentDescription(contentDescription);
        }
        applyEmojiToTab(tab, this.adapter.getPageTitle(i));
      }
    }
    return view;
  }
  
  protected abstract EmojiDetailAdapterBase createAdapter();
  
  @Override
  public void onDestroyView()
  {
    // Unregisters this fragment so the tab layout does not call back into it after its view is
    // gone.
    if (this.tabLayout != null) {
      this.tabLayout.removeOnTabSelectedListener(this);
    }
    super.onDestroyView();
  }
  
  @Override
  public void onTabSelected(TabLayout.Tab tab)
  {
    if (this.viewPager != null)
    {
      // Jumps without animation, then asks the root view to lay out again so the sheet measures
      // the newly shown page.
      this.viewPager.setCurrentItem(tab.getPosition(), false);
      View root = getView();
      if (root != null) {
        root.requestLayout();
      }
    }
  }
  
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}
  
  @Override
  public void onTabReselected(TabLayout.Tab tab) {}
  
  private void setPageLimit(int limit)
  {
    // Zero is ignored, which is what keeps the default when the builder never set a limit.
    if (limit == 0) {
      return;
    }
    this.pageLimit = limit;
  }
  
  private void setFlag(Boolean flag)
  {
    this.flag = flag;
  }
  
  private void setEmojiData(MessageItem emojiData)
  {
    this.emojiData = emojiData;
  }
  
  public void setSelectedKey(String selectedKey)
  {
    this.selectedKey = selectedKey;
  }
  
  public static class Builder
  {
    private MessageItem emojiData;
    private String selectedKey;
    private int width = 0;
    private int height = 0;
    private Context context;
    private int pageLimit;
    private Boolean flag;
    
    public Builder(Context context)
    {
      this.context = context;
    }
    
    public Builder setHeight(int height)
    {
      this.height = height;
      return this;
    }
    
    public Builder setPageLimit(int pageLimit)
    {
      this.pageLimit = pageLimit;
      return this;
    }
    
    public Builder setWidth(int width)
    {
      this.width = width;
      return this;
    }
    
    public Builder setFlag(Boolean flag)
    {
      this.flag = flag;
      return this;
    }
    
    public Builder setEmojiData(MessageItem emojiData)
    {
      this.emojiData = emojiData;
      return this;
    }
    
    public Builder setSelectedKey(String selectedKey)
    {
      this.selectedKey = selectedKey;
      return this;
    }
  }
  
  /**
   * Copies every builder value into the fragment; it has to run before the fragment is shown,
   * since the dialog and view callbacks read these fields.
   */
  public void applyBuilder(Builder builder)
  {
    setPreferredSize(builder.width, builder.height);
    setEmojiData(builder.emojiData);
    setSelectedKey(builder.selectedKey);
    setContext(builder.context);
    setPageLimit(builder.pageLimit);
    setFlag(builder.flag);
  }
  
  /**
   * Returns early unless the title is a SpannableStringBuilder holding at least one EmojiSpan, the
   * tab's label view is found and message data exists; only then is the label bound to
   * custom-emoji rendering.
   */
  private void applyEmojiToTab(TabLayout.Tab tab, CharSequence charSequence)
  {
    TextView textView;
    if ((charSequence instanceof SpannableStringBuilder))
    {
      SpannableStringBuilder builder = (SpannableStringBuilder)charSequence;
      EmojiSpan[] spans = (EmojiSpan[])builder.getSpans(0, 
        builder.length(), EmojiSpan.class);
      if ((spans == null) || (spans.length <= 0)) {
        return;
      }
      textView = getTabTextView(tab.view);
      if (textView == null) {
        return;
      }
    }
    else
    {
      return;
    }
    if (this.emojiData == null) {
      return;
    }
    ZoomCustomEmojiHelper.bindTextView(this.emojiData.getMessengerInst(), textView);
    
    // Rebinds on every later text change that still contains emoji spans, so the binding follows
    // any new text set on the label.
    textView.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      
      @Override
      public void afterTextChanged(Editable s)
      {
        EmojiSpan[] spans = 
          (EmojiSpan[])s.getSpans(0, 
          s.length(), EmojiSpan.class);
        if ((spans == null) || (spans.length <= 0)) {
          return;
        }
        if (ReactionEmojiDetailDialog.this.emojiData != null) {
          ZoomCustomEmojiHelper.bindTextView(ReactionEmojiDetailDialog.this.emojiData
            .getMessengerInst(), textView);
        }
      }
    });
    // Only the first tab's label becomes focusable and takes focus.
    if (tab.getPosition() == 0)
    {
      textView.setFocusable(true);
      textView.setFocusableInTouchMode(true);
      textView.requestFocus();
    }
  }
  
  // TabLayout.TabView keeps its label in a private field
  private TextView getTabTextView(TabLayout.TabView tabView)
  {
    TextView textView = null;
    try
    {
      // Reads TabView's private "textView" field; any failure, such as the field being renamed, is
      // printed and yields null, which makes the caller skip the tab.
      Field f_mTextView = TabLayout.TabView.class.getDeclaredField("textView");
      f_mTextView.setAccessible(true);
      Object textViewObject = f_mTextView.get(tabView);
      if ((textViewObject instanceof TextView)) {
        textView = (TextView)textViewObject;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return textView;
  }
  
  public void showDialog(FragmentManager fm)
  {
    FragmentTransaction ft = fm.beginTransaction();
    
    // Removes any instance already shown under the same tag in the same transaction, so this call
    // leaves one such dialog; the back stack entry lets Back undo it.
    Fragment prev = fm.findFragmentByTag("ReactionEmojiDetailDialog");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    
    show(ft, "ReactionEmojiDetailDialog");
  }
  
  /**
   * Entry point for callers: fill the returned Builder, then pass it to applyBuilder.
   */
  public static Builder newBuilder(Context context)
  {
    return new Builder(context);
  }
}
