/*
 * Shows one item_message_history row per message and copies its content and creation time into two
 * text views exactly as the strings arrive. The list is kept by reference, and the adapter handles
 * no clicks.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.MessageHistoryModel;

import java.util.List;

/**
 * Shop messages, newest as the server sends them: the message text and when it was sent.
 */
public class MessageHistoryAdapter extends RecyclerView.Adapter {
    private List<MessageHistoryModel.DataBean.ObjectsBean> messages;

    public MessageHistoryAdapter(List<MessageHistoryModel.DataBean.ObjectsBean> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MessageHistoryModel.DataBean.ObjectsBean message = messages.get(position);
        myViewHolder.tv_message_content.setText(message.getContent());
        // The time string is shown as received, so any reformatting must happen before it reaches
        // the list.
        myViewHolder.tv_message_time.setText(message.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives.
        return messages == null ? 0 : messages.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message_content;
        TextView tv_message_time;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_message_content = itemView.findViewById(R.id.tv_message_content);
            tv_message_time = itemView.findViewById(R.id.tv_message_time);
        }
    }
}
