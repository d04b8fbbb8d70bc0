// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentTransaction): adds, replaces and removes
// fragments when committed (on the main thread's next turn, as the library does).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final List<Fragment> replaced = new ArrayList<>();
        boolean removed;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Package-private here, while the library's add(int, Fragment, String) is public.
     */
    FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(new Op(ADD, fragment, containerId, tag));
        return this;
    }

    /**
     * Accepts container id 0, while the library throws IllegalArgumentException for it.
     */
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(new Op(REPLACE, fragment, containerId, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, fragment, fragment.containerId, fragment.tag));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /**
     * Returns nothing and can run the same transaction again, while the library returns an int and
     * throws IllegalStateException on a second commit.
     */
    public void commit() {
        manager.enqueue(this);
    }

    void commitNow() {
        manager.execute(this);
    }

    void run() {
        for (Op op : ops) {
            if (op.cmd == REPLACE) {
                op.replaced.clear();
                for (Fragment fragment : new ArrayList<>(manager.added)) {
                    if (fragment.containerId == op.containerId) {
                        op.replaced.add(fragment);
                        manager.remove(fragment);
                    }
                }
            }
            if (op.cmd == REMOVE) op.removed = manager.remove(op.fragment);
            else manager.add(op.fragment, op.containerId, op.tag);
        }
    }

    void reverse() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.cmd == REMOVE) {
                if (op.removed) manager.add(op.fragment, op.containerId, op.tag);
            } else {
                manager.remove(op.fragment);
                for (Fragment fragment : op.replaced) manager.add(fragment, fragment.containerId, fragment.tag);
            }
        }
    }
}
