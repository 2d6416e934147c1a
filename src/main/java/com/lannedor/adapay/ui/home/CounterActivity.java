/*
 * Runs a summing calculator for a payment amount and hands the total to the collect screen for a
 * chosen store. On start it asks the presenter for the user's stores, using cashier or merchant
 * keys from SPUtils; backStoreInfo or onActivityResult later fill in the store id, name and
 * status. Key presses go through onViewClicked. buffer holds the whole expression shown in
 * displayProcess, record holds the addend after the last '+', and getCountMess re-sums buffer into
 * editDisplay after each change. Collect goes ahead only when storeStatus is ACTIVE and the total
 * is not zero.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 计算器页面
 */
public class CounterActivity extends BaseActivity<CounterPresenter> implements ICounterController.View, TextWatcher {


    @Bind(R.id.counter_store)
    TextView mCounterStore;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_collect)
    Button mBtnCollect;
    @Bind(R.id.edit_display)
    TextView editDisplay;
    @Bind(R.id.display_process)
    TextView displayProcess;
    @Bind(R.id.num_1)
    Button num1;
    @Bind(R.id.num_2)
    Button num2;
    @Bind(R.id.num_3)
    Button num3;
    @Bind(R.id.num_return)
    ImageButton numReturn;
    @Bind(R.id.num_4)
    Button num4;
    @Bind(R.id.num_5)
    Button num5;
    @Bind(R.id.num_6)
    Button num6;
    @Bind(R.id.num_clear)
    Button numClear;
    @Bind(R.id.num_7)
    Button num7;
    @Bind(R.id.num_8)
    Button num8;
    @Bind(R.id.num_9)
    Button num9;
    @Bind(R.id.num_doc)
    Button numDoc;
    @Bind(R.id.num_0)
    Button num0;
    @Bind(R.id.num_00)
    Button num00;
    @Bind(R.id.add_text)
    Button addText;

    /**
     * Store id and name written to SPUtils on collect; they come from the first store on load, or
     * from an ACTIVE choice in the picker.
     */
    private String mId;
    private String mName;

    /**
     * Store list from the presenter or from the picker; counter_store opens the picker only when
     * this holds more than one entry.
     */
    private List<StoreInfo.StoresInfoBean> mStoresInfo;
    /**
     * Full expression such as "12+3.5", kept equal to the displayProcess text; backspace indexes
     * into it using that text's length.
     */
    private StringBuffer buffer;
    /**
     * Characters of the addend being typed after the last '+', e.g. "3.5" in "12+3.5"; checkDocNum
     * on it limits each addend to one decimal point.
     */
    private StringBuffer record;
    /**
     * Status of the selected store; collect compares it to "ACTIVE", and until a store response or
     * pick arrives it is null, which refuses collecting.
     */
    private String storeStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_counter;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.barView).init(); //状态栏沉浸
        buffer = new StringBuffer();
        record = new StringBuffer();

        // userType chooses the request; any value other than CASHIER, including the empty default,
        // takes the merchant path.
        String userType = (String) SPUtils.get(this, "userType", "");
        if ("CASHIER".equals(userType)) {
            String merchantNo = (String) SPUtils.get(this, "CashierNo", "");
            String storeId = (String) SPUtils.get(this, "storeId", "");
            mPresenter.getCashierStoreInfo(merchantNo, storeId);

        } else {
            String merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getStoreInfo(merchantNo);
        }

        // This watcher only switches the collect button background according to editDisplay's
        // text.
        editDisplay.addTextChangedListener(this);


    }

    @Override
    protected CounterPresenter setPresenter() {
        return new CounterPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode, for 200.
        if (resultCode == 200) {
            mStoresInfo = (List<StoreInfo.StoresInfoBean>) data.getSerializableExtra("StoreChoice");
            // The label follows each entry that comes back flagged, so if several are flagged the
            // last one wins.
            for (int i = 0; i < mStoresInfo.size(); i++) {
                if (mStoresInfo.get(i).isFlag()) {
                    mCounterStore.setText(mStoresInfo.get(i).getName());
                }
            }
            // ChoicePosition defaults to 0, the first store, when the extra is absent.
            int choicePosition = data.getIntExtra("ChoicePosition", 0);
            if (TextUtils.equals(mStoresInfo.get(choicePosition).getStatus(), "ACTIVE")) {
                mId = mStoresInfo.get(choicePosition).getId();
                mName = mStoresInfo.get(choicePosition).getName();
                storeStatus = mStoresInfo.get(choicePosition).getStatus();
                ToastUtils.showShort(this, "此门店已激活");
            } else {
                storeStatus = mStoresInfo.get(choicePosition).getStatus();
                ToastUtils.showShort(this, "此门店未激活");
            }

        }

    }


    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void backStoreInfo(final StoreInfo storeInfo) {
        // Posted to the UI thread so the toasts and label changes run on the main thread, whatever
        // thread the presenter's callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // null means the request failed; the presenter passes null from onFailure.
                if (storeInfo == null) {
                    ToastUtils.showShort(CounterActivity.this, "网络连接失败");
                } else if (storeInfo.getStoresInfo() == null || storeInfo.getStoresInfo().size() <= 0) {
                    ToastUtils.showShort(CounterActivity.this, "无门店信息");
                } else {
                    // The first store is selected by default; its flag is set so the list handed
                    // to the picker marks it as chosen.
                    if (TextUtils.equals(storeInfo.getStoresInfo().get(0).getStatus(), "ACTIVE")) {
                        storeStatus = storeInfo.getStoresInfo().get(0).getStatus();
                        ToastUtils.showShort(CounterActivity.this, "此门店已激活");
                    } else {
                        storeStatus = storeInfo.getStoresInfo().get(0).getStatus();
                        ToastUtils.showShort(CounterActivity.this, "此门店未激活");
                    }
                    mCounterStore.setText(storeInfo.getStoresInfo().get(0).getName());
                    storeInfo.getStoresInfo().get(0).setFlag(true);
                    mId = storeInfo.getStoresInfo().get(0).getId();
                    mName = storeInfo.getStoresInfo().get(0).getName();
                    mStoresInfo = storeInfo.getStoresInfo();
                }
            }
        });
    }


    @OnClick({R.id.back_img, R.id.counter_store, R.id.btn_collect, R.id.num_return, R.id.num_clear, R.id.num_00,
            R.id.num_doc, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id
            .num_8, R.id.num_9, R.id.num_0, R.id.add_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.counter_store:
                // With zero or one store there is nothing to choose, so the tap does nothing.
                if (mStoresInfo != null && mStoresInfo.size() > 1) {
                    Intent store = new Intent(this, ChooseStoreActivity.class);
                    store.putExtra("STORE", (Serializable) mStoresInfo);
                    store.putExtra("JumpType", "COUNT");
                    startActivityForResult(store, 200);
                }

                break;
            case R.id.num_return:
                // Backspace works on the displayed text s. With one character or less it resets
                // everything to "0". Otherwise it drops one character from record; if record is
                // empty because the last character was '+', it rebuilds record from the addend
                // before it, so for s = "12+3+", rest is "12+3" and record becomes "3".
                String s = getDisPlayMess();
                if (TextUtils.isEmpty(s) || s.length() <= 1) {
                    displayProcess.setText("");
                    editDisplay.setText("0");
                    buffer.delete(0, buffer.length());
                    record.delete(0, record.length());
                } else {
                    if (record.length() > 0) {
                        record.delete(record.length() - 1, record.length());
                    } else { //退掉的是"+"，record接回前一个加数
                        String rest = s.substring(0, s.length() - 1);
                        record.append(rest.substring(rest.lastIndexOf("+") + 1));
                    }
                    // After this delete, buffer has s.length()-1 characters, so the second delete
                    // below starts at buffer's end and removes nothing. getCountMess then re-sums
                    // the shortened expression; for example, "12+3" shows "15.00".
                    displayProcess.setText(buffer.delete(s.length() - 1, s.length()));
                    getCountMess(buffer.delete(s.length() - 1, s.length()).toString());
                }

                break;
            case R.id.num_clear:
                buffer.delete(0, buffer.length());
                record.delete(0, record.length());
                editDisplay.setText("0");
                displayProcess.setText("");
                break;
            case R.id.add_text:
                // A '+' is added only after a digit: not on empty input, not twice in a row, and
                // not right after '.'. Clearing record makes the next digits start a new addend.
                if (!TextUtils.isEmpty(getDisPlayMess()) && !getDisPlayMess().substring(getDisPlayMess().length() - 1,
                        getDisPlayMess().length()).equals("+") && !getDisPlayMess().substring(getDisPlayMess().length()
                        - 1, getDisPlayMess().length()).equals(".")) {
                    displayProcess.setText(buffer.append("+"));
                    record.delete(0, record.length());
                }
                break;
            case R.id.btn_collect:
                // The amount check rejects "0", the two-decimal zero and empty text. The amount
                // travels in the static SaveUtils.Money, and the store id and name go through
                // SPUtils before CollectMoneyActivity starts.
                if (TextUtils.equals(storeStatus, "ACTIVE")) {
                    SaveUtils.Money = editDisplay.getText().toString();
                    if ("0".equals(SaveUtils.Money) || saveTwoNum(0.0).equals(SaveUtils.Money) || TextUtils.isEmpty(SaveUtils.Money)) {
                        ToastUtils.showLong(this, "请填写金额");
                    } else {

                        Intent intent = new Intent(this, CollectMoneyActivity.class);
                        SPUtils.put(this, "StoreId", mId);
                        SPUtils.put(this, "StoreIdName", mName);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showLong(this, "此门店未激活");
                }

                break;
            default:
                // Digit keys, "00" and "." land here. The key's label is appended to record first,
                // and to buffer only while record holds at most one '.'.
                String goodsOne = ((TextView) view).getText().toString();
                record.append(goodsOne);
                if (checkDocNum(record.toString()) <= 1) {
                    buffer.append(((TextView) view).getText().toString());
                }
                // A leading '.' in the expression or in an addend is undone by removing it from
                // buffer and clearing record; after "12+", pressing "." leaves "12+".
                if (buffer.subSequence(0, 1).equals(".") || record.subSequence(0, 1).equals(".")) {

                    record.delete(0, record.length());
                    buffer.delete(buffer.length() - 1, buffer.length());

                } else if (checkDocNum(record.toString()) <= 1) {
                    getCountMess(buffer.toString());
                    displayProcess.setText(buffer);

                } else {
                    record.delete(record.length() - 1, record.length());
                }
                break;
        }

    }

    /**
     * 进行加法运算
     *
     * @param disMess
     */
    private void getCountMess(String disMess) {
        // split drops trailing empty pieces, so "12+" sums as 12. count is reset before each sum,
        // and the total is shown rounded to two decimals, so "12+3.5" gives "15.50".
        if (disMess.split("\\+").length > 0) {
            count = 0.0;
            String[] strings = disMess.split("\\+");
            for (int i = 0; i < strings.length; i++) {
                Double aDouble = Double.valueOf(strings[i]);
                count += aDouble;  // 相加
            }
            editDisplay.setText(saveTwoNum(count));
        }
    }


    /**
     * Counts '.' characters: each match moves i onto the dot and the loop's i++ steps past it, so
     * "1.2.3" returns 2.
     */
    private int checkDocNum(String sub) {
        String subA = ".";
        int num = 0;
        for (int i = 0; i < sub.length(); i++) {
            if (sub.indexOf(subA, i) != -1) {
                i = sub.indexOf(subA, i);
                num++;
            }
        }
        return num;
    }

    /**
     * Running total written by getCountMess; each call resets it before summing.
     */
    Double count = 0.0;


    @NonNull
    private String getDisPlayMess() {
        return displayProcess.getText().toString();
    }


    Double[] aDouble = new Double[0];

    /**
     * DecimalFormat rounds with its default HALF_EVEN mode to exactly two decimals; 0.0 formats to
     * the zero string that collect compares against.
     */
    public String saveTwoNum(Double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(num);//format 返回的是字符串
        return p;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString() != null) {
            mBtnCollect.setBackgroundResource(R.drawable.collect_after_btncorners);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().equals("0")) {
            mBtnCollect.setBackgroundResource(R.drawable.collect_btncorners);
        }
    }


}
