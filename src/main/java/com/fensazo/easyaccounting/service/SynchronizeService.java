/*
 * Runs a background two-way sync of books, bills and invoices between the local DBFlow tables and
 * the server through ApiClient. When ConstantsBean.vip is false, onHandleIntent starts three
 * chains in a fixed order: books, then bills, then invoices. Each chain first pushes the pending
 * rows its DAO returns, uploading or deleting each by its sync status, and then calls the matching
 * download. The download saves server records into local rows matched by timestamp, with sync
 * status 0. Every stage reports to the shared static progressListener with a type code (0/1 book
 * upload/download, 2/3 bill, 4/5 invoice), a step (0 start, 1 item, 2 end) and a "done/total"
 * text. onDestroy posts an EventBus message once the service ends.
 */
package com.fensazo.easyaccounting.service;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.util.AppConfig;
import com.fensazo.easyaccounting.bean.AllNvoiceDataBean;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.BookBeanEA_Table;
import com.fensazo.easyaccounting.bean.BookHttpBean;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA_Table;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA_Table;
import com.fensazo.easyaccounting.bean.WritePenHttpBean;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * An IntentService handles each start intent on its own worker thread, one at a time, and stops
 * itself when it runs out of work. That is why the upload methods below can call the database and
 * network helpers directly, without handing the work to a thread of their own.
 */
public class SynchronizeService extends IntentService {


    /**
     * Static, so every service instance and every callback below reads the same listener, set
     * through setProgressListener. Each report site checks it for null first, so while it is null
     * the reports are simply dropped and the sync still runs.
     */
    public static ProgressListener progressListener;


    /**
     * The type is 0 to 5 (book, bill and invoice, each as an upload/download pair). The step is 0
     * at start, 1 after one item and 2 at the end. The progress text is "done/total". lala is 0
     * while running, 1 when a stage ended normally and 2 when it failed. For example,
     * onProgress(3, 2, "0/0", 1) means the bill download found nothing to save.
     */
    public interface ProgressListener {
        void onProgress(int type, int step, String progress, int lala);
    }

    public SynchronizeService() {
        super("SynchronizeService");
    }

    /**
     * The intent's extras are not read; every start runs the same full sync. The three upload
     * methods run in this order, and each ends by calling its own download. While vip is true
     * nothing is synced, but onDestroy still posts its event.
     */
    @Override
    protected void onHandleIntent( Intent intent) {
        if (!ConstantsBean.vip) {
            uploadUnsyncedBooks();
            uploadUnsyncedWritePens();
            uploadUnsyncedInvoices();
        }
    }


