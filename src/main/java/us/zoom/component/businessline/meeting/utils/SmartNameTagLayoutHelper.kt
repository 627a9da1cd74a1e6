/*
 * Lays out smart name tags drawn over a video render unit. It measures label text, turns each
 * tag's normalized position into pixel coordinates, and asks the SDK's smart name tag UI to
 * resolve overlaps, returning the results keyed by tag ID. `refreshNameTagLayout` starts smart
 * name tag drawing for a unit's render info when it is not already running. `updateNameTagBitmaps`
 * pushes bitmap info, such as that built by `createBitMapInfo`, to the same render info. State
 * lives only in constants and in the SDK container reached through `MeetingSDKMgr`.
 */
package us.zoom.component.businessline.meeting.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextPaint
import com.belrozo.videobox.confapp.CmmUserSmartNameTag
import com.belrozo.videobox.confapp.ConfAppProtos.SmartNameTagOverlapInfo
import com.belrozo.videobox.confapp.NameTagBitMapInfo
import us.zoom.common.render.units.RenderUnit
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.ktx.dpToPx
import us.zoom.libtools.model.DefaultNameAbbrGenerator
import us.zoom.libtools.utils.LocaleRegionUtils

/**
 * 智能名字标签视图布局助手类
 * 提供智能名字标签视图布局管理的工具方法
 */
object SmartNameTagLayoutHelper {

    private const val TAG = "ZmSmartNameTagLayoutHelper"

    private const val DEFAULT_SCALE = 2.0f

    // 名字标签ID偏移值
    private const val TAG_ID_OFFSET = 1000

    /**
     * 刷新名字标签布局
     * @param userInfo 用户信息
     * @param hostUnit 渲染单元
     */
    fun refreshNameTagLayout(userInfo: UserInfo, hostUnit: RenderUnit) {
        // Start is requested only when drawing has not already begun for this conference and
        // render info, so repeated refreshes do not issue start again.
        if (!MeetingSDKMgr.getSdkContainer().video.getVideoControl()
                .isDrawSmartNameTagStarted(userInfo.confInstInfo, hostUnit.getRenderInfo())
        ) {
            MeetingSDKMgr.getSdkContainer().video.getVideoControl()
                .startDrawSmartNameTag(userInfo.confInstInfo, hostUnit.getRenderInfo())
        }
    }

    /**
     * 更新智能名字标签位图信息
     * @param userInfo 用户信息
     * @param hostUnit 渲染单元
     * @param userId 用户ID
     * @param needUpdateNameTagBitMapInfoList 位图信息列表
     */
    fun updateNameTagBitmaps(
        userInfo: UserInfo,
        hostUnit: RenderUnit,
        userId: Long,
        needUpdateNameTagBitMapInfoList: ArrayList<NameTagBitMapInfo>
    ) {
        // The target is identified by `hostUnit`'s render info. The conference instance is taken
        // from `userInfo`, while the user ID is passed separately.
        MeetingSDKMgr.getSdkContainer().video.getVideoControl().updateNameTags(
            userInfo.confInstInfo,
            hostUnit.getRenderInfo(),
            userId,
            needUpdateNameTagBitMapInfoList,
            false
        )
    }

    /**
     * 构建名字标签重叠信息
     * @param confInstInfo 会议实例信息
     * @param smartNameTags 智能名字标签映射表
     * @param context 上下文
     * @param textPaint 画笔
     * @param area 渲染区域
     * @return 重叠信息映射表
     */
    fun buildOverlapInfos(
        confInstInfo: ConfInstInfo,
        smartNameTags: HashMap<Int, CmmUserSmartNameTag>,
        context: Context,
        textPaint: TextPaint,
        area: RenderUnitArea
    ): HashMap<Int, SmartNameTagOverlapInfo> {
        // A fresh builder is assigned for each accepted tag, so no field values carry over from
        // the previous tag.
        var first: SmartNameTagOverlapInfo.Builder
        val smartNameTagOverlapInfos: ArrayList<SmartNameTagOverlapInfo> = arrayListOf()
        // Height depends only on the paint and context, not on the name, so it is measured once
        // and shared by all tags.
        val textHeight: Float = measureNameTagHeight(context, textPaint)

        // Tags are dropped in two stages: first a normalized position outside 0..1, then the
        // vertical bounds check. Dropped tags never reach the overlap call and are absent from the
        // returned map.
        smartNameTags.forEach { (_, value) ->
            // 过滤掉位置不在 0..1 范围内的标签
            if (!isPositionInRange(value)) {
                return@forEach // kotlin forEach中使用return表示continue
            }

            first = SmartNameTagOverlapInfo.newBuilder()
            val displayName = value.getDisplayName()
            val textWidth: Float = measureNameTagWidth(displayName, textPaint, context)

            val px = value.getPositionX()
            val py = value.getPositionY()
            val alignment = value.getAlignment()
            // Positions are fractions of the area: `px` scales by width and `py` by height.
            // Example: a 400x300 area with `px` 0.5 and `py` 0.2 gives `top` 200 and `left` 60.
            val top: Float = area.getWidth() * px
            val left: Float = area.getHeight() * py

            // With alignment 2 the vertical origin moves up by half the text height. For any other
            // alignment, `left` is used as it is.
            val originY = if (alignment == 2) {
                left - 0.5f * textHeight
            } else {
                left
            }
            // Example with area height 300 and `textHeight` 20. If `left` is 295 and alignment is
            // 0, `originY` is 295 and 295+10=305 exceeds 300, so the tag is skipped. With
            // alignment 2, `originY` is 285 and 285+10=295, so it fits.
            if (originY - (0.5f * textHeight) < 0 || originY + (0.5f * textHeight) > area.getHeight()) {
                return@forEach // kotlin forEach中使用return表示continue
            }

            // `OriginalY` receives `left`, not `originY`, which serves only the bounds check. The
            // suggested width starts as the measured width truncated to `Int`.
            first.setTagId(value.getTagID())
                .setName(displayName)
                .setIsActive(value.isActive())
                .setOriginalX(top)
                .setOriginalY(left)
                .setOriginalWidth(textWidth)
                .setOriginalHeight(textHeight)
                .setAlignment(alignment)
                .setSuggestedWidth(textWidth.toInt())

            smartNameTagOverlapInfos.add(first.build())
        }

        // The SDK receives the whole filtered list in one call and returns the overlap-adjusted
        // infos.
        val result: List<SmartNameTagOverlapInfo> =
            MeetingSDKMgr.getSdkContainer().universalUi.getSmartNameTagUi().getSmartNameTagOverlapInfo(
                confInstInfo,
                smartNameTagOverlapInfos
            )

        // Items are keyed by tag ID. If the result repeats an ID, the later item overwrites the
        // earlier one.
        return hashMapOf<Int, SmartNameTagOverlapInfo>().apply {
            result.forEach { item ->
                put(item.getTagId(), item)
            }
        }
    }

