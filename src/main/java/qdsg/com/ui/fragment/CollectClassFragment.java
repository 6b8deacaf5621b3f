/*
 * Lists the classes for a task, using data binding for the layout and `CollectClassViewModel` for
 * loading. The fragment observes two `LiveData` values from the view model: the class list, which
 * is handed to `CollectClassAdapter`, and a status string, which is bound into the layout. Loading
 * is started on every `onResume` and on each pull-to-refresh, both with the same arguments. The
 * refresh spinner stops only when a new list is delivered.
 */
package qdsg.com.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rest.response.CollectClassResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import qdsg.com.R;
import qdsg.com.adapter.CollectClassAdapter;
import qdsg.com.databinding.FragmentCollectClassListBinding;
import qdsg.com.viewmodel.CollectClassViewModel;

public class CollectClassFragment extends Fragment {


    CollectClassViewModel collectClassViewModel;

    /**
     * Starts empty; the adapter receives the view model's list on the first observed change.
     */
    List<CollectClassResponse.Class> list = new ArrayList<>();
    FragmentCollectClassListBinding mBinding;

    public static CollectClassFragment newInstance(String type, String taskId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("taskId", taskId);
        CollectClassFragment fragment = new CollectClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_collect_class_list, container, false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the task id from the arguments and the hosting activity.
        final CollectClassAdapter collectClassAdapter = new CollectClassAdapter(list, getArguments().getString("taskId"), getActivity());
        mBinding.recyclerView.setAdapter(collectClassAdapter);


        // Scoped to this fragment, so the same view model instance, and its loaded data, outlives
        // re-created views of the fragment.
        collectClassViewModel = ViewModelProviders.of(this).get(CollectClassViewModel.class);

        // Observing with `getViewLifecycleOwner` removes the observers when the view is destroyed,
        // so a re-created view does not stack duplicate callbacks.
        collectClassViewModel.getmItems().observe(getViewLifecycleOwner(), new Observer<List<CollectClassResponse.Class>>() {
            @Override
            public void onChanged(@Nullable List<CollectClassResponse.Class> classes) {

                collectClassAdapter.setList(classes);
                collectClassAdapter.notifyDataSetChanged();
                // `finishRefresh` is reached only here, when a list arrives; nothing in this
                // fragment stops the spinner if no list is delivered.
                mBinding.refreshLayout.finishRefresh();
            }
        });
        collectClassViewModel.getmFaceDesc().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                mBinding.setStatus(s);
            }
        });

        mBinding.refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is disabled and its listener is empty, so each reload goes through
        // pull-to-refresh.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The same call as in `onResume`, with an empty string as the second argument.
                collectClassViewModel.getCollectClass(getArguments().getString("type"), "", getArguments().getString("taskId"));
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after `onCreateView` has set `collectClassViewModel`, and on every resume, so
        // returning to this screen reloads the list.
        collectClassViewModel.getCollectClass(getArguments().getString("type"), "", getArguments().getString("taskId"));
    }
}
