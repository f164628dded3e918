/*
 * Shows the prefix list in a full-width grid dialog anchored to the bottom of the screen. When a
 * ConfirmListener is set, tapping an entry highlights it in the adapter, reports it to the
 * listener and dismisses the dialog. Tapping the down area dismisses the dialog without making a
 * choice. The dialog's view is built once, in the constructor.
 */
package com.norbelia.sunacvisitor.visitor.carnumber;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norbelia.sunacvisitor.R;

import java.util.ArrayList;

/**<p>Description:城市选择弹窗</p>
 */

public class CityDialog extends Dialog {

    private Context mContext;

    private boolean isCancelable = false;
    private boolean isBackCancelable = true;
    private ArrayList<String> dataList = new ArrayList<String>();

    private ConfirmListener mListener;


    private GridView mCityListGridView;
    private LinearLayout mDownLayout;


    private CityGridAdapter mAdapter;



    public CityDialog(Context context, ArrayList<String> cityLists) {
        super(context, R.style.gx_carnumber_BottomAnimDialogStyle);
        mContext = context;
        // Kept by reference and handed to the adapter, so the click position indexes the same list
        // that the grid displays.
        this.dataList = cityLists;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.gx_carnumber_dialog_city_list, null);
        // The back key cannot close the dialog, but a tap outside it still can, because
        // isBackCancelable is true.
        setCancelable(false);
        setCanceledOnTouchOutside(isBackCancelable);
        Window dialogWindow = this.getWindow();
        // getWindow can return null, and in that case the bottom, full-width layout is skipped.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        mAdapter=new CityGridAdapter(getContext(),dataList);
        mCityListGridView=(GridView) mView.findViewById(R.id.gv_city_list);
        mDownLayout=(LinearLayout)mView.findViewById(R.id.ll_down);

        mCityListGridView.setAdapter(mAdapter);
        setContentView(mView);

        mCityListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Without a listener the tap is ignored entirely, including the highlight.
                if(mListener!=null){
                    // The highlight is set before dismiss, so if this same dialog is shown again
                    // the last choice is still marked.
                    refreshListView(dataList.get(position));
                    mListener.onConfirm(dataList.get(position));
                    dismiss();
                }
            }
        });

        mDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();//收回城市选择面板
            }
        });
    }

    public void refreshListView(String choiceCity){

        if(mAdapter!=null){
            mAdapter.refreshChoiceCity(choiceCity);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.mListener = confirmListener;
    }


    public interface ConfirmListener {
        void onConfirm(String msg);
    }

}
