/*
 * Collects a consultation request, made up of text, a chosen family member and optional images,
 * and posts it to the server. initView reads ids and flags from the launching Intent. initData
 * sets up a four-column image grid backed by selectList, and the picker opened from the grid's add
 * tile writes back into selectList through onActivityResult. The family row opens a selection
 * screen whose result updates customId and the shown name. The confirm button runs uploadFile,
 * which validates input, builds a form map and sends it with the selected images as files, closing
 * the screen on a successful reply.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.liliaoyuyue.SelectFamilyActivity;
import com.fenvaro.jkd.adapter.hall.GridImageAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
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
 * 功  能：发布问诊
 */
public class MyServiceSaveInfoActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_find_img_list)
    RecyclerView rvFindImgList;
    @BindView(R.id.iv_find_add)
    ImageView ivFindAdd;
    @BindView(R.id.ll_queren)
    LinearLayout llQueren;
    @BindView(R.id.tv_name)
    TextView tvName;

    private List<LocalMedia> fileList = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private String doctorId;
    private String customId;
    private String customerName;
    private GridImageAdapter adapter;
    /**
     * Shared by the adapter, the picker's preselection and the upload; replaced wholesale when a
     * picker result arrives.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound the grid adapter is told to allow.
     */
    private int maxSelectNum = 9;
    /**
     * Sent as inquisitionType; it is overwritten from the "shiPinId" extra, so it becomes null if
     * that extra is absent.
     */
    private String shiPinId = "";
    private String medicalGroupId;
    private String mServiceItemCode;
    private boolean mMyService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sure_wen_zhen;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("问诊信息");
        // The save button is hidden but still takes its space, since INVISIBLE rather than GONE is
        // used.
        tvSave.setVisibility(View.INVISIBLE);
        shiPinId = getIntent().getStringExtra("shiPinId");
        doctorId = getIntent().getStringExtra("doctorId");
        customId = getIntent().getStringExtra("customId");
        customerName = getIntent().getStringExtra("customerName");
        mServiceItemCode = getIntent().getStringExtra("serviceItemCode");
        // When true, uploadFile also sends serviceItemCode.
        mMyService = getIntent().getBooleanExtra("myService",false);
        // The name is shown only when both an id and a name came with the Intent; otherwise the
        // layout's default text stays until a family member is picked.
        if (!StringUtil.isEmpty(customId) && !StringUtil.isEmpty(customerName)) {
            tvName.setText(customerName);
        }
        medicalGroupId = getIntent().getStringExtra("medicalGroupId");
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @OnClick({R.id.icon_back,R.id.ll_queren,R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;

            case R.id.ll_name://选择人
                // Uses request code 0; the reply is recognised in onActivityResult by result code
                // 200 alone.
                startActivityForResult(new Intent(MyServiceSaveInfoActivity.this, SelectFamilyActivity.class), 0);
                break;
            case R.id.ll_queren:
                uploadFile();
                break;
            default:
                break;
        }
    }

    /**
     * Initialised with the instance, so it already exists when initData passes it to the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectFile();
        }
    };

    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvFindImgList.setLayoutManager(manager);
        adapter = new GridImageAdapter(MyServiceSaveInfoActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvFindImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the adapter's item positions must line
                // up with this list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only an image opens the external preview. Clicks on other types are
                    // ignored.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(MyServiceSaveInfoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    //上传文件
    private void uploadFile() {
        String content = etContent.getText().toString().trim();
        // Checks run in order and stop at the first failure. Length counts characters after
        // trimming: 9 characters is rejected, 10 through 500 pass, and 501 is rejected.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }

        if (content.length() < 10) {
            ToastUtils.showShort("输入的内容少于10个字符");
            return;
        }

        if (content.length() > 500) {
            ToastUtils.showShort("您输入的内容过多");
            return;
        }
        if (TextUtils.isEmpty(customId)) {
            ToastUtils.showShort("请选择家人");
            return;
        }

        // Submission time as local wall-clock time in the "yyyy-MM-dd HH:mm:ss" pattern, taken
        // when the button is pressed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String startDate = format.format(curDate);

        Map<String, String> map = new HashMap<>();
        if (mMyService){
            if (!TextUtils.isEmpty(mServiceItemCode)){
                map.put("serviceItemCode",mServiceItemCode);
            }else {
                ToastUtils.showShort("serviceItemCode 字段为空");
            }
        }

        map.put("startDate", startDate);

        map.put("inqHandleObject", "0");

        map.put("inquisitionType", shiPinId);

        map.put("inquiryContent", content);
        map.put("appointmentFamilyId", customId);
        map.put("dcotorId", doctorId);
        // Token stored in preferences under "token"; an empty string is sent if none is stored.
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        if (!StringUtil.isEmpty(medicalGroupId)) {
            map.put("medicalGroupId", medicalGroupId);
        }
        // Each selected image becomes a File built from its local path, in the same order as the
        // grid.
        if (selectList != null && selectList.size() > 0) {
            File[] file = new File[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                file[i] = new File(selectList.get(i).getPath());
            }
            // In this branch a failed response shows no toast of its own beyond what the
            // subscriber base does, and errors are also logged.
            HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(MyServiceSaveInfoActivity.this, "提交中") {
                @Override
                public void onNext(BaseRespT baseRespT) {
                    super.onNext(baseRespT);
                    if (baseRespT.isSuccess()) {
                        ToastUtils.showShort("提交成功");
                        MyServiceSaveInfoActivity.this.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("<<<<", String.valueOf(e.getMessage()));
                }
            }, ApiUrl.MYSERVICE_SAVE_INFO, map, file, new TypeToken<BaseRespT>() {
            }.getType());
        } else {
            // Without images an empty array is passed, and a failed response shows the server's
            // message.
            File[] file = new File[0];
            HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(MyServiceSaveInfoActivity.this, "提交中") {
                @Override
                public void onNext(BaseRespT baseRespT) {
                    super.onNext(baseRespT);
                    if (baseRespT.isSuccess()) {
                        ToastUtils.showShort("提交成功");
                        MyServiceSaveInfoActivity.this.finish();
                    }else {
                        ToastUtils.showShort(baseRespT.getRespMsg());
                    }
                }
            }, ApiUrl.MYSERVICE_SAVE_INFO, map, file, new TypeToken<BaseRespT>() {
            }.getType());
        }
    }

    private void selectFile() {
        // Opens a multi-select image gallery with a camera option. It preselects what is already
        // in selectList, so the user edits the current choice, and 188 identifies the reply.
        PictureSelector.create(MyServiceSaveInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker returns a new list, so selectList is reassigned and handed to the adapter
        // again before redrawing.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
        // Any result code 200 is treated as a family selection, regardless of request code; its
        // extras carry the name to show and the new customId.
        if (resultCode == 200) {
            tvName.setText(data.getExtras().getString("name"));
            customId = data.getExtras().getString("customId");
        }
    }

}
