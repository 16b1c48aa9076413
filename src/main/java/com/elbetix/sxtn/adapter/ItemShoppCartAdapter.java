/*
 * Binds shopping cart rows and forwards the user's checkbox and quantity edits to listeners set
 * from outside, keyed by row position. The adapter shows each item's state but never writes
 * changes back into the model. The listener owners receive only the position and the new value and
 * must update their own data.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.ShoppingCartModel;
import com.elbetix.sxtn.model.SkuValueListBean;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.widget.NumberButtonGroup;

import java.util.List;

public class ItemShoppCartAdapter extends BaseQuickAdapter<ShoppingCartModel, BaseViewHolder> {

    /**
     * Either listener may be null; its events are then dropped.
     */
    private OnCountChangeListener onCountChangeListener;
    private OnCheckChangeListener onCheckChangeListener;

    public ItemShoppCartAdapter(int layoutResId, @Nullable List<ShoppingCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartModel item) {
        ImgHandler.showImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_cover_image));
        helper.setText(R.id.tv_title, item.getItemName());
        // The current price and the original price are both formatted by StringUtil.vampPrice with
        // 2 as its second argument; the original price gets a strikethrough over its full length.
        helper.setText(R.id.tv_total, StringUtil.vampPrice(mContext, 2, item.getCurPrice()));
        SpannableString spannableString = new SpannableString(StringUtil.vampPrice(mContext, 2, item.getPrice()));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price_old, spannableString);
        String sku = "";
        // SKU value names are joined with a space after each one, so Red and XL give "Red XL ".
        for (SkuValueListBean skuValueListBean : item.getSkuValueList()) {
            sku += skuValueListBean.getName() + " ";
        }
        helper.setText(R.id.tv_dimension, sku);
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        // the row's listener from an earlier item must not hear this item's state
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(item.isChecked());
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onCheckChangeListener != null) {
                // The position is read when the event fires, not when the row was bound, so it
                // reflects the row's current layout position.
                onCheckChangeListener.onCheckedChanged(helper.getLayoutPosition(), cbCheck.isChecked());
            }
        });
        NumberButtonGroup nbGroup = helper.getView(R.id.nb_num);
        nbGroup.setCurrentNumber(item.getNum());
        // Each bind replaces the previous count listener, so a reused group reports for its
        // current row.
        nbGroup.setOnCountChangeListener(number ->
        {
            if (onCountChangeListener != null) {
                onCountChangeListener.onCountChanged(helper.getLayoutPosition(), number);
            }
        });
        // Tapping the row content toggles the checkbox, which in turn fires the check listener
        // above.
        helper.getView(R.id.ll_swipe_content).setOnClickListener(v -> cbCheck.setChecked(!cbCheck.isChecked()));
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int pos, int count);
    }

    public interface OnCheckChangeListener {
        void onCheckedChanged(int pos, boolean isChecked);
    }
}
