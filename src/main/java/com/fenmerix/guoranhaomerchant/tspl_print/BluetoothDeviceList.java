package com.fenmerix.guoranhaomerchant.tspl_print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Bluetooth devices paired with this phone. Tapping one returns RESULT_OK with its MAC
 * address in the "address" extra, which PrintHelper.onResultDeal connects to.
 */
public class BluetoothDeviceList extends BaseActivity {

    private ListView lv_bluetooth_devices;
    private TextView tv_no_bluetooth_device;
    private final List<String> addresses = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_bluetooth_device_list;
    }

    @Override
    protected void initView() {
        setMyTitle("选择蓝牙打印机");
        lv_bluetooth_devices = findViewById(R.id.lv_bluetooth_devices);
        tv_no_bluetooth_device = findViewById(R.id.tv_no_bluetooth_device);

        // Callers open this only after PrintHelper.chikcBlue found Bluetooth switched on. Each row
        // shows the device name over its address.
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            names.add(device.getName() + "\n" + device.getAddress());
            addresses.add(device.getAddress());
        }
        if (addresses.size() == 0) {
            lv_bluetooth_devices.setVisibility(View.GONE);
            tv_no_bluetooth_device.setVisibility(View.VISIBLE);
        }
        lv_bluetooth_devices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_bluetooth_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("address", addresses.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
