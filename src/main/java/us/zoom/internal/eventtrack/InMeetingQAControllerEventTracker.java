/*
 * Records usage of the in-meeting Q&A controller: each override delegates to
 * InMeetingQAControllerImpl, then reports the controller name, the method name and a status number
 * via ZoomMeetingSDKBridgeHelper.trackApiCall. The status is the ordinal of the returned
 * MobileRTCSDKError for the two enable methods that return one. For all other methods it is the
 * code held by ZoomMeetingSDKLastErrorHelper after the parent returns. This covers the void
 * listener methods, the counts, the lists and the string getters. Only the added report
 * distinguishes a call here from a direct call to the parent.
 */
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
 * ZoomMeetingSDKBridgeHelper.getInstance().a, and returns super's result unchanged. If super throws, the
 * report line never runs.
 */
public class InMeetingQAControllerEventTracker extends InMeetingQAControllerImpl {
  /**
   * First argument of every trackApiCall in this class; changing it changes the name under which
   * all Q&A calls are reported.
   */
  private static final String controllerName = "InMeetingQAController";

  @Override
  public void addQAListener(
      InMeetingQAController.InMeetingQAListener inMeetingQAListener
  ) {
    // The method is void but still reports. The ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() value is
    // read only after super.addQAListener has returned.
    super.addQAListener(inMeetingQAListener);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "addQAListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
  }

