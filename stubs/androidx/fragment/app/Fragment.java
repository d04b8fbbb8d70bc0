// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment): a piece of an activity's screen that its
// FragmentManager creates, puts into its container and takes through the host activity's lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {

    AppCompatActivity host;
    FragmentManager manager;
    int containerId;
    String tag;
    private Bundle arguments;
    private View view;
    private Lifecycle lifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return host;
    }

    public AppCompatActivity getActivity() {
        // Typed as AppCompatActivity here, while the library's getActivity returns
        // FragmentActivity.
        return host;
    }

    public Resources getResources() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public FragmentManager getParentFragmentManager() {
        // Gives null before the fragment is added, while the library throws IllegalStateException.
        return manager;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        // Fails with NullPointerException when detached, while the library throws
        // IllegalStateException.
        host.startActivity(intent);
    }

    /** Steps the fragment up or down its lifecycle until it reaches the target state. */
    void moveToState(Lifecycle.State target) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED && target != Lifecycle.State.DESTROYED)
            lifecycle = new Lifecycle();
        Lifecycle.State state;
        while ((state = lifecycle.getCurrentState()) != target) {
            if (state.compareTo(target) < 0) {
                if (state == Lifecycle.State.INITIALIZED) {
                    lifecycle.setCurrentState(Lifecycle.State.CREATED);
                    onCreate(null);
                    createView();
                } else if (state == Lifecycle.State.CREATED) {
                    lifecycle.setCurrentState(Lifecycle.State.STARTED);
                    onStarted();
                } else {
                    // No onStart or onResume callback runs when the state rises, and no onPause or
                    // onStop when it falls, while the library calls each of them.
                    lifecycle.setCurrentState(Lifecycle.State.RESUMED);
                }
            } else if (state == Lifecycle.State.RESUMED) {
                lifecycle.setCurrentState(Lifecycle.State.STARTED);
            } else if (state == Lifecycle.State.STARTED) {
                onStopped();
                lifecycle.setCurrentState(Lifecycle.State.CREATED);
            } else if (state == Lifecycle.State.CREATED) {
                // No onDestroyView runs, and no onAttach or onDetach, while the library calls each
                // of them.
                destroyView();
                lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
                onDestroy();
                host = null;
            } else {
                lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            }
        }
    }

    void createView() {
        ViewGroup container = null;
        if (containerId != 0) {
            container = host.findViewById(containerId);
            if (container == null)
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
        }
        view = onCreateView(layoutInflater(), container, null);
        if (view == null) return;
        placeView(view, container);
        onViewCreated(view, null);
    }

    LayoutInflater layoutInflater() {
        return host.getLayoutInflater();
    }

    void placeView(View view, ViewGroup container) {
        if (container != null) container.addView(view);
    }

    void destroyView() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    void onStarted() {
    }

    void onStopped() {
    }
}
