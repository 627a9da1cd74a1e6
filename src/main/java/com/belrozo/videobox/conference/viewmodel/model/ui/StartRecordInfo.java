/*
 * Mutable user name and show flag for a start-recording prompt. They start as null and false.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class StartRecordInfo  {
    private String userName;
    private boolean show;

    public String getUserName() {
        return userName;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public String toString() {
        // Quotes the user name, so a null name prints as 'null'.
        return "ZmStartRecordInfo{" +
                "userName='" + userName + '\'' +
                ", isShow=" + show +
                '}';
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
