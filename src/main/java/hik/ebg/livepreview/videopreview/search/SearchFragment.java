/*
 * Search screen with a text box, a cancel button, and two child fragments in one container. The
 * history fragment is shown first, and the result fragment is added hidden. Arguments stored by
 * newInstance are read in init, and the result fragment is then built from them together with the
 * listener held at that moment. Choosing a history keyword, or submitting from the keyboard, shows
 * the results and starts a search. Only a keyboard submission adds the keyword to history.
 */
package hik.ebg.livepreview.videopreview.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norbelia.rx_base.base.BaseFragment;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.search.history.SearchHistoryFragment;
import hik.ebg.livepreview.videopreview.search.result.SearchResultFragment;

public class SearchFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by initIntent, so both must use the same
     * constants.
     */
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_SPACE_ID = "intent_sapce_id";
    private static final String INTENT_PROJECT_ID = "intent_project_id";
    private TextView btnCancel;
    private EditText etSearch;
    private SearchHistoryFragment mHistoryFragment;
    private SearchResultFragment mSearchResultFragment;
    /**
     * 当前点击空间的类型
     */
    private int type;
    private String spaceId;
    private String projectId;
    private OnItemClickListener mOnItemClickListener;

    public static SearchFragment newInstance(String projectId, String spaceId, int type) {
        Bundle args = new Bundle();
        args.putInt(INTENT_TYPE, type);
        args.putString(INTENT_SPACE_ID, spaceId);
        args.putString(INTENT_PROJECT_ID,projectId);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int createView() {
        return R.layout.rx_search_camera_fragment;
    }

    @Override
    public void initView(View view) {
        btnCancel=view.findViewById(R.id.btn_cancel);
        etSearch=view.findViewById(R.id.edit_search);
    }

    /**
     * Must be called before init. The result fragment receives the reference only once there, so
     * setting it later does not reach that fragment.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener=onItemClickListener;
    }

    @Override
    public void init() {
        initIntent();
        mHistoryFragment= SearchHistoryFragment.newInstance();
        // Starts with an empty keyword, and the real search is triggered later through
        // startSearch.
        mSearchResultFragment=SearchResultFragment.newInstance("",projectId,spaceId,type);
        mSearchResultFragment.setOnItemCLickListener(mOnItemClickListener);
        getChildFragmentManager().beginTransaction().add(R.id.container,mHistoryFragment).commitAllowingStateLoss();
        // The result fragment stays hidden until the first search shows it, and this class never
        // hides it again.
        getChildFragmentManager().beginTransaction().add(R.id.container,mSearchResultFragment).hide(mSearchResultFragment).commitAllowingStateLoss();
        // Focus and the soft keyboard are requested 500 ms after init rather than immediately.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                etSearch.requestFocusFromTouch();
                KeyboardUtils.showSoftInput(etSearch);
            }
        },500);
    }

    private void initIntent() {
        // A missing key gives 0 for type and null for either id.
        type =  getArguments().getInt(INTENT_TYPE);
        spaceId=getArguments().getString(INTENT_SPACE_ID);
        projectId=getArguments().getString(INTENT_PROJECT_ID);
    }

    @Override
    public void initEvent() {
        this.mHistoryFragment.setOnItemClickListener(new SearchHistoryFragment.OnItemClickListener() {
            @Override
            public void onItemClickListener(String keyword) {
                etSearch.setText(keyword);
                // Places the cursor at the end of the inserted keyword.
                etSearch.setSelection(keyword.length());
                // Unlike a keyboard search, picking from history does not call updateHistory.
                showSearchResultFragment(keyword);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is included so that a plain enter key also submits, not just the search
                // action.
                if(actionId== EditorInfo.IME_ACTION_SEARCH ||actionId== EditorInfo.IME_NULL){
                   if(StringUtils.isEmpty(etSearch.getText().toString())){
                       ToastUtils.showShort("搜索内容不能为空");
                       // Empty input only shows a toast. Returning true consumes the action so
                       // nothing else handles it.
                       return true;
                   }else{
                       showSearchResultFragment(etSearch.getText().toString());
                       mHistoryFragment.updateHistory(etSearch.getText().toString());
                       KeyboardUtils.hideSoftInput(etSearch);
                   }

                }

                // After a real search, false is returned, so the editor's default handling still
                // runs.
                return false;
            }
        });
    }
    private void showSearchResultFragment(String keyword) {

            // commitAllowingStateLoss avoids an exception if this runs after state is saved. The
            // show is scheduled, and startSearch is then called directly without waiting for it.
            getChildFragmentManager().beginTransaction().
                    show(mSearchResultFragment).commitAllowingStateLoss();
            mSearchResultFragment.startSearch(keyword);
    }
}
