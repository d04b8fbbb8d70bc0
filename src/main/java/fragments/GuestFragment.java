/*
 * Shows the guest screen, whose two buttons start sign-in through the host AC_MAIN, each passing a
 * different code.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_MAIN;

public class GuestFragment extends Fragment {

    public static GuestFragment newInstance() {
        return new GuestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_guest, container, false);
        // The host must be AC_MAIN; under any other activity this cast throws ClassCastException
        // when a button is tapped.
        view.findViewById(R.id.btn_guest_login).setOnClickListener(v -> ((AC_MAIN) getActivity()).startSignIn(111));
        view.findViewById(R.id.btn_guest_phone).setOnClickListener(v -> ((AC_MAIN) getActivity()).startSignIn(222));
        return view;
    }
}
