/*
 * Tests content screens. A content screen shows text from its extras and stores the server's text
 * under its code. A resource screen shows two string texts. The school program list opens its
 * program pages, and a branch page opens its map link.
 */
package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.item;
import static testing.Ui.prefs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrovik.AelamAlhuda.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Rule
    public final TestRule server = Ui.server();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void contentScreenShowsItsExtrasAndItsTextIsRefreshedFromTheServer() throws Exception {
        // A first content, whose text is still on its way when the next one opens.
        Robolectric.buildActivity(AC_CONTENT.class, new Intent().putExtra("content_code", "manager_essay")).create();
        // The text from the content extra is shown before the server answers.
        Intent intent = new Intent().putExtra("ac_title", "المدرسة في سطور")
                .putExtra("content_code", "school_in_lines").putExtra("content", "نص محفوظ");
        AC_CONTENT content = Robolectric.buildActivity(AC_CONTENT.class, intent).setup().get();
        assertEquals("نص محفوظ", text(content, R.id.txt_CONTENT));
        // With no image in the extras, the image card is hidden.
        assertEquals(View.GONE, content.findViewById(R.id.card_img).getVisibility());
        assertEquals("المدرسة في سطور", content.getActionBar().getTitle());
        // Each server text is saved under its content_code, so both requests must complete,
        // including the one from the screen that was only created.
        await(() -> prefs().getString("school_in_lines", "").startsWith("المدرسة في سطور:")
                && prefs().getString("manager_essay", "").startsWith("كلمة المدير:"));

        AC_CONTENT_RR rr = Robolectric.buildActivity(AC_CONTENT_RR.class).setup().get();
        assertEquals(rr.getString(R.string.Roeytona), text(rr, R.id.txt_12));
        assertEquals(rr.getString(R.string.Resalatona), text(rr, R.id.txt_22));
    }

    @Test
    public void programListOpensEachProgramsPage() throws Exception {
        AC_SCHOOL_PROGRAMS list = Robolectric.buildActivity(AC_SCHOOL_PROGRAMS.class).setup().get();
        RecyclerView programs = list.findViewById(R.id.RV);
        // Five programs are listed; the fourth, at position 3, opens with p_id 4, so ids count
        // from one.
        assertEquals(5, programs.getAdapter().getItemCount());
        item(programs, 3).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(4, open.getIntExtra("p_id", 0));

        AC_SCHOOL_PROGRAM program = Robolectric.buildActivity(AC_SCHOOL_PROGRAM.class, open).setup().get();
        // Entry 0 of the program's string array is its title, entries 1 and 2 fill tv1 and tv2,
        // and tv3 is hidden for this program.
        String[] texts = program.getResources().getStringArray(R.array.school_program_4);
        assertEquals(texts[0], program.getTitle().toString());
        assertEquals(texts[1], text(program, R.id.tv1));
        assertEquals(texts[2], text(program, R.id.tv2));
        assertEquals(View.GONE, program.findViewById(R.id.tv3).getVisibility());
    }

    @Test
    public void branchOpensItsDetailsAndItsMapPoint() {
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        // Makes the package manager report an activity in the maps package for view intents.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps"), maps);

        AC_BRAN_MAIN branches = Robolectric.buildActivity(AC_BRAN_MAIN.class).setup().get();
        branches.findViewById(R.id.L_2).performClick();
        Intent open = shadowOf(branches).getNextStartedActivity();
        AC_BRAN_DETAIL detail = Robolectric.buildActivity(AC_BRAN_DETAIL.class, open).setup().get();
        assertEquals(detail.getString(R.string.Bran_2), text(detail, R.id.TXT_CONTENT));
        detail.findViewById(R.id.L_POSITION).performClick();
        // The map point is a geo URI whose coordinates carry six decimal places.
        assertEquals("geo:10.000100,20.000100", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
