/*
 * Binds a single text row to a class item, showing the item's prefxName in the name text view.
 * setClassItem stores the item, marks a dirty bit and requests a rebind, and executeBindings then
 * copies the field into the view. The root layout is kept only to clear its tag. Dirty flags are
 * shared between the setter and executeBindings under the instance lock, and bind only wraps a
 * root tagged for this layout.
 */
package qdsg.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rest.response.CollectClassResponse;

import qdsg.com.R;

public class ItemLetterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new item and bit 2 a full refresh; mask 3 catches either.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout letterLayout;
    @NonNull
    public final TextView tvName;
    @Nullable
    private CollectClassResponse.Class mClassItem;

    static {
        sIncludes = null;
        // Both views are found by binding tags, so no id-only table is needed and mapBindings uses
        // two slots.
        sViewsWithIds = null;
    }

    public ItemLetterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.letterLayout = (ConstraintLayout) bindings[0];
        this.letterLayout.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Ensures the name text is written on the first pass even if no item is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which still passes the mask 3 test.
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
        // Variable id 1 is the only one accepted; it takes the same item type as the collect row
        // binding but shows a different field.
        if (1 == variableId) {
            this.setClassItem((CollectClassResponse.Class) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setClassItem(@Nullable CollectClassResponse.Class ClassItem) {
        this.mClassItem = ClassItem;
        synchronized (this) {
            // Set under the lock so a concurrent executeBindings cannot clear it unseen.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CollectClassResponse.Class getClassItem() {
        return this.mClassItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear happen together, so a later setter call schedules a new pass
            // instead of being lost.
            this.mDirtyFlags = 0L;
        }

        CollectClassResponse.Class ClassItem = this.mClassItem;
        String ClassItemPrefxName = null;
        // A null item leaves the text null; for example after setClassItem(null) dirtyFlags is 1,
        // the test passes and null is written to the view.
        if ((dirtyFlags & 3L) != 0L) {
            if (ClassItem != null) {
                ClassItemPrefxName = ClassItem.prefxName;
            }
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvName, ClassItemPrefxName);
        }

    }

    @NonNull
    public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLetterBinding>inflate(inflater, R.layout.item_letter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind so the tag check applies.
        return bind(inflater.inflate(R.layout.item_letter, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLetterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLetterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other layout's view is rejected with a RuntimeException that includes the tag found.
        if (!"layout/item_letter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemLetterBinding(bindingComponent, view);
        }
    }
}
