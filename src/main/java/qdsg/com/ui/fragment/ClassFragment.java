/*
 * Shows the grades and classes of one task, fetched through `RestProxy` with the task id and type
 * taken from the arguments. Each grade in the response is turned into two rows of the list: a
 * header row holding the grade name, followed by a row holding a nested three-column grid of that
 * grade's classes. Tapping a class in the grid opens `StudentListActivity` with the class,
 * organisation and task identifiers. Pull-to-refresh repeats the fetch and rebuilds the whole
 * list, while load-more stays switched off.
 */
package qdsg.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rest.business.RestProxy;
import com.rest.response.GradeClassResponse;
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
import qdsg.com.ui.StudentListActivity;
import qdsg.com.util.NetUtil;

public class ClassFragment extends BaseFragment {

    /**
     * Flat row list shared by `getAllClass` and `MyAdapter`; each `Grade` entry's `type` field
     * selects its row kind: 1 for a grade header, anything else for a class grid.
     */
    List<GradeClassResponse.Grade> list = new ArrayList<>();
    MyAdapter myAdapter;

    /**
     * Holds -1 when the arguments carry no "type".
     */
    int type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.status)
    TextView status;

    String schoolName;
    String taskId;

    public static ClassFragment newInstance(int type, String taskId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("taskId", taskId);
        ClassFragment fragment = new ClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Both values must be read before `getAllClass`, which sends them in the request.
        taskId = getArguments().getString("taskId");
        type = getArguments().getInt("type", -1);
        getAllClass();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class;
    }

    @Override
    protected void initView() {

        // Load-more is disabled and its listener does nothing, so the only way to reload is
        // pull-to-refresh, which calls `getAllClass` again.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAllClass();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
    }

    /**
     * Replaces the rows with the server's data on success. On both error and completion it stops
     * the refresh spinner, so the spinner is not left running after a failed request.
     */
    private void getAllClass() {
        RestProxy.getInstance().getAllClasses(taskId, type, new Observer<GradeClassResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GradeClassResponse t) {

                status.setText(t.data.statisticsStr2);
                // Clearing first makes each refresh replace the rows rather than append to them.
                list.clear();
                // Every grade adds two rows, so a response with grades G1 and G2 gives [G1 header,
                // G1 grid, G2 header, G2 grid].
                for (GradeClassResponse.Grade grade : t.data.taskClassList.list) {
                    // A fresh `GradeClassResponse` is created only because `Grade` is an inner
                    // class, which needs an enclosing instance for `new`.
                    GradeClassResponse gradRes = new GradeClassResponse();
                    GradeClassResponse.Grade gra = gradRes.new Grade();

                    gra.grade = grade.grade;
                    gra.orgId = grade.orgId;
                    gra.orgName = grade.orgName;
                    gra.type = 1;
                    list.add(gra);
                    GradeClassResponse.Grade cls = gradRes.new Grade();
                    cls.type = 0;
                    cls.classArr = grade.classArr;
                    cls.orgId = grade.orgId;
                    cls.prefx = grade.prefx;
                    cls.grade = grade.grade;
                    cls.orgName = grade.orgName;
                    cls.classYear=grade.classYear;
                    list.add(cls);
                }

                // One full-list notification covers the clear and all the added rows together.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // `NetUtil` reports the error; the list keeps whatever rows it had before.
                refreshLayout.finishRefresh();
                NetUtil.onError(e, activity);
            }

            @Override
            public void onComplete() {
                refreshLayout.finishRefresh();//完成刷新

            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // `getItemViewType` returns only 0 or 1, so the null fallback below is not reached.
            if (viewType == 1) {
                return new GradeHolder(getLayoutInflater().inflate(R.layout.item_grade, parent, false));
            }
            if (viewType == 0) {

                return new ClassHolder(getLayoutInflater().inflate(R.layout.item_recyclerview, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GradeHolder) {
                ((GradeHolder) holder).tv_name.setText(list.get(position).grade);
            }

            // Each bind creates a new grid layout manager and a new `MyItemAdapter` for that
            // grade's classes. The label passed as `schoolName` is orgName, a space, and the
            // grade.
            if (holder instanceof ClassHolder) {
                ((ClassHolder) holder).recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                ((ClassHolder) holder).recyclerView.setAdapter(new MyItemAdapter(list.get(position).classArr, list.get(position).orgId,
                        list.get(position).prefx, list.get(position).orgName + " " + list.get(position).grade,list.get(position).classYear));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Maps a row's `type` of 1 to a header; every other value, including the 0 set on grid
         * rows, gives a class grid.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 0;
            if (list.get(position).type == 1) {
                type = 1;
            }
            return type;
        }

        class ClassHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;

            public ClassHolder(View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.recyclerView);
            }
        }

        class GradeHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public GradeHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);

            }
        }
    }


    /**
     * Adapter for one grade's class grid; it keeps the grade's organisation id, prefix, label and
     * class year so that each click can pass them on.
     */
    class MyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GradeClassResponse.Class> list = new ArrayList<>();
        String orgId;
        int prefx;
        String schoolName;
        String classYear;

        public MyItemAdapter(List<GradeClassResponse.Class> list, String orgId, int prefx, String schoolName,String classYear) {
            this.list = list;
            this.orgId = orgId;
            this.prefx = prefx;
            this.schoolName = schoolName;
            this.classYear=classYear;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClassItemHolder(getLayoutInflater().inflate(R.layout.item_class, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ((ClassItemHolder) holder).tv_name.setText(list.get(position).className);
            ((ClassItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `taskId` here is the fragment's field, not a field of this adapter; the
                    // prefix is sent under the key "prefix".
                    Intent mIntent = new Intent(getActivity(), StudentListActivity.class);
                    mIntent.putExtra("classId", list.get(position).classId);
                    mIntent.putExtra("classYear", classYear);
                    mIntent.putExtra("taskId", taskId);
                    mIntent.putExtra("orgId", orgId);
                    mIntent.putExtra("prefix", prefx);
                    // The title joins the label and the class name with no separator; for an
                    // orgName of "A", a grade of "G" and a className of "C", this gives "A GC".
                    mIntent.putExtra("className", schoolName + list.get(position).className);
                    startActivity(mIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ClassItemHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView img;
            ImageView img_vision;
            ImageView img_diopter;
            ImageView img_diagnose;

            public ClassItemHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                img = itemView.findViewById(R.id.img);
                img_vision = itemView.findViewById(R.id.img_vision);
                img_diopter = itemView.findViewById(R.id.img_diopter);


            }
        }

    }
}
