package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;

/**
 * Centered message box with a title, a message and one button. themeResId is the dialog theme (0
 * for the default). builder() builds a fresh box, so one instance can be shown again with new
 * texts.
 */
public class AlertDialog {
    private Context context;
    private int themeResId;
    private Dialog dialog;
    private TextView tv_alert_title;
    private TextView tv_alert_msg;
    private Button btn_alert_pos;

    public AlertDialog(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        tv_alert_title = view.findViewById(R.id.tv_alert_title);
        tv_alert_msg = view.findViewById(R.id.tv_alert_msg);
        btn_alert_pos = view.findViewById(R.id.btn_alert_pos);

        dialog = new Dialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tv_alert_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tv_alert_msg.setText(msg);
        return this;
    }

    /**
     * The button runs listener and then closes the box.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_alert_pos.setText(text);
        btn_alert_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
