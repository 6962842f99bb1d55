/*
 * Shows a splash screen whose background image is scaled to the screen width and cropped to the
 * root view's height, then fades it in with an animation. When the animation ends it asks for
 * phone-state, camera and storage permissions, and on either answer it tries an automatic login
 * with the account and password saved in PrefUtils. A successful response stores the returned
 * profile and tokens on a background thread and opens MainNoveActivity. No saved account, an
 * unsuccessful response or a network error opens NewLoginActivity instead, and the splash activity
 * finishes in every case.
 */
package com.fenvaro.jkd.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.bean.LoginBean;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity{
    private static final String TAG = "WelcomeActivity";
    private Animation animation;

    RelativeLayout ivWelcome;

    private boolean isAnimationEnd;
    private boolean isLoginSuccess;
    private TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ivWelcome = findViewById(R.id.ll_root);
        mTvVersion = findViewById(R.id.tvVersion);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // The taller image variant is chosen when the display reports more than 1920 pixels of
        // height: a 1080x2160 display gets qidongye_img2, while a 1080x1920 display gets
        // qidongye_img.
        if (getScreenHeight(this) > 1920) {
            scaleImage(this, ivWelcome, R.drawable.qidongye_img2);
        } else {
            scaleImage(this, ivWelcome, R.drawable.qidongye_img);
        }
        // Everything after layout setup is driven from the end of the animation started here.
        initListener();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics through WindowManager, so the value is in physical
        // pixels for the current rotation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    protected void initListener(){
        // The listener is attached right after the animation starts, but the end callback still
        // arrives because the animation only runs on later frames.
        animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        ivWelcome.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation){

            }

            @Override
            public void onAnimationEnd(final Animation animation){
                // 播放结束
                isAnimationEnd = true;
                // Permissions are requested only after the fade finishes, so the dialog never
                // covers the animation. The granted and denied callbacks both call
                // startActivity(), so refusing a permission does not block the login step.
                AndPermission.with(WelcomeActivity.this).runtime().permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                 startActivity();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                startActivity();
                            }
                        })
                        .start();
            }

            @Override
            public void onAnimationRepeat(Animation animation){

            }
        });
    }

    /**
     * An empty saved account skips the network and goes straight to the login screen. Otherwise
     * the stored account, the password passed through LUtils.getMd5Value, the push service device
     * id and the literal "1" go to HttpRequest.login. The observer then picks the main screen or
     * the login screen.
     */
    private void login() {
        Log.e(TAG, "开始时间" + SystemClock.elapsedRealtime());
        long start = SystemClock.elapsedRealtime();
        // Logs only whether a token exists, never its value.
        Log.e(TAG,"token present: "+ !StringUtil.isEmpty(PrefUtils.getString(WelcomeActivity.this, "token", "")));
        final String account = PrefUtils.getString(WelcomeActivity.this, "userName", "");
        String password = PrefUtils.getString(WelcomeActivity.this, "pwd", "");
        if (StringUtil.isEmpty(account)) {
            isLoginSuccess = false;
            startLogin();
        } else {
            final String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
            LogUtils.e("pushId" + pushId);
            HttpRequest.login(new MyObserver<LoginBean>(this) {
                @Override
                public void onNext(final LoginBean loginBean) {
                    super.onNext(loginBean);
                    if (loginBean.isSuccess()) {
                        isLoginSuccess = true;
                        // The profile fields and both tokens are written on a new thread, and
                        // startMain() below runs without waiting for that thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Hawk keeps the whole user object under "user", while the
                                // PrefUtils keys below hold single fields copied from it.
                                Hawk.put("user", loginBean.getObject());
                                PrefUtils.putString(WelcomeActivity.this, "loginId", loginBean.getObject().getId());
                                PrefUtils.putString(WelcomeActivity.this, "loginName", loginBean.getObject().getName());
                                PrefUtils.putString(WelcomeActivity.this, "sexLabel", loginBean.getObject().getSexLabel());
                                PrefUtils.putString(WelcomeActivity.this, "phone", loginBean.getObject().getTel());
                                PrefUtils.putString(WelcomeActivity.this, "age", loginBean.getObject().age);
                                PrefUtils.putString(WelcomeActivity.this, "ImageHead", loginBean.getObject().getPhotoImgPath());
                                PrefUtils.putString(WelcomeActivity.this, "officeId", loginBean.getObject().getOfficeId());
                                AppConfig.setCustomerId(loginBean.getObject().getId());
                                PrefUtils.putString(WelcomeActivity.this, "token", loginBean.getObject().getToken().getAccess_token());
                                PrefUtils.putString(WelcomeActivity.this, "refresh_token", loginBean.getObject().getToken().getRefresh_token());
                            }
                        }).start();
                        startMain();
                    } else {
                        // A response that arrives but reports failure is treated the same as a
                        // missing account.
                        isLoginSuccess = false;
                        startLogin();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A network or parse error also falls back to manual login rather than
                    // retrying.
                    isLoginSuccess = false;
                    startLogin();
                }
            }, account, LUtils.getMd5Value(password), pushId,"1");
        }
    }

    /**
     * This method takes no arguments, so it does not override the framework's
     * startActivity(Intent). It only starts the automatic login.
     */
    private void startActivity() {
        // 登录
        login();
    }
    /**
     * 跳转登陆页
     */
    private void startLogin(){
        startActivity(new Intent(this, NewLoginActivity.class));
        // The slide transition applies only to this switch. finish() then removes the splash
        // screen from the back stack, so Back cannot return to it.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    private void startMain() {
        startActivity(new Intent(this, MainNoveActivity.class));
        finish();
    }

    /**
     * 根据屏幕大小缩放图片
     */
    public static void scaleImage(Activity activity, final View view, int resId) {
        // Scales the resource to the full display width, keeping its aspect ratio, and then crops
        // the height evenly to the view's measured height. For example, a 750x1334 image on a
        // 1080-wide display becomes 1080x1921 (1334*1080/750 = 1920.96, rounded). In a view 1800
        // high it is cropped by 60 rows at the top and 60 at the bottom, leaving 1801 rows.
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
        // If the resource cannot be decoded, the view simply keeps its current background.
        if (bitmap == null) return;

        // Scale to the screen width, keeping the aspect ratio
        int height = Math.round(bitmap.getHeight() * point.x * 1.0f / bitmap.getWidth());

        // The last argument is false, so no filtering is applied while scaling.
        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, point.x, height, false);

        // Cropping waits for a pre-draw callback because the view's measured height is not known
        // until layout has run.
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed and runs before every frame. Once the scaled
                // bitmap has been recycled after the first crop, this check returns early so the
                // first background stays. Returning true lets the frame draw.
                if (finalBitmap.isRecycled()) return true;
                // Crop the height difference evenly from top and bottom
                int viewHeight = view.getMeasuredHeight();
                // Integer division truncates, so an odd difference leaves one extra row. For
                // example, 1921 - 1800 = 121 gives a cut of 60 and a height of 1801.
                int bitmapCutHeight = Math.abs((finalBitmap.getHeight() - viewHeight) / 2);
                Bitmap resBitmap = Bitmap.createBitmap(finalBitmap, 0, bitmapCutHeight, finalBitmap.getWidth(), finalBitmap.getHeight() - bitmapCutHeight * 2);
                // createBitmap can return the source bitmap itself when nothing is cut. In that
                // case the bitmap is the one being displayed, so it must not be recycled.
                if (!resBitmap.equals(finalBitmap)) {
                    finalBitmap.recycle();
                    System.gc();   //强制回收图片
                }
                view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), resBitmap));
                return true;
            }
        });
    }
}
