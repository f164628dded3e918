/*
 * An auto-playing image carousel built on a horizontal RecyclerView: a PagerSnapHelper snaps to
 * one page at a time, and BannerPagerAdapter repeats the data over a huge item count. The list
 * starts at adapter position 10000 so pages exist on both sides. A row of dot ImageViews mirrors
 * the current page and is updated on scroll-state changes by mapping the adapter position back to
 * a data index. Playback is a Handler that reposts mRunnable every timeInterval ms, tracked by
 * currentState; startPlay, pausePlay, restartPlay and stopPlay move between the three states, and
 * a touch pauses a playing banner until the finger lifts.
 */
package com.norbelia.rx_base.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.rx_base.R;
import com.norbelia.rx_base.recyclerview.CleanConflictTouchListener;
import com.norbelia.rx_base.recyclerview.CommonAdapter;

import java.util.List;

public class BannerLayout extends RelativeLayout {

    /**
     * Default autoplay delay in milliseconds, overridden by the time_interval attribute.
     */
    private static final int ITEM_INTERVAL = 4000;
    private static final int STOP_STATE = -1;
    private static final int PLAYING_STATE = 1;
    private static final int PAUSE_STATE = 2;
    /**
     * 普通模式
     */
    private static final int NORMAL_TYPE = 10;
    /**
     * 左右显示一定左右距离的模式
     */
    private static final int CLIP_TYPE = 11;
    /**
     * 缩放显示效果
     */
    private static final int SCALE_TYPE = 12;

    private RecyclerView mListView;
    private BannerPagerAdapter mAdapter;
    private LinearLayout mContainer;
    private int timeInterval = ITEM_INTERVAL;
    private int currentState = STOP_STATE;
    private int showType = NORMAL_TYPE;
    private int pageCount;
    /**
     * Data index of the dot currently drawn as selected; it starts at 0 to match the first dot
     * that initIndicator selects.
     */
    private int lastPosition;
    private Handler mHandler;
    /**
     * One dot per data item, built by initIndicator; null until data has been set with the
     * single-argument setDataList.
     */
    private ImageView[] mImageViews;
    private OnBannerPagerListener onPagerListener;

