/*
 * Immutable value of instance type, presenter flag and share source id; its explicit constructor
 * only assigns the three fields.
 */
package us.zoom.feature.annotate.core.viewdelegate;

public final record SharePresenterState(int instanceType, boolean isPresenter,
                                        long shareSourceId) {

    public SharePresenterState(int instanceType, boolean isPresenter, long shareSourceId) {
        this.instanceType = instanceType;
        this.isPresenter = isPresenter;
        this.shareSourceId = shareSourceId;
    }

}
