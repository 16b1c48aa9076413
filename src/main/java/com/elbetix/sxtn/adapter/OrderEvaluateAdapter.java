/*
 * Binds order item rows for writing reviews: a cover image, the title, a star bar and a text box.
 * Star changes update the row's score label, and both star changes and text edits are reported
 * with the row position to listeners set from outside. The adapter keeps no rating or text itself,
 * so the listener owner must store them per position.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.OrderModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.widget.StarRatingBar;

import java.util.List;

public class OrderEvaluateAdapter extends BaseQuickAdapter<OrderModel.ProdOrderItemVOListBean, BaseViewHolder> {
    /**
     * Either listener may be null, in which case its events are dropped.
     */
    private onContentChangeListener onContentChangeListener;
    private onStarChangeListener onStarChangeListener;

    public OrderEvaluateAdapter(int layoutResId, @Nullable List<OrderModel.ProdOrderItemVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel.ProdOrderItemVOListBean item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        StarRatingBar srbStar = helper.getView(R.id.srb_star);
        // The float star is cast to int for both the label and the listener, so 3.5 becomes 3 and
        // the label reads "3分".
        srbStar.setOnStarChangeListener(star -> {
            helper.setText(R.id.tv_star, (int) star + "分");
            if (onStarChangeListener != null) {
                // The position is read at event time through getLayoutPosition, so it reflects the
                // row's current place in the list.
                onStarChangeListener.onStarChange(helper.getLayoutPosition(), (int) star);
            }
        });
        EditText editText = helper.getView(R.id.et_content);
        // onTextChanged reports the whole current text, not just the changed part, on every edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onContentChangeListener != null)
                    onContentChangeListener.onContentChange(helper.getLayoutPosition(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public onStarChangeListener getOnStarChangeListener() {
        return onStarChangeListener;
    }

    public void setOnStarChangeListener(onStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public onContentChangeListener getOnContentChangeListener() {
        return onContentChangeListener;
    }

    public void setOnContentChangeListener(onContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    /**
     * Receives the row position and the star count already truncated to an int.
     */
    public interface onStarChangeListener {
        public void onStarChange(int pos, int star);
    }

    /**
     * Receives the row position and the full text of that row's box.
     */
    public interface onContentChangeListener {
        public void onContentChange(int pos, String content);
    }
}
