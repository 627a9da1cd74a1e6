/*
 * Draws a user's smart name tags as bitmaps onto the host render unit and keeps them current as
 * meeting events arrive. checkStartExtension draws the current tags and then subscribes a
 * listener, and checkStopExtension unsubscribes it. Drawing flows from showSmartNameTagOnRender
 * through updateSmartNameTags and showSmartNameTags to showSmartNameTag, which builds each bitmap
 * with createSmartNameTagBitmap and adds it to the host unit. The resulting bitmap infos collect
 * in mNeedUpdateNameTagBitMapInfoList, which removeNameTagImages uses to remove the previous
 * images before each redraw. One static TextPaint is shared for measuring and drawing text.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.NameTagBitMapInfo;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.utils.NameTagVisibilityHelper;
import us.zoom.component.businessline.meeting.utils.SmartNameTagLayoutHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class SmartNameTagRenderUnitExtension extends ZmBaseRenderUnitExtension {
    /**
     * Shared by all instances and by SmartNameTagLayoutHelper measurements, so widths measured
     * there match what is drawn here.
     */
    private static final TextPaint sTextPaint = new TextPaint();
    private static final String TAG = "ZmSmartNameTagRenderUnitExtension";
    /**
     * This value and the static block read ZmMeetingManager.appContext when the class loads, so that
     * context must be set before this class is first used.
     */
    protected static final int FONT_SIZE_PX = UiUtils.spToPxWithContext(ZmMeetingManager.appContext, 15.0f);
    protected static final int TEXT_COLOR = Color.parseColor("#FFFFFF");
    private final MeetingEventListener mCallback = new MeetingEventListener();
    /**
     * Holds the images currently added to the host unit. It is cleared and refilled on every
     * redraw, so it only ever describes the latest set.
     */
    private final ArrayList<NameTagBitMapInfo> mNeedUpdateNameTagBitMapInfoList = new ArrayList<>();

    static {
        TextView textView = new TextView(ZmMeetingManager.appContext);
        // Uses a default TextView's typeface, so the tag text matches the platform's standard text
        // font.
        sTextPaint.setTypeface(textView.getTypeface());
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
    }

    public SmartNameTagRenderUnitExtension() {
        super(11, new EmojiBorderStyle());
    }

    /**
     * Returns null for a null or empty name. Otherwise it allows 3 dp of padding on each side of
     * tagWidth. For example, at 2 px per dp, tagWidth 100 gives a maximum width of 6 + 100 + 6 =
     * 112.
     */
    private Bitmap createSmartNameTagBitmap(String name, int tagWidth, boolean isActive, Context context) {
        if (StringUtils.isEmptyOrNull(name)) {
            return null;
        }
        int padding = CommonFunctionsKt.dpToPx(context, 3.0f);
        return createSmartNameTagTextBmp(name, padding, padding + tagWidth + padding, padding, isActive, context);
    }

    private Bitmap createSmartNameTagTextBmp(String name, int leftPadding, int maxWidth, int rightPadding, boolean isActive, Context context) {
        int strokeWidth;
        TextPaint textPaint = sTextPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int textMargin = CommonFunctionsKt.dpToPx(context, 6.0f);
        // Works out to maxWidth minus both paddings and the 6 dp margin. Continuing the example
        // with a 12 px margin, 112 - 6 - 6 - 12 leaves 88 px for the fitted text.
        int availableWidth = maxWidth - leftPadding - rightPadding - textMargin;
        String displayText = StringUtils.ellipsizeToWidth(name, availableWidth, textPaint);
        int textWidth = (int) textPaint.measureText(displayText);
        if (isActive) {
            strokeWidth = getSmartTagStrokeWidth(context);
        } else {
            strokeWidth = 0;
        }
        // Adds text, margin, both paddings and a stroke on each side, then clamps to maxWidth. For
        // example, 80 px of text when inactive gives 104. With 88 px of text and a 4 px stroke it
        // gives 120, which is clamped to 112.
        int measureText = textWidth + textMargin + leftPadding + rightPadding + (strokeWidth * 2);
        int smartNameTagHeight = getSmartNameTagHeight(isActive, context);
        if (measureText > maxWidth) {
            measureText = maxWidth;
        }
        Bitmap createBitmap;
        // Any Throwable while allocating, such as for a non-positive size or running out of
        // memory, makes the method return null instead of propagating.
        try {
            createBitmap = Bitmap.createBitmap(measureText, smartNameTagHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable th) {
            return null;
        }
        Canvas canvas = new Canvas(createBitmap);
        // The fill is inset by the stroke width, which is 0 when inactive, so an inactive tag
        // fills the whole bitmap.
        float left = strokeWidth;
        float top = left;
        float right = (float) (measureText - strokeWidth);
        float bottom = (float) (smartNameTagHeight - strokeWidth);
        RectF rectF = new RectF(left, top, right, bottom);
        Paint paint = new Paint();
        paint.setColor(Integer.MIN_VALUE);
        paint.setAntiAlias(true);
        float cornerRadius = (float) CommonFunctionsKt.dpToPx(context, 6.0f);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        if (isActive) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(-14427815);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth((float) strokeWidth);
            borderPaint.setAntiAlias(true);
            // The stroke is centred on its path, so insetting by half the stroke keeps the full
            // border line inside the bitmap.
            int halfStroke = strokeWidth / 2;
            float inset = (float) halfStroke;
            canvas.drawRoundRect(new RectF(inset, inset, (float) (measureText - halfStroke), (float) (smartNameTagHeight - halfStroke)), cornerRadius, cornerRadius, borderPaint);
        }
        paint.setColor(-16777216);
        // For example, a 30 px tall bitmap with font top -16 and bottom 4 gives a baseline of 15 -
        // (10 - 16) = 21.
        float height = ((float) canvas.getHeight()) / 2.0f;
        float textBottom = fontMetrics.bottom;
        // Baseline that centers the text vertically in the tag
        float baseline = height - (((textBottom - fontMetrics.top) / 2.0f) + fontMetrics.top);
        // Text starts after the left padding, half the margin and the stroke inset, mirroring how
        // the width was summed.
        canvas.drawText(displayText, leftPadding + (((float) textMargin) / 2.0f) + left, baseline, textPaint);
        return createBitmap;
    }

    private int getSmartNameTagHeight(boolean isActive, Context context) {
        int tagHeight = (int) SmartNameTagLayoutHelper.INSTANCE.measureNameTagHeight(context, sTextPaint);
        // Adds a stroke to top and bottom when active, matching the horizontal stroke allowance in
        // the width.
        return isActive ? tagHeight + (getSmartTagStrokeWidth(context) * 2) : tagHeight;
    }

    private int getSmartTagStrokeWidth(Context context) {
        return CommonFunctionsKt.dpToPx(context, 2.0f);
    }

    /**
     * Passes the same mCallback instance to both calls, so a later stop removes exactly the
     * listener a start added.
     */
    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().observe(this.mCallback);
        } else {
            MeetingSDKMgr.INSTANCE.getContainerApi().getMeetingStatusObservable().unobserve(this.mCallback);
        }
    }

    private NameTagBitMapInfo showSmartNameTag(ConfAppProtos.SmartNameTagOverlapInfo smartNameTagOverlapInfo, RenderUnitArea renderUnitArea, Context context) {
        int tagWidth;
        String abbreviateName;
        String name = smartNameTagOverlapInfo.getName();
        int suggestedWidth = (int) smartNameTagOverlapInfo.getSuggestedWidth();
        // Abbreviates the name and re-measures it when the suggested width, truncated to int,
        // differs from the original width or the tag falls outside the area. Otherwise the full
        // name keeps the suggested width.
        if (suggestedWidth != ((int) smartNameTagOverlapInfo.getOriginalWidth()) || SmartNameTagLayoutHelper.INSTANCE.isOutOfBounds(smartNameTagOverlapInfo, renderUnitArea)) {
            SmartNameTagLayoutHelper smartNameTagLayoutHelper = SmartNameTagLayoutHelper.INSTANCE;
            abbreviateName = smartNameTagLayoutHelper.abbreviateName(smartNameTagOverlapInfo.getName());
            tagWidth = (int) smartNameTagLayoutHelper.measureNameTagWidth(abbreviateName, sTextPaint, context);
        } else {
            abbreviateName = name;
            tagWidth = suggestedWidth;
        }
        int tagId = smartNameTagOverlapInfo.getTagId();
        float originalX = smartNameTagOverlapInfo.getOriginalX();
        float originalY = smartNameTagOverlapInfo.getOriginalY();
        SmartNameTagLayoutHelper smartNameTagLayoutHelper2 = SmartNameTagLayoutHelper.INSTANCE;
        int offsetTagId = smartNameTagLayoutHelper2.offsetTagId(tagId);
        Bitmap createSmartNameTagBitmap = createSmartNameTagBitmap(abbreviateName, tagWidth, smartNameTagOverlapInfo.getIsActive(), context);
        if (createSmartNameTagBitmap == null) {
            return null;
        }
        int width = createSmartNameTagBitmap.getWidth();
        int height = createSmartNameTagBitmap.getHeight();
        // Alignment 0 treats the original point as the tag's centre. For example, x 200 with a 104
        // px wide bitmap becomes 148.
        if (smartNameTagOverlapInfo.getAlignment() == 0) {
            originalX = (float) ((int) (((double) originalX) - (((double) width) * 0.5d)));
            originalY = (float) ((int) (((double) originalY) - (((double) height) * 0.5d)));
        }
        int left = (int) originalX;
        int top = (int) originalY;
        // Clamps the rectangle into the render area. The bitmap itself is not resized, so near
        // edges the target rectangle can be smaller than the bitmap.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        int right = width + left;
        int bottom = height + top;
        if (right > renderUnitArea.getWidth()) {
            right = renderUnitArea.getWidth();
        }
        if (bottom > renderUnitArea.getHeight()) {
            bottom = renderUnitArea.getHeight();
        }
        RenderUnit renderUnit = this.mHostUnit;
        if (renderUnit == null) {
            return null;
        }
        // A null host or a null result from the host returns null, so that tag is left out of the
        // tracked list.
        int[] addSmartNameTagImage = renderUnit.addSmartNameTagImage(createSmartNameTagBitmap, new Rect(left, top, right, bottom), offsetTagId);
        if (addSmartNameTagImage == null) {
            return null;
        }
        return smartNameTagLayoutHelper2.createBitMapInfo(addSmartNameTagImage, smartNameTagOverlapInfo.getTagId(), offsetTagId, createSmartNameTagBitmap);
    }

    private void showSmartNameTagOnRender() {
        // Redraws only when the feature is enabled, the host view is attached and alive, and the
        // host unit is running.
        if (allowShowExtension()) {
            NameTagVisibilityHelper nameTagVisibilityHelper = NameTagVisibilityHelper.INSTANCE;
            RenderUnit renderUnit = this.mHostUnit;
            if (nameTagVisibilityHelper.isViewAttachedAndAlive(renderUnit)) {
                RenderUnit renderUnit2 = this.mHostUnit;
                if (renderUnit2 != null && renderUnit2.isInRunning()) {
                    updateSmartNameTags(false, renderUnit2);
                }
            }
        }
    }

    private void showSmartNameTags(HashMap<Integer, CmmUserSmartNameTag> hashMap, RenderUnit renderUnit, UserInfo userInfo) {
        // Without a unit cover or its context nothing is redrawn, so previously added images stay
        // in place.
        if (getUnitCover() != null) {
            Context context = getUnitCover().getContext();
            if (context != null) {
                RenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
                ArrayList arrayList = new ArrayList();
                if (!hashMap.isEmpty()) {
                    arrayList.addAll(hashMap.values());
                }
                SmartNameTagLayoutHelper smartNameTagLayoutHelper = SmartNameTagLayoutHelper.INSTANCE;
                // Removes the old images before adding new ones, so repeated redraws do not stack
                // copies of the same tags.
                removeNameTagImages(renderUnit);
                for (ConfAppProtos.SmartNameTagOverlapInfo overlapInfo : smartNameTagLayoutHelper.buildOverlapInfos(userInfo.getConfInstInfo(), hashMap, context, sTextPaint, renderUnitArea).values()) {
                    NameTagBitMapInfo showSmartNameTag = showSmartNameTag(overlapInfo, renderUnitArea, context);
                    if (showSmartNameTag != null) {
                        this.mNeedUpdateNameTagBitMapInfoList.add(showSmartNameTag);
                    }
                }
                Logger2.log(TAG, "mNeedUpdateNameTagBitMapInfoList" + this.mNeedUpdateNameTagBitMapInfoList.size());
                // Passes the freshly filled list for the current user to the layout helper once
                // all tags have been added.
                SmartNameTagLayoutHelper.INSTANCE.updateNameTagBitmaps(userInfo, renderUnit, userInfo.getUserID(), this.mNeedUpdateNameTagBitMapInfoList);
            }
        }
    }

    @Override
    protected boolean allowShowExtension() {
        return NameTagVisibilityHelper.INSTANCE.isFeatureEnabled();
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        // Draws the current tags right away before subscribing, so the unit does not wait for the
        // next event to show them.
        showSmartNameTagOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
    }

    protected UserInfo getSubscribedUser() {
        NameTagVisibilityHelper nameTagVisibilityHelper = NameTagVisibilityHelper.INSTANCE;
        RenderUnit renderUnit = this.mHostUnit;
        return nameTagVisibilityHelper.getUserInfoOfUnit(renderUnit);
    }

    public void updateSmartNameTags(boolean forceUpdate, RenderUnit renderUnit) {
        UserInfo subscribedUser = getSubscribedUser();
        // Returns without changing anything when there is no subscribed user or when
        // shouldShowNameTag reports true for the unit.
        if (subscribedUser == null || NameTagVisibilityHelper.INSTANCE.shouldShowNameTag(renderUnit)) {
            Logger2.log(TAG, "can not show snt");
            return;
        }
        NameTagVisibilityHelper nameTagVisibilityHelper = NameTagVisibilityHelper.INSTANCE;
        HashMap<Integer, CmmUserSmartNameTag> smartNameTags = nameTagVisibilityHelper.getSmartNameTags(subscribedUser);
        // A null map removes the images shown earlier, while an empty map returns and leaves them
        // in place.
        if (smartNameTags == null) {
            removeNameTagImages(renderUnit);
            return;
        } else if (smartNameTags.size() == 0) {
            return;
        }
        showSmartNameTags(smartNameTags, renderUnit, subscribedUser);
    }

    /**
     * Removes every tag image this extension added from the render unit and clears the list.
     */
    private void removeNameTagImages(RenderUnit renderUnit) {
        for (NameTagBitMapInfo bitMapInfo : this.mNeedUpdateNameTagBitMapInfoList) {
            renderUnit.removeRenderImage(bitMapInfo.picIndex);
        }
        this.mNeedUpdateNameTagBitMapInfoList.clear();
    }

    private class MeetingEventListener implements MeetingEventSink {
        private void handleStatusChange(int i) {
            // Only codes 119 and 120 can reach this through the listener methods, because
            // handleRenderRefresh lets through only 21, 119 and 120. For example, code 21 redraws
            // but does not trigger checkUpdateExtension, and code 5 does neither.
            if (i == 5 || i == 8 || i == 13 || i == 119 || i == 120) {
                SmartNameTagRenderUnitExtension.this.checkUpdateExtension();
            }
        }

        private boolean handleRenderRefresh(int i) {
            // Redraws for codes 21, 119 and 120 before any user check, so these events redraw no
            // matter which user they concern.
            if (i != 21 && i != 119 && i != 120) {
                return false;
            }
            SmartNameTagRenderUnitExtension.this.showSmartNameTagOnRender();
            return true;
        }

        private boolean isUserStatusFiltered(int i) {
            // Always true, so both listener methods always apply the same-user check.
            return true;
        }

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, int i, long userId, int extra, boolean flag) {
            if (handleRenderRefresh(i)) {
                RenderUnit hostUnit = SmartNameTagRenderUnitExtension.this.mHostUnit;
                if (hostUnit != null && hostUnit.isInRunning()) {
                    UserInfo subscribedUser = SmartNameTagRenderUnitExtension.this.getSubscribedUser();
                    if (subscribedUser == null) {
                        return;
                    }
                    // Continues only when the event's user id matches the user shown by this unit.
                    if (isUserStatusFiltered(i) && !NameTagVisibilityHelper.INSTANCE.isSameUserById(subscribedUser, confInstInfo, userId)) {
                        return;
                    }
                    handleStatusChange(i);
                }
            }
        }

        @Override
        public void onUserListChanged(ConfInstInfo confInstInfo, int i, long[] userIds, long[] otherIds, int[] values, boolean[] flags) {
            if (handleRenderRefresh(i)) {
                RenderUnit hostUnit = SmartNameTagRenderUnitExtension.this.mHostUnit;
                if (hostUnit != null && hostUnit.isInRunning()) {
                    UserInfo subscribedUser = SmartNameTagRenderUnitExtension.this.getSubscribedUser();
                    if (subscribedUser == null) {
                        return;
                    }
                    // Continues when any id in the changed list matches the user shown by this
                    // unit.
                    if (isUserStatusFiltered(i) && !NameTagVisibilityHelper.INSTANCE.isAnyUserSame(subscribedUser, confInstInfo, userIds)) {
                        return;
                    }
                    handleStatusChange(i);
                }
            }
        }
    }
}
