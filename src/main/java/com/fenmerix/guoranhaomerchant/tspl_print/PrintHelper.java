/*
 * Turns an order JSON into an ESC receipt and sends it to the printer held in slot `id` of
 * DeviceConnFactoryManager's shared array, and manages that printer's Bluetooth link.
 * bluetoothConn posts OPENPORT to mHandler, and onResultDeal handles a picker result; both close
 * any open port, rebuild the slot with a MAC address and open the port on the ThreadPool. The
 * receiver must be registered through reg. It saves the MAC and sets the static connState when a
 * connected-state broadcast arrives, and routes matching disconnect broadcasts back through
 * mHandler to close the port. PrintDemo checks the link and the command mode before sendTest lays
 * out the text with forAligning and getLength on a 32-column line.
 */
package com.fenmerix.guoranhaomerchant.tspl_print;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.fenmerix.guoranhaomerchant.model.OrderDetailToPrintBean;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class PrintHelper {

    /**
     * Used for toasts, receiver registration and chikcBlue's AlertDialog, which Android can only
     * show from an Activity context.
     */
    private final Context mContext;
    /**
     * OPENPORT, CONN_PRINTER (0x12), CONN_STATE_DISCONN and PRINTER_COMMAND_ERROR are the msg.what
     * codes mHandler switches on, so their values must stay distinct.
     */
    private static final int OPENPORT = 2;
    private final int CONN_PRINTER = 0x12, CONN_STATE_DISCONN = 0x007;
    private final int PRINTER_COMMAND_ERROR = 0x008;
    /**
     * Index of this helper's slot in the shared manager array; every connect, print and disconnect
     * path reads the slot at this index.
     */
    private int id = 0;
    private ThreadPool threadPool;
    /**
     * Static, so it is shared by every PrintHelper. It turns true only on a CONN_STATE_CONNECTED
     * broadcast and false on disconnect, on a failed connect, or when chikcBlue finds Bluetooth
     * off.
     */
    public static boolean connState = false;

    public PrintHelper(Context context) {
        mContext=context;
    }

    private byte[] tsc = new byte[]{0x1B, 0x21, 0x3F};
    private byte[] esc = new byte[]{0x10, 0x04, 0x02};

    /**
     * Runs on the thread that created the helper, so toasts posted from pool threads (see
     * PrintDemo) are shown there rather than on the worker.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONN_PRINTER:
                    Toast.makeText(mContext, "请先连接打印机", Toast.LENGTH_SHORT).show();
                    break;
                case CONN_STATE_DISCONN:
                    // Acts only if the slot exists: it closes the port, then myDestroy drops any
                    // queued messages before connState is cleared.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null) {
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].closePort(id);
                        myDestroy();
                        connState=false;
                        Toast.makeText(mContext, "打印机成功断开连接", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PRINTER_COMMAND_ERROR:
                    Toast.makeText(mContext, "请选择正确的打印机指令", Toast.LENGTH_SHORT).show();
                    break;
                case OPENPORT:
                    // The previous port is closed before build() replaces the slot's
                    // configuration, so the old reader and port are stopped first.
                    closeport();
                    // This is the address stored by the receiver after the last successful
                    // connection, so OPENPORT reconnects to the last printer used.
                    String address = SPUtil.getString("bluetooth_address");
                    new DeviceConnFactoryManager.Build()
                            .setId(id)
                            .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                            .setMacAddress(address)
                            .build();
                    //打开端口
                    threadPool = ThreadPool.getInstantiation();
                    // openPort is handed to the pool so that it does not run on the handler's
                    // thread.
                    threadPool.addTask(new Runnable() {
                        @Override
                        public void run() {
                            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
                        }
                    });

                    break;

            }
        }
    };
    /**
     * Gson maps the JSON fields onto the bean; malformed JSON makes fromJson throw a
     * JsonSyntaxException.
     */
    private OrderDetailToPrintBean converTobean(String json){
       Gson gson=new Gson();

       return gson.fromJson(json,OrderDetailToPrintBean.class);
    }

    /**
     * Runs on a pool thread from PrintDemo and builds the whole receipt in one EscCommand before
     * sending it. payMethod, isMachineGoods and pickUpMethod must be non-null, because they are
     * switched on or compared with equals.
     */
    private void sendTest(String json) {
        OrderDetailToPrintBean bean=converTobean(json);
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();//初始化打印机
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER); // 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);

        String oderCount = bean.getOrderCount();
        // The "#" prefix appears only when the order count is non-empty; for example, a count of
        // "12" gives "#12" followed by the heading text.
        esc.addText(((TextUtils.isEmpty(oderCount))?"":"#"+String.valueOf(oderCount))+"果然好"); // 打印字体

        esc.addPrintAndLineFeed();

        // 打印文字
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); // 设置打印左对齐
        // The same five mode flags are switched off for the body that follows the bold-style
        // heading.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("-------------------------------\n");
        esc.addText("订单编号：" + bean.getOrderCode() + "\n");
        esc.addText("下单时间：" + bean.getCreateTime() + "\n");
        esc.addText(getPayMethod(bean.getPayMethod()) + "\n");
        esc.addText("支付时间：" + bean.getPayTime() + "\n");
        esc.addText("备注：" + bean.getNote() + "\n");


        esc.addText("-------------------------------\n");
        esc.addText(getPickUpMethod(bean.getIsMachineGoods(),bean.getPickUpMethod()) + "\n");
        esc.addText("-------------------------------\n");
        esc.addText(getName(bean.getIsMachineGoods(),bean.getPickUpMethod(),bean) + "\n");
        esc.addText(getAddress(bean.getIsMachineGoods(),bean.getPickUpMethod(),bean) + "\n");
        esc.addText("-------------------------------\n");
        // The item lines come back already aligned and newline-terminated, so no extra line feed
        // is added.
        esc.addText(autoPrint(bean.getOrderDetailsList()));
        esc.addText("-------------------------------\n");

        String gmoney = bean.getGoodsMoney();//商品总价
        // An empty amount prints ￥0.00. Otherwise Double.valueOf parses it and throws
        // NumberFormatException on non-numeric text. "GB2312" tells addText how to encode the
        // Chinese labels.
        esc.addText(forAligning("","商品总价：",((TextUtils.isEmpty(gmoney)) ? "￥0.00" : "￥"+CommentUtil.doubleNumberFormat(Double.valueOf(gmoney)))),"GB2312");
        String dmoney = bean.getDerateAmount();//满减优惠
        // Discount rows carry a leading minus sign, and an empty value still prints -￥0.00 so
        // every row keeps its place.
        esc.addText(forAligning("","满减优惠：",((TextUtils.isEmpty(dmoney)) ? "-￥0.00" : "-￥"+CommentUtil.doubleNumberFormat(Double.valueOf(dmoney)))),"GB2312");
        String fmoney = bean.getFirstOrderOff();//首单立减
        esc.addText(forAligning("","首单立减：",((TextUtils.isEmpty(fmoney)) ? "-￥0.00" : "-￥"+CommentUtil.doubleNumberFormat(Double.valueOf(fmoney)))),"GB2312");
        String cmoney = bean.getCouponMoney();//优惠券
        esc.addText(forAligning("","优惠券：",((TextUtils.isEmpty(cmoney)) ? "-￥0.00" : "-￥"+CommentUtil.doubleNumberFormat(Double.valueOf(cmoney)))),"GB2312");
        //需要时显示配送费
        if(isShowPostMoney(bean.getIsMachineGoods(),bean.getPickUpMethod())) {
            String pmoney = bean.getPostCost();
            esc.addText(forAligning("", "配送费：", ((!TextUtils.isEmpty(pmoney)) ? "￥" + CommentUtil.doubleNumberFormat(Double.valueOf(pmoney)) : "￥0.00")), "GB2312");
        }
        esc.addText("-------------------------------\n");
        String total = bean.getRealPayMoney();//实付总金额
        esc.addText(forAligning("","已在线支付：",((TextUtils.isEmpty(total)) ? "￥0.00" : "￥"+CommentUtil.doubleNumberFormat(Double.valueOf(total)))),"GB2312");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER); // 设置打印居中
        esc.addPrintAndFeedLines((byte) 1);
        esc.addText("----欢迎您再次光临果然好平台----\n");// 打印文字
        esc.addPrintAndFeedLines((byte) 1);
        esc.addText(bean.getFirmName());// 打印文字
        esc.addPrintAndFeedLines((byte) 5);
        // The status query is appended after the final feed, so it is sent at the end of the same
        // data.
        esc.addQueryPrinterStatus();//查询打印机状态

        Vector<Byte> datas = esc.getCommand(); //发送数据
        // The null check runs after the command is built, so if the slot was cleared meanwhile the
        // job is only logged and dropped.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null) {
            Log.d("PrintHelper", "sendLabel: 打印机为空");
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);

    }
    //付款方式
    private String getPayMethod(String mt){
        // Code "2" and code "3" map to two named payment apps; any other code, including an empty
        // one, prints the electronic wallet label.
        String m="";
        switch (mt){
            case "2":
                m="支付宝支付";
                break;
            case "3":
                m="微信支付";
                break;
            default:
                m="电子钱包";

        }

        return "支付方式："+m;
    }
    //提货方式
    private String getPickUpMethod(String isScheduled,String ph){
        String p="";
        // When isScheduled is "1" the label stays empty. Otherwise pick-up code "1" means store
        // pick-up and anything else means home delivery; for example, ("0", "2") gives the
        // delivery label.
        if(!isScheduled.equals("1")){
            switch (ph){
                case "1":
                    p="门店自提";
                    break;
                default:
                    p="送货上门";
            }


        }
        return "提货方式："+p;
    }
    //提货点联系人
    private String getName(String isScheduled,String ph,OrderDetailToPrintBean bean){
        String p="";
        // Store pick-up prints the store contact and phone, and delivery prints the customer name
        // and mobile. An empty name is dropped, but the number is appended directly with no
        // separator.
        if(!isScheduled.equals("1")){
            switch (ph){
                case "1":
                    p="店老板："+((!TextUtils.isEmpty(bean.getFirmLinkMan()))?bean.getFirmLinkMan():"")+bean.getFirmLinkTel();
                    break;
                default:
                    p="联系人："+((!TextUtils.isEmpty(bean.getCustomName()))?bean.getCustomName():"")+bean.getCustomMobile();
            }

        }

        return p;
    }
    //提货点地址
    private String getAddress(String isScheduled,String ph,OrderDetailToPrintBean bean){
        String p="";
        // This follows the same branch as getName. The store address is used for pick-up and the
        // receiving address for delivery, and an empty address leaves only the label.
        if(!isScheduled.equals("1")){
            switch (ph){
                case "1":
                    p="门店地址："+((!TextUtils.isEmpty(bean.getFirmAddress()))?bean.getFirmAddress():"");
                    break;
                default:
                    p="配送地址："+((!TextUtils.isEmpty(bean.getReceiveAddress()))?bean.getReceiveAddress():"");
            }

        }

        return p;
    }
    //配送费显示
    private boolean isShowPostMoney(String isScheduled,String ph){
        // This is true only when both codes differ from "1", which is exactly the home-delivery
        // branch of the three methods above.
        return !isScheduled.equals("1") && !ph.equals("1");
    }
    //打印商品列表
    private String autoPrint(List<OrderDetailToPrintBean.OrderDetailsListBean> list) {
        // One aligned line per item is concatenated. An item whose isGift is 1 gets a tag before
        // its name, and an empty list returns "".
        String pStr="";
        for (int i = 0; i < list.size(); i++) {
            OrderDetailToPrintBean.OrderDetailsListBean bean = list.get(i);
            String ogoodsName=bean.getGoodsName();
            String n = bean.getBuyNumber();
            String price = bean.getGoodsAllMoney();
            if(bean.getIsGift()==1){
                ogoodsName="[赠]"+ogoodsName;
            }

            // The value block is two spaces, then "x" and the quantity, then two spaces and the
            // price, so forAligning pads between the name and this block.
            pStr+=forAligning("", ogoodsName, "  x"+n+"  "+  ((TextUtils.isEmpty(price)) ? "￥0.00" : "￥"+CommentUtil.doubleNumberFormat(Double.valueOf(price))));
        }
        return pStr;


    }

    /**
     * 将文字与数值按32个字符宽度左右对齐，末尾换行
     * @param oldString
     * @return
     */
    private String forAligning(String suffix,String oldString,Object value){
        double length = getLength(value.toString());
        String newString="";
        double oldLength = getLength(oldString);
        double newLength=32-oldLength-length-2;
        newString = suffix+oldString;
        for (int i = 0; i<newLength; i++) {
            newString += " ";
        }
        return newString+value+"\n";

    }
    /**
     * Only characters in U+4E00–U+9FA5 count as two columns. Everything else, including full-width
     * "：" and "￥", counts as one. The loop works per UTF-16 unit, so a surrogate pair counts as
     * two.
     */
    public static double getLength(String s)
    {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++)
        {
// 获取一个字符
            String temp = s.substring(i, i + 1);
// 判断是否为中文字符

            if (temp.matches(chinese))
            {
// 中文字符长度为2

                valueLength += 2;
            } else
            {
// 其他字符长度为1

                valueLength += 1;
            }
        }
