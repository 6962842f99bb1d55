/*
 * Reads a QR code with a camera scanner view and sends the decoded text, with the stored access
 * token, to the scanner endpoint. initView sets the title and back action and registers this class
 * as the scan listener in QR-only mode. initData loads a completion sound. onResume and onPause
 * pass the lifecycle on to the scanner view. Each scan vibrates, plays the sound, shows a progress
 * dialog and calls loadData. Its observer closes the page on success or resumes scanning on any
 * failure.
 */
package com.fenvaro.jkd.activity.zing;

import android.app.Service;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码扫描页面
 */
public class OptionsScannerActivity extends BaseNoveActivity implements OnScannerCompletionListener {

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    /**
     * Created in initData. soundPoolMap maps KEY_SOUND_A1 to the sound id that load returns, and
     * onScannerCompletion plays it by that key.
     */
    SoundPool mSoundPool;    //声音池
    public static final int KEY_SOUND_A1 = 1;
    private HashMap<Integer, Integer> soundPoolMap;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_options_scanner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Draws the page under a status bar with alpha 0.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        mTvTitle.setText(R.string.scanner);
        mImgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mScannerView.setOnScannerCompletionListener(this);
        // Limits decoding to QR codes.
        mScannerView.setScanMode("QR_CODE");
    }

    @Override
    protected void initData() {
        // Allows one stream at a time on the alarm audio stream. The load priority 1 has no effect
        // on playback.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(KEY_SOUND_A1, mSoundPool.load(OptionsScannerActivity.this, R.raw.qrcode_completed, 1));
    }

    @Override
    protected void onResume() {
        // The scanner view's preview starts and stops with the activity.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        mScannerView.restartPreviewAfterDelay(0);
        vibrate();
        LogUtils.e(rawResult.toString());
        if (rawResult.toString() != null) {
            // Pauses scanning while the request is in flight, so no further results arrive. Both
            // failure paths in loadData resume it.
            mScannerView.onPause();
            // Left and right volume 1.0, priority 0, loop 0 (play once), rate 1.0 (normal speed).
            mSoundPool.play(soundPoolMap.get(KEY_SOUND_A1), 1, 1, 0, 0, 1);
            LUtils.showProgressDialog(OptionsScannerActivity.this, "加载中");
            loadData(rawResult.toString());
            mSoundPool.release();
        }
    }

    /**
     * 振动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void loadData(String serialNumber) {
        Map<String, String> params = new HashMap<>();
        // If no token has been saved, an empty string is sent as access_token.
        String token = PrefUtils.getString(this, "token", "");
        params.put("access_token", token);
        params.put("serialNumber", serialNumber);
        // The TypeToken gives the raw BaseRespT type, which HttpRequest uses to parse the reply.
        Type type = new TypeToken<BaseRespT>() {
        }.getType();
        HttpRequest.execute(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT baseRespT) {
                super.onNext(baseRespT);
                // Closes the dialog opened in onScannerCompletion before checking the result.
                LUtils.cancelProgressDialog();
                if (baseRespT.isSuccess()) {
                    ToastUtils.showShort("扫描成功，请去查看柜台");
                    OptionsScannerActivity.this.finish();
                } else {
                    ToastUtils.showShort(R.string.recode_fail);
                    // A reply that is not successful restarts scanning, so the user can scan
                    // again.
                    OptionsScannerActivity.this.mScannerView.onResume();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort(R.string.recode_fail);
                // A request error also restarts scanning after the failure toast.
                OptionsScannerActivity.this.mScannerView.onResume();
            }
        }, ApiUrl.SCANNER, params, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
