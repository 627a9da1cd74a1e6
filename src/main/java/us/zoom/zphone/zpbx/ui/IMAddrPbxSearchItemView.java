/*
 * Renders one search-result row for a PBX contact on top of BuddyItemView. bindBuddyInfo first
 * lets the base class bind the buddy. It then shows the account email with keyword matches
 * coloured and picks one phone number: a keyword-matched PBX number, the cloud default number, or
 * the extension. It appends a count of the person's other numbers and stores the chosen number
 * with its type. bindPbxContact is a lighter path that shows only a name, and both end by
 * attaching the action listener.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.MatchedPbxNumber;
import us.zoom.zmsg.model.pbx.PhoneBean;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class IMAddrPbxSearchItemView extends BuddyItemView {
    public IMAddrPbxSearchItemView(Context context) {
        super(context, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
    }

    public IMAddrPbxSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
    }

    /**
     * Accepts an optional leading sign followed by zero or more digits, so "-12" matches, "+" and
     * the empty string match too, and "12a" does not.
     */
    public static boolean isNumericString(String pbxNumber) {
        Pattern p = Pattern.compile("^[-+]?[\\d]*$");
        return p.matcher(pbxNumber).matches();
    }

    /**
     * Binds an SMS contact by display name only. The email row is hidden.
     */
    public void bindPbxContact(PBXMessageContact contact, String keyword, boolean isConfAddress, int displayType, BuddyActionListener listener) {
        setScreenName(contact.getDisplayName());
        this.displayType = displayType;
        if (this.emailView != null) {
            this.emailView.setVisibility(View.GONE);
        }
        setOnActionClickListner(listener);
    }

    /**
     * bind
     *
     * @param item              ZmBuddyMetaInfo
     * @param keyword           The keyword of the search contact
     */
    public void bindBuddyInfo(ZmBuddyMetaInfo item, String keyword, boolean isConfAddress, boolean isAllowMultiple, boolean isIMAddrSearchUse, boolean needMatchKeyword, int displayType, BuddyActionListener listener) {
        // The base bind fills dataItem; when it leaves it null nothing else here runs, not even
        // the listener setup at the end.
        super.bind(item, isConfAddress, isAllowMultiple, isIMAddrSearchUse, displayType);
        if (this.dataItem == null) {
            return;
        }

        int contactType;
        String email = this.dataItem.getAccountEmail();
        contactType = this.dataItem.getContactType();

        // The email row appears only for contact types 8 and 10 with a non-empty email; other rows
        // set it GONE so a view bound earlier with an email stops showing it.
        if (!StringUtils.isEmptyOrNull(email) && ((contactType == 8 || contactType == 10))) {
            if (this.emailView != null) {
                this.emailView.setVisibility(View.VISIBLE);
            }
            emailView.setText(buildHighlightedText(email, keyword));
        } else {
            if (this.emailView != null) {
                this.emailView.setVisibility(View.GONE);
            }
        }

        IBuddyExtendInfo buddyExtendInfo =  this.dataItem.getBuddyExtendInfo();
        // Without extend info the method stops here, so no phone text, stored number, presence
        // state or listener is set for this row.
        if (buddyExtendInfo == null) {
            return;
        }

        boolean isEmptyKeyword = StringUtils.isEmptyOrNull(keyword);
        // displayType 2 changes three things below: the negated flag goes to the matched-number
        // lookup, the cloud default number replaces the extension, and the extension is left out
        // of the number count.
        boolean isForPickContact = displayType == 2;

        String phoneNumberToShow = "";
        int phoneTypeToShow = 2;
        String phoneTypeLabelToShow = null;
        String phoneNumber = "";

        MatchedPbxNumber pbxNumberObj = null;
        Object obj = buddyExtendInfo.getMatchedPBXNumberObj(keyword, !isForPickContact);
        if (obj instanceof MatchedPbxNumber) {
            pbxNumberObj = (MatchedPbxNumber) obj;
        }

        // A keyword shaped like a formatted number loses its spaces, plus signs, parentheses and
        // hyphens so it can pass the digits-only test below, e.g. "(123) 456-7890" becomes
        // "1234567890".
        if (keyword != null && (keyword.startsWith("(") || keyword.startsWith("+"))) {
            phoneNumber = keyword.replaceAll("[ +()-]", "");
        }

        // The matched PBX number is shown only when keyword matching is requested, the keyword is
        // numeric in one of three forms (plain digits, a stripped formatted number, or anything
        // PbxUtils accepts as a phone number), and the match has a non-empty number.
        if (needMatchKeyword && (
                (!isEmptyKeyword && TextUtils.isDigitsOnly(keyword)) ||
                (!StringUtils.isEmptyOrNull(phoneNumber) && TextUtils.isDigitsOnly(phoneNumber)) ||
                (PbxUtils.isPhoneNumber(keyword))
        ) && pbxNumberObj != null && !TextUtils.isEmpty(pbxNumberObj.number)) {
            phoneNumberToShow = pbxNumberObj.number;
            phoneTypeToShow = pbxNumberObj.type;
            phoneTypeLabelToShow = pbxNumberObj.label;
        } else if (isForPickContact) {
            phoneNumberToShow = buddyExtendInfo.getCloudDefaultPhoneNo();
            Object phoneBeanObj = buddyExtendInfo.getPhoneBeanObj();
            if (phoneBeanObj instanceof PhoneBean) {
                PhoneBean phoneBean = (PhoneBean) phoneBeanObj;
                phoneTypeToShow = phoneBean.getType();
                phoneTypeLabelToShow = phoneBean.getLabel();
            }
        } else {
            phoneNumberToShow = buddyExtendInfo.getExtensionNumber();

            // The extension is shown, labelled as an extension with type 0, only for same-account
            // or linked-org contacts; otherwise the row falls back to the cloud default number and
            // its PhoneBean type and label.
            if (!StringUtils.isEmptyOrNull(phoneNumberToShow) && (buddyExtendInfo.isReallySameAccountContact() || buddyExtendInfo.isInLinkedOrg())) {
                phoneTypeLabelToShow = getContext().getString(R.string.zm_title_extension_35373);
                phoneTypeToShow = 0;
            } else {
                phoneNumberToShow = buddyExtendInfo.getCloudDefaultPhoneNo();
                Object phoneBeanObj = buddyExtendInfo.getPhoneBeanObj();
                if (phoneBeanObj instanceof PhoneBean) {
                    PhoneBean phoneBean = (PhoneBean) phoneBeanObj;
                    phoneTypeToShow = phoneBean.getType();
                    phoneTypeLabelToShow = phoneBean.getLabel();
                }
            }
        }


        String labelToShow = "";

        if (!StringUtils.isEmptyOrNull(phoneTypeLabelToShow)) {
            labelToShow = phoneTypeLabelToShow + ": ";
        }
        int phoneTotal = 0;

        // The count is the PhoneBean total plus one for an extension outside pick-contact mode,
        // and since one number is shown the suffix reports the rest: a bean total of 2 plus an
        // extension gives 3 and the text "· 2 " followed by the localized more string.
        Object phoneCountObj =  buddyExtendInfo.getPhoneBeanObj();
        if (phoneCountObj instanceof PhoneBean) {
            PhoneBean phoneBean = (PhoneBean) phoneCountObj;
            phoneTotal += phoneBean.getTotal();
        }

        if (!isForPickContact && !StringUtils.isEmptyOrNull(buddyExtendInfo.getExtensionNumber())) {
            phoneTotal += 1;
        }

        String newInfoTextView = "";

        if (phoneTotal > 1) {
            newInfoTextView = String.format("\u00b7 %d %s", phoneTotal - 1, getContext().getString(R.string.zm_more_131613));
        }
        // With no chosen number the custom message view is not touched here.
        if (!StringUtils.isEmptyOrNull(phoneNumberToShow)) {

            if (PbxUtils.isPhoneNumber(phoneNumberToShow)) {
                phoneNumberToShow = PbxUtils.formatPhoneNumber(phoneNumberToShow);
            }

            if (!StringUtils.isEmptyOrNull(ChatAppHelper.getBuddyExtraText(this.dataItem))) {
                if (this.customMessageView != null) {
                    this.customMessageView.setText( labelToShow + phoneNumberToShow + "  " + ChatAppHelper.getBuddyExtraText(this.dataItem) + "  " + newInfoTextView);
                }
            } else {
                if (this.customMessageView != null) {
                    this.customMessageView.setText( labelToShow + phoneNumberToShow + "  " + newInfoTextView );
                }
            }
        }

        storeDisplayNumber(phoneNumberToShow, phoneTypeToShow);

        if (this.presenceView != null) {
            this.presenceView.setState(item);
        }

        setOnActionClickListner(listener);
    }

    /**
     * Colours each occurrence of the keyword blue; the search is case-sensitive and resumes after
     * each match, so matches never overlap: keyword "aa" in "aaaa" highlights positions 0 and 2
     * only. An empty or null keyword returns the text unchanged.
     */
    private CharSequence buildHighlightedText(String text, String keyword) {
        if (StringUtils.isEmptyOrNull(keyword))
            return text;

        List<Integer> highlightStartIndexList = new ArrayList<>();

        SpannableString spannableString = new SpannableString(text);

        int start = text.indexOf(keyword);
        while (start != -1) {
            highlightStartIndexList.add(start);
            start = text.indexOf(keyword, start + keyword.length());
        }

        // Highlight each searched text
        for (int startIndex : highlightStartIndexList) {
            int endIndex = startIndex + keyword.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.zm_bg_blue)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }
}
