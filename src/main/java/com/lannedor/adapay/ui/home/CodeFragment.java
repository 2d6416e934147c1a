/*
 * Shows a payment QR code for one device, along with its amount and name. getFragment packs the
 * device bean's id, amount, name and the whole serializable bean into the fragment's arguments.
 * onCreateView looks up the four views, and onActivityCreated reads the arguments back, encodes a
 * gateway address ending in the device id as a 400 by 400 bitmap, and fills the views. Tapping the
 * set-money text opens CodeDetailsActivity with the bean and a FIX marker, then finishes the host
 * activity.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.utils.LogUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CodeFragment extends Fragment {

    private ImageView code_image;
    private TextView code_money;
    private TextView set_money;
    private TextView codename;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_code, container, false);
        code_image = (ImageView) inflate.findViewById(R.id.code_image);
        code_money = (TextView) inflate.findViewById(R.id.code_money);
        set_money = (TextView) inflate.findViewById(R.id.tv_setmoney);
        codename = (TextView) inflate.findViewById(R.id.codename);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are expected to come from getFragment; a fragment built with a plain
        // constructor has no arguments, and these reads would then fail.
        String image = getArguments().getString("image");
        String money = getArguments().getString("money");
        String name = getArguments().getString("name");
        DevicesInfo.DevicesInfoBean devicesInfoBean = (DevicesInfo.DevicesInfoBean) getArguments().getSerializable("devices");

        // The bean is logged through toString before use, so a null "devices" entry fails here
        // rather than later in the click handler.
        LogUtils.i(devicesInfoBean.toString());

        // The device id is appended to the query text as it stands. The null last argument passes
        // no logo bitmap to draw over the code.
        Bitmap mBitmap = CodeUtils.createImage("http://dev.paygate.example/pay-web-gateway/online/statepay/deviceId?deviceId=" + image, 400, 400, null);
        code_image.setImageBitmap(mBitmap);
        code_money.setText(money);
        codename.setText(name);

        set_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CodeDetailsActivity.class);
                // The bean that CodeDetailsActivity receives under PAYCODE is the same one held in
                // the arguments, not one rebuilt from the separate string entries.
                intent.putExtra("PAYCODE", devicesInfoBean);
                intent.putExtra("FIX", "FIX");
                startActivity(intent);
                // The host activity is finished after the new one starts, so Back from
                // CodeDetailsActivity does not return to this code screen.
                getActivity().finish();

            }
        });
    }


    public static Fragment getFragment(DevicesInfo.DevicesInfoBean devicesInfoBean) {
        CodeFragment fragment = new CodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", devicesInfoBean.getId());
        // Concatenating with an empty string turns whatever getAmount returns into text, because
        // the argument is stored and shown as a string.
        bundle.putString("money", devicesInfoBean.getAmount() + "");
        bundle.putString("name", devicesInfoBean.getName());
        bundle.putSerializable("devices", devicesInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
