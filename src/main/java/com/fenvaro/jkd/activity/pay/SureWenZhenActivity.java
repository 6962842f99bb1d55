/*
 * Collects an inquiry request: who the patient is, a free-text description and up to a
 * picker-limited set of images, then submits it and opens a chat with the doctor named in the
 * launching intent. initView reads the shiPinId and doctorId extras and builds the consent dialog,
 * and initData wires the image grid. The confirm row opens the dialog, and one of its buttons
 * calls uploadFile. uploadFile checks the patient and text, then posts either a multipart or a
 * plain request. The patient comes back from SelectFamilyActivity and the images from
 * PictureSelector, both through onActivityResult, which fills customId, customName and selectList
 * that uploadFile later reads.
 */
package com.fenvaro.jkd.activity.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.AgreementActivity;
import com.fenvaro.jkd.activity.liliaoyuyue.SelectFamilyActivity;
import com.fenvaro.jkd.adapter.hall.GridImageAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.chatui.ChatHelper;
import com.fenvaro.jkd.chatui.ui.ChatActivity;
import com.fenvaro.jkd.chatui.ui.VideoCallActivity;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;
import com.fenvaro.jkd.view.FullyGridLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 确认问诊信息
 */
public class SureWenZhenActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_find_img_list)
    RecyclerView rvFindImgList;
    @BindView(R.id.iv_find_add)
    ImageView ivFindAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    /**
     * Grid adapter over selectList; it is created in initAdapter and must exist before any picker
     * result arrives, because onActivityResult pushes the new list into it.
     */
    private GridImageAdapter adapter;
    /**
     * Currently chosen images, shared by the grid, the preview, the picker's preselection and the
     * upload; onActivityResult replaces it wholesale with each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap given to the adapter; the picker itself limits each pick to 6 through maxSelectNum(6) in
     * selectFile.
     */
    private int maxSelectNum = 9;
    private String customId;//问诊人id
    @BindView(R.id.ll_queren)
    LinearLayout llQueren;
    @BindView(R.id.et_content)
    EditText etContent;
    private String customName;//问诊人姓名;

    /**
     * Record id sent as "id" in the submit map; it is overwritten in initView with the intent
     * extra, so it is null when the extra is missing.
     */
    private String shiPinId = "";
    private String doctorId; // 医生的id

    /**
     * Reads the ids passed by the caller and builds the dialog once up front, so the confirm click
     * only has to show it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("问诊信息");
        tvSave.setVisibility(View.INVISIBLE);
        shiPinId = getIntent().getStringExtra("shiPinId");
        doctorId = getIntent().getStringExtra("doctorId");
        initDialog();
    }

    /**
     * Builds the consent line as a span-styled link, and clicking it opens AgreementActivity with
     * type 1. The text starts with six spaces, so offset 6 is the opening bracket; the string is
     * 18 chars long, so both spans cover chars 6 to 18 and the indent stays unstyled.
     */
    private void setArgeementStyle() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("      《互联网诊疗风险告知书》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SureWenZhenActivity.this, AgreementActivity.class).putExtra("type",1));
            }

        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#20d3b3"));
        stringBuilder.setSpan(clickableSpan, 6, "      《互联网诊疗风险告知书》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan, 6, "      《互联网诊疗风险告知书》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the press background.
        tvConsent.setMovementMethod(LinkMovementMethod.getInstance());
        tvConsent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvConsent.setText(stringBuilder);
    }


    @Override
    protected void initData() {
        initAdapter();
    }

    /**
     * Screen width in pixels, read in onCreate and used to size the dialog when the confirm row is
     * tapped.
     */
    private int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Back closes the screen, the name row asks SelectFamilyActivity for a patient with request
     * code 0, and the confirm row shows the consent dialog.
     */
    @OnClick({R.id.icon_back, R.id.ll_name, R.id.ll_queren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_name:
                startActivityForResult(new Intent(this, SelectFamilyActivity.class), 0);
                break;
            case R.id.ll_queren:
                dialog.show();
                // Width is set after show(), giving the dialog seven eighths of the screen;
                // integer division rounds first, e.g. 1080/8=135, 135*7=945 px.
                dialog.getWindow().setLayout(mWidth/8*7, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    AlertDialog dialog;
    TextView tvConsent;

    /**
     * tvConsent is looked up before setArgeementStyle runs because that method writes into it. The
     * cancel-id button submits through uploadFile while the agree-id button only dismisses.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        tvConsent = view.findViewById(R.id.tv_tongyi);
        setArgeementStyle();
        Button btnCancel = view.findViewById(R.id.btn_cancel_high_opion);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFile();
            }
        });
        Button btnAgree = view.findViewById(R.id.btn_agree_high_opion);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Four-column grid whose add tile calls onAddPicClickListener; the adapter reads
        // selectList directly, so later changes need setList plus notifyDataSetChanged.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(SureWenZhenActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rvFindImgList.setLayoutManager(manager);
        adapter = new GridImageAdapter(SureWenZhenActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvFindImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only image entries open the full-screen preview, starting at the tapped
                // position; other media types fall through the switch and do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(SureWenZhenActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Checks run in order and the first failure shows a toast and returns: no patient, empty
        // text, then length. The text is trimmed first, so "  abc  " counts as 3 chars and is
        // refused, while 5 to 500 chars pass.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(customId)) {
            ToastUtils.showShort("请选择问诊人");
            return;
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        if (content.length() < 5) {
            ToastUtils.showShort("输入的内容少于5个字符");
            return;
        }
        if (content.length() > 500) {
            ToastUtils.showShort("您输入的内容过多");
            return;
        }
        // Start time is the device clock at submit, formatted like 2000-01-31 08:05:09 with a
        // 24-hour hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String startDate = sdf.format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("id", shiPinId);
        map.put("startDate", startDate);
        map.put("inquiryContent", content);
        map.put("createId", AppConfig.getCustomerId());
        map.put("appointmentFamilyId", customId);
        // Token comes from preferences and falls back to an empty string when none is stored.
        map.put("access_token", PrefUtils.getString(this, "token", ""));

        // With images the request goes through the files overload; the array keeps selectList
        // order, one file per entry.
        if (selectList != null && selectList.size() > 0) {
            File[] files = new File[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                // Compressed entries upload the compressed copy, others the original path.
                if (media.isCompressed()) {
                    files[i] = new File(media.getCompressPath());
                } else {
                    files[i] = new File(media.getPath());
                }
            }
            HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "提交中") {
                @Override
                public void onNext(BaseRespT body) {
                    super.onNext(body);
                    // On success the chat opens only when a doctorName extra was passed; otherwise
                    // a toast explains that chat is unavailable. The screen finishes either way.
                    if (body.isSuccess()) {
                        ToastUtils.showShort("提交成功");

                        Intent intent = new Intent(SureWenZhenActivity.this, ChatActivity.class);
                        if (TextUtils.isEmpty(getIntent().getStringExtra("doctorName"))) {
                            ToastUtils.showLong("对方暂不支持聊天，请联系管理员维护手机号");
                        } else {
                            intent.putExtra("userId", doctorId);//doctorId
                            LogUtils.a("doctorId", doctorId);
                            intent.putExtra("userName", getIntent().getStringExtra("doctorName"));
                            intent.putExtra("headUrl", "132456156");
                            intent.putExtra("ext", customName);
                            // Stores the doctor's name under the doctorId extra for the chat UI
                            // before the chat screen starts.
                            ChatHelper.getInstance().saveUserInfo(getIntent().getStringExtra("doctorName"), "", getIntent().getStringExtra("doctorId"));
                            startActivity(intent);
                        }

                        finish();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.e("<<<<", String.valueOf(t.getMessage()));
                }
            }, ApiUrl.WENZHEN_SAVE, map, files, new TypeToken<BaseRespT>() {
            }.getType());
        } else {
            HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "提交中") {
                @Override
                public void onNext(BaseRespT body) {
                    super.onNext(body);
                    if (body.isSuccess()) {
                        ToastUtils.showShort("提交成功");

                        Intent intent = new Intent(SureWenZhenActivity.this, ChatActivity.class);
                        if (TextUtils.isEmpty(getIntent().getStringExtra("doctorName"))) {
                            ToastUtils.showLong("对方暂不支持聊天，请联系管理员维护手机号");
                        } else {
                            intent.putExtra("userId", doctorId);//doctorId
                            LogUtils.a("doctorId", doctorId);
                            intent.putExtra("userName", getIntent().getStringExtra("doctorName"));
                            intent.putExtra("headUrl", "132456156");
                            intent.putExtra("ext", customName);
                            ChatHelper.getInstance().saveUserInfo(getIntent().getStringExtra("doctorName"), "", getIntent().getStringExtra("doctorId"));
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // In the no-image branch a failed response shows the server's message and
                        // keeps the screen open.
                        ToastUtils.showShort(body.getRespMsg());
                    }
                }
            }, ApiUrl.WENZHEN_SAVE, map, new TypeToken<BaseRespT>() {
            }.getType());
        }
    }


    /**
     * Starts an outgoing video call only while the chat client reports a live connection;
     * otherwise a toast is shown and nothing starts. Any exception is caught and printed.
     */
    protected void startVideoCall(String toUserId, String toUserName) {
        try {
            if (!EMClient.getInstance().isConnected())
                Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            else {
                startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", toUserId).putExtra("isComingCall", false).putExtra("userName", toUserName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the grid's add tile; it opens the picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectFile();
        }
    };

    /**
     * Opens the image picker preloaded with selectList, allowing 1 to 6 images with compression
     * for files of 100 KB and up. The result comes back with request code 188.
     */
    private void selectFile() {
        PictureSelector.create(SureWenZhenActivity.this)
                .openGallery(PictureMimeType.ofImage())   //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(6)   //最大图片选择数量
                .minSelectNum(1)    //最小选择数量
                .imageSpanCount(4) //每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)     //多选 or 单选.PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)       //是否可预览图片
                .isCamera(true)     //是否显示拍照按钮
                .isZoomAnim(true)    //图片列表点击 缩放效果
                .synOrAsy(true)      //同步true或异步false 压缩
                .glideOverride(160, 160) // 长宽，越小图片列表越模糊
                .selectionMedia(selectList)     //已经选过的内容。.
                .compress(true)      //是否压缩
                .minimumCompressSize(100)  //小于多大不进行压缩
                .forResult(188);   //结果回调onActivityResult code
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sure_wen_zhen;
    }

    /**
     * Handles two results. A picker result (RESULT_OK, code 188) replaces selectList and refreshes
     * the grid. Any result whose code is 200 is read as a chosen patient, whatever the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        // A result code of 200 carries the patient's name and customId; saving customId is what
        // lets uploadFile get past its first check.
        switch (resultCode) {
            case 200:
                tvName.setText(data.getExtras().getString("name"));
                customName = data.getExtras().getString("name");
                customId = data.getExtras().getString("customId");
                break;
        }
    }
}
