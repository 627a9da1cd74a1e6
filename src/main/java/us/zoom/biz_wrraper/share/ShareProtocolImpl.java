/*
 * Empty ShareSessionTag implementation with only a public no-argument constructor.
 */
package us.zoom.biz_wrraper.share;

import us.zoom.biz_interface_protocol.share.ShareSessionTag;

public  class ShareProtocolImpl implements ShareSessionTag {

     public ShareProtocolImpl() {
     }
}
