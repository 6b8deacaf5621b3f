/*
 * Binds a layout holding a status text, a title bar, a refresh container and a list, exposing the
 * last three as fields and driving only the status text from data. Callers obtain an instance
 * through inflate or bind, then call setStatus. The setter marks a dirty bit and asks for a
 * rebind, and executeBindings later copies the string into the text view. The dirty flags are
 * shared between the setter and executeBindings and are read and written under the instance lock.
 * bind accepts only a root view whose tag matches this layout.
 */
package qdsg.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qdsg.com.R;

public class FragmentCollectClassListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; bit 1 marks a status change and bit 2 a full refresh, so
     * executeBindings tests the mask 3 to catch either.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout title;
    @NonNull
    private final TextView statusText;
    @Nullable
    private String mStatus;

    static {
        sIncludes = null;
        // Views listed here have ids but no bound expressions; each number is the view's slot in
        // the array returned by mapBindings, after the root (0) and the status text (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public FragmentCollectClassListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Five slots: the root, the tagged status text, and the three id-only views from
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked this view for binding, leaving the tag free for other use.
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.title = (LinearLayout) bindings[2];
        this.setRootTag(root);
        // Forces the first executeBindings pass to write the status text even if setStatus is
        // never called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits, and 2 alone still passes the
            // mask 3 test in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one this layout accepts; any other id returns false so the
        // caller can tell the variable was not applied.
        if (6 == variableId) {
            this.setStatus((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized (this) {
            // Set under the lock so a concurrent executeBindings cannot clear it between the read
            // and the write.
            this.mDirtyFlags |= 1L;
        }
        // Tells registered property observers that id 6 changed before the view update is
        // scheduled.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getStatus() {
        return this.mStatus;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared in one locked step, so a setter that runs after this
            // point marks a fresh bit and triggers another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        final String Status = this.mStatus;
        // For example, after setStatus only, dirtyFlags is 1 and 3 & 1 is nonzero, so the text is
        // written; a null status is passed to the adapter as is.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, Status);
        }

    }

    @NonNull
    public static FragmentCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCollectClassListBinding>inflate(inflater, R.layout.fragment_collect_class_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCollectClassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then validates and
        // wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_collect_class_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCollectClassListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectClassListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes binding a view from a different layout fail fast with a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_collect_class_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentCollectClassListBinding(bindingComponent, view);
        }
    }
}
