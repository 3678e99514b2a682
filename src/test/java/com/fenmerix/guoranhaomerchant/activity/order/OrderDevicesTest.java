package com.fenmerix.guoranhaomerchant.activity.order;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.tspl_print.DeviceConnFactoryManager;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J20 printing a receipt, J63 the printer connection, J19 navigating to the customer. */
@RunWith(RobolectricTestRunner.class)
public class OrderDevicesTest {
    private static final String PRINTER = "00:11:22:33:44:55";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void bluetoothOnAndNoPrinterConnected() {
        SPUtil.put("firmId", "1001");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrintHelper.connState = false;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] = null;
    }

    @Test
    public void aBluetoothDropDisconnectsThePrinter() {
        SPUtil.put("bluetooth_address", PRINTER);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
                .putExtra("orderCode", "X").putExtra("orderStatus", 3).putExtra("isShopAffirm", 1)
                .putExtra("pickUpMethod", 1)).setup().get();
        details.findViewById(R.id.tv3_print).performClick();
        ServerRule.await(() -> printer() != null && printer().getConnState());

        details.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        ServerRule.await(() -> !printer().getConnState());
        assertFalse(PrintHelper.connState);
        assertEquals("打印机成功断开连接", ShadowToast.getTextOfLatestToast());
    }

    private static DeviceConnFactoryManager printer() {
        return DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0];
    }
}
