/*
 * Shows a pull-to-refresh list of tasks fetched from `RestProxy`, filtered by the integer `type`
 * argument, and lets the user pick or review a task. A pull-to-refresh and the fragment becoming
 * visible both run `getTaskList`, which replaces the shared `list`, redraws the adapter and
 * toggles the empty-state label. Tapping a row (when `type` is not 1) stores that row's ids in
 * `bundle`, then asks the server via `isTask`; a reply of 1 hands those ids back to the hosting
 * activity as an OK result and finishes it. A long press opens `ReviewDialog`, whose confirm sends
 * `createReview` or `updateTask` and reloads the list on success.
 */
package qdsg.com.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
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
import qdsg.com.base.BaseFragment;
import qdsg.com.ui.dialog.ReviewDialog;
import qdsg.com.util.NetUtil;

public class TaskListFragment extends BaseFragment {


    @BindView(R.id.recyclerView_student_list)
    RecyclerView recyclerView_student_list;
    @BindView(R.id.tv_task)
    TextView tv_task;
    /**
     * Backing data for `MyAdapter`, read by position; `getTaskList` replaces its contents
     * wholesale rather than appending.
     */
    List<TaskListResponse.Task> list = new ArrayList<>();
    MyAdapter myAdapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Read from the arguments with -1 when absent; it is sent to the server as a string and also
     * decides what a tap or long press does.
     */
    private int type;
    private long classId;
    private ReviewDialog mReviewDialog;
    private String schoolName;
    /**
     * Filled by the row tap handler just before `isTask` runs, and read back in `isTask`'s
     * `onNext`, so it always describes the most recently tapped row.
     */
    Bundle bundle;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void initView() {
        myAdapter = new MyAdapter();
        recyclerView_student_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_student_list.setAdapter(myAdapter);
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // With load-more off, a refresh is the only path that fetches rows, and it fetches the
        // whole list in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getTaskList();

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
        // `getArguments` must not be null here; `newInstance` only puts "type", so unless a caller
        // adds more, `classId` reads 0 and `schoolName` reads null.
        classId = getArguments().getLong("classId");
        type = getArguments().getInt("type", -1);
        schoolName = getArguments().getString("schoolName");
        // `autoRefresh` plays the header animation and fires `onRefresh`, so the first load also
        // goes through `getTaskList`, and the header is closed there by `onComplete` or `onError`.
        refreshLayout.autoRefresh();
    }