    /**
     * Skips initAttrs, so this instance keeps NORMAL_TYPE and the 4000 ms interval.
     */
    public BannerLayout(Context context) {
        super(context);
        initView();
        initData();
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView();
        initData();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
        initData();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        // Only CLIP_TYPE changes the layout; setShowType leaves the list as it is for NORMAL_TYPE
        // and SCALE_TYPE.
        showType = typedArray.getInt(R.styleable.BannerLayout_show_type, NORMAL_TYPE);
        timeInterval = typedArray.getInt(R.styleable.BannerLayout_time_interval, ITEM_INTERVAL);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rx_banner_layout, this);
        mListView = findViewById(R.id.banner_list);
        mContainer = findViewById(R.id.indicator_container);
        mListView.addOnItemTouchListener(new CleanConflictTouchListener());
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstCompletelyVisibleItemPosition returns -1 while no page is fully
                // visible, and -1 modulo the data size stays -1 in Java, so the check below skips
                // that case.
                int position = mAdapter.obtainCurrentPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                if (position >= 0) {
                    // Moves the selected drawable from the old dot to the new one. The length
                    // checks skip indices beyond the dot array, for example when the dots were
                    // built for a different page count.
                    if (position != lastPosition && mImageViews != null) {
                        if (mImageViews.length > lastPosition) {
                            mImageViews[lastPosition].setImageResource(R.drawable.indicator_normal);
                        }
                        if (mImageViews.length > position) {
                            mImageViews[position].setImageResource(R.drawable.indicator_selected);
                        }
                        lastPosition = position;
                    }
                }
            }
        });
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListView.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snapping makes each fling or smooth scroll settle on a single page.
        pagerSnapHelper.attachToRecyclerView(mListView);
        // Bound to the Looper of the thread running the constructor, normally the main thread, so
        // mRunnable's scrolling runs there.
        mHandler = new Handler();
        setShowType(showType);
        setAdapter();
    }

    /**
     * 设置显示的类型
     */
    private void setShowType(int showType) {
        if (showType == CLIP_TYPE) {
            setClipType();
        }
    }

    private void setAdapter() {
        mAdapter = new BannerPagerAdapter(getContext());
        mListView.setAdapter(mAdapter);
    }

    /**
     * 设置事件回调
     *
     * @param listener 对外的接口
     * @param <T>      数据的类型
     */
    public <T> void setOnPagerListener(final OnBannerPagerListener<T> listener) {
        this.onPagerListener = listener;
        // Both callbacks are installed even for a null listener, in which case they do nothing.
        // The bind callback gives the listener the item_cover ImageView of each holder along with
        // the data index.
        mAdapter.setOnBindListener(new OnBannerPagerBindListener<T>() {
            @Override
            public void onBindView(CommonAdapter.CommonViewHolder viewHolder, T data, int position) {
                if (listener != null) {
                    ImageView imageView = viewHolder.getImageView(R.id.item_cover);
                    listener.disPlayItemData(viewHolder, imageView, data, position);
                }
            }
        });
        mAdapter.setItemClickListener(new CommonAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, T data) {
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            }
        });
    }

    /**
     * 设置数据集合
     *
     * @param models 数据集合
     * @param <T>    泛型
     */
    public <T> void setDataList(List<T> models, OnBannerPagerListener<T> onPagerListener) {
        setOnPagerListener(onPagerListener);
        mAdapter.setDataList(models);
        // Starts far from 0 so the user can swipe backwards; with 4 items, 10000 % 4 = 0, so the
        // first item is shown.
        mListView.scrollToPosition(10000);
    }

    /**
     * 设置数据集合
     *
     * @param models 数据集合
     * @param <T>    泛型
     */
    public <T> void setDataList(List<T> models) {
        mAdapter.setDataList(models);
        // models must be non-null here because its size is read; pageCount then sets the size of
        // the dot row.
        pageCount = models.size();
        mListView.scrollToPosition(10000);
        // Indicators are rebuilt each call, replacing any dots added by an earlier call.
        initIndicator();
    }

    private void initIndicator() {
        mContainer.removeAllViews();
        // Clearing first means a repeat call replaces the old dots. An empty list leaves no dots
        // and returns before mImageViews is reassigned.
        if (pageCount <= 0) return;
        mImageViews = new ImageView[pageCount];
        int width = dpTopx(6);
        int margin = dpTopx(4);
        // All dots share one LayoutParams object: 6 dp square with 4 dp on each side, for example
        // 9 px dots with 6 px margins at density 1.5.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(margin, 0, margin, 0);
        ImageView imageView;
        for (int i = 0; i < pageCount; i++) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            mImageViews[i] = imageView;
            if (i == 0) {
                mImageViews[i].setImageResource(R.drawable.indicator_selected);
            } else {
                mImageViews[i].setImageResource(R.drawable.indicator_normal);
            }
            mContainer.addView(mImageViews[i]);
        }
    }

    private void setIndicatorImg() {
        if (pageCount <= 0) return;
        mImageViews = new ImageView[pageCount];
        int width = dpTopx(6);
        int margin = dpTopx(4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.setMargins(margin, 0, margin, 0);
        ImageView imageView;
        for (int i = 0; i < pageCount; i++) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            mImageViews[i] = imageView;
            if (i == 0) {
                mImageViews[i].setImageResource(R.drawable.indicator_selected);
            } else {
                mImageViews[i].setImageResource(R.drawable.indicator_normal);
            }
            mContainer.addView(mImageViews[i]);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses only a playing banner, and lifting or cancelling resumes only a
        // paused one. Because both share PAUSE_STATE, a banner paused through pausePlay() also
        // resumes on the next touch release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (currentState == PLAYING_STATE) pausePlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (currentState == PAUSE_STATE) {
                    startPlay();
                }
                break;
        }
        // The event is always passed on, so the list still scrolls under the finger.
        return super.dispatchTouchEvent(ev);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) mListView.getLayoutManager());
            // Adds one to the first partly visible position, then reposts itself. A single post
            // from startPlay therefore keeps the banner advancing every timeInterval until the
            // callback is removed.
            int nextItem = linearLayoutManager.findFirstVisibleItemPosition() + 1;
            mListView.smoothScrollToPosition(nextItem);
            mHandler.postDelayed(mRunnable, timeInterval);
        }
    };

    /**
     * 设置右边或者左边显示部分
     */
    private void setClipType() {
        // With 20 dp side padding and clipping to padding off, neighbouring pages show at both
        // edges. Each item also gets 5 dp on each side, so adjacent pages are 10 dp apart.
        mListView.setClipToPadding(false);
        mListView.setPadding(dpTopx(20), 0, dpTopx(20), 0);
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = dpTopx(5);
                outRect.right = dpTopx(5);
            }
        });
    }

    /**
     * 嵌套滑动设置
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Forwards to the inner list rather than to this layout, because the list is the view that
        // scrolls.
        mListView.setNestedScrollingEnabled(enabled);
    }

    private int dpTopx(int dp) {
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // The cast truncates toward zero: 5 dp at density 1.5 is 7.5, giving 7 px.
        return (int) (dp * (displayMetrics.density));
    }

    /**
     * 开始滚动
     */
    public void startPlay() {
        // The state check stops a second call from posting mRunnable twice, which would double the
        // rate at which pages advance.
        if (currentState == STOP_STATE || currentState == PAUSE_STATE) {
            mHandler.postDelayed(mRunnable, timeInterval);
            currentState = PLAYING_STATE;
        }
    }

    /**
     * 暂停滚动
     */
    public void pausePlay() {
        // Sets PAUSE_STATE even from STOP_STATE, which lets a later restartPlay or touch release
        // start playback.
        currentState = PAUSE_STATE;
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * 重新开始播放
     */
    public void restartPlay() {
        if (currentState == PAUSE_STATE) {
            mHandler.postDelayed(mRunnable, timeInterval);
            currentState = PLAYING_STATE;
        }
    }

    public void stopPlay() {
        currentState = STOP_STATE;
        // Passing null removes every pending callback and message on mHandler, not only mRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }
}
