/*
 * Empty ShareTag implementation with only a public no-argument constructor.
 */
package us.zoom.biz_wrraper.share;

import us.zoom.biz_interface_protocol.share.ShareTag;

public class ShareProtocolAdapter implements ShareTag {

     public ShareProtocolAdapter() {
     }
}
