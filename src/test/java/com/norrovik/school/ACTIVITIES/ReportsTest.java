/*
 * Opens the student page and each report activity with the extras they read, and checks what they
 * draw. That covers the evaluation label and its colour, the screen each tile opens, and the row
 * count of the table each report puts in sys_container. It also covers the new tables that a tab,
 * a spinner or a date bring, and the offline cases. The helpers treat a report as ready when
 * sys_container holds exactly one TableLayout and the progress bar PB is not visible; the table's
 * first row is not counted as data.
 */
package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.tabs.TabLayout;
import com.norrovik.AelamAlhuda.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SchoolServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Rule
    public final TestRule server = Ui.server();

    /** The extras AC_ST_MAIN is opened with for student 5001 (branch 1, class 1-1-3-3-1). */
    private static Intent student() {
        return new Intent().putExtra("stu_id", 5001L).putExtra("bran_id", (byte) 1).putExtra("dep_id", (byte) 1)
                .putExtra("level_id", (byte) 3).putExtra("class_id", (byte) 3).putExtra("div_id", (byte) 1)
                .putExtra("stu_name", "محمد أحمد علي").putExtra("gender", (Character) 'M').putExtra("img_url", "")
                .putExtra("bran_dep", "فرع البنين - الابتدائي").putExtra("class_div", "الصف الثالث / أ");
    }

    private static TableLayout table(Activity report) {
        // Returns the table only when it is the container's sole child; an empty container or
        // extra children give null.
        ViewGroup container = report.findViewById(R.id.sys_container);
        return container.getChildCount() == 1 && container.getChildAt(0) instanceof TableLayout
                ? (TableLayout) container.getChildAt(0) : null;
    }

    /** Waits for the report's table and returns its data rows. */
    private static int rows(Activity report) throws InterruptedException {
        // Both conditions must hold at once; subtracting 1 drops the first row, so a table with
        // only that row counts as 0.
        await(() -> table(report) != null && report.findViewById(R.id.PB).getVisibility() != View.VISIBLE);
        return table(report).getChildCount() - 1;
    }

    /** The text of all the report's cells. */
    private static String text(Activity report) throws InterruptedException {
        // Called only to wait for the table. Each cell is followed by '|', so the string keeps
        // cell boundaries and two tables compare cell by cell.
        rows(report);
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < table(report).getChildCount(); r++)
            for (int c = 0; c < ((TableRow) table(report).getChildAt(r)).getChildCount(); c++) text.append(cell(report, r, c)).append('|');
        return text.toString();
    }

    private static String cell(Activity report, int row, int column) {
        // row and column count from 0 and include the first row, so cell(report, 1, 1) is the
        // second cell of the first data row.
        return ((TextView) ((TableRow) table(report).getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void studentPageShowsTheCardTheEvaluationAndOpensEachTile() throws Exception {
        AC_ST_MAIN page = Robolectric.buildActivity(AC_ST_MAIN.class, student()).setup().get();
        assertEquals("محمد أحمد علي", ((TextView) page.findViewById(R.id.TXT_STU_NAME)).getText().toString());
        TextView evaluation = page.findViewById(R.id.Evaluation_RESULT);
        // The label appears after the server answers; the colour #1565C0 goes with this result.
        await(() -> evaluation.getVisibility() == View.VISIBLE);
        assertEquals("جيد جداً", evaluation.getText().toString());
        assertEquals(Color.parseColor("#1565C0"), evaluation.getCurrentTextColor());

        int[] tiles = {R.id.V_STU_NOTIF, R.id.V_EVALUATION, R.id.V_GRADE_MONTH, R.id.V_GRADE_SEM, R.id.V_ACCOUNT_BOOK,
                R.id.V_ABS_BOOK, R.id.V_LESSON_TABLE, R.id.V_TEST_TABLE, R.id.V_VIOLATIONS, R.id.V_HOMEWORK};
        Class<?>[] screens = {AC_CHAT.class, AC_SYS_EVALUATION.class, AC_SYS_GRADE_MONTH_COMBO.class, AC_SYS_GRADE_SEM.class,
                AC_SYS_ACCOUNT_BOOK.class, AC_SYS_ABS_BOOK.class, AC_SYS_LESSON_TABLE.class, AC_SYS_TEST_TABLE.class,
                AC_SYS_VIOLATIONS.class, AC_SYS_HOMEWORK.class};
        // tiles[i] opens screens[i], and every started intent must carry stu_id 5001.
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            Intent open = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            assertEquals(5001L, open.getLongExtra("stu_id", 0));
        }
    }

    @Test
    public void eachReportShowsTheTableTheServerComputedForItsStudent() throws Exception {
        Class<?>[] screens = {AC_SYS_ABS_BOOK.class, AC_SYS_ACCOUNT_BOOK.class, AC_SYS_EVALUATION.class,
                AC_SYS_GRADE_MONTH_COMBO.class, AC_SYS_GRADE_SEM.class, AC_SYS_HOMEWORK.class, AC_SYS_LESSON_TABLE.class,
                AC_SYS_TEST_TABLE.class, AC_SYS_VIOLATIONS.class, AC_SYS__PAR_ABS_BOOK.class, AC_SYS__PAR_ACC_BOOK.class,
                AC_SYS__PAR_GRADE_MONTH.class, AC_SYS__PAR_GRADE_SEM.class};
        // expected[i] is the data-row count of screens[i] for student 5001 and user 1001.
        int[] expected = {2, 2, 0, 0, 2, 0, 3, 2, 1, 2, 2, 2, 2};
        // Student 5002 of branch 2, class 2-2-1-7-2, and user 1002, who has no students.
        Intent other = new Intent().putExtra("stu_id", 5002L).putExtra("bran_id", (byte) 2).putExtra("dep_id", (byte) 2)
                .putExtra("level_id", (byte) 1).putExtra("class_id", (byte) 7).putExtra("div_id", (byte) 2).putExtra("user_id", "1002");
        for (int i = 0; i < screens.length; i++) {
            Class<? extends Activity> screen = screens[i].asSubclass(Activity.class);
            Activity report = Robolectric.buildActivity(screen, student().putExtra("user_id", "1001")).setup().get();
            assertEquals(screen.getSimpleName(), expected[i], rows(report));
            // A 0 skips the comparison, since two empty tables would match; otherwise the text
            // must differ from the same screen built for student 5002 and user 1002.
            if (expected[i] > 0)
                assertNotEquals(screen.getSimpleName(), text(report), text(Robolectric.buildActivity(screen, other).setup().get()));
        }
        // Given only user_id, the parents' absence report lists the user's students; cell (2, 0)
        // is the first column of the second data row.
        Activity parents = Robolectric.buildActivity(AC_SYS__PAR_ABS_BOOK.class,
                new Intent().putExtra("user_id", "1001")).setup().get();
        rows(parents);
        assertEquals("فاطمة أحمد علي", cell(parents, 2, 0));
    }

    @Test
    public void semesterTabMonthSpinnerAndDateShowNewTables() throws Exception {
        AC_SYS_GRADE_SEM semesters = Robolectric.buildActivity(AC_SYS_GRADE_SEM.class, student()).setup().get();
        // The screen opens on a semester where cell (1, 1) is 37; selecting tab 0 loads another
        // semester, where it is 12.
        assertEquals(2, rows(semesters));
        assertEquals("37", cell(semesters, 1, 1));
        ((TabLayout) semesters.findViewById(R.id.TL)).getTabAt(0).select();
        await(() -> table(semesters) != null && "12".equals(cell(semesters, 1, 1)));

        AC_SYS_GRADE_MONTH_COMBO months = Robolectric.buildActivity(AC_SYS_GRADE_MONTH_COMBO.class, student()).setup().get();
        // The month screen starts empty; spinner position 9 gives a table of 3 children, the first
        // row plus 2 data rows.
        assertEquals(0, rows(months));
        ((AppCompatSpinner) months.findViewById(R.id.s2)).setSelection(9);
        await(() -> table(months) != null && table(months).getChildCount() == 3);

        AC_SYS_HOMEWORK homework = Robolectric.buildActivity(AC_SYS_HOMEWORK.class, student()).setup().get();
        assertEquals(0, rows(homework));
        homework.findViewById(R.id.l_date).performClick();
        // Idling runs the click's work, so the picker is the latest dialog when fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 9 is October: date becomes 2024-10-6 and the
        // label shows 6 / 10 / 2024, both without zero padding.
        picker.updateDate(2024, 9, 6);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chosen date has one homework row, so the table has 2 children counting the first
        // row.
        await(() -> table(homework) != null && table(homework).getChildCount() == 2);
        assertEquals("حل تمارين صفحة 12", cell(homework, 1, 1));
        assertEquals("2024-10-6", homework.date);
        assertEquals("التاريخ : 6 / 10 / 2024 م ", ((TextView) homework.findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void offlineAReportShowsItsLastAnswerElseTheReloadView() throws Exception {
        // The first instance, online, loads one violation row; a new instance after the server
        // stops still shows it, from what the first one saved.
        assertEquals(1, rows(Robolectric.buildActivity(AC_SYS_VIOLATIONS.class, student()).setup().get()));
        SchoolServer.stop();
        AC_SYS_VIOLATIONS again = Robolectric.buildActivity(AC_SYS_VIOLATIONS.class, student()).setup().get();
        assertEquals(1, rows(again));
        assertEquals("التأخر الصباحي", cell(again, 1, 1));

        // The test table was never loaded in this test, so offline it has nothing saved: the
        // reload view shows, the container is empty and PB is not visible.
        AC_SYS_TEST_TABLE never = Robolectric.buildActivity(AC_SYS_TEST_TABLE.class, student()).setup().get();
        await(() -> never.findViewById(R.id.L_RELOAD).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) never.findViewById(R.id.sys_container)).getChildCount());
        assertNotEquals(View.VISIBLE, never.findViewById(R.id.PB).getVisibility());
    }
}
