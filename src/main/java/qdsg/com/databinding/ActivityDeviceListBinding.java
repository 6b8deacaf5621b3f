/*
 * Binds the activity_device_list layout. It takes a title string and an EventHandlers object as
 * binding variables, shows the title in a text view and routes clicks on the back image to the
 * handlers' handleBack. Setters record which variable changed as a bit in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits and updates only the views whose
 * inputs changed. The static inflate and bind methods all end in the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rest.response.DeviceResponse;

import qdsg.com.R;
import qdsg.com.base.BaseAppCompatActivity;

public class ActivityDeviceListBinding extends ViewDataBinding {

    /**
     * Created on the first binding pass that has handlers and then reused; later passes only swap
     * the handlers it forwards to.
     */
    private ActivityDeviceListBinding.OnClickListenerImpl mHandlersHandleBackAndroidViewViewOnClickListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout title;
    @Nullable
    private String mTitle;
    @Nullable
    private BaseAppCompatActivity.EventHandlers mHandlers;
    @Nullable
    private DeviceResponse mDevice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * All bits are set at start; the constructor's invalidateAll narrows this to bit 8.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeviceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 to 2 are found by their binding tags, which the setTag(null) calls below
        // then clear, and 3 and 4 by the ids in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.back.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.title = (RelativeLayout) bindings[3];
        this.setRootTag(root);

        this.invalidateAll();
    }

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 stands for a full rebind. Both masks in executeBindings (12 for the back
            // listener, 10 for the title) include it, so the first pass sets both views.
            this.mDirtyFlags = 8L;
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
        boolean variableSet = true;
        // Ids 2, 8 and 5 select device, title and handlers. Any other id returns false, telling
        // the caller the variable does not belong to this layout.
        if (2 == variableId) {
            this.setDevice((DeviceResponse) variable);
        } else if (8 == variableId) {
            this.setTitle((String) variable);
        } else if (5 == variableId) {
            this.setHandlers((BaseAppCompatActivity.EventHandlers) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setDevice(@Nullable DeviceResponse Device) {
        this.mDevice = Device;
    }

    @Nullable
    public DeviceResponse getDevice() {
        return this.mDevice;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Bit 2 marks the title as changed; notifyPropertyChanged(8) uses the same id that
            // setVariable maps to the title.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public void setHandlers(@Nullable BaseAppCompatActivity.EventHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // Bit 4 marks the handlers as changed, which makes the next pass rebuild the back
            // image's listener.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public BaseAppCompatActivity.EventHandlers getHandlers() {
        return this.mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter called while this pass runs
            // sets new bits for a later pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String titleValue = this.mTitle;
        BaseAppCompatActivity.EventHandlers handlers = this.mHandlers;
        View.OnClickListener handlersHandleBackAndroidViewViewOnClickListener = null;
        // Example: after only setHandlers, dirtyFlags is 4. Then 4 & 12 is nonzero, so the
        // listener is rebuilt, while 4 & 10 is 0, so the text is skipped. After only setTitle, 2 &
        // 12 is 0 and 2 & 10 is 2.
        if ((dirtyFlags & 12L) != 0L && handlers != null) {
            ActivityDeviceListBinding.OnClickListenerImpl impl;
            if (this.mHandlersHandleBackAndroidViewViewOnClickListener == null) {
                impl = new ActivityDeviceListBinding.OnClickListenerImpl();
                this.mHandlersHandleBackAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mHandlersHandleBackAndroidViewViewOnClickListener;
            }

            handlersHandleBackAndroidViewViewOnClickListener = impl.setValue(handlers);
        }

        // Runs even when handlers is null, installing a null listener so the back image stops
        // forwarding clicks to earlier handlers.
        if ((dirtyFlags & 12L) != 0L) {
            this.back.setOnClickListener(handlersHandleBackAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, titleValue);
        }

    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_device_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_device_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_device_list carries this tag; anything else throws
        // before the constructor casts its children.
        if (!"layout/activity_device_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityDeviceListBinding(bindingComponent, view);
        }
    }

    /**
     * Adapts View.OnClickListener to EventHandlers.handleBack, holding one handlers reference that
     * setValue replaces.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BaseAppCompatActivity.EventHandlers value;

        public ActivityDeviceListBinding.OnClickListenerImpl setValue(BaseAppCompatActivity.EventHandlers value) {
            this.value = value;
            // Returns null for null handlers so the caller installs no listener; onClick therefore
            // only runs with a non-null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.handleBack(arg0);
        }
    }
}
