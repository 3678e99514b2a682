/*
 * Binds GiveawayEditActivity's views to its fields by resource id and wires up their handlers.
 * Four image buttons and three selected-good image views send clicks to target.doClick through
 * debouncing listeners, and those three image views also send long presses to
 * target.DoOnLongClick. Each view that gets a listener is also kept in a field of this class, so
 * unbind can detach its listeners after the activity's fields are nulled. All other views are only
 * looked up and assigned, with no handlers.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class GiveawayEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; it is set to null by unbind, which makes a second unbind throw.
   */
  private GiveawayEditActivity target;

  /**
   * This class's own references to the seven clickable views, held so that unbind can remove their
   * listeners.
   */
  private View viewGoodBargainPrice;
  private View viewGoodHot;
  private View viewGoodRecomment;
  private View viewGoodNew;
  private View viewIvSelectedGood1;
  private View viewIvSelectedGood2;
  private View viewIvSelectedGood3;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  @UiThread
  public GiveawayEditActivity_ViewBinding(GiveawayEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call into it.
   */
  @UiThread
  public GiveawayEditActivity_ViewBinding(final GiveawayEditActivity target, View source) {
    // The base class binds its views first.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // The view is first found as a plain View, so the same reference can take a listener and be
    // stored for unbind. castView then checks that it is an ImageButton and throws, naming the
    // quoted field, if it is not.
    view = Utils.findRequiredView(source, R.id.good_bargain_price, "field 'goodBargainPrice' and method 'doClick'");
    target.goodBargainPrice = Utils.castView(view, R.id.good_bargain_price, "field 'goodBargainPrice'", ImageButton.class);
    viewGoodBargainPrice = view;
    // DebouncingOnClickListener passes a click on to doClick but drops more clicks that arrive
    // before the main thread has run its re-enable step, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this one handler, so it must tell them apart by the view it
        // receives in p0.
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_hot, "field 'goodHot' and method 'doClick'");
    target.goodHot = Utils.castView(view, R.id.good_hot, "field 'goodHot'", ImageButton.class);
    viewGoodHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_recomment, "field 'goodRecomment' and method 'doClick'");
    target.goodRecomment = Utils.castView(view, R.id.good_recomment, "field 'goodRecomment'", ImageButton.class);
    viewGoodRecomment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_new, "field 'goodNew' and method 'doClick'");
    target.goodNew = Utils.castView(view, R.id.good_new, "field 'goodNew'", ImageButton.class);
    viewGoodNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The text inputs here and the layout rows below have no handlers, so findRequiredViewAsType
    // finds and type-checks each one in a single call.
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.etGoodSpec = Utils.findRequiredViewAsType(source, R.id.et_good_spec, "field 'etGoodSpec'", EditText.class);
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'etGoodPrice'", EditText.class);
    target.etGoodMarketPrice = Utils.findRequiredViewAsType(source, R.id.et_good_market_price, "field 'etGoodMarketPrice'", EditText.class);
    target.etGoodTotalWeight = Utils.findRequiredViewAsType(source, R.id.et_good_total_weight, "field 'etGoodTotalWeight'", EditText.class);
    target.etGoodSort = Utils.findRequiredViewAsType(source, R.id.et_good_sort, "field 'etGoodSort'", EditText.class);
    target.etGoodCount = Utils.findRequiredViewAsType(source, R.id.et_good_count, "field 'etGoodCount'", EditText.class);
    target.etGoodIntroduce = Utils.findRequiredViewAsType(source, R.id.et_good_introduce, "field 'etGoodIntroduce'", EditText.class);
    target.etGoodInfo = Utils.findRequiredViewAsType(source, R.id.et_good_info, "field 'etGoodInfo'", EditText.class);
    target.etGoodMachine = Utils.findRequiredViewAsType(source, R.id.et_good_machine, "field 'etGoodMachine'", EditText.class);
    target.etGoodProductionDate = Utils.findRequiredViewAsType(source, R.id.et_good_production_date, "field 'etGoodProductionDate'", EditText.class);
    target.etGoodThreshold = Utils.findRequiredViewAsType(source, R.id.et_good_threshold, "field 'etGoodThreshold'", EditText.class);
    // The description names the field and both methods, and it appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_selected_good_1, "field 'iv_selected_good_1', method 'doClick', and method 'DoOnLongClick'");
    target.iv_selected_good_1 = Utils.castView(view, R.id.iv_selected_good_1, "field 'iv_selected_good_1'", ImageView.class);
    viewIvSelectedGood1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The boolean from DoOnLongClick goes back to Android. True consumes the press so no click
    // follows it; false lets the normal click run on release as well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.DoOnLongClick(p0);
      }
    });
    // Same click and long-press wiring as iv_selected_good_1; all three selected-good views share
    // both handlers and are told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_selected_good_2, "field 'iv_selected_good_2', method 'doClick', and method 'DoOnLongClick'");
    target.iv_selected_good_2 = Utils.castView(view, R.id.iv_selected_good_2, "field 'iv_selected_good_2'", ImageView.class);
    viewIvSelectedGood2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.DoOnLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected_good_3, "field 'iv_selected_good_3', method 'doClick', and method 'DoOnLongClick'");
    target.iv_selected_good_3 = Utils.castView(view, R.id.iv_selected_good_3, "field 'iv_selected_good_3'", ImageView.class);
    viewIvSelectedGood3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.DoOnLongClick(p0);
      }
    });
    // The three main-good images get no listeners and are only assigned.
    target.iv_main_good1 = Utils.findRequiredViewAsType(source, R.id.iv_main_good1, "field 'iv_main_good1'", ImageView.class);
    target.iv_main_good2 = Utils.findRequiredViewAsType(source, R.id.iv_main_good2, "field 'iv_main_good2'", ImageView.class);
    target.iv_main_good3 = Utils.findRequiredViewAsType(source, R.id.iv_main_good3, "field 'iv_main_good3'", ImageView.class);
    target.personCompanyLayout = Utils.findRequiredViewAsType(source, R.id.person_companyLayout, "field 'personCompanyLayout'", LinearLayout.class);
    target.llGoodMachine = Utils.findRequiredViewAsType(source, R.id.ll_good_machine, "field 'llGoodMachine'", LinearLayout.class);
    target.llGoodProductionDate = Utils.findRequiredViewAsType(source, R.id.ll_good_production_date, "field 'llGoodProductionDate'", LinearLayout.class);
    target.llGoodThreshold = Utils.findRequiredViewAsType(source, R.id.ll_good_threshold, "field 'llGoodThreshold'", LinearLayout.class);
    // These are bound as plain View with no cast, so any view type in the layout is accepted.
    target.viewGoodThreshold = Utils.findRequiredView(source, R.id.view_good_threshold, "field 'viewGoodThreshold'");
    target.view_good_machine = Utils.findRequiredView(source, R.id.view_good_machine, "field 'view_good_machine'");
    target.view_good_production_date = Utils.findRequiredView(source, R.id.view_good_production_date, "field 'view_good_production_date'");
    target.view_good_count = Utils.findRequiredView(source, R.id.view_good_count, "field 'view_good_count'");
    target.ll_good_count = Utils.findRequiredViewAsType(source, R.id.ll_good_count, "field 'll_good_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated unbind fails straight away.
    GiveawayEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets its views be released along with it.
    target.goodBargainPrice = null;
    target.goodHot = null;
    target.goodRecomment = null;
    target.goodNew = null;
    target.etGoodName = null;
    target.etGoodSpec = null;
    target.etGoodPrice = null;
    target.etGoodMarketPrice = null;
    target.etGoodTotalWeight = null;
    target.etGoodSort = null;
    target.etGoodCount = null;
    target.etGoodIntroduce = null;
    target.etGoodInfo = null;
    target.etGoodMachine = null;
    target.etGoodProductionDate = null;
    target.etGoodThreshold = null;
    target.iv_selected_good_1 = null;
    target.iv_selected_good_2 = null;
    target.iv_selected_good_3 = null;
    target.iv_main_good1 = null;
    target.iv_main_good2 = null;
    target.iv_main_good3 = null;
    target.personCompanyLayout = null;
    target.llGoodMachine = null;
    target.llGoodProductionDate = null;
    target.llGoodThreshold = null;
    target.viewGoodThreshold = null;
    target.view_good_machine = null;
    target.view_good_production_date = null;
    target.view_good_count = null;
    target.ll_good_count = null;

    // Listeners are removed from the kept views because each listener holds the activity; nulling
    // only the activity's fields would leave that link in place.
    viewGoodBargainPrice.setOnClickListener(null);
    viewGoodBargainPrice = null;
    viewGoodHot.setOnClickListener(null);
    viewGoodHot = null;
    viewGoodRecomment.setOnClickListener(null);
    viewGoodRecomment = null;
    viewGoodNew.setOnClickListener(null);
    viewGoodNew = null;
    // Each selected-good view carries two listeners, so both are cleared.
    viewIvSelectedGood1.setOnClickListener(null);
    viewIvSelectedGood1.setOnLongClickListener(null);
    viewIvSelectedGood1 = null;
    viewIvSelectedGood2.setOnClickListener(null);
    viewIvSelectedGood2.setOnLongClickListener(null);
    viewIvSelectedGood2 = null;
    viewIvSelectedGood3.setOnClickListener(null);
    viewIvSelectedGood3.setOnLongClickListener(null);
    viewIvSelectedGood3 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
