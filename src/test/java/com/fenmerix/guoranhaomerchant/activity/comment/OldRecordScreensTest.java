/*
 * Robolectric tests of older record screens: reviews and their goods, fruit coins, the test
 * screen's progress dialog, the withdrawal password and the store popup. Before each test, logIn
 * uses LoginUtil.accountLogin with a known account and waits until App.userDataModel is filled,
 * and each test then builds its screen directly. The helpers share one approach to lists:
 * awaitRows waits until a RecyclerView holds an exact item count and has finished layout, and row
 * scrolls a position into view before reading its holder. Taps go through click, and the number
 * keyboard is driven by type.
 */
package com.fenmerix.guoranhaomerchant.activity.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.TestActivity;
import com.fenmerix.guoranhaomerchant.activity.fruitcoin.FruitCoinDescActivity;
import com.fenmerix.guoranhaomerchant.activity.fruitcoin.MyFruitCoinActivity;
import com.fenmerix.guoranhaomerchant.activity.wallet.ChangeCashPwdActivity;
import com.fenmerix.guoranhaomerchant.activity.wallet.SetCashPwdActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.popview.TakePhotoPopWin;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens of the shop's records: reviews, fruit coins, the withdrawal password, the test screen. */
@RunWith(RobolectricTestRunner.class)
public class OldRecordScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Logs in through the older login (LoginUtil), as the screens' callers do. */
    @Before
    public void logIn() {
        // Clearing the user first makes the wait below end only after this login has filled it,
        // not on a leftover model.
        App.userDataModel = null;
        AppCompatActivity login = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginUtil.accountLogin(login, "13800138000", "123456");
        ServerRule.await(() -> App.userDataModel != null);
        // The start that follows a successful login is taken off the bare activity's queue.
        shadowOf(login).getNextStartedActivity();
    }

    private static RecyclerView awaitRows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // Both adapter updates and layout must be done; until then,
        // findViewHolderForAdapterPosition can return a stale holder or none.
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Rows outside the viewport have no holder, so the list is scrolled and polled until one
        // is bound.
        list.scrollToPosition(position);
        ServerRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen the last tap opened, started with its intent. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs: a ButterKnife click takes the next tap only after that. */
    private static void click(View view) {
        view.performClick();
        ServerRule.idle(10);
    }

    @Test
    public void reviewsListAndOpenAnOrdersGoodsReviews() {
        CommentActivity reviews = Robolectric.buildActivity(CommentActivity.class).setup().get();
        RecyclerView list = awaitRows(reviews, R.id.recyclerview_comment_list, 2);
        assertEquals("李先生", text(row(list, 0), R.id.tv_comment_username));
        // The date text ends with a trailing space, which the assertion keeps.
        assertEquals("2026-12-14 ", text(row(list, 0), R.id.tv_comment_date));
        // The screen-level speed rating is built from 5 star views.
        assertEquals(5, ((ViewGroup) reviews.findViewById(R.id.rb_speed)).getChildCount());
        // the row's speed (9 of 10) ends with a half star, its service (10) with a full one
        ImageView speed = (ImageView) ((ViewGroup) row(list, 0).findViewById(R.id.rb_speed)).getChildAt(4);
        ImageView service = (ImageView) ((ViewGroup) row(list, 0).findViewById(R.id.rb_attitude)).getChildAt(4);
        ServerRule.await(() -> speed.getDrawable() != null && service.getDrawable() != null);
        assertFalse(((BitmapDrawable) speed.getDrawable()).getBitmap().sameAs(((BitmapDrawable) service.getDrawable()).getBitmap()));

        // bt_info passes the row's order code to CommentDetailActivity as the orderCode extra.
        row(list, 0).findViewById(R.id.bt_info).performClick();
        CommentDetailActivity detail = opened(reviews, CommentDetailActivity.class);
        assertEquals("202612140009", detail.getIntent().getStringExtra("orderCode"));
        RecyclerView goods = awaitRows(detail, R.id.recyclerview_comment_list, 2);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_goodsName));
        assertEquals("很甜", text(row(goods, 0), R.id.tv_comment));
        GridView pictures = row(goods, 0).findViewById(R.id.photo_wall);
        // A goods review with pictures shows its photo wall with one cell per picture, here 2; one
        // without pictures hides the wall.
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(View.GONE, row(goods, 1).findViewById(R.id.photo_wall).getVisibility());
    }

    @Test
    public void fruitCoinsShowBalanceRecordsAndIntroduction() {
        MyFruitCoinActivity coins = Robolectric.buildActivity(MyFruitCoinActivity.class).setup().get();
        // The balance is shown as soon as the screen is created, before the records arrive.
        assertEquals("35", ((TextView) coins.findViewById(R.id.tv_fruit_coin_number)).getText().toString());
        RecyclerView records = awaitRows(coins, R.id.recyclerview_fruit_coin, 3);
        assertEquals("兑换红包", text(row(records, 0), R.id.tv_fruit_coin_name));
        // Spent coins show with a minus sign and earned ones with a plus, each followed by the
        // unit.
        assertEquals("-10个", text(row(records, 0), R.id.tv_fruit_coin_num));
        assertEquals("+20个", text(row(records, 1), R.id.tv_fruit_coin_num));

        click(coins.findViewById(R.id.ll_fruit_coin_show_desc));
        FruitCoinDescActivity intro = opened(coins, FruitCoinDescActivity.class);
        RecyclerView sections = awaitRows(intro, R.id.rv_fruit_coin, 2);
        assertEquals("什么是果币", text(row(sections, 0), R.id.tv_fruit_coin_desc_title));
    }

    @Test
    public void testScreenShowsAndHidesItsProgress() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // An idle lets the screen finish its start-up work before the buttons are tapped.
        ServerRule.idle(100);
        click(test.findViewById(R.id.bt_show_load));
        // The progress dialog shown by the first tap is the same one the second tap must hide.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        click(test.findViewById(R.id.bt_hide_load));
        assertFalse(progress.isShowing());
    }

    /** Types the digits on the screen's number keyboard. */
    private static void type(Activity screen, String digits) {
        // For each digit, every key in every keyboard row is scanned and each key whose label
        // matches is clicked; with unique labels, 123456 gives six clicks. Every child of each row
        // must be a TextView, or the cast throws.
        ViewGroup keyboard = screen.findViewById(R.id.Keyboard_pay);
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
                for (int k = 0; k < keys.getChildCount(); k++) {
                    if (((TextView) keys.getChildAt(k)).getText().toString().equals(String.valueOf(digit))) {
                        keys.getChildAt(k).performClick();
                    }
                }
            }
        }
    }

    private static void changeCashPassword(String old, String changed, String confirm) {
        // Each attempt builds a new change screen with all three fields filled, then taps confirm.
        ChangeCashPwdActivity change = Robolectric.buildActivity(ChangeCashPwdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_my_change_pwd_old)).setText(old);
        ((EditText) change.findViewById(R.id.et_my_change_pwd_new)).setText(changed);
        ((EditText) change.findViewById(R.id.et_my_change_pwd_new_confirm)).setText(confirm);
        click(change.findViewById(R.id.rl_my_confirm));
    }

    @Test
    public void cashPasswordIsSetTwiceThenChangedWithTheOldOne() {
        SetCashPwdActivity set = Robolectric.buildActivity(SetCashPwdActivity.class).setup().get();
        type(set, "123456");
        // Six digits on the first pass only switch the prompt to asking for the same six digits
        // again; the second, identical entry saves the password.
        assertEquals("再次输入6位数字", ((TextView) set.findViewById(R.id.tv_cash_tip)).getText().toString());
        type(set, "123456");
        ServerRule.await(() -> "提现密码设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // A wrong old password is refused. Mismatched new entries are refused next, while the
        // correct change to 111111 succeeds. Afterwards 123456 is no longer the old password, so
        // the last attempt is refused.
        changeCashPassword("654321", "111111", "111111");
        ServerRule.await(() -> "原提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changeCashPassword("123456", "111111", "222222");
        ServerRule.await(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        changeCashPassword("123456", "111111", "111111");
        ServerRule.await(() -> "提现密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        changeCashPassword("123456", "222222", "222222");
        ServerRule.await(() -> "原提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storePopupListsTheOtherStoresAndReportsTheTappedOne() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<StoreModel.DataBean> stores = new Gson().fromJson("[{\"id\":\"1001\",\"firmName\":\"鲜果小铺\"},"
                + "{\"id\":\"1002\",\"firmName\":\"南山店\"},{\"id\":\"1003\",\"firmName\":\"西丽店\"}]",
                new TypeToken<List<StoreModel.DataBean>>() {
                }.getType());
        List<String> tapped = new ArrayList<>();
        // The listener records each tapped view's tag and its tag_12 value, which shows what the
        // popup attaches to each clickable view.
        TakePhotoPopWin popup = new TakePhotoPopWin(screen, stores, v -> tapped.add(v.getTag() + " " + v.getTag(R.id.tag_12)));
        popup.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_shop_list);
        // Three stores are passed but only 2 rows are listed; the store left out has id 1001, the
        // firm id of the logged-in account.
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && !list.isLayoutRequested());
        row(list, 1).findViewById(R.id.tv_pop_item).performClick();
        popup.getContentView().findViewById(R.id.ll_volume).performClick();
        // The store row reports its own tag and the store name, while ll_volume reports tag 1 with
        // no tag_12. The caller's list still holds all three stores afterwards.
        assertEquals("[3-1003 西丽店, 1 null]", tapped.toString());
        assertEquals(3, stores.size());
    }
}
