package com.norbelia.rx_base.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-list adapter. Subclasses give the item layout for a view type (bindItemView) and bind one
 * item (onBindView); the item passed there comes from getItemData, so subclasses that shift or wrap
 * positions override getItemData and getItemCount together.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.CommonViewHolder> {

    protected Context mContext;
    protected List<T> dataList = new ArrayList<>();
    protected int selectPosition = -1;
    private OnItemClickListener<T> itemClickListener;

    public CommonAdapter(Context context) {
        this.mContext = context;
    }

    public abstract void onBindView(CommonViewHolder holder, T model, int position);

    /**
     * @return layout id for the view type (the type is 0 unless getItemViewType is overridden)
     */
    public abstract int bindItemView(int viewType);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(bindItemView(viewType), parent, false);
        final CommonViewHolder holder = new CommonViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position, getItemData(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        onBindView(holder, getItemData(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * @return the item at the position, or null outside the list
     */
    public T getItemData(int position) {
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    /**
     * Replaces the items with a copy of the list; null clears it.
     */
    public void setDataList(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items.
     */
    public void addDataList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Marks the row at the position as selected (-1 for none) and rebinds.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            return (V) getView(id);
        }

        public ImageView getImageView(int id) {
            return (ImageView) getView(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        /**
         * @param colorRes a colour resource id, e.g. R.color.rx_title_color
         */
        public void setTextColor(int id, int colorRes) {
            ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        }

        /**
         * Shows the view, or hides it with GONE.
         */
        public void setVisible(int id, boolean visible) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setEnable(int id, boolean enable) {
            getView(id).setEnabled(enable);
        }

        public void setImageResource(int id, int resId) {
            getImageView(id).setImageResource(resId);
        }

        public void setImageBitmap(int id, Bitmap bitmap) {
            getImageView(id).setImageBitmap(bitmap);
        }

        public void setBackgroundResource(int id, int resId) {
            getView(id).setBackgroundResource(resId);
        }
    }
}
