/*
 * Shows the banner data as a horizontal RecyclerView of cards. CardAdapter repeats the data
 * LOOP_MULTIPLE times and sizes each card, ImageCardAdapter binds one picture per data item, and a
 * PagerSnapHelper settles each drag on one card. The transformer is reapplied to every attached
 * card on each scroll. The setters only store values; start() must run afterwards to build the
 * adapter, jump to the first card and arm auto play. Auto play is a self-reposting Runnable on a
 * main-thread Handler, cancelled on touch down and on detach, and re-armed on touch up and on
 * attach.
 */
package com.bellebex.cardbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellebex.cardbanner.adapter.BannerAdapter;
import com.bellebex.cardbanner.adapter.BannerViewHolder;
import com.bellebex.cardbanner.imageloader.CardImageLoader;
import com.bellebex.cardbanner.mode.BaseTransformer;
import com.bellebex.cardbanner.mode.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：横向一张张卡片，居中的一张完整显示、两侧露出相邻卡片并按 ScaleYTransformer 缩小；
 * 手指滑动按卡片停靠，setPlay(true) 时自动轮播（首尾相接循环）。点击回调数据中的位置。
 */
public class CardBanner extends FrameLayout {
    /**
     * With more than one item the adapter holds count × 1000 positions, and start() begins
     * halfway: 4 items give 4000 positions and a start at 2000, and 2000 % 4 = 0 is the first
     * item.
     */
    private static final int LOOP_MULTIPLE = 1000;
    /**
     * Milliseconds between auto-play steps; every touch release or reattach restarts the full
     * wait.
     */
    private static final long DELAY_TIME = 3000;
    /**
     * Cards are 80% of the width, and the other 20% is split into quarters: one quarter is each
     * side margin, and scrollToCentered uses one quarter as its offset.
     */
    private static final float CARD_SCALE = 0.8f;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final List<BannerData> datas = new ArrayList<>();
    private CardImageLoader cardImageLoader;
    private BaseTransformer transformer = new ScaleYTransformer(0.001f);
    private boolean isPlay;
    private boolean started;
    private OnItemClickListener onItemClickListener;
    /**
     * Bound to the main looper, so playTask runs on the UI thread that owns the RecyclerView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Each run advances one card and posts itself again. When auto play is off, start()
            // has not run, or there is at most one item, it returns without reposting, so the loop
            // ends by itself.
            if (isPlay && started && datas.size() > 1) {
                int current = currentPosition();
                // NO_POSITION when no child is laid out; the step is skipped but the task still
                // reposts.
                if (current != RecyclerView.NO_POSITION) {
                    recyclerView.smoothScrollToPosition(current + 1);
                }
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public CardBanner(Context context) {
        this(context, null);
    }

    public CardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Scaling follows the scroll as it happens, not only the card it settles on.
                applyTransformer();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the items into the banner's own list, and null empties it; CardAdapter reads this
     * list each time it binds or counts.
     */
    public CardBanner setDatas(List<? extends BannerData> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        return this;
    }

    public CardBanner setCardImageLoader(CardImageLoader cardImageLoader) {
        this.cardImageLoader = cardImageLoader;
        return this;
    }

