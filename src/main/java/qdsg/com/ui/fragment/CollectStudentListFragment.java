/*
 * Shows one class's students for a collection task as a list grouped by pinyin initial, with a
 * tappable letter index beside it. The arguments from newInstance give the type, class id and task
 * id. Each pull-to-refresh and each onResume asks RestProxy for the list. onNext then derives a
 * letter per student, sorts, and calls listWithLetter to rebuild the two shared lists that both
 * adapters read. MyAdapter draws listWithLetter as header and student rows, MyLetterAdapter draws
 * listLetter, and tapping a letter scrolls the main list through smoothMoveToPosition, whose
 * pending-scroll fields the scroll listener in initView completes.
 */
package qdsg.com.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.wj.android.colorcardview.CardView;

import com.rest.business.RestProxy;
import com.rest.response.CollectStudentResponse;
import com.rest.response.Student;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

import qdsg.com.R;
import qdsg.com.base.BaseFragment;
import qdsg.com.ui.FaceCheckActivity;
import qdsg.com.ui.FaceDetectorInfoActivity;
import qdsg.com.util.NetUtil;

public class CollectStudentListFragment extends BaseFragment {

    MyAdapter myAdapter;
    MyLetterAdapter myLetterAdapter;
    @BindView(R.id.recyclerView_student_list)
    RecyclerView recyclerView_student_list;
    @BindView(R.id.recyclerView_letter)
    RecyclerView recyclerView_letter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.className)
    TextView className;

    @BindView(R.id.status)
    TextView tv_status;


    /**
     * Sorted students of the last response; each onNext replaces this reference with the
     * response's own list.
     */
    List<Student> list = new ArrayList<>();
    /**
     * Flat rows for MyAdapter: a synthetic header Student with type 1 before each run of equal
     * letters, followed by that run's students.
     */
    List<Student> listWithLetter = new ArrayList<>();
    /**
     * The same header objects that sit in listWithLetter, one per distinct letter, backing the
     * side index; their rightLetterChoose flag marks the chosen letter.
     */
    List<Student> listLetter = new ArrayList<>();

    private String classId;
    private String type;
    private String taskId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_student_list;
    }

    @Override
    protected void initView() {
        myAdapter = new MyAdapter();
        recyclerView_student_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_student_list.setAdapter(myAdapter);
        // When the target row lay below the visible ones, smoothMoveToPosition only scrolls it
        // into view and sets mShouldScroll; once that scroll settles, this second call finds it
        // attached and lifts it to the top.
        recyclerView_student_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        myLetterAdapter = new MyLetterAdapter();
        recyclerView_letter.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_letter.setAdapter(myLetterAdapter);


        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is disabled, so only a pull or autoRefresh triggers a request from this
        // layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStudentList(type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    @Override
    protected void initData() {
        // The bundle must be the one built by newInstance; these fields have to be set before
        // autoRefresh, because onRefresh passes type and the request sends classId and taskId.
        classId = getArguments().getString("classId");
        type = getArguments().getString("type");
        taskId = getArguments().getString("taskId");
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so the list is reloaded each time the
        // user comes back from an activity opened here.
        getStudentList(type);
    }

    /**
     * Stores the three strings under the keys initData reads; creating the fragment any other way
     * leaves getArguments without them.
     */
    public static CollectStudentListFragment newInstance(String type, String classId, String taskId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("classId", classId);
        args.putString("taskId", taskId);

        CollectStudentListFragment fragment = new CollectStudentListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * state is sent as the first request parameter; the callbacks below touch views, so they must
     * be delivered on the main thread.
     */
    private void getStudentList(String state) {
        System.out.println(classId + "  bbbbbbbbbbbbb");
        System.out.println(taskId + "  cccccccccccccc");
        RestProxy.getInstance().getCollectStudentList(state, "", taskId, classId, new Observer<CollectStudentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CollectStudentResponse collectStudentResponse) {

                className.setText(collectStudentResponse.data.desc);
                tv_status.setText(collectStudentResponse.data.studentDesc);
                for (Student s : collectStudentResponse.data.pageInfo.list) {

                    // index letter is the first pinyin letter of the name; "z" when it cannot be derived
                    try {
                        s.studentName = s.studentName.trim();
                        if (s.studentName.length() > 0) {
                            // pinyin4j returns readings as a syllable plus tone digit, so
                            // character 0 of the first reading is a lowercase letter; for a
                            // non-Chinese first character it returns null, so indexing throws and
                            // the catch assigns z, as it does when a null name fails trim.
                            s.letter = PinyinHelper.toHanyuPinyinStringArray(s.studentName.charAt(0))[0];
                            s.letter = s.letter.substring(0, 1);
                        } else {
                            s.letter = "z";
                        }

                    } catch (Exception e) {
                        s.letter = "z";
                    }
                }
                list.clear();
                list = collectStudentResponse.data.pageInfo.list;
                // Sorted by letter, then by name with a Chinese collator, so students with equal
                // letters end up adjacent and listWithLetter can group by comparing neighbours
                // only; students placed under "z" by the fallback sit with the real "z" names.
                Collections.sort(list, new CollectionChineseSort());

                // Rebuilds the header rows and the index from the sorted list and notifies both
                // adapters.
                listWithLetter();

                // Stops the refresh spinner whether the request came from a pull, autoRefresh or
                // onResume.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
                NetUtil.onError(e, activity);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds listWithLetter in one pass by comparing each student's letter with that of the last
     * row added; this works because the sort leaves equal letters adjacent and each header carries
     * the same letter as its students. Example: letters a, a, b give rows [header a, s0, s1,
     * header b, s2] and listLetter [a, b]. An empty list yields no rows. Headers are new objects
     * on every rebuild, so a highlighted index letter is cleared by each refresh.
     */
    private void listWithLetter() {
        listWithLetter.clear();
        listLetter.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                Student stu = new Student();
                stu.letter = list.get(0).letter;
                stu.type = 1;
                listWithLetter.add(stu);
                listWithLetter.add(list.get(0));
                listLetter.add(stu);
            } else {
                if (listWithLetter.get(listWithLetter.size() - 1).letter.equals(list.get(i).letter)) {
                    listWithLetter.add(list.get(i));
                } else {
                    Student stu = new Student();
                    stu.letter = list.get(i).letter;
                    stu.type = 1;
                    listWithLetter.add(stu);
                    listWithLetter.add(list.get(i));
                    listLetter.add(stu);
                }

            }
        }
        myAdapter.notifyDataSetChanged();
        myLetterAdapter.notifyDataSetChanged();
    }


    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Picks one of three cases by where position lies against the first and last attached
     * children. Above them, it does a plain smoothScrollToPosition. Among them, scrolling by the
     * child's top offset puts it at the top. Below them, it does a plain scroll plus a pending
     * flag for the listener. Example: with rows 3 to 10 visible, target 6 gives movePosition 3 and
     * a scroll by child 3's top; target 15 takes the last branch.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards against a child index outside the attached views, in which case nothing
            // scrolls.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            // The scroll listener moves the target to the top once this scroll stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * The row kind comes from getItemViewType: 1 for header rows, 0 for students.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new LetterHolder(getLayoutInflater().inflate(R.layout.item_letter, parent, false));
            } else if (viewType == 0) {
                return new StudentHolder(getLayoutInflater().inflate(R.layout.item_collect_student, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof LetterHolder) {
                ((LetterHolder) holder).tv_name.setText(listWithLetter.get(position).letter);
            }
            if (holder instanceof StudentHolder) {
                // position - 1 is always in range because listWithLetter starts with a header, so
                // a student row is never at index 0. The branches style a row by its neighbours. A
                // row that is both first and last in its group is fully rounded with no divider. A
                // first row only is rounded on top with a divider. A last row only is rounded at
                // the bottom without one. A middle row is square white with a divider.
                if (listWithLetter.get(position - 1).type == 1) {
                    if (listWithLetter.size() <= position + 1) {
                        ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white);
                        ((StudentHolder) holder).line.setVisibility(View.GONE);
                    } else {
                        if (listWithLetter.get(position + 1).type == 1) {
                            ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white);
                            ((StudentHolder) holder).line.setVisibility(View.GONE);
                        } else {
                            ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_top);
                            ((StudentHolder) holder).line.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (listWithLetter.size() <= position + 1) {
                        ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_bottom);
                        ((StudentHolder) holder).line.setVisibility(View.GONE);
                    } else {
                        if (listWithLetter.get(position + 1).type == 1) {
                            ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_bottom);
                            ((StudentHolder) holder).line.setVisibility(View.GONE);
                        } else {
                            ((StudentHolder) holder).container.setBackgroundColor(getResources().getColor(R.color.white));
                            ((StudentHolder) holder).line.setVisibility(View.VISIBLE);

                        }
                    }
                }

                ((StudentHolder) holder).tv_name.setText(listWithLetter.get(position).studentName + "  " + listWithLetter.get(position).birth);
                // isFinish 0 gets the red status text and any other value the teal one, while the
                // click below checks for exactly 1.
                if (listWithLetter.get(position).isFinish == 0) {
                    ((StudentHolder) holder).tv_status.setText("未采集");
                    ((StudentHolder) holder).tv_status.setTextColor(Color.parseColor("#F54C4C"));
                } else {
                    ((StudentHolder) holder).tv_status.setText("已采集");
                    ((StudentHolder) holder).tv_status.setTextColor(Color.parseColor("#3EBFC7"));
                }


                ((StudentHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finished students open FaceCheckActivity with their faceImg and type 1;
                        // all others open FaceDetectorInfoActivity with only id and name.
                        if (listWithLetter.get(position).isFinish == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("studentId", listWithLetter.get(position).studentId);
                            bundle.putString("studentName", listWithLetter.get(position).studentName);
                            bundle.putString("faceImg", listWithLetter.get(position).faceImg);
                            bundle.putInt("type", 1);
                            startActivity(FaceCheckActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("studentId", listWithLetter.get(position).studentId);
                            bundle.putString("studentName", listWithLetter.get(position).studentName);
                            startActivity(FaceDetectorInfoActivity.class, bundle);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return listWithLetter.size();
        }


        @Override
        public int getItemViewType(int position) {
            if (listWithLetter.get(position).type == 1) {
                return 1;
            } else {
                return 0;
            }
        }

        class LetterHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public LetterHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }

        class StudentHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            CardView container;
            TextView tv_status;
            View line;

            public StudentHolder(View itemView) {
                super(itemView);

                tv_name = itemView.findViewById(R.id.tv_name);
                container = itemView.findViewById(R.id.container);
                tv_status = itemView.findViewById(R.id.tv_status);
                line = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * Draws listLetter in the side index; every row is a letter, so one view type serves all.
     */
    class MyLetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(getLayoutInflater().inflate(R.layout.item_right_letter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((LetterHolder) holder).tv_name.setText(listLetter.get(position).letter);
            // A rightLetterChoose of 1 draws the chosen letter in white on a blue circle; the
            // others get dark text on a transparent background.
            if (listLetter.get(position).rightLetterChoose == 1) {
                ((LetterHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.white));
                ((LetterHolder) holder).tv_name.setBackgroundResource(R.drawable.circle_blue);
            } else {
                ((LetterHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.commonBlack));
                ((LetterHolder) holder).tv_name.setBackgroundColor(Color.parseColor("#00000000"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Letters in listLetter are distinct after the sort and grouping, so at most
                    // one header matches and one scroll starts.
                    for (int i = 0; i < listWithLetter.size(); i++) {
                        if (listWithLetter.get(i).type == 1) {
                            if (listWithLetter.get(i).letter.equals(listLetter.get(position).letter)) {
                                smoothMoveToPosition(recyclerView_student_list, i);
                            }
                        }

                    }
                    for (Student stu : listLetter) {
                        stu.rightLetterChoose = 0;
                    }
                    // Keeps a single selection: clear every flag, set this one, then rebind all
                    // index rows.
                    listLetter.get(position).rightLetterChoose = 1;
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return listLetter.size();
        }


        class LetterHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public LetterHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }

    }

    /**
     * Orders by the derived letter with String.compareTo, then by name under a Chinese-locale
     * Collator; letter must be non-null on both students, which onNext ensures before sorting.
     */
    class CollectionChineseSort implements Comparator<Student> {

        Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Student stu1, Student stu2) {
            // Letters first, then only the collator sign matters; names that compare equal keep
            // their order, since Collections.sort is stable. A missing name sorts as "".
            int compare_value = stu1.letter.compareTo(stu2.letter);
            if (compare_value == 0) compare_value = collator.compare(stu1.studentName == null ? "" : stu1.studentName, stu2.studentName == null ? "" : stu2.studentName);
            if (compare_value > 0) {
                return 1; // 前面的name大，其实它是排在了新集合的后面，就调换他俩位置
            } else if (compare_value < 0) {
                return -1; // 前者的name小，不需要调换位置
            } else {
                return 0;
            }
        }

    }
}
