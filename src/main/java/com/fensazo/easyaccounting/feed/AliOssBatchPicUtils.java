/*
 * Uploads a list of local files to an object-storage bucket in parallel with the Alibaba Cloud OSS
 * Android SDK. It reports once, on the main thread, after every upload has ended in success or
 * failure. One OSS client is built from the key pair and endpoint returned by
 * UserUtils.getAliOssBean() and shared through getInstance. Each uploadBatch call resets the
 * per-batch counter and result lists held in the instance, and SDK callbacks update them under a
 * lock on the instance. Because those lists belong to the shared instance, a new batch should
 * start only after the previous batch's callback has fired.
 */
package com.fensazo.easyaccounting.feed;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class AliOssBatchPicUtils {
    private Context context;
    OSS ossClient;
    /**
     * Holds the async handles of the current batch and is cleared at the start of each batch.
     */
    List<OSSAsyncTask> uploadTasks = new ArrayList<>();
    /**
     * Number of uploads in the current batch that have ended, successes and failures together.
     */
    private int completedCount=0;
    private List<UploadItem> uploadedItems = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();

    private static AliOssBatchPicUtils instance;
    /**
     * Static, so it is shared by all instances and overwritten by each getInstance call.
     */
    private static AliOssBean ossBean;


    public AliOssBatchPicUtils(Context context) {
        this.context = context;
        try {
            if(ossBean==null){
                ossBean = UserUtils.getAliOssBean();
            }
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000); // 连接超时
            conf.setSocketTimeout(15000); // socket超时
            conf.setMaxConcurrentRequest(8); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // Any exception here, such as a null config, is only printed and leaves ossClient
            // null, so getInstance builds a new instance on its next call.
            ossClient = new OSSClient(context, ossBean.getEndpoint(), credentialProvider, conf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static AliOssBatchPicUtils getInstance(Context context) {
        // The config is refreshed on every call, but the client is rebuilt only while no client
        // has been built. Later config changes do not reach a working instance.
        ossBean = UserUtils.getAliOssBean();
        // The second check inside the lock stops two threads that both found no client from each
        // building one.
        if (instance == null || instance.ossClient == null) {
            synchronized (AliOssBatchPicUtils.class) {
                if (instance == null || instance.ossClient == null) {
                    instance = new AliOssBatchPicUtils(context);
                }
            }
        }
        return instance;
    }

    private void logError(ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }


    public interface UploadCallback {
        void onComplete(List<UploadItem> uploadedItems,List<String> uploadedUrls);
    }
    // Upload your files in parallel
    public void uploadBatch(String bucketName, List<UploadItem> items, UploadCallback callback) {
        uploadTasks.clear();
        completedCount=0;
        uploadedUrls.clear();
        uploadedItems.clear();
        // Uses item.getName() as the object key and item.getPath() as the local file; with an
        // empty list no task starts and the callback never runs.
        for (UploadItem item:items) {
            // Create a put request to upload your file
            final UploadItem itm = item;
            PutObjectRequest putRequest = new PutObjectRequest(bucketName, item.getName(), item.getPath());

            // 使用异步方式上传文件
            OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // SDK callback threads update the count, the list and the check one at a time.
                    synchronized (AliOssBatchPicUtils.this) {
                        completedCount++;
                        uploadedItems.add(itm);
                        // Check if all uploads are complete
                        if (completedCount == items.size()) {
                            // Posts to the main looper so the callback can touch views; it
                            // receives the instance's own lists, which the next uploadBatch
                            // clears.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                callback.onComplete( uploadedItems, uploadedUrls);
                            });
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    synchronized (AliOssBatchPicUtils.this) {
                        completedCount++;
                        // Failed uploads still count towards completion
                        if (completedCount == items.size()) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                callback.onComplete( uploadedItems, uploadedUrls);
                            });
                        }
                    }
                    logError(clientException, serviceException);
                }
            });

            // Add each upload task to the list
            uploadTasks.add(task);
        }
    }
}
