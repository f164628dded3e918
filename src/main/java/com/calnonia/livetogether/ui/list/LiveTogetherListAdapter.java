package com.calnonia.livetogether.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbelia.rx_base.recyclerview.CommonAdapter;
import com.calnonia.livetogether.R;
import com.calnonia.livetogether.bean.ConhabitDto;
import com.calnonia.livetogether.utile.ConstTextUtils;

/**
 * @Description: 同居人列表
 * @ClassName: LiveTogetherListAdapter
 * @PackageName: com.calnonia.livetogether.ui.list
 */
public class LiveTogetherListAdapter extends CommonAdapter<ConhabitDto> {
    private Context mContext;
    /**
     * Set by the activity in initEvent; each state-text click calls it directly.
     */
    private OnClickCollectionListener onClickCollectionListener;

    public interface OnClickCollectionListener {
        void onClick(int position, ConhabitDto itemData);
    }


    public LiveTogetherListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindView(CommonAdapter.CommonViewHolder holder, ConhabitDto itemData, int position) {
        // Both the name and the state text pass through ConstTextUtils before display; the state
        // text is built from the raw face status and the context.
        holder.setText(R.id.live_together_tv_item_name, ConstTextUtils.getText(itemData.getPeopleName()));
        TextView mTvState = ((TextView) holder.findView(R.id.live_together_tv_item_state));
        mTvState.setText(ConstTextUtils.getFaceStateText(mContext, itemData.getFaceStatus()));
        // Only the state text is clickable, not the whole row. The position and item are captured
        // when the row is bound.
        mTvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击
                onClickCollectionListener.onClick(position, itemData);

            }
        });
    }

    @Override
    public int bindItemView(int i) {
        // Returns one layout whatever the position, so every row has the same view type.
        return R.layout.calnonia_live_together_list_item;
    }

    public void setOnClickCollectionListener(OnClickCollectionListener onClickCollectionListener) {
        this.onClickCollectionListener = onClickCollectionListener;
    }

}
