/*
 * Tests the class list, a class's student list and the student search of task 101 against the test
 * server. classList and classes build those screens with the extras their opening screens pass;
 * the tests then read pager pages through TaskTest's helpers, wait for their rows, tap one and
 * check the intent of the screen it starts. Students and refraction records are saved through
 * RestProxy before a list opens, so the list's first load already includes them. Row counts come
 * from the list adapter and include the letter headers, which is why the pinyin test adds the
 * group count to the student count.
 */
package qdsg.com;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.QualifiedResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import qdsg.com.ui.ClassActivity;
import qdsg.com.ui.SearchStudentActivity;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.StudentListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qdsg.com.TaskTest.page;
import static qdsg.com.TaskTest.rows;
import static qdsg.com.TaskTest.search;
import static qdsg.com.TaskTest.tab;
import static qdsg.com.TaskTest.tap;
import static qdsg.com.TaskTest.text;
import static qdsg.com.TaskTest.waitToast;

/** Jobs 5, 6, 7: a task's classes, a class's students in pinyin groups, the student search. */
public class StudentListTest extends AppTest {

    /** The student list of class 302 (一年级2班) of task 101, as ClassFragment opens it. */
    static StudentListActivity classList() {
        // The extras copy what ClassFragment passes; prefix goes in as an int, matching the
        // getIntExtra read in the class test's assertion.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentListActivity.class)
                .putExtra("classId", "302").putExtra("classYear", "2024").putExtra("taskId", "101")
                .putExtra("orgId", "2001").putExtra("prefix", 1).putExtra("className", "青山路小学 一年级2班");
        return Robolectric.buildActivity(StudentListActivity.class, i).setup().get();
    }

    static ClassActivity classes() {
        return Robolectric.buildActivity(ClassActivity.class, new Intent().putExtra("taskId", "101")).setup().get();
    }

    @Test
    public void classesOfTaskOpenAClass() throws Exception {
        login("staff");
        ClassActivity classes = classes();
        View todo = page(classes, 0), done = page(classes, 1);
        // The two pages load separately, so the test waits until each shows a grade heading before
        // reading the status line, which counts four classes, one screened and three pending.
        waitFor(() -> text(todo, "二年级") != null && text(done, "三年级") != null);
        assertEquals("共4个班级，已筛查1个，待筛查3个", ((TextView) todo.findViewById(R.id.status)).getText().toString());
        // A grade that appears only on the done page must not be shown on the pending page.
        assertNull(text(todo, "三年级"));
        tap(todo, "2班");
        Intent i = next(classes, StudentListActivity.class).getIntent();
        assertEquals("302 101 1 青山路小学 一年级2班", i.getStringExtra("classId") + " " + i.getStringExtra("taskId") + " "
                + i.getIntExtra("prefix", -1) + " " + i.getStringExtra("className"));
    }

    @Test
    public void studentsOfClassInTabsOpenDetail() throws Exception {
        login("staff");
        // Saving a second-info record for student 5005 gives that student a refraction entry
        // before the list loads; the status line then counts one vision check and one refraction
        // check.
        Map<String, Object> refraction = new HashMap<>();
        refraction.put("studentId", "5005");
        refraction.put("taskId", "101");
        TestObserver<QualifiedResponse> saved = new TestObserver<>();
        RestProxy.getInstance().saveStudentSecondInfo(refraction, saved);
        waitFor(() -> saved.valueCount() == 1);
        StudentListActivity students = classList();
        View all = page(students, 0), noVision = page(students, 1);
        // The first page holds two students and their two letter headers, four adapter rows in
        // all.
        waitFor(() -> rows(all, R.id.recyclerView_student_list) == 4 && text(noVision, "陈思琪") != null);
        assertEquals("一年级2班", ((TextView) all.findViewById(R.id.className)).getText().toString());
        assertEquals("共2人，视力已查1人，屈光已查1人", ((TextView) all.findViewById(R.id.status)).getText().toString());
        // text only matches shown views, so the null check proves that a student with a vision
        // record is left off the second page.
        assertTrue(text(all, "c") != null && text(all, "w") != null && text(noVision, "王子涵") == null);
        tab(students, 2);
        // The third page is only looked for after its tab is chosen, so the wait covers both its
        // creation and its first load.
        waitFor(() -> page(students, 2) != null && text(page(students, 2), "王子涵") != null);
        assertNull(text(page(students, 2), "陈思琪"));
        tap(all, "王子涵");
        Intent i = next(students, StudentDetailActivity.class).getIntent();
        assertEquals("5004 101", i.getStringExtra("studentId") + " " + i.getStringExtra("taskId"));
        students.findViewById(R.id.btn_scan).performClick();
        scan(students, server.baseUrl() + "/qr/student?sid=5005&tid=101");
        i = next(students, StudentDetailActivity.class).getIntent();
        assertEquals("5005 101", i.getStringExtra("studentId") + " " + i.getStringExtra("taskId"));
    }

