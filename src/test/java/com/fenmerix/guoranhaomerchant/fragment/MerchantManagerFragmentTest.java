/*
 * Robolectric tests for the goods tab of MainActivity: browsing by category and kind, shelf
 * changes, deletion, the editor dialog of each kind, adding goods from the library and undoing,
 * and keyword search. The @Before step logs in with a saved token, keeps the MainActivity
 * controller and opens the tab; rows, buttons and dialogs are then found by their visible text
 * through the recursive find helpers. Screens opened from the tab are built from the started
 * intent by startSearch, which pauses the main screen, so a later controller.resume() acts as
 * returning to it and the tab reloads. Server replies are awaited through their toasts or through
 * the rows they change.
 */
package com.fenmerix.guoranhaomerchant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.activity.WelcomeActivity;
import com.fenmerix.guoranhaomerchant.activity.merchant_library.MerchantSearchActivity;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods management from the main screen's second tab: browse, shelf on/off, delete, the editors
 * by kind, add from the library (or undo), keyword search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MerchantManagerFragmentTest {
    /**
     * Provides the server for each test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Kept so tests can pause and resume the main screen around screens they open from it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Auto-login with a saved token, then the goods tab, its first category (水果) loaded. */
    @Before
    public void openGoodsTab() {
        SPUtil.put("isFirstSafety", false);
        SPUtil.put("token_id", MerchantServer.openSession("13800138000"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ServerRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // visible() attaches the window, so views report isShown and the text search in find can
        // see them.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().visible();
        main = controller.get();
        ((ViewGroup) main.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        // This row belongs to the first category, so its appearance means that category's goods
        // have loaded.
        ServerRule.await(() -> row(main, "海南香蕉") != null);
    }

    @Test
    public void browsesTheGoodsByCategoryAndKind() {
        assertEquals("新增商品", text(main, R.id.tv_add));
        // The first category's sub-menu is searched for one of its entries.
        assertNotNull(find(main.findViewById(R.id.rv_right_menu), "葡萄"));
        // One goods shows its status label and the other hides it, as seeded.
        assertEquals(View.VISIBLE, row(main, "红富士苹果").findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, row(main, "阳光玫瑰葡萄").findViewById(R.id.tv_status).getVisibility());

        openCategory("折扣购");
        assertEquals("新增[折扣购]类目商品", text(main, R.id.tv_add));
        // Activity categories hide the sub-menu and show a description instead.
        assertEquals(View.GONE, main.findViewById(R.id.ll_right_menu).getVisibility());
        assertEquals("折扣购：按折扣价出售，可限制每单优惠购买数量", text(main, R.id.tv_right_desc));
        assertNull(row(main, "海南香蕉"));
    }

    @Test
    public void pullDownReloadsTheCategoryAndStops() {
        TwinklingRefreshLayout refresh = main.findViewById(R.id.trefresh_merchant);
        // The refresh header is taken as the layout's last child.
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        synchronized (MerchantServer.class) { // the stand-in answers only after the header is seen
            refresh.startRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, header.getVisibility());
        }
        // After the lock is released, the test waits until the header hides again and the
        // category's rows are back.
        ServerRule.await(() -> header.getVisibility() == View.GONE && row(main, "海南香蕉") != null);
    }

    @Test
    public void takesGoodsOffTheShelfAndPutsThemBack() {
        swipeMenu("红富士苹果", "下架");
        // A fresh tab reload after the toast shows the change was stored on the server, not only
        // drawn.
        awaitToast("下架成功");
        reopenTab();
        assertEquals(View.GONE, row(main, "红富士苹果").findViewById(R.id.tv_status).getVisibility());

        swipeMenu("红富士苹果", "上架");
        awaitToast("上架成功");
        reopenTab();
        assertEquals(View.VISIBLE, row(main, "红富士苹果").findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void deletesGoods() {
        swipeMenu("阳光玫瑰葡萄", "删除");
        awaitToast("删除成功");
        // The row goes at once, and stays gone after a reload.
        assertNull(row(main, "阳光玫瑰葡萄"));
        reopenTab();
        assertNull(row(main, "阳光玫瑰葡萄"));
    }

    @Test
    public void editsDiscountGoods() {
        openCategory("折扣购");
        View dialog = tapGoods("红富士苹果");
        // The discount editor shows the seeded price and a stock of 10.
        assertEquals("5.50", text(dialog, R.id.et_discount_price));
        assertEquals("10", text(dialog, R.id.et_stock_num));
        type(dialog, R.id.et_discount_price, "4.80");
        // The second stock field adds to the stock: 10 + 5 = 15 when reopened.
        type(dialog, R.id.et_stock_num2, "5");
        type(dialog, R.id.et_buyMaxCount, "3");
        dialog.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");

        dialog = tapGoods("红富士苹果");
        assertEquals("4.80", text(dialog, R.id.et_discount_price));
        assertEquals("15", text(dialog, R.id.et_stock_num));
        assertEquals("3", text(dialog, R.id.et_buyMaxCount));
    }

    @Test
    public void editsFullGiftGoodsAndRefusesStockBelowZero() {
        openCategory("满赠");
        View dialog = tapGoods("红富士苹果");
        assertEquals("30", text(dialog, R.id.et_discount_price));
        assertEquals("8", text(dialog, R.id.et_stock_num));
        type(dialog, R.id.et_discount_price, "40");
        click(dialog.findViewById(R.id.ll_stock_choose2));
        // Choosing the decrease option makes the second stock field subtract: 8 - 9 is below zero,
        // so saving is refused.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "减少"));
        type(dialog, R.id.et_stock_num2, "9");
        dialog.findViewById(R.id.tv_save).performClick();
        awaitToast("库存不足");

        dialog = tapGoods("红富士苹果");
        click(dialog.findViewById(R.id.ll_stock_choose2));
        // The failed save changed nothing, so the decrease is chosen again on the reopened editor;
        // 8 - 3 leaves 5.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "减少"));
        type(dialog, R.id.et_discount_price, "40");
        type(dialog, R.id.et_stock_num2, "3");
        dialog.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");

        dialog = tapGoods("红富士苹果");
        assertEquals("40", text(dialog, R.id.et_discount_price));
        assertEquals("5", text(dialog, R.id.et_stock_num));
    }

    @Test
    public void editsNormalGoodsAndTheListShowsTheNewPrice() {
        View dialog = tapGoods("海南香蕉");
        // Normal goods are edited per size; the first size row holds price and stock.
        View size = ((ViewGroup) dialog.findViewById(R.id.list_goods_size)).getChildAt(0);
        // Before any stock is set the label reads initial stock; after saving it reads current
        // stock.
        assertEquals("初始库存", text(size, R.id.et_stock_desc));
        type(size, R.id.et_price, "8.50");
        type(size, R.id.et_stock_num, "30");
        dialog.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");
        // The list row itself shows the new price once the reply is drawn.
        ServerRule.await(() -> find(row(main, "海南香蕉"), "8.50") != null);

        size = ((ViewGroup) tapGoods("海南香蕉").findViewById(R.id.list_goods_size)).getChildAt(0);
        assertEquals("当前库存", text(size, R.id.et_stock_desc));
        assertEquals("30", text(size, R.id.et_stock_num));
    }

    @Test
    public void showsNewGoodsReadOnlyAndCallsTheService() {
        openCategory("新品推荐");
        View dialog = tapGoods("阳光玫瑰葡萄");
        assertEquals("阳光玫瑰葡萄", text(dialog, R.id.tv_goods_name));
        // This kind's dialog has no save button.
        assertNull(dialog.findViewById(R.id.tv_save));
        dialog.findViewById(R.id.ll_call_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button starts a dial intent for the service number.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void editsASetMealRemovesAGoodsAndAddsOneFromTheLibrary() {
        openCategory("套餐推荐");
        View dialog = tapMeal("水果双拼");
        assertEquals("2", text(dialog, R.id.tv_goods_count));
        // The plus button raises the quantity; only the first four characters of the total are
        // compared.
        dialog.findViewById(R.id.iv_jia).performClick();
        assertEquals("28.4", text(dialog, R.id.tv_meal_totalmoney).substring(0, 4));
        click(dialog.findViewById(R.id.tv_meal_name));
        ((com.bigkoo.pickerview.lib.WheelView) dialog.findViewById(R.id.wheel_meal_name)).setCurrentItem(2);
        dialog.findViewById(R.id.text_commit).performClick();
        type(dialog, R.id.et_meal_money, "26");
        dialog.findViewById(R.id.tv_save).performClick();
        awaitToast("保存成功");
        ServerRule.await(() -> row(main, "家庭分享装") != null);

        dialog = tapMeal("家庭分享装");
        assertEquals("3", text(dialog, R.id.tv_goods_count));
        assertEquals("26", text(dialog, R.id.et_meal_money));
        ViewGroup logos = dialog.findViewById(R.id.rv_goods_logos);
        // A long press on the second logo asks to delete that goods from the meal.
        logos.getChildAt(1).findViewById(R.id.iv_good_logo).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        // The meal now holds one goods.
        ServerRule.await(() -> logos.getChildCount() == 1);

        dialog.findViewById(R.id.iv_goods_add).performClick();
        // The add button inside the meal opens the library search.
        View category = startSearch(shadowOf(main).getNextStartedActivity()).findViewById(R.id.trefresh_merchant);
        ServerRule.await(() -> find(category, "阳光玫瑰葡萄") != null);
        click(goodsButton(category, "阳光玫瑰葡萄", R.id.iv_goods_add));
        awaitToast("添加成功");
        // Resuming the main screen acts as returning from search, which reloads the tab.
        controller.resume();
        View meal = tapMeal("家庭分享装");
        ServerRule.await(() -> ((ViewGroup) meal.findViewById(R.id.rv_goods_logos)).getChildCount() == 2);
    }

    @Test
    public void addsLibraryGoodsByCategoryAndUndoes() {
        View category = openLibraryCategories();
        // Goods the merchant already has show the undo button rather than add.
        assertEquals(View.VISIBLE, goodsButton(category, "红富士苹果", R.id.tv_goods_cancel).getVisibility());

        click(goodsButton(category, "青苹果", R.id.iv_goods_add));
        awaitToast("添加成功");
        assertEquals(View.VISIBLE, goodsButton(category, "青苹果", R.id.tv_goods_cancel).getVisibility());
        controller.resume();
        ServerRule.await(() -> row(main, "青苹果") != null);

        click(goodsButton(category, "青苹果", R.id.tv_goods_cancel));
        awaitToast("撤销成功");
        // Pausing and resuming forces another reload, after which the undone goods is gone.
        controller.pause().resume();
        ServerRule.await(() -> row(main, "海南香蕉") != null && row(main, "青苹果") == null);
    }

    @Test
    public void pullUpOpensTheNextLibraryCategoryWithoutFreezingTheScreen() {
        TwinklingRefreshLayout category = openLibraryCategories();
        // Wall-clock time is measured, so a load-more that blocks the main thread fails the check.
        long start = System.currentTimeMillis();
        category.startLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the load-more returns at once", System.currentTimeMillis() - start < 2000);
        // The next library category's goods arrive afterwards.
        ServerRule.await(() -> find(category, "鲜榨橙汁") != null);
    }

    @Test
    public void pullDownAfterTheLastCategoryOfOwnGoodsIsGoneShowsTheFirst() {
        TwinklingRefreshLayout library = openLibraryCategories();
        library.startLoadMore();
        ServerRule.await(() -> find(library, "鲜榨橙汁") != null);
        click(goodsButton(library, "鲜榨橙汁", R.id.iv_goods_add));
        awaitToast("添加成功");
        controller.resume();
        // Adding this drink gives the own goods a new category in the left menu.
        ServerRule.await(() -> find(main.findViewById(R.id.left_menu), "饮品") != null);
        openCategory("折扣购");
        main.findViewById(R.id.tv_add).performClick();
        TwinklingRefreshLayout own = startSearch(shadowOf(main).getNextStartedActivity()).findViewById(R.id.trefresh_merchant);
        ServerRule.await(() -> find(own, "海南香蕉") != null);
        own.startLoadMore();
        // Loading more in the own-goods list reaches the new last category.
        ServerRule.await(() -> find(own, "鲜榨橙汁") != null);
        // Undoing in the library removes that last category of own goods.
        click(goodsButton(library, "鲜榨橙汁", R.id.tv_goods_cancel));
        awaitToast("撤销成功");
        // Pulling down in the own list then shows the first category's goods again.
        own.startRefresh();
        ServerRule.await(() -> find(own, "海南香蕉") != null);
    }

    @Test
    public void addsOwnGoodsToAnActivityCategory() {
        openCategory("折扣购");
        main.findViewById(R.id.tv_add).performClick();
        View category = startSearch(shadowOf(main).getNextStartedActivity()).findViewById(R.id.trefresh_merchant);
        ServerRule.await(() -> find(category, "海南香蕉") != null);
        // The activity's add list offers only the merchant's own goods, not library-only ones.
        assertNull(find(category, "青苹果"));

        click(goodsButton(category, "海南香蕉", R.id.iv_goods_add));
        awaitToast("添加成功");
        controller.resume();
        ServerRule.await(() -> row(main, "海南香蕉") != null);
    }

    @Test
    public void addsSeveralGoodsToOneNewSetMeal() {
        openCategory("套餐推荐");
        main.findViewById(R.id.tv_add).performClick();
        View category = startSearch(shadowOf(main).getNextStartedActivity()).findViewById(R.id.trefresh_merchant);
        ServerRule.await(() -> find(category, "海南香蕉") != null);
        click(goodsButton(category, "海南香蕉", R.id.iv_goods_add));
        awaitToast("添加成功");
        click(goodsButton(category, "阳光玫瑰葡萄", R.id.iv_goods_add));
        awaitToast("添加成功");
        controller.resume();
        ServerRule.await(() -> row(main, "海南香蕉") != null);

        // The new set meal's row is found by the name of its first goods.
        View dialog = tapMeal("海南香蕉");
        ServerRule.await(() -> ((ViewGroup) dialog.findViewById(R.id.rv_goods_logos)).getChildCount() == 2);
    }

    @Test
    public void searchesTheLibraryByKeyword() {
        main.findViewById(R.id.tv_add).performClick();
        MerchantSearchActivity search = startSearch(shadowOf(main).getNextStartedActivity());
        search.findViewById(R.id.tv_keyword_search).performClick();
        // An empty keyword is refused with a prompt.
        awaitToast("请输入关键词");

        View results = search.findViewById(R.id.rv_keyword_goods);
        type(search.getWindow().getDecorView(), R.id.et_keyword, "苹果");
        search.findViewById(R.id.tv_keyword_search).performClick();
        ServerRule.await(() -> find(results, "青苹果") != null);
        // Search results mark goods already owned with the undo button.
        assertEquals(View.VISIBLE, goodsButton(results, "红富士苹果", R.id.tv_goods_cancel).getVisibility());
        assertNull(find(results, "海南香蕉"));
        click(goodsButton(results, "青苹果", R.id.iv_goods_add));
        awaitToast("添加成功");

        type(search.getWindow().getDecorView(), R.id.et_keyword, "榴莲");
        search.findViewById(R.id.tv_keyword_search).performClick();
        // A keyword with no match shows a toast and the empty view.
        awaitToast("当前暂无搜索到商品");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_data_keyword).getVisibility());
    }

    // ---- helpers ----

    private MerchantSearchActivity startSearch(Intent intent) {
        assertEquals(MerchantSearchActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing here is what lets a later resume act as a return to the goods tab.
        controller.pause();
        return Robolectric.buildActivity(MerchantSearchActivity.class, intent).setup().visible().get();
    }

    /** The library search's category tab, opened by the goods tab's add button, once its first category shows. */
    private TwinklingRefreshLayout openLibraryCategories() {
        main.findViewById(R.id.tv_add).performClick();
        MerchantSearchActivity search = startSearch(shadowOf(main).getNextStartedActivity());
        // The search screen's category tab is chosen by its title in the indicator.
        click(find(search.findViewById(R.id.search_magic_indicator), "类目搜索"));
        TwinklingRefreshLayout category = search.findViewById(R.id.trefresh_merchant);
        ServerRule.await(() -> find(category, "青苹果") != null);
        return category;
    }

    private void reopenTab() {
        ViewGroup tabs = main.findViewById(R.id.rg_main);
        // Switching to the first tab and back reloads the goods tab from the server.
        tabs.getChildAt(0).performClick();
        ServerRule.idle(50);
        tabs.getChildAt(1).performClick();
        ServerRule.await(() -> row(main, "红富士苹果") != null);
    }

    /** Opens another category than 水果; its list is in once 水果's own 海南香蕉 is gone. */
    private void openCategory(String name) {
        click(find(main.findViewById(R.id.left_menu), name));
        // Both conditions are needed: the old rows gone and at least one row of the new category
        // present.
        ServerRule.await(() -> row(main, "海南香蕉") == null
                && !find(main.findViewById(R.id.rv_right_goods), SwipeMenuLayout.class, v -> true).isEmpty());
    }

    private void swipeMenu(String goods, String button) {
        SwipeMenuLayout row = (SwipeMenuLayout) row(main, goods).getParent();
        // Opens the swipe menu directly instead of simulating a drag.
        row.openMenu();
        ServerRule.idle(100);
        assertTrue("the swiped row's menu stays open until it is tapped", row.isOpen());
        click(find(row, button));
    }

    /** Taps a goods row and returns the editor dialog's view once the details arrive. */
    private View tapGoods(String goods) {
        // The dialog shown before the tap is recorded, so waiting on a different latest dialog
        // detects the new editor.
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(goods);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != before);
        // The editor fills in once its details arrive; 100 ms lets that happen.
        ServerRule.idle(100);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private View tapMeal(String meal) {
        View dialog = tapGoods(meal);
        // A meal editor is ready once at least one goods logo is shown.
        ServerRule.await(() -> ((ViewGroup) dialog.findViewById(R.id.rv_goods_logos)).getChildCount() > 0);
        return dialog;
    }

    private void tapRow(String goods) {
        // The swipe layout around the row is the ListView item, so its position in the list is
        // used for the item click.
        View row = (View) row(main, goods).getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** The add or undo button in the library row of this goods. */
    private static View goodsButton(View root, String goods, int id) {
        View row = find(root, goods);
        // Climbs from the name's TextView until an ancestor contains the button, which is the
        // library row.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private void awaitToast(String text) {
        ServerRule.await(() -> ShadowToast.showedToast(text));
        // Reset so the next wait for the same text needs a new toast.
        ShadowToast.reset();
        // The reply's row changes are drawn in the next frame.
        ServerRule.idle(50);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The goods row's own view (inside its swipe layout) showing this name, or null. */
    private static View row(MainActivity activity, String goods) {
        // Only views whose parent is a swipe layout are goods rows, which keeps menu buttons and
        // headers out.
        List<View> rows = find(activity.findViewById(R.id.rv_right_goods), View.class,
                v -> v.getParent() instanceof SwipeMenuLayout && find(v, goods) != null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Clicks the view or its nearest ancestor that takes clicks. */
    private static void click(View view) {
        // Stops at the first ancestor with a click listener, so text inside a button still
        // triggers it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ServerRule.idle(50);
    }

    private static TextView find(View root, String text) {
        // Only views shown on screen count; contentEquals compares the text as a CharSequence.
        List<TextView> found = find(root, TextView.class, v -> v.isShown() && text.contentEquals(v.getText()));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Collects every match in depth-first order with the root first, so get(0) is the topmost
     * match.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && test.test(type.cast(root))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type, test));
            }
        }
        return found;
    }
}
