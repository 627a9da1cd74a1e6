package us.zoom.zmsg.viewmodel

/**
 * Codes must stay unique, since lookup returns the first constant whose code matches.
 */
enum class CommonErrorType(val errorCode: Int) {
    // user machine or network error
    /**
     * 用户没有网络，无法进行操作
     */
    NO_NETWORK(-50),

    /**
     * 删除操作的错误码
     */
    DELETE_ERROR(-25),

    /**
     * 操作成功
     */
    NO_ERROR(0),

    /**
     * 未知错误
     */
    UNKNOWN_ERROR(-1),

    /**
     * 没有对应的权限
     */
    NO_PERMISSION(4011),

    /**
     * 该应用已经被管理员禁用。
     */
    APP_DISABLED_BY_ADMIN(4038),

    /**
     * 该应用已经被 Zoom 禁用
     */
    APP_DISABLED_BY_ZOOM(4039),

    /**
     * 应用不存在
     */
    APP_NOT_FOUND(4041),

    /**
     * 资源不存在或已被删除
     */
    RESOURCE_NOT_EXIST(4044),

    /**
     * in conflict with current operation
     */
    RESOURCE_CONFLICTS(4091),

    /**
     * 系统繁忙
     */
    SYSTEM_BUSY(10011),

    // region 文件集成错误码

    /**
     * 需要 OAuth 授权
     */
    FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),

    /**
     * 应用已被禁用
     */
    FILE_INTEGRATION_ERROR_APP_IS_DISABLED(40301),

    /**
     * 文件不存在
     */
    FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),

    /**
     * 文件名重复
     */
    FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),

    /**
     * 文件未准备好
     */
    FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY(30005),

    /**
     * 文件正在被打开
     */
    FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006),

    /**
     * This semicolon ends the constant list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Any code not listed maps to UNKNOWN_ERROR rather than throwing. For example, both -1 and
         * 12345 give UNKNOWN_ERROR.
         */
        fun fromCode(errorCode: Int): CommonErrorType {
            return values()
                .find { type -> type.errorCode == errorCode } ?: UNKNOWN_ERROR
        }
    }
}
