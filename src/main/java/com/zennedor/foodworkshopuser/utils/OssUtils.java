package com.zennedor.foodworkshopuser.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.Utils;
import com.zennedor.foodworkshopuser.bean.OssKeyEntity;
import com.zennedor.foodworkshopuser.http.HttpUrls;
import com.zennedor.foodworkshopuser.http.RetrofitUtils;
import com.zennedor.library.http.MyObserver;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Uploads local files to Aliyun OSS. Each upload first asks the server for temporary (STS) credentials
 * (HttpService.getOss), then puts every file under a new object key. The object's address is
 * HttpUrls.OSS_HOST + objectKey. The listener is called on the OSS SDK's worker thread.
 */
public class OssUtils {
    private static OssUtils instance;

    private OssUtils() {
    }

    public static synchronized OssUtils getInstance() {
        if (instance == null) {
            instance = new OssUtils();
        }
        return instance;
    }

    public void uploadFile(String path, OssCallbackListener<PutObjectRequest, PutObjectResult> listener) {
        uploadMultiFile(java.util.Collections.singletonList(path), listener);
    }

    /**
     * One onSuccess or onFailure per file, in the order the uploads finish (a single onFailure if
     * the credentials can't be had).
     */
    public void uploadMultiFile(List<String> paths, OssCallbackListener<PutObjectRequest, PutObjectResult> listener) {
        RetrofitUtils.getApiServer().getOss()
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<OssKeyEntity>() {
                    @Override
                    public void onSuccess(OssKeyEntity data) {
                        if (data == null) {
                            onFailure(new IllegalStateException("no OSS credentials"), "no OSS credentials");
                            return;
                        }
                        OSSClient client = createClient(data);
                        for (String path : paths) {
                            putFile(client, data.getBucketName(), path, listener);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Without credentials no file is sent: one failure for the whole batch.
                        listener.onFailure(null, new ClientException(errorMsg, e), null);
                    }
                });
    }

    private OSSClient createClient(OssKeyEntity key) {
        OSSStsTokenCredentialProvider credential = new OSSStsTokenCredentialProvider(
                key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Objects are addressed as OSS_HOST + objectKey, so a path in OSS_HOST is kept.
        conf.setCustomPathPrefixEnable(true);
        conf.setMaxErrorRetry(1);
        String endpoint = HttpUrls.OSS_HOST;
        if (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return new OSSClient(Utils.getApp(), endpoint, credential, conf);
    }

    private void putFile(OSSClient client, String bucketName, String path,
                         OssCallbackListener<PutObjectRequest, PutObjectResult> listener) {
        int dot = path.lastIndexOf('.');
        String suffix = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        String objectKey = "app/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, path);
        request.setProgressCallback((req, currentSize, totalSize) ->
                listener.onProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                listener.onSuccess(req, result);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                listener.onFailure(req, clientException, serviceException);
            }
        });
    }

    /**
     * Upload callbacks; called off the main thread.
     */
    public abstract static class OssCallbackListener<Req, Res> {
        /** Percent of the current file sent, 0..100. */
        public abstract void onProgress(int progress);

        public abstract void onSuccess(Req request, Res result);

        /** One of the two exceptions is null: clientException for local/network errors, serviceException for server errors. */
        public abstract void onFailure(Req request, ClientException clientException, ServiceException serviceException);
    }
}
