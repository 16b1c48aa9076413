/*
 * Shows one course's details and runs its actions: favouriting, sharing, downloading course files,
 * placing a call, and buying or joining. On every start it loads the course by the intent's id,
 * posts it as a sticky RxBus event, and update() rebuilds the tabs, price, buy-button text and
 * banner from it. The purchase options are fetched once in initData, and the buy action does
 * nothing until they have arrived. A paid purchase goes through a buy dialog, then either submits
 * the order directly for a zero total or shows a pay dialog followed by a timer poll that reloads
 * the course until it reports as bought. Joining, ordering and polling all refresh the screen
 * through getCourseDetail, so each of them re-runs update().
 */
package com.elbetix.sxtn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.CoursePagerAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityDetailCourseBinding;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.model.CourseFileBean;
import com.elbetix.sxtn.model.CourseSkuBean;
import com.elbetix.sxtn.model.ImgModel;
import com.elbetix.sxtn.model.OrderBean;
import com.elbetix.sxtn.model.ShareModel;
import com.elbetix.sxtn.permission.PermissionUtil;
import com.elbetix.sxtn.permission.callback.PermissionResultAdapter;
import com.elbetix.sxtn.utils.AppUtil;
import com.elbetix.sxtn.utils.BannerImageLoader;
import com.elbetix.sxtn.utils.PhoneUtils;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.view.BuyCourseDialog;
import com.elbetix.sxtn.view.PayDialog;
import com.elbetix.sxtn.viewmodel.CourseVM;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Every tappable view registers this activity as its click listener, and onClick dispatches on the
 * view id.
 */
