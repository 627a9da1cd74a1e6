package us.zoom.libtools.fragmentmanager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Begins a transaction on a fragment manager, lets the block fill it, then commits it. */
public class FragmentTransactionRunner {
    @NonNull
    private final FragmentManager fragmentManager;

    public FragmentTransactionRunner(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void run(@NonNull Block block) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        block.run(transaction);
        transaction.commit();
    }

    public interface Block {
        void run(@NonNull FragmentTransaction transaction);
    }
}
