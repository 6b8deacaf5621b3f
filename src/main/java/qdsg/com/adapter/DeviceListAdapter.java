/*
 * Each holder owns its own ItemDeviceBinding, and binding sets both the device and the shared
 * click callback on it. The layout itself wires a tap to itemOnclick. The list is held by
 * reference and replaced through setList, which does not notify the adapter.
 */
package qdsg.com.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rest.response.DeviceResponse;

import java.util.List;

import qdsg.com.R;
import qdsg.com.databinding.ItemDeviceBinding;

/**
 * Lists devices through ItemDeviceBinding; a tapped card reports to the DeviceItemOnclick.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {

    private List<DeviceResponse.Device> list;
    private final DeviceItemOnclick deviceItemOnclick;

    public DeviceListAdapter(List<DeviceResponse.Device> list, DeviceItemOnclick deviceItemOnclick) {
        this.list = list;
        this.deviceItemOnclick = deviceItemOnclick;
    }

    public void setList(List<DeviceResponse.Device> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.setDeviceItem(list.get(position));
        // The callback is set on every bind, so each row, new or recycled, reports to the same
        // handler.
        holder.binding.setDeviceOnClick(deviceItemOnclick);
        // Forces the bindings to apply immediately, so a recycled card never shows its previous
        // device for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ItemDeviceBinding binding;

        Holder(ItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * name is the device's company followed by its usages, as shown on the card.
     */
    public interface DeviceItemOnclick {
        void itemOnclick(View view, int connectType, String name);
    }
}
