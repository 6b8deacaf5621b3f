package qdsg.com.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.rest.response.DeviceResponse;

import java.util.ArrayList;
import java.util.List;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.R;
import qdsg.com.adapter.DeviceListAdapter;
import qdsg.com.base.BaseAppCompatActivity;
import qdsg.com.base.BaseApplication;
import qdsg.com.databinding.ActivityDeviceListBinding;
import qdsg.com.viewmodel.DeviceViewModel;

/**
 * Lists the screening devices; the chosen one becomes the current device (BaseApplication.strName,
 * whose prefix the vision and refraction pages check), is kept as the vision chart ("CM") or
 * refractor ("RM") that their records name, and the screen closes.
 */
public class DeviceActivity extends BaseAppCompatActivity {

    /**
     * Nothing in the app names a device type, so every type is asked for.
     */
    private static final long DEVICE_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_device_list);
        binding.setHandlers(new EventHandlers());
        binding.setTitle("连接设备");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and fills when the view model publishes devices.
        final DeviceListAdapter adapter = new DeviceListAdapter(new ArrayList<DeviceResponse.Device>(), new DeviceListAdapter.DeviceItemOnclick() {
            @Override
            public void itemOnclick(View view, int connectType, String name) {
                // Every choice becomes the current device, whatever its prefix.
                BaseApplication.strName = name;
                // Only "CM" and "RM" names are also saved as preferences; any other device is made
                // current but not saved.
                if (name.startsWith("CM")) {
                    PreferencesHelper.getInstance().set(DeviceActivity.this, "slbDevice", name);
                } else if (name.startsWith("RM")) {
                    PreferencesHelper.getInstance().set(DeviceActivity.this, "ygyDevice", name);
                }
                finish();
            }
        });
        binding.recyclerView.setAdapter(adapter);
        DeviceViewModel deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        // With this activity as owner, updates arrive only while it is started and stop on
        // destroy.
        deviceViewModel.getmItems().observe(this, new Observer<List<DeviceResponse.Device>>() {
            @Override
            public void onChanged(@Nullable List<DeviceResponse.Device> devices) {
                // The whole list is replaced, so the adapter is told everything changed; devices
                // may be null.
                adapter.setList(devices);
                adapter.notifyDataSetChanged();
            }
        });
        deviceViewModel.getDeviceList(DEVICE_TYPE);
    }
}