    public static TaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void getTaskList() {
        // The type is turned into text by concatenation, e.g. 0 becomes "0"; the three other
        // filter arguments are sent as empty strings.
        RestProxy.getInstance().getTaskList(type + "", "", "", "", new Observer<TaskListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskListResponse taskListResponse) {


                // Clearing first makes a refresh show exactly the server's rows;
                // `notifyDataSetChanged` then rebinds every visible row.
                list.clear();
                list.addAll(taskListResponse.data.list);
                myAdapter.notifyDataSetChanged();
                // The empty-state label is shown only when the server returned no tasks, and
                // hidden again on the next non-empty load.
                if (list.size() == 0) {
                    tv_task.setVisibility(View.VISIBLE);
                } else {
                    tv_task.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                // The refresh header is finished on both the error and the completion path, so the
                // spinner stops whichever way the request ends.
                refreshLayout.finishRefresh();
                NetUtil.onError(e, activity);
            }

            @Override
            public void onComplete() {

                refreshLayout.finishRefresh();
            }
        });
    }


    private void showSchoolDialog(String taskSchoolId, String taskId, String schoolName) {

    }


    private void isTask(String taskId) {
        RestProxy.getInstance().isTask(taskId, new Observer<IsTaskDataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IsTaskDataResponse isTaskDataResponse) {

                // The server reply is a status code: 1 returns the stored ids to the caller and
                // closes the activity, 0 and 2 only show a toast, and any other value does
                // nothing.
                if (isTaskDataResponse.data == 1) {
                    Intent mIntent = new Intent();
                    // These values come from `bundle`, which the tap handler filled for the same
                    // row before calling `isTask`.
                    mIntent.putExtra("taskSchoolId", bundle.getString("taskSchoolId"));
                    mIntent.putExtra("taskId", bundle.getString("taskId"));
                    mIntent.putExtra("schoolName", bundle.getString("schoolName"));
                    activity.setResult(Activity.RESULT_OK, mIntent);
                    activity.finish();
                } else if (isTaskDataResponse.data == 0) {
                    Toast.makeText(activity, "任务未开始！", Toast.LENGTH_SHORT).show();

                } else if (isTaskDataResponse.data == 2) {
                    Toast.makeText(activity, "任务已结束！", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable e) {
                NetUtil.onError(e, activity);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updateTask(String taskId) {
        RestProxy.getInstance().updateTask(taskId, new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Reloading after success makes the list reflect the server's change; the dialog
                // is dismissed in `onComplete`, which RxJava does not call after `onError`, so on
                // failure the dialog stays open.
                getTaskList();
                Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, activity);

            }

            @Override
            public void onComplete() {
                mReviewDialog.dismiss();

            }
        });
    }

    private void createReview(String taskId) {
        RestProxy.getInstance().createReview(taskId, new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Same success path as `updateTask`: reload the list, show a toast, then dismiss
                // the dialog in `onComplete`.
                getTaskList();
                Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, activity);

            }

            @Override
            public void onComplete() {
                mReviewDialog.dismiss();

            }
        });
    }


    private void showReviewDialog(String taskId, int type) {


        // The `type` given here is also captured by the listener below, so confirming runs
        // `createReview` when it is 1 and `updateTask` otherwise.
        mReviewDialog = ReviewDialog.newInstance(type);
        mReviewDialog.show(getChildFragmentManager(), "mReviewDialog");
        mReviewDialog.setmListener(new ReviewDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {

                if (type == 1) {
                    createReview(taskId);
                } else {
                    updateTask(taskId);
                }

            }

            @Override
            public void onCancel() {
                mReviewDialog.dismiss();
            }
        });


    }


    /**
     * Draws one row per entry in `list`, reading the fragment's fields directly, so it shows
     * whatever `getTaskList` last stored.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.TaskHolder> {


        @Override
        public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskHolder(getLayoutInflater().inflate(R.layout.item_task, parent, false));
        }

        @Override
        public void onBindViewHolder(TaskHolder holder, final int position) {
            // Five task fields map onto the row's five text views.
            holder.tv_project.setText(list.get(position).checkOption);
            holder.tv_date.setText(list.get(position).taskTime);
            holder.tv_school.setText(list.get(position).taskOrgName);
            holder.tv_worker.setText(list.get(position).workers);
            holder.tv_twice.setText(list.get(position).planName);


            // The listener captures `position` at bind time and is replaced each time the row is
            // rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When `type` is 1, a tap only shows a toast and no request is sent.
                    if (type == 1) {
                        Toast.makeText(activity, "任务已结束，无法查看", Toast.LENGTH_SHORT).show();
                    } else {

                        bundle = new Bundle();
                        bundle.putString("taskSchoolId", list.get(position).taskOrgId);
                        bundle.putString("taskId", list.get(position).taskId);
                        bundle.putString("schoolName", list.get(position).taskOrgName);

                        isTask(list.get(position).taskId);
                    }


                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (type == 1) {
                        showReviewDialog(list.get(position).taskId, type);

                    } else {
                        showReviewDialog(list.get(position).taskId, type);
                    }

                    // Returning true consumes the long press, so the tap handler does not also run.
                    return true;
                }
            });

        }

        class TaskHolder extends RecyclerView.ViewHolder {
            TextView tv_project;
            TextView tv_school;
            TextView tv_worker;
            TextView tv_date;
            TextView tv_twice;

            public TaskHolder(View itemView) {
                super(itemView);
                tv_project = itemView.findViewById(R.id.tv_project);
                tv_school = itemView.findViewById(R.id.tv_school);
                tv_worker = itemView.findViewById(R.id.tv_worker);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_twice = itemView.findViewById(R.id.tv_twice);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows `list`, so it is correct only after `notifyDataSetChanged` follows
            // each change to the list.
            return list.size();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is reloaded each time the fragment is reported visible to the user, for example
        // when its page is selected.
        if (getUserVisibleHint()) {
            getTaskList();
        }
    }

}
