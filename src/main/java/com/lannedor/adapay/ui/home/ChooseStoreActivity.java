/*
 * Shows a list of stores passed in by the caller and returns the user's pick as an activity
 * result. The caller supplies the list under STORE and a mode under JumpType. A tap flags only the
 * tapped entry, then sends the whole list back with result code 200 for COUNT or 300 for FIX and
 * closes the screen.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.StoreChooseAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.StoreInfo;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.List;

public class ChooseStoreActivity extends BaseActivity {
    private List<StoreInfo.StoresInfoBean> mStoresInfo;
    /**
     * Read from the launching intent. It chooses the result code and extras in the click handler.
     */
    private String JumpType;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.lv_store_choose)
    ListView mLvStoreChoose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_store;
    }
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        Intent intent = getIntent();
        JumpType = intent.getStringExtra("JumpType");
        mHeaderTitle.setText("门店选择");
        mBackImg.setVisibility(View.GONE);
        // The same list object backs the adapter, so flag changes made in the click handler show
        // after notifyDataSetChanged.
        mStoresInfo= (List<StoreInfo.StoresInfoBean>) intent.getSerializableExtra("STORE");
        final StoreChooseAdapter storeChooseAdapter=new StoreChooseAdapter(this,mStoresInfo);
        mLvStoreChoose.setAdapter(storeChooseAdapter);
        mLvStoreChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0;j < mStoresInfo.size();j ++){
                    if (j == i){
                        mStoresInfo.get(j).setFlag(true);
                    }else {
                        mStoresInfo.get(j).setFlag(false);
                    }
                }
                // The caller must send JumpType, because switching on a null String throws
                // NullPointerException. Any value other than COUNT or FIX sets no result and
                // leaves the screen open with only the flags updated.
                switch (JumpType){
                    case "COUNT":
                        Intent intent = new Intent(ChooseStoreActivity.this, CounterActivity.class);
                        intent.putExtra("StoreChoice", (Serializable) mStoresInfo);
                        // Only COUNT sends the tapped index. With FIX, the caller has to find the
                        // flagged entry in the returned list.
                        intent.putExtra("ChoicePosition",i);
                        setResult(200,intent);
                        finish();
                        break;
                    case "FIX":
                        Intent intent1 =new Intent();
                        intent1.putExtra("StoreChoice", (Serializable) mStoresInfo);
                        setResult(300,intent1);
                        finish();
                        break;
                }
                storeChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BasePresenter setPresenter() {
        // No presenter is created; this screen makes no requests.
        return null;
    }
}
