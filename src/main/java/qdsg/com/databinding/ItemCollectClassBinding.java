/*
 * Binds one list row showing a class name and a collect label whose text and color depend on the
 * item's finish flag. setClassItem stores the item, marks a dirty bit and requests a rebind.
 * executeBindings then reads className and isFinish and writes both text views in one pass. The
 * card container and divider line are exposed as fields but receive no data. Dirty flags are
 * shared between the setter and executeBindings under the instance lock, and bind only accepts a
 * root tagged for this layout.
 */
package qdsg.com.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wj.android.colorcardview.CardView;

import com.rest.response.CollectClassResponse;

import qdsg.com.R;

public class ItemCollectClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new class item and bit 2 a full refresh; the mask 3 in executeBindings covers
     * both.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CardView container;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView collectText;
    @NonNull
    public final TextView tvName;
    @Nullable
    private CollectClassResponse.Class mClassItem;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold views reachable by id only; slots 0 to 2 are the root and the two
        // tagged text views.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.line, 4);
    }

    public ItemCollectClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Five slots in total: root, name text, collect text, card container and divider line.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (CardView) bindings[3];
        this.line = (View) bindings[4];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.collectText = (TextView) bindings[2];
        this.collectText.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Guarantees the first pass sets the name and label even when no item is ever assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 1 is handled here; other ids return false.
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
            // Marked under the lock so it cannot be wiped by an executeBindings that is clearing
            // flags at the same moment.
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
            // Reading and clearing in one locked block means any setter call arriving afterwards
            // starts a new pass rather than being merged into this one.
            this.mDirtyFlags = 0L;
        }

        int collectTextTextColor = 0;
        CollectClassResponse.Class clsItem = this.mClassItem;
        String clsName = null;
        // Defaults used when the item is null: no name and a finish flag of 0.
        int clsIsFinish = 0;
        String collectTextText = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (clsItem != null) {
                clsName = clsItem.className;
                clsIsFinish = clsItem.isFinish;
            }

            // A null item leaves clsIsFinish at 0, so it takes the same branch as an item whose
            // isFinish is 0.
            boolean clsIsFinishInt0 = clsIsFinish == 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (clsIsFinishInt0) {
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }

            // For example, isFinish 0 gives the red color and the un_collect string; isFinish 1,
            // or any other nonzero value, gives mainColor and the collect string.
            if (clsIsFinishInt0) {
                // The color is looked up through the collect text view, so it comes from that
                // view's resources.
                collectTextTextColor = getColorFromResource(this.collectText, R.color.red);
            } else {
                collectTextTextColor = getColorFromResource(this.collectText, R.color.mainColor);
            }

            // Strings come from the same view's resources that supplied the color.
            Resources collectTextResources = this.collectText.getResources();
            if (clsIsFinishInt0) {
                collectTextText = collectTextResources.getString(R.string.un_collect);
            } else {
                collectTextText = collectTextResources.getString(R.string.collect);
            }
        }

        // All three writes happen together; a null name is passed to the adapter unchanged, while
        // the label text and color always come from one branch above.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.collectText, collectTextText);
            this.collectText.setTextColor(collectTextTextColor);
            TextViewBindingAdapter.setText(this.tvName, clsName);
        }

    }

    @NonNull
    public static ItemCollectClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCollectClassBinding>inflate(inflater, R.layout.item_collect_class, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCollectClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_collect_class, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCollectClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts with a RuntimeException that reports the tag found.
        if (!"layout/item_collect_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCollectClassBinding(bindingComponent, view);
        }
    }
}