    /**
     * 检查智能名字标签位置是否在有效范围内
     * @param smartNameTagUser 智能名字标签数据
     * @return 位置是否有效
     */
    private fun isPositionInRange(smartNameTagUser: CmmUserSmartNameTag): Boolean {
        // Both bounds are inclusive, so 0 and 1 pass. NaN fails, because both comparisons in the
        // range check are false for NaN.
        val positionX = smartNameTagUser.getPositionX()
        if (positionX in 0f..1f) {
            val positionY = smartNameTagUser.getPositionY()
            if (positionY in 0f..1f) {
                return true
            }
        }
        return false
    }

    /**
     * 创建位图信息数据结构
     * @param pixels 像素数据数组
     * @param tagId 标签ID
     * @param picIndex 图片序号
     * @param bmp 位图，提供宽高
     * @return 位图信息
     */
    fun createBitMapInfo(
        pixels: IntArray,
        tagId: Int,
        picIndex: Int,
        bmp: Bitmap,
    ): NameTagBitMapInfo {
        // Only the bitmap's size is read here. `pixels` is stored as given, alongside the tag ID
        // and picture index.
        val width = bmp.width
        val height = bmp.height
        val bitMapInfo = NameTagBitMapInfo(pixels, width, height, tagId, picIndex)
        return bitMapInfo
    }

    /**
     * 为标签ID添加偏移值
     * @param tagId 原始标签ID
     * @return 添加偏移后的标签ID
     */
    fun offsetTagId(tagId: Int): Int {
        // Example: a `tagId` of 5 becomes 1005.
        return TAG_ID_OFFSET + tagId
    }

    /**
     * 测量名字标签宽度
     * @param disPlayName 显示名称
     * @param textPaint 画笔
     * @param context 上下文
     * @return 文本宽度
     */
    fun measureNameTagWidth(disPlayName: String, textPaint: TextPaint, context: Context): Float {
        // Adds 12dp of padding to the measured text width. Example: text measuring 80px on a
        // density-2 screen gives 80+24=104px.
        return textPaint.measureText(disPlayName) + dpToPx(context, 12f)
    }

    /**
     * 检查名字标签是否超出渲染区域边界
     * @param smartNameTag 名字标签数据
     * @param area 渲染区域
     * @return 是否超出边界
     */
    fun isOutOfBounds(smartNameTag: SmartNameTagOverlapInfo, area: RenderUnitArea): Boolean {
        // With alignment 2, `top` shifts right by half the suggested width, and the span
        // `top`±half width must then lie within 0..area width. Example: `OriginalX` 100, suggested
        // width 80, alignment 2 gives `top` 140 and a span of 100..180, which is out of bounds
        // when the area is narrower than 180.
        var top: Float = smartNameTag.getOriginalX()
        if (smartNameTag.getAlignment() == 2) {
            top += smartNameTag.getSuggestedWidth() * 0.5f
        }
        if (top - smartNameTag.getSuggestedWidth() * 0.5f < 0.0f ||
            top + smartNameTag.getSuggestedWidth() * 0.5f > area.getWidth()
        ) {
            return true
        }
        return false
    }

    /**
     * 获取名字缩写
     * @param disPlayName 完整显示名称
     * @return 缩写名称
     */
    fun abbreviateName(disPlayName: String): String {
        // A new generator is created per call, and the abbreviation follows the current display
        // locale.
        return DefaultNameAbbrGenerator().getNameAbbreviation(
            disPlayName,
            LocaleRegionUtils.getDisplayLocale()
        )
    }

    /**
     * 测量名字标签高度
     * @param context 上下文
     * @param textPaint 画笔
     * @return 文本高度
     */
    fun measureNameTagHeight(context: Context, textPaint: TextPaint): Float {
        // 字体高度额外加上 4dp
        val fontMetrics = textPaint.getFontMetrics()
        // `top` and `bottom` bound the font's full glyph extent, with `top` negative, so the
        // height does not depend on any particular text.
        return fontMetrics.bottom - fontMetrics.top + dpToPx(context, 4f)
    }
}
