/*
 * Lists VoipSettingBean items, one row each, showing the space path name and a switch image that
 * is "open" when talkEnabled is 1. Tapping the switch reports the row position to an
 * OnItemCheckListener. Turning on reports at once; turning off shows a confirmation modal, and
 * only its cancel callback flips the image and reports. The adapter never changes a bean, so the
 * listener's owner must update the data and call refresh for later binds to agree.
 */
package com.calnonia.talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.modal.CommonTipModal2;
import com.calnonia.talk.R;
import com.calnonia.talk.bean.VoipSettingBean;

import java.util.ArrayList;
import java.util.List;

public class VoipSettingAdapter extends RecyclerView.Adapter<VoipSettingAdapter.SettingHolder> {


    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<VoipSettingBean> mList;
    private Context mContext;
    private OnItemCheckListener listener;

    public VoipSettingAdapter(Context context, List<VoipSettingBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * After this call mList is the passed list, so null leaves getItemCount at 0, and every row is
     * redrawn.
     */
    public void refresh(List<VoipSettingBean> voipDialogBeans) {
        if (voipDialogBeans == null) {
            mList = new ArrayList<>();
        }
        mList = voipDialogBeans;
        notifyDataSetChanged();
    }

    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.calnonia_talk_voip_set_item, parent, false);
        SettingHolder holder = new SettingHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, final int position) {
        // A null item returns before any view is touched or listener set.
        if (mList == null || mList.get(position) == null) {
            return;
        }
        final VoipSettingBean bean = mList.get(position);
        // A null path name is shown as empty text.
        String text = bean.getSpacePathName() == null ? "" : bean.getSpacePathName();
        holder.tvHouseName.setText(text);
        if (bean.getTalkEnabled() == 1) {
            holder.ivChecked.setBackgroundResource(R.mipmap.calnonia_talk_setting_open);
        } else {
            holder.ivChecked.setBackgroundResource(R.mipmap.calnonia_talk_setting_close);
        }

        // bean and position are captured at bind time, and the listener receives that position.
        holder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener, taps change nothing, not even the image.
                if (listener != null) {
                    if (bean.getTalkEnabled() == 1) {
                        // Arguments are title, content, cancel text and confirm text, in that
                        // order.
                        final CommonTipModal2 modal = CommonTipModal2.newInstance(
                                mContext.getResources().getString(R.string.calnonia_talk_dialog_title_close),
                                mContext.getResources().getString(R.string.calnonia_talk_dialog_content_close),
                                mContext.getResources().getString(R.string.calnonia_talk_canecel),
                                mContext.getResources().getString(R.string.calnonia_talk_sure));
                        modal.setContentColor(com.norbelia.rx_base.R.color.rx_title_color);
                        modal.setCancelColor(com.norbelia.rx_base.R.color.rx_modal_cancel_color);
                        modal.setSubmitColor(com.norbelia.rx_base.R.color.rx_modal_sure_color);
                        // This callback is the one that turns the row off: it shows the closed
                        // image and reports the position.
                        modal.setOnCancelClickListener(new CommonTipModal2.OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                modal.dismiss();
                                holder.ivChecked.setBackgroundResource(R.mipmap.calnonia_talk_setting_close);
                                listener.onItemCheck(position);
                            }
                        });
                        //点击后关闭弹窗
                        modal.setOnSubmitClickListener(new CommonTipModal2.OnSubmitClickListener() {
                            @Override
                            public void onSubmit() {
                                modal.dismiss();
                            }
                        });
                        // mContext must be a FragmentActivity, or this cast throws when the modal
                        // is shown.
                        modal.show(((FragmentActivity) mContext).getSupportFragmentManager());
                    } else {
                        // Turning on needs no confirmation: the image flips and the position is
                        // reported at once.
                        holder.ivChecked.setBackgroundResource(R.mipmap.calnonia_talk_setting_open);
                        listener.onItemCheck(position);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's name text and switch image so binding skips repeated lookups.
     */
    class SettingHolder extends RecyclerView.ViewHolder {

        private TextView tvHouseName;
        private ImageView ivChecked;

        public SettingHolder(View itemView) {
            super(itemView);
            tvHouseName = itemView.findViewById(R.id.tv_house_name);
            ivChecked = itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Receives the position of the tapped row; the adapter does not pass the new state, so the
     * implementer reads it from its own data.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int postion);
    }
}
