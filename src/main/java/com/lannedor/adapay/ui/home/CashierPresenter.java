/*
 * Fetches cashier and store data for a merchant and keeps the store list behind a popup selector.
 * Each request method builds a string map from its arguments, the cookie saved in SPUtils and a
 * fixed orderFrom tag. It turns the map into JSON, passes it through Base64Util.getBASE64, posts
 * it with OkHttpManager and hands the parsed bean to the attached view. getStoreInfo fills the
 * storeInfo and spinnerPopAdapter fields that chooseStore later reads, so chooseStore needs a
 * successful getStoreInfo reply to have arrived first.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.os.Handler;

import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.CashierInfo;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CashierPresenter extends BasePresenter<ICashierController.View> implements ICashierController.Presenter {
    private Context mContext;
    /**
     * Latest store list reply. It is written in getStoreInfo's response callback, and chooseStore
     * changes the flags of its entries in place.
     */
    private StoreInfo storeInfo;
    private SpinnerPopAdapter spinnerPopAdapter;
    /**
     * Created with no looper argument, so it is bound to the thread that builds the presenter, and
     * posted runnables run on that thread.
     */
    private Handler mHandler = new Handler();
    public CashierPresenter(Context context,ICashierController.View mView) {
        this.mContext=context;
        // Attaches the view through the base class before any request can call back into it.
        onAttchView(mView);
    }

    @Override
    public void getCashierInfo(String merchantNo) {
        HashMap<String,String> mMap = new HashMap<>();
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        mMap.put("merchantNo",merchantNo);
        mMap.put("cookie",cookie);
        mMap.put("orderFrom","YFB_APP");
        String result = new Gson().toJson(mMap);
        String cashierinfo_result = Base64Util.getBASE64(result);
        // Failure and response both report to backCashierinfo. Failure passes null, so the view
        // always gets exactly one callback per request.
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantCashier/merchantCashier.do",cashierinfo_result,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backCashierinfo(null);//网络失败也回调，关闭加载框
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result =response.body().string();
                // The body is read once as a string and mapped to CashierInfo. The bean goes
                // straight to the view with no retCode check, so the view has to inspect it.
                CashierInfo cashierInfo = GsonUtil.getInstance().toClass(result,CashierInfo.class);
                iView.backCashierinfo(cashierInfo);
            }
        });
    }

    @Override
    public void getCashierSelf(String merchantNo, String id) {
        HashMap<String,String> mMap = new HashMap<>();
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        mMap.put("merchantNo",merchantNo);
        mMap.put("id",id);
        mMap.put("cookie",cookie);
        mMap.put("orderFrom","YFB_APP");
        String result = new Gson().toJson(mMap);
        String cashierinfo_result = Base64Util.getBASE64(result);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantCashier/merchantCashier.do",cashierinfo_result,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backCashierinfo(null);//网络失败也回调，关闭加载框
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result =response.body().string();
                CashierInfo cashierInfo = GsonUtil.getInstance().toClass(result,CashierInfo.class);
                iView.backCashierinfo(cashierInfo);
            }
        });
    }

    @Override
    public void getStoreInfo(String merchantNo,String storeId) {
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        HashMap<String,String> mMap = new HashMap<>();
        mMap.put("merchantNo",merchantNo);
        mMap.put("storeId",storeId);
        mMap.put("cookie",cookie);
        mMap.put("orderFrom","YFB_APP");
        String result = new Gson().toJson(mMap);
        String sotreinfo_resilt = Base64Util.getBASE64(result);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantStores/merchantStores.do",sotreinfo_resilt,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result= response.body().string();
                // storeInfo is replaced here, before the posted check runs. chooseStore therefore
                // sees this reply even when it fails the check below.
                storeInfo = GsonUtil.getInstance().toClass(result,StoreInfo.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is rebuilt only when the reply parsed, carries EXE_R001 and
                        // lists at least one store. Otherwise the previous adapter stays and the
                        // view is not called.
                        if (storeInfo != null && storeInfo.getStoresInfo()!=null
                                &&"EXE_R001".equals(storeInfo.getRetCode())
                                && storeInfo.getStoresInfo().size()>0){
                            // Appends an entry labelled "all stores" with an empty id as the last
                            // item. For example, a reply with 3 stores becomes a 4-item list, and
                            // index 3 is the added entry.
                            storeInfo.getStoresInfo().add(new StoreInfo.StoresInfoBean("所有门店",""));
                            spinnerPopAdapter = new SpinnerPopAdapter(mContext,storeInfo.getStoresInfo());
                            iView.setPopListAdapter(spinnerPopAdapter);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void chooseStore(int position) {
        for (int i=0;i<storeInfo.getStoresInfo().size();i++ ){
            storeInfo.getStoresInfo().get(i).setFlag(false);
        }
        storeInfo.getStoresInfo().get(position).setFlag(true);
        spinnerPopAdapter.notifyDataSetChanged();
        getView().setCurrentStore(storeInfo.getStoresInfo().get(position));
    }
}
