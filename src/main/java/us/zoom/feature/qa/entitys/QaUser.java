/*
 * Holds one participant's four identity fields. One constructor copies them from a QAUserInfo
 * message, and toProto writes them into a freshly built one. The no-argument constructor leaves
 * both strings empty and both numbers zero.
 */
package us.zoom.feature.qa.entitys;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.libtools.utils.StringUtils;

public class QaUser {
  private String confUserId = "";
  private int userUniqueIndex;
  private String senderName = "";
  private long userNodeId;

  public QaUser() {
  }

  public QaUser(ConfAppProtos.QAUserInfo userInfo) {
    this.confUserId = userInfo.getConfUserId();
    this.userUniqueIndex = userInfo.getUserUniqueIndex();
    this.senderName = userInfo.getSenderName();
    this.userNodeId = userInfo.getUserNodeId();
  }

  public ConfAppProtos.QAUserInfo toProto() {
    ConfAppProtos.QAUserInfo.Builder builder = ConfAppProtos.QAUserInfo.newBuilder();
    builder.setConfUserId(confUserId)
        .setUserUniqueIndex(userUniqueIndex)
        .setSenderName(senderName)
        .setUserNodeId(userNodeId);
    return builder.build();
  }

  public String getConfUserId() {
    return confUserId;
  }

  /**
   * Prefers confUserId when it is non-empty and non-null. Otherwise a positive index becomes its
   * decimal text: an empty id with index 42 gives "42", and index 0 gives an empty string.
   */
  public String getDisplayId() {
    if (!StringUtils.isEmptyOrNull(confUserId)) {
      return confUserId;
    }
    String displayId = "";
    if (userUniqueIndex > 0) {
      displayId += userUniqueIndex;
    }
    return displayId;
  }

  public String getSenderName() {
    return senderName;
  }

  public long getUserNodeId() {
    return userNodeId;
  }

  public int getUserUniqueIndex() {
    return userUniqueIndex;
  }
}
