package us.zoom.share.base.data

/** The kinds of local content a user can pick to share: a video, an image or a file opened natively. */
sealed class ShareType {
    object Video : ShareType()
    object Image : ShareType()
    object NativeFile : ShareType()
}
