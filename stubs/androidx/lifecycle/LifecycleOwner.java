// Stand-in for AndroidX Lifecycle (androidx.lifecycle.LifecycleOwner): activities and fragments.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
