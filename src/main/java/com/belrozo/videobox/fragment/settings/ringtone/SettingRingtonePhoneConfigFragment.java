/*
 * Builds a settings list for choosing ringtones for the user's own phone numbers and for shared
 * extension levels, and saves each choice as its picker returns. buildCallerIdList collects the
 * user's own extension and direct numbers, plus one ExtensionGroup for every other caller ID,
 * sorted by level priority. buildItemList turns these into rows: a PhoneNumberItem for each own
 * number, and one LevelGroupItem for each distinct group priority. ConfigAdapter picks a view
 * holder from each row's viewType and lets the row bind itself. Taps open a picker whose arguments
 * carry the row's key. onActivityResult routes the result by view type, patches the matching row
 * and writes the choice to the ringtone manager or service and to ZmNosRingtonePreference.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.IPhoneRingtoneService;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtonePhoneExtLevelConfigDialogFragment;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.CloudPBX;

/**
 * Opened as a full screen through show(); on tablets its pickers open as dialogs instead. The list
 * rows hold the ringtone state on screen, so each result handler updates the matching row in place
 * and refreshes only that position.
 */
public class SettingRingtonePhoneConfigFragment extends ZMDialogFragment {


    /**
     * Key for the edited row's phone number in the picker arguments. applyPhoneRingtoneResult
     * reads it back from the result intent to find the row, so a result without it changes
     * nothing.
     */
    private static final String EXTRA_NUMBER = "selected_number";

    /**
     * Routing tag sent to the picker and read back in onActivityResult to choose the apply method.
     * A result missing it is treated as Item_With_Ringtone.
     */
    private static final String EXTRA_VIEW_TYPE = "select_ringtone_for_view_type";

    /**
     * Keys for an extension id and an extension level. The apply methods read them from the result
     * intent, and a missing level (read as 0) makes applyGroupRingtoneResult return early.
     */
    public static final String EXTRA_EXTENSION_ID = "selected_extension_id";
    public static final String EXTRA_EXTENSION_LEVEL = "selected_extension_level";
    public static final String EXTRA_GROUP_RINGTONE_TYPE = "selected_group_ringtone_type";


    /**
     * These values serve both as RecyclerView view types in ConfigAdapter and as the routing tag
     * in picker results. SOURCE retention makes them an annotation check only, with no runtime
     * validation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigViewType {
        // 带 ringtone 选择的 phoneNumber
        int Item_With_Ringtone = 0;
        // 带回拨选项的扩展组
        int Item_Group = 1;
        // 带管理功能的模式Group
        int Item_Group_Manage = 2;
    }


    /**
     * Read by saveGroupRingtone. Only RINGTONE_GROUP_CALL_BACK changes behaviour there; any other
     * value takes the plain extension path.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupRingtoneType {
        // 无需组内同步ringtone修改
        int RINGTONE_NONE_GROUP = 0;
        // 需要组内同步ringtone修改,直呼号码
        int RINGTONE_GROUP_NORMAL = 1;
        // 需要组内同步ringtone修改,回拨号码
        int RINGTONE_GROUP_CALL_BACK = 2;
    }


    // extension level -> sort priority (1 = SLA, 7 = SLG, 2 = CQ)
    public static Map<Integer, Integer> LEVEL_PRIORITY = Map.of(
            2, 2,
            7, 3,
            1, 4
    );

    /**
     * Lower values sort earlier in buildCallerIdList and also act as the grouping key in
     * buildItemList. Level 2 gives 2, 7 gives 3 and 1 gives 4, while any other level, e.g. 5,
     * gives 100. Because of that, all unknown levels share one priority and end up under a single
     * group row.
     */
    public static int getLevelPriority(int level) {
        Integer priority = LEVEL_PRIORITY.get(level);
        return priority != null ? priority : 100; // 未知类型给低优先级
    }

    // ------------- UI -------------
    private RecyclerView recyclerView;

