/*
 * Opens the domain-list editor in a hosted screen and reports the entered domain string back as an
 * activity result. show fills the Bundle keys that the base class reads, and the base class calls
 * returnDomains with the result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZmScheduleDomainListFragment extends ZmBaseScheduleDomainListFragment {
    public static void show(Fragment fragment, int requestCode, String domain,
            boolean isDomainEditable, String authName) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("extra_specified_domains", domain);
        args.putBoolean("extra_domain_edit_lock", isDomainEditable);
        args.putString("arg_user_id", authName);
        SimpleActivity.show(
                fragment,
                ZmScheduleDomainListFragment.class.getName(),
                args,
                requestCode,
                false);
    }

    @Override
    protected void returnDomains(String domain) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The result reuses the extra_specified_domains key that show used for its input, so
        // callers read the edited value under the same name.
        Intent intent = new Intent();
        intent.putExtra("extra_specified_domains", domain);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
