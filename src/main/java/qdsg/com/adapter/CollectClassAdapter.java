/*
 * The item's type field picks each row: getItemViewType returns it, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder tells the rows apart by their binding class. A class
 * row's neighbours decide its card shape, so each grade's classes must come directly after their
 * header. The list is held by reference, not copied.
 */
package qdsg.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rest.response.CollectClassResponse;

import java.util.List;

import qdsg.com.R;
import qdsg.com.databinding.ItemCollectClassBinding;
import qdsg.com.databinding.ItemLetterBinding;
import qdsg.com.ui.CollectStudentListActivity;
import qdsg.com.ui.FaceCheckActivity;

/**
 * Grade headers (type 0, item_letter) and classes (type 1, item_collect_class, collected or not);
 * the classes of a grade form one rounded card. Tapping a class opens its students, or the faces of
 * a fully collected class (FaceCheckActivity, extras "classId" and "taskId").
 */
public class CollectClassAdapter extends RecyclerView.Adapter<CollectClassAdapter.Holder> {

    private List<CollectClassResponse.Class> list;
    private final String taskId;
    private final Activity activity;

    public CollectClassAdapter(List<CollectClassResponse.Class> list, String taskId, Activity activity) {
        this.list = list;
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * This only swaps the reference; rows already drawn change only after the caller calls a
     * notify method.
     */
    public void setList(List<CollectClassResponse.Class> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the class layout.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType == 0 ? R.layout.item_letter : R.layout.item_collect_class, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CollectClassResponse.Class item = list.get(position);
        if (holder.binding instanceof ItemLetterBinding) {
            ((ItemLetterBinding) holder.binding).setClassItem(item);
        } else {
            ItemCollectClassBinding binding = (ItemCollectClassBinding) holder.binding;
            binding.setClassItem(item);
            // A class always follows its grade header or another class of the same grade.
            boolean first = list.get(position - 1).type == 0;
            boolean last = position + 1 >= list.size() || list.get(position + 1).type == 0;
            // E.g. a header at 0, classes at 1 to 3 and a header at 4: row 1 is first and gets top
            // corners, row 2 is neither, and row 3 is last and gets bottom corners. A lone class
            // is both first and last and gets round_white, and the list's final row always counts
            // as last.
            if (first || last) {
                binding.container.setBackgroundResource(first && last ? R.drawable.round_white
                        : first ? R.drawable.round_white_top : R.drawable.round_white_bottom);
            } else {
                // The colour is set explicitly because a recycled holder may still carry a rounded
                // drawable from its earlier position.
                binding.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            // The divider shows under every class except the last of its grade.
            binding.line.setVisibility(last ? View.GONE : View.VISIBLE);
            // A new listener is made on each bind and captures this position's item, so a recycled
            // view opens the class it now shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFinish 1 opens the face check screen; any other value opens the student
                    // list.
                    Intent intent = new Intent(activity, item.isFinish == 1 ? FaceCheckActivity.class : CollectStudentListActivity.class);
                    intent.putExtra("classId", item.classId);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("className", item.className);
                    activity.startActivity(intent);
                }
            });
        }
        // This applies the bound variables now rather than on the next frame, so a recycled row
        // does not briefly show its old item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