    public CardBanner setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        return this;
    }

    /**
     * Passing null turns scaling off, because applyTransformer then returns at once.
     */
    public CardBanner setTransformer(BaseTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public CardBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Shows the data from the first card, and starts auto play when it is on.
     */
    public CardBanner start() {
        // Each call builds a new adapter over the current items.
        recyclerView.setAdapter(new CardAdapter(new ImageCardAdapter()));
        // Starts in the middle of a long run of repeats so both directions can loop
        scrollToCentered(datas.size() > 1 ? datas.size() * (LOOP_MULTIPLE / 2) : 0);
        // Posted so it runs after layout, once the cards exist as children.
        recyclerView.post(this::applyTransformer);
        started = true;
        // Removing any pending run first keeps a single playTask queued, even when start() is
        // called more than once.
        handler.removeCallbacks(playTask);
        if (isPlay) {
            handler.postDelayed(playTask, DELAY_TIME);
        }
        return this;
    }

    /**
     * Puts the card at position in the middle, once the banner's width is known.
     */
    private void scrollToCentered(final int position) {
        // Width 1000 gives an offset of 1000 × 0.2 / 4 = 50; the card's own 50 left margin then
        // puts the card at 100–900, centred.
        if (recyclerView.getWidth() > 0) {
            layoutManager.scrollToPositionWithOffset(position, (int) (recyclerView.getWidth() * (1 - CARD_SCALE) / 4));
            return;
        }
        // Before layout the width is 0, so only the position is set. A one-shot layout listener
        // runs this method again once the width is above 0, and posting lets that layout pass
        // finish first.
        layoutManager.scrollToPosition(position);
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left > 0) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    recyclerView.post(() -> scrollToCentered(position));
                }
            }
        });
    }

    /**
     * Finds the child whose midpoint is nearest the banner's centre and returns its adapter
     * position. Only attached children are checked, and with none it returns NO_POSITION.
     */
    private int currentPosition() {
        View snapView = null;
        int center = recyclerView.getWidth() / 2;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < minDistance) {
                minDistance = distance;
                snapView = child;
            }
        }
        return snapView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(snapView);
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            transformer.applyToView(recyclerView.getChildAt(i), recyclerView);
        }
    }

    /**
     * Watching dispatch rather than onTouchEvent sees every touch, even one a card consumes. super
     * is still called, so dragging and clicks keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while the user touches the banner
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Auto play resumes only when it is on and start() has run, and the next step comes a
            // full DELAY_TIME after release.
            handler.removeCallbacks(playTask);
            if (isPlay && started) {
                handler.postDelayed(playTask, DELAY_TIME);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Re-arms auto play on return to a window. onDetachedFromWindow removes the task, so it does
     * not run while detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlay && started) {
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    /**
     * Receives the data index, not the adapter position: the adapter position modulo the item
     * count.
     */
    public interface OnItemClickListener {
        void onItem(int position);
    }

    /**
     * 默认卡片：一张图片，由 CardImageLoader 加载；ImageData 交出 image，其他数据原样交给加载器
     */
    private class ImageCardAdapter implements BannerAdapter {
        /**
         * A bare ImageView; CardAdapter then replaces its layout params with the card size and
         * margins.
         */
        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            // The position is already a data index here, because CardAdapter passes position %
            // count.
            BannerData data = datas.get(position);
            Object image = data instanceof ImageData ? ((ImageData) data).getImage() : data;
            // Nothing is loaded when there is no loader or the image is null.
            if (cardImageLoader != null && image != null) {
                cardImageLoader.load(getContext(), (ImageView) holder.itemView, image);
            }
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }

    /**
     * Repeats the data for looping; each card is 80% of the banner's width with the rest split
     * as margins, so the cards beside it show.
     */
    private class CardAdapter extends RecyclerView.Adapter<BannerViewHolder> {
        private final BannerAdapter bannerAdapter;

        CardAdapter(BannerAdapter bannerAdapter) {
            this.bannerAdapter = bannerAdapter;
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BannerViewHolder holder = bannerAdapter.onCreateViewHolder(parent, viewType);
            // The RecyclerView's width is 0 before it is measured, so the screen width is used
            // instead.
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            int cardWidth = (int) (width * CARD_SCALE);
            // Width 1000 gives an 800 card with 50 on each side, so 900 per card in all.
            int margin = (width - cardWidth) / 4;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(margin, 0, margin, 0);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(v -> {
                // Read when the click happens, because the holder is recycled across positions.
                // With 4 items, position 2003 reports 3.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION && bannerAdapter.getCount() > 0) {
                    onItemClickListener.onItem(position % bannerAdapter.getCount());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            // Maps the repeated position back into the data: with 4 items, 2001 binds item 1.
            bannerAdapter.onBindViewHolder(holder, position % bannerAdapter.getCount());
        }

        @Override
        public int getItemCount() {
            int count = bannerAdapter.getCount();
            // A single item, or none, is not repeated. One card therefore does not loop, and
            // playTask, which needs two, never scrolls.
            return count > 1 ? count * LOOP_MULTIPLE : count;
        }
    }
}
