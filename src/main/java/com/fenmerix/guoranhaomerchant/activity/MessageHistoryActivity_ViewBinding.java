/*
 * Binds the message history screen's views into the activity's fields: a refresh layout, a
 * container, a RecyclerView and an empty-state container. The constructor looks each one up by id
 * under the source view, and unbind clears them and can run only once.
 */
package com.fenmerix.guoranhaomerchant.activity;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class MessageHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageHistoryActivity target;

    @UiThread
    public MessageHistoryActivity_ViewBinding(MessageHistoryActivity target) {
        // The window's decor view is the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageHistoryActivity_ViewBinding(MessageHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Binding fails at once if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.trefresh_message_history = Utils.findRequiredViewAsType(source, R.id.trefresh_message_history, "field 'trefresh_message_history'", TwinklingRefreshLayout.class);
        target.ll_message_history = Utils.findRequiredViewAsType(source, R.id.ll_message_history, "field 'll_message_history'", LinearLayout.class);
        target.recyclerview_message_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_message_history, "field 'recyclerview_message_history'", RecyclerView.class);
        target.ll_no_data_message_history = Utils.findRequiredViewAsType(source, R.id.ll_no_data_message_history, "field 'll_no_data_message_history'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageHistoryActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trefresh_message_history=null;
        target.ll_message_history=null;
        target.recyclerview_message_history=null;
        target.ll_no_data_message_history=null;

        // The base class is released only after this class's own fields are cleared.
        super.unbind();
    }
}
