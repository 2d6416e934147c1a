/*
 * Handles JPush broadcasts, logging most actions and acting on custom messages whose JSON
 * notifyType selects the behaviour. Card-binding and verification results show an overlay dialog
 * built on the application context. The failure dialogs and the verification-success dialog also
 * schedule a handler message that, after three seconds, performs the same step as pressing the
 * button; pressing the button cancels it. Payment notes are parsed into a PayContentEntity, saved,
 * and opened in OrderInfoActivity, and an offline message logs the user out. Every exception in
 * onReceive is caught and logged, so a bad message is dropped.
 */
package com.lannedor.adapay.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.ApproveInfo;
import com.lannedor.adapay.bean.JPushLandMessage;
import com.lannedor.adapay.bean.PayContentEntity;
import com.lannedor.adapay.customview.SureCustomDialog;
import com.lannedor.adapay.greendao.daohelper.PayContentEntityHelper;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.ui.home.OrderInfoActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Dialog for the two failure results; both the MESSAGE handler case and its button dismiss it.
     */
    private SureCustomDialog CustomDialog;
    /**
     * Dialog for success results; the EMPTYMESSAGE handler case dismisses it, so it must be
     * assigned before that message fires, which the JPUSHREG branch does by creating it right
     * after scheduling.
     */
    private SureCustomDialog mCustomDialog;
    /**
     * Handler codes: EMPTYMESSAGE logs out and returns to login, and MESSAGE opens the approval
     * screen.
     */
    private final int EMPTYMESSAGE = 0;
    private final int MESSAGE = 1;
    /**
     * Delay in milliseconds (3 seconds) before the handler acts on its own if the dialog button is
     * not pressed.
     */
    private final long DELAYEDMILLIS = 3000;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the receiver;
     * delayed messages run there after onReceive returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EMPTYMESSAGE:
                    // Preferences are cleared before the activities are finished and the login
                    // screen is started, the same steps the success dialog's button takes.
                    SPUtils.clear(BaseApplication.getContext());
                    BaseActivity.killAll();
                    Intent exit = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    // NEW_TASK is required because the start comes from the application context,
                    // not from an activity.
                    exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(exit);
                    mCustomDialog.dismiss();
                    break;
                case MESSAGE:
                    Intent intent = new Intent(BaseApplication.getContext(), EnterApproveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // PassWord=Approve is the same extra the failure buttons pass, so the timer
                    // and the button open the approval screen the same way.
                    intent.putExtra("PassWord", "Approve");
                    BaseApplication.getContext().startActivity(intent);
                    CustomDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs first, so a null extras bundle throws there and is caught below
            // with nothing else done.
            LogUtils.i("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.i("[JPushReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.i("[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                // Empty or missing message text is ignored; otherwise the text is parsed as JSON
                // into JPushLandMessage.
                if (!TextUtils.isEmpty(message)) {
                    JPushLandMessage jPushMessage = GsonUtil.getInstance().toClass(message, JPushLandMessage.class);
                    if (jPushMessage != null) {
                        // Switching on a String throws if getNotifyType returns null, which the
                        // outer catch logs; unknown types match no case and do nothing.
                        switch (jPushMessage.getNotifyType()) {
                            case "JPUSHCARD":
                                // The dialogs use the application context, which has no activity
                                // window, so they need overlay permission and the
                                // TYPE_APPLICATION_OVERLAY window type set below.
                                if (Settings.canDrawOverlays(BaseApplication.getContext())) {
                                    // The content field is itself a JSON string and is parsed a
                                    // second time; if parsing yields null, the status check throws
                                    // and the outer catch ends handling.
                                    ApproveInfo approveInfo = GsonUtil.getInstance().toClass(jPushMessage.getContent(), ApproveInfo.class);
                                    // AUDIT_S shows a success dialog with no timer, so only the
                                    // button closes it; a status other than AUDIT_S or AUDIT_F
                                    // shows nothing.
                                    if (approveInfo.getAuditStatus().equals("AUDIT_S")) {
                                        mCustomDialog = new SureCustomDialog(BaseApplication.getContext());
                                        mCustomDialog.setMessage("绑卡成功！");
                                        mCustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                ToastUtils.showShort(BaseApplication.getContext(), "绑卡成功");
                                                mCustomDialog.dismiss();
                                            }
                                        });
                                        mCustomDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        mCustomDialog.show();
                                    } else if (approveInfo.getAuditStatus().equals("AUDIT_F")) {
                                        // Scheduled before the dialog is built so that, if the
                                        // button is not pressed within three seconds, the handler
                                        // opens the approval screen and dismisses CustomDialog.
                                        mHandler.sendEmptyMessageDelayed(MESSAGE, DELAYEDMILLIS);
                                        CustomDialog = new SureCustomDialog(BaseApplication.getContext());
                                        CustomDialog.setMessage("绑卡未通过，请重新绑卡！");
                                        CustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                // Cancels the pending MESSAGE so the timer does not
                                                // open the approval screen a second time.
                                                mHandler.removeMessages(MESSAGE);
                                                Intent intent = new Intent(BaseApplication.getContext(), EnterApproveActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("PassWord", "Approve");
                                                BaseApplication.getContext().startActivity(intent);
                                                CustomDialog.dismiss();
                                            }
                                        });
                                        // TYPE_APPLICATION_OVERLAY exists only from API 26, and
                                        // the window type has to be set before show().
                                        CustomDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        CustomDialog.show();
                                    }
                                } else {
                                    // Without permission, the system overlay settings for this
                                    // package are opened instead; the message itself is not kept
                                    // or retried, so its dialog never appears.
                                    Intent open = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
                                    open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    BaseApplication.getContext().startActivity(open);
                                }
                                break;
                            case "JPUSHREG":
                                if (Settings.canDrawOverlays(BaseApplication.getContext())) {
                                    ApproveInfo approve = GsonUtil.getInstance().toClass(jPushMessage.getContent(), ApproveInfo.class);
                                    // This branch checks getAuthenStatus rather than
                                    // getAuditStatus; AUTHEN_S forces a new login.
                                    if (approve.getAuthenStatus().equals("AUTHEN_S")) {
                                        // After three seconds the EMPTYMESSAGE case clears
                                        // preferences, finishes the activities and opens the login
                                        // screen, even if the button was never pressed.
                                        mHandler.sendEmptyMessageDelayed(EMPTYMESSAGE, DELAYEDMILLIS);
                                        mCustomDialog = new SureCustomDialog(BaseApplication.getContext());
                                        mCustomDialog.setMessage("认证成功，请重新登录！");
                                        mCustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                // Removes the pending logout so it does not run
                                                // again after the user has already triggered it.
                                                mHandler.removeMessages(EMPTYMESSAGE);
                                                SPUtils.clear(BaseApplication.getContext());
                                                BaseActivity.killAll();
                                                Intent exit = new Intent(BaseApplication.getContext(), LoginActivity.class);
                                                exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                BaseApplication.getContext().startActivity(exit);
                                                mCustomDialog.dismiss();
                                            }
                                        });
                                        mCustomDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        mCustomDialog.show();
                                    } else if (approve.getAuthenStatus().equals("AUTHEN_F")) {
                                        // Same three-second fallback as the card failure branch,
                                        // sharing the MESSAGE code and the CustomDialog field.
                                        mHandler.sendEmptyMessageDelayed(MESSAGE, DELAYEDMILLIS);
                                        CustomDialog = new SureCustomDialog(BaseApplication.getContext());
                                        CustomDialog.setMessage("审核未通过，请重新审核！");
                                        CustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                mHandler.removeMessages(MESSAGE);
                                                Intent intent = new Intent(BaseApplication.getContext(), EnterApproveActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("PassWord", "Approve");
                                                BaseApplication.getContext().startActivity(intent);
                                                CustomDialog.dismiss();
                                            }
                                        });
                                        CustomDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                        CustomDialog.show();
                                    }
                                } else {
                                    Intent open = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
                                    open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    BaseApplication.getContext().startActivity(open);
                                }
                                break;
                            case "JPUSHNOTES":
                                // The raw content is saved under jPush before parsing, so it is
                                // stored even if the parsing below fails.
                                SPUtils.put(BaseApplication.getContext(), "jPush", jPushMessage.getContent());
                                Map<String, String> map = new HashMap<>();
                                // Content is a query-style string, e.g.
                                // trxNo=A1&orderPrice=10.00&payWayCode= gives trxNo->A1,
                                // orderPrice->10.00 and payWayCode->empty; a repeated key keeps
                                // its last value.
                                String[] split = jPushMessage.getContent().split("&");
                                for (int i = 0; i < split.length; i++) {
                                    String[] strings = split[i].split("=", 2);//值为空时也有两段
                                    // The limit of 2 keeps any further = inside the value; a piece
                                    // with no = yields one element, so strings[1] throws and the
                                    // outer catch stops before anything is saved or opened.
                                    map.put(strings[0], strings[1]);
                                }
                                PayContentEntity payContentEntity = new PayContentEntity();
                                // Keys absent from the content leave the matching field null.
                                payContentEntity.setActualAmount(map.get("actualAmount"));
                                payContentEntity.setOrderPrice(map.get("orderPrice"));
                                payContentEntity.setOrderTime(map.get("orderTime"));
                                payContentEntity.setPayWayCode(map.get("payWayCode"));
                                payContentEntity.setTrxNo(map.get("trxNo"));

                                // Saved before the detail screen is started, so the order is
                                // recorded even if starting the activity fails.
                                PayContentEntityHelper.getInstance().insert(payContentEntity);

                                Intent result = new Intent(BaseApplication.getContext(), OrderInfoActivity.class);
                                result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // These flags are passed along with the entity under orderInfo;
                                // OrderInfoActivity decides what they mean.
                                result.putExtra("order", "JPush");
                                result.putExtra("orderInfo", payContentEntity);
                                result.putExtra("read", "Read");
                                BaseApplication.getContext().startActivity(result);

                                break;
                            // JPUSHVIEW and JPUSHRADIO are accepted but do nothing.
                            case "JPUSHVIEW":
                                break;
                            case "JPUSHRADIO":
                                break;
                            case "JPUSHOFFLINE":
                                // Forced logout: the activities are finished and preferences
                                // cleared, then the login screen opens and the message content is
                                // shown as the toast text.
                                BaseActivity.killAll();
                                SPUtils.clear(BaseApplication.getContext());
                                Intent Offine = new Intent(BaseApplication.getContext(), LoginActivity.class);
                                Offine.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BaseApplication.getContext().startActivity(Offine);
                                ToastUtils.showShort(BaseApplication.getContext(), jPushMessage.getContent());
                                break;
                        }
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.i("[JPushReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the ID is missing.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtils.i("[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.i("[JPushReceiver] 用户点击打开了通知");
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.i("tag", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.i("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.i("[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catching Exception keeps any failure from escaping onReceive; the message is then
            // lost, leaving only this log line.
            LogUtils.i("[JPushReceiver] 处理推送出错: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line from every extra, with entries appended and no separator between
        // them.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and the connection flag are read with their own typed getters,
            // since Bundle.getString returns null for values that are not Strings.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("key:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("key:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing JSON extra adds nothing to the output and only logs a note.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.i("This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key is listed with its value as a string, e.g. {"a":1}
                    // adds key:<extra key>, value: [a - 1].
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("key:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is logged and the remaining keys are still processed.
                    LogUtils.i("Get message extra JSON error!");
                }

            } else {
                // Every other extra is read as a String; values of other types show as null.
                sb.append("key:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
