/*
 * Lets the user search tasks by text and pick one, returning its ids to the caller only when the
 * server says the task can be used. An editor action or a pull-to-refresh calls getTaskList. Its
 * reply replaces the shared list and redraws MyAdapter, and an empty reply shows tv_task. Tapping
 * a row stores that row's ids in the bundle field and then calls isTask. When the server replies,
 * isTask reads those ids and, on a data value of 1, sets RESULT_OK with them and finishes.
 */
package qdsg.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rest.business.RestProxy;
import com.rest.response.IsTaskDataResponse;
import com.rest.response.TaskListResponse;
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

public class SearchActivity extends BaseActivity {

    /**
     * Backing list shared by MyAdapter and getTaskList; each reply replaces its whole content
     * rather than appending, so only the latest search is shown.
     */
    List<TaskListResponse.Task> list = new ArrayList<>();

    MyAdapter myAdapter;
    @BindView(R.id.recyclerView_student_list)
    RecyclerView recyclerView_student_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.tv_task)
    TextView tv_task;

    /**
     * Holds the last tapped row's taskSchoolId, taskId and schoolName; the row click writes it
     * just before calling isTask, and it is null until the first tap.
     */
    Bundle bundle;

    @Override
    protected void initViews() {
        myAdapter = new MyAdapter();
        recyclerView_student_list.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        recyclerView_student_list.setAdapter(myAdapter);
        // The footer is configured, but load-more is switched off below, so only pull-to-refresh
        // or the editor action starts a request.
        refreshLayout.setRefreshFooter(new BallPulseFooter(SearchActivity.this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setRefreshHeader(new ClassicsHeader(SearchActivity.this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTaskList();
            }
        });
        // Empty listener; with load-more disabled above, no paging request is ever made from here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getTaskList();
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    /**
     * Sends the trimmed search text as the second argument, with the other three filters empty; an
     * empty field still sends a request, and onComplete or onError stops the refresh spinner.
     */
    private void getTaskList() {
        RestProxy.getInstance().getTaskList("",
                ed_search.getText().toString().trim(), "", "", new Observer<TaskListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TaskListResponse taskListResponse) {
                        // Clear, then addAll, then notify, so the adapter never draws a mix of old
                        // and new rows.
                        list.clear();
                        list.addAll(taskListResponse.data.list);
                        myAdapter.notifyDataSetChanged();
                        // tv_task serves as the empty-result message: 0 tasks shows it, while 3
                        // tasks hides it.
                        if (list.size() == 0) {
                            tv_task.setVisibility(View.VISIBLE);
                        } else {
                            tv_task.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous list stays on screen; only the spinner is
                        // stopped.
                        e.printStackTrace();
                        NetUtil.onError(e, SearchActivity.this);
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Asks the server whether taskId may be used now and branches on the integer in data: 1
     * returns the tapped task to the caller, 0 and 2 each show a different toast, and any other
     * value does nothing.
     */
    private void isTask(String taskId) {
        // The reply answers this tap, so it keeps this tap's task even if another is tapped.
        final Bundle bundle = this.bundle;
        RestProxy.getInstance().isTask(taskId, new Observer<IsTaskDataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IsTaskDataResponse isTaskDataResponse) {
                if (isTaskDataResponse.data == 1) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("taskSchoolId", bundle.getString("taskSchoolId"));
                    mIntent.putExtra("taskId", bundle.getString("taskId"));
                    mIntent.putExtra("schoolName", bundle.getString("schoolName"));
                    // This is the only place a result is set; backing out leaves the default
                    // cancelled result.
                    SearchActivity.this.setResult(RESULT_OK, mIntent);
                    SearchActivity.this.finish();
                } else if (isTaskDataResponse.data == 0) {
                    Toast.makeText(SearchActivity.this, "任务未开始！", Toast.LENGTH_SHORT).show();
                } else if (isTaskDataResponse.data == 2) {
                    Toast.makeText(SearchActivity.this, "任务已结束！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                NetUtil.onError(e, SearchActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Renders the rows of list; getItemCount reads list directly, so every change to list must be
     * followed by a notify call.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.TaskHolder> {

        @Override
        public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskHolder(getLayoutInflater().inflate(R.layout.item_task, parent, false));
        }

        @Override
        public void onBindViewHolder(TaskHolder holder, final int position) {
            holder.tv_project.setText(list.get(position).checkOption);
            holder.tv_date.setText(list.get(position).taskTime);
            holder.tv_school.setText(list.get(position).taskOrgName);
            holder.tv_worker.setText(list.get(position).workers);
            holder.tv_twice.setText(list.get(position).planName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh Bundle is built per tap and stored in the field before isTask copies
                    // the reference.
                    bundle = new Bundle();
                    bundle.putString("taskSchoolId", list.get(position).taskOrgId);
                    bundle.putString("taskId", list.get(position).taskId);
                    bundle.putString("schoolName", list.get(position).taskOrgName);

                    isTask(list.get(position).taskId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the five text views of item_task once per inflated row, so later binds reuse
         * them.
         */
        class TaskHolder extends RecyclerView.ViewHolder {

            TextView tv_date, tv_school, tv_project, tv_worker, tv_twice;

            public TaskHolder(View itemView) {
                super(itemView);
                tv_project = itemView.findViewById(R.id.tv_project);
                tv_school = itemView.findViewById(R.id.tv_school);
                tv_worker = itemView.findViewById(R.id.tv_worker);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_twice = itemView.findViewById(R.id.tv_twice);
            }
        }
    }
}
