/*
 * Connects a shop menu fragment to its layout. The constructor looks up each required view by id
 * in the source view and stores it in a field of the target fragment. It also routes clicks on
 * four relative layouts, add and delete for the first and second menu, to the fragment's
 * onViewClicked. unbind reverses this by clearing the fragment's fields and the click listeners,
 * and it may run only once per binding. The base binding is set up before these views and torn
 * down after them.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class ShopMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held so that unbind can clear the fragment. It is set to null there, which is how a second
     * unbind call is detected.
     */
    private ShopMenuFragment target;

    /**
     * Kept apart from the fragment's fields so that unbind can still reach these four views and
     * detach their listeners after it has nulled those fields.
     */
    private View viewRlAddFirstMenu;
    private View viewRlDeleteFirstMenu;
    private View viewRlAddSecondMenu;
    private View viewRlDeleteSecondMenu;

    @UiThread
    public ShopMenuFragment_ViewBinding(final ShopMenuFragment target, View source) {
        // Runs the base binding first, in the order that the end of unbind reverses.
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType throws an exception naming this field if the id is
        // absent from the source view or the view has another type. The layout must therefore
        // contain every view bound here.
        target.tv_first_no_data = Utils.findRequiredViewAsType(source, R.id.tv_first_no_data, "field 'tv_first_no_data'", TextView.class);
        target.tv_second_no_data = Utils.findRequiredViewAsType(source, R.id.tv_second_no_data, "field 'tv_second_no_data'", TextView.class);

        target.recyclerview_head = Utils.findRequiredViewAsType(source, R.id.recyclerview_head, "field 'recyclerview_head'", RecyclerView.class);
        target.recyclerview_left = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerview_left'", RecyclerView.class);

        target.iv_first_shop_menu_add = Utils.findRequiredViewAsType(source, R.id.iv_first_shop_menu_add, "field 'iv_first_shop_menu_add'", ImageView.class);
        target.iv_second_shop_menu_add = Utils.findRequiredViewAsType(source, R.id.iv_second_shop_menu_add, "field 'iv_second_shop_menu_add'", ImageView.class);
        target.iv_first_delete = Utils.findRequiredViewAsType(source, R.id.iv_first_delete, "field 'iv_first_delete'", ImageView.class);
        target.iv_second_delete = Utils.findRequiredViewAsType(source, R.id.iv_second_delete, "field 'iv_second_delete'", ImageView.class);


        target.tv_menu_desc1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_desc1, "field 'tv_menu_desc1'", TextView.class);
        target.tv_menu_desc2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_desc2, "field 'tv_menu_desc2'", TextView.class);


        View view;
        // The view is found and cast in two steps so the same instance both fills the field and
        // receives the listener. The description names the method too, so an error for a missing
        // id mentions both.
        view = Utils.findRequiredView(source, R.id.rl_add_first_menu, "field 'rl_add_first_menu' and method 'onViewClicked'");
        target.rl_add_first_menu = Utils.castView(view, R.id.rl_add_first_menu, "field 'rl_add_first_menu'", RelativeLayout.class);
        viewRlAddFirstMenu = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly. All four
        // layouts call the same onViewClicked, which must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_first_menu, "field 'rl_delete_first_menu' and method 'onViewClicked'");
        target.rl_delete_first_menu = Utils.castView(view, R.id.rl_delete_first_menu, "field 'rl_delete_first_menu'", RelativeLayout.class);
        viewRlDeleteFirstMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_second_menu, "field 'rl_add_second_menu' and method 'onViewClicked'");
        target.rl_add_second_menu = Utils.castView(view, R.id.rl_add_second_menu, "field 'rl_add_second_menu'", RelativeLayout.class);
        viewRlAddSecondMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_second_menu, "field 'rl_delete_second_menu' and method 'onViewClicked'");
        target.rl_delete_second_menu = Utils.castView(view, R.id.rl_delete_second_menu, "field 'rl_delete_second_menu'", RelativeLayout.class);
        viewRlDeleteSecondMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind() {

        ShopMenuFragment target = this.target;
        // A second call to unbind fails here instead of running into null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fragment's fields drops its references to the views.
        target.tv_first_no_data = null;
        target.tv_second_no_data = null;

        target.recyclerview_head = null;
        target.recyclerview_left = null;

        target.iv_first_shop_menu_add = null;
        target.iv_second_shop_menu_add = null;
        target.iv_first_delete = null;
        target.iv_second_delete = null;


        target.tv_menu_desc1 = null;
        target.tv_menu_desc2 = null;

        target.rl_add_first_menu = null;
        target.rl_delete_first_menu = null;
        target.rl_add_second_menu = null;
        target.rl_delete_second_menu = null;

        // Listeners are detached through the kept references, because the fragment fields for
        // these layouts were nulled just above.
        viewRlAddFirstMenu.setOnClickListener(null);
        viewRlAddFirstMenu = null;
        viewRlDeleteFirstMenu.setOnClickListener(null);
        viewRlDeleteFirstMenu = null;
        viewRlAddSecondMenu.setOnClickListener(null);
        viewRlAddSecondMenu = null;
        viewRlDeleteSecondMenu.setOnClickListener(null);
        viewRlDeleteSecondMenu = null;

        // Base teardown comes last, mirroring the constructor.
        super.unbind();
    }
}
