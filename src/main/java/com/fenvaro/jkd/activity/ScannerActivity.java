package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jaeger.library.StatusBarUtil;
import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.chufang.ChufangListActivity;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.OnlinePayBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registered with the ScannerView as its completion listener, so each decoded code arrives in
 * onScannerCompletion.
 */
public class ScannerActivity extends BaseActivity implements OnScannerCompletionListener {

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    /** 按键声音池 */
    SoundPool mSoundPool;
    /** 声音池中声音ID与声音名称键值对 */
    private HashMap<Integer, Integer> soundPoolMap;
    /** 按键声音 */
    public static final int KEY_SOUND_A1 = 1;
    /** OkHttp calls back on a worker thread, so the scanner is restarted on the UI thread. */
    private final Runnable resumeScanner = new Runnable() {
        @Override
        public void run() {
            // Restarts the camera decoding that onScannerCompletion paused before sending its
            // request.
            mScannerView.onResume();
        }
    };

    @Override
    protected int getContentViewResourceId() {
        // This layout must contain the scanner_view, tv_title and img_callback ids bound above, or
        // the bindings have nothing to attach to.
        return R.layout.activity_options_scanner;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        mTvTitle.setText(R.string.scanner);
        mImgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without this registration no decode reaches onScannerCompletion and no request is ever
        // sent.
        mScannerView.setOnScannerCompletionListener(this);

        // Only QR codes are decoded, so other barcode types on screen are ignored.
        mScannerView.setScanMode(BarcodeFormat.QR_CODE.toString());

        // 初始化声音池
        mSoundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        // load returns a sound ID, which is stored under KEY_SOUND_A1 so the completion handler
        // can look it up. SoundPool loads asynchronously, so a scan that completes before loading
        // finishes may play nothing.
        soundPoolMap.put(KEY_SOUND_A1, mSoundPool.load(this, R.raw.qrcode_completed, 1));
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void onResume() {
        // The camera preview runs only while the activity is in the foreground. onPause below
        // stops it again.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    /**
     * 扫描完成后返回结果
     *
     * @param result     最终结果数据
     */
    @Override
    public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
        // Restarts the preview at once with zero delay. The onPause call below then holds it while
        // the request for this result is in flight.
        mScannerView.restartPreviewAfterDelay(0);
        vibrate();
        LogUtils.e("<<<<<<<<<<" + result.toString());
        if (result.toString() != null) {
            mScannerView.onPause();
            /*播放声音*/
            mSoundPool.play(soundPoolMap.get(KEY_SOUND_A1), 1, 1, 0, 0, 1);

            if (result.toString().indexOf("_") != -1) {
                loadData(result.toString());
            } else if (result.toString().indexOf("QY://") != -1) {

                listData(result.toString());
            } else {
                loadChuFangData(result.toString());
            }
        }
    }

    /**
     * Posts an empty form to CHUFANG_WENZHEN. Any HTTP response, whatever its status, opens
     * ChufangListActivity with the whole scanned text as "CuData".
     */
    private void listData(String coId) {
        final OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        final Request request = new Request.Builder().url(ApiUrl.CHUFANG_WENZHEN).post(builder.build()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("返回码错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Intent intent = new Intent(ScannerActivity.this, ChufangListActivity.class);
                intent.putExtra("CuData", coId);
                startActivity(intent);
            }
        });
    }


    private void vibrate() {
        // The vibration lasts 200 ms.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    private void loadData(String result) {
        // Splits at the first underscore only. "1_a_b" gives id "1" and serialNumber "a_b". The
        // serial number is not posted; it is only forwarded to OnlinePayActivity.
        String id = result.substring(0, result.indexOf("_"));
        final String serialNumber = result.substring(result.indexOf("_") + 1, result.length());
        final OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // Sends the stored "token" preference, or an empty string when none is saved.
        builder.add("access_token", PrefUtils.getString(this, "token", ""));
        builder.add("id", id);
        Log.e("<<<<<<<<", "---------" + id);

        final Request request = new Request.Builder().url(ApiUrl.SCANNER).post(builder.build()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("返回码错误");
                finish();
                runOnUiThread(resumeScanner);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept before parsing.
                String body = response.body().string();

                // A non-2xx status yields null, which sends control to the error branch without
                // parsing.
                OnlinePayBean orderBean = response.isSuccessful() ? new Gson().fromJson(body, OnlinePayBean.class) : null;
                LUtils.cancelProgressDialog();
                // On success, eleven fields of the returned object plus the serial number are
                // passed as extras. The scanner then closes, so pressing Back skips it.
                if (orderBean != null && orderBean.isSuccess()) {
                    Intent intent = new Intent(ScannerActivity.this, OnlinePayActivity.class);
                    intent.putExtra("CustomerId", orderBean.getObject().getCustomerId());
                    intent.putExtra("CustomerName", orderBean.getObject().getCustomerName());
                    intent.putExtra("Diagnosis", orderBean.getObject().getDiagnosis());
                    intent.putExtra("Id", orderBean.getObject().getId());
                    intent.putExtra("Mobilephone", orderBean.getObject().getMobilephone());
                    intent.putExtra("PrescriptionId", orderBean.getObject().getPrescriptionId());
                    intent.putExtra("PrescriptionNum", orderBean.getObject().getPrescriptionNum());
                    intent.putExtra("DoctorName", orderBean.getObject().getDoctorName());
                    intent.putExtra("DiagnosticsDate", orderBean.getObject().getDiagnosticsDate());
                    intent.putExtra("TotalPrice", orderBean.getObject().getTotalPrice());
                    intent.putExtra("Address", orderBean.getObject().getAddress());

                    intent.putExtra("serialNumber", serialNumber);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("返回码错误");
                    runOnUiThread(resumeScanner);
                }
            }
        });
    }

    /**
     * Posts the whole scanned text as serialNumber, together with the access token.
     */
    private void loadChuFangData(String result) {
        final OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("access_token", PrefUtils.getString(this, "token", ""));
        builder.add("serialNumber", result);

        final Request request = new Request.Builder().url(ApiUrl.SCANNER_CHUFANG_LIST).post(builder.build()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("返回码错误");
                runOnUiThread(resumeScanner);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();

                // Parses only 2xx responses. Any other status, or a reply where isSuccess is
                // false, shows the error toast.
                BaseRespT baseRespT = response.isSuccessful() ? new Gson().fromJson(body, BaseRespT.class) : null;
                LUtils.cancelProgressDialog();
                if (baseRespT != null && baseRespT.isSuccess()) {
                    ToastUtils.showShort("扫描成功，请去查看柜台");
                    finish();
                } else {
                    ToastUtils.showShort("返回码错误");
                    runOnUiThread(resumeScanner);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the sounds loaded in initView. mSoundPool must not be used after this call.
        mSoundPool.release();
        super.onDestroy();
    }
}
