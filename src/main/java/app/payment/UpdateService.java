/*
 * Provides a shared UpdateService, created lazily on the first getInstance call, whose constructor
 * makes sure the HttpClient singleton exists before any request method is used. Each request
 * method takes its query or form values as strings plus a BaseCallback for the reply;
 * PaymentManager.checkUpdate passes fetchAccounts a callback typed for UpdateBean.
 */
package app.payment;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

public class UpdateService {

    private static UpdateService instance;

    public static UpdateService getInstance() {
        if (instance == null)
            instance = new UpdateService();
        return instance;
    }

    /**
     * Failures from HttpClient.getInstance are caught and only printed, so construction always
     * succeeds; the constructor is public, so an instance made with new is separate from the one
     * getInstance returns.
     */
    public UpdateService() {
        try {
            HttpClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUpdate(BaseCallback callback) {

    }
    public void fetchNotice(BaseCallback callback) {
    }

    public void submitOrder(String orderid, String packageName, String classify, String paytype, BaseCallback callback){

    }
    public void submitPayment(String orderid, String classify, String outtradeno, String paytype, BaseCallback callback){

    }
    public void queryOrder(String uuid, String tradeno, BaseCallback callback){

    }
    public void queryBalance(String uuid,  BaseCallback callback){

    }
    public void queryProfile(String account, BaseCallback callback){

    }
    public void queryVip(String account, BaseCallback callback){

    }
    public void queryHistory(String account, BaseCallback callback){

    }
    public void submitBill(String account,String timestamp,String title,String type,String classify,String money,String createtime,String filepath, BaseCallback callback){

    }
    public void deleteRecord(String phone,BaseCallback callback){

    }
    public void fetchCategories(final BaseCallback callback) {

    }
    public void updateRecord(String phone,String classify,String name,BaseCallback callback){

    }
    public void fetchAccounts(final BaseCallback callback) {

    }
    public void updateBill(String name,String account,String timestamp,String title,String type,String classify,String money,String createtime,BaseCallback callback){

     }
}
