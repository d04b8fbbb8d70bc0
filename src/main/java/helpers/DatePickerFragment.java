/*
 * Date dialog that opens on today's date. On a pick it writes the date label and hands the date to
 * the homework or evaluation host, which reloads.
 */
package helpers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_SYS_EVALUATION;
import com.norrovik.school.ACTIVITIES.AC_SYS_HOMEWORK;

import java.util.Calendar;

/**
 * Date picker of the homework and daily evaluation screens: the date set becomes the host's
 * {@code date}, its label is updated and the host reloads.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months run 0 to 11; adding one gives 1 to 12 for both the date string and the
        // label.
        month++;
        // No zero padding: month index 2 and day 5 give year-3-5.
        String date = year + "-" + month + "-" + day;
        ((TextView) getActivity().findViewById(R.id.txt_date)).setText(String.format("التاريخ : %d / %d / %d م ", day, month, year));
        // A host of any other type only gets its label updated; the host layout must contain
        // txt_date or the line above throws.
        if (getActivity() instanceof AC_SYS_HOMEWORK) {
            AC_SYS_HOMEWORK host = (AC_SYS_HOMEWORK) getActivity();
            host.date = date;
            host.loadHomework();
        } else if (getActivity() instanceof AC_SYS_EVALUATION) {
            AC_SYS_EVALUATION host = (AC_SYS_EVALUATION) getActivity();
            host.date = date;
            host.loadEvaluation();
        }
    }
}
