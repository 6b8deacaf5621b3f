/*
 * Binds one device row: a card that handles clicks and a text view showing the device's company
 * joined to its usages. Two variables feed it: setDeviceItem supplies the text and
 * setDeviceOnClick supplies the handler, each marking its own dirty bit and requesting a rebind.
 * executeBindings writes the text when the item changes and attaches the click listener only on a
 * full refresh. At click time _internalCallbackOnClick reads the current item and handler fields
 * and forwards to the handler. Dirty flags are guarded by the instance lock.
 */
package qdsg.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.wj.android.colorcardview.CardView;

import com.rest.response.DeviceResponse;

import qdsg.com.R;
import qdsg.com.adapter.DeviceListAdapter;

public class ItemDeviceBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new click handler, bit 2 a new device item and bit 4 a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView card;
    @NonNull
    public final TextView tvName;
    @Nullable
    private DeviceResponse.Device mDeviceItem;
    @Nullable
    private DeviceListAdapter.DeviceItemOnclick mDeviceOnClick;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // No id-only views: both views carry binding tags, so mapBindings needs just two slots,
        // the root card and the name text.
        sViewsWithIds = null;
    }

    public ItemDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Source id 1 is what this listener hands back to _internalCallbackOnClick; the listener
        // is built once and reused for every click.
        this.mCallback1 = new OnClickListener(this, 1);
        // Setting bit 4 here is what makes the first executeBindings attach the click listener to
        // the card.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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
        // Id 4 maps to the click handler and id 3 to the device item; any other id returns false.
        if (4 == variableId) {
            this.setDeviceOnClick((DeviceListAdapter.DeviceItemOnclick) variable);
        } else if (3 == variableId) {
            this.setDeviceItem((DeviceResponse.Device) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setDeviceOnClick(@Nullable DeviceListAdapter.DeviceItemOnclick DeviceOnClick) {
        this.mDeviceOnClick = DeviceOnClick;
        synchronized (this) {
            // No pass tests bit 1 on its own, because the handler is read from the field at click
            // time; a new handler takes effect without any view update.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public DeviceListAdapter.DeviceItemOnclick getDeviceOnClick() {
        return this.mDeviceOnClick;
    }

    public void setDeviceItem(@Nullable DeviceResponse.Device DeviceItem) {
        this.mDeviceItem = DeviceItem;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so a new item rewrites the name text.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public DeviceResponse.Device getDeviceItem() {
        return this.mDeviceItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DeviceResponse.Device DeviceItem = this.mDeviceItem;
        String DeviceItemUsage = null;
        String DeviceItemCompany = null;
        String DeviceItemCompanyDeviceItemUsage = null;
        // Mask 6 matches a new item (2) or a full refresh (4), the same test used for the text
        // write below.
        if ((dirtyFlags & 6L) != 0L) {
            if (DeviceItem != null) {
                DeviceItemUsage = DeviceItem.usages;
                DeviceItemCompany = DeviceItem.company;
            }

            // Joined with no separator: for example company "North" and usages "Gate" give
            // "NorthGate".
            DeviceItemCompanyDeviceItemUsage = DeviceItemCompany + DeviceItemUsage;
        }

        if ((4L & dirtyFlags) != 0L) {
            // Only bit 4 attaches the listener, so it is set after construction or invalidateAll
            // and not on every item change.
            this.card.setOnClickListener(this.mCallback1);
        }

        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvName, DeviceItemCompanyDeviceItemUsage);
        }

    }

    /**
     * Runs when the card is clicked; sourceId is the 1 given to mCallback1 and is not checked
     * since this binding has only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DeviceResponse.Device DeviceItem = this.mDeviceItem;
        DeviceListAdapter.DeviceItemOnclick DeviceOnClick = this.mDeviceOnClick;
        boolean DeviceOnClickNotNull = false;
        DeviceOnClickNotNull = DeviceOnClick != null;
        // A click before both an item and a handler are set does nothing. The handler receives the
        // clicked view, the device's connectType and the same company-plus-usages text shown on
        // the card.
        if (DeviceOnClickNotNull && (DeviceItem != null)) {
            DeviceOnClick.itemOnclick(callbackArg_0, DeviceItem.connectType, DeviceItem.company + DeviceItem.usages);
        }

    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDeviceBinding>inflate(inflater, R.layout.item_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_device, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag names another layout causes a RuntimeException reporting that tag.
        if (!"layout/item_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemDeviceBinding(bindingComponent, view);
        }
    }
}
