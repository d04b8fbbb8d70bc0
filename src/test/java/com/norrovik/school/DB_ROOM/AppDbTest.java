package com.norrovik.school.DB_ROOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.norrovik.school.UTILITES.FCM_MESSAGE_WORKER;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.student.Branch;
import app.student.BranchDao;
import app.student.Division;
import app.student.DivisionDao;
import app.student.Student;
import app.student.StudentDao;
import j1.n_2;

@RunWith(RobolectricTestRunner.class)
public class AppDbTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final App_DB db = App_DB.getInstance(context);

    private static Student student(String userId, long id, String name) {
        return new Student(userId, (byte) 1, id, "فرع 1", name, (byte) 2, "ابتدائي", (byte) 3, "الثالث",
                (byte) 4, "الصف", (byte) 5, "أ", 'M', "فرع 1 - ابتدائي", "الصف - أ", "");
    }

    private static Branch message(String senderId, String receiverId, String content) {
        return new Branch("", (byte) 2, (byte) 1, senderId, "0", "0", "المعلم", receiverId, "",
                'f', content, "text", new Date(), new Date(), 'f', 'f', 'f', 'f');
    }

    private static <T> T await(Supplier<T> read, Predicate<T> done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = read.get();
            if (value != null && done.test(value)) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static <T> T observe(LiveData<T> live, Predicate<T> done) throws InterruptedException {
        Lifecycle lifecycle = new Lifecycle();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        LifecycleOwner owner = () -> lifecycle;
        live.observe(owner, value -> { });
        return await(live::getValue, done);
    }

    @Test
    public void studentsAreStoredListedPerUserFoundReplacedAndDeleted() {
        StudentDao dao = db.studentDao();
        dao.insertStudents(Arrays.asList(student("U1", 11, "سالم"), student("U1", 12, "أحمد"), student("U2", 13, "خالد")));

        List<Student> mine = dao.getStudentsByUser("U1");
        assertEquals(Arrays.asList("أحمد", "سالم"), Arrays.asList(mine.get(0).studentName, mine.get(1).studentName));
        assertEquals("الصف - أ", dao.getStudent("U1", (byte) 1, 11).classDiv);

        dao.insertStudent(student("U1", 11, "سالم علي"));
        assertEquals(2, dao.getStudentsByUser("U1").size());
        assertEquals("سالم علي", dao.getStudent("U1", (byte) 1, 11).studentName);

        dao.deleteStudent(dao.getStudent("U1", (byte) 1, 11));
        assertNull(dao.getStudent("U1", (byte) 1, 11));
        dao.deleteStudents(dao.getAllStudents());
        assertTrue(dao.getAllStudents().isEmpty());
    }

    @Test
    public void messageAndSummaryAreReadBackByMessagesTabAndChatWithUnreadCounts() throws Exception {
        BranchDao branchDao = db.branchDao();
        DivisionDao divisionDao = db.divisionDao();
        db.runInTransaction(() -> {
            branchDao.insertBranch(message("S1", "R1", "مرحبا"));
            divisionDao.insertDivision(new Division((byte) 2, "S1", "R1", "المعلم", "", 1, "", new Date()));
        });

        List<Division> tab = observe(divisionDao.observeDivisions("R1", (byte) 2), list -> list.size() == 1);
        assertEquals("مرحبا", tab.get(0).lastMessage);
        assertEquals(1, tab.get(0).countOfUnread);
        assertEquals(Integer.valueOf(1), divisionDao.countDivisions("R1"));
        List<Branch> chat = observe(branchDao.observeBranches("R1", (byte) 2, "S1"), list -> list.size() == 1);

        Branch seen = chat.get(0);
        seen.isSeen = 'y';
        db.runInTransaction(() -> {
            branchDao.updateBranch(seen);
            divisionDao.deleteDivisionByKey(seen.messageType, seen.senderId, seen.receiverId);
        });
        assertEquals(Integer.valueOf(0), divisionDao.countDivisions("R1"));
        observe(branchDao.observeBranches("R1", (byte) 2, "S1"), list -> list.get(0).isSeen == 'y');
    }

    @Test
    public void liveDataObserverSeesNewRowAfterInsert() throws Exception {
        LiveData<List<Branch>> chat = db.branchDao().observeBranches("R1", (byte) 2, "S1");
        observe(chat, List::isEmpty);

        db.branchDao().insertBranch(message("S1", "R1", "رسالة جديدة"));

        assertEquals("رسالة جديدة", await(chat::getValue, list -> list.size() == 1).get(0).content);
    }

    @Test
    public void workerEnqueuedAsTheAppDoesRunsWithItsInput() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("REF_USER_ID", "R1").commit();
        Data input = new Data.Builder().putString("r_id", "R1").putString("m_t", "2").putString("s_id", "S1")
                .putString("s_name", "المعلم").putString("m_c", "غدا اختبار").build();

        n_2.e(context).c(new OneTimeWorkRequest.Builder(FCM_MESSAGE_WORKER.class).setInputData(input).build());

        Division summary = await(() -> db.divisionDao().getDivision((byte) 2, "S1", "R1"), d -> true);
        assertEquals("المعلم", summary.senderName);
        assertEquals("غدا اختبار", observe(db.branchDao().observeBranches("R1", (byte) 2, "S1"), l -> l.size() == 1).get(0).content);
    }
}