  @Override
  public boolean addQuestion(
      java.lang.String s,
      boolean b
  ) {
    // The boolean from super is returned, but the report carries the last-error code, not this
    // boolean.
    boolean ret = super.addQuestion(s, b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "addQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean answerQuestionPrivate(
      java.lang.String s,
      java.lang.String s1
  ) {
    // Both strings pass to super unchanged; neither goes into the report, which holds only the two
    // names and a code.
    boolean ret = super.answerQuestionPrivate(s, s1);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "answerQuestionPrivate", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean answerQuestionPublic(
      java.lang.String s,
      java.lang.String s1
  ) {
    // Reported under its own name, separate from answerQuestionPrivate, although both take the
    // same argument types.
    boolean ret = super.answerQuestionPublic(s, s1);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "answerQuestionPublic", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean commentQuestion(
      java.lang.String s,
      java.lang.String s1
  ) {
    // The last-error singleton is queried at report time, so any update super makes to it during
    // the call is what gets recorded.
    boolean ret = super.commentQuestion(s, s1);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "commentQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean deleteAnswer(java.lang.String s) {
    boolean ret = super.deleteAnswer(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "deleteAnswer", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean deleteQuestion(java.lang.String s) {
    // One super call and one report per invocation; a false result is neither retried nor reported
    // differently.
    boolean ret = super.deleteQuestion(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "deleteQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean dismissQuestion(java.lang.String s) {
    boolean ret = super.dismissQuestion(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "dismissQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean enableAnonymousQuestion(boolean b) {
    // Setting the same flag twice gives two reports, because the wrapper keeps no state with which
    // to drop repeats.
    boolean ret = super.enableAnonymousQuestion(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableAnonymousQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MobileRTCSDKError enableAskQuestion(boolean b) {
    // One of only two methods here that report error.ordinal() rather than the last-error code.
    // For example, a constant declared first in MobileRTCSDKError is recorded as 0.
    MobileRTCSDKError error = super.enableAskQuestion(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableAskQuestion", error.ordinal());
    return error;
  }

  @Override
  public boolean enableAttendeeViewAllQuestion(boolean b) {
    // This changes a setting yet still reports the last-error code, like the other
    // boolean-returning enable methods.
    boolean ret = super.enableAttendeeViewAllQuestion(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableAttendeeViewAllQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MobileRTCSDKError enableMeetingQAFeature(boolean b) {
    // Like enableAskQuestion, the recorded number follows the enum declaration order of the
    // returned constant.
    MobileRTCSDKError error = super.enableMeetingQAFeature(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableMeetingQAFeature", error.ordinal());
    return error;
  }

  @Override
  public boolean enableQAComment(boolean b) {
    boolean ret = super.enableQAComment(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableQAComment", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean enableQAVoteup(boolean b) {
    boolean ret = super.enableQAVoteup(b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "enableQAVoteup", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean endLiving(java.lang.String s) {
    // startLiving and endLiving report under separate names, so each call yields its own record.
    boolean ret = super.endLiving(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "endLiving", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public int getAllQuestionCount() {
    // The count itself is not reported; only the last-error code is sent, and the int is returned
    // as is.
    int ret = super.getAllQuestionCount();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAllQuestionCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getAllQuestionList() {
    // The same list reference received from super is returned; the wrapper neither copies nor
    // inspects it, so an empty list passes through and is still reported.
    List<IQAItemInfo> ret = super.getAllQuestionList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAllQuestionList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public IAnswerItem getAnswer(java.lang.String s) {
    // Whatever super returns for this id, null included, reaches the caller after the report.
    IAnswerItem ret = super.getAnswer(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAnswer", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public int getAnsweredQuestionCount() {
    // Each count getter and its list getter are tracked under distinct names, so reading a count
    // and then its list gives two records.
    int ret = super.getAnsweredQuestionCount();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAnsweredQuestionCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getAnsweredQuestionList() {
    List<IQAItemInfo> ret = super.getAnsweredQuestionList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAnsweredQuestionList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public int getDismissedQuestionCount() {
    int ret = super.getDismissedQuestionCount();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getDismissedQuestionCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getDismissedQuestionList() {
    List<IQAItemInfo> ret = super.getDismissedQuestionList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getDismissedQuestionList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public int getMyQuestionCount() {
    int ret = super.getMyQuestionCount();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getMyQuestionCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getMyQuestionList() {
    List<IQAItemInfo> ret = super.getMyQuestionList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getMyQuestionList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public int getOpenQuestionCount() {
    int ret = super.getOpenQuestionCount();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getOpenQuestionCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<IQAItemInfo> getOpenQuestionList() {
    List<IQAItemInfo> ret = super.getOpenQuestionList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getOpenQuestionList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public java.lang.String getQALegalNoticesExplained() {
    // Getters report on every call, so repeated polling adds one record per read.
    String ret = super.getQALegalNoticesExplained();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getQALegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public java.lang.String getQALegalNoticesPrompt() {
    String ret = super.getQALegalNoticesPrompt();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getQALegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public IQAItemInfo getQuestion(java.lang.String s) {
    // The lookup result is not examined; a missing question still produces a report with whatever
    // last-error code is set.
    IQAItemInfo ret = super.getQuestion(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isAskQuestionAnonymouslyEnabled() {
    boolean ret = super.isAskQuestionAnonymouslyEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAskQuestionAnonymouslyEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isAskQuestionEnabled() {
    // This reports the last-error code, although its setter enableAskQuestion reports an ordinal,
    // so the two records use different code sources.
    boolean ret = super.isAskQuestionEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAskQuestionEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isAttendeeCanViewAllQuestions() {
    boolean ret = super.isAttendeeCanViewAllQuestions();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAttendeeCanViewAllQuestions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isMeetingQAFeatureOn() {
    // The same split applies here: enableMeetingQAFeature reports an ordinal, while this query
    // reports the last-error code.
    boolean ret = super.isMeetingQAFeatureOn();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isMeetingQAFeatureOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isQACommentEnabled() {
    boolean ret = super.isQACommentEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isQACommentEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isQAEnabled() {
    boolean ret = super.isQAEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isQAEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isQALegalNoticeAvailable() {
    boolean ret = super.isQALegalNoticeAvailable();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isQALegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isQAVoteupEnabled() {
    boolean ret = super.isQAVoteupEnabled();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isQAVoteupEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public void removeQAListener(
      InMeetingQAController.InMeetingQAListener inMeetingQAListener
  ) {
    // Mirrors addQAListener: being void, the only status it can report is the last-error code read
    // after super returns.
    super.removeQAListener(inMeetingQAListener);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "removeQAListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
  }

  @Override
  public boolean reopenQuestion(java.lang.String s) {
    // Reopening is tracked apart from dismissQuestion, so each state change leaves its own record.
    boolean ret = super.reopenQuestion(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "reopenQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean startLiving(java.lang.String s) {
    boolean ret = super.startLiving(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "startLiving", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean voteupQuestion(
      java.lang.String s,
      boolean b
  ) {
    // Calls with b true and b false are both reported under the same name, and b is not part of
    // the report.
    boolean ret = super.voteupQuestion(s, b);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "voteupQuestion", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

}
