// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentManager): the fragments added to an
// activity, kept in step with the activity's lifecycle, and the back stack of their transactions.
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final AppCompatActivity host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> backStack = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Searches only added fragments, while the library also searches active fragments that are not
     * added, such as removed ones kept by the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    /** Called by the host activity as it moves through its lifecycle. */
    public void moveToState(Lifecycle.State state) {
        this.state = state;
        for (Fragment fragment : new ArrayList<>(added)) fragment.moveToState(state);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment fragment : new ArrayList<>(added)) fragment.onConfigurationChanged(newConfig);
    }

    void enqueue(FragmentTransaction transaction) {
        // Never checks whether state was saved, while the library's commit throws
        // IllegalStateException after onSaveInstanceState.
        handler.post(() -> execute(transaction));
    }

    void execute(FragmentTransaction transaction) {
        transaction.run();
        // Accepts back stack transactions from commitNow, while the library's commitNow throws
        // IllegalStateException for them.
        if (transaction.addToBackStack) backStack.add(transaction);
    }

    void add(Fragment fragment, int containerId, String tag) {
        if (added.contains(fragment)) throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.host = host;
        fragment.manager = this;
        fragment.containerId = containerId;
        fragment.tag = tag;
        added.add(fragment);
        fragment.moveToState(state);
    }

    boolean remove(Fragment fragment) {
        if (!added.remove(fragment)) return false;
        fragment.moveToState(Lifecycle.State.DESTROYED);
        return true;
    }

    /** Undoes the back stack's transactions, newest first, down to and including the given one. */
    boolean popBackStackImmediate(FragmentTransaction upTo) {
        if (!backStack.contains(upTo)) return false;
        FragmentTransaction transaction;
        do {
            transaction = backStack.remove(backStack.size() - 1);
            transaction.reverse();
        } while (transaction != upTo);
        return true;
    }
}
