/*
 * Robolectric tests that drive the merchant wallet screens through a login, a balance,
 * withdrawals, cash accounts, histories, the bill and the cash password, all against the
 * MerchantServer held by ServerRule. Each test starts from logIn, then builds every next screen
 * from the intent the previous one started: open clicks a view, and next checks the target class
 * and sets the activity up with that intent so its extras arrive. Replies come back
 * asynchronously, so checks wait with ServerRule.await or let time pass with ServerRule.idle.
 * MerchantServer.clock is static, shared across tests, and is put back after each test.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.SettingToPwdActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.Md5Util;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, from the balance the My tab hands over (seed: 1280.50, cash password 112233). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Each character's index is its key position on a keypad of rows of three: row index/3, column
     * index%3, so '7' (index 6) is row 2 column 0, '0' (index 10) is row 3 column 1 and '<' (index
     * 9) is row 3 column 0; a character not listed gives index -1 and no key.
     */
    private static final String KEYS = "123456789<0";

    @Rule
    public ServerRule server = new ServerRule();

    /** Logged-in start: the saved token logs in automatically, which stores firmId and the rest. */
    @Before
    public void logIn() {
        // Set before WelcomeActivity starts, so the flag is already in place when the welcome
        // screen reads its saved values.
        SPUtil.put("isFirstSafety", false);
        // A session opened on the server for this phone number is saved as the token the welcome
        // screen logs in with.
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A started activity is the sign that the login reply arrived and its data was stored.
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Consumes the started intent without building that screen, so later
        // getNextStartedActivity calls on other screens are not confused by it.
        shadowOf(welcome).getNextStartedActivity();
    }

    @After
    public void systemClock() {
        // Tests that fix the clock change static server state, which would otherwise leak into the
        // next test.
        MerchantServer.clock = Clock.systemDefaultZone();
    }

    @Test
    public void walletShowsTheBalanceAndHandsItToTheCashScreen() {
        MyWalletActivity wallet = wallet();
        // The wallet shows the extra passed in by wallet() as it is, without reformatting.
        assertEquals("1280.50", text(wallet, R.id.tv_my_wallet_money));
        wallet.findViewById(R.id.bt_wallet_tx).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyWalletCashActivity.class.getName(), next.getComponent().getClassName());
        // The cash screen receives the same balance string the wallet was given.
        assertEquals("1280.50", next.getStringExtra("amountMoney"));
    }

    @Test
    public void withdrawalGoesToTheDefaultAccountAndClosesTheWallet() {
        MyWalletActivity wallet = wallet();
        MyWalletCashActivity cash = open(wallet, R.id.bt_wallet_tx, MyWalletCashActivity.class);
        // 300 is below the 1280.50 balance, so the password screen opens.
        InputCashPwdActivity pwd = submit(cash, "300");
        type(pwd, "112233");
        ServerRule.await(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        ActivityController<CashDetailsActivity> done =
                Robolectric.buildActivity(CashDetailsActivity.class, shadowOf(pwd).getNextStartedActivity()).setup();
        // The amount typed as "300" comes back with a currency sign and two decimals.
        assertEquals("¥300.00", text(done.get(), R.id.tv_cash_money));
        assertEquals("支付宝 shop1001@alipay.example", text(done.get(), R.id.tv_cash_detail_name));

        // Confirming and then destroying the details screen is expected to finish both the cash
        // screen and the wallet beneath it.
        done.get().findViewById(R.id.tv_cash_detail_confirm).performClick();
        done.pause().stop().destroy();
        assertTrue(wallet.isFinishing() && cash.isFinishing());
    }

    @Test
    public void wrongPasswordAndOverdrawingAreRefusedWithTheServersMessage() {
        // 1000 fits the 1280.50 balance, so only the password decides this first attempt.
        InputCashPwdActivity pwd = submit(cash(), "1000");
        type(pwd, "654321");
        ServerRule.await(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwd).getNextStartedActivity());

        // Six presses of the '<' key (row 3, column 0) come before the correct password is typed
        // on the same screen.
        type(pwd, "<<<<<<112233");
        ServerRule.await(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals(CashDetailsActivity.class.getName(),
                shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        // the wallet still holds the balance from before: the server refuses the second 1000
        InputCashPwdActivity again = submit(cash(), "1000");
        type(again, "112233");
        ServerRule.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theDoneKeyAfterTheSixthDigitWithdrawsOnce() {
        InputCashPwdActivity pwd = submit(cash(), "300");
        type(pwd, "112233"); // the sixth digit submits
        ViewGroup keyboard = pwd.findViewById(R.id.Keyboard_pay);
        ((ViewGroup) keyboard.getChildAt(3)).getChildAt(2).performClick(); // 完成
        ServerRule.await(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        // Leaves time for a second withdrawal request to arrive if the done key had sent one.
        ServerRule.idle(500);
        CashHistoryActivity history = open(wallet(), R.id.ll_wallet_txjl, CashHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview_cash_history);
        // The history starts with two withdrawals, so exactly three means this test's withdrawal
        // was recorded once.
        ServerRule.await(() -> list.getAdapter().getItemCount() >= 3);
        ServerRule.idle(50);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anotherAccountCanBeChosen() {
        MyWalletCashActivity cash = cash();
        MyCashAccountActivity accounts = open(cash, R.id.ll_my_cash_type, MyCashAccountActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerview_my_cash_account);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second of the two accounts; choosing it closes the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ServerRule.await(accounts::isFinishing);
        // The cash screen's account label changes to the chosen bank branch and card number.
        ServerRule.await(() -> "招商银行深圳南山支行 6225880000001234".equals(text(cash, R.id.tv_my_cash_type)));
    }

    @Test
    public void accountsAreAddedAndDeleted() {
        CashAccountActivity accounts = open(wallet(), R.id.ll_wallet_txzh, CashAccountActivity.class);
        RecyclerView list = accounts.findViewById(R.id.recyclerview_cash_account);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);

        AddCashAccountActivity add = open(accounts, R.id.ll_add_cash_account, AddCashAccountActivity.class);
        // Picks the account kind before the name and number are filled in.
        add.findViewById(R.id.tv_add_cash_wechat).performClick();
        ((EditText) add.findViewById(R.id.et_add_cash_account_name)).setText("李明");
        ((EditText) add.findViewById(R.id.et_add_cash_number)).setText("liming_wx");
        add.findViewById(R.id.tv_add_cash_account).performClick();
        // Two seeded accounts plus the new one give three.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);

        // swipe the first row (the Alipay account) to the left and delete it
        ServerRule.idle(50);
        View row = list.getChildAt(0);
        // Touches at half the row's height, so the swipe stays within this row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x=600, move to x=300 after 50 ms, up after 100 ms: a 300 px leftward drag that
        // opens the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, y, 0));
        find((ViewGroup) row, "删除").performClick();
        // The delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        ServerRule.idle(50);
        // With the first account gone, the bank account moves to position 0 and the newly added
        // account is at position 1.
        assertEquals("招商银行深圳南山支行", text(list.getChildAt(0), R.id.tv_account_type));
        assertEquals("liming_wx", text(list.getChildAt(1), R.id.tv_account_number));
    }

    @Test
    public void withdrawalHistoryListsTheWithdrawals() {
        CashHistoryActivity history = open(wallet(), R.id.ll_wallet_txjl, CashHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview_cash_history);
        // Two withdrawals are seeded; the 50 ms idle lets the rows be laid out before they are
        // read.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        ServerRule.idle(50);
        assertEquals("提现到银行卡", text(list.getChildAt(0), R.id.tv_cash_history_name));
        assertEquals("¥500.00", text(list.getChildAt(0), R.id.tv_cash_history_money));
    }

    @Test
    public void commissionHistoryListsTheCommissions() {
        ProfitMoneyHistoryActivity history = open(wallet(), R.id.ll_wallet_yjjl, ProfitMoneyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview_profit_money_history);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        ServerRule.idle(50);
        assertEquals("送货上门", text(list.getChildAt(0), R.id.tv_profit_history_name));
        // Commission rows show a minus sign before the amount.
        assertEquals("-¥1.80", text(list.getChildAt(0), R.id.tv_profit_money));
    }

    @Test
    public void billListsTheDoneOrdersOfThePeriod() {
        // 04:00 UTC is 12:00 on the same day in Asia/Shanghai (UTC+8), which fixes the period the
        // bill covers.
        MerchantServer.clock = Clock.fixed(Instant.parse("2026-12-17T04:00:00Z"), ZoneId.of("Asia/Shanghai"));
        WaterBillActivity bill = open(wallet(), R.id.ll_wallet_lszd, WaterBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.recyclerview_water_bill);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 4);
        bill.findViewById(R.id.ll_water_bill_selected_date).performClick();
        // The period choice is found by its text inside the latest dialog's window.
        find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "近6月流水").performClick();
        assertEquals("近6月流水", text(bill, R.id.tv_water_bill_date));
        ServerRule.idle(500);
        // The wider six-month period still gives four orders, checked after a 500 ms wait for its
        // reply.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("门店自提", text(list.getChildAt(0), R.id.tv_water_bill_name));
        assertEquals("¥38.40", text(list.getChildAt(0), R.id.tv_water_bill_money));
    }

    @Test
    public void cashPasswordIsSetWithAnSmsCodeAndEnteredTwice() {
        // An empty saved value makes the settings screen show the password as not set.
        SPUtil.put("enchashment_pwd", ""); // as after logging in to an account that has none
        SettingToPwdActivity setting = Robolectric.buildActivity(SettingToPwdActivity.class).setup().get();
        assertEquals("未设置", text(setting, R.id.tv_pay_pwd_status));
        SetCashPwd0Activity sms = open(setting, R.id.ll_to_pay, SetCashPwd0Activity.class);
        sms.findViewById(R.id.tv_send_sms).performClick();
        ((EditText) sms.findViewById(R.id.et_phone_code)).setText(ServerRule.smsCode("13800138000"));
        // Entering the code is enough: the SMS screen finishes without a separate submit.
        ServerRule.await(sms::isFinishing);
        SetCashPwd1Activity pwd = next(sms, SetCashPwd1Activity.class);
        // Twelve digits are the password and its confirmation; 135790 and 135791 differ, so
        // setting fails.
        type(pwd, "135790135791");
        assertEquals("提现密码设置失败，请重新设置", ShadowToast.getTextOfLatestToast());
        type(pwd, "135790135790");
        ServerRule.await(pwd::isFinishing);
        // The password is kept as the MD5 of its six digits, not in clear.
        String md5 = Md5Util.md5("135790");
        assertEquals(md5, SPUtil.getString("enchashment_pwd"));
        // A fresh settings screen reads the saved value again and now offers to change it.
        setting = Robolectric.buildActivity(SettingToPwdActivity.class).setup().get();
        assertEquals("修改", text(setting, R.id.tv_pay_pwd_status));
        // the server keeps it: the next login brings it back
        SPUtil.put("enchashment_pwd", "");
        // Clearing the saved value and logging in again shows the server returned the stored
        // password.
        logIn();
        assertEquals(md5, SPUtil.getString("enchashment_pwd"));
    }

    private static MyWalletActivity wallet() {
        // App.instance serves as the context for the intent, as no activity exists yet.
        Intent intent = new Intent(App.instance, MyWalletActivity.class).putExtra("amountMoney", "1280.50");
        return Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
    }

    /** The cash screen with the default account loaded. */
    private static MyWalletCashActivity cash() {
        return open(wallet(), R.id.bt_wallet_tx, MyWalletCashActivity.class);
    }

    /** Types the amount and submits it; the password screen opens. */
    private static InputCashPwdActivity submit(MyWalletCashActivity cash, String money) {
        // A non-empty account label means the default account has loaded; submitting earlier would
        // find no account.
        ServerRule.await(() -> !text(cash, R.id.tv_my_cash_type).isEmpty());
        ((EditText) cash.findViewById(R.id.et_my_cash_get_money)).setText(money);
        // The password screen is expected only after this submit, read by next.
        cash.findViewById(R.id.tv_my_cash_get_out_money).performClick();
        return next(cash, InputCashPwdActivity.class);
    }

    /** Types on the screen's password keypad (rows of three keys). */
    private static void type(Activity screen, String digits) {
        ViewGroup keyboard = screen.findViewById(R.id.Keyboard_pay);
        for (char c : digits.toCharArray()) {
            // Each digit becomes a click on the key at its KEYS position.
            int key = KEYS.indexOf(c);
            ((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return next(from, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the intent, so each started screen is built once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen; the 50 ms idle lets
        // its first replies land.
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        ServerRule.idle(50);
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; null
     * when nothing matches.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
