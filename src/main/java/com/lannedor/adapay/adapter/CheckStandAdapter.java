/*
 * Renders a merchant's payment QR-code devices, one row per device, with its position, name, fixed
 * amount, generated QR image, a bind button and a notification checkbox. Row data comes from the
 * DevicesInfoBean list. Clicks read the logged-in identity from SPUtils and pass bind and
 * notification requests to PayMentCodePresenter, which makes the actual calls. The user type
 * decides whether the stored CashierNo or the stored merchantNo is sent. The notification handler
 * also flips the bean's IsDeviceReveice flag locally, so the next click sends the opposite state.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.PayMentCode;
import com.lannedor.adapay.ui.home.PayMentCodePresenter;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class CheckStandAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayMentCode.DevicesInfoBean> devicesInfo;

    /**
     * Receives the bind and notification-toggle requests; the adapter itself only gathers their
     * parameters.
     */
    private PayMentCodePresenter mPresenter;


    public CheckStandAdapter(Context context, List<PayMentCode.DevicesInfoBean> devicesInfo, PayMentCodePresenter presenter) {
        mContext = context;
        this.devicesInfo = devicesInfo;
        this.mPresenter = presenter;

    }

    @Override
    public int getCount() {
        return devicesInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode_layout, null);
            //二维码名称
            holder.qrcode_name = (TextView) view.findViewById(R.id.qrcode_name);
            //二维码金额
            holder.qrcode_num = (TextView) view.findViewById(R.id.qrcode_money);
            //位置
            holder.qrcode_position = (TextView) view.findViewById(R.id.qrcode_position);
            //绑定订单
            holder.qrcode_check = (TextView) view.findViewById(R.id.qrcode_check);
            //消息通知
            holder.notice_check = (CheckBox) view.findViewById(R.id.notice_check);
            //二维码图片
            holder.qrcode_img = (ImageView) view.findViewById(R.id.code_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //二维码位置
        holder.qrcode_position.setText("" + (i + 1));
        //二维码名称
        holder.qrcode_name.setText(devicesInfo.get(i).getName());
        //二维码金额
        if (!TextUtils.isEmpty(devicesInfo.get(i).getAmount())) {

            holder.qrcode_num.setText("¥ " + devicesInfo.get(i).getAmount());
        } else {
            holder.qrcode_num.setText("");
        }
        //二维码内容拼装
        String qrcode = "http://dev.gateway.example/pay-web-gateway/online/statepay/deviceId?deviceId=" + devicesInfo.get(i).getId();
        //生成二维码
        Bitmap mBitmap = CodeUtils.createImage(qrcode, 400, 400, null);
        //二维码图片
        holder.qrcode_img.setImageBitmap(mBitmap);
        //是否绑定
        if (TextUtils.equals(devicesInfo.get(i).getIsBind(), "UNACTIVE")) {
            holder.qrcode_check.setText("绑定二维码");
        } else {
            holder.qrcode_check.setText("已绑定");
            holder.qrcode_check.setTextColor(Color.GRAY);
            holder.qrcode_check.setBackgroundResource(R.drawable.paycode_rgbg);
        }
        // The checkbox is ticked for any notification state other than UNACTIVE.
        if (TextUtils.equals(devicesInfo.get(i).getIsDeviceReveice(), "UNACTIVE")) {
            holder.notice_check.setChecked(false);
        } else {
            holder.notice_check.setChecked(true);
        }
        // The listeners below capture this holder and the final index i. Each rebind replaces them
        // through setOnClickListener, so a recycled row acts on its new position.
        final ViewHolder finalHolder = holder;

        //绑定二维码的点击事件
        holder.qrcode_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button turns grey and reads as bound as soon as it is clicked, before any
                // presenter result. The request itself is sent only while the bean still reads
                // UNACTIVE.
                finalHolder.qrcode_check.setText("已绑定");
                finalHolder.qrcode_check.setTextColor(Color.GRAY);
                finalHolder.qrcode_check.setBackgroundResource(R.drawable.paycode_rgbg);
                String merchantName = (String) SPUtils.get(mContext, "merchantName", "");
                String userType = (String) SPUtils.get(mContext, "userType", "");
                //绑定二维码
                if (TextUtils.equals(devicesInfo.get(i).getIsBind(), "UNACTIVE")) {
                    // A CASHIER sends the stored CashierNo as the operator number, and any other
                    // user type sends merchantNo. Otherwise both branches pass the same arguments:
                    // device id and name, operator number, merchant name, the device's merchant
                    // number, the TimeUtils.getStringToday() value, store id and name, the
                    // device's merchant number again, and ACTIVE.
                    if ("CASHIER".equals(userType)) {
                        String merchantNo = (String) SPUtils.get(mContext, "CashierNo", "");
                        mPresenter.bindOrder(devicesInfo.get(i).getId(), devicesInfo.get(i).getName(),
                                merchantNo, merchantName, devicesInfo.get(i).getMerchant_no(),
                                TimeUtils.getStringToday(), devicesInfo.get(i).getStore_id(),
                                devicesInfo.get(i).getStore_name(), devicesInfo.get(i).getMerchant_no(), "ACTIVE");
                    } else {
                        String merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
                        mPresenter.bindOrder(devicesInfo.get(i).getId(), devicesInfo.get(i).getName(), merchantNo,
                                merchantName, devicesInfo.get(i).getMerchant_no(), TimeUtils.getStringToday(),
                                devicesInfo.get(i).getStore_id(), devicesInfo.get(i).getStore_name(),
                                devicesInfo.get(i).getMerchant_no(), "ACTIVE");
                    }

                }

            }
        });

        holder.notice_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String merchantName = (String) SPUtils.get(mContext, "merchantName", "");
                String userType = (String) SPUtils.get(mContext, "userType", "");
                String phoneNum = (String) SPUtils.get(mContext, "phoneNum", "");

                // The current flag chooses the request. UNACTIVE sends ACTIVE to turn
                // notifications on, and any other value sends UNACTIVE to turn them off. The
                // operator number is passed twice, along with DEVICE, merchant name, the device's
                // merchant number and name, phone number and user type.
                if (TextUtils.equals(devicesInfo.get(i).getIsDeviceReveice(), "UNACTIVE")) {

                    if ("CASHIER".equals(userType)) {
                        String merchantNo = (String) SPUtils.get(mContext, "CashierNo", "");
                        mPresenter.startNotice(devicesInfo.get(i).getId(), merchantNo,
                                TimeUtils.getStringToday(),
                                merchantNo, "DEVICE", merchantName,
                                devicesInfo.get(i).getMerchant_no(),
                                devicesInfo.get(i).getName(),
                                phoneNum, userType, "ACTIVE");
                    } else {
                        String merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
                        mPresenter.startNotice(devicesInfo.get(i).getId(), merchantNo,
                                TimeUtils.getStringToday(),
                                merchantNo, "DEVICE", merchantName,
                                devicesInfo.get(i).getMerchant_no(),
                                devicesInfo.get(i).getName(),
                                phoneNum, userType, "ACTIVE");
                    }
                    // The bean is updated right after the request is issued, without waiting for a
                    // result, so a later click on this row sends the opposite state.
                    devicesInfo.get(i).setIsDeviceReveice("ACTIVE");

                } else {
                    if ("CASHIER".equals(userType)) {
                        String merchantNo = (String) SPUtils.get(mContext, "CashierNo", "");
                        mPresenter.startNotice(devicesInfo.get(i).getId(),
                                merchantNo,
                                TimeUtils.getStringToday(),
                                merchantNo,
                                "DEVICE",
                                merchantName,
                                devicesInfo.get(i).getMerchant_no(),
                                devicesInfo.get(i).getName(),
                                phoneNum, userType, "UNACTIVE");
                    } else {
                        String merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
                        mPresenter.startNotice(devicesInfo.get(i).getId(), merchantNo,
                                TimeUtils.getStringToday(),
                                merchantNo, "DEVICE", merchantName,
                                devicesInfo.get(i).getMerchant_no(),
                                devicesInfo.get(i).getName(),
                                phoneNum, userType, "UNACTIVE");
                    }
                    // The mirror step for switching off: marking the bean UNACTIVE makes the next
                    // click send ACTIVE again.
                    devicesInfo.get(i).setIsDeviceReveice("UNACTIVE");
                }
            }
        });

        return view;
    }

    /**
     * Caches the six row views so a recycled row skips its findViewById lookups.
     */
    class ViewHolder {
        //      二维码图片
        ImageView qrcode_img;
//        二维码位置
        TextView qrcode_position;
//        二维码名称
        TextView qrcode_name;
//        二维码金额
        TextView qrcode_num;
//        二维码是否绑定
        TextView qrcode_check;
//        是否接受通知
        CheckBox notice_check;
    }
}
