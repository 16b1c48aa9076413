/*
 * Lets the signed-in user edit nickname, signature, gender and portrait, starting from the user
 * object cached under "USER_INFO". initData copies the cached fields into a PersonInfoVM and binds
 * it to the layout, and the gender checkboxes write their codes into it. Tapping the portrait
 * opens the picker with request code 188, and onActivityResult uploads the chosen image and puts
 * the returned value into the view model's portrait. toSave sends the whole view model in a
 * PatchReq, writes the server's reply back into the cache, broadcasts it and then closes the
 * screen.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityPersonalInformationBinding;
import com.elbetix.sxtn.model.UserModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.oss.OssHandler;
import com.elbetix.sxtn.utils.oss.OssUploader;
import com.elbetix.sxtn.viewmodel.PersonInfoVM;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * desc：PersonalInformationActivity
 */
public class PersonalInformationActivity extends BaseActivity<ActivityPersonalInformationBinding> {
    private PersonInfoVM personInfoVM;
    /**
     * The cached user object is kept so that toSave can update it in place from the server reply
     * and store it back. Fields the reply does not copy, such as mobile, stay as they were in the
     * cache.
     */
    private UserModel userModel;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initData() {
        // The cache entry is read as a plain object and cast, and the copies below expect it to
        // hold a UserModel.
        this.userModel = (UserModel) ACache.get(this).getAsObject("USER_INFO");
        this.personInfoVM = new PersonInfoVM();
        this.personInfoVM.setDiySign(userModel.getDiySign());
        this.personInfoVM.setGender(userModel.getGender());
        this.personInfoVM.setNickName(userModel.getNickName());
        this.personInfoVM.setPortrait(userModel.getPortrait());
        this.personInfoVM.setMobile(userModel.getMobile());
        // The view model is bound only after every field is set, so the layout first sees the
        // cached values.
        mBinding.setPersonInfoVM(this.personInfoVM);
    }

    @Override
    protected void initView() {
        // Gender 1 checks the man box and 2 checks the woman box. Any other value leaves both
        // boxes as the layout sets them.
        if (this.personInfoVM.getGender() == 1) {
            mBinding.cbMan.setChecked(true);
            mBinding.cbWoman.setChecked(false);
        } else if (this.personInfoVM.getGender() == 2) {
            mBinding.cbMan.setChecked(false);
            mBinding.cbWoman.setChecked(true);
        }
        // Shows the cached portrait in the circular view. The same call redraws it after an
        // upload.
        ImgHandler.showCircleImage(PersonalInformationActivity.this, this.personInfoVM.getPortrait(), mBinding.civAccount);
    }

    @Override
    protected void initListener() {
        // The two boxes act as a pair: checking one stores its gender code and unchecks the other.
        // Unchecking does nothing here, so the view model keeps the last code that was checked.
        mBinding.cbMan.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                this.personInfoVM.setGender(1);
                mBinding.cbWoman.setChecked(false);
            }
        });
        mBinding.cbWoman.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                this.personInfoVM.setGender(2);
                mBinding.cbMan.setChecked(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 188 is matched again in onActivityResult. The picker allows exactly one
            // image, offers the camera, and applies a 1:1 circular crop and compression with a
            // minimumCompressSize of 100.
            case R.id.civ_account:
                //弹出选择框
                PictureSelector.create(PersonalInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_custom_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .previewImage(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .enableCrop(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(100)
                        .freeStyleCropEnabled(true)
                        .rotateEnabled(false)
                        .forResult(188);
                break;
            case R.id.tv_save:
                toSave();
                break;
            default:
                break;
        }
    }

    private void toSave() {
        // The progress dialog is shown before the request and is closed in the finish callback
        // below.
        TipsUtils.showProgress(PersonalInformationActivity.this, "数据提交中，请稍后...", false);
        new PatchReq("el/user.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("个人信息修改成功！");
                // The reply is decoded into a UserModel. Only signature, gender, nickname and
                // portrait are copied over, and the other fields of the cached object keep their
                // values.
                UserModel updatedUser = data.toDataModel(UserModel.class);
                userModel.setDiySign(updatedUser.getDiySign());
                userModel.setGender(updatedUser.getGender());
                userModel.setNickName(updatedUser.getNickName());
                userModel.setPortrait(updatedUser.getPortrait());
                //更新本地缓存
                ACache.get(PersonalInformationActivity.this).put("USER_INFO", userModel);
                //同步个人中心数据
                RxBus.getDefault().post(userModel, "USER_INFO_UPDATE_MSG");
                // The screen closes only after the cache write and the RxBus post, so listeners on
                // the "USER_INFO_UPDATE_MSG" tag already have the new data.
                PersonalInformationActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                // On error the screen stays open with the edited values, so the user can try
                // again.
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(personInfoVM).send();
    }

    // region 获取头像,上传,修改后刷新UI
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection list ends here without an upload.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        String tmpPath = media.getPath();
                        // The compressed copy is uploaded when the picker made one; otherwise the
                        // original file is used.
                        if (media.isCompressed()) {
                            tmpPath = media.getCompressPath();
                        }
                        String md5 = FileUtils.getFileMd5(tmpPath);
                        // The object key is the file's MD5 plus its lowercased extension. For
                        // example, a path ending "photo.JPG" gives md5 + ".jpg", so the same image
                        // always yields the same key. A path with no dot makes lastIndexOf return
                        // -1, and then the whole path, lowercased, becomes the extension.
                        String key = md5 + "." + tmpPath.substring(tmpPath.lastIndexOf(".") + 1).toLowerCase();

                        OssUploader uploader = new OssUploader(key, tmpPath);
                        uploader.setOnUploadCompleteListener(new OssUploader.OnUploadCompleteListener() {
                            @Override
                            public void onUploadSuccess(String s) {
                                Util.e("成功上传:" + s);
                                // View model and view changes are posted with runOnUiThread, so
                                // they run on the main thread whichever thread delivers this
                                // callback. The new portrait is only held in the view model until
                                // toSave sends it.
                                runOnUiThread(() -> {
                                    PersonalInformationActivity.this.personInfoVM.setPortrait(s);
                                    showToast("上传成功！");
                                    ImgHandler.showCircleImage(PersonalInformationActivity.this, s, mBinding.civAccount);
                                });

                                try {
                                    // Asks OssHandler for a private URL of the uploaded object
                                    // with an expiry argument of 120 * 60 * 1000 = 7,200,000,
                                    // computed in long because of the cast, and only logs it. A
                                    // ClientException is printed and does not undo the portrait
                                    // change.
                                    String imageUrl = OssHandler.getPrivateUrl(s, (long) 120 * 60 * 1000);
                                    Util.e("imageUrl:" + imageUrl);
                                } catch (ClientException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onUploadFailure(String s) {
                                // On failure the portrait in the view model is left unchanged.
                                showToast(s);
                            }
                        });
                        uploader.doUpload();
                    }
                    break;
            }
        }
    }
    // endregion
}
