// Stand-in for AndroidX Fragment (androidx.fragment.app.DialogFragment): a fragment shown in a framework
// Dialog while it is started; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFragment extends Fragment {

    private Dialog dialog;
    private FragmentTransaction shownBy;

    /**
     * Returns nothing here, while the library's show(FragmentTransaction, String) returns the id
     * that commit gives.
     */
    public void show(FragmentTransaction transaction, String tag) {
        transaction.add(0, this, tag);
        shownBy = transaction.addToBackStack ? transaction : null;
        transaction.commit();
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.beginTransaction(), tag);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets no theme here, while the library builds it with the fragment's theme.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    void createView() {
        // Always passes null as the saved state, while the library passes the fragment's saved
        // state when it is recreated.
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(this::onDialogDismissed);
        super.createView();
    }

    @Override
    LayoutInflater layoutInflater() {
        return dialog.getLayoutInflater();
    }

    @Override
    void placeView(View view, ViewGroup container) {
        dialog.setContentView(view);
    }

    @Override
    void onStarted() {
        dialog.show();
    }

    @Override
    void onStopped() {
        dialog.hide();
    }

    @Override
    void destroyView() {
        super.destroyView();
        Dialog shown = dialog;
        dialog = null;
        shown.dismiss();
    }

    private void onDialogDismissed(DialogInterface dismissed) {
        // Dismissed by the user or the code while the fragment still holds it.
        if (dismissed != dialog) return;
        if (shownBy == null || !manager.popBackStackImmediate(shownBy)) manager.beginTransaction().remove(this).commit();
    }
}
