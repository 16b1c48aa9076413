/*
 * Shows a swipeable pager of full-size images with a horizontal strip of sampled thumbnails and
 * one larger thumbnail that slides along the strip to mark the current page. setImages drives it:
 * it builds one ImageView per URL, selects the start page, and after a short delay fills the strip
 * from convertToThumbnailList, which needs thumbnailCount from onSizeChanged. Thumbnail taps and
 * drags across the strip move the pager, and onPageSelected moves the large thumbnail and restarts
 * a Timer task that hides the strip after five seconds through uiHandler. With the fullscreen
 * attribute, a page title shows and hides together with the strip.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.ThumbnailViewAdapter;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ViewImageThumbnailBinding;
import com.elbetix.sxtn.utils.ImgHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带缩略图的图片浏览器
 * 1.数据加载
 * 2.监听
 */

public class ImageThumbnailView extends FrameLayout implements ViewPager.OnPageChangeListener{
    private Context context;
    /**
     * Height:width ratio from attributes; either part left at 0 turns off fixed-ratio measuring.
     */
    private Integer scaleWidth=0;
    private Integer scaleHeight=0;
    /**
     * Index into setScaleType's switch; the default 1 gives CENTER_CROP.
     */
    private int scaleType=1;

    private int currentItem;//当前的item
    /**
     * Size of the last non-empty list given to setImages, used for the page title and for placing
     * the large thumbnail.
     */
    private int count;//滑动页面数量
    private boolean isFullscreen=false;

    private List<String> imageUrls;
    /**
     * One ImageView per URL in the same order; these exact views are the pager's pages.
     */
    private List<View> imageViews;

    private ViewImageThumbnailBinding mBinding;
    private ThumbnailViewAdapter thumbnailViewAdapter;
    private BannerPagerAdapter adapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;


    /**
     * How many 44 dp slots fit across this view; it stays 0 until the first size change, and while
     * 0 convertToThumbnailList returns nothing.
     */
    private int thumbnailCount;//缩略图显示的数量

    private Timer timer;
    private TimerTask timerTask;

