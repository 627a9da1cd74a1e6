package com.belrozo.annotate.enums

/**
 * Declaration order matches the order of entries built by AnnoToolbarDataFactory.obtainFullData.
 */
enum class ToolbarViewName {
    selectBtn,//选择
    textBtn,//文本
    penBtn,//画笔
    stampBtn,//印章
    spotLightBtn,//聚光灯
    eraserBtn,//橡皮擦
    pickColorBtn,//取色
    undoBtn,//撤销
    redoBtn,//重做
    deleBtn,//删除
    saveBtn,//保存
    divider,//分割线
    closeBtn//关闭
}
