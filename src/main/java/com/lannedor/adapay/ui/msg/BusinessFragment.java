/*
 * Shows every stored pay-content record in a list and opens the order detail screen for the tapped
 * record. initView reads all records from the database helper once, hands them to the adapter, and
 * keeps the same list for the click handler, so a list position indexes straight into it. No
 * presenter is used, and the view binding is released when the view is destroyed.
 */
package com.lannedor.adapay.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.BusinessAdapter;
import com.lannedor.adapay.base.BaseFragment;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.PayContentEntity;
import com.lannedor.adapay.greendao.daohelper.PayContentEntityHelper;
import com.lannedor.adapay.ui.home.OrderInfoActivity;

import java.util.List;

public class BusinessFragment extends BaseFragment {
    @Bind(R.id.business_lv)
    ListView mBusinessLv;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_business;
    }

    @Override
    public void initView() {

        List<PayContentEntity> payContentEntities = PayContentEntityHelper.getInstance().queryAll();

        BusinessAdapter businessAdapter = new BusinessAdapter(getActivity(), payContentEntities);
        mBusinessLv.setAdapter(businessAdapter);

        mBusinessLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                intent.putExtra("order", "JPush");
                // The position comes from the same list that was given to the adapter, so it picks
                // the entity of the tapped row, which is passed to the detail screen as an extra.
                intent.putExtra("orderInfo", payContentEntities.get(position));
                intent.putExtra("read", "unRead");
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field after the base class has torn the view down.
        ButterKnife.unbind(this);
    }
}
