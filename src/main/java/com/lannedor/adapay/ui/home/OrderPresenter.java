/*
 * Fetches order lists and the store picker list for the order screen from the payment server and
 * reports results to the attached view. Each request builds a flat string map, adds the saved
 * cookie, serializes it to JSON, Base64-encodes it and posts it through OkHttpManager; the two
 * order queries are also signed. Both order queries deliver a parsed Order, or null on network
 * failure, straight from the HTTP callback, while store results are posted through mHandler.
 * chooseStore works on the StoreInfo and adapter kept from the last successful getStoreInfo, so it
 * must come after one.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.os.Handler;

import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//订单控制器
public class OrderPresenter extends BasePresenter<IOrderController.View> implements IOrderController.Presenter {
    private StoreInfo storeInfo;
    private Context mContext;
    /**
     * Bound to the looper of the thread that constructs the presenter; getStoreInfo posts its view
     * updates to it.
     */
    private Handler mHandler = new Handler();
    private SpinnerPopAdapter spinnerPopAdapter;

    public OrderPresenter(Context context, IOrderController.View view) {
        mContext = context;
        onAttchView(view);
    }

    //获取订单列表
    @Override
    public void getOrderList(String merchantNo, String pageNum, String pageSize, String merchantName, String merchantOrderNo, String startOrderAmount, String endOrderAmount, String startOrderDate, String endOrderDate, String status, String payWayCode, String storeId) {
        // The cookie saved in preferences is sent with the request, or an empty string if none is
        // stored.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderFrom", "YFB_APP");
        map.put("merchantName", merchantName);
        // The merchantOrderNo argument is sent under the key trxNo.
        map.put("trxNo", merchantOrderNo);
        map.put("startOrderAmount", startOrderAmount);
        map.put("endOrderAmount", endOrderAmount);
        map.put("startOrderDate", startOrderDate);
        map.put("endOrderDate", endOrderDate);
        map.put("status", status);
        map.put("payWayCode", payWayCode);
        map.put("storeId", storeId);
        // The signature covers only the query fields. sign and cookie are added afterwards, so
        // neither is part of the signed content.
        String sign = MerchantApiUtil.getSign(map, merchantNo);
        map.put("sign", sign);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String s = gson.toJson(map);
        // The whole map, including sign and cookie, is sent as one Base64-encoded JSON body.
        String base64 = Base64Util.getBASE64(s);
        // Unlike getStoreInfo, these callbacks call the view directly rather than posting through
        // mHandler, so the view gets them on whichever thread OkHttpManager runs callbacks.
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/getOrder/getOrder.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败也回调，关闭加载框
                iView.backOrderList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultJson = response.body().string();
                LogUtils.i(resultJson);
                Order order = GsonUtil.getInstance().toClass(resultJson, Order.class);
                // The view receives null on failure and the parsed Order otherwise, so it must
                // tell the two apart.
                iView.backOrderList(order);
            }
        });
    }

    //获取订单列表(高级)
    @Override
    public void getSeniorOrderList(String merchantNo, String pageNum, String pageSize, String merchantName, String merchantOrderNo, String startOrderAmount, String endOrderAmount, String startOrderDate, String endOrderDate, String status, String payWayCode, String storeId) {
        // Builds and sends the same signed request to the same endpoint as getOrderList; only the
        // view callback, backSeniorOrderList, differs.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderFrom", "YFB_APP");
        map.put("merchantName", merchantName);
        map.put("trxNo", merchantOrderNo);
        map.put("startOrderAmount", startOrderAmount);
        map.put("endOrderAmount", endOrderAmount);
        map.put("startOrderDate", startOrderDate);
        map.put("endOrderDate", endOrderDate);
        map.put("status", status);
        map.put("payWayCode", payWayCode);
        map.put("storeId", storeId);
        String sign = MerchantApiUtil.getSign(map, merchantNo);
        map.put("sign", sign);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String s = gson.toJson(map);
        String base64 = Base64Util.getBASE64(s);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/getOrder/getOrder.do", base64, new Callback() {
            @Override//失败方法
            public void onFailure(Call call, IOException e) {
                //网络失败也回调
                iView.backSeniorOrderList(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultJson = response.body().string();
                LogUtils.i(resultJson);
                Order order = GsonUtil.getInstance().toClass(resultJson, Order.class);
                iView.backSeniorOrderList(order);
            }
        });
    }
    //获取门店选择列表
    @Override
    public void getStoreInfo(String merchantNo, String storeId) {
        // The store request carries no sign, only merchantNo, storeId, cookie and orderFrom.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("storeId", storeId);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        Gson gson1 = new Gson();
        String s1 = gson1.toJson(map);
        String encode64 = Base64Util.getBASE64(s1);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantStores/merchantStores.do", encode64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败也回调
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure still reaches the view, as a null adapter, on the handler's
                        // thread.
                        iView.setPopListAdapter(null);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultJon = response.body().string();
                // Stored before the post, so the posted Runnable and any later chooseStore read
                // this same object.
                storeInfo = GsonUtil.getInstance().toClass(resultJon, StoreInfo.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is told only for retCode EXE_R001 with a non-empty store list.
                        // Any other reply gets no callback at all.
                        if (storeInfo != null && storeInfo.getStoresInfo() != null && "EXE_R001".equals(storeInfo.getRetCode()) && storeInfo.getStoresInfo().size() > 0) {
                            String userType = (String) SPUtils.get(mContext, "userType", "");
                            // Users other than CASHIER get an extra all-stores entry with an empty
                            // id, appended after the real stores. For example, three stores become
                            // four entries, and index 3 is the all-stores entry.
                            if (!"CASHIER".equals(userType)) {
                                storeInfo.getStoresInfo().add(new StoreInfo.StoresInfoBean("所有门店", ""));
                            }
                            spinnerPopAdapter = new SpinnerPopAdapter(mContext, storeInfo.getStoresInfo());
                            iView.setPopListAdapter(spinnerPopAdapter);
                        }
                    }
                });
            }
        });
    }

    /**
     * Single selection: clears every store's flag, sets the one at index i and redraws the shared
     * adapter. i must be a valid index into the list from the last successful getStoreInfo.
     */
    @Override
    public void chooseStore(int i) {
        for (int j = 0; j < storeInfo.getStoresInfo().size(); j++) {
            storeInfo.getStoresInfo().get(j).setFlag(false);
        }
        storeInfo.getStoresInfo().get(i).setFlag(true);
        spinnerPopAdapter.notifyDataSetChanged();
        // Hands the chosen bean, which can be the empty-id all-stores entry, to the view.
        getView().setCurrentStore(storeInfo.getStoresInfo().get(i));
    }
}
