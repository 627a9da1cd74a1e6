package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingQAControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IAnswerItem;
import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps every InMeetingQAController method of InMeetingQAControllerImpl. Each override calls super
 * first, then passes controllerName, the method name and a code to
 * ZoomMeetingSDKBridgeHelper.e().a, and returns super's result unchanged. If super throws, the
 * report line never runs.
 */
public class InMeetingQAControllerEventTracker extends InMeetingQAControllerImpl {
  /**
   * This fixed string is the first argument of every report in this class. It is not derived from
   * the class name, so renaming the class leaves it as it is.
   */
  private static final String controllerName = "InMeetingQAController";

  @Override
  public void addQAListener(
      InMeetingQAController.InMeetingQAListener inMeetingQAListener
  ) {
    // The method is void but still reports. The ZoomMeetingSDKLastErrorHelper.a().c() value is
    // read only after super.addQAListener has returned.
    super.addQAListener(inMeetingQAListener);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "addQAListener", ZoomMeetingSDKLastErrorHelper.a().c());
  }

  @Override
  public boolean addQuestion(
      java.lang.String s,
      boolean b
  ) {
    // s and b reach super unchanged and nothing is checked here, so an empty or null s is left to
    // super.
    boolean ret = super.addQuestion(s, b);
    // The result is held in ret so the report can run between the call and the return. Returning
    // super's call directly would skip the report.
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "addQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    // The reported name is a hand-written literal, so renaming the override does not change it.
    // Keep the two in step.
    return ret;
  }

  @Override
  public boolean answerQuestionPrivate(
      java.lang.String s,
      java.lang.String s1
  ) {
    boolean ret = super.answerQuestionPrivate(s, s1);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "answerQuestionPrivate", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean answerQuestionPublic(
      java.lang.String s,
      java.lang.String s1
  ) {
    boolean ret = super.answerQuestionPublic(s, s1);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "answerQuestionPublic", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean commentQuestion(
      java.lang.String s,
      java.lang.String s1
  ) {
    boolean ret = super.commentQuestion(s, s1);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "commentQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean deleteAnswer(java.lang.String s) {
    boolean ret = super.deleteAnswer(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "deleteAnswer", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean deleteQuestion(java.lang.String s) {
    boolean ret = super.deleteQuestion(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "deleteQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean dismissQuestion(java.lang.String s) {
    boolean ret = super.dismissQuestion(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "dismissQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean enableAnonymousQuestion(boolean b) {
    boolean ret = super.enableAnonymousQuestion(b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableAnonymousQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public MobileRTCSDKError enableAskQuestion(boolean b) {
    // Methods that return MobileRTCSDKError report error.ordinal() instead of the
    // ZoomMeetingSDKLastErrorHelper code, so error must be non-null here.
    MobileRTCSDKError error = super.enableAskQuestion(b);
    // The number is the constant's declaration position: the first declared constant gives 0 and
    // the third gives 2. Reordering MobileRTCSDKError changes every such report.
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableAskQuestion", error.ordinal());
    return error;
  }

  @Override
  public boolean enableAttendeeViewAllQuestion(boolean b) {
    boolean ret = super.enableAttendeeViewAllQuestion(b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableAttendeeViewAllQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public MobileRTCSDKError enableMeetingQAFeature(boolean b) {
    // Reported the same way as enableAskQuestion. The other enable methods here return boolean and
    // report the ZoomMeetingSDKLastErrorHelper code instead.
    MobileRTCSDKError error = super.enableMeetingQAFeature(b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableMeetingQAFeature", error.ordinal());
    return error;
  }

  @Override
  public boolean enableQAComment(boolean b) {
    boolean ret = super.enableQAComment(b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableQAComment", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean enableQAVoteup(boolean b) {
    boolean ret = super.enableQAVoteup(b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "enableQAVoteup", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean endLiving(java.lang.String s) {
    boolean ret = super.endLiving(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "endLiving", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public int getAllQuestionCount() {
    // Getters report too, so every count read adds one report line per call.
    int ret = super.getAllQuestionCount();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getAllQuestionCount", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getAllQuestionList() {
    // The list is returned as the same object super gave, neither copied nor filtered.
    List<IQAItemInfo> ret = super.getAllQuestionList();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getAllQuestionList", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public IAnswerItem getAnswer(java.lang.String s) {
    IAnswerItem ret = super.getAnswer(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getAnswer", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public int getAnsweredQuestionCount() {
    int ret = super.getAnsweredQuestionCount();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getAnsweredQuestionCount", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getAnsweredQuestionList() {
    List<IQAItemInfo> ret = super.getAnsweredQuestionList();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getAnsweredQuestionList", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public int getDismissedQuestionCount() {
    int ret = super.getDismissedQuestionCount();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getDismissedQuestionCount", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getDismissedQuestionList() {
    List<IQAItemInfo> ret = super.getDismissedQuestionList();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getDismissedQuestionList", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public int getMyQuestionCount() {
    int ret = super.getMyQuestionCount();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getMyQuestionCount", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getMyQuestionList() {
    List<IQAItemInfo> ret = super.getMyQuestionList();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getMyQuestionList", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public int getOpenQuestionCount() {
    int ret = super.getOpenQuestionCount();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getOpenQuestionCount", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getOpenQuestionList() {
    List<IQAItemInfo> ret = super.getOpenQuestionList();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getOpenQuestionList", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public java.lang.String getQALegalNoticesExplained() {
    String ret = super.getQALegalNoticesExplained();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getQALegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public java.lang.String getQALegalNoticesPrompt() {
    String ret = super.getQALegalNoticesPrompt();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getQALegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public IQAItemInfo getQuestion(java.lang.String s) {
    IQAItemInfo ret = super.getQuestion(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "getQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isAskQuestionAnonymouslyEnabled() {
    boolean ret = super.isAskQuestionAnonymouslyEnabled();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isAskQuestionAnonymouslyEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isAskQuestionEnabled() {
    boolean ret = super.isAskQuestionEnabled();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isAskQuestionEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isAttendeeCanViewAllQuestions() {
    boolean ret = super.isAttendeeCanViewAllQuestions();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isAttendeeCanViewAllQuestions", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isMeetingQAFeatureOn() {
    boolean ret = super.isMeetingQAFeatureOn();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isMeetingQAFeatureOn", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isQACommentEnabled() {
    boolean ret = super.isQACommentEnabled();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isQACommentEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isQAEnabled() {
    boolean ret = super.isQAEnabled();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isQAEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isQALegalNoticeAvailable() {
    boolean ret = super.isQALegalNoticeAvailable();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isQALegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean isQAVoteupEnabled() {
    boolean ret = super.isQAVoteupEnabled();
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "isQAVoteupEnabled", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public void removeQAListener(
      InMeetingQAController.InMeetingQAListener inMeetingQAListener
  ) {
    // Mirrors addQAListener: super runs first, then the report uses the same code source.
    super.removeQAListener(inMeetingQAListener);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "removeQAListener", ZoomMeetingSDKLastErrorHelper.a().c());
  }

  @Override
  public boolean reopenQuestion(java.lang.String s) {
    boolean ret = super.reopenQuestion(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "reopenQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean startLiving(java.lang.String s) {
    boolean ret = super.startLiving(s);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "startLiving", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

  @Override
  public boolean voteupQuestion(
      java.lang.String s,
      boolean b
  ) {
    boolean ret = super.voteupQuestion(s, b);
    ZoomMeetingSDKBridgeHelper.e().a(controllerName, "voteupQuestion", ZoomMeetingSDKLastErrorHelper.a().c());
    return ret;
  }

}
