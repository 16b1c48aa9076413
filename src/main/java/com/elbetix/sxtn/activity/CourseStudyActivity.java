/*
 * Shows one course's lessons one at a time: a video in the player, a pager of document images, or
 * a cover with an unbought mask for a locked lesson. onCreate runs initData, which builds the
 * lesson list from the course in the intent or fetches the course by id, and then initView, which
 * binds the views and the adapter to that same list. curIndex and lastIndex are shared by
 * selection, display and progress reporting. Each time a lesson is shown, and on every pause, the
 * progress of the lesson being left is posted to the server. When the course is fetched
 * asynchronously, updateBean fills in what initView could not.
 */
package com.elbetix.sxtn.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.request.RequestOptions;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.CourseStudyAdapter;
import com.elbetix.sxtn.common.GlideApp;
import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.constants.EduConstants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityCourseStudyBinding;
import com.elbetix.sxtn.manager.ActivitiesManager;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.model.CourseFileBean;
import com.elbetix.sxtn.model.CourseItemModel;
import com.elbetix.sxtn.model.CourseSubItemModel;
import com.elbetix.sxtn.model.ImgModel;
import com.elbetix.sxtn.model.ShareModel;
import com.elbetix.sxtn.permission.PermissionUtil;
import com.elbetix.sxtn.permission.callback.PermissionResultAdapter;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.viewmodel.CourseVM;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在学习的课程界面
 */

public class CourseStudyActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> implements View.OnClickListener {

