/*
 * Declares how the search-history screen and its presenter talk: the presenter reads, reorders,
 * deletes or clears stored keys and pushes the resulting list to the view.
 */
package hik.ebg.livepreview.videopreview.search.history;

import com.norbelia.rx_base.base.IBaseContract;

import java.util.List;

public interface SearchHistoryContract {
    interface IView extends IBaseContract.IBaseView {

        void showHistoryList(List<String> historyList);

    }

    interface IPresenter {


        void requestHistoryList();

        void updateHistoryList(String key);

        void deleteHistory(String key);

        void cleanHistory();

    }
}
