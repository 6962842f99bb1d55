/*
 * Collects a title, body text and up to maxSelectNum picked images, then posts them with the
 * stored token as a single request. The picked images live in selectList, which the gallery result
 * replaces and the grid adapter displays. The grid's add cell opens the gallery and a tapped image
 * opens a preview. A successful response posts a refresh event and closes the page.
 */
package com.fenvaro.jkd.activity.hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.hall.GridImageAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.event.HallUpateEntity;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;
import com.fenvaro.jkd.view.FullyGridLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大厅发布页：标题、内容和最多6张图片，经 HALL_FIND 发布；成功后通知大厅列表刷新并关闭。
 */
public class HallFindActivity extends BaseNoveActivity {

    private EditText etTitle;
    private EditText etContent;
    private GridImageAdapter adapter;
    /**
     * Handed to the adapter by reference. When the gallery returns, this list is replaced rather
     * than added to, so the adapter must be given the new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps both the gallery selection and the adapter's select limit.
     */
    private int maxSelectNum = 6;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hall_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("发布");
        etTitle = findViewById(R.id.et_hall_title);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void initData() {
        RecyclerView rvFindImgList = findViewById(R.id.rv_find_img_list);
        rvFindImgList.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectFile();
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvFindImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview only when there are images to show.
                if (selectList.size() > 0) {
                    // 预览图片
                    PictureSelector.create(HallFindActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                }
            }
        });
    }

    private void selectFile() {
        // Opens the multi-image gallery with camera and preview. The current picks are passed in
        // so they start ticked, which makes the result the complete new set of 1 to maxSelectNum
        // images. Request code 188 must match the one checked in onActivityResult.
        PictureSelector.create(HallFindActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .selectionMedia(selectList)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the gallery leaves the earlier picks in place.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty. Images are
        // optional.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("title", title);
        map.put("content", content);
        File[] files = new File[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // Uses the compressed copy when the picker made one, otherwise the original file. With
            // no picks, an empty array is sent.
            files[i] = new File(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "发布中") {
            @Override
            public void onNext(BaseRespT baseRespT) {
                super.onNext(baseRespT);
                // A failed response shows the server's message and keeps the page open for another
                // try; a null body shows nothing.
                if (baseRespT != null && baseRespT.isSuccess()) {
                    ToastUtils.showShort("发布成功");
                    // 通知大厅列表刷新
                    EventBus.getDefault().post(new HallUpateEntity(true));
                    finish();
                } else if (baseRespT != null) {
                    ToastUtils.showShort(baseRespT.getRespMsg());
                }
            }
        }, ApiUrl.HALL_FIND, map, files, new TypeToken<BaseRespT>() {
        }.getType());
    }
}