//进位取整

        return Math.ceil(valueLength);
    }
    public static String getNowDate() {
        Date date = new Date();
        // A new formatter is made on each call, so calls from different threads share no
        // SimpleDateFormat; it uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(date);
        return currentTime;
    }

    public void onResultDeal(int requestCode, int resultCode, Intent data) {
        //蓝牙连接回传
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with request code 1 is handled, and data must then carry the
            // "address" extra. The steps mirror OPENPORT, but the address comes from the picker
            // and is saved only once the connected broadcast arrives.
            switch (requestCode) {
                case 1:
                    closeport();
                    String address = data.getStringExtra("address");


                    new DeviceConnFactoryManager.Build()
                            .setId(id)
                            //设置连接方式
                            .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                            //设置连接的蓝牙mac地址
                            .setMacAddress(address)
                            .build();
                    Log.d("PrintHelper", "onActivityResult: 连接蓝牙"+id);
                    threadPool = ThreadPool.getInstantiation();
                    threadPool.addTask(new Runnable() {
                        @Override
                        public void run() {
                            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
                        }
                    });

                    // The address is stored by the connected-state broadcast once the
                    // connection succeeds.

                    break;
                default:

                    break;

            }

        }
    }


    public void PrintDemo(String json) {

        // The slot must exist and report a connection before a task is queued; otherwise the toast
        // to connect a printer is posted instead.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()) {
            threadPool = ThreadPool.getInstantiation();
            threadPool.addTask(new Runnable() {
                @Override
                public void run() {
                    // The command mode is checked on the pool thread. A TSC or CPCL printer gets
                    // the wrong-command toast through mHandler instead of a receipt.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                        sendTest(json);
                    } else {
                        mHandler.obtainMessage(PRINTER_COMMAND_ERROR).sendToTarget();
                    }
                }
            });
        } else {
            mHandler.obtainMessage(CONN_PRINTER).sendToTarget();
        }
    }



    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcasts come from reg's filter. Any action without a case, such as the
            // printer-state query action, falls through with no effect.
            switch (intent.getAction()) {
                //usb授权回调
                case "com.android.example.USB_PERMISSION":
                    // The USB permission result is only logged; granting it does not open a port
                    // here.
                    synchronized (this) {
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (usbDevice != null) {
                                System.out.println("设备许可 " + usbDevice);
                            }
                        } else {
                            System.out.println("设备权限被拒绝 " + usbDevice);
                        }
                    }
                    break;
                case "android.hardware.usb.action.USB_DEVICE_DETACHED"://断开连接广播
                case "android.bluetooth.device.action.ACL_DISCONNECTED":
                    // A USB detach or Bluetooth ACL disconnect closes the port only when
                    // isCurrentPrinter matches it to this slot; the closing itself is done on
                    // mHandler.
                    if (isCurrentPrinter(intent)) {
                        mHandler.obtainMessage(CONN_STATE_DISCONN).sendToTarget();
                    }
                    break;
                case "action_connect_state":
                    // A missing state extra defaults to -1, matches no case and is ignored.
                    int state = intent.getIntExtra("state", -1);
                    Log.e("Conker", "onReceive: " + state);
                    int deviceId = intent.getIntExtra("id", -1);
                    switch (state) {
                        case DeviceConnFactoryManager.CONN_STATE_DISCONNECT: //已断开
                            // The flag is cleared only when the broadcast's id matches this
                            // helper's slot, so a disconnect from another slot leaves it alone.
                            if (id == deviceId) {

                                connState=false;
                            }
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTING: //连接中
                            Toast.makeText(mContext, "蓝牙连接状态：连接中", Toast.LENGTH_SHORT).show();
                            break;
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTED: //已连接
                            Toast.makeText(mContext, "蓝牙连接状态：已连接", Toast.LENGTH_SHORT).show();
                            // The MAC is saved under the same key that OPENPORT reads, which lets
                            // bluetoothConn reconnect later without the picker.
                            SPUtil.put("bluetooth_address",DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getMacAddress());
                            Log.e("PrintHelper","蓝牙id="+id+";" + getConnDeviceInfo());
                            connState=true;
                            break;
                        // This numeric state takes the failure branch: a toast is shown and
                        // connState is cleared.
                        case 576: //连接失败
                            Toast.makeText(mContext, "蓝牙连接失败！", Toast.LENGTH_SHORT).show();
                            connState=false;
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    private boolean isCurrentPrinter(Intent intent) {
        // This returns false when the slot or its connection method is missing.
        DeviceConnFactoryManager manager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
        if (manager == null || manager.getConnMethod() == null) {
            return false;
        }
        // For a Bluetooth disconnect the slot must use BLUETOOTH, and the device address must
        // match case-insensitively or the device extra must be absent. For any other action the
        // slot must use USB, with the same device or no device extra.
        if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            return "BLUETOOTH".equals(manager.getConnMethod().toString())
                    && (device == null || device.getAddress().equalsIgnoreCase(manager.getMacAddress()));
        }
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        return "USB".equals(manager.getConnMethod().toString())
                && (usbDevice == null || usbDevice.equals(manager.usbDevice()));
    }

    /**
     * Returns "" unless the slot is connected. Otherwise it describes the link according to its
     * connection method, and an unlisted method also returns "".
     */
    private String getConnDeviceInfo() {
        String str = "";
        DeviceConnFactoryManager deviceConnFactoryManager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
        if (deviceConnFactoryManager != null && deviceConnFactoryManager.getConnState()) {
            if ("USB".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                str = "USB\n" + "USB Name: " + deviceConnFactoryManager.usbDevice().getDeviceName();
            } else if ("WIFI".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                str = "WIFI\n" + "IP: " + deviceConnFactoryManager.getIp() + "\t";
                str += ("Port: " + deviceConnFactoryManager.getPort());
            } else if ("BLUETOOTH".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                str = "蓝牙连接\n" + "Mac地址: " + deviceConnFactoryManager.getMacAddress();
            } else if ("SERIAL_PORT".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                str = "SERIAL_PORT\n" + "Path: " + deviceConnFactoryManager.getSerialPortPath() + "\t";
                str += ("Baudrate: " + deviceConnFactoryManager.getBaudrate());
            }
        }
        return str;
    }


    public void reg(){
        //usb相关广播
        IntentFilter usbFilter = new IntentFilter("com.android.example.USB_PERMISSION");
        usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        //打印机连接状态
        usbFilter.addAction("action_query_printer_state");
        //广播连接状态
        usbFilter.addAction("action_connect_state");
        usbFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // This must run before any connect or print call, or state broadcasts are missed and
        // connState never turns true.
        mContext.registerReceiver(receiver, usbFilter);
    }

    /**
     * This must follow reg; Android throws IllegalArgumentException when unregistering a receiver
     * that is not registered.
     */
    public void unReg(){
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }
    public void bluetoothDisConn(){
        // The disconnect goes through the same CONN_STATE_DISCONN message as a broadcast
        // disconnect, so both paths close the port in one place.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()) {
            mHandler.obtainMessage(CONN_STATE_DISCONN).sendToTarget();
        } else {
           Toast.makeText(mContext, "请先连接打印机！", Toast.LENGTH_SHORT).show();
        }

    }
    private void closeport() {
        // The reader is cancelled and mPort closed, then mPort is set to null so a repeated call,
        // or the next OPENPORT, skips this block.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort != null) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader.cancel();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort = null;
        }
    }

    public void bluetoothConn(){
        // The connect is posted rather than run directly, so the port work starts from mHandler's
        // thread.
        mHandler.obtainMessage(OPENPORT).sendToTarget();
    }

    public void myDestroy() {

        if(mHandler!=null) {
            // The null token removes every pending message and Runnable, including queued toasts
            // and OPENPORT requests.
            mHandler.removeCallbacksAndMessages(null);
            id=0;
        }
    }
    public boolean chikcBlue(){
         // The one-element array lets the dialog listeners write the flag. show() does not wait
         // for a click, so the value returned reflects only whether the adapter was already
         // enabled.
         final boolean[] isOpen = {false};
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                isOpen[0] =true;
            } else {
                connState=false;
                // This dialog offers to turn Bluetooth on; a failed attempt shows a toast.
                new AlertDialog.Builder(mContext).setTitle("蓝牙功能尚未打开，是否打开蓝牙")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (turnOnBluetooth()) {
                                    isOpen[0] =true;
                                    Toast.makeText(mContext, "打开蓝牙成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    isOpen[0] =false;
                                    Toast.makeText(mContext, "打开蓝牙失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
        } else {
            Toast.makeText(mContext, "该设备不支持蓝牙或没有蓝牙模块", Toast.LENGTH_SHORT).show();
        }
        return isOpen[0];
    }
    public static boolean turnOnBluetooth() {
        // This returns false when the device has no Bluetooth adapter. Otherwise it returns the
        // result of enable(), where true means enabling has started, not that the adapter is
        // already on.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null)
            return bluetoothAdapter.enable();
        return false;
    }
}