    /** Adds ten students to class 302, born 2017-01-01, in eight pinyin groups. */
    static void addTenStudents() throws Exception {
        // Together with the class's existing c and w students these names give the groups b c d g
        // h l w z, eight in all; the name with a leading space is expected to join the l group
        // rather than form a ninth.
        for (String name : new String[]{"周子轩", "张一", "赵二", " 刘三", "李四", "白五", "蔡六", "韩七", "高八", "丁九"}) {
            TestObserver<BaseResponse> saved = new TestObserver<>();
            RestProxy.getInstance().saveStudent(name, "", "", "2017-01-01", "男", "", "", "2001", "302", "101", "1", saved);
            // Each save is awaited before the next one starts, so all ten exist before the list
            // opens.
            waitFor(() -> saved.valueCount() == 1);
        }
    }

    @Test
    public void pinyinGroupsAndLetterIndex() throws Exception {
        login("staff");
        addTenStudents();
        StudentListActivity students = classList();
        View all = page(students, 0);
        RecyclerView index = all.findViewById(R.id.recyclerView_letter);
        // Waiting for eight index children waits for the list load; getChildCount counts laid-out
        // views, so every letter has to fit on screen.
        waitFor(() -> index.getChildCount() == 8);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < index.getChildCount(); i++) letters.append(((TextView) index.getChildAt(i)).getText());
        assertEquals("bcdghlwz", letters.toString());
        // Twelve students, the two already in the class plus the ten added, and eight group
        // headers give twenty rows.
        assertEquals(12 + 8, rows(all, R.id.recyclerView_student_list));
        RecyclerView list = all.findViewById(R.id.recyclerView_student_list);
        // The z group sorts last and is off screen at first; text skips views that are not shown,
        // so this null proves the scroll below has not happened yet.
        assertNull(text(list, "周子轩"));
        tap(index, "z");
        // Advancing the clock in twenty steps of 100 ms gives any animated scroll two seconds to
        // finish before the z rows are read.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(text(list, "z") != null && text(list, "张一") != null && text(list, "赵二") != null && text(list, "周子轩") != null);
    }

    @Test
    public void searchStudentsOfTask() throws Exception {
        login("staff");
        ClassActivity classes = classes();
        classes.findViewById(R.id.btn_search).performClick();
        SearchStudentActivity find = next(classes, SearchStudentActivity.class);
        View root = find.getWindow().getDecorView();
        search(find, "无此人");
        waitToast("暂无学生");
        search(find, "雨");
        waitFor(() -> text(root, "张小雨") != null && text(root, "安雨桐") != null);
        // Exactly the two students whose names contain the searched character are listed.
        assertEquals(2, rows(root, R.id.recyclerView_student_list));
        tap(root, "张小雨");
        Intent i = next(find, StudentDetailActivity.class).getIntent();
        assertEquals("5001 101", i.getStringExtra("studentId") + " " + i.getStringExtra("taskId"));
    }
}
