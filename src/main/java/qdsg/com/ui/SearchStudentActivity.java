/*
 * Searches the students of one task, named by the taskId extra, and opens StudentDetailActivity
 * for a tapped student. An editor action or a pull-to-refresh calls getStudentList. Its reply
 * replaces list and redraws MyAdapter, and a toast appears when nothing matches. Each row shows
 * the student's name and class, two check marks derived from isCheck, and an icon driven by
 * dataLegal.
 */
package qdsg.com.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.wj.android.colorcardview.CardView;

import com.rest.business.RestProxy;
import com.rest.response.Student;
import com.rest.response.StudentResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.util.NetUtil;

public class SearchStudentActivity extends BaseActivity {

    /**
     * Shared by getStudentList and MyAdapter; each successful reply replaces its whole content.
     */
    List<Student> list = new ArrayList<>();

    MyAdapter myAdapter;
    @BindView(R.id.recyclerView_student_list)
    RecyclerView recyclerView_student_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ed_search)
    EditText ed_search;
    /**
     * Read from the launching intent in initData and sent both with every search and to the detail
     * screen; it is null if the extra is absent.
     */
    String taskId;

    @Override
    protected void initViews() {
        myAdapter = new MyAdapter();
        recyclerView_student_list.setLayoutManager(new LinearLayoutManager(SearchStudentActivity.this));
        recyclerView_student_list.setAdapter(myAdapter);
        refreshLayout.setRefreshFooter(new BallPulseFooter(SearchStudentActivity.this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setRefreshHeader(new ClassicsHeader(SearchStudentActivity.this));
        // Load-more is off, so the empty onLoadMore listener below never triggers a request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStudentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        // Any editor action starts a search and is consumed by returning true.
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getStudentList();
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    protected int getLayoutResource() {
        // Uses the activity_search layout, so that layout must hold the recyclerView_student_list,
        // refreshLayout and ed_search ids bound above.
        return R.layout.activity_search;
    }

    private void getStudentList() {
        // Arguments go as taskId, an empty string, "0" and the trimmed search text, in that order;
        // rows are read from data.classStudentList.list.
        RestProxy.getInstance().getStudentList(taskId, "", "0", ed_search.getText().toString().trim(), new Observer<StudentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StudentResponse studentResponse) {
                list.clear();
                list.addAll(studentResponse.data.classStudentList.list);
                myAdapter.notifyDataSetChanged();
                // An empty result shows a toast and leaves the cleared, empty list on screen.
                if (list.size() == 0) {
                    Toast.makeText(SearchStudentActivity.this, "暂无学生", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous rows stay; only the spinner is stopped.
                e.printStackTrace();
                NetUtil.onError(e, SearchStudentActivity.this);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.StudentHolder> {

        @Override
        public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StudentHolder(getLayoutInflater().inflate(R.layout.item_student, parent, false));
        }

        @Override
        public void onBindViewHolder(StudentHolder holder, final int position) {
            holder.tv_name.setText(list.get(position).studentName);
            holder.container.setBackgroundResource(R.drawable.round_white);
            // isCheck works as two flags: 0 marks neither, 1 only vision, 2 only diopter, 3 both,
            // that is bit value 1 for vision and 2 for diopter.
            if (list.get(position).isCheck == 0) {
                holder.img_vision.setImageResource(R.mipmap.unselected);
                holder.img_diopter.setImageResource(R.mipmap.unselected);
            } else if (list.get(position).isCheck == 1) {
                holder.img_vision.setImageResource(R.mipmap.selected);
                holder.img_diopter.setImageResource(R.mipmap.unselected);
            } else if (list.get(position).isCheck == 2) {
                holder.img_vision.setImageResource(R.mipmap.unselected);
                holder.img_diopter.setImageResource(R.mipmap.selected);
            } else if (list.get(position).isCheck == 3) {
                holder.img_vision.setImageResource(R.mipmap.selected);
                holder.img_diopter.setImageResource(R.mipmap.selected);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes studentId and this screen's taskId to the detail screen through
                    // BaseActivity's startActivity(Class, Bundle).
                    Bundle bundle = new Bundle();
                    bundle.putString("studentId", list.get(position).studentId);
                    bundle.putString("taskId", taskId);
                    SearchStudentActivity.this.startActivity(StudentDetailActivity.class, bundle);
                }
            });
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // dataLegal is set.
            if (list.get(position).dataLegal) {
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
            holder.tv_class.setText(list.get(position).classNameStr);
            // Set visible on every bind, so a recycled holder always shows the class name.
            holder.tv_class.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class StudentHolder extends RecyclerView.ViewHolder {

            TextView tv_name, tv_class;
            ImageView img_vision, img_diopter, img, img_diagnose;
            CardView container;
            View line;

            public StudentHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                img = itemView.findViewById(R.id.img);
                img_vision = itemView.findViewById(R.id.img_vision);
                img_diopter = itemView.findViewById(R.id.img_diopter);
                container = itemView.findViewById(R.id.container);
                line = itemView.findViewById(R.id.line);
                tv_class = itemView.findViewById(R.id.tv_class);
            }
        }
    }
}