    private static final int HIDE_THUMBNAIL=1;
    private boolean isMoving=false;//缩略图是否在执行移动视图操作
    /**
     * Timer tasks run on the Timer's own thread, so the hide is posted here to change visibility
     * on the thread that created the view. In fullscreen the title bar is hidden along with the
     * strip.
     */
    private Handler uiHandler  =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==HIDE_THUMBNAIL){
                mBinding.flThumbnailContent.setVisibility(GONE);
                if(isFullscreen)
                    mBinding.rlFullLayout.setVisibility(GONE);

            }
        }
    };

    public ImageThumbnailView(@NonNull Context context) {
        this(context,null);
    }

    public ImageThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ImageThumbnailView(@NonNull Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context=context;
        imageUrls =new ArrayList<String>();
        imageViews=new ArrayList<>();
        timer=new Timer();
        initView(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(scaleHeight==0||scaleWidth==0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            // Width is multiplied before dividing, so 1080 at 16:9 gives 607.
            int heightMeasure = View.MeasureSpec.makeMeasureSpec(width*scaleHeight/scaleWidth, View.MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec,heightMeasure);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Six dp are taken off the width before dividing by the 44 dp slot width; if those come to
        // 18 and 132 px, a 1080 px wide view gets 1062 / 132 = 8 slots.
        thumbnailCount =(w-DensityUtil.dip2px(context,6))/ DensityUtil.dip2px(context,44);

    }

    private void initView(Context context, AttributeSet attrs) {

        imageViews.clear();
        handleTypedArray(context,attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_image_thumbnail, this, true);

        //初始化缩略图
        initRecyclerView();

        mBinding.rvThumbnailList.setOnTouchListener((v, event) -> {
            float percent = event.getX()/v.getWidth();
            // The touch x as a fraction of the strip width picks a page, rounded and then shifted
            // down by one: with 10 images a touch at 34% gives (int)(3.4 + 0.5) - 1 = 2. The
            // result is then clamped into 0 to size - 1.
            int curIndex = (int) (imageUrls.size()*percent+0.5)-1;
            if(curIndex>=imageUrls.size()){
                curIndex=imageUrls.size()-1;
            }
            if(curIndex<0){
                curIndex=0;
            }

            // Dragging only moves the large thumbnail; the pager changes when the finger lifts,
            // and only if a move happened, so a plain tap skips both branches.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                isMoving=true;
                showLargeThumbnail(curIndex);
            } else if (event.getAction() == MotionEvent.ACTION_UP && isMoving) {
                isMoving=false;
                //改变当前的大图
                mBinding.vpContent.setCurrentItem(curIndex);

            }else {
                // Other events go to this view's own FrameLayout touch handling, not the strip's,
                // and its return value decides whether the strip's own handling still runs.
                return super.onTouchEvent(event);
            }
            return true;
        });


    }

    /**
     * 初始化缩略图
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        mBinding.rvThumbnailList.setLayoutManager(linearLayoutManager);
        // Built during inflation while imageUrls is empty, so the strip starts with no items until
        // setImages refills it.
        thumbnailViewAdapter = new ThumbnailViewAdapter(convertToThumbnailList(imageUrls));
        mBinding.rvThumbnailList.setAdapter(thumbnailViewAdapter);


        //recyclerview item 点击事件
        thumbnailViewAdapter.setOnItemClickListener((adapter,view,position) -> {
            ThumbnailModel thumbnail = (ThumbnailModel) adapter.getData().get(position);
            // Thumbnails are a sample of the images, so the tapped item's stored realIndex, not
            // its position in the strip, selects the page.
            int realIndex = thumbnail.realIndex;
            mBinding.vpContent.setCurrentItem(realIndex);
        });
    }


    public void setCurrentItem(int index) {
        this.currentItem=index;
        mBinding.vpContent.setCurrentItem(index);

    }


    public int getCurrentItem() {
        return currentItem;
    }





    /**
     * Keeps at most one pending hide. Any earlier task is cancelled and purged, and a fresh 5000
     * ms countdown starts. A detached view has no timer and schedules none.
     */
    private void scheduleTask() {
        if(timerTask!=null){
            timerTask.cancel();
        }
        if(timer==null){
            return;
        }

        timer.purge();
        timerTask=new TimerTask() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(HIDE_THUMBNAIL);
            }
        };
        timer.schedule(timerTask,5000);
    }


    /**
     * 根据图片总数，从图片地址中取出规定数量的缩略图
     */
    private List<ThumbnailModel> convertToThumbnailList(List<String> imageUrls) {
        List<ThumbnailModel> thumbnailList ;
        // Null or empty input, or a strip not laid out yet (no slots), gives an empty list.
        if(imageUrls==null||imageUrls.size()==0||thumbnailCount==0){
            thumbnailList = new ArrayList<>();
        }else {
            thumbnailList = new ArrayList<>();
            if(imageUrls.size()<=thumbnailCount){
                for (int i = 0; i < imageUrls.size(); i++) {
                    thumbnailList.add(new ThumbnailModel(i,imageUrls.get(i)));
                }
            }else{
                // With more than one slot and at least twice as many images as slots, one slot is
                // held back for the last image; for example, 20 images and 8 slots sample 7 and
                // then add image 19.
                int page = thumbnailCount;
                if(thumbnailCount>1&&imageUrls.size()/thumbnailCount>1){
                    page = thumbnailCount-1;
                }
                // Picks are spaced number apart, and each of the first remaider picks steps one
                // further, spreading the leftover: 20 images over 7 picks gives number 2, remaider
                // 6 and indices 0, 3, 6, 9, 12, 15, 18.
                int remaider = imageUrls.size()%page;//余数
                int number = imageUrls.size()/page;//商
                int offset = 0;
                for (int i = 0; i < page; i++) {
                    int index = i*number+offset;
                    ThumbnailModel thumbnail = new ThumbnailModel(index,imageUrls.get(index));
                    thumbnailList.add(thumbnail);
                    if(remaider>0){
                        remaider--;
                        offset++;
                    }
                }
                // Fills the held-back slot so that the strip ends on the last image.
                if(page!=thumbnailCount){
                    ThumbnailModel thumbnail = new ThumbnailModel(imageUrls.size()-1,imageUrls.get(imageUrls.size()-1));
                    thumbnailList.add(thumbnail);
                }

            }

        }
        return thumbnailList;
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        // Without attributes the field defaults stay: no fixed ratio, CENTER_CROP and not
        // fullscreen.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageThumbnailView);
        scaleHeight = typedArray.getInteger(R.styleable.ImageThumbnailView_itv_scale_height,0);
        scaleWidth = typedArray.getInteger(R.styleable.ImageThumbnailView_itv_scale_width,0);
        scaleType = typedArray.getInt(R.styleable.ImageThumbnailView_itv_scale_type,scaleType);
        isFullscreen = typedArray.getBoolean(R.styleable.ImageThumbnailView_itv_fullscreen,false);

        typedArray.recycle();//回收


    }

    public void setImages(List<String> imageUrls) {
    	setImages(imageUrls, 0);
	}
    /**
     * A null or empty list only shows the default image and keeps the previous pages. Otherwise
     * the list is stored and the pages are rebuilt, and the strip is refilled 300 ms later, giving
     * layout a chance to set thumbnailCount first; outside fullscreen the hide timer starts at
     * that point.
     */
    public void setImages(List<String> imageUrls ,int index){
        if (imageUrls == null||imageUrls.size()<=0) {
            mBinding.ivDefault.setVisibility(VISIBLE);
            Util.e("The image data set is empty.");
            return;
        }

        // The caller's list itself is kept, and the touch listener and thumbnail code read it
        // later.
        this.imageUrls = imageUrls;
        this.count = imageUrls.size();

        mBinding.ivDefault.setVisibility(GONE);
        imageViews.clear();
        //创建imageview 加载图片放入viewpager
        for (int i = 0; i < count; i++) {
            //生成每个ImageView
            ImageView imageView = new ImageView(context);
            //设置图片缩放模式
            setScaleType(imageView);
            //设置图片得背景颜色
            imageView.setBackgroundColor(Color.BLACK);
            //添加组
            imageViews.add(imageView);
            ImgHandler.showImageNoTrans(context, imageUrls.get(i), imageView);

        }

        //设置页面数据
        setData(index);

        // Fullscreen starts with a 1-based title such as 1/12页 and an invisible strip.
        if(isFullscreen){
            String pager = (currentItem+1)+"/"+count+"页";
            mBinding.tvFullTitle.setText(pager);

            mBinding.flThumbnailContent.setVisibility(INVISIBLE);
        }
        showLargeThumbnail(currentItem);

        //缩略图 recycler view
        postDelayed(()->{
            //adapter 数据更新
            thumbnailViewAdapter.setNewData(convertToThumbnailList(imageUrls));
            //非全屏时定时隐藏缩略图
            if(!isFullscreen){
                scheduleTask();
            }
        },300);


    }

    private void setData(int index) {
        // An index at or past the end restarts at page 0.
        currentItem = (index<imageUrls.size()) ? index : 0;

        // The adapter and the page listener are set up once; later calls only reattach the adapter
        // so the pager rebuilds from the new imageViews.
        if(adapter==null){
            adapter = new BannerPagerAdapter();
            mBinding.vpContent.addOnPageChangeListener(this);
        }
        mBinding.vpContent.setAdapter(adapter);
        mBinding.vpContent.setFocusable(true);
        mBinding.vpContent.setCurrentItem(currentItem);

        ImgHandler.showThumbnailImage(context, imageUrls.get(currentItem), mBinding.ivLargeThumbnail);
    }

    /**
     * 根据图片的位置移动大缩略图的位置
     * @param position 图片位置
     */
    private void showLargeThumbnail(int position){
        ImgHandler.showThumbnailImage(context, imageUrls.get(position), mBinding.ivLargeThumbnail);

        // The image is loaded first; if the large thumbnail has no width yet, the move is retried
        // once after 500 ms with the same position. In fullscreen, that delayed path also hides
        // the strip.
        int imageWidth = mBinding.ivLargeThumbnail.getWidth();
        if(imageWidth==0){//尚未完成布局时延时移动图片
            postDelayed(()->{
                moveLargeImage(position);

                if(isFullscreen){
                    mBinding.flThumbnailContent.setVisibility(GONE);
                }
            },500);
        }else {
            moveLargeImage(position);
        }

    }

    private void moveLargeImage(int position) {
        int imageWidth = mBinding.ivLargeThumbnail.getWidth();
        int left ;
        // Few images are centred in equal slots across the strip, while many are spread so that
        // the left edge runs from 0 toward strip width minus thumbnail width. With an 800 px strip
        // and a 100 px thumbnail, page 2 of 5 gives 2.5 / 5 * 800 - 50 = 350, and page 10 of 20
        // gives 700 * 10 / 20 = 350.
        if(count<=thumbnailCount){
            //按比例计算
           left = (int) ((position+0.5)/count * mBinding.flListLayout.getWidth()-imageWidth/2);

        }else {
            //根据推算
            left = (mBinding.flListLayout.getWidth() - imageWidth) * (position) / count;
        }
        if(left<0){
            left = 0;
        }

        // The last page, or any left edge that would run past the end, pins the thumbnail to the
        // right end; page 0 pins it to the left.
        if(position==imageUrls.size()-1||left+imageWidth>mBinding.flListLayout.getWidth()){
            left = mBinding.flListLayout.getWidth()-imageWidth;
        }

        if(position==0)
            left=0;

        // Translation is relative to the laid-out position, so the target left edge minus getLeft
        // gives the offset.
        int changeX = left - mBinding.ivLargeThumbnail.getLeft();
        mBinding.ivLargeThumbnail.setTranslationX(changeX);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every page change records the page, updates the title, shows the strip again and
        // restarts the five-second hide, in fullscreen too.
        currentItem=position;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        String pager = (position+1)+"/"+count+"页";
        mBinding.tvFullTitle.setText(pager);

        mBinding.flThumbnailContent.setVisibility(VISIBLE);
        scheduleTask();

        showLargeThumbnail(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }

    }

    public void showThumbnailList() {
        mBinding.flThumbnailContent.setVisibility(VISIBLE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener=onPageChangeListener;
    }

    /**
     * Values outside 0 to 7 leave the ImageView's own scale type in place.
     */
    private void setScaleType(View imageView) {
        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            switch (this.scaleType) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Serves the prebuilt imageViews as pages, so the page object is the view itself.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            View view = imageViews.get(position);
            // Each tap toggles the strip, and in fullscreen the title bar with it; showing the
            // strip restarts the hide timer.
            view.setOnClickListener(v -> {
                //切换缩略图片的显示和隐藏
                if(mBinding.flThumbnailContent.getVisibility()==GONE){
                    mBinding.flThumbnailContent.setVisibility(VISIBLE);
                    if(isFullscreen){
                        mBinding.rlFullLayout.setVisibility(VISIBLE);
                    }
                    scheduleTask();
                }else {
                    mBinding.flThumbnailContent.setVisibility(GONE);
                    if(isFullscreen){
                        mBinding.rlFullLayout.setVisibility(GONE);
                    }
                    if(timer!=null){
                        // purge only drops cancelled tasks, so a pending hide still runs and finds
                        // the strip already gone.
                        timer.purge();
                    }

                }

            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again gets a new Timer in place of the one released on detach.
        if(timer==null){
            timer=new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }
    /**
     * One strip entry: realIndex is its page in the pager and in imageUrls, and url is the image
     * it shows.
     */
    public class ThumbnailModel{
        private int realIndex;
        private String url;

        public ThumbnailModel(int realIndex,String url){
            this.realIndex=realIndex;
            this.url=url;
        }
        public int getRealIndex() {
            return realIndex;
        }

        public void setRealIndex(int realIndex) {
            this.realIndex = realIndex;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
