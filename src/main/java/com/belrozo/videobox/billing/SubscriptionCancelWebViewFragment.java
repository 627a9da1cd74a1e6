/*
 * Hosts the cancel flow as a thin fragment that hands lifecycle calls, permission results and back
 * presses to SubscriptionCancelWebViewPresenter. show packs the URL, the plan-ending text and the
 * end date into the arguments together with module_type 33. onViewCreated records the page opening
 * the same way SubscriptionCancelFragment does.
 */
package com.belrozo.videobox.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;

public class SubscriptionCancelWebViewFragment extends ZMDialogFragment implements BackPressHandler {
    private static final String LOG_TAG = "SubscriptionCancelWebviewFragment";
    public static final String URL_KEY = "KEY_URL";
    public static final String PLAN_ENDING_DATE_KEY = "PLAN_ENDING_DATE";
    public static final String EXPIRE_DATE_KEY = "EXPIRE_DATE";
    /**
     * Created along with the fragment and given this fragment, so it lives exactly as long as the
     * fragment.
     */
    private final SubscriptionCancelWebViewPresenter presenter = new SubscriptionCancelWebViewPresenter(this);

    /**
     * endDate is unboxed by putLong, so it must not be null.
     */
    public static void show(Fragment f, String expireData, Long endDate, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(PLAN_ENDING_DATE_KEY, expireData);
        bundle.putLong(EXPIRE_DATE_KEY, endDate);
        bundle.putInt("module_type", 33);
        SimpleActivity.show(f, SubscriptionCancelWebViewFragment.class.getName(), bundle, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter runs after the base class has restored its state.
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed after the base class, but its view is torn down before
        // super.onDestroyView.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the presenter after the base handling.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BillingHelper.markCancelPageOpened();
        SubscriptionTracker.trackCancelPageShown();
    }

    @Override
    public boolean onbackpressed() {
        return presenter.handleBackPressed();
    }
}
