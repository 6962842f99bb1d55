/*
 * A form for a family member's details. It is pre-filled from an optional "familyBean" intent
 * extra, and it refills birthday and sex from the ID number while the user types it. Row clicks
 * open pickers for sex, relation, ID type, birthday and region, and their callbacks write into the
 * form and into provinceCode and cityCode. Save runs addFamily, which validates, sends the fields
 * with the stored token to ADD_FAMILY and closes the screen on success. updataFamily builds a
 * similar request to UPDATA_FAMILY and attaches the photo that onActivityResult stored in mFiles
 * when one was chosen.
 */
package com.fenvaro.jkd.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.reflect.TypeToken;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.SignPersonalBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.BirthdaySexyUtil;
import com.fenvaro.jkd.utils.CustomDatePicker;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.RoundImageView;
import com.fenvaro.jkd.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PleteFamilyInfoActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_touxiang)
    RoundImageView imageTouxiang;
    @BindView(R.id.image_select_touxiang)
    RelativeLayout imageSelectTouxiang;
    @BindView(R.id.et_shenfenzhegnhao)
    EditText etShenfenzhegnhao;
    @BindView(R.id.id_shenfen_type)
    ImageView idShenfenType;
    @BindView(R.id.shenfengzheng)
    TextView shenfengzheng;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_select_sex)
    RelativeLayout etSelectSex;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.et_select_relation)
    RelativeLayout etSelectRelation;
    @BindView(R.id.et_relation)
    TextView etRelation;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_select_birthday)
    RelativeLayout etSelectBirthday;
    @BindView(R.id.et_birthday)
    TextView etBirthday;
    @BindView(R.id.et_select_address)
    RelativeLayout etSelectAddress;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Written only by the address picker callback, so it stays null until a region is picked;
     * addFamily puts it in the request as is, while updataFamily leaves it out when it is empty.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Built in initDatePicker during initData, which comes before any row click can call show on
     * it.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Null when the intent carries no "familyBean" extra; updataFamily reads its id without a null
     * check, so that path needs the extra.
     */
    private SignPersonalBean.InforListBean mFamilyBean;

    /**
     * A single slot so the chosen photo can be passed as the file array the request helper takes;
     * it is filled in onActivityResult and read in updataFamily.
     */
    File[] mFiles = new File[1];

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complete_family_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is missing, which skips the whole
        // pre-fill block.
        mFamilyBean = (SignPersonalBean.InforListBean) getIntent().getSerializableExtra("familyBean");
        tvTitle.setText("完善家人基本信息");
        if (mFamilyBean!=null){
            etName.setText(mFamilyBean.getName());
            // Each field is filled only when it has a value, leaving the layout's own text in
            // place otherwise.
            if (!TextUtils.isEmpty(mFamilyBean.cardNum)) {
                etShenfenzhegnhao.setText(mFamilyBean.cardNum);
            }
            if (!TextUtils.isEmpty(mFamilyBean.getTel())) {
                etTel.setText(mFamilyBean.getTel());
            }
            if (!TextUtils.isEmpty(mFamilyBean.sexLabel)) {
                etSex.setText(mFamilyBean.sexLabel);
            }
            LoadImageUtil.loadPersonalHead(this,mFamilyBean.photoImgPath, imageTouxiang);
        }



        // The activity is the single listener for all these rows, and onClick tells them apart by
        // view id.
        iconBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        idShenfenType.setOnClickListener(this);
        etSelectSex.setOnClickListener(this);
        etSelectRelation.setOnClickListener(this);
        etSelectBirthday.setOnClickListener(this);
        etSelectAddress.setOnClickListener(this);
        // The picker must exist before the birthday row can be clicked, so it is created here
        // during setup.
        initDatePicker();

        try {
            etShenfenzhegnhao.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both derived fields are cleared on every edit and then refilled in
                    // afterTextChanged, so they always match the current ID text.
                    etBirthday.setText("");
                    etSex.setText("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The helper's map is read for its "birthday" and "sexCode" keys; a "F" code
                    // shows the female label and any other code shows the male label.
                    Map<String, String> map = BirthdaySexyUtil.getBirAgeSex(etShenfenzhegnhao.getText().toString().trim());
                    etBirthday.setText(map.get("birthday"));
                    etSex.setText(map.get("sexCode").equals("F") ? "女" : "男");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新家人信息
     */
    private void updataFamily() {
        // Checks run in the order name, sex, birthday, and the first empty one shows a toast and
        // returns before any request is built.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(etSex.getText().toString().trim())) {
            ToastUtils.showShort("请填写性别");
            return;
        }
        if (TextUtils.isEmpty(etBirthday.getText().toString().trim())) {
            ToastUtils.showShort("请选择出生日期");
            return;
        }
        Map<String,String>map = new HashMap<>();
        // The token is read from preferences with an empty-string default, so a missing token is
        // still sent as an empty value.
        map.put("access_token",PrefUtils.getString(this,"token",""));
        map.put("id",mFamilyBean.getId());
        map.put("name",etName.getText().toString().trim());
        // The shown label is turned into the numeric code the server receives, for example the
        // male label becomes "1".
        map.put("sex",getSexCode(etSex.getText().toString().trim()));
        map.put("birthday",etBirthday.getText().toString().trim());
        // Region codes go into the update only when a region was picked on this screen.
        if (!TextUtils.isEmpty(provinceCode)) {
           map.put("province",provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("city",cityCode);
        }

        // With a chosen photo the request uploads it through MyObserver; without one it sends an
        // empty file array and shows a progress dialog titled with the updating text.
        if (mFiles[0] != null) {
            HttpRequest.execute(new MyObserver<BaseRespT>(this) {
                @Override
                public void onNext(BaseRespT baseRespT) {
                    super.onNext(baseRespT);
                    // Only a successful response shows the server's message; failures get no toast
                    // from this callback.
                    if (baseRespT.isSuccess()) {
                        ToastUtils.showShort(baseRespT.getRespMsg());
                    }
                }
            }, ApiUrl.UPDATA_FAMILY, map, mFiles, new TypeToken<BaseRespT>() {
            }.getType());
        } else {
            File[] files = new File[]{};
            HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this,"正在更新") {
                @Override
                public void onNext(BaseRespT baseRespT) {
                    super.onNext(baseRespT);
                    if (baseRespT.isSuccess()) {
                        ToastUtils.showShort(baseRespT.getRespMsg());
                    }
                }
            }, ApiUrl.UPDATA_FAMILY, map, files, new TypeToken<BaseRespT>() {
            }.getType());
        }
    }

    /**
     * 添加家人
     */
    private void addFamily() {
        Map<String,String> map = new HashMap<>();
        // addFamily adds one more check than the update: a region must be chosen.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(etSex.getText().toString().trim())) {
            ToastUtils.showShort("请填写性别");
            return;
        }

        if (TextUtils.isEmpty(etBirthday.getText().toString().trim())) {
            ToastUtils.showShort("请选择出生日期");
            return;
        }
        // etAddress is written here only by the picker callback, which sets both region codes at
        // the same moment, so passing this check means both codes are set.
        if ( TextUtils.isEmpty(etAddress.getText().toString().trim())){
            ToastUtils.showShort("请选择所在地");
            return;
        }

        map.put("access_token", PrefUtils.getString(this,"token",""));
        // ID number and phone are optional here and are sent even when empty.
        map.put("cardNum",etShenfenzhegnhao.getText().toString().trim());
        map.put("name",etName.getText().toString().trim());
        map.put("tel",etTel.getText().toString().trim());
        map.put("sex",getSexCode(etSex.getText().toString().trim()));
        map.put("birthday",etBirthday.getText().toString().trim());
        map.put("province",provinceCode);
        map.put("city",cityCode);
        File[] files = new File[]{};

        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this,"添加中") {
            @Override
            public void onNext(BaseRespT baseRespT) {
                super.onNext(baseRespT);
                // The server's message is shown for both success and failure, but the screen
                // closes only on success.
                ToastUtils.showShort(baseRespT.getRespMsg());
                if (baseRespT.isSuccess()) {
                    finish();
                }
            }
        }, ApiUrl.ADD_FAMILY, map, files, new TypeToken<BaseRespT>() {
        }.getType());
    }

    /**
     * Only the exact male label maps to "1"; every other value, including an empty string, maps to
     * "2".
     */
    private String getSexCode(String sex) {
        if ("男".equals(sex)) {
            return "1";
        } else return "2";
    }


    @Override
    @OnClick({R.id.tv_save})
    public void onClick(View v) {
        // The dispatch matches the ids that initData registered with this listener; unknown ids
        // fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_save:
                addFamily();
                break;
            case R.id.id_shenfen_type:
                select("1");
                break;
            case R.id.et_select_sex:
                select("0");
                break;
            case R.id.et_select_birthday:
                // The picker opens at this fixed date, and the chosen value comes back through the
                // handler set in initDatePicker.
                customDatePicker.show("2018-07-19");
                break;
            case R.id.et_select_address:
                AddressPickTask task = new AddressPickTask(this);
                // The county column is hidden, so the callback uses only province and city and
                // ignores county.
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        etAddress.setText(province.getAreaName() + " " + city.getAreaName());
                        // Six zeros are appended to each area id; for example an area id of "37"
                        // is sent as "37000000".
                        provinceCode = province.getAreaId() + "000000";
                        cityCode = city.getAreaId() + "000000";
                    }

                    @Override
                    public void onAddressInitFailed() {

                    }
                });
                // These names are the picker's starting province and city, not values written to
                // the form.
                task.execute("山东", "济南");
                break;
            case R.id.et_select_relation:
                select("2");
                break;
            case R.id.icon_back:
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * Opens a single-image gallery with a camera option and compression; request code 188 must
     * match the case in onActivityResult.
     */
    private void selectPhoto() {
        //图片选择器的使用
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> medias;
        // A cancelled pick skips all handling, so an earlier photo in mFiles and the shown head
        // image stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.size()>0) {
                        LocalMedia media = medias.get(0);
                        // When the selector compressed the image, the compressed file is stored
                        // and shown instead of the original path.
                        if (media.isCompressed()) {
                            mFiles[0] = new File(media.getCompressPath());
                            LoadImageUtil.loadPersonalHead(this,media.getCompressPath(), imageTouxiang);
                        }else {
                            mFiles[0] = new File(media.getPath());
                            LoadImageUtil.loadPersonalHead(this,media.getPath(), imageTouxiang);
                        }
                    }
                    break;
            }
        }
    }

    private void initDatePicker() {
        // The current time, formatted to the minute, becomes the picker's upper bound, with
        // "1900-01-01 00:00" as the lower bound.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The handler gets "yyyy-MM-dd HH:mm", and splitting on the space keeps only the
                // date; for example "1990-05-01 00:00" becomes "1990-05-01".
                etBirthday.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
        Button btnQueding = (Button) alertView.findViewById(R.id.btn_sure);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom layout is put in place after show(), replacing the window content of the
        // dialog just created, and its confirm button only dismisses it.
        dialog.getWindow().setContentView(alertView);
        btnQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * type "0" opens a bottom sheet for sex, "1" a centered dialog for ID type, and "2" a centered
     * dialog for relation; any other value does nothing.
     */
    private void select(String type) {
        // The lists are final so the click listeners can read them, and the clicked position
        // indexes the same list that was shown, for example position 1 gives the second entry.
        final List<String> stringList = new ArrayList<>();
        final ArrayList<String> list = new ArrayList<>();
        if (type.equals("0")) {
            stringList.add("男");
            stringList.add("女");
            final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, stringList);
            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    optionBottomDialog.dismiss();
                    etSex.setText(stringList.get(position));
                }
            });
        } else if (type.equals("1")) {
            list.add("身份证号");
            list.add("出生证编号");
            final OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
            // The listener is attached right after show on the same thread, before any item click
            // can be handled.
            optionCenterDialog.show(this, list);
            optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    optionCenterDialog.dismiss();
                    shenfengzheng.setText(list.get(position));
                }
            });
        } else if (type.equals("2")) {
            list.add("父亲");
            list.add("母亲");
            list.add("配偶");
            list.add("子女");
            list.add("平辈");
            list.add("其他");
            final OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
            optionCenterDialog.show(this, list);
            optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    optionCenterDialog.dismiss();
                    etRelation.setText(list.get(position));
                }
            });

        }
    }
}
