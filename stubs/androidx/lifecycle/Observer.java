// Stand-in for AndroidX Lifecycle (androidx.lifecycle.Observer).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
