/*
 * Process-wide entry point that forwards every ShareBaseManager call to a single ShareBaseMgrImpl.
 */
package us.zoom.share.base

import us.zoom.share.base.common.ShareBaseManager
import us.zoom.share.base.common.ShareBaseMgrImpl

object ShareBaseSingleton : ShareBaseManager by ShareBaseMgrImpl()
