/*
 * Holds three mutable selection values: a status int, a count of selected items, and a flag for
 * whether every selected item forbids deletion. Plain getters and setters read and write them,
 * nothing ties the fields together, and no range is checked. A nested interface lists status
 * constants 0 through 3.
 */
package us.zoom.zphone.eventbus;

public class SelectionState {

    /**
     * The setter accepts any int here, not just the SelectStatusCodes values.
     */
    private int selectStatus;
    /**
     * number of selected items
     */
    private int selectedCount;
    // 当前的所有选中的项是否都不允许删除：true表示都不允许，false表示存在可以删除的选中项（包含混选）
    private boolean allNotAllowDeleted;

    /**
     * @return selectStatus
     */
    public int getSelectStatus() {
        return selectStatus;
    }

    /**
     * @return selectedCount
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * @return allNotAllowDeleted
     */
    public boolean isAllNotAllowDeleted() {
        return allNotAllowDeleted;
    }

    @Override
    public String toString() {
        // Starts from Object's class-name-and-hash string, then appends a semicolon, CRLF and the
        // three fields under m-prefixed labels. For example, it ends with "mSelectStatus=2,
        // mSelectedCount=5, mIsAllNotAllowDeleted=false".
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(";\r\nmSelectStatus=").append(selectStatus)
                .append(", mSelectedCount=").append(selectedCount)
                .append(", mIsAllNotAllowDeleted=").append(allNotAllowDeleted);
        return sb.toString();
    }

    public void setSelectStatus(int selectStatus) { this.selectStatus = selectStatus; }

    public void setSelectedCount(int selectedCount) { this.selectedCount = selectedCount; }

    public void setAllNotAllowDeleted(boolean allNotAllowDeleted) { this.allNotAllowDeleted = allNotAllowDeleted; }


    /**********************
     * Status Code
     **********************/
    public interface SelectStatusCodes {
        int STATUS_0 = 0;

        int STATUS_1 = 1;

        int STATUS_2 = 2;

        int STATUS_3 = 3;
    }
}
