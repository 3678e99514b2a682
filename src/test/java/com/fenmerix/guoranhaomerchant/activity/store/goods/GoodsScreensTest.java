/*
 * Drives the store editor's goods screens in Robolectric against replies served through
 * ServerRule, tapping views and reading their text the way a user would. Each test launches a
 * screen with the extras its caller puts, acts on it, then waits through ServerRule.await for the
 * visible effect of a server reply, such as a toast, a list size or a filled field.
 * Screen-to-screen results are carried by hand: the test takes the intent a screen started for a
 * result and feeds a made-up or real result back with receiveResult. The static helpers at the end
 * find views by walking the view tree, drive picker wheels and fill in forms.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store editor's goods screens (activity/store/goods), started with the extras their callers put. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Lets the last replies arrive, so that no request stays pending in HttpUtils' pool of requests on their way. */
    @After
    public void settle() {
        // The 1000 ms covers replies still in flight when a test's last await has already passed.
        ServerRule.idle(1000);
    }

    @Test
    public void goodsIsEditedWithACroppedPhotoAndSaved() throws Exception {
        // A non-empty goodId opens the screen on existing goods. The tests that add goods pass an
        // empty goodId instead.
        ShopGoodEditActivity edit = launch(ShopGoodEditActivity.class, new Intent()
                .putExtra("goodId", "2").putExtra("storeId", "1001").putExtra("typeCode", "A0101").putExtra("storeType", "1"));
        EditText name = edit.findViewById(R.id.et_good_name);
        // The name is filled asynchronously from the server's goods record, so the test waits for
        // it before reading the other fields.
        ServerRule.await(() -> "库尔勒香梨".equals(name.getText().toString()));
        assertEquals("9.90", ((EditText) edit.findViewById(R.id.et_good_price)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_main_good1).getVisibility());

        name.setText("砀山酥梨");
        edit.findViewById(R.id.iv_selected_good_1).performClick();
        // The slot's dialog offers its choices as text views, so the option is found by its label
        // rather than by an id.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取").performClick();
        ShadowActivity screen = shadowOf(edit);
        Intent album = screen.getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem item = new ImageItem();
        // A real 400×400 PNG is written because the crop screen decodes the file. Without it the
        // crop view would never get a drawable.
        File photo = File.createTempFile("album", ".png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        item.path = photo.getPath();
        picked.add(item);
        // The picked item travels back under the image picker's own result code and extra, as the
        // picker library would return it.
        screen.receiveResult(album, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // Receiving the album result makes the edit screen start the crop screen next, with the
        // picked path in its intent.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // the crop screen loads the picture, and its tick saves the crop and hands it back
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted beforehand because the crop screen reads the picture and
        // writes the crop.
        DurbanActivity durban = Robolectric.buildActivity(DurbanActivity.class, crop).setup().visible().get();
        ServerRule.await(() -> ((ImageView) durban.findViewById(R.id.image_view_crop)).getDrawable() != null);
        shadowOf(durban).clickMenuItem(R.id.menu_action_ok);
        ServerRule.await(durban::isFinishing);
        // The crop result is forwarded by hand because Robolectric does not deliver one activity's
        // result to another.
        assertEquals(Activity.RESULT_OK, shadowOf(durban).getResultCode());
        screen.receiveResult(crop, Activity.RESULT_OK, shadowOf(durban).getResultIntent());

        // The tv_right_text view is each screen's save or confirm action.
        edit.findViewById(R.id.tv_right_text).performClick();
        ServerRule.await(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh info screen is opened so that the new name is read back from the server rather
        // than from the edit form.
        ShopGoodInfoActivity info = launch(ShopGoodInfoActivity.class, new Intent().putExtra("goodId", "2").putExtra("storeId", "1001"));
        ServerRule.await(() -> "砀山酥梨".equals(text(info, R.id.tv_good_name)));
    }

    @Test
    public void newGoodsNeedsAPictureAndTakesOneFromTheLibrary() throws Exception {
        ShopGoodEditActivity add = newGoodsFilledIn();
        add.findViewById(R.id.tv_right_text).performClick();
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
        // Without a picture the save is refused synchronously with a toast, and the screen stays
        // open.
        assertTrue(!add.isFinishing());

        // a library picture is downloaded (to the device's /sdcard) to be uploaded
        File saved = new File("/sdcard/", "temp_保存图片_0");
        // The file is deleted first so that a non-zero length proves a fresh download. The _0
        // suffix belongs to slot 1.
        saved.delete();
        pickFromLibrary(add, R.id.iv_selected_good_1, "https://api.example/library/apple_2.png");
        ServerRule.await(() -> saved.length() > 0);
        ServerRule.idle(100);
        // The long press marks this slot's picture as the logo, as the next test's comment
        // describes for slot 3.
        add.findViewById(R.id.iv_selected_good_1).performLongClick();
        add.findViewById(R.id.tv_right_text).performClick();
        ServerRule.await(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newGoodsTakesItsLogoFromTheLaterOfTwoPicturesAfterAnEmptySlot() {
        ShopGoodEditActivity add = newGoodsFilledIn();
        // library pictures in slots 2 and 3, slot 1 left empty; the logo is the one in slot 3
        int[] slots = {R.id.iv_selected_good_2, R.id.iv_selected_good_3};
        // The file suffix is one less than the slot number. For example, i=1 picks apple_1 into
        // slot 2 and waits on temp_保存图片_1.
        for (int i = 1; i <= 2; i++) {
            File saved = new File("/sdcard/", "temp_保存图片_" + i);
            saved.delete();
            pickFromLibrary(add, slots[i - 1], "https://api.example/library/apple_" + i + ".png");
            ServerRule.await(() -> saved.length() > 0);
        }
        ServerRule.idle(100);
        add.findViewById(R.id.iv_selected_good_3).performLongClick();
        add.findViewById(R.id.tv_right_text).performClick();
        ServerRule.await(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLibraryPictureThatFailsToDownloadIsToldToTheUser() {
        // An empty goodId opens the add form. Here no field is filled in, since only the download
        // failure is checked.
        ShopGoodEditActivity add = launch(ShopGoodEditActivity.class, new Intent()
                .putExtra("goodId", "").putExtra("storeId", "1001").putExtra("typeCode", "A0102").putExtra("storeType", "1"));
        // a picture the server no longer has: nothing to upload for this slot
        pickFromLibrary(add, R.id.iv_selected_good_1, "https://img.example/img/removed.png");
        ServerRule.await(() -> "图片加载失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodsIsNotSavedBeforeANewPictureIsDownloaded() {
        File first = new File("/sdcard/", "temp_保存图片_0");
        File second = new File("/sdcard/", "temp_保存图片_1");
        first.delete();
        second.delete();
        ShopGoodEditActivity edit = launch(ShopGoodEditActivity.class, new Intent()
                .putExtra("goodId", "2").putExtra("storeId", "1001").putExtra("typeCode", "A0101").putExtra("storeType", "1"));
        // Opening existing goods 2 downloads its two saved pictures into _0 and _1. Both must land
        // before a new pick, or the slots' download states would overlap.
        ServerRule.await(() -> first.length() > 0 && second.length() > 0);
        ServerRule.idle(100);
        // a library picture for slot 3, and save tapped while it is still downloading
        pickFromLibrary(edit, R.id.iv_selected_good_3, "https://api.example/library/apple_1.png");
        // Save is tapped right after the pick without any await, so the download for slot 3 has
        // not finished. The refusal toast is read synchronously.
        edit.findViewById(R.id.tv_right_text).performClick();
        assertEquals("图片未加载完成，请稍候或重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void libraryPictureIsChosenAndHandedBack() {
        GoodsImageActivity library = launch(GoodsImageActivity.class, new Intent());
        RecyclerView groups = library.findViewById(R.id.rv_good_list_view);
        // Each group row holds a title and its own grid of pictures. The grid is found through the
        // title view's parent.
        ServerRule.await(() -> byText(groups, "红苹果") != null);
        RecyclerView grid = ((ViewGroup) byText(groups, "红苹果").getParent()).findViewById(R.id.rv_goods_image);
        ServerRule.await(() -> grid.getChildCount() == 2);
        // The second cell is apple_2, and that is the URL handed back below.
        grid.getChildAt(1).performClick();
        library.findViewById(R.id.tv_right_text).performClick();

        assertTrue(library.isFinishing());
        // The 101 result code and the chooseImagePath extra are the same ones pickFromLibrary
        // feeds into the edit screen.
        assertEquals(101, shadowOf(library).getResultCode());
        assertEquals("https://api.example/library/apple_2.png", shadowOf(library).getResultIntent().getStringExtra("chooseImagePath"));
    }

    @Test
    public void priceCutIsScheduledAndDeleted() {
        // This screen reads its id from the extra "goodsId", not "goodId".
        CutPriceActivity cuts = launch(CutPriceActivity.class, new Intent().putExtra("goodsId", "1"));
        RecyclerView list = cuts.findViewById(R.id.rv_cut_price);
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("12-20", text(list.getChildAt(0), R.id.tv_no_1));

        // Wheel indexes are zero-based, so month 0 and day 4 give 01-05. addCut always sets 09:00
        // and 1.50.
        addCut(cuts, 0, 4);
        // The price label shows the picked 1.50 before the cut is sent.
        assertEquals("1.50", text(cuts, R.id.tv_choose_price));
        ServerRule.await(() -> list.getChildCount() == 2);
        // The new January cut sorts before the seeded 12-20 cut, so it becomes the first row.
        assertEquals("01-05", text(list.getChildAt(0), R.id.tv_no_1));
        assertEquals("09:00", text(list.getChildAt(0), R.id.tv_no_2));
        assertEquals("1.50", text(list.getChildAt(0), R.id.tv_no_3));

        // Deleting the second row removes the seeded cut, which leaves only 01-05.
        list.getChildAt(1).findViewById(R.id.tv_no_seat).performClick();
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("01-05", text(list.getChildAt(0), R.id.tv_no_1));
    }

    @Test
    public void priceCutIsScheduledInTheCurrentYear() {
        CutPriceActivity cuts = launch(CutPriceActivity.class, new Intent().putExtra("goodsId", "1"));
        RecyclerView list = cuts.findViewById(R.id.rv_cut_price);
        ServerRule.await(() -> list.getChildCount() == 1);
        // Month 11 and day 24 give 12-25.
        addCut(cuts, 11, 24);
        ServerRule.await(() -> list.getChildCount() == 2);
        // the list is in time order: the seed's cut of 2026-12-20 comes before 12-25 of this year
        assertEquals("12-20", text(list.getChildAt(0), R.id.tv_no_1));
        assertEquals("12-25", text(list.getChildAt(1), R.id.tv_no_1));
    }

    @Test
    public void goodsIsPutOnTheHomePage() {
        ShopGoodSelectActivity select = launch(ShopGoodSelectActivity.class, new Intent().putExtra("storeId", "1001").putExtra("storeType", "1"));
        RecyclerView goods = select.findViewById(R.id.rv_good_list_view);
        // 水果 > 苹果梨: the apple is on the home page already, the green apple is off the shelf
        ServerRule.await(() -> goods.getChildCount() == 1);
        assertEquals("库尔勒香梨", text(goods.getChildAt(0), R.id.tv_shop_good_name));
        // Putting the only listed goods on the home page removes its row, so the list empties.
        goods.getChildAt(0).findViewById(R.id.btn_put_main).performClick();
        ServerRule.await(() -> goods.getChildCount() == 0);

        ShopGoodSelectActivity again = launch(ShopGoodSelectActivity.class, new Intent().putExtra("storeId", "1001").putExtra("storeType", "1"));
        RecyclerView left = again.findViewById(R.id.recyclerview_left);
        // The relaunched screen has two categories on the left. The first one now has nothing to
        // show, so the no-data view appears.
        ServerRule.await(() -> left.getChildCount() == 2);
        RecyclerView shown = again.findViewById(R.id.rv_good_list_view);
        ServerRule.await(() -> again.findViewById(R.id.ll_no_data_business).getVisibility() == View.VISIBLE);
        assertEquals(0, shown.getChildCount());
        // Choosing the second category loads its goods into the same right-hand list.
        left.getChildAt(1).performClick();
        ServerRule.await(() -> shown.getChildCount() == 1 && "砂糖橘".equals(text(shown.getChildAt(0), R.id.tv_shop_good_name)));
    }

    @Test
    public void homeActivityEntranceIsAddedWithAnIconAndACategory() {
        // An empty id opens the form for a new entrance of firm 1001.
        AddActivityActivity add = launch(AddActivityActivity.class, new Intent().putExtra("id", "").putExtra("firmId", "1001"));
        add.findViewById(R.id.iv_icon).performClick();
        ShadowActivity screen = shadowOf(add);
        Intent request = screen.getNextStartedActivityForResult().intent;
        // The icon screen is built from the exact intent the form started, so it sees the form's
        // extras.
        AddActivityIconActivity icons = Robolectric.buildActivity(AddActivityIconActivity.class, request).setup().get();
        RecyclerView iconList = icons.findViewById(R.id.rv);
        ServerRule.await(() -> iconList.getChildCount() == 3);
        // Tapping an icon finishes the chooser at once with its result. No confirm step is needed.
        iconList.getChildAt(1).performClick();
        assertTrue(icons.isFinishing());
        screen.receiveResult(request, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        // The chosen icon's title fills the entrance name.
        assertEquals("限时特惠", text(add, R.id.tv_name));

        add.findViewById(R.id.ll_save_activity).performClick();
        assertEquals("请选择类目", ShadowToast.getTextOfLatestToast());
        // The pause lets the refusal toast and any pending reply settle before the category picker
        // is opened.
        ServerRule.idle(500);
        add.findViewById(R.id.ll_choose).performClick();
        // Wheel 1 at index 1 and wheel 2 at index 0 show as the two names joined by a comma.
        pick(1, 0);
        assertEquals("果切,鲜切果盒", text(add, R.id.tv_choose));
        add.findViewById(R.id.ll_save_activity).performClick();
        ServerRule.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // The saved entrance is reopened by id "2" to check that both the category and the name
        // came back from the server.
        AddActivityActivity saved = launch(AddActivityActivity.class, new Intent().putExtra("id", "2").putExtra("firmId", "1001"));
        ServerRule.await(() -> "果切,鲜切果盒".equals(text(saved, R.id.tv_choose)));
        assertEquals("限时特惠", text(saved, R.id.tv_name));
    }

    @Test
    public void customActivityIsPreviewedAndTakenOn() {
        GoodActivityList activities = launch(GoodActivityList.class, new Intent().putExtra("storeId", "1001"));
        RecyclerView list = activities.findViewById(R.id.rv_good_list);
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("满减狂欢", text(list.getChildAt(0), R.id.tv_type_name));

        list.getChildAt(0).findViewById(R.id.ll_activity_item_view).performClick();
        // The preview is started with a plain startActivity, not for a result. launch then
        // re-targets that intent to ActPreInfoActivity.
        Intent preview = shadowOf(activities).getNextStartedActivity();
        ActPreInfoActivity page = launch(ActPreInfoActivity.class, preview);
        assertEquals("https://h5.merchant.example/activity/1.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("满减狂欢", text(page, R.id.tv_title));

        // Taking on the activity shows a toast and drops the row from the list.
        list.getChildAt(0).findViewById(R.id.btn_activity_add).performClick();
        ServerRule.await(() -> "活动添加成功".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.await(() -> list.getChildCount() == 0);
    }

    @Test
    public void picturesAreShownFromTheChosenOne() {
        ShowPicActivity pics = launch(ShowPicActivity.class, new Intent()
                .putExtra("imagePath", "https://api.example/goods/1_1.png@https://api.example/goods/1_2.png").putExtra("imagePosition", 1));
        ViewGroup banner = pics.findViewById(R.id.bannerView);
        assertEquals(2, banner.getChildCount());
        // Only the chosen page is visible, and every other page is GONE.
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
    }

    /** The add screen of store 1001's goods with every field filled in and no picture yet. */
    private static ShopGoodEditActivity newGoodsFilledIn() {
        ShopGoodEditActivity add = launch(ShopGoodEditActivity.class, new Intent()
                .putExtra("goodId", "").putExtra("storeId", "1001").putExtra("typeCode", "A0102").putExtra("storeType", "1"));
        // The fields and values are paired by index, so both arrays must keep the same length and
        // order (nine entries).
        int[] fields = {R.id.et_good_name, R.id.et_good_spec, R.id.et_good_price, R.id.et_good_market_price, R.id.et_good_total_weight,
                R.id.et_good_sort, R.id.et_good_count, R.id.et_good_introduce, R.id.et_good_info};
        String[] values = {"沃柑", "500g/份", "7.5", "9", "500", "2", "1", "广西沃柑", "新鲜沃柑"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        return add;
    }

    /** Taps the picture slot, chooses the library in its dialog, and hands back this library picture. */
    private static void pickFromLibrary(Activity edit, int slot, String url) {
        edit.findViewById(slot).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从果然好图库中选取").performClick();
        // The 101 code and chooseImagePath extra are the result the picture library hands back, so
        // the screen behaves as if a library picture was chosen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 101, new Intent().putExtra("chooseImagePath", url));
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClassName gives the intent this package's component for the screen class. setup()
        // then takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(screen, intent.setClassName("com.fenmerix.guoranhaomerchant", screen.getName())).setup().get();
    }

    /** Turns the open picker's wheels to these items and confirms. */
    /** Adds a cut of 1.50 at 09:00 on the picked month and day. */
    private static void addCut(CutPriceActivity cuts, int month, int day) {
        // The order matters: each tv_choose_* tap opens a picker dialog, and pick() drives the
        // latest dialog before the next one opens.
        cuts.findViewById(R.id.ll_add_new).performClick();
        cuts.findViewById(R.id.tv_choose_day).performClick();
        pick(month, day);
        cuts.findViewById(R.id.tv_choose_time).performClick();
        // Wheel index 8 shows as 09:00, as the assertions expect.
        pick(8);
        cuts.findViewById(R.id.tv_choose_price).performClick();
        // The three wheels are digits, so 1, 5 and 0 read as 1.50.
        pick(1, 5, 0);
        cuts.findViewById(R.id.tv_add).performClick();
    }

    private static void pick(int... items) {
        // Items go to the wheels in depth-first tree order. Passing fewer items than there are
        // wheels leaves the rest as they are, and passing more throws IndexOutOfBoundsException.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker, WheelView.class, wheels);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        byText(picker, "确定").performClick();
    }

    /**
     * Walks the tree pre-order, so each parent comes before its children and earlier siblings come
     * first.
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

    /**
     * Returns the first TextView in pre-order whose text equals the given text exactly, or null
     * when none matches. Buttons also count, since they are TextViews.
     */
    private static View byText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /**
     * No null check here: a missing id fails with a NullPointerException, and a non-text view
     * fails with a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Fails with an assertion, rather than a NullPointerException, when the row lacks the id.
        assertNotNull(view);
        return view.getText().toString();
    }
}
