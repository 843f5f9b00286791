/*
 * Keeps one shared PaymentManager per process, built from the first Context passed to getInstance.
 * Its constructor builds a Handler whose handleMessage turns a what == 1 message carrying a result
 * map into a PayResult and shows a toast chosen by the result status; the success status also
 * calls checkUpdate. checkUpdate asks UpdateService.fetchAccounts for an UpdateBean and, on
 * success, copies it into static fields of ConstantsBean and stores the VIP expiry and flag in
 * ConfigStore.
 */
package app.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.utils.ConfigStore;
import com.fensazo.easyaccounting.utils.DebugLogger;

import java.util.Map;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import okhttp3.Request;
import okhttp3.Response;

public class PaymentManager {
    /**
     * Set once by getInstance and never cleared, so every later caller gets the object built with
     * the first Context.
     */
    private static PaymentManager instance;
    private Context context;



    private PaymentManager(Context paramContext) {
        // The handler is created here but not kept
        new Handler()
        {
            @Override
            public void handleMessage(Message param)
            {
                // Only messages with what == 1 are handled; their obj must be a Map, since
                // PayResult is built from it through an unchecked cast.
                if (param.what == 1)
                {
                    PayResult localPayResult = new PayResult((Map)param.obj);
                    Log.i("getData", "PayResult: " + localPayResult.toString());
                    String str = localPayResult.getResultStatus();
                    Toast localToast;
                    // Pick the message for the payment result status
                    switch (str)
                    {
                        // Status 9000 is the one case that returns early: it shows its own toast
                        // and then refreshes account data, skipping the shared show() below.
                        case "9000":
                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                            checkUpdate();
                            return;
                        case "4000":
                            localToast = Toast.makeText(context, "订单支付失败", Toast.LENGTH_SHORT);
                            break;
                        case "5000":
                            localToast = Toast.makeText(context, "重复请求", Toast.LENGTH_SHORT);
                            break;
                        case "6001":
                            localToast = Toast.makeText(context, "已取消支付", Toast.LENGTH_SHORT);
                            break;
                        case "6002":
                            localToast = Toast.makeText(context, "网络连接出错", Toast.LENGTH_SHORT);
                            break;
                        // 6004 and 8000 fall through to the same in-progress message; any status
                        // not listed gets the plain failure message.
                        case "6004":
                        case "8000":
                            localToast = Toast.makeText(context, "正在处理中", Toast.LENGTH_SHORT);
                            break;
                        default:
                            localToast = Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT);
                            break;
                    }
                    localToast.show();
                }
            }
        };
        // The handler reads this field only when a message is handled, not when it is built, so
        // assigning it after the handler still works.
        this.context = paramContext;

    }

    /**
     * Synchronized so concurrent first calls create only one instance; the Context argument is
     * ignored once an instance exists.
     */
    public static synchronized PaymentManager getInstance(Context paramContext) {
        if (instance == null)
            instance = new PaymentManager(paramContext);
        return instance;
    }


    /**
     * 更新数据
     */
    public void checkUpdate() {

        UpdateService.getInstance().fetchAccounts(new BaseCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response response, final UpdateBean mUpdateBean) {
                DebugLogger.log("更新数据:" + mUpdateBean.toString());
                // The whole bean is published through a static field; the VIP fields below are
                // updated only when the reply has a VIP entry, otherwise earlier VIP values stay.
                ConstantsBean.mUpdateBean = mUpdateBean;
                if (mUpdateBean.getGds() != null)
                    for (int i = 0; i < mUpdateBean.getGds().size(); i++) {
                        DebugLogger.log(mUpdateBean.getGds().get(i).getName());
                    }
                if (mUpdateBean.getVip() != null) {
                    ConstantsBean.mVip = mUpdateBean.getVip();
                    ConstantsBean.vip = mUpdateBean.getVip().isIsout();
                    // Both values are persisted so they outlive the process; readers must use the
                    // same vip_date and vip_is_out keys.
                    ConfigStore.getInstance(context).putString("vip_date",mUpdateBean.getVip().getTime());
                    ConfigStore.getInstance(context).putBoolean("vip_is_out",mUpdateBean.getVip().isIsout());
                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DebugLogger.log("更新数据失败:" + response.body().toString() + "\n" +
                        "errorCode: " + errorCode + "\nError: " + e.toString());

            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                DebugLogger.log("更新数据失败:" + request.toString() + "\n" +
                        "Error: " + e.toString());
            }
        });
    }
}
