/*
 * Keeps a per-account list of recent search keys in shared preferences as a JSON string array, and
 * pushes it to the view after each change. Every operation reads the whole list, changes it in
 * memory, writes it back whole and then shows it, so no list is held between calls.
 */
package hik.ebg.livepreview.videopreview.search.history;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norbelia.rx_base.mvp.IMVPPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryPresenter extends IMVPPresenter<SearchHistoryContract.IView> implements SearchHistoryContract.IPresenter {


    @Override
    public void requestHistoryList() {
        List<String> dataList = obtainHistoryList();
        getView().showHistoryList(dataList);
    }

    @Override
    public void updateHistoryList(String key) {
        List<String> dataList = obtainHistoryList();
        // Covers an absent stored list, so a first key can still be added.
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        // Put the key at the top; once more than four entries are stored, the last one is dropped for a new key
        if (dataList.size() > 4) {
            // Swap exchanges position 0 with the key's index instead of shifting: [a,b,c,d,e] with
            // c becomes [c,b,a,d,e]. A new key f drops the tail e and gives [f,a,b,c,d], so the
            // list never grows past five.
            if (dataList.contains(key)) {
                Collections.swap(dataList, 0, dataList.indexOf(key));
            } else {
                dataList.remove(dataList.size() - 1);
                dataList.add(0, key);
            }
        } else {
            if (dataList.contains(key)) {
                Collections.swap(dataList, 0, dataList.indexOf(key));
            } else {
                dataList.add(0, key);
            }
        }
        update(dataList);
        getView().showHistoryList(dataList);
    }

    @Override
    public void deleteHistory(String key) {
        List<String> dataList = obtainHistoryList();
        // A missing key or list leaves the data unchanged, yet the data is still written back and
        // shown.
        if (dataList != null && dataList.contains(key)) {
            dataList.remove(key);
        }
        update(dataList);
        getView().showHistoryList(dataList);
    }

    @Override
    public void cleanHistory() {
        update(new ArrayList<String>());
        // The stored value becomes an empty array, while the view receives null rather than an
        // empty list.
        getView().showHistoryList(null);
    }

    private List<String> obtainHistoryList() {
        String json = SPUtils.getInstance().getString(obtainCacheKey());
        return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
    }

    private void update(List<String> dataList) {
        String json = GsonUtils.toJson(dataList);
        SPUtils.getInstance().put(obtainCacheKey(),json);
    }

    /** The history of the signed-in account. */
    private String obtainCacheKey() {
        // The account ID is appended to the prefix with no separator.
        return "camera_search_history" + com.norbelia.rx_base.UserInfoManager.getInstance().getAccountId();
    }
}
