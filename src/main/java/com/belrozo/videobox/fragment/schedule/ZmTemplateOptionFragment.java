/*
 * Shows the template choice list over an activity and passes the picked template to
 * TemplateOptionActivity. open places the current selection and the request type in the arguments,
 * then adds the fragment over the content view. The base class calls onTemplateSelected once a
 * template is chosen.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.libtools.fragmentmanager.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTemplateOptionFragment extends ZmBaseTemplateOptionFragment {
    private static final String TAG = "ZmTemplateOptionFragment";

    public static void open(ZMActivity activity, TemplateItem templates, String requestType) {
        ZmTemplateOptionFragment fragment = new ZmTemplateOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TEMPLATE_ITEM", templates);
        args.putString("ARG_USER_ID", requestType);
        fragment.setArguments(args);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment,
                    ZmTemplateOptionFragment.class.getName());
        });
    }

    @Override
    protected void onTemplateSelected(TemplateItem item) {
        FragmentActivity activity = getActivity();
        // Only a TemplateOptionActivity host receives the choice; under any other host, including
        // no host at all, the selection is dropped.
        if (activity instanceof TemplateOptionActivity) {
            ((TemplateOptionActivity) activity).onOkDone(item);
        }
    }
}
