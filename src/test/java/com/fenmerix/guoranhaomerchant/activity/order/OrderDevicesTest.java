/*
 * Drives the order screens in Robolectric. Each test logs in through WelcomeActivity, opens
 * MainActivity on an order tab, and then taps list rows or the OrderDetailsActivity that a row
 * opens. Printing goes through slot 0 of DeviceConnFactoryManager's managers and the static
 * PrintHelper.connState. Both live across tests in one process, so @Before clears them and sets up
 * the Bluetooth adapter. A receipt is checked by decoding, as GB2312, the bytes the printer port
 * recorded. Waits are conditions given to ServerRule.await, not fixed delays.
 */
package com.fenmerix.guoranhaomerchant.activity.order;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.DeviceConnFactoryManager;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Collections;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Printing a receipt, the printer connection, navigating to the customer. */
@RunWith(RobolectricTestRunner.class)
public class OrderDevicesTest {
    /**
     * The address of the only bonded device the shadow adapter reports. The device chooser
     * therefore lists one row, and that address is what ends up saved under bluetooth_address.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by startMainOnTab. list(), row(), clickInRow() and openRow() all read from it, so each
     * test calls startMainOnTab before any of them.
     */
    private MainActivity main;

    @Before
    public void bluetoothOnAndNoPrinterConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts on for every test. withBluetoothOffPrintingAsksToSwitchItOn turns it
        // off again for itself only.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(ShadowBluetoothDevice.newInstance(PRINTER)));
        // Static state outlives a test. Clearing the connection flag and the manager slot makes
        // each test start with no printer connected.
        PrintHelper.connState = false;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] = null;
    }

    @Test
    public void printsTheReceiptOfAListedOrderOnThePrinterChosenFirst() {
        // Opens the ll_distribute tab and waits until it lists 3 orders.
        startMainOnTab(R.id.ll_distribute, 3);
        // No printer address is saved yet, so this first print tap starts the device chooser
        // instead of printing.
        clickInRow(0, R.id.tv_print);
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent choose = shadowOf(main).getNextStartedActivity();
        // The chooser is run as its own activity from the recorded intent. Its result is then
        // passed back to main by hand with receiveResult.
        BluetoothDeviceList devices = Robolectric.buildActivity(BluetoothDeviceList.class, choose).setup().get();
        ListView rows = devices.findViewById(R.id.lv_bluetooth_devices);
        // Row 0 is the single bonded device, PRINTER.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        // The second tap is made only after both the static flag and the manager report a
        // connection, so that it takes the print path.
        ServerRule.await(() -> PrintHelper.connState && printer().getConnState());
        assertEquals(PRINTER, SPUtil.getString("bluetooth_address"));

        // With the printer now connected, the same button sends the receipt to the port.
        clickInRow(0, R.id.tv_print);
        ServerRule.await(() -> printer().mPort.sent().length > 0);
        // The port holds raw bytes, so they are decoded as GB2312 before the text checks.
        String receipt = new String(printer().mPort.sent(), Charset.forName("GB2312"));
        // The whole receipt is the failure message, so a failed check shows what was printed.
        assertTrue(receipt, receipt.contains("#5果然好"));
        assertTrue(receipt.contains("订单编号：202612160004"));
        assertTrue(receipt.contains("香梨") && receipt.contains("红富士苹果"));
        assertTrue(receipt.contains("已在线支付：") && receipt.contains("￥30.40"));
        assertTrue(receipt.contains("鲜果小铺"));
    }

    @Test
    public void theDetailsScreenPrintsOnTheSavedPrinterOnceConnected() {
        // With an address already saved, the details screen connects to it directly and no chooser
        // is involved.
        SPUtil.put("bluetooth_address", PRINTER);
        startMainOnTab(R.id.ll_distribute, 3);
        OrderDetailsActivity details = openRow(1);
        // The first tap only brings up the connection; the tap after the await prints.
        details.findViewById(R.id.tv1_print).performClick();
        ServerRule.await(() -> printer() != null && printer().getConnState());

        details.findViewById(R.id.tv1_print).performClick();
        ServerRule.await(() -> printer().mPort.sent().length > 0);
        String receipt = new String(printer().mPort.sent(), Charset.forName("GB2312"));
        assertTrue(receipt, receipt.contains("订单编号：202612160005"));
        assertTrue(receipt.contains("配送地址：南山区科技园南路 15 号") && receipt.contains("￥39.80"));
    }

    @Test
    public void withBluetoothOffPrintingAsksToSwitchItOn() {
        // Overrides the @Before setting for this test only.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        startMainOnTab(R.id.ll_distribute, 3);
        clickInRow(0, R.id.tv_print);
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("蓝牙功能尚未打开，是否打开蓝牙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // While Bluetooth is off, only the prompt appears: no chooser activity is started.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aBluetoothDropDisconnectsThePrinter() {
        SPUtil.put("bluetooth_address", PRINTER);
        startMainOnTab(R.id.ll_distribute, 3);
        OrderDetailsActivity details = openRow(0);
        details.findViewById(R.id.tv3_print).performClick();
        ServerRule.await(() -> printer() != null && printer().getConnState());

        // An ACL-disconnected broadcast is sent from the details screen. The test expects the
        // manager state, the static flag and a toast all to show the printer as disconnected.
        details.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        ServerRule.await(() -> !printer().getConnState());
        assertFalse(PrintHelper.connState);
        assertEquals("打印机成功断开连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMapButtonRoutesTheMapAppToTheCustomerOrOpensTheMarket() {
        startMainOnTab(R.id.ll_distribute, 3);
        OrderDetailsActivity details = openRow(1);
        details.findViewById(R.id.iv_goto_map).performClick();
        // With no map app installed, the button opens the market page for that package and shows a
        // toast asking to install it.
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(details).getNextStartedActivity().getDataString());
        assertEquals("未检测到地图，请安装后使用。", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package under that name with the shadow package manager switches the
        // button to the route URI branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        details.findViewById(R.id.iv_goto_map).performClick();
        String route = shadowOf(details).getNextStartedActivity().getDataString();
        assertTrue(route, route.startsWith("amapuri://route/plan/"));
        // The destination coordinates and the URI-encoded address come from order row 1, the same
        // order the printing test on the details screen uses.
        assertTrue(route.contains("dlat=22.5405&dlon=113.9522&dname=" + Uri.encode("南山区科技园南路 15 号")));
    }

    /** Starts as a logged-in merchant does (saved token, auto-login), then opens an order tab. */
    private void startMainOnTab(int tab, int rows) {
        // Skips the first-run screen, so WelcomeActivity goes straight to auto-login with the
        // saved session token.
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // MainActivity is built from the intent WelcomeActivity started, so it gets the same
        // extras the app passes.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The default tab's first load must show its 3 rows before the tab is switched.
        ServerRule.await(() -> list().getAdapter().getItemCount() == 3);
        main.findViewById(tab).performClick();
        // The expected row count of the chosen tab is the rows argument.
        ServerRule.await(() -> list().getAdapter().getItemCount() == rows);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_order);
    }

    /** The row at this position, scrolled into view. */
    private View row(int position) {
        // A row outside the visible area has no view holder until it is scrolled to. The await
        // waits for the layout pass that creates it.
        list().scrollToPosition(position);
        ServerRule.await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickInRow(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    /** Taps the row and opens the details screen it starts, once the order has loaded. */
    private OrderDetailsActivity openRow(int position) {
        row(position).performClick();
        // The intent started by the row tap is taken from main and used to build the details
        // screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        TextView orderCode = details.findViewById(R.id.tv_order_code);
        // The details screen fills its fields from a request, so a non-empty order code means that
        // load has finished.
        ServerRule.await(() -> orderCode.getText().length() > 0);
        return details;
    }

    private static DeviceConnFactoryManager printer() {
        // The slot the tests read and await. @Before clears it, so it stays null until the app
        // creates a manager.
        return DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0];
    }
}