public class DetailCourseActivity extends BaseActivity<ActivityDetailCourseBinding> implements View.OnClickListener {
    /**
     * Stays null until the first detail response; doFavor, doShare, doDownLoad and the buy case
     * each check it before use.
     */
    private CourseBean courseBean;
    /**
     * Course id from the "courseId" extra, 0 when the extra is absent; used as the path id for the
     * detail, favour and join requests and as the order item id.
     */
    private Long id;
    private CourseVM courseVM;
    /**
     * When true, the first update() that finds the course not bought simulates a tap on the buy
     * button and clears the flag, so the buy flow opens by itself at most once per intent.
     */
    private boolean isBuy;
    /**
     * Tab titles (catalogue, introduction, reviews, sharing), wrapped in a mutable list because
     * initViewPager removes and re-adds the fourth entry; when the sharing title is present it is
     * always at index 3.
     */
    private List<String> mTitleList = new ArrayList<>(Arrays.asList("目录", "介绍", "评价","共享"));
    /**
     * Refreshed by every update(); the payment poll reads it to decide when to stop.
     */
    private boolean isBought = false;
    private Timer timer;
    /**
     * Purchase options for the buy dialog; while null the buy case ignores taps.
     */
    private CourseSkuBean courseSkuBean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail_course;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 and false.
        id = getIntent().getLongExtra("courseId", 0);
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", id);
        // Runs only here, so the options load once per activity instance. The id goes as a query
        // parameter, not through a path placeholder as in the other requests.
        new GetReq("osr/course/buy.json",new HttpCallback<ResponseModel>(){
            @Override
            public void success(ResponseModel data) {
                // Only stored; the buy case is the single reader, so no view is refreshed here.
                courseSkuBean = data.toDataModel(CourseSkuBean.class);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setParams(params).send();
    }

    @Override
    protected void initView() {
        setTitleTxt("课程详情");
        mBinding.ivFavorBtn1.setOnClickListener(this);
        mBinding.ivFavorBtn2.setOnClickListener(this);
        mBinding.ivShare1.setOnClickListener(this);
        mBinding.ivShare2.setOnClickListener(this);
        mBinding.llBottomBar.setOnClickListener(this);
        mBinding.ivQa.setOnClickListener(this);
        mBinding.ivDownload.setOnClickListener(this);
        // The banner gets a loader and a 3000 ms slide delay here; its image URLs arrive later
        // from update().
        mBinding.bIntroBanner.setImageLoader(new BannerImageLoader());
        mBinding.bIntroBanner.setDelayTime(3000);
        mBinding.bIntroBanner.start();
    }

    @Override
    protected void initListener() {
        mBinding.tvBuy.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, not the starting one.
        setIntent(intent);
        // The starting intent or a new one sets this flag, and update() consumes it.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play pauses in onStop and resumes here, so the banner only runs while the screen is
        // visible.
        mBinding.bIntroBanner.startAutoPlay();
        // Reloads on every return to the screen, so coming back from payment, sharing or the goods
        // page shows the current buy state.
        getCourseDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.bIntroBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment poll ends with the screen.
        if (timer != null) timer.cancel();
    }

    /**
     * Shows a progress dialog that cannot be cancelled and fills the {id} placeholder with id. On
     * success it stores the course, posts it and calls update(). finish dismisses the progress on
     * both success and error.
     */
    private void getCourseDetail() {
        TipsUtils.showProgress(this, R.string.progress_tip, false);
        new GetReq("osr/course/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                courseBean = data.toDataModel(CourseBean.class);
                // A sticky post stays cached under this tag, so subscribers that register after
                // the response still get the latest course.
                RxBus.getDefault().postSticky(courseBean,"COURSEBEAN_MSG");
                update();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
                Util.e(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{id + ""}).send();
    }

    /**
     * 更新页面数据
     */
    private void update() {

        // Runs first, so the tabs match the new course state before the buy logic runs.
        initViewPager();
        // An authority status above 0 counts as bought; 0 or below does not.
        isBought = courseBean.getAuthorityStatus() > 0;
        if (!isBought) {
            if (isBuy) {
                // performClick runs the tv_buy case of onClick with the same checks as a real tap,
                // including the one for loaded purchase options.
                mBinding.tvBuy.performClick();
                isBuy = false;
            }
        }

        // A new view model is built on every reload and then bound at the setCourseVM call below.
        courseVM = new CourseVM();
        courseVM.setName(courseBean.getTitle());
        courseVM.setFavoriteCount(courseBean.getFavorCount());
        courseVM.setBoughtCount(courseBean.getBuyCount());
        courseVM.setCommentCount(courseBean.getTotalCount());
        courseVM.setIsBought(isBought);
        courseVM.setPrice(courseBean.getPrice());
        // The favour and charge fields are integer flags in which 1 means yes.
        courseVM.setIsFavor(courseBean.getIsFavor().equals(1));
        courseVM.setIsCharge(courseBean.getIsCharge() == 1);
        // These three branches match the three paths of the tv_buy click: paid (buy dialog), free
        // with linked goods (goods page) and free (join request).
        if (courseBean.getIsCharge() == 1) {
            //付费
            mBinding.tvBuy.setText(R.string.course_need_charge_hint);
            mBinding.tvPrice.setText(StringUtil.vampPrice(this, 2, courseBean.getPrice()));
        } else {
            //免费
            if (courseBean.getIsShopping() == 1) {
                //跳转商品
                mBinding.tvBuy.setText(R.string.course_to_buy_book_hint);
                mBinding.tvPrice.setText("配套视频");
            } else {
                //免费课程
                mBinding.tvBuy.setText(R.string.course_charge_hint);
                mBinding.tvPrice.setText(R.string.course_price_free);
            }
        }
        // With an empty or missing date the expiry view keeps its current text.
        if (!TextUtils.isEmpty(courseBean.getExpireDate())) {
            mBinding.tvExpiry.setText("有效期至" + courseBean.getExpireDate());
        }
        mBinding.setCourseVM(courseVM);
        // Banner URLs follow the order of the course image list.
        List<String> urlList = new ArrayList<>();
        for (ImgModel imgBean : courseBean.getImgList()) {
            urlList.add(imgBean.getFilePath());
        }
        mBinding.bIntroBanner.update(urlList);
    }
    /**
     * Rebuilt on every update(); the sharing tab appears only for a bought, paid course. Example:
     * for an unbought course the four titles drop to three; after purchase of a paid course the
     * next reload finds three and adds sharing back.
     */
    private void initViewPager() {
        // Keeps two pages alive on each side of the current one.
        mBinding.vpContent.setOffscreenPageLimit(2);
        if (courseBean != null) {
            if (courseBean.getAuthorityStatus() == 0 || courseBean.getIsCharge() == 0) {
                //未购买或者为免费课程则不存在共享
                if (mTitleList.size() > 3) {
                    // On a four-title list index 3 is the sharing title.
                    mTitleList.remove(3);
                }
            } else if (courseBean.getAuthorityStatus() > 0 && mTitleList.size() <= 3) {
                //购买且存在共享
                if (courseBean.getIsCharge() == 1) {
                    mTitleList.add("共享");
                }
            }
        }
        // A new adapter is built each time, over the same shared title list.
        CoursePagerAdapter pagerAdapter = new CoursePagerAdapter(mTitleList,getSupportFragmentManager());
        mBinding.vpContent.setAdapter(pagerAdapter);
        final CommonNavigator commonNavigator= new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width; with every weight at 1.0, each
        // title gets an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(DetailCourseActivity.this, R.color.default_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(DetailCourseActivity.this, R.color.colorPrimary));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                simplePagerTitleView.setText(mTitleList.get(index));
                // Tapping a title selects its page.
                simplePagerTitleView.setOnClickListener(v -> {
                    mBinding.vpContent.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is a fixed 40dp converted to pixels, not the width of the title.
                indicator.setLineWidth(DensityUtil.dip2px(context,40));
                indicator.setColors(ContextCompat.getColor(DetailCourseActivity.this, R.color.indicator_color));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mBinding.miIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable reports no intrinsic width, so this override gives each divider
        // between titles a 28dp gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtil.dip2px(DetailCourseActivity.this,28);
            }
        });
        // Animates the indicator from page selections, with an overshoot tension of 2.0 over 300
        // ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mBinding.miIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        // initViewPager runs on every reload, so old listeners are cleared; without this each
        // reload would add another listener driving an old helper.
        mBinding.vpContent.clearOnPageChangeListeners();
        mBinding.vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    /**
     * Shape of the favour response, read through toDataModel; an isFavor of 1 means the course is
     * now favoured.
     */
    class CourseFavorBean {
        Long courseId;
        Integer isFavor;
    }

    /**
     * The request carries only the course id, and the new state is read from the response. Both
     * buttons, ivFavorBtn1 and ivFavorBtn2, land here.
     */
    private void doFavor() {
        if (courseBean != null) {
            new PostReq("osr/course/{courseId}/favor.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    CourseFavorBean favorBean = data.toDataModel(CourseFavorBean.class);
                    // Responses for any other course id are ignored.
                    if (favorBean.courseId.equals(id)) {
                        boolean isFavor = favorBean.isFavor.equals(1);
                        if (isFavor) {
                            TipsUtils.toast(DetailCourseActivity.this, "收藏成功");
                        } else {
                            TipsUtils.toast(DetailCourseActivity.this, "已取消收藏");
                        }
                        DetailCourseActivity.this.courseBean.setIsFavor(favorBean.isFavor);
                        // Both the bean and the bound view model are set, so the favour views
                        // refresh without a reload.
                        DetailCourseActivity.this.courseVM.setIsFavor(isFavor);
                    }
                }

                @Override
                public void error(String msg) {
                }

                @Override
                public void finish(ResponseModel responseModel) {

                }
            }).setIds(new String[]{id + ""}).send();
        }
    }

    /**
     * Builds a share of type 1 whose title is the app name in 【】 brackets followed by the course
     * title, and hands it to ShareActivity.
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
     * Shows progress, fetches the course's file list and asks whether to download the missing
     * files or view the ones already downloaded.
     */
    private void doDownLoad() {
        if (courseBean != null) {
            TipsUtils.showProgress(this, R.string.progress_tip, false);
            new GetReq("osr/course/{courseId}/file.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    List<CourseFileBean> fileBeanList = data.toDataList(CourseFileBean.class);
                    // checkFileIsDown removes files already on disk, so the count shown counts
                    // only missing ones: 5 listed with 2 downloaded gives a message about 3 files.
                    if (!Util.isNull(fileBeanList)) {
                        checkFileIsDown(fileBeanList);
                        // The dialog is built through runOnUiThread, which runs it on the main
                        // thread.
                        DetailCourseActivity.this.runOnUiThread(() -> {
                            String message;
                            if (fileBeanList.size() > 0) {
                                message = "当前课程有" + fileBeanList.size() + "个课件未下载，是否下载?";

                            } else {
                                message = "当前课程的课件已全部下载完成，是否查看?";
                            }
                            new AlertDialog.Builder(DetailCourseActivity.this)
                                    .setMessage(message)
                                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                                    })
                                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                                        Intent intent = new Intent(DetailCourseActivity.this,DownloadActivity.class);
                                        // When nothing is missing, the download screen opens
                                        // without a file list.
                                        if(fileBeanList.size()>0) {
                                            intent.putExtra("fileList", (Serializable) fileBeanList);
                                        }
                                        startActivity(intent);
                                    })
                                    .show();
                        });
                    } else {
                        TipsUtils.toast(DetailCourseActivity.this,"当前课程没有可下载的课件");
                    }

                }

                @Override
                public void error(String msg) {
                    showToast(msg);
                }

                @Override
                public void finish(ResponseModel responseModel) {
                    TipsUtils.dismissProgress();
                }
            }).setIds(new String[]{courseBean.getId() + ""}).send();
        }
    }

    /**
     * Removes each listed file whose name matches a file in the download folder, using the
     * iterator's remove to delete during the loop. Names with no dot first get the file type
     * appended, so "lesson1" of type "pdf" is compared as "lesson1.pdf", and the bean keeps the
     * new name. When the folder listing comes back empty, the list stays as it is.
     */
    private void checkFileIsDown(List<CourseFileBean> fileBeanList) {
        File folder = FileUtils.getDownloadFolder();
        File[] fileArray = folder.listFiles();
        if(!Util.isNull(fileArray)) {
            for (Iterator<CourseFileBean> courseFileBeanIterator = fileBeanList.iterator(); courseFileBeanIterator.hasNext(); ) {
                CourseFileBean fileBean = courseFileBeanIterator.next();
                for (File file : fileArray) {
                    if (!fileBean.getFileName().contains(".")) {
                        fileBean.setFileName(fileBean.getFileName() + "." + fileBean.getFileType());
                    }
                    if (file.getName().equals(fileBean.getFileName())) {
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
            case R.id.iv_share1:
                doShare();
                break;
            case R.id.iv_download:
                // Storage read and write must both be granted before doDownLoad runs.
                String[] permissionList = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                PermissionUtil.getInstance().request(this, permissionList, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionDenied(String... permissions) {
                        // A denial shows the hint with true; a rationale shows it with false.
                        PermissionUtil.getInstance().getPermissionHint(DetailCourseActivity.this, true, permissions);
                        super.onPermissionDenied(permissions);
                    }

                    @Override
                    public void onRationalShow(String... permissions) {
                        PermissionUtil.getInstance().getPermissionHint(DetailCourseActivity.this, false, permissions);
                        super.onRationalShow(permissions);
                    }

                    @Override
                    public void onPermissionGranted() {
                        doDownLoad();
                        super.onPermissionGranted();
                    }
                });

                break;
            case R.id.iv_favor_btn1:
                doFavor();
                break;
            case R.id.iv_qa:
                // Places a call through PhoneUtils to a fixed number.
                PhoneUtils.makeCall(this,"13800000000");
                break;
            case R.id.iv_share2:
                doShare();
                break;
            case R.id.iv_favor_btn2:
                doFavor();
                break;
            case R.id.tv_buy:
                // Needs a logged-in user, the purchase options and the course; if any is missing,
                // the tap does nothing.
                if (AppUtil.checkLogin(this) && courseSkuBean != null && courseBean != null) {
                    if (courseBean.getIsCharge() == 1) {
                        BuyCourseDialog buyCourseDialog = new BuyCourseDialog(this,R.style.BottomStyleDialog,courseBean,courseSkuBean);
                        // The dialog passes back the chosen price and SKU id, and they become a
                        // one-item order of item type 2 and quantity 1.
                        buyCourseDialog.setOnBuyClickListener((price, skuId) -> {
                            OrderBean orderBean = new OrderBean();
                            List<OrderBean.OrderItemBean> orderItemBeanList = new ArrayList<>();
                            OrderBean.OrderItemBean orderItemBean = new OrderBean.OrderItemBean();
                            orderItemBean.setItemId(id);
                            orderItemBean.setItemType(2);
                            orderItemBean.setItemSkuId(skuId);
                            orderItemBean.setPrice(price);
                            orderItemBean.setNum(1);
                            orderItemBeanList.add(orderItemBean);
                            orderBean.setProdOrderItemVOList(orderItemBeanList);

                            // The total is the sum of price times quantity; with one item of
                            // quantity 1 it equals the price, so 0 submits directly and 19.9 opens
                            // the pay dialog.
                            float totlePrice = 0.0f;
                            for (OrderBean.OrderItemBean orderItemBean1 : orderBean.getProdOrderItemVOList()) {
                                totlePrice += orderItemBean1.getPrice() * orderItemBean1.getNum();
                            }
                            if (totlePrice <= 0.0f) {
                                //无需支付，直接生成订单
                                toSubmitOrder(buyCourseDialog, orderBean);
                            } else {
                                //弹出支付框
                                PayDialog payDialog = new PayDialog(this, orderBean, 0, R.style.BottomStyleDialog);
                                payDialog.setOnPayCompleteListener(() -> {
                                    payDialog.dismiss();
                                    // This progress stays up until the poll sees the course as
                                    // bought.
                                    TipsUtils.showProgress(this, "正在获取订单状态...", false, true);
                                    // After a 500 ms delay, polls every 500 ms until the course
                                    // reports as bought.
                                    // A TimerTask runs on one Timer only, so each payment gets a fresh
                                    // one that runs timerTask, and an earlier poll stops.
                                    if (timer != null) timer.cancel();
                                    timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timerTask.run();
                                        }
                                    }, 500, 500);
                                });
                                // The buy dialog closes before the pay dialog opens, so only one
                                // sheet is on screen.
                                buyCourseDialog.dismiss();
                                payDialog.show();
                            }
                        });
                        buyCourseDialog.show();
                    } else if (courseBean.getIsShopping()==1){
                        //去购买图书
                        Intent intent = new Intent(this, DetailGoodsActivity.class);
                        // Opens the goods page for the course's linked product.
                        intent.putExtra("goodsId", courseBean.getProdItem().getId());
                        startActivity(intent);
                    }else {
                        //加入免费课程
                        new PostReq("osr/course/{courseId}/join.json",new HttpCallback<ResponseModel>(){
                            @Override
                            public void success(ResponseModel data) {
                                // After joining, the reload runs update(), which shows the course
                                // as bought.
                                getCourseDetail();
                            }

                            @Override
                            public void error(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void finish(ResponseModel responseModel) {

                            }
                        }).setIds(new String[]{id+""}).send();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order as the request body. On success it closes the buy dialog and reloads the
     * course; on failure the dialog stays open and a failure toast is shown.
     */
    private void toSubmitOrder(BuyCourseDialog buyCourseDialog, OrderBean orderBean) {
        TipsUtils.showProgress(this, "正在生成订单，请稍后...", false);
        new PostReq("course/order.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                buyCourseDialog.dismiss();
                getCourseDetail();
            }

            @Override
            public void error(String msg) {
                TipsUtils.toast(DetailCourseActivity.this,"生成订单失败");
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(orderBean).send();
    }

    // 支付完成后轮询课程详情，直到课程变为已购买
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

            // Timer threads must not touch views, so each tick runs on the UI thread. While the
            // course is not bought it requests another reload, whose update() refreshes isBought
            // for a later tick.
            runOnUiThread(() -> {
                if (isBought) {
                    // The timer is cancelled from inside its own tick, and the order-status
                    // progress is dismissed.
                    timer.cancel();
                    TipsUtils.dismissProgress();
                } else {
                    getCourseDetail();
                }
            });
        }
    };
}
