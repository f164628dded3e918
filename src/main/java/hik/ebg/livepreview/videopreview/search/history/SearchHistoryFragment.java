/*
 * Shows the stored search keys in a vertical list and turns user actions into presenter calls:
 * tapping a row, deleting one row and clearing all. The presenter answers each call by pushing the
 * new list back through showHistoryList, which replaces the adapter's data. A host screen receives
 * tapped keys through its own listener and can record a new key with updateHistory.
 */
package hik.ebg.livepreview.videopreview.search.history;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.mvp.IMVPFragment;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import hik.ebg.livepreview.R;

import java.util.List;

public class SearchHistoryFragment extends IMVPFragment<SearchHistoryContract.IView, SearchHistoryPresenter> implements SearchHistoryContract.IView {
    private HistoryListAdapter mAdapter;
    private RecyclerView mListView;
    /**
     * Host callback for row taps; while it is null, a tap only reorders the history.
     */
    private OnItemClickListener mOnItemClickListener;
    private ImageView btnDelete;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public int createView() {
        return R.layout.rx_search_history_fragment;
    }

    @Override
    public void initView(View view) {
        btnDelete = (ImageView) view.findViewById(R.id.btn_delete);
        mListView = (RecyclerView) view.findViewById(R.id.list_view);
    }

    @Override
    public void init() {
        super.init();
        // The adapter must exist before the presenter is asked for data, since showHistoryList
        // writes into it.
        initList();
        mPresenter.requestHistoryList();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new HistoryListAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setHasFixedSize(true);
    }

    /**
     * Uses mAdapter and btnDelete, so initView and initList must have run first.
     */
    @Override
    public void initEvent() {
        mAdapter.setOnItemDeleteClickListener(new HistoryListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteListener(String key) {
                mPresenter.deleteHistory(key);
            }
        });
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String s) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(s);
                }
                // After the host is told, the tapped key is moved to the top of the stored
                // history.
                mPresenter.updateHistoryList(s);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cleanHistory();
            }
        });
    }


    /**
     * Puts a key given by the host at the top of the stored history and redisplays the list.
     */
    public void updateHistory(String key) {
        mPresenter.updateHistoryList(key);
    }

    @Override
    public void showHistoryList(List<String> historyList) {
        mAdapter.setDataList(historyList);
    }

    public interface OnItemClickListener {
        void onItemClickListener(String key);
    }
}