    /**
     * A null caller is ignored. The bundle stays empty because this screen reads no arguments of
     * its own.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment,
                SettingRingtonePhoneConfigFragment.class.getName(),
                args,
                0, 3, false, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.zm_setting_ringtone_phone_config, null);
        recyclerView = mRoot.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) mRoot.findViewById(R.id.topBar);
        if (topBar != null) {
            // Only tablets get a different navigation action value on the top bar; phones keep the
            // widget's default.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both just close the screen. Nothing is saved here, because every
            // choice was already persisted when its picker result arrived.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        return mRoot;
    }


    /**
     * Paired with the onSettingsShown call posted from setupRecyclerView. It runs even if the list
     * never got laid out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ZmNosRingtonePreference.getInstance().onSettingsClosed();
    }


    /**
     * List setup waits until now because setupRecyclerView needs the inflated recyclerView and a
     * non-null context from requireContext.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

    }

    /**
     * The current selection is taken from the row's stored proto ringtone value; when the row has
     * no proto it is null. The arguments carry the number and the Item_With_Ringtone tag so the
     * result returns to applyPhoneRingtoneResult and the same row.
     */
    private  void openPhoneRingtonePicker(@NonNull PhoneNumberItem item ){
        String currentRingtoneId = null;
        PTAppProtos.PhoneRingtoneProto phoneRingtone = item.phoneRingtone;
        if(phoneRingtone!=null){
            currentRingtoneId =    phoneRingtone.getRingtone();
        }
        Bundle args = new Bundle();
        args.putString(EXTRA_NUMBER, item.number);
        args.putInt(EXTRA_VIEW_TYPE, ConfigViewType.Item_With_Ringtone);

        // Tablets show a dialog on a fragment manager and pass a result target id; phones push a
        // full screen with this fragment as the result target. Both use the same request code that
        // onActivityResult handles.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.showRingtoneDialog(  getFragmentManagerByType(1), REQUEST_CODE_SELECT_RINGTON ,getFragmentResultTargetId(),currentRingtoneId,args);

        } else {
            SettingRingtoneFragment.showRingtoneSelector(this, REQUEST_CODE_SELECT_RINGTON,   currentRingtoneId, args);
        }

    }

    /**
     * Base list row. viewType picks the holder layout in ConfigAdapter, and ringtoneData is the
     * resolved ringtone shown on the row. A null ringtoneData makes every subclass show the
     * default label.
     */
    static class  ListItem {
        public   int  viewType;
        protected String title;
        protected PTAppProtos.RingtoneDataProto ringtoneData ;

        public  ListItem(@ConfigViewType int  viewType, @NonNull String text ){
            this.viewType = viewType;
            title = text;
        }

        public  PTAppProtos.RingtoneDataProto  getRingtoneData(){
            return ringtoneData;
        }

        public  int  getViewType(){
            return  viewType;
        }
        public  String getTitle(){
            return  title;
        }
        /**
         * Resolves the id through the ringtone manager. If the manager is missing, ringtoneData
         * keeps its previous value, so the row keeps showing the old ringtone.
         */
        public    void  updateRingtone(String ringtoneUUID) {
            ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
            if (zmRingtoneMgr  != null ){
                ringtoneData =   zmRingtoneMgr.getRingtoneDataById(ringtoneUUID);
            }
        }

        /**
         * Does nothing here, so subclasses can call super.bind safely; any row type that needs
         * visible content must override it.
         */
        public    void  bind(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position){

        }

    }

    /**
     * Row for one of the user's own numbers. number is the raw value that picker results are
     * matched against. digitNumber is the preferred key for saving and is assigned by
     * buildItemList after construction. displayNumber is the shown form.
     */
    static  class  PhoneNumberItem  extends  ListItem{

        private String number;
        private String digitNumber;
        private String displayNumber;
         private  PTAppProtos.PhoneRingtoneProto phoneRingtone;
         public PhoneNumberItem(@NonNull String name, @NonNull  String number, PTAppProtos.PhoneRingtoneProto  phoneRingtone) {
             super(ConfigViewType.Item_With_Ringtone, name);
             this.number = number;
             this.phoneRingtone = phoneRingtone;
             // An already formatted number is kept as is; any other number goes through PbxUtils
             // formatting.
             displayNumber = PbxUtils.isFormattedNumber(number) ? number : PbxUtils.formatPhoneNumber(number);
             // Without a stored proto, ringtoneData stays null and the row shows the default
             // label.
             if (phoneRingtone != null) {
                 //从 phone 索引ringtoneUUID 取 ringtone 缓存条目
                 String ringtoneUUID = phoneRingtone.getRingtone();
                 ZMRingtoneMgr zmRingtoneMgr =   ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
                 if (zmRingtoneMgr != null) {
                     ringtoneData = zmRingtoneMgr.getRingtoneDataById(ringtoneUUID);
                 }
             }
         }
          /**
           * Besides resolving the display data, this rebuilds phoneRingtone with the new id so the
           * next picker launch receives it as the current selection. The old proto's phone field
           * is kept; if there was no proto, the phone field is left unset.
           */
          @Override
          public    void  updateRingtone(String ringtoneUUID) {
              super.updateRingtone(ringtoneUUID);
              PTAppProtos.PhoneRingtoneProto.Builder   builder = PTAppProtos.PhoneRingtoneProto.newBuilder();
              if (phoneRingtone != null) {
                  builder.setPhone(phoneRingtone.getPhone());
              }
              builder.setRingtone(ringtoneUUID);
              phoneRingtone = builder.build();
          }

          @Override
          public    void  bind(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position ){
              // The cast is safe because ConfigAdapter creates PhoneRingtoneViewHolder for
              // Item_With_Ringtone and for any unknown view type.
              PhoneRingtoneViewHolder phoneRingtoneViewHolder = (PhoneRingtoneViewHolder) holder;
              phoneRingtoneViewHolder.tvName.setText(title);
              // Falls back to the raw number when formatting produced nothing.
              String  shownNumber =  StringUtils.isEmptyOrNull(displayNumber)? number: displayNumber;
              String  defaultText   = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
              // The text is cleared as well as hidden so a recycled view never keeps the previous
              // row's number.
              if( StringUtils.isEmptyOrNull(shownNumber)){
                  phoneRingtoneViewHolder.tvNumber.setVisibility(View.GONE);
                  phoneRingtoneViewHolder.tvNumber.setText("");
              }else{
                  phoneRingtoneViewHolder.tvNumber.setText(shownNumber);
                  // split("") breaks the number into single characters and the join puts spaces
                  // between them, e.g. "1234" becomes "1 2 3 4". That way screen readers announce
                  // the digits one by one.
                  phoneRingtoneViewHolder.tvNumber.setContentDescription(StringUtils.join(shownNumber.split(""), " "));
                  phoneRingtoneViewHolder.tvNumber.setVisibility(View.VISIBLE);
              }
              String ringtoneName =  ringtoneData!=null? ringtoneData.getDisplayName(): defaultText;
              phoneRingtoneViewHolder.tvRingtone.setText(ringtoneName);
          }
     }


     /**
      * A tap anywhere on linearContent reports the adapter position to the shared listener. With
      * no listener the row is not clickable.
      */
     private static class PhoneRingtoneViewHolder extends RecyclerAdapterBase.BaseViewHolder {

         private ZMPrismTextView tvName;
         private ZMPrismTextView tvRingtone;
         private ZMPrismTextView tvNumber;

         public PhoneRingtoneViewHolder(@NonNull final View itemView, @Nullable final RecyclerAdapterBase.OnRecyclerViewListener onRecyclerViewListener) {
             super(itemView);
             tvName = itemView.findViewById(R.id.tvName);
             tvRingtone = itemView.findViewById(R.id.tvRingtone);
             tvNumber = itemView.findViewById(R.id.tvNumber);

             View linearContent = itemView.findViewById(R.id.linearContent);

             if (onRecyclerViewListener != null) {
                 linearContent.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         onRecyclerViewListener.onItemClick(v, getBindingAdapterPosition());
                     }
                 });
             } else {
                 linearContent.setOnClickListener(null);
             }


         }
     }
    /**
     * Both click targets report the same position. The adapter's listener tells them apart by view
     * id: linearGroupName picks the level ringtone and linearManage opens the level manager.
     */
    private static class GroupManageViewHolder extends RecyclerAdapterBase.BaseViewHolder {

        private ZMPrismLinearLayout linearGroupName;
        private ZMPrismTextView tvGroupName;
        private ZMPrismTextView tvRingtone;

        private ZMPrismTextView tvNameManage;
        private ZMPrismLinearLayout linearManage;
        private ZMPrismTextView tvTips;


        public GroupManageViewHolder(@NonNull final View itemView, @Nullable final RecyclerAdapterBase.OnRecyclerViewListener onRecyclerViewListener) {
            super(itemView);
            linearGroupName = itemView.findViewById(R.id.linearGroupName);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            tvRingtone = itemView.findViewById(R.id.tvRingtone);
            tvNameManage = itemView.findViewById(R.id.tvNameManage);
            linearManage = itemView.findViewById(R.id.linearManage);
            tvTips = itemView.findViewById(R.id.tvTips);


            // Both targets are wired only together; a null listener clears both.
            if (onRecyclerViewListener != null) {
                linearGroupName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewListener.onItemClick(v, getBindingAdapterPosition());
                    }
                });
                linearManage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewListener.onItemClick(v, getBindingAdapterPosition());
                    }
                });
            } else {
                linearManage.setOnClickListener(null);
                linearGroupName.setOnClickListener(null);
            }
        }
    }

    /**
     * Row for a single ExtensionGroup with the Item_Group view type. ringtoneData is the
     * extension's ringtone, and phoneRingtone separately holds the callback ringtone value that
     * getRingtoneDetails resolves. defaultText is loaded once per row rather than on each bind.
     */
    static class ExtensionItem extends ListItem {
        public  int extensionLevel;
        private boolean callbackEnabled;
        public ExtensionGroup extensionGroup;
        private PTAppProtos.PhoneRingtoneProto   phoneRingtone ;
        public String   defaultText ;
        public ExtensionItem(@NonNull ExtensionGroup  group) {
            super(ConfigViewType.Item_Group, group.label);
            extensionGroup = group;
            extensionLevel = group.extensionLevel;
            callbackEnabled = group.hasCallback;
            defaultText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
        }

        @Override
        public    void  bind(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position){
            super.bind(holder, position);
            GroupRingtoneViewHolder groupRingtoneViewHolder = (GroupRingtoneViewHolder) holder;
            String ringtoneName = ringtoneData!=null? ringtoneData.getDisplayName() : defaultText;
            groupRingtoneViewHolder.tvRingtone.setText(ringtoneName);

            // callback ringtone is only shown for CQ (level 2)
            if (2 == extensionLevel && callbackEnabled ) {
                // Returns null when no callback ringtone was stored, which shows the default
                // label.
                PTAppProtos.RingtoneDataProto ringtoneDetails = getRingtoneDetails();
                groupRingtoneViewHolder.linearCallbackRingtone.setVisibility(View.VISIBLE);
                String  callbackRingtoneName = ringtoneDetails!=null? ringtoneDetails.getDisplayName(): defaultText;
                groupRingtoneViewHolder.tvCallbackRingtone.setText(callbackRingtoneName);
            } else {
                // Hidden explicitly so a recycled holder from a CQ row never keeps the callback
                // line on another row.
                groupRingtoneViewHolder.linearCallbackRingtone.setVisibility(View.GONE);
            }

            // Builds the group text: the title in the primary color, then one line per member in
            // the secondary color. For example, title "Team" with an extension 1001 gives "Team"
            // followed by "<label>: 1001".
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString groupTitle = new SpannableString(title);
            groupTitle.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(groupRingtoneViewHolder.itemView.getContext(), R.color.zm_v2_txt_primary)),
                    0,
                    title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.append(groupTitle);


            // Members come in buildExtensionGroup order, extension entry first. getFormattedNumber
            // formats direct numbers lazily on first use.
            for (CallerIdInfo info : extensionGroup.members) {
                String number = info.getFormattedNumber();
                String text =  info.label +": " + number;
                SpannableString spannableString = new SpannableString("\n" + text);
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(groupRingtoneViewHolder.itemView.getContext(), R.color.zm_v2_txt_secondary)),
                        0,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                builder.append(spannableString);
            }
            groupRingtoneViewHolder.groupInfo.setText(builder);

        }

        /**
         * Writes the given value as the ringtone of phoneRingtone and keeps any existing phone
         * field. getRingtoneDetails later looks this value up as a ringtone id.
         */
        public void  setRingtoneName(String ringtoneName){
            PTAppProtos.PhoneRingtoneProto.Builder builder= PTAppProtos.PhoneRingtoneProto.newBuilder();
            if (phoneRingtone != null) {
                builder.setPhone(phoneRingtone.getPhone());
            }
            builder.setRingtone(ringtoneName);
            phoneRingtone = builder.build();

        }

        public  PTAppProtos.PhoneRingtoneProto  getPhoneRingtone(){

            return  phoneRingtone;
        }
        /**
         * Looks the value up again on every call, with no caching, so each bind shows what the
         * manager holds at that moment.
         */
        public PTAppProtos.RingtoneDataProto  getRingtoneDetails( ){
            if (phoneRingtone==null){
                return  null;
            }
            String   ringtoneUUID = phoneRingtone.getRingtone();
            ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
            if (zmRingtoneMgr != null ){
               return zmRingtoneMgr.getRingtoneDataById(ringtoneUUID);
            }
            return null;
        }

    }
    /**
     * Two independent click paths. linearRingtone reports to the main listener, and the callback
     * line reports to callbackListener, which is wired only when the adapter received a second
     * listener.
     */
    private static class GroupRingtoneViewHolder extends RecyclerAdapterBase.BaseViewHolder {
        private ZMPrismTextView groupInfo;
        private ZMPrismLinearLayout linearRingtone;
        private ZMPrismLinearLayout linearCallbackRingtone;
        private ZMPrismTextView tvRingtone;
        private ZMPrismTextView tvCallbackRingtone;


        public GroupRingtoneViewHolder(@NonNull final View itemView, @Nullable final RecyclerAdapterBase.OnRecyclerViewListener onRecyclerViewListener, @Nullable final RecyclerAdapterBase.OnRecyclerViewListener callbackListener) {
            super(itemView);
            groupInfo = itemView.findViewById(R.id.tvGroupInfo);
            linearRingtone = itemView.findViewById(R.id.linearRingtone);
            linearCallbackRingtone = itemView.findViewById(R.id.linearCallbackRingtone);
            tvRingtone = itemView.findViewById(R.id.tvRingtone);
            tvCallbackRingtone = itemView.findViewById(R.id.tvCallbackRingtone);

            if (onRecyclerViewListener != null) {
                linearRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewListener.onItemClick(v, getBindingAdapterPosition());
                    }
                });
            } else {
                linearRingtone.setOnClickListener(null);
            }

            if (callbackListener != null) {
                linearCallbackRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackListener.onItemClick(v, getBindingAdapterPosition());
                    }
                });
            } else {
                linearCallbackRingtone.setOnClickListener(null);
            }
        }
    }


    /**
     * One row per level group. level selects the title, the tip text, the global ringtone shown,
     * and the key used when the level picker returns. manageAllText shows how many groups share
     * the row.
     */
    static  class  LevelGroupItem  extends  ListItem{

        private  String   manageAllText;  // manage all(5)
        private    int level;
        public  LevelGroupItem(@ConfigViewType int  viewType, int  level , int childSize){
             // The title starts empty and only levels 1, 7 and 2 replace it, so a row for any
             // other level has no title.
             super(viewType, "" );
            switch (level) {
                case 1: {
                    title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_intergeated_phone_receive_shared_calls_sla_507595);
                    break;
                }
                case 7: {
                    title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_intergeated_phone_receive_shared_calls_slg_507595);
                    break;
                }
                case 2: {
                    title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_intergeated_phone_receive_shared_calls_cq_507595);
                    break;
                }
            }

            String    hintText =  "";
            // childSize is the number of ExtensionGroups sharing this row's priority; with five
            // such groups the format argument is 5.
            hintText =    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_setting_ringtone_manage_all_866064, childSize);

            manageAllText = hintText;
            this.level = level;
        }

        @Override
        public    void  bind(@NonNull RecyclerAdapterBase.BaseViewHolder holder, int position){
            super.bind(holder, position);
            GroupManageViewHolder manageViewHolder = (GroupManageViewHolder) holder;

            manageViewHolder.tvGroupName.setText(title);
            manageViewHolder.tvNameManage.setText(manageAllText);
            String   defaultText   = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
            String ringtoneName =  ringtoneData!=null? ringtoneData.getDisplayName(): defaultText;
            manageViewHolder.tvRingtone.setText(ringtoneName);
            // 0 means no tip resource; for a level outside 1, 7 and 2 the tip line is hidden.
            @StringRes int tips = 0;
            switch (level) {
                case 1: {
                    tips = R.string.zm_setting_tip_ringtone_for_sla_866064;
                    break;
                }
                case 7: {
                    tips = R.string.zm_setting_tip_ringtone_for_slg_866064;
                    break;
                }
                case 2: {
                    tips = R.string.zm_setting_tip_ringtone_for_cq_866064;
                    break;
                }
            }
            if (tips == 0) {
                manageViewHolder.tvTips.setVisibility(View.GONE);
            } else {
                String tipsText = VideoBoxApplication.getNonNullInstance().getString(tips);
                manageViewHolder.tvTips.setText(tipsText);
                manageViewHolder.tvTips.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Adds nothing to the base resolution. For this row, ringtoneData is the level's global
         * ringtone.
         */
        @Override
        public    void  updateRingtone(String ringtoneUUID) {
            super.updateRingtone (ringtoneUUID);
        }
    }


    /**
     * Each row reports its own view type; a null row falls back to Item_With_Ringtone, the same
     * layout used for unknown types.
     */
    public static class ConfigAdapter extends RecyclerAdapterBase<ListItem> {

        @Override
        public int getItemViewType(int position) {
            ListItem  item = getItem(position);
            if (item != null) {
                  return  item.viewType;
            }
            return ConfigViewType.Item_With_Ringtone;
        }

        /**
         * Stays null with the three-argument constructor, which leaves the callback lines of group
         * rows unclickable.
         */
        @Nullable
        private OnRecyclerViewListener callbackClickListener = null;



        public ConfigAdapter(@NonNull Context context, @NonNull final List<ListItem> data, final OnRecyclerViewListener listener) {
            this(context, data, listener, null);
        }

        /**
         * listener1 serves every holder type through mListener; listener2 is used only for the
         * callback line of Item_Group rows.
         */
        public ConfigAdapter(@NonNull Context context, @NonNull final List<ListItem> data, final OnRecyclerViewListener listener1, final OnRecyclerViewListener listener2) {
            super(context);
            setData(data);
            this.mListener = listener1;
            if (listener2 != null) {
                this.callbackClickListener = listener2;
            }
        }


        /**
         * Binding is handed to the row. The holder always matches because both the holder and the
         * binding come from the same row's viewType.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ListItem item = getItem(position);
            if( item!=null){
                item.bind(holder, position);
            }
        }

        /**
         * Any view type other than Item_Group or Item_Group_Manage gets the phone row layout and
         * holder.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == ConfigViewType.Item_Group) {
                View itemView = inflater.inflate(R.layout.zm_setting_list_item_group_ringtone, parent, false);
                return new GroupRingtoneViewHolder(itemView, mListener, callbackClickListener);
            }else if (viewType == ConfigViewType.Item_Group_Manage) {
                View itemView = inflater.inflate(R.layout.zm_setting_list_item_group_manage_ringtone, parent, false);
                return new GroupManageViewHolder(itemView, mListener);
            } else {
                View itemView = inflater.inflate(R.layout.zm_setting_list_item_phone_ringtone, parent, false);
                return new PhoneRingtoneViewHolder(itemView, mListener);
            }


        }

        /**
         * Ids equal positions, so they name slots in the list rather than particular rows.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Reads the level's global ringtone id from the phone ringtone service. Level 1 reads the SLA
     * value, 7 the SLG value and 2 the CQ value. Any other level, or a missing manager or service,
     * returns null.
     */
    public  static  String  getGlobalRingtoneId(int   level){
        ZMRingtoneMgr zmRingtoneMgr =  ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if( zmRingtoneMgr==null){
            return null;
        }
        IPhoneRingtoneService service=   zmRingtoneMgr.getPhoneRingtoneService();
        if( service==null){
            return  null;
        }
        String ringtoneUUID = null;
        switch (level) {
            case 1: {
                ringtoneUUID = service.getSlaGlobalRingtone();
                break;
            }
            case 7: {
                ringtoneUUID =  service.getSLGGlobalRingtone();
                break;
            }
            case 2: {
                ringtoneUUID =  service.getCQGlobalRingtone();
                break;
            }
        }
        return  ringtoneUUID;
    }


    /**
     * Only the level is passed. This uses a separate request code, and onActivityResult acts only
     * on the picker request code, so a result from this screen passes through without effect here.
     */
    private  void   openLevelManager(@NonNull  LevelGroupItem  item){

        Bundle args = new Bundle();
        args.putInt(EXTRA_EXTENSION_LEVEL, item.level);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtonePhoneExtLevelConfigDialogFragment.showPhoneExtLevelConfigDialog(
                    getFragmentManagerByType(1), REQUEST_CODE_SELECT_GROUP_RINGTON_MANAGE ,
                    getFragmentResultTargetId(),args);

        } else {
            SettingRingtonePhoneExtLevelConfigFragment.show(this, REQUEST_CODE_SELECT_GROUP_RINGTON_MANAGE, args);
        }

    }
    /**
     * Unlike the phone row, the current selection comes from the resolved ringtone's id. The
     * arguments carry the extension id and the Item_Group tag so the result reaches
     * applyExtensionRingtoneResult.
     */
    private  void   openExtensionRingtonePicker(@NonNull  ExtensionItem  item){
        PTAppProtos.RingtoneDataProto  ringtoneData =  item.getRingtoneData();
        String currentRingtoneId = null;
        if(ringtoneData!=null){
            currentRingtoneId =   ringtoneData.getId();
        }
        Bundle args = new Bundle();
        args.putString(EXTRA_EXTENSION_ID, item.extensionGroup.extensionId);
        args.putInt(EXTRA_VIEW_TYPE, ConfigViewType.Item_Group);

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.showRingtoneDialog(  getFragmentManagerByType(1), REQUEST_CODE_SELECT_RINGTON ,getFragmentResultTargetId(),currentRingtoneId,args);

        } else {
            SettingRingtoneFragment.showRingtoneSelector(this, REQUEST_CODE_SELECT_RINGTON,   currentRingtoneId, args);
        }
    }
    /**
     * The current selection is the level's global ringtone as resolved on the row. The
     * Item_Group_Manage tag and the level route the result to applyGroupRingtoneResult.
     */
    private   void openGroupRingtonePicker(@NonNull   LevelGroupItem  levelItem ) {
        int extensionLevel = levelItem.level;
        PTAppProtos.RingtoneDataProto  groupRingtone =  levelItem.getRingtoneData();
        String currentRingtoneId = null;
        if(groupRingtone!=null){
            currentRingtoneId =   groupRingtone.getId();
        }
        Bundle args = new Bundle();
        args.putInt(EXTRA_EXTENSION_LEVEL, extensionLevel);
        args.putInt(EXTRA_VIEW_TYPE, ConfigViewType.Item_Group_Manage);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.showRingtoneDialog(  getFragmentManagerByType(1), REQUEST_CODE_SELECT_RINGTON ,getFragmentResultTargetId(),currentRingtoneId,args);

        } else {
            SettingRingtoneFragment.showRingtoneSelector(this, REQUEST_CODE_SELECT_RINGTON,   currentRingtoneId, args);
        }

    }

    /**
     * Static reset on the ringtone manager class. setupRecyclerView calls it after syncing and
     * before the rows are built.
     */
    private void resetRingtoneMgr(){
        ZMRingtoneMgr.reset();
    }

    /**
     * Syncs only when the main board exists and is initialized and the manager class reports a
     * sync is needed; otherwise it does nothing.
     */
    private void syncRingtoneMgr(){
        if (ZmMainBoardMgr.getMainboard() != null
                && ZmMainBoardMgr.getMainboard().isInitialized()) {
            if(ZMRingtoneMgr.needSyncRingtones()){
                ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
                if (zmRingtoneMgr != null) {
                    zmRingtoneMgr.syncRingtones(true );
                }
            }
        }
    }

    /**
     * Two modes. With cloud PBX enabled, the list holds the own extension (level 1, priority 0),
     * then the own direct numbers (priority 0), then one ExtensionGroup per other caller ID,
     * sorted by ascending priority. Without it, the list holds at most one entry built from the
     * SIP caller ID. The result can be empty, e.g. when the cloud PBX object is null.
     */
    public List<CallerIdInfo> buildCallerIdList() {
        List<CallerIdInfo> mergeInfos = new ArrayList<>();
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            CloudPBX cloudPbx = CmmSipApi.getCloudPbx();
            String extensionName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_extension_35373);
            String didNumberName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_direct_number_31439);
            if (cloudPbx != null) {
                String currentExtensionId = cloudPbx.getExtensionId();
                String extensionNumber = cloudPbx.getExtension();
                if (!StringUtils.isEmptyOrNull(extensionNumber)) {
                    CallerIdInfo info = new CallerIdInfo();
                    info.label = extensionName;
                    info.number = extensionNumber;
                    info.extensionId = cloudPbx.getExtensionId();
                    // Both cached forms are set to the raw extension number, so neither lazy
                    // formatting nor normalizing ever runs for it.
                    info.setDigitNumber(extensionNumber);
                    info.setFormattedNumber(extensionNumber);
                    info.extensionLevel = 1;
                    info.priority = 0;
                    mergeInfos.add(info);
                }
                List<PhoneProtos.IEntityCallerIDProto> sipCallerIdList = SipLineManager.getInstance().getCallerIdList();
                List<ExtensionGroup> extensionList = new ArrayList<>();

                if (sipCallerIdList != null) {
                    for (PhoneProtos.IEntityCallerIDProto caller : sipCallerIdList) {
                        // The caller entry for the user's own extension adds only its direct
                        // numbers, because its extension number was added above. These entries set
                        // no digit form, so getDigitNumber normalizes them when first read.
                        if (caller.getExtensionLevel() == 1 && StringUtils.isSameString(caller.getExtensionId(), currentExtensionId)) {
                            List<String> didList = caller.getDidList();
                            for (String did : didList) {
                                CallerIdInfo info = new CallerIdInfo();
                                info.label = didNumberName;
                                info.number = did;
                                info.extensionId = caller.getExtensionId();
                                info.priority = 0;
                                mergeInfos.add(info);
                            }
                        } else {
                            // Every other caller, including a level-1 caller with a different
                            // extension id, becomes a group.
                            extensionList.add(buildExtensionGroup(caller));

                        }
                    }
                }
                if (!extensionList.isEmpty()) {
                    // Priorities range from 0 to 100, so subtraction cannot overflow. List.sort is
                    // stable, so groups with equal priority keep their order in the caller ID
                    // list.
                    extensionList.sort(new Comparator<ExtensionGroup>() {
                        @Override
                        public int compare(ExtensionGroup group1, ExtensionGroup group2) {
                            // 按 priority 升序排序
                            return group1.priority - group2.priority;
                        }
                    });
                    mergeInfos.addAll(extensionList);
                }
            }
        } else {
            // Here the digit form comes from the display number and the raw number from getNumber.
            // Priority stays 0, so buildItemList treats this entry as a phone row.
            PhoneProtos.SipCallerIDProto sipCallerId = SipLineManager.getInstance().getSipCallerId();
            if (sipCallerId != null) {
                String  extensionName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_extension_35373);
                CallerIdInfo info = new CallerIdInfo();
                info.label = extensionName;
                info.extensionLevel =  1;
                info.setDigitNumber(sipCallerId.getDisplayNumber());
                info.number = sipCallerId.getNumber();
                mergeInfos.add(info);
            }
        }

        return mergeInfos;
    }

    /**
     * Builds a group from a caller entry. The label is the owner name, and the members are the
     * extension entry followed by one entry per direct number, all with the group's priority. The
     * extension entry is added even when its number is empty.
     */
    public ExtensionGroup buildExtensionGroup(PhoneProtos.IEntityCallerIDProto caller) {
        String extensionName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_extension_35373);
        String didNumberName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_direct_number_31439);
        ExtensionGroup group = new ExtensionGroup();
        group.label = caller.getOwnerName();
        group.extensionLevel = caller.getExtensionLevel();
        group.extensionId = caller.getExtensionId();
        group.priority = getLevelPriority(group.extensionLevel);
        group.members = new ArrayList<>();
        CallerIdInfo extensionInfo = new CallerIdInfo();
        extensionInfo.label = extensionName;
        extensionInfo.number = caller.getExtensionNumber();
        extensionInfo.extensionId = caller.getExtensionId();
        extensionInfo.setDigitNumber(caller.getExtensionNumber());
        extensionInfo.setFormattedNumber(caller.getExtensionNumber());
        extensionInfo.priority = group.priority;
        group.members.add(extensionInfo);
        for (String did : caller.getDidList()) {
            CallerIdInfo info = new CallerIdInfo();
            info.label = didNumberName;
            info.number = did;
            info.extensionId = caller.getExtensionId();
            info.priority = group.priority;
            group.members.add(info);
        }
        return group;
    }


    /**
     * Order matters: sync and reset the manager first, then build the adapter from the manager's
     * data, then post the shown notification.
     */
    private void setupRecyclerView() {
        LinearLayoutManager   layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RingtoneListItemDecoration(requireContext()));
        }

        syncRingtoneMgr();
        resetRingtoneMgr();
        setupAdapter();

        // notify the preference once the list has been laid out
        if (recyclerView != null) {
            // Posting queues the call until after the view's pending work, instead of running it
            // before the list has been laid out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ZmNosRingtonePreference.getInstance().onSettingsShown();
                }
            });

        }

    }

    /**
     * The click listener captures the same items list that the adapter is built from, so a click
     * position indexes the rows as built.
     */
    private void setupAdapter() {
        List<ListItem> items = buildItemList();
        ConfigAdapter adapter = new ConfigAdapter(requireContext(), items, new RecyclerAdapterBase.OnRecyclerViewListener() {
            @Override
            public boolean onItemLongClick(View v, int pos) {
                return false;
            }

            @Override
            public void onItemClick(View v, int pos) {
                ListItem item = items.get(pos);
                if (item==null){
                    return;
                }
                if (item instanceof  PhoneNumberItem) {
                    openPhoneRingtonePicker((PhoneNumberItem)item);
                } else if (item instanceof  ExtensionItem) {
                    openExtensionRingtonePicker((ExtensionItem )item);
                } else if (item instanceof  LevelGroupItem){
                    // A level row has two targets, and the clicked view's id chooses the action;
                    // taps reported by any other view are ignored.
                    int  viewId = v.getId();
                    if(viewId == R.id.linearGroupName){
                        openGroupRingtonePicker( (LevelGroupItem) item);
                    } else  if(viewId == R.id.linearManage) {
                        openLevelManager( (LevelGroupItem) item);
                    }

                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Returns an empty list when there is no context, ringtone manager or phone ringtone service.
     * Stored phone ringtones are indexed by their phone field. Group entries collapse into one
     * LevelGroupItem per priority, in order of first appearance, and each own number with a
     * non-empty raw value becomes a PhoneNumberItem.
     */
    private List<ListItem> buildItemList() {
        List<ListItem> list = new ArrayList<>();
        Context context = getContext();
        if (context == null) {
            return list;
        }
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr ==null){
            return list;
        }
        Map<String, PTAppProtos.PhoneRingtoneProto > ringtoneMap = new HashMap<>();
        List<PTAppProtos.PhoneRingtoneProto  > phoneRingtoneList = zmRingtoneMgr.getPhoneRingtones();
        if (phoneRingtoneList != null) {
            for (PTAppProtos.PhoneRingtoneProto one : phoneRingtoneList) {
                // If two stored entries share a phone value, the later one wins.
                ringtoneMap.put(one.getPhone(), one);
            }
        }
        IPhoneRingtoneService service =   zmRingtoneMgr.getPhoneRingtoneService();
        if( service==null){
            return  list;
        }

        List<CallerIdInfo> mergeInfos = buildCallerIdList();

        if (mergeInfos != null && !mergeInfos.isEmpty()) {

            // Counts groups per priority. For example, priorities 2, 2, 3 give {2: 2, 3: 1}, so
            // the CQ row reports 2 groups and the SLG row reports 1.
            Map<Integer, Integer> priorityCountMap = new HashMap<>();

            for (CallerIdInfo info : mergeInfos) {
                if (info instanceof ExtensionGroup) {
                    int priority = info.priority;
                    priorityCountMap.put(priority, priorityCountMap.get(priority) != null ? priorityCountMap.get(priority) + 1 : 1);
                }
            }
            Set<Integer> processedPriorities = new HashSet<>();
            for (CallerIdInfo info : mergeInfos) {
                String  number = info.number;
                // Holds a count despite its name. Own-number entries have priority 0 and get null
                // here, which leaves childSize at 0.
                Integer priority = info.priority != 0 ? priorityCountMap.get(info.priority) : null;
                int childSize = 0;
                if (priority != null) {
                    childSize = priority;
                }
                if (info instanceof ExtensionGroup) {
                    // Only the first group at each priority creates a row, titled by that group's
                    // level. Known levels map one to one onto priorities, but all unknown levels
                    // share 100 and merge under the first such group's level.
                    if (!processedPriorities.contains(info.priority)) {
                        LevelGroupItem groupItem = new LevelGroupItem(ConfigViewType.Item_Group_Manage, info.extensionLevel, childSize);
                        String  globalRingtone = getGlobalRingtoneId(info.extensionLevel);
                        groupItem.updateRingtone(globalRingtone);
                        list.add(groupItem);
                        processedPriorities.add(info.priority);
                    }

                } else {
                    String name = info.label;
                    String number2 = info.getDigitNumber();
                    // An entry with an empty raw number is skipped even if a digit form exists.
                    if (StringUtils.isEmptyOrNull(number)) {
                        continue;
                    }
                    // The stored ringtone is looked up by the digit form. applyPhoneRingtoneResult
                    // also saves with the digit form when it has one.
                    PTAppProtos.PhoneRingtoneProto  ringtone = ringtoneMap.get(number2);
                    PhoneNumberItem phoneItem = new PhoneNumberItem(name, number, ringtone );
                    // Assigned after construction because the constructor does not take the digit
                    // form.
                    phoneItem.digitNumber = number2;
                    list.add(phoneItem);

                }
            }
        }
        return list;

    }

    /**
     * Caller ID entry. number is raw. The digit and formatted forms are derived from number on
     * first read unless a setter already supplied them.
     */
    public  static   class  CallerIdInfo {
        public String label;    //  Extension/Direct Number
        public String number;
        private String digitNumber;  // 数字格式的 number, 用于铃声查询
        private String formattedNumber ;    // 格式化的 number
        public String  extensionId; // id , extension for group ;
        public  int extensionLevel;
        public int priority;  // see getLevelPriority, 0 for the own extension and its direct numbers

        /**
         * A null field means the form has not been computed yet; a null result from formatting is
         * therefore recomputed on the next call.
         */
        public  String getFormattedNumber(){
            if( formattedNumber == null){
                formattedNumber = PbxUtils.formatPhoneNumber(number);
            }
            return  formattedNumber;

        }
        /**
         * Same lazy rule, with PbxUtils normalization as the derivation.
         */
        public  String getDigitNumber(){
            if( digitNumber == null){
                digitNumber = PbxUtils.normalizeNumber(number);
            }
            return  digitNumber;

        }
        public  void  setFormattedNumber(String formatText){
            formattedNumber = formatText   ;
        }
        public  void  setDigitNumber(String digitText){
            digitNumber = digitText   ;
        }



    }



    /**
     * A group reuses the inherited fields for its extension id, level and priority, and leaves
     * number null; buildItemList never makes a phone row from it.
     */
    public static  class  ExtensionGroup extends  CallerIdInfo{
        // extension number first, then its direct numbers
        public List<CallerIdInfo> members;
        public boolean  hasCallback;  // 是否配置 回拨



    }

    /**
     * Only successful results for the picker request code are handled, and only if the intent is
     * present. An unknown view type is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_RINGTON) {
            if(data==null){
                return;
            }
            int targetType = data.getIntExtra(EXTRA_VIEW_TYPE, ConfigViewType.Item_With_Ringtone);

            switch (targetType) {
                case ConfigViewType.Item_With_Ringtone:
                    applyPhoneRingtoneResult(data);
                    break;
                case ConfigViewType.Item_Group:
                    applyExtensionRingtoneResult(data);
                    break;
                case ConfigViewType.Item_Group_Manage:
                    applyGroupRingtoneResult(data);
                    break;

            }

        }
    }

    /**
     * An empty ringtone id makes no change. Only the first phone row whose raw number equals the
     * returned number is updated and saved; later rows with the same number keep their value. The
     * save key is the digit form, or the returned number when the row has none.
     */
    private void applyPhoneRingtoneResult(@NonNull Intent data) {
        String selectedRingtoneId = data.getStringExtra("selected_ringtone_id");
        if(StringUtils.isEmptyOrNull(selectedRingtoneId)){
            return;
        }
        String selectedNumber = data.getStringExtra(EXTRA_NUMBER);
        if (!StringUtils.isEmptyOrNull(selectedNumber)) {
            if (recyclerView != null && (recyclerView.getAdapter() instanceof ConfigAdapter)) {
                ConfigAdapter   adapter = (ConfigAdapter)recyclerView.getAdapter();
                List<ListItem> data1 = adapter.getData();
                int size = data1 == null ? 0 : data1.size();
                for (int i=0;i< size;i++){
                    ListItem item = data1.get(i);
                    if (item.viewType == ConfigViewType.Item_With_Ringtone && item instanceof  PhoneNumberItem) {
                        String  number = ((PhoneNumberItem)item).number;
                        if(StringUtils.isSameString(selectedNumber, number)){
                            item.updateRingtone(selectedRingtoneId);
                            String digitNumber = ((PhoneNumberItem)item).digitNumber;
                            saveRingtone(StringUtils.isEmptyOrNull(digitNumber) ? selectedNumber : digitNumber, selectedRingtoneId);
                            recyclerView.getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Writes the same key and id to both the manager and ZmNosRingtonePreference. If the manager
     * is missing, neither is written.
     */
    private void saveRingtone(@NonNull String number, @NonNull String ringtoneUUID) {
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr==null){
            return ;
        }
        zmRingtoneMgr.setPhoneRingtone(number, ringtoneUUID);
        ZmNosRingtonePreference.getInstance().putRingtone(number, ringtoneUUID);
    }
    /**
     * 保存组铃声，并更新组内各号码的铃声缓存条目；铃声为空时使用该级别的全局铃声
     */
    public  static  void   saveGroupRingtone(@NonNull   ExtensionGroup  group, String ringtoneUUID, int ringtoneType) {

        // Collects the members' digit forms first; these become the preference keys.
        List<String> callerNos = new ArrayList<>();
        for (CallerIdInfo item: group.members  ){
            callerNos.add(item.getDigitNumber());
        }
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr==null){
            return ;
        }
        IPhoneRingtoneService service = zmRingtoneMgr.getPhoneRingtoneService();
        if( service==null){
            return ;
        }
        // The extension setters below receive ringtoneUUID as passed. globalID falls back to the
        // level's global id when ringtoneUUID is empty, and that value is what goes into the
        // preference entries.
        String  globalID = ringtoneUUID;
        if(StringUtils.isEmptyOrNull(globalID)){
            globalID =   getGlobalRingtoneId(group.extensionLevel);
        }
        // The callback type uses the callback setter and suffixed preference keys, e.g. "1001"
        // becomes "1001_cq_callback", so a number's callback entry and normal entry do not
        // overwrite each other.
        boolean  isGroupCallBackEnable =  ringtoneType == GroupRingtoneType.RINGTONE_GROUP_CALL_BACK;
        if(isGroupCallBackEnable){
            service.setRingtoneByExtensionWithCallback(group.extensionId,  ringtoneUUID);
        } else {
            service.setRingtoneByExtension(group.extensionId,  ringtoneUUID);
        }

        for (String callId: callerNos  ){
            if (isGroupCallBackEnable) {
                String   callBackId = callId + "_cq_callback";
                ZmNosRingtonePreference.getInstance().putRingtone(callBackId, globalID);
            }else {
                ZmNosRingtonePreference.getInstance().putRingtone(callId, globalID);

            }
        }
     }

    /**
     * An empty ringtone id makes no change. The first ExtensionItem whose group has the returned
     * extension id is updated and saved as RINGTONE_GROUP_NORMAL, so this path never sets a
     * callback ringtone.
     */
    private void applyExtensionRingtoneResult(@NonNull Intent data) {
        String selectedRingtoneId = data.getStringExtra("selected_ringtone_id");
        if(StringUtils.isEmptyOrNull(selectedRingtoneId)){
            return;
        }

        String    extensionId = data.getStringExtra(EXTRA_EXTENSION_ID);
        if (!StringUtils.isEmptyOrNull(extensionId)) {
            if (recyclerView != null && (recyclerView.getAdapter() instanceof ConfigAdapter)) {
                ConfigAdapter   adapter = (ConfigAdapter)recyclerView.getAdapter();
                List<ListItem> data1 = adapter.getData();
                int size = data1 == null ? 0 : data1.size();
                for (int i=0;i< size;i++){
                    ListItem item = data1.get(i);
                    if (item.viewType == ConfigViewType.Item_Group && item instanceof ExtensionItem) {
                        ExtensionGroup  group  =  ((ExtensionItem)item).extensionGroup;
                        if(StringUtils.isSameString(extensionId, group.extensionId)){
                            item.updateRingtone(selectedRingtoneId);
                            saveGroupRingtone(group, selectedRingtoneId, GroupRingtoneType.RINGTONE_GROUP_NORMAL);
                            recyclerView.getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }

                }
            }
        }

    }


    /**
     * An empty ringtone id or a level of 0 makes no change. Levels 1, 7 and 2 store the new global
     * ringtone on the service; any other level skips that step but still updates the preference
     * entries and the row. With cloud PBX, extensions at this level with no ringtone of their own
     * get the new id under their extension number and normalized direct numbers.
     */
    private void applyGroupRingtoneResult(@NonNull Intent data) {
        String selectedRingtoneId = data.getStringExtra("selected_ringtone_id");
        if(StringUtils.isEmptyOrNull(selectedRingtoneId)){
            return;
        }
        int    extensionLevel = data.getIntExtra(EXTRA_EXTENSION_LEVEL, 0);
        if (extensionLevel==0) {
               return ;
        }
        ZMRingtoneMgr zmRingtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (zmRingtoneMgr==null){
            return ;
        }
        IPhoneRingtoneService service = zmRingtoneMgr.getPhoneRingtoneService();
        if( service==null){
            return;
        }
        switch (extensionLevel) {
            case 1: {
                service.setSLAGlobalRingtone(selectedRingtoneId);
                break;
            }
            case 7: {
                service.setSLGGlobalRingtone(selectedRingtoneId);
                break;
            }
            case 2: {
                service.setCQGlobalRingtone(selectedRingtoneId);
                break;
            }
        }
        // 更新该级别且未自定义铃声的号码, 以号码为 key 记录全局铃声 uuid
        if( CmmSIPCallManager.getInstance().isCloudPBXEnabled2()){
            CloudPBX   cloudPbx = CmmSipApi.getCloudPbx();
            if( cloudPbx != null){
                String currentExtensionId  = cloudPbx.getExtensionId();
                List<PhoneProtos.IEntityCallerIDProto> sipCallerIdList = SipLineManager.getInstance().getCallerIdList() ;
                if (sipCallerIdList != null) {
                    for (PhoneProtos.IEntityCallerIDProto caller : sipCallerIdList) {
                        // The user's own extension is skipped because its numbers appear as
                        // separate phone rows with their own ringtones.
                        if (caller.getExtensionLevel() == 1 && StringUtils.isSameString(caller.getExtensionId(), currentExtensionId)) {
                            continue;
                        }
                        // Extensions that already have a ringtone of their own keep it; only
                        // extensions using the level default follow the new global ringtone.
                        if( extensionLevel== caller.getExtensionLevel() && StringUtils.isEmptyOrNull(service.getRingtoneByExtension(caller.getExtensionId()))) {

                            // The extension number is stored as it comes, while direct numbers are
                            // normalized first.
                            String extensionNumber2 = caller.getExtensionNumber();
                            if (!StringUtils.isEmptyOrNull(extensionNumber2)) {
                                ZmNosRingtonePreference.getInstance().putRingtone(extensionNumber2, selectedRingtoneId);
                            }
                            List<String> didList = caller.getDidList();
                            for (String did : didList) {
                                String did2 = PbxUtils.normalizeNumber(did);
                                if (!StringUtils.isEmptyOrNull(did2)) {
                                    ZmNosRingtonePreference.getInstance().putRingtone(did2, selectedRingtoneId);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 更新 List 视图绑定的 级别 ...
        if (recyclerView != null && (recyclerView.getAdapter() instanceof ConfigAdapter)) {
            ConfigAdapter   adapter = (ConfigAdapter)recyclerView.getAdapter();
            List<ListItem> data1 = adapter.getData();
            int size = data1 == null ? 0 : data1.size();
            for (int i=0;i< size;i++){
                ListItem item = data1.get(i);
                // Only the first row at this level is refreshed; buildItemList creates one row per
                // known level.
                if (item.viewType == ConfigViewType.Item_Group_Manage && item instanceof LevelGroupItem) {
                    if( ((LevelGroupItem)item).level == extensionLevel){
                        item.updateRingtone(selectedRingtoneId);
                        recyclerView.getAdapter().notifyItemChanged(i);
                        break ;
                    }
                }

            }

        }

    }

    /**
     * onActivityResult acts only on the first of these two request codes.
     */
    private static final int REQUEST_CODE_SELECT_RINGTON = 1201;// 选择铃声
    private static final int REQUEST_CODE_SELECT_GROUP_RINGTON_MANAGE = 1023;// 管理级别内的铃声

    /**
     * Both top bar actions end up here.
     */
    private void  closeFragment (){
        finishFragment(true);
    }

}
