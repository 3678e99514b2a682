/*
 * Tests the store editor, ShopMenuEditActivity, and its pager pages: menus, goods, home page and
 * sort, machine aisles, and a web preview. Each editor is opened with the intent extras of a shop
 * (store type 1) or a vending machine (type 5). A page is reached by clicking its radio button and
 * then reading the fragment at that index from the support fragment manager. Every editor goes
 * into the opened list, which settle() destroys after the test, with idle time around it. Dialogs
 * are driven through ShadowDialog's latest dialog, and the helpers find views by id, by text, or
 * by type in a view tree.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.fenmerix.guoranhaomerchant.utils.http.RequestPool;
import com.fenmerix.guoranhaomerchant.activity.store.goods.AddActivityActivity;
import com.fenmerix.guoranhaomerchant.activity.store.goods.CutPriceActivity;

import org.junit.After;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The store editor (ShopMenuEditActivity) and its pages, started with the extras the stores tab puts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopMenuEditActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Controllers of every editor created by open(), kept so that settle() can run them through
     * their lifecycle to destroy.
     */
    private final List<ActivityController<ShopMenuEditActivity>> opened = new ArrayList<>();

    /**
     * Lets the last replies arrive, so that no request stays pending in HttpUtils' pool of requests on
     * their way, and closes the editors, whose pages stay registered on the EventBus until then.
     */
    @After
    public void settle() {
        ServerRule.idle(1000);
        for (ActivityController<ShopMenuEditActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Gives the work triggered by destroying the editors time to finish before the next test
        // starts.
        ServerRule.idle(1000);
    }

    @Test
    public void menusAreAddedRenamedAndDeleted() {
        // Type 1 opens shop store 1001.
        ShopMenuEditActivity editor = open("1");
        RecyclerView heads = editor.findViewById(R.id.recyclerview_head);
        RecyclerView lefts = editor.findViewById(R.id.recyclerview_left);
        // The first load shows two top menus and two submenus.
        ServerRule.await(() -> heads.getChildCount() == 2 && lefts.getChildCount() == 2);
        ServerRule.idle(1000); // the page's other start-up replies rebuild these rows

        editor.findViewById(R.id.rl_add_first_menu).performClick();
        fillMenuDialog("礼盒", "3");
        // After the add, the new menu is the third top row and the submenu list is empty.
        ServerRule.await(() -> heads.getChildCount() == 3 && lefts.getChildCount() == 0);
        assertEquals("礼盒", text(heads.getChildAt(2), R.id.tv_first_menu_name));

        editor.findViewById(R.id.rl_add_second_menu).performClick();
        fillMenuDialog("节日礼盒", "1");
        ServerRule.await(() -> lefts.getChildCount() == 1);
        // A long press on a submenu row opens the same name-and-order dialog again, this time to
        // rename it.
        lefts.getChildAt(0).performLongClick();
        fillMenuDialog("年货礼盒", "1");
        ServerRule.await(() -> lefts.getChildCount() == 1 && "年货礼盒".equals(text(lefts.getChildAt(0), R.id.tv_type_name)));

        editor.findViewById(R.id.rl_delete_second_menu).performClick();
        // Delete mode shows a delete icon on each row. The short idle lets it appear before the
        // icon is tapped.
        ServerRule.idle(100);
        lefts.getChildAt(0).findViewById(R.id.iv_del_icon).performClick();
        ServerRule.await(() -> lefts.getChildCount() == 0);

        // a menu that still holds goods stays (once the goods page has reloaded the menus: HttpUtils drops a
        // request while the same one is on its way)
        ServerRule.await(() -> RequestPool.getInstance().getRequestSize() == 0);
        // The row is found by its text because adding the menu shifted the positions.
        row(heads, R.id.tv_first_menu_name, "水果").performClick();
        ServerRule.await(() -> lefts.getChildCount() == 2);
        editor.findViewById(R.id.rl_delete_first_menu).performClick();
        ServerRule.idle(100);
        row(heads, R.id.tv_first_menu_name, "水果").findViewById(R.id.rl_shop_menu_first_delete).performClick();
        // Deleting a top menu that still holds goods is refused with this toast, and all 3 top
        // menus remain.
        ServerRule.await(() -> "请先删除该菜单下的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, heads.getChildCount());
    }

    @Test
    public void goodsAreTakenOffCopiedAsGiftAndDeleted() {
        // Type 5 opens vending machine store 1003.
        ShopMenuEditActivity editor = open("5");
        editor.findViewById(R.id.rb_shop_good).performClick();
        ViewGroup page = page(editor, 1);
        RecyclerView goods = page.findViewById(R.id.rv_good_list_view);
        ServerRule.await(() -> goods.getChildCount() == 3);
        View pear = goods.getChildAt(1);
        assertEquals("库尔勒香梨", text(pear, R.id.tv_shop_good_name));
        // The stack button shows the action it would take, so a row offering to take the good off
        // the shelf is one that is on sale.
        assertEquals("下架", text(pear, R.id.btn_good_stack));

        pear.findViewById(R.id.btn_good_stack).performClick();
        ServerRule.await(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful take-off, the same row's button offers to put the good back on the
        // shelf.
        assertEquals("上架", text(goods.getChildAt(1), R.id.btn_good_stack));

        goods.getChildAt(1).findViewById(R.id.btn_set_giveaway).performClick();
        // Copying the good as a gift is checked only by a toast that mentions gifts.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("赠品"));

        goods.getChildAt(0).findViewById(R.id.btn_good_cut_price).performClick();
        Intent cut = shadowOf(editor).getNextStartedActivity();
        assertEquals(CutPriceActivity.class.getName(), cut.getComponent().getClassName());
        // Cut price opens CutPriceActivity with the id of the first good, 6.
        assertEquals("6", cut.getStringExtra("goodsId"));

        page.findViewById(R.id.btn_good_delete_info).performClick();
        // Lets the delete icons appear after delete mode is turned on.
        ServerRule.idle(100);
        goods.getChildAt(2).findViewById(R.id.iv_delete_icon).performClick();
        ServerRule.await(() -> "商品删除成功".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.await(() -> goods.getChildCount() == 2);
        // the giveaway copy is not listed among the goods
        editor.findViewById(R.id.rb_shop_menu).performClick();
        // Leaving the goods page and coming back reloads its list. The idle gives that reload time
        // before the rows are counted.
        editor.findViewById(R.id.rb_shop_good).performClick();
        ServerRule.idle(500);
        assertEquals(2, goods.getChildCount());
    }

    @Test
    public void homePageEntrancesAndGoodsAreEdited() {
        ShopMenuEditActivity editor = open("1");
        editor.findViewById(R.id.rb_shop_sort).performClick();
        // Index 2 is the page for home-page entrances and home goods.
        ViewGroup page = page(editor, 2);
        RecyclerView entrances = page.findViewById(R.id.rv_activity);
        RecyclerView goods = page.findViewById(R.id.rv_home_good);
        // One entrance and two home goods are seeded for the shop.
        ServerRule.await(() -> entrances.getChildCount() == 1 && goods.getChildCount() == 2);
        assertEquals("当季鲜果", text(entrances.getChildAt(0), R.id.tv_type_name));
        assertEquals("红富士苹果", text(goods.getChildAt(0), R.id.index_good_name));

        goods.getChildAt(1).findViewById(R.id.btn_top).performClick();
        // Pinning the second good to the top makes it the first row, and the count stays at 2.
        ServerRule.await(() -> goods.getChildCount() == 2 && "西瓜果切".equals(text(goods.getChildAt(0), R.id.index_good_name)));

        page.findViewById(R.id.btn_delete_home_good).performClick();
        ServerRule.idle(100);
        goods.getChildAt(1).findViewById(R.id.iv_index_del).performClick();
        ServerRule.await(() -> goods.getChildCount() == 1);

        entrances.getChildAt(0).findViewById(R.id.ll_act_item_view).performClick();
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddActivityActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping an entrance opens AddActivityActivity to edit it, passing the entrance's id 1.
        assertEquals("1", edit.getStringExtra("id"));
        page.findViewById(R.id.btn_delete_activity).performClick();
        ServerRule.idle(100);
        entrances.getChildAt(0).findViewById(R.id.iv_del_icon).performClick();
        ServerRule.await(() -> entrances.getChildCount() == 0);
    }

    @Test
    public void machineGoodsAreSortedOnlyInSortMode() {
        ShopMenuEditActivity editor = open("5");
        editor.findViewById(R.id.rb_shop_sort).performClick();
        ViewGroup page = page(editor, 2);
        // For a machine store, the goods appear in this sort list, four of them.
        RecyclerView goods = page.findViewById(R.id.rv_home_good_for_sort1);
        ServerRule.await(() -> goods.getChildCount() == 4);
        assertEquals("红富士苹果", text(goods.getChildAt(0), R.id.index_good_name));

        longPress(goods, goods.getChildAt(0));
        // Outside sort mode a long press only shows a hint toast pointing at the sort button.
        ServerRule.await(() -> "请点击右上角排序按钮！".equals(ShadowToast.getTextOfLatestToast()));
        // The title bar's right text switches sort mode on; while it is on, the text reads 完成 and
        // the page description changes.
        editor.findViewById(R.id.tv_right_text).performClick();
        assertEquals("长按商品后拖动排序", text(page, R.id.tv_sort_desc));
        assertEquals("完成", text(editor.findViewById(R.id.rl_base_titlebar), R.id.tv_right_text));
        longPress(goods, goods.getChildAt(0));
        // In sort mode, a long press shows the overlay marking the row being dragged.
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.ll_color_tran).getVisibility());
        // Tapping the right text again leaves sort mode and saves the order, which restores the
        // description.
        editor.findViewById(R.id.tv_right_text).performClick();
        ServerRule.await(() -> "排序成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("机器商品", text(page, R.id.tv_sort_desc));
    }

    @Test
    public void machineAisleIsRestocked() {
        ShopMenuEditActivity editor = open("5");
        editor.findViewById(R.id.rb_shop_watm).performClick();
        // Index 3 is the aisles page; each LinearLayout child is one row of aisles.
        ViewGroup page = page(editor, 3);
        LinearLayout rows = page.findViewById(R.id.ll_goods_road);
        ServerRule.await(() -> rows.getChildCount() == 2);
        // The existing comment explains the wait; the cells are read only after it, so the view
        // held below is the one that stays.
        ServerRule.idle(1000); // the page's other start-up replies rebuild these rows
        // The second cell of the first row is an empty aisle, shown as --.
        View empty = ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        assertEquals("--", text(empty, R.id.tv_watm_goods_name));

        empty.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_watm_cover).getVisibility());
        // Tapping the empty aisle opens the cover panel with the quantity preset to 6.
        assertEquals("6", text(editor.findViewById(R.id.rl_watm_cover), R.id.tv_watm_goods_num));
        editor.findViewById(R.id.rl_watm_goods_add).performClick();
        // 6 is the cap here, so one more is refused with a toast.
        ServerRule.await(() -> "数量不能超过6个".equals(ShadowToast.getTextOfLatestToast()));
        // One less gives 5, which later shows as the aisle's remaining count.
        editor.findViewById(R.id.rl_watm_goods_jian).performClick();
        editor.findViewById(R.id.ll_watm_selected_good).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Picks item 2 of the good picker's first wheel and confirms it.
        pick(ShadowDialog.getLatestDialog(), 2);
        editor.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming fills the aisle with the chosen good and closes the cover panel.
        ServerRule.await(() -> "砂糖橘".equals(text(empty, R.id.tv_watm_goods_name)));
        assertEquals("5", text(empty, R.id.tv_watm_goods_remain));
        assertEquals(View.GONE, editor.findViewById(R.id.rl_watm_cover).getVisibility());
    }

    @Test
    public void previewShowsTheShopPage() {
        ShopMenuEditActivity editor = open("5");
        editor.findViewById(R.id.rb_shop_pre).performClick();
        WebView web = page(editor, 4).findViewById(R.id.webview);
        // The preview page loads the store's home page in its WebView.
        ServerRule.await(() -> "https://h5.merchant.example/business/home.html".equals(shadowOf(web).getLastLoadedUrl()));
    }

    private ShopMenuEditActivity open(String storeType) {
        // the seed's stores (store_firms): 1001 a shop, 1003 a vending machine
        String store = "5".equals(storeType) ? "1003" : "1001";
        // Only the class name is set on the intent; the extras are the ones the stores tab passes,
        // derived from the chosen store id.
        Intent intent = new Intent().setClassName("com.fenmerix.guoranhaomerchant", ShopMenuEditActivity.class.getName())
                .putExtra("store_type", storeType).putExtra("store_id", store).putExtra("firm_code", "XG" + store)
                .putExtra("address", "南山区科技园").putExtra("watmName", "鲜果小铺").putExtra("websiteNode", "grh-" + store);
        // setup() runs create, start and resume, so the editor's first requests are already sent
        // when it is returned.
        ActivityController<ShopMenuEditActivity> controller = Robolectric.buildActivity(ShopMenuEditActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The root view of the pager's page at this index. */
    private static ViewGroup page(ShopMenuEditActivity editor, int index) {
        // A short idle lets the pager attach the page's fragment. The index is a position in the
        // fragment manager's list of fragments.
        ServerRule.idle(50);
        return (ViewGroup) editor.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Fills the latest dialog, which must be the menu name-and-order dialog, and confirms it.
     */
    private static void fillMenuDialog(String name, String order) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_shop_menu_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_shop_menu_order)).setText(order);
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private static void pick(Dialog picker, int item) {
        List<WheelView> wheels = new ArrayList<>();
        // The wheels are searched for anywhere in the picker window's view tree, and only the
        // first one found is set.
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        wheels.get(0).setCurrentItem(item);
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // Clicks every visible or hidden TextView labelled 确定, in the order of the tree walk.
        for (TextView t : texts) {
            if ("确定".equals(t.getText().toString())) {
                t.performClick();
            }
        }
    }

    /** Holds a finger on the row until the long press. */
    private static void longPress(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The centre of the row in the list's coordinates; for example, a row with top 0 and
        // height 100 gives y = 50.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Only ACTION_DOWN is sent, with no UP. Holding for 800 ms lets the list's long-press
        // timeout fire.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ServerRule.idle(800);
    }

    /**
     * A depth-first walk that includes the root and adds each view of the type in tree order.
     */
    private static <V extends View> void collect(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /** The row of the list whose view of this id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // Only rows that are currently attached are searched, so a row scrolled off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when no row matches.
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing id fails here with a clear assertion rather than a NullPointerException on the
        // next line.
        assertNotNull(view);
        return view.getText().toString();
    }
}
