/*
 * Process-wide ShareViewerMgr singleton forwarding every call to one ShareViewerMgrImpl.
 */
package us.zoom.feature.shareviewer

import us.zoom.feature.shareviewer.base.ShareViewerMgr
import us.zoom.feature.shareviewer.base.ShareViewerMgrImpl

object ShareViewerManager : ShareViewerMgr by ShareViewerMgrImpl()