    /**
     * 同步发票数据
     */
    private void syncInvoices() {
        // Downloads every invoice from the server (no time bound is passed) and hands a non-empty
        // list to saveInvoices. An empty list counts as a normal end (lala 1). A server refusal,
        // onError or no network reports step 2 with lala 2.
        boolean flag = MiscUtils.checkNetworkWithToast(this);
        if (flag) {
            ApiClient.getInstance().getAllInvoices(new BaseCallback<CommonValueBean<List<AllNvoiceDataBean>>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<List<AllNvoiceDataBean>> commonValueBean) {
                    DebugLogger.log("所有发票数据:" + commonValueBean.toString());
                    // issucc() decides whether getData() is used at all. On a refusal only the
                    // server message is logged, and nothing is written locally.
                    if (commonValueBean.issucc()) {
                        List<AllNvoiceDataBean> data = commonValueBean.getData();
                        if (data != null && data.size() > 0) {
                            saveInvoices(data);
                        } else {
                            DebugLogger.log("无发票数据可同步");
                            if (progressListener != null) {
                                progressListener.onProgress(5 ,2 ,"0/0", 1);
                            }
                        }
                    } else {
                        DebugLogger.log("发票数据同步失败====>" + commonValueBean.getMsg());
                        if (progressListener != null) {
                            progressListener.onProgress(5 ,2 ,"0/0", 2);
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    DebugLogger.log("发票数据同步失败");
                    if (progressListener != null) {
                        progressListener.onProgress(5 ,2 ,"0/0", 2);
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // onFailure only logs; unlike onError it sends no step-2 report, so a listener
                    // waiting for type 5 to end gets no end message on this path.
                    DebugLogger.log("发票数据同步失败");
                }

                // Step 0 for type 5 is sent here, when the request starts, and not when
                // syncInvoices is entered, so with no network the listener sees step 2 without
                // ever seeing step 0.
                @Override
                public void onRequestBefore() {

                    DebugLogger.log("开始同步发票数据");
                    if (progressListener != null) {
                        progressListener.onProgress(5 ,0 ,"0/0", 0);
                    }
                }
            });
        } else {
            DebugLogger.log("发票数据同步失败，无网络");
            if (progressListener != null) {
                progressListener.onProgress(5 ,2 ,"0/0", 2);
            }
        }
    }



    /**
     * Merges the downloaded invoices into the local table one by one, matched on timestamp. A
     * match is overwritten and an unmatched invoice is inserted, and both end with status 0 and
     * the current user id. A step-1 report follows each row and one step-2 report follows the
     * loop.
     */
    private void saveInvoices(List<AllNvoiceDataBean> datas) {
        try {
            AppPreferences appPreferences = AppPreferences.getInstance();
            int size = datas.size();
            DebugLogger.log("得到发票数据" + size + "条，开始同步。");
            for (int i = 0; i < size; i++) {
                AllNvoiceDataBean allNvoiceDataBean = datas.get(i);
                // The query only decides whether any local row shares this timestamp. The order
                // and group clauses do not change that yes/no result, and the rows themselves are
                // not read.
                Where invoiceQuery = SQLite
                        .select()
                        .from(InvoiceAssistantBeanEA.class)
                        .where(InvoiceAssistantBeanEA_Table.ia_timestamp.is(
                                allNvoiceDataBean.getUse_invoice_timestamp()));
                invoiceQuery.orderBy(InvoiceAssistantBeanEA_Table.ia_date, true);
                invoiceQuery.groupBy(NameAlias.of("ia_id"));
                List<InvoiceAssistantBeanEA> invoiceAssistantBeanEAS = invoiceQuery.queryList();
                if (invoiceAssistantBeanEAS != null && invoiceAssistantBeanEAS.size() > 0) {
                    DebugLogger.log("得到发票数据，存在,修改");

                    // The update is keyed on the timestamp alone, so every local row with that
                    // timestamp gets the server's fields. The user id comes from the stored user
                    // id, or from the "appid" config value when that id is 0. Status 0 marks the
                    // row as matching the server, so the upload pass will not send it back.
                    SQLite.update(InvoiceAssistantBeanEA.class)
                            .set(
                                    InvoiceAssistantBeanEA_Table
                                            .ia_name.eq(allNvoiceDataBean
                                            .getUse_invoice_name()),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_tax_number.eq(allNvoiceDataBean
                                            .getUse_invoice_number()),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_unit_address.eq(allNvoiceDataBean
                                            .getUse_invoice_unit_address()),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_telephone_number.eq(allNvoiceDataBean
                                            .getUse_invoice_telephone_number()),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_bank_account.eq("" + allNvoiceDataBean
                                            .getUse_invoice_bank()),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_synchronization_status.eq(0),
                                    InvoiceAssistantBeanEA_Table
                                            .ia_user_id.is((appPreferences.getUserId() == 0l)
                                            ? AppConfig.getValue("appid") : ("" + appPreferences.getUserId()))
                                    ,
                                    InvoiceAssistantBeanEA_Table
                                            .ia_bank_account_number.eq(allNvoiceDataBean
                                            .getUse_invoice_silver_account())
                            )
                            .where(InvoiceAssistantBeanEA_Table
                                    .ia_timestamp.eq(allNvoiceDataBean.getUse_invoice_timestamp())
                            )
                            .execute();
                    if (progressListener != null) {
                        // Progress reports the zero-based index, so the last item reads
                        // "size-1/size", for example "2/3". The step-2 message follows the loop.
                        progressListener.onProgress(5 ,1 ,(i)+"/"+(size), 0);
                    }
                } else {
                    // An unmatched timestamp becomes a new local row that keeps the server's
                    // timestamp, so the next download finds it and updates it in place instead of
                    // inserting a second copy.
                    DebugLogger.log("得到发票数据，不存在,新增");
                    InvoiceAssistantBeanEA invoiceAssistantBeanEA = new InvoiceAssistantBeanEA();

                    invoiceAssistantBeanEA.setIa_timestamp(allNvoiceDataBean.getUse_invoice_timestamp());
                    invoiceAssistantBeanEA.setIa_name(allNvoiceDataBean.getUse_invoice_name());
                    invoiceAssistantBeanEA.setIa_tax_number(allNvoiceDataBean.getUse_invoice_number());
                    invoiceAssistantBeanEA.setIa_unit_address(allNvoiceDataBean.getUse_invoice_unit_address());
                    invoiceAssistantBeanEA.setIa_telephone_number(allNvoiceDataBean.getUse_invoice_telephone_number());
                    invoiceAssistantBeanEA.setIa_bank_account(allNvoiceDataBean.getUse_invoice_bank());
                    invoiceAssistantBeanEA.setIa_bank_account_number(allNvoiceDataBean.getUse_invoice_silver_account());
                    invoiceAssistantBeanEA.setIa_date(MiscUtils.getCurrentDate());
                    invoiceAssistantBeanEA.setIa_synchronization_status(0);
                    invoiceAssistantBeanEA.setIa_user_id((appPreferences.getUserId() == 0l)
                            ? AppConfig.getValue("appid") : ("" + appPreferences.getUserId()));
                    // This setter runs after the current-date one above, so the saved ia_date is
                    // the server's starting time parsed with seconds. The earlier value is
                    // overwritten before save().
                    invoiceAssistantBeanEA.setIa_date(MiscUtils.parseDateWithPattern(allNvoiceDataBean.getUse_invoice_starting_time(),
                            "yyyy-MM-dd HH:mm:ss"));
                    invoiceAssistantBeanEA.save();
                    if (progressListener != null) {
                        progressListener.onProgress(5 ,1,(i)+"/"+(size), 0);
                    }
                }
            }
            // The end report always reads "size/size" with lala 1 once the loop completes. For 3
            // invoices the listener sees "0/3", "1/3", "2/3" and then "3/3".
            if (progressListener != null) {
                progressListener.onProgress(5 ,2 ,(size)+"/"+(size), 1);
            }
        } catch (Exception e) {
            // Any exception from a query, parse or save leaves the loop at that row. The rows
            // after it are not saved, and no step-2 report is sent, because the exception is
            // caught here and only its message is read.
            e.getMessage();
        }

    }

    /**
     * 同步账单数据
     */
    private void syncWritePens() {
        // Asks the server only for bills after the stored billing sync time. saveWritePens moves
        // that time forward after each non-empty download, so repeat runs fetch only newer bills.
        // Failure paths report type 3 step 2 with lala 2, and an empty result reports lala 1.
        boolean flag = MiscUtils.isNetworkAvailable(this);
        if (flag) {
            ApiClient.getInstance().getWritePens(AppPreferences.getInstance()
                            .getBillingSynchronizationTime(),
                    new BaseCallback<CommonValueBean<List<WritePenHttpBean>>>() {
                        @Override
                        public void onSuccess(Response response, CommonValueBean<List<WritePenHttpBean>> commonValueBean) {
                            // The stored sync time is read again here for the log. It is the same
                            // value passed into the request, because it changes only inside
                            // saveWritePens, which runs after this line.
                            DebugLogger.log(AppPreferences.getInstance().getBillingSynchronizationTime() + "后的所有账单数据:" + commonValueBean.toString());
                            if (commonValueBean.issucc()) {
                                List<WritePenHttpBean> data = commonValueBean.getData();
                                if (data != null && data.size() > 0) {
                                    saveWritePens(data);
                                } else {
                                    DebugLogger.log("无账单数据可同步");
                                    if (progressListener != null) {
                                        progressListener.onProgress(3 ,2 ,"0/0", 1);
                                    }
                                }
                            } else {

                                DebugLogger.log("账单数据同步失败====>" + commonValueBean.getMsg());
                                if (progressListener != null) {
                                    progressListener.onProgress(3 ,2 ,"0/0", 2);
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            DebugLogger.log("账单数据同步失败");
                            if (progressListener != null) {
                                progressListener.onProgress(3 ,2 ,"0/0", 2);
                            }
                        }

                        // As in the other downloads, onFailure only logs and sends no type-3 end
                        // report.
                        @Override
                        public void onFailure(Request request, Exception e) {
                            DebugLogger.log("账单数据同步失败");
                        }

                        @Override
                        public void onRequestBefore() {
                            DebugLogger.log("开始同步账单数据");
                            if (progressListener != null) {
                                progressListener.onProgress(3 ,0 ,"0/0", 0);
                            }
                        }
                    });
        } else {
            if (progressListener != null) {
                progressListener.onProgress(3 ,2 ,"0/0", 2);
            }
            DebugLogger.log("账单数据同步失败，无网络");
        }
    }


    /**
     * Merges downloaded bills into the local table by wp_timestamp, as saveInvoices does for
     * invoices. Afterwards it stores the last bill's date as the new billing sync time, which
     * syncWritePens sends on the next run.
     */
    private void saveWritePens(List<WritePenHttpBean> datas) {
        try {
            AppPreferences appPreferences = AppPreferences.getInstance();
            int size = datas.size();
            DebugLogger.log("得到账单数据" + size + "条，开始同步。");
            for (int i = 0; i < size; i++) {
                WritePenHttpBean writePenHttpBean = datas.get(i);
                Where writePenQuery = SQLite
                        .select()
                        .from(WritePenBeanEA.class)
                        .where(WritePenBeanEA_Table.wp_timestamp.is(
                                writePenHttpBean.getWp_timestamp()));
                writePenQuery.orderBy(WritePenBeanEA_Table.wp_data, true);
                writePenQuery.groupBy(NameAlias.of("wp_id"));
                // The match list only decides between update and insert. When it is non-empty, the
                // update below rewrites every row with this timestamp, not just the first match.
                List<WritePenBeanEA> writePenBeans = writePenQuery.queryList();
                if (writePenBeans != null && writePenBeans.size() > 0) {
                    DebugLogger.log("得到账单数据，存在,修改");
                    SQLite.update(WritePenBeanEA.class)
                            .set(
                                    WritePenBeanEA_Table
                                            .wp_amount_money.eq(writePenHttpBean.getWp_amount_money()),
                                    WritePenBeanEA_Table
                                            .wp_type.eq(writePenHttpBean.getWp_type()),
                                    WritePenBeanEA_Table
                                            .wp_source_use.eq(writePenHttpBean.getWp_source_use()),
                                    WritePenBeanEA_Table
                                            .wp_saccount_type.eq(writePenHttpBean.getWp_saccount_type()),
                                    WritePenBeanEA_Table
                                            .wp_book_id.eq("" + writePenHttpBean.getBook_id()),
                                    WritePenBeanEA_Table
                                            .wp_remarks.eq(writePenHttpBean.getWp_remarks()),
                                    WritePenBeanEA_Table
                                            .wp_user_id.eq((appPreferences.getUserId() == 0l)
                                            ? AppConfig.getValue("appid") : ("" + appPreferences.getUserId())),
                                    WritePenBeanEA_Table
                                            .user_id.eq(writePenHttpBean.getUser_id()),
                                    WritePenBeanEA_Table
                                            .wp_synchronization_status.eq(0)
                            )
                            .where(WritePenBeanEA_Table
                                    .wp_timestamp.eq(writePenHttpBean.getWp_timestamp())
                            )
                            .execute();
                    //同步完成一条
                    if (progressListener != null) {
                        progressListener.onProgress(3 ,1 ,(i)+"/"+(size), 0);
                    }
                } else {
                    DebugLogger.log("得到账单数据，不存在，新增");
                    WritePenBeanEA writePenBeanEA = new WritePenBeanEA();
                    writePenBeanEA.setWp_book_id("" + writePenHttpBean.getBook_id());
                    writePenBeanEA.setUser_id(writePenHttpBean.getUser_id());
                    writePenBeanEA.setWp_timestamp(writePenHttpBean.getWp_timestamp());
                    writePenBeanEA.setWp_data(MiscUtils.parseDateWithPattern(writePenHttpBean.getWp_date(),
                            "yyyy-MM-dd HH:mm:ss"));
                    writePenBeanEA.setWp_amount_money(writePenHttpBean.getWp_amount_money());
                    writePenBeanEA.setWp_type(writePenHttpBean.getWp_type());
                    writePenBeanEA.setWp_source_use(writePenHttpBean.getWp_source_use());
                    writePenBeanEA.setWp_saccount_type(writePenHttpBean.getWp_saccount_type());
                    writePenBeanEA.setWp_remarks(writePenHttpBean.getWp_remarks());
                    writePenBeanEA.setWp_user_id((appPreferences.getUserId() == 0l)
                            ? AppConfig.getValue("appid") : ("" + appPreferences.getUserId()));
                    writePenBeanEA.setWp_synchronization_status(0);
                    writePenBeanEA.save();
                    //同步完成一条
                    if (progressListener != null) {
                        progressListener.onProgress(3 ,1 ,(i)+"/"+(size), 0);
                    }
                }
            }
            // The sync time comes from the last element of the list as received, so the next
            // request starts from whatever date the server put last. If that date is empty, the
            // stored time is left unchanged.
            String wp_date = datas.get(datas.size() - 1).getWp_date();
            if (!TextUtils.isEmpty(wp_date)) {
                // A date with a 'T' separator is parsed as "yyyy-MM-dd'T'HH:mm:ss" and stored as
                // "yyyy-MM-dd HH:mm". The 'T' becomes a space and the seconds are dropped, which
                // matches the minute format the upload side sends. A parse failure is caught
                // below, so neither the sync time nor the end report is written.
                if (wp_date.indexOf("T") >= 0) {
                    SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date inDate = inFormat.parse(wp_date);
                    String outText = outFormat.format(inDate);
                    AppPreferences.getInstance().setBillingSynchronizationTime(outText);

                } else {
                    // Without a 'T', the server's text is stored exactly as received, with no
                    // parsing or reformatting.
                    AppPreferences.getInstance().setBillingSynchronizationTime(wp_date);
                }

            }
            if (progressListener != null) {
                progressListener.onProgress(3 ,2 ,(size)+"/"+(size), 1);
            }

        } catch (Exception e) {
            // As in saveInvoices, an exception ends the merge at the failing row with no step-2
            // report, and the sync time is not advanced.
            e.getMessage();
        }

    }

    /**
     * 上传未同步的WritePen数据
     */
    private void uploadUnsyncedWritePens() {
        // Pushes each pending local bill: status 1 or 2 is sent as an upload, status 3 as a
        // delete, and any other status is skipped. A bill is marked 0 or removed locally only from
        // its own callback. When the loop is done, syncWritePens runs even if some items failed.
        DebugLogger.log("开始同步上传未同步的账单数据");
        List<WritePenBeanEA> pendingWritePens = WritePenBeanDao.queryPendingRecords();
        if (pendingWritePens != null && pendingWritePens.size() > 0) {
            DebugLogger.log("上传未同步的账单数据" + pendingWritePens.size() + "条");
            int size = pendingWritePens.size();
            for (int i = 0; i < size; i++) {
                WritePenBeanEA item = pendingWritePens.get(i);
                int wp_synchronization_status = item.getWp_synchronization_status();
                // The type-2 start report is sent only once, inside the loop on the first item, so
                // an empty pending list goes straight to the end report in the else branch.
                if (i == 0) {
                    if (progressListener != null) {
                        progressListener.onProgress(2 ,0 ,(0)+"/"+(size), 0);
                    }
                }
                // Network is checked again for every item. Without it that item is skipped but the
                // loop continues, so the end report below is still sent.
                boolean flag = MiscUtils.checkNetworkWithToast(this);
                if (flag) {
                    // Statuses 1 and 2 both go to the same upload call, with the date formatted to
                    // the minute and the amount run through the shared decimal format.
                    if (wp_synchronization_status == 1
                            || wp_synchronization_status == 2) {
                        // A copy of i is taken because an anonymous callback may only capture
                        // effectively final locals. The callbacks report index+1, so the third
                        // item reads "3/size".
                        int index = i;
                        ApiClient.getInstance()
                                .uploadWritePen(item.getWp_book_id(),
                                        item.getWp_timestamp() + "",
                                        MiscUtils.formatDate(item.getWp_data(), "yyyy-MM-dd HH:mm"),
                                        MiscUtils.createDecimalFormat()
                                                .format(item.getWp_amount_money()),
                                        item.getWp_type() + "",
                                        item.getWp_source_use(),
                                        item.getWp_saccount_type(),
                                        item.getWp_remarks(),
                                        new BaseCallback<CommonValueBean>() {
                                            @Override
                                            public void onError(Response response, int code, Exception e) {
                                                DebugLogger.log("新增第" + index + "条上传未同步的账单数据失败");
                                            }

                                            @Override
                                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                                DebugLogger.log("同步新增账单:" + commonValueBean.toString());
                                                if (commonValueBean.issucc()) {
                                                    // Only a successful server answer resets status to
                                                    // 0. On a refusal or error the row keeps its status,
                                                    // and the next run's pending query can pick it up
                                                    // again.
                                                    WritePenBeanDao.updateSyncStatus(item.getWp_timestamp(), 0);
                                                    if (progressListener != null) {
                                                        progressListener.onProgress(2 ,1,(index+1)+"/"+(size), 0);
                                                    }
                                                } else {
                                                    DebugLogger.log("新增第" + index + "条上传未同步的账单数据失败" + item.toString());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                DebugLogger.log("新增第" + index + "条上传未同步的账单数据失败");
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                                DebugLogger.log("开始新增第" + index + "条上传未同步的账单数据");
                                            }
                                        });
                    } else if (wp_synchronization_status == 3) {
                        int index = i;
                        ApiClient.getInstance()
                                .deleteWritePen(item.getWp_timestamp() + "",
                                        item.getWp_book_id(),
                                        new BaseCallback<CommonValueBean>() {
                                            @Override
                                            public void onError(Response response, int code, Exception e) {
                                                DebugLogger.log("删除第" + index + "条上传未同步的账单数据失败");
                                            }

                                            @Override
                                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                                DebugLogger.log("同步删除账本:" + commonValueBean.toString());
                                                if (commonValueBean.issucc()) {
                                                    WritePenBeanDao.deleteByTimestamp(item.getWp_timestamp());
                                                    if (progressListener != null) {
                                                        progressListener.onProgress(2 ,1,(index+1)+"/"+(size), 0);
                                                    }
                                                } else {
                                                    DebugLogger.log("删除第" + index + "条上传未同步的账单数据失败");
                                                    // For a delete, this code is handled like success,
                                                    // so the local row is removed even though issucc()
                                                    // was false.
                                                    if ("0x0042".equals(commonValueBean.getCode())) {
                                                        WritePenBeanDao.deleteByTimestamp(item.getWp_timestamp());
                                                        if (progressListener != null) {
                                                            progressListener.onProgress(2 ,1,(index+1)+"/"+(size), 0);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                DebugLogger.log("删除第" + index + "条上传未同步的账单数据失败");
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                                DebugLogger.log("开始删除第" + index + "条上传未同步的账单数据");
                                            }
                                        });
                    }
                }
                // The end report with lala 1 is sent by the loop itself at the last index. It does
                // not depend on any item's callback result, so it can arrive before, or without,
                // the item-level reports.
                if (i == (size - 1)) {
                    if (progressListener != null) {
                        progressListener.onProgress(2 ,2,(size)+"/"+(size), 1);
                    }
                }
            }
        } else {
            DebugLogger.log("无上传未同步的账单数据");
            if (progressListener != null) {
                progressListener.onProgress(2 ,2 ,"0/0", 1);
            }
        }
        // Called on every path, with or without pending items, so the bill download always follows
        // the bill upload within one run.
        syncWritePens();

    }

    /**
     * 上传未同步的发票数据
     */
    private void uploadUnsyncedInvoices() {
        // Same upload and delete scheme as the bills, but with no step-0 report for type 4. Here
        // the chain's download, syncInvoices, is started from inside the loop at the last index
        // instead of after it.
        DebugLogger.log("开始同步上传未同步的发票数据");
        List<InvoiceAssistantBeanEA> pendingInvoices = InvoiceDao.getUnsynced();
        if (pendingInvoices != null && pendingInvoices.size() > 0) {
            DebugLogger.log("上传未同步的发票数据" + pendingInvoices.size() + "条");
            int size = pendingInvoices.size();

            // The bound reads pendingInvoices.size() again, which equals size, because the list is
            // not changed inside the loop.
            for (int i = 0; i < pendingInvoices.size(); i++) {
                InvoiceAssistantBeanEA item = pendingInvoices.get(i);
                int ia_synchronization_status = item.getIa_synchronization_status();
                // Checked per item. A missing network affects only this item, except at the last
                // index, where the else branch below still reports and starts the download.
                boolean flag = MiscUtils.checkNetworkWithToast(this);
                if (flag) {
                    if (ia_synchronization_status == 1
                            || ia_synchronization_status == 2) {
                        int index = i;
                        ApiClient.getInstance()
                                .uploadInvoice("" + item.getIa_timestamp(),
                                        MiscUtils.formatDate(item.getIa_date(), "yyyy-MM-dd HH:mm"),
                                        item.getIa_name(),
                                        item.getIa_tax_number(),
                                        item.getIa_unit_address(),
                                        item.getIa_telephone_number(),
                                        item.getIa_bank_account(),
                                        item.getIa_bank_account_number(),

                                        new BaseCallback<CommonValueBean>() {
                                            @Override
                                            public void onError(Response response, int code, Exception e) {
                                                DebugLogger.log("新增第" + index + "条上传未同步的发票数据失败");
                                            }

                                            @Override
                                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                                DebugLogger.log("同步新增发票数据:" + commonValueBean.toString());
                                                if (commonValueBean.issucc()) {
                                                    // Status 0 here is what keeps this invoice out of
                                                    // the next run's pending list, since
                                                    // InvoiceDao.getUnsynced supplies that list.
                                                    InvoiceDao.updateStatus(item.getIa_timestamp(), 0);
                                                    if (progressListener != null) {
                                                        progressListener.onProgress(4 ,1,(index+1)+"/"+(size), 0);
                                                    }
                                                } else {
                                                    DebugLogger.log("新增第" + index + "条上传未同步的发票数据失败" + item.toString());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                DebugLogger.log("新增第" + index + "条上传未同步的发票数据失败");
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                                DebugLogger.log("开始新增第" + index + "条上传未同步的发票数据");
                                            }
                                        });
                    } else if (ia_synchronization_status == 3) {
                        int index = i;
                        ApiClient.getInstance()
                                .deleteInvoice(
                                        item.getIa_timestamp() + "",
                                        new BaseCallback<CommonValueBean>() {
                                            @Override
                                            public void onError(Response response, int code, Exception e) {
                                                DebugLogger.log("删除第" + index + "条上传未同步的发票数据失败");
                                            }

                                            @Override
                                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                                DebugLogger.log("同步删除账本:" + commonValueBean.toString());
                                                if (commonValueBean.issucc()) {
                                                    InvoiceDao.deleteByTimestamp(item.getIa_timestamp());

                                                    if (progressListener != null) {
                                                        progressListener.onProgress(4 ,1,(index+1)+"/"+(size), 0);
                                                    }
                                                } else {
                                                    DebugLogger.log("删除第" + index + "条上传未同步的发票数据失败");
                                                    // As with the bills, this code on a delete is
                                                    // handled like success: the local invoice is removed
                                                    // and the item is reported done.
                                                    if ("0x0042".equals(commonValueBean.getCode())) {
                                                        InvoiceDao.deleteByTimestamp(item.getIa_timestamp());

                                                        if (progressListener != null) {
                                                            progressListener.onProgress(4 ,1,(index+1)+"/"+(size), 0);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                DebugLogger.log("删除第" + index + "条上传未同步的发票数据失败");
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                                DebugLogger.log("开始删除第" + index + "条上传未同步的发票数据");
                                            }
                                        });
                    }
                    // At the last index the stage ends with lala 1 and the download starts. Both
                    // branches of the network check call syncInvoices only here, so it runs
                    // exactly once for a non-empty list.
                    if (i == (size - 1)) {
                        if (progressListener != null) {
                            progressListener.onProgress(4 ,2,(size)+"/"+(size), 1);
                        }
                        syncInvoices();
                    }
                } else {
                    // With no network on the last item, the stage reports lala 2 but still calls
                    // syncInvoices. That method repeats its own network check and reports its own
                    // type-5 failure.
                    if (i == (size - 1)) {
                        if (progressListener != null) {
                            progressListener.onProgress(4 ,2,(size)+"/"+(size), 2);
                        }
                        syncInvoices();
                    }
                    DebugLogger.log("发票数据同步失败，无网络");
                }
            }
        } else {

            // With nothing pending, the type-4 stage ends at once with "0/0" and lala 1, and the
            // download still runs.
            DebugLogger.log("无上传未同步的发票数据");
            if (progressListener != null) {
                progressListener.onProgress(4 ,2,"0/0", 1);
            }
            syncInvoices();
        }
    }


    /**
     * 同步账本数据
     */
    private void syncBooks() {
        // Downloads the full book list and passes a non-empty result to saveBooks. It reports type
        // 1 the same way the other downloads report their own types.
        boolean flag = MiscUtils.isNetworkAvailable(this);
        if (flag) {
            ApiClient.getInstance().getAllBooks(new BaseCallback<CommonValueBean<List<BookHttpBean>>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<List<BookHttpBean>> commonValueBean) {
                    DebugLogger.log("所有账本数据:" + commonValueBean.toString());
                    if (commonValueBean.issucc()) {
                        List<BookHttpBean> data = commonValueBean.getData();
                        if (data != null && data.size() > 0) {
                            saveBooks(data);
                        } else {
                            DebugLogger.log("无账本数据可同步");
                            if (progressListener != null) {
                                progressListener.onProgress(1 ,2 ,"0/0", 1);
                            }
                        }
                    } else {

                        DebugLogger.log("账本数据同步失败====>" + commonValueBean.getMsg());
                        if (progressListener != null) {
                            progressListener.onProgress(1 ,2 ,"0/0", 2);
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    DebugLogger.log("账本数据同步失败");
                    if (progressListener != null) {
                        progressListener.onProgress(1 ,2 ,"0/0", 2);
                    }
                }

                // onFailure sends no type-1 end report, so a listener that waits for type 1 step 2
                // gets none on this path.
                @Override
                public void onFailure(Request request, Exception e) {
                    DebugLogger.log("账本数据同步失败");
                }

                @Override
                public void onRequestBefore() {
                    DebugLogger.log("开始同步账本数据");
                    if (progressListener != null) {
                        progressListener.onProgress(1 ,0 ,"0/0", 0);
                    }
                }
            });
        } else {
            if (progressListener != null) {
                progressListener.onProgress(1 ,2 ,"0/0", 2);
            }
            DebugLogger.log("账本数据同步失败，无网络");
        }
    }


    /**
     * 上传未同步的账本数据
     */
    private void uploadUnsyncedBooks() {
        // Pushes pending books: status 1 is an upload and status 2 is a delete. Both use a
        // BookCallback, which sets the local row to 0 or removes it on success. Any other status
        // is only logged. syncBooks runs afterwards in every case.
        DebugLogger.log("开始同步上传未同步的账本数据");
        List<BookBeanEA> pendingBooks = BookDao.queryPendingUpload();
        if (pendingBooks != null && pendingBooks.size() > 0) {
            DebugLogger.log("上传未同步的账本数据" + pendingBooks.size() + "条");
            int size = pendingBooks.size();
            for (int i = 0; i < size; i++) {
                BookBeanEA item = pendingBooks.get(i);
                int book_synchronization_status = item.getBook_synchronization_status();
                // As with the bills, step 0 is reported only once, when the first pending book is
                // reached.
                if (i == 0) {
                    if (progressListener != null) {
                        progressListener.onProgress(0 ,0 ,(0)+"/"+(size), 0);
                    }
                }
                // Book status 1 means upload, unlike the bills and invoices, where 1 and 2 both
                // mean upload. Here 2 means delete.
                if (book_synchronization_status == 1) {
                    boolean flag = MiscUtils.checkNetworkWithToast(this);
                    if (flag) {
                        ApiClient.getInstance().uploadBook(item.getBook_timestamp() + "", item.getBook_name(),
                                item.getBook_type() + "", MiscUtils.formatDate(item.getBook_data(), "yyyy-MM-dd HH:mm"),
                                new BookCallback(item, i, size));
                    }

                } else if (book_synchronization_status == 2) {
                    // Without a network, this delete is skipped silently. The row keeps status 2,
                    // so a later run sends it again.
                    if (MiscUtils.checkNetworkWithToast(this)) {
                        ApiClient.getInstance().deleteBook(item.getBook_timestamp() + "", new BookCallback(item, i, size));
                    }
                } else {
                    DebugLogger.log("无上传未同步的账本数据");

                }
                // Sent from the loop at the last index with lala 1, whatever the callbacks return
                // and whether or not the network checks passed.
                if (i == (size - 1)) {
                    if (progressListener != null) {
                        progressListener.onProgress(0 ,2,(size)+"/"+(size), 1);
                    }
                }
            }
        } else {
            // With nothing pending, the book upload ends at once with "0/0", and syncBooks still
            // runs.
            if (progressListener != null) {
                progressListener.onProgress(0 ,2,"0/0", 1);
            }
        }
        // Runs after the loop on every path. This is the only place the book download starts, and
        // onHandleIntent calls it through uploadUnsyncedBooks.
        syncBooks();

    }


    /**
     * The server's answer for one pending book: once it holds the upload, or no longer holds the
     * deleted book ("0x0042": not there), the local row is marked synced or removed.
     */
    private class BookCallback extends BaseCallback<CommonValueBean> {
        /**
         * The book being pushed, its zero-based index and the pending count, saved so that
         * onSuccess can tell upload from delete and report "(i+1)/size".
         */
        private final BookBeanEA item;
        private final int i;
        private final int size;

        BookCallback(BookBeanEA item, int i, int size) {
            this.item = item;
            this.i = i;
            this.size = size;
        }

        @Override
        public void onSuccess(Response response, CommonValueBean commonValueBean) {
            DebugLogger.log("同步账本:" + commonValueBean.toString());
            // The book's own status says which call this callback answers: 2 means the delete
            // request, and anything else means the upload.
            boolean deleted = item.getBook_synchronization_status() == 2;
            // && binds tighter than ||, so the test reads: success, or (a delete with code
            // "0x0042"). An upload answered with that code but no success is not applied.
            if (commonValueBean.issucc() || deleted && "0x0042".equals(commonValueBean.getCode())) {
                if (deleted) {
                    BookDao.deleteByTimestamp(item.getBook_timestamp()); // 从数据库中删除
                } else {
                    BookDao.updateSyncStatus(item.getBook_timestamp(), 0); // 标记为已同步
                }
                // The item report is sent only when the local row was changed. A refused or failed
                // book sends no step-1 report, only the loop's end report.
                if (progressListener != null) {
                    progressListener.onProgress(0 ,1,(i+1)+"/"+(size), 0);
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            DebugLogger.log("同步账本失败");
        }

        @Override
        public void onFailure(Request request, Exception e) {
            DebugLogger.log("同步账本失败");
        }

        /**
         * Left empty: the book stage's step-0 report is sent from the loop in uploadUnsyncedBooks,
         * not per request.
         */
        @Override
        public void onRequestBefore() {
        }
    }

    /**
     * 保存账本数据
     */
    private void saveBooks(List<BookHttpBean> datas) {
        // Merges the server's books into the local table. The server id is used as the local
        // book_timestamp. An existing book gets only its name refreshed, and only when the name
        // differs. A missing book is inserted with default fields.
        try {
            int size = datas.size();
            DebugLogger.log("得到账本数据" + size + "条，开始同步。");
            for (int i = 0; i < size; i++) {
                BookHttpBean bookHttpBean = datas.get(i);
                // The server id serves as the match key. The insert below stores the same id as
                // book_timestamp, so a book saved here is found on the next download.
                List<BookBeanEA> books = BookDao.queryByTimestamp(bookHttpBean.getId());
                if (books != null && books.size() > 0) {
                    // When the names already match, nothing is written and the row keeps its
                    // current sync status. A rename also resets the status to 0, so a pending
                    // upload mark on that book is cleared.
                    if (!books.get(0).getBook_name().equals(bookHttpBean.getBook_name())) {
                        SQLite.update(BookBeanEA.class)
                                .set(BookBeanEA_Table.book_name.eq(bookHttpBean.getBook_name()),
                                        BookBeanEA_Table.book_synchronization_status.eq(0)
                                ).where(BookBeanEA_Table.book_timestamp.eq((long) (bookHttpBean.getId()))).execute();
                    }
                    if (progressListener != null) {
                        progressListener.onProgress(1 ,1,(i)+"/"+(size), 0);
                    }
                } else {
                    // New books get fixed defaults: icon type 0, one user and status 0. The date
                    // is parsed with minute precision, "yyyy-MM-dd HH:mm", unlike the bill and
                    // invoice dates, which are parsed with seconds.
                    BookBeanEA bookBeanEA = new BookBeanEA();
                    bookBeanEA.setBook_name(bookHttpBean.getBook_name());
                    bookBeanEA.setBook_timestamp(bookHttpBean.getId());
                    bookBeanEA.setBook_data(MiscUtils.parseDateWithPattern(bookHttpBean.getBook_date(), "yyyy-MM-dd HH:mm"));
                    bookBeanEA.setBook_type(bookHttpBean.getBook_type());
                    bookBeanEA.setBook_icon_type(0);
                    // Same user-id rule as the other saves: the config "appid" value when the
                    // stored user id is 0, otherwise the id as text.
                    bookBeanEA.setBook_user_id(AppPreferences.getInstance().getUserId() == 0 ? AppConfig.getValue("appid") : "" + AppPreferences.getInstance().getUserId());
                    bookBeanEA.setBook_number_users(1);
                    bookBeanEA.setBook_synchronization_status(0);
                    bookBeanEA.save();
                    if (progressListener != null) {
                        progressListener.onProgress(1 ,1,(i)+"/"+(size), 0);
                    }
                }
            }
            // The end report is sent only after the whole list is saved; "size/size" with lala 1
            // marks the book download as finished.
            if (progressListener != null) {
                progressListener.onProgress(1 ,2 ,(size)+"/"+(size), 1);
            }
        } catch (Exception e) {
            // An exception stops the merge at the failing book, with no end report, as in the
            // other save methods.
            e.getMessage();
        }
    }


    /**
     * IntentService calls this after its queued intents are handled. The SSMessageBean(666) event
     * is posted on the default EventBus whether or not any stage failed.
     */
    @Override
    public  void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new SSMessageBean(666));
        // The completion toast is shown only when the stored login way is not 0. The event above
        // is posted either way.
        if (AppPreferences.getInstance().getWayLogin() != 0) {
            Toast.makeText(this, "数据同步完成", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the static listener that every instance and callback reads. Passing null turns all
     * progress reports off, because each report site checks for null.
     */
    public static void setProgressListener(ProgressListener progressListener1) {
        progressListener = progressListener1;
    }

}
