/*
 * Binds the activity_collect_class_list layout by exposing its views as public fields. It declares
 * no variables, so no binding pass ever changes a view. Every static inflate overload ends in the
 * constructor, either through DataBindingUtil or through bind, which first checks the root's
 * layout tag. The dirty flag only tracks whether a pass is still pending.
 */
package qdsg.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import qdsg.com.R;

public class ActivityCollectClassListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnSearch;
    @NonNull
    public final TabLayout timelineTablayout;
    @NonNull
    public final ViewPager timelineViewpager;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set so the binding already counts as pending during construction; after
     * that only bit 1 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectClassListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array from the view tree: slot 0 is the root and slots 1 to 5 are the
        // views listed in sViewsWithIds, so each cast below must use the index that map assigns.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.btnSearch = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag that bind checked; setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.timelineTablayout = (TabLayout) bindings[4];
        this.timelineViewpager = (ViewPager) bindings[5];
        this.title = (RelativeLayout) bindings[1];
        this.setRootTag(root);

        this.invalidateAll();
    }

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array; any index added here must stay
        // below the slot count of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_search, 3);
        sViewsWithIds.put(R.id.timeline_tablayout, 4);
        sViewsWithIds.put(R.id.timeline_viewpager, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit is enough because there is nothing to bind; it keeps hasPendingBindings
            // true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only clear the pending flags
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_collect_class_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCollectClassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied until the
        // caller adds it to a container.
        return bind(inflater.inflate(R.layout.activity_collect_class_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCollectClassListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectClassListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, so binding it throws
        // instead of casting the wrong views.
        if (!"layout/activity_collect_class_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityCollectClassListBinding(bindingComponent, view);
        }
    }
}
