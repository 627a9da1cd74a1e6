// Stand-in: sign-in is not rebuilt here (see README); the sign-in domain list shows no rows and offers no action.
package com.belrozo.videobox.login;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The list of sign-in domains in ZmDomainsFragment. */
public class DomainsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the domain list asks its page to do. */
    public interface DomainActionListener {
        void onSsoLoginClicked();

        void onDomainSelected(String url);

        void onRemoveDomain(String url, boolean clearWorkspace);
    }

    public void setDomains(@Nullable List<String> domains) {
    }

    public void setEditMode(boolean editMode) {
    }

    public void setContainsVanityUrl(boolean containsVanityUrl) {
    }

    public void setListener(@Nullable DomainActionListener listener) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
