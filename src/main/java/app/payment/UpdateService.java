package app.payment;

import app.net.http.api.callback.ApiCallback;
import net.ellazo.HttpClient;

public class UpdateService {

    private static UpdateService instance;

    /**
     * Created on first call and reused. There is no locking, unlike PaymentManager.getInstance.
     */
    public static UpdateService getInstance() {
        if (instance == null)
            instance = new UpdateService();
        return instance;
    }

    /**
     * Public, so separate instances besides the shared one can still be created.
     */
    public UpdateService() {
        try {
            // Called only for its initialisation side effect. Any exception is printed and
            // swallowed, so construction always completes.
            HttpClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUpdate(ApiCallback callback) {

    }
    public void fetchNotice(ApiCallback callback) {
    }

    public void submitOrder(String orderid, String packageName, String classify, String paytype, ApiCallback callback){

    }
    public void submitPayment(String orderid, String classify, String outtradeno, String paytype, ApiCallback callback){

    }
    public void queryOrder(String uuid, String tradeno, ApiCallback callback){

    }
    public void queryBalance(String uuid,  ApiCallback callback){

    }
    public void queryProfile(String account, ApiCallback callback){

    }
    public void queryVip(String account, ApiCallback callback){

    }
    public void queryHistory(String account, ApiCallback callback){

    }
    public void submitBill(String account,String timestamp,String title,String type,String classify,String money,String createtime,String filepath, ApiCallback callback){

    }
    public void deleteRecord(String phone,ApiCallback callback){

    }
    public void fetchCategories(final ApiCallback callback) {

    }
    public void updateRecord(String phone,String classify,String name,ApiCallback callback){

    }
    public void fetchAccounts(final ApiCallback callback) {

    }
    public void updateBill(String name,String account,String timestamp,String title,String type,String classify,String money,String createtime,ApiCallback callback){

     }
}
