/*
 * Binds stored search keys as list rows and reports taps on a row's delete button to one
 * registered listener. The base adapter holds the data list and handles whole-row clicks.
 */
package hik.ebg.livepreview.videopreview.search.history;

import android.content.Context;
import android.view.View;

import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;

public class HistoryListAdapter extends CommonAdapter<String> {
    /**
     * Null until set; while it is null, delete taps are ignored.
     */
    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        mOnItemDeleteClickListener = onItemDeleteClickListener;
    }


    public HistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(CommonViewHolder holder, final String s, int i) {
        // Hides item_line on the first row only.
        holder.setVisible(R.id.item_line, i != 0);
        holder.setText(R.id.item_name, s);
        // A new click listener is set on each bind, so a recycled row reports the key it currently
        // shows, captured as the final s.
        holder.findView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteClickListener != null) {
                    mOnItemDeleteClickListener.onItemDeleteListener(s);
                }
            }
        });
    }

    @Override
    public int bindItemView(int viewType) {
        return R.layout.rx_item_history;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteListener(String key);
    }

}
