/*
 * Shows the calendar used to pick a video playback date, with single-date selection and a
 * title-bar back icon that calls the host activity's back handling. The date listener is stored by
 * setListener and handed to the calendar only in initEvent.
 */
package hik.ebg.livepreview.videopreview.video.calender;

import android.view.View;

import com.norbelia.rx_base.base.BaseFragment;
import com.norbelia.rx_base.widget.TitleBarLayout;
import com.norbelia.rx_base.widget.calendar.HuiVerticalCalendarView;
import com.norbelia.rx_base.widget.calendar.OnDateSelectedListener;

import hik.ebg.livepreview.R;

/**
 * 视频回放 日历选择
 */
public class CalenderFragment extends BaseFragment {

    public static CalenderFragment newInstance() {

        return new CalenderFragment();
    }

    private OnDateSelectedListener mListener;

    @Override
    public int createView() {
        return R.layout.rx_calender_fragment;
    }

    private TitleBarLayout mTitleBar;

    private HuiVerticalCalendarView calendarView;

    @Override
    public void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        calendarView = view.findViewById(R.id.calendar_view);

    }

    @Override
    public void init() {
        // single-date selection
        calendarView.setSelectionMode(1);
    }

    @Override
    public void initEvent() {
        // mListener is read only here, so a listener set after initEvent has run changes the field
        // but never reaches the calendar.
        calendarView.setOnDateSelectedListener(mListener);
        mTitleBar.setOnLeftIconClickListener(new TitleBarLayout.OnLeftIconClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.onBackPressed();
            }
        });
    }

    public void setListener(OnDateSelectedListener listener) {
        mListener = listener;
    }
}
