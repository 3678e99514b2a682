/*
 * Fills in the shop application as a user would and checks that the server accepts it. Text fields
 * are typed, the area comes from a three-wheel picker dialog, the street from a second dialog
 * whose list needs a server request, and the shop photo from the local album entry of a chooser
 * dialog. Dialogs are driven by searching their view trees for WheelView instances or a visible
 * label, so the test relies on the dialog texts rather than on view ids.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply to open a shop from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AskServiceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void applicationWithAreaStreetAndShopPhotoIsSent() {
        // Camera and storage are granted first so that choosing the photo is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_account_apply_service).performClick();
        AskServiceActivity ask = Robolectric.buildActivity(AskServiceActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        ((EditText) ask.findViewById(R.id.et_shop_name)).setText("街角水果");
        ((EditText) ask.findViewById(R.id.et_shop_link_person)).setText("王五");
        ((EditText) ask.findViewById(R.id.et_phone)).setText("13900139000");
        ((EditText) ask.findViewById(R.id.et_address_desc)).setText("人民路 1 号");
        ask.findViewById(R.id.ll_selected_city).performClick();
        Dialog cityPicker = ShadowDialog.getLatestDialog();
        // Only the city wheel, index 1 of the list, is moved; the province and county stay at what
        // the dialog shows.
        wheels(cityPicker.getWindow().getDecorView()).get(1).setCurrentItem(1); // 广州市
        click(cityPicker, "确定");
        assertEquals("广东省广州市荔湾区", text(ask, R.id.tv_selected_city));
        // the streets of the chosen county come from street_list
        ServerRule.await(() -> {
            // The click is repeated inside the wait until a dialog other than the city picker
            // becomes the latest one, which allows for the street list still being on its way.
            ask.findViewById(R.id.ll_selected_steet).performClick();
            return ShadowDialog.getLatestDialog() != cityPicker;
        });
        // Confirming without turning the wheel keeps the street it shows first.
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("沙面街道", text(ask, R.id.tv_selected_street));
        ask.findViewById(R.id.iv_selected_shop).performClick();
        click(ShadowDialog.getLatestDialog(), "本地相册");
        // The idle lets the album choice be handled on the main looper before the form is sent.
        ServerRule.idle(100);

        ask.findViewById(R.id.bt_ask_service).performClick();
        ServerRule.await(ask::isFinishing);
        assertEquals("信息上传成功,请等待审核", ShadowToast.getTextOfLatestToast());
    }

    private static String text(AskServiceActivity ask, int id) {
        return ((TextView) ask.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text in the dialog. */
    private static void click(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(), label);
        // find returns null when no TextView carries the label, and the assertion then fails with
        // the label as its message.
        assertTrue(label, view != null);
        view.performClick();
    }

    /** The picker's wheels (province, city, county). */
    private static List<WheelView> wheels(View view) {
        // The search stops at a WheelView and does not look inside it, and the list keeps
        // depth-first child order.
        List<WheelView> wheels = new ArrayList<>();
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return wheels;
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
