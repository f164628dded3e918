/*
 * Shows door-open records for one project as a paged pull-to-refresh list, optionally limited to a
 * date range picked in a calendar overlay. A refresh resets to page 1 and asks the presenter for
 * it; reaching the list end raises the page number and asks for the next page. The presenter
 * answers through the success or error callback. Those callbacks replace or append adapter rows,
 * decide whether load-more stays on, and roll the page number back after a failed later page.
 */
package com.calnonia.opendoor.history;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.recyclerview.EmptyAbleSwipeRecyclerView;
import com.norbelia.rx_base.utils.LogUtils;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.norbelia.rx_base.widget.calendar.HuiVerticalCalendarView;
import com.norbelia.rx_base.widget.calendar.data.CalendarDay;
import com.calnonia.opendoor.R;
import com.calnonia.opendoor.bean.OpenDoorHistoryItemBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description 开门历史记录
 */
@Route(path = "/open_door_manager/djh/history")
public class OpenDoorHistoryActivity extends IMVPActivity<
        OpenDoorHistoryContract.IView,
        OpenDoorHistoryPresenter> implements OpenDoorHistoryContract.IView {

    /**
     * Router parameter "project_id", sent unchanged with every page request.
     */
    @Autowired(name = "project_id")
    public String projectId;      //项目id
    private TitleBarLayout titleBarLayout;
    private SwipeRefreshLayout mRefreshLayout;
    private ConstraintLayout lyTime;
    private EmptyAbleSwipeRecyclerView mListView;
    private ImageView ivCalendarBack;
    private HuiVerticalCalendarView calendarView;
    private OpenDoorHistoryAdapter historyAdapter;
    private View emptyView;
    /**
     * Both stay null until a range is confirmed, so earlier requests carry null dates. Once set
     * they hold yyyy-MM-dd text.
     */
    private String startDate;
    private String endDate;


    /**
     * 1-based page being requested, shared by refresh, load-more and both result callbacks. The
     * success callback reads it to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * Doubles as the "more pages" threshold when a reply arrives.
     */
    private int pageSize = 20;


    @Override
    public void createView() {
        setContentView(R.layout.calnonia_activity_open_door_history);
    }

    @Override
    public void init() {
        super.init();
        titleBarLayout= findViewById(R.id.open_door_history_title_bar);
        mRefreshLayout= findViewById(R.id.refresh_layout);
        mListView= findViewById(R.id.list_view);
        emptyView = findViewById(com.norbelia.rx_base.R.id.empty_layout);
        lyTime = findViewById(R.id.open_door_history_ly_time);
        ivCalendarBack = findViewById(R.id.open_door_history_iv_calendar_back);
        calendarView = findViewById(R.id.open_door_history_calendar_view);
        calendarView.setConfirmLayoutVisibility(View.VISIBLE);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new OpenDoorHistoryAdapter(this);
        mListView.setAdapter(historyAdapter);
        mListView.setAutoLoadMore(true);
        mListView.useDefaultLoadMore();
        mListView.setEmptyView(emptyView, 1);

        // First load happens here, with no date range.
        autoRefresh();

    }

    @Override
    public void initEvent() {
        // The right title icon opens the calendar overlay.
        titleBarLayout.setOnRightIconClickListener(new TitleBarLayout.OnRightIconClickListener() {
            @Override
            public void onRightClick() {
                lyTime.setVisibility(View.VISIBLE);
            }
        });
        titleBarLayout.setOnLeftTextClickListener(new TitleBarLayout.OnLeftTextClickListener() {
            @Override
            public void onLeftTextClick() {
                finish();
            }
        });
        // Hides the overlay and keeps the previous dates.
        ivCalendarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyTime.setVisibility(View.GONE);
            }
        });
        calendarView.setOnDateSelectedConfirmListener(new HuiVerticalCalendarView.OnDateSelectedConfirmListener() {
            @Override
            public void onDateSelectedConfirm(CalendarDay startDate, CalendarDay endDate) {
                lyTime.setVisibility(View.GONE);
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                OpenDoorHistoryActivity.this.startDate = sdf.format(startDate.getDate());
                OpenDoorHistoryActivity.this.endDate = sdf.format(endDate.getDate());
                LogUtils.d("setOnDateSelectedConfirmListener", "start:" + OpenDoorHistoryActivity.this.startDate + ",end:" + OpenDoorHistoryActivity.this.endDate);
                // A new range always reloads from page 1.
                autoRefresh();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                autoRefresh();
            }
        });

        mListView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the callbacks see the page being loaded. The error
                // callback steps it back.
                pageNo++;
                mPresenter.getPageCurtUserPassRecords(projectId,startDate,endDate,pageSize,pageNo);
            }
        });
    }


    /**
     * Does nothing if views are not bound yet. Otherwise it shows the spinner on the layout's next
     * post, then after 500 ms resets pageNo to 1 and requests that page. Because the reset happens
     * inside the delayed task, the success callback for this request sees page 1 and replaces the
     * list.
     */
    public void autoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // 触发自动下拉刷新
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 延时加载
                mRefreshLayout.setRefreshing(true);
                // The no-argument Handler binds to the current thread's looper, which is the main
                // thread inside a View.post task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        mPresenter.getPageCurtUserPassRecords(projectId,startDate,endDate,pageSize,pageNo);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void getPageCurtUserPassRecordsSuccess(List<OpenDoorHistoryItemBean> data) {
        mRefreshLayout.setRefreshing(false);
        // the empty view shows once the first page has answered
        mListView.setStartCheck(true);

        // Page 1 means a refresh or a new range, so it replaces the rows. Later pages append.
        if (pageNo == 1) {
            historyAdapter.setDataList(data);
        } else {
            historyAdapter.addDataList(data);
        }
        //一页默认20条数据,等20条数时认为还有数据
        if (data.size() == pageSize) {
            mListView.loadMoreFinish(false, true);
        } else {
            mListView.loadMoreFinish(false, false);
        }

    }

    /**
     * Stops the spinner and shows the message in the list footer. A failed later page steps pageNo
     * back, so the next load-more asks for the same page again; a failed page 1 stays at 1.
     */
    @Override
    public void getPageCurtUserPassRecordsError(String errorMsg) {
        mRefreshLayout.setRefreshing(false);
        mListView.loadMoreError(1, errorMsg);
        //请求失败的话,pageNo需要减1
        if (pageNo != 1) {
            pageNo = pageNo - 1;
        }
        ToastUtils.showShort(errorMsg);
    }
}