    /**
     * Generated binding for activity_course_study, created in onCreate before initData and
     * initView use it.
     */
    private ActivityCourseStudyBinding mBinding;
    /**
     * Course being studied, taken from the intent extra or from the server; stays null until a
     * fetch succeeds.
     */
    private CourseBean courseBean;
    /**
     * Position in subItemModelList of the lesson on screen.
     */
    private int curIndex;
    /**
     * Position whose progress setRes submits before it shows a lesson; starts equal to curIndex
     * and is moved to the old curIndex by setItemSelect.
     */
    private int lastIndex;
    /**
     * Flat lesson list, and the same instance the adapter displays; getSubItemList clears and
     * refills it in place.
     */
    private List<CourseSubItemModel> subItemModelList;
    private CourseStudyAdapter studyAdapter;
    private CourseVM courseVM;
    private static final int THUMBNAIL_SYNC_REQ = 0x0065;//从查看大图界面返回
    /**
     * Image URLs of the last document lesson shown, handed to the full-size viewer; null until a
     * document lesson with images is shown.
     */
    private ArrayList<String> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 状态栏背景设为黑色
        Window window = this.getWindow();
        // Setting the status bar colour needs API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //android5.0及以上可设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        // A saved state means the activity is being recreated; if the cache holds a non-zero pid,
        // the launcher activity is started with CLEAR_TOP and CLEAR_TASK so the app restarts from
        // its entry screen, and this onCreate still runs to the end.
        if (savedInstanceState != null){
            ACache aCache = ACache.get(this);
            // The cache holds an Integer under APP_PID, or nothing.
            Object oldPid = aCache.getAsObject(EduConstants.APP_PID);
            if(oldPid!=null&&(int)oldPid!=0){
                Intent intent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        // The window flags above are applied before the base onCreate builds the player views.
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy.
        ActivitiesManager.addActivity(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_course_study);
        // initData must come first: initView reads subItemModelList and courseBean to size the
        // hint and build the adapter.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page statistics, keyed by class name; onPageStart here pairs with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getClass().getName());  // 友盟Activity页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        // Runs whenever the screen leaves the foreground, including when another activity is
        // opened, so the current lesson's position is reported then.
        toSubmitProgress(curIndex);
    }

    @Override
    protected void onDestroy() {
        ActivitiesManager.removeActivity(this);
        super.onDestroy();
    }

    private void initView() {
        // The player's own title and back button are hidden because the layout has its own back
        // buttons.
        mBinding.sgvpVideo.getTitleTextView().setVisibility(View.GONE);
        mBinding.sgvpVideo.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        initVideoBuilderMode();
        //设置播放内核类型
        GSYVideoManager.instance().setVideoType(this, 2);
        mBinding.ivBackBtn.setOnClickListener(this);
        mBinding.ivThumbnailBack.setOnClickListener(this);
        mBinding.ivEnlargeBtn.setOnClickListener(this);
        mBinding.tvFavor.setOnClickListener(this);
        mBinding.tvShare.setOnClickListener(this);
        mBinding.tvDownload.setOnClickListener(this);

        // Course-level goods panel; setRes later replaces it with the goods of the selected
        // lesson, or hides it.
        if (courseBean != null && courseBean.getProdItem() != null){
            mBinding.rlGoods.setVisibility(View.VISIBLE);
            ImgHandler.showTransRoundImage(this, courseBean.getProdItem().getCoverImg(), mBinding.ivImg, 8);
            mBinding.tvTitle.setText(courseBean.getProdItem().getItemName());
            mBinding.tvCurPrice.setText(getResources().getString(R.string.rmb) + StringUtil.retainDecimal(2, courseBean.getProdItem().getCurPrice()));
            // The original price is struck through across the whole text; the current price above
            // keeps plain text, both with two decimals.
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.rmb) + StringUtil.retainDecimal(2, courseBean.getProdItem().getPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvPrice.setText(spannableString);
            // Opens the goods detail for the course's product item.
            mBinding.btnBuy.setOnClickListener(v -> {
                Intent intent = new Intent(this, DetailGoodsActivity.class);
                intent.putExtra("goodsId", courseBean.getProdItem().getId());
                startActivity(intent);
            });
        } else {
            mBinding.rlGoods.setVisibility(View.GONE);
        }

        // When the course is still being fetched this shows 0, and updateBean rewrites it once the
        // list is filled.
        mBinding.tvCountHint.setText("共" + subItemModelList.size() + "个课时");

        mBinding.llCourseDetail.setOnClickListener(this);

        initRecyclerView();
        // The name and favourite flag are only set when the course is already known; otherwise
        // updateBean sets them after the fetch.
        courseVM = new CourseVM();
        if (courseBean != null) {
            courseVM.setName(courseBean.getTitle());
            // The course is shown as a favourite only when the server flag equals 1.
            courseVM.setIsFavor(courseBean.getIsFavor().equals(1));
        }
        mBinding.setCourseVM(courseVM);
    }

    private void initData() {
        Intent intent = getIntent();
        // The lesson position defaults to 0 when the caller gives none.
        curIndex = intent.getIntExtra("index", 0);
        lastIndex = curIndex;
        courseBean = (CourseBean) intent.getSerializableExtra("courseBean");
        subItemModelList = new ArrayList<>();
        // Two entry paths: a full CourseBean in the extras, or ids that require fetching the
        // course.
        if (courseBean == null){
            /** 根据课程id查询课程信息，
             * 根据章节ID筛选当前应显示的子目录文件*/

            Long id = intent.getLongExtra("courseId", 0L);
            Long curItemId = intent.getLongExtra("curItemId", 0L);
            Long parentId = intent.getLongExtra("parentId", 0L);
            // A course id of 0 counts as missing, so the screen toasts and closes.
            if(id.longValue() == 0L){
                TipsUtils.toast(Global.mContext, "数据异常");
                finish();
            } else {
                // The progress dialog cannot be cancelled and is dismissed in the finish callback,
                // after success or error.
                TipsUtils.showProgress(this, R.string.progress_tip, false, false);
                // The {id} placeholder in the path is filled from setIds below.
                new GetReq("osr/course/{id}.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        courseBean = data.toDataModel(CourseBean.class);
                        // A positive parentId limits the lessons to that one chapter; otherwise
                        // the lessons of every chapter are flattened.
                        if (parentId > 0){
                            getSubItemList(parentId);
                        } else {
                            getSubItemList();
                        }
                        // Maps the requested lesson id to its position; if nothing matches, the
                        // index from the intent is kept, and with duplicate ids the last match
                        // wins.
                        for (CourseSubItemModel subItemModel : subItemModelList) {
                            if (subItemModel.getId().equals(curItemId)){
                                curIndex = subItemModelList.indexOf(subItemModel);
                                lastIndex = curIndex;
                            }
                        }
                        // The views were built with an empty list, so they are refreshed now that
                        // the data exists.
                        updateBean();
                    }

                    @Override
                    public void error(String msg) {
                        Util.e(msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setIds(new String[]{id + ""}).send();
            }
        } else {
            // 子目录列表
            getSubItemList();
            // The list is built synchronously here, so the selection flag is set before initView
            // creates the adapter; the intent index must lie within the list.
            subItemModelList.get(curIndex).setSelect(true);
        }
    }

    /**
     *  更新所有信息
     */
    private void updateBean(){
        // Runs only after the course fetch. The list and the selection flag are set before
        // setNewData, so the adapter draws the selected lesson, and then setRes shows it and
        // submits progress for lastIndex, which equals curIndex at this point.
        courseVM.setName(courseBean.getTitle());
        courseVM.setIsFavor(courseBean.getIsFavor().equals(1));
        mBinding.tvCountHint.setText("共" + subItemModelList.size() + "个课时");
        subItemModelList.get(curIndex).setSelect(true);
        studyAdapter.setChargeType(courseBean.getIsCharge() == 1, courseBean.getIsShopping() == 1);
        studyAdapter.setNewData(subItemModelList);
        setRes(curIndex);
        mBinding.rvCourseList.smoothScrollToPosition(curIndex);
    }

    private void initRecyclerView() {
        // Lessons scroll as a horizontal strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvCourseList.setLayoutManager(linearLayoutManager);
        // The adapter is given subItemModelList itself, so refills of that list are what it shows
        // after setNewData.
        studyAdapter = new CourseStudyAdapter(R.layout.item_course_study, subItemModelList);
        if (courseBean != null) {
            // The charge flags are true when the server values equal 1.
            studyAdapter.setChargeType(courseBean.getIsCharge() == 1, courseBean.getIsShopping() == 1);
        }

        // Order matters: setItemSelect moves the old position into lastIndex, the adapter re-binds
        // the flags, and setRes submits the left lesson's progress and then shows the new one.
        studyAdapter.setOnItemClickListener((adapter, view, position) -> {
            setItemSelect(position);
            studyAdapter.setNewData(subItemModelList);
            setRes(position);
        });
        mBinding.rvCourseList.setAdapter(studyAdapter);
        // With a fetched course this is skipped, and updateBean shows the first lesson instead.
        if (courseBean != null) {
            setRes(curIndex);
            mBinding.rvCourseList.smoothScrollToPosition(curIndex);
        }
    }


    /**
     * 获取parentId列表,当前章节的子目录列表
     */
    private void getSubItemList(Long parentId) {
        // Clearing first means repeated calls never duplicate lessons.
        subItemModelList.clear();
        for (CourseBean.DirectoryBean directoryBean : courseBean.getDirectory()) {
            // Long.equals compares values, so ids above the boxed cache range still match.
            if (parentId.equals(directoryBean.getParentId())) {
                CourseSubItemModel courseSubItemModel = new CourseSubItemModel(directoryBean.getId(), directoryBean.getCourseId(), directoryBean.getTitle(), directoryBean.getFilePath(), false, directoryBean.getFileType());
                courseSubItemModel.setImgList(directoryBean.getImgList());
                courseSubItemModel.setProdItem(directoryBean.getProdItem());
                // Type 2 means the course is authorised, 1 means try-see only, and 0 means locked;
                // setRes masks type 0. For example, an unauthorised course with a try-see lesson
                // gives type 1.
                if (courseBean.getAuthorityStatus() > 0) {  // 有权限
                    courseSubItemModel.setType(2);
                } else {
                    if (directoryBean.getTrySee())  // 可试看
                        courseSubItemModel.setType(1);
                    else  // 不可试看
                        courseSubItemModel.setType(0);
                }

                subItemModelList.add(courseSubItemModel);
            }
        }
    }


    /**
     * 获取所有章节下的子目录列表
     */
    private void getSubItemList() {
        // Works in two passes: first it splits directory entries into chapters and children, then
        // it turns each child whose parent is a chapter into a lesson.
        subItemModelList.clear();
        List<CourseItemModel> courseItemModelList = new ArrayList<>();
        for (CourseBean.DirectoryBean directoryBean : courseBean.getDirectory()) {
            CourseItemModel itemModel = new CourseItemModel(directoryBean.getId(), directoryBean.getCourseId(), directoryBean.getParentId(), directoryBean.getTitle(), directoryBean.getFilePath(), directoryBean.getFileType(), directoryBean.getTrySee());
            itemModel.setImgList(directoryBean.getImgList());
            itemModel.setProdItem(directoryBean.getProdItem());
            courseItemModelList.add(itemModel);
        }

        //  添加父类信息
        HashMap<Long, CourseItemModel> parentMap = new LinkedHashMap<>();
        ArrayList<CourseItemModel> childModelList = new ArrayList<>();
        for (CourseItemModel itemModel : courseItemModelList) {
            // A parent id of 0 marks a top-level chapter.
            if (itemModel.getParentId().equals(0L)) {
                parentMap.put(itemModel.getId(), itemModel);
            } else {
                childModelList.add(itemModel);
            }
        }

        //  添加子类信息
        for (CourseItemModel itemModel : childModelList) {
            if (itemModel.getParentId() == 0) continue;
            CourseItemModel courseItemModel = parentMap.get(itemModel.getParentId());
            // Children whose parent is not a top-level chapter are dropped. For example, from
            // entries 1 (parent 0), 2 (parent 1) and 3 (parent 2), only entry 2 becomes a lesson.
            if (courseItemModel != null) {
                CourseSubItemModel subItemModel = new CourseSubItemModel(itemModel.getId(), itemModel.getCourseId(), itemModel.getTitle(), itemModel.getFilePath(), false, itemModel.getFileType());
                subItemModel.setImgList(itemModel.getImgList());
                subItemModel.setProdItem(itemModel.getProdItem());
                // Same type rule as the chapter-filtered list: 2 authorised, 1 try-see, 0 locked.
                if (courseBean.getAuthorityStatus() > 0) {  // 有权限
                    subItemModel.setType(2);
                } else {
                    if (itemModel.getTrySee())  // 可试看
                        subItemModel.setType(1);
                    else  // 不可试看
                        subItemModel.setType(0);
                }
                subItemModelList.add(subItemModel);
            }
        }
    }


    /**
     * Progress for lastIndex is submitted before onVideoReset below, while the player still
     * reports the position of the lesson being left.
     */
    private void setRes(int position) {
        toSubmitProgress(lastIndex);
        CourseSubItemModel studyModel = subItemModelList.get(position);
        // The lambda captures this lesson's product item, so the buy button follows the lesson on
        // screen.
        if (studyModel.getProdItem() != null){
            mBinding.rlGoods.setVisibility(View.VISIBLE);
            ImgHandler.showTransRoundImage(this, studyModel.getProdItem().getCoverImg(), mBinding.ivImg, 8);
            mBinding.tvTitle.setText(studyModel.getProdItem().getItemName());
            mBinding.tvCurPrice.setText(getResources().getString(R.string.rmb) + StringUtil.retainDecimal(2, studyModel.getProdItem().getCurPrice()));
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.rmb) + StringUtil.retainDecimal(2, studyModel.getProdItem().getPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.tvPrice.setText(spannableString);
            mBinding.btnBuy.setOnClickListener(v -> {
                Intent intent = new Intent(this, DetailGoodsActivity.class);
                intent.putExtra("goodsId", studyModel.getProdItem().getId());
                startActivity(intent);
            });
        } else {
            mBinding.rlGoods.setVisibility(View.GONE);
        }
        // Every content area is hidden and rotation is turned off first; the branches below show
        // only what the lesson needs, and only the video branch turns rotation back on.
        mBinding.ivBackBtn.setVisibility(View.GONE);
        mBinding.ivDefaultImage.setVisibility(View.GONE);
        mBinding.llUnboughtMask.setVisibility(View.GONE);
        mBinding.sgvpVideo.setVisibility(View.GONE);
        mBinding.llDocContent.setVisibility(View.GONE);
        orientationUtils.setEnable(false);
        mBinding.sgvpVideo.onVideoReset();
        // A locked lesson, or a file type of 0, shows the course cover with the unbought mask and
        // a back button.
        if (studyModel.getType().equals(0) || studyModel.getFileType() == 0) { // 不可查看，显示封面遮罩
            mBinding.ivBackBtn.setVisibility(View.VISIBLE);
            mBinding.ivDefaultImage.setVisibility(View.VISIBLE);
            mBinding.llUnboughtMask.setVisibility(View.VISIBLE);
            ImgHandler.showImageNoTrans(this, courseBean.getCoverImg(), mBinding.ivDefaultImage);
        } else {
            // Type 1 is video: rotation follows getDetailOrientationRotateAuto, which always
            // returns true, unless isAutoFullWithSize is set, and playback starts with caching
            // enabled.
            if (studyModel.getFileType() == 1) {   //  video
                mBinding.ivBackBtn.setVisibility(View.VISIBLE);
                mBinding.sgvpVideo.setVisibility(View.VISIBLE);
                orientationUtils.setEnable(getDetailOrientationRotateAuto() && !isAutoFullWithSize());
                mBinding.sgvpVideo.setUp(studyModel.getFilePath(), true, "");
                mBinding.sgvpVideo.startPlayLogic();
            } else {
                // Any other file type is shown as a pager of document images.
                mBinding.llDocContent.setVisibility(View.VISIBLE);
                if (!Util.isNull(studyModel.getImgList())) {
                    urlList = new ArrayList<>();
                    for (ImgModel imgModel : studyModel.getImgList()) {
                        urlList.add(imgModel.getFilePath());
                    }
                    // The listener is replaced on every document lesson, so the counter reads
                    // against the current urlList.
                    mBinding.itvThumbnailList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Pages count from 0, so page 0 of 5 reads "1/5".
                            mBinding.tvDirectoryIndex.setText(position + 1 + "/" + urlList.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    mBinding.itvThumbnailList.setImages(urlList);
                    mBinding.tvDirectoryIndex.setText(1 + "/" + urlList.size());
                }
            }
        }
    }

    /**
     * 设置课程选中
     *
     * @param position position
     */
    private void setItemSelect(int position) {
        // All flags are cleared so that exactly one lesson is selected.
        for (CourseSubItemModel model : subItemModelList) {
            model.setSelect(false);
        }
        subItemModelList.get(position).setSelect(true);
        // The lesson being left becomes lastIndex, so setRes reports its progress and not the new
        // one's.
        lastIndex = curIndex;
        curIndex = position;
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // The base detail activity drives this player for full screen and orientation.
        return mBinding.sgvpVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // These base options are applied through initVideoBuilderMode in initView; the real source
        // of each lesson is given later by setUp in setRes.
        ImageView imageView = new ImageView(this);
        loadCover(imageView, "");
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl("")
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }


    /**
     * 详情界面允许自动旋转
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Because this is always true, the video branch of setRes turns rotation on unless
        // isAutoFullWithSize is set.
        return true;
    }

    /**
     * 加载封面
     */
    private void loadCover(ImageView imageView, String url) {
        // The default drawable shows at once, and Glide replaces it when loading finishes.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.bg_default_img);
        // frame takes microseconds, so 1000 * 3000 = 3,000,000 µs asks for the frame 3 seconds in
        // when the source is a video.
        GlideApp.with(getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000 * 3000)
                                .centerCrop()
                                .placeholder(R.drawable.bg_default_img))
                .load(url)
                .into(imageView);
    }


    /**
     * Nothing happens until the course is loaded; the share title puts the app name in brackets
     * before the course title.
     */
    private void doShare() {
        if (courseBean != null) {
            ShareModel shareModel = new ShareModel();
            shareModel.setCoverImage(courseBean.getCoverImg());
            shareModel.setId(courseBean.getId());
            shareModel.setType(1);
            shareModel.setContent(courseBean.getIntro());
            shareModel.setTitle("【" + getString(R.string.app_name) + "】" + courseBean.getTitle());
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("shareModel", shareModel);
            startActivity(intent);
        }
    }

    /**
     * 点击下载
     */
    private void doDownLoad() {
        // Only authorised courses can be downloaded; others get a toast asking the user to buy
        // first.
        if (courseBean != null) {
            if (courseBean.getAuthorityStatus() > 0) {
                TipsUtils.showProgress(this, R.string.progress_tip, false);
                //  下载课程课件list
                new GetReq("osr/course/{courseId}/file.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        // checkFileIsDown removes the files already present, so the count shown is
                        // what is left. For example, 5 files with 2 already in the download folder
                        // gives a prompt about 3.
                        List<CourseFileBean> fileBeanList = data.toDataList(CourseFileBean.class);
                        if (!Util.isNull(fileBeanList)) {
                            checkFileIsDown(fileBeanList);
                            // The dialog is posted to the main thread, where dialogs must be
                            // shown.
                            runOnUiThread(() -> {
                                String message = "";
                                if (fileBeanList.size() > 0) {
                                    message = "当前课程有" + fileBeanList.size() + "个课件未下载，是否下载?";
                                } else {
                                    message = "当前课程的课件已全部下载完成，是否查看?";
                                }
                                new AlertDialog.Builder(CourseStudyActivity.this)
                                        .setMessage(message)
                                        .setNegativeButton(getString(R.string.cancel), (dialog1, which) -> {
                                        })
                                        .setPositiveButton(getString(R.string.confirm), ((dialog1, which) -> {
                                            Intent intent = new Intent(CourseStudyActivity.this, DownloadActivity.class);
                                            // With nothing left to download, DownloadActivity
                                            // opens without a file list, just to view what is
                                            // there.
                                            if (fileBeanList.size() > 0) {
                                                intent.putExtra("fileList", (Serializable) fileBeanList);
                                            }
                                            startActivity(intent);
                                        }))
                                        .show();
                            });
                        } else {
                            TipsUtils.toast(CourseStudyActivity.this, "当前课程没有可下载的课件");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        TipsUtils.toast(CourseStudyActivity.this, msg);
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                        TipsUtils.dismissProgress();
                    }
                }).setIds(new String[]{courseBean.getId() + ""}).send();
            } else {
                TipsUtils.toast(this, "请先购买课程");
            }
        }
    }


    /**
     * 验证文件是否已下载，已下载的文件从列表中移除
     *
     * @param fileBeanList fileBeanList
     */
    private void checkFileIsDown(List<CourseFileBean> fileBeanList) {
        // Matching is by file name only. When listFiles returns nothing, no file is removed and no
        // name is changed.
        File folder = FileUtils.getDownloadFolder();
        File[] fileArray = folder.listFiles();
        if (!Util.isNull(fileArray)) {
            Iterator<CourseFileBean> courseFileBeanIterator = fileBeanList.iterator();
            while (courseFileBeanIterator.hasNext()) {
                CourseFileBean fileBean = courseFileBeanIterator.next();
                for (File file : fileArray) {
                    // Names without a dot get "." plus the file type, so "lesson1" with type "pdf"
                    // becomes "lesson1.pdf"; the bean itself changes, so DownloadActivity receives
                    // the full name.
                    if (!fileBean.getFileName().contains(".")) {
                        fileBean.setFileName(fileBean.getFileName() + "." + fileBean.getFileType());
                    }
                    if (file.getName().equals(fileBean.getFileName())) {
                        // Removing through the iterator avoids a ConcurrentModificationException,
                        // and break stops at the first match.
                        courseFileBeanIterator.remove();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back buttons, the one over the video or mask and the one over the document,
            // close the screen.
            case R.id.iv_back_btn:
            case R.id.iv_thumbnail_back:
                finish();
                break;
            case R.id.iv_enlarge_btn:
                // Opens the full-size viewer at the current page; the page it returns on is
                // applied in onActivityResult.
                Intent thumbnailIntent = new Intent(this, ImageThumbnailActivity.class);
                thumbnailIntent.putStringArrayListExtra("urlList", urlList);
                thumbnailIntent.putExtra("curIndex", mBinding.itvThumbnailList.getCurrentItem());
                startActivityForResult(thumbnailIntent, THUMBNAIL_SYNC_REQ);
                break;
            case R.id.tv_to_buy:
                // Both need the course; it is missing while its fetch has not succeeded.
                if (courseBean == null) break;
                // Opens the course detail in buy mode and closes this screen.
                Intent buyIntent = new Intent(this, DetailCourseActivity.class);
                buyIntent.putExtra("isBuy", true);
                buyIntent.putExtra("courseId", courseBean.getId());
                startActivity(buyIntent);
                finish();
                break;
            case R.id.tv_share:
                doShare();
                break;
            case R.id.tv_favor:
                if (courseBean == null) break;
                // The same request toggles the favourite; the server returns the new state, which
                // picks the toast and updates the view model.
                new PostReq("osr/course/{courseId}/favor.json", new HttpCallback<ResponseModel>() {
                    @Override
                    public void success(ResponseModel data) {
                        DetailCourseActivity.CourseFavorBean favorBean = data.toDataModel(DetailCourseActivity.CourseFavorBean.class);
                        boolean isFavor = favorBean.isFavor.equals(1);
                        if (isFavor) {
                            TipsUtils.toast(CourseStudyActivity.this, "收藏成功");
                        } else {
                            TipsUtils.toast(CourseStudyActivity.this, "已取消收藏");
                        }
                        courseVM.setIsFavor(isFavor);
                    }

                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void finish(ResponseModel responseModel) {
                    }
                }).setIds(new String[]{courseBean.getId() + ""}).send();
                break;
            case R.id.tv_download:
                // Storage permissions are requested first, and doDownLoad runs only once they are
                // granted; a denial or a rationale shows a hint instead.
                String[] permissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtil.getInstance().request(this, permissionList, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionDenied(String... permissions) {
                        PermissionUtil.getInstance().getPermissionHint(CourseStudyActivity.this, true, permissions);
                        super.onPermissionDenied(permissions);
                    }

                    @Override
                    public void onRationalShow(String... permissions) {
                        PermissionUtil.getInstance().getPermissionHint(CourseStudyActivity.this, false, permissions);
                        super.onRationalShow(permissions);
                    }

                    @Override
                    public void onPermissionGranted() {
                        doDownLoad();
                        super.onPermissionGranted();
                    }
                });

                break;
            case R.id.ll_course_detail:
                // Without a loaded course, the detail screen opens with no courseId extra.
                Intent intent = new Intent(this, DetailCourseActivity.class);
                if (courseBean != null) {
                    intent.putExtra("courseId", courseBean.getId());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 提交学习进度
     * @param index 提交进度的课时位置
     */
    private void toSubmitProgress(int index) {
        // Only logged-in users of an authorised course report progress; the login flag comes from
        // shared preferences.
        boolean isLogin = SharedPreferencesUtil.getBoolean(this, "LOGIN_STATUS");
        if (isLogin && courseBean != null && courseBean.getAuthorityStatus() > 0){
            // The type of the lesson at index picks the branch, and the id comes from index too. A
            // video reports the player position. A document reports 0, which leaves out playTime.
            if (subItemModelList.get(index).getFileType() == 1) {  // video
                // File types other than 1 and 2, such as a masked type-0 lesson, submit nothing.
                toSubmitProgress(courseBean.getId(), subItemModelList.get(index).getId(), mBinding.sgvpVideo.getCurrentPositionWhenPlaying());
            }
            if (subItemModelList.get(index).getFileType() == 2) {  // doc
                toSubmitProgress(courseBean.getId(), subItemModelList.get(index).getId(), 0);
            }
        }
    }

    /**
     * 学习进度提交记录
     * @param courseId 课程ID
     * @param directoryFileId 课程章节ID
     * @param playTime 播放时间
     */
    private void toSubmitProgress(Long courseId, Long directoryFileId, int playTime) {
        // playTime is sent only when positive, so a video at position 0 is reported the same way
        // as a document.
        Map map = new HashMap();
        map.put("courseId", courseId);
        map.put("directoryFileId", directoryFileId);
        if (playTime > 0)
            map.put("playTime", playTime);
        new PostReq("osr/course/read/record.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                Util.e(data.toString());
                // On success an RxBus event is posted with a tag so that other screens refresh the
                // purchased course list.
                RxBus.getDefault().post(true, "PURCHASED_COURSES_REFRESH_MSG");
            }
            @Override
            public void error(String msg) {
                Util.e(msg);
            }
            @Override
            public void finish(ResponseModel responseModel) {
            }
        }).setData(map).send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the full-size viewer is used; the pager is redrawn and
        // moved to the page the viewer ended on, or to 0 if none came back.
        if(data!=null) {
            if (resultCode == RESULT_OK) {
                //同步返回的index
                if (requestCode == THUMBNAIL_SYNC_REQ) {
                    int index = data.getIntExtra("curIndex", 0);
                    mBinding.itvThumbnailList.showThumbnailList();
                    mBinding.itvThumbnailList.setCurrentItem(index);
                }
            }
        }
    }
}
