/*
 * Shows a bottom-anchored purchase sheet where the user picks one value per course attribute, then
 * matches that choice to a sellable unit and its price. The constructor builds everything at once.
 * It indexes the units by their attribute-value group string, works out a price range, and
 * inflates one row of radio buttons per attribute. Each check change records the choice in an
 * index-keyed map and repeats the lookup, which sets the current unit and price that the buy
 * button passes to the registered listener. A price of zero means no unit matches the choice.
 */
package com.elbetix.sxtn.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.DialogBuyCourseBinding;
import com.elbetix.sxtn.databinding.ViewSkuAttrBinding;
import com.elbetix.sxtn.model.CourseBean;
import com.elbetix.sxtn.model.CourseSkuBean;
import com.elbetix.sxtn.model.SkuValueListBean;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.widget.NewLineRadioGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BuyCourseDialog extends Dialog {
    /**
     * Price of the unit matched by the current selection; 0 means nothing matches, and the buy
     * button will not proceed in that state.
     */
    private float curPrice = 0;
    private Context context;
    private CourseSkuBean courseSkuBean;
    private CourseBean courseBean;
    /**
     * Units keyed by their attribute-value group, e.g. "12-34"; a later unit with the same group
     * replaces an earlier one.
     */
    private HashMap<String, CourseSkuBean.UnitBean> skuMap;
    /**
     * key: attribute index, value: selected attribute item
     */
    private LinkedHashMap<Integer, AttrItemModel> selectedMap;
    private DialogBuyCourseBinding mBinding;
    private CourseSkuBean.UnitBean curUnitBean;
    /**
     * Text shown while the selection matches no unit: the lowest-to-highest range, a single price,
     * or a formatted zero when there are no units.
     */
    private String priceInterval;
    private OnBuyClickListener onBuyClickListener;

    public interface OnBuyClickListener {
        void onBuyClick(float price, Long unitId);
    }

    /**
     * Builds the whole view immediately, so both beans must be populated before construction; the
     * buy listener can only be attached afterwards.
     */
    public BuyCourseDialog(@NonNull Context context, int themeResId, CourseBean courseBean, CourseSkuBean courseSkuBean) {
        super(context, themeResId);
        this.context = context;
        this.courseBean = courseBean;
        this.courseSkuBean = courseSkuBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buy_course, null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full window width, two thirds of the window height, anchored to the bottom edge.
        lp.width = Constants.WINDOW_WIDTH;
        lp.height = Constants.WINDOW_HEIGHT * 2 / 3;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        ImgHandler.showImage(context, courseBean.getCoverImg(), mBinding.ivCourseImg);
        skuMap = new HashMap<>();
        for (CourseSkuBean.UnitBean unitBean : courseSkuBean.getUnit()) {
            skuMap.put(unitBean.getAttrValueGroup(), unitBean);
        }

        // Prices come from the map values, so units sharing a group count once; after sorting,
        // e.g. 99, 199, 59 becomes 59, 99, 199, and the range runs from 59 to 199.
        Float price[] = new Float[skuMap.size()];
        List<CourseSkuBean.UnitBean> list = new ArrayList<>(skuMap.values());
        int i = 0;
        for (; i < skuMap.size(); i++) {
            price[i] = list.get(i).getPrice();
        }

        Arrays.sort(price);

        if (price.length > 1) {
            priceInterval = context.getText(R.string.rmb).toString() + StringUtil.retainDecimal(2, price[0]) +
                    "-" + StringUtil.retainDecimal(2, price[price.length - 1]);
            mBinding.tvCurPrice.setText(priceInterval);
        } else if (price.length == 1) {
            priceInterval = context.getText(R.string.rmb).toString() + StringUtil.retainDecimal(2, price[0]);
            mBinding.tvCurPrice.setText(priceInterval);
        } else {
            // With no units there is no range, so the fallback is kept for setHintPriceAndText
            // while the price view starts empty.
            priceInterval = StringUtil.vampPrice(context,2, 0f);
            mBinding.tvCurPrice.setText("");
        }

        selectedMap = new LinkedHashMap<>();
        // Prompt listing every attribute name; it stays until setHintPriceAndText replaces it.
        StringBuilder stringBuilder = new StringBuilder("请选择");
        for (i = 0; i < courseSkuBean.getSku().size(); i++) {
            CourseSkuBean.SkuBean skuBean = courseSkuBean.getSku().get(i);
            ViewSkuAttrBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_sku_attr, null, false);
            // Each attribute starts with a placeholder of id 0 and an empty name, so the lookup
            // key always has one part per attribute.
            selectedMap.put(i, new AttrItemModel(0L, ""));
            // The loop index is not effectively final, so the row stores its index in its tag for
            // the listener below to read back.
            binding.getRoot().setTag(i);
            binding.tvAttrName.setText(skuBean.getAttrName());
            stringBuilder.append(" ").append(skuBean.getAttrName());

            for (SkuValueListBean skuValueListBean : skuBean.getSkuValueList()) {
                RadioButton radioButton = addAttrItem(binding.nlrgRadioGroup, skuValueListBean.getName(), skuValueListBean.getId());
                // A single-value attribute is chosen up front; the group listener is attached only
                // after this loop, so the choice is recorded here directly.
                if (skuBean.getSkuValueList().size() == 1) {
                    radioButton.setChecked(true);
                    selectedMap.put(i, new AttrItemModel((Long) radioButton.getTag(), radioButton.getText().toString()));
                }
            }

            binding.nlrgRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // The checked button carries its value id in its tag, set in addAttrItem.
                RadioButton radioButton = group.findViewById(checkedId);
                selectedMap.put((Integer) binding.getRoot().getTag(), new AttrItemModel((Long) radioButton.getTag(), radioButton.getText().toString()));
                setHintPriceAndText();
            });

            // Every row but the first shows its divider.
            if (i != 0) {
                binding.vDivider.setVisibility(View.VISIBLE);
            }

            mBinding.llSkuAttr.addView(binding.getRoot());
        }

        mBinding.tvCourseHint.setText(stringBuilder.toString());

        // Runs once all rows exist, so preselected single values already resolve to a unit and
        // price.
        initListener();
        setHintPriceAndText();
    }

    private void initListener() {
        mBinding.tvToBuy.setOnClickListener(v -> {
            // curUnitBean is read only after a match has set a nonzero price.
            if (curPrice == 0) {
                TipsUtils.toast(context, "请选择课程的属性");
            } else {
                if (onBuyClickListener != null) {
                    onBuyClickListener.onBuyClick(curPrice, curUnitBean.getId());
                }
            }
        });
    }

    /**
     * The button is added to the group before its layout params are read, because the group
     * assigns them on add; they are then cast and given 5dp margins on every side.
     */
    private RadioButton addAttrItem(NewLineRadioGroup nlrgRadioGroup, String attrItemName, Long itemId) {
        RadioButton radioButton = getRadioBtn(attrItemName);
        nlrgRadioGroup.addView(radioButton);

        radioButton.setTag(itemId);
        int p = DensityUtil.dip2px(context, 5);

        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();

        params.setMargins(p, p, p, p);
        radioButton.setLayoutParams(params);
        return radioButton;
    }

    /**
     * Builds a button with the selector background, the check mark removed, a minimum size of 65dp
     * by 30dp, and centered 12dp text.
     */
    private RadioButton getRadioBtn(String text) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setMinHeight(DensityUtil.dip2px(context, 30));
        radioButton.setMinWidth(DensityUtil.dip2px(context, 65));

        radioButton.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_checked));

        radioButton.setButtonDrawable(null);
        // On API 19 the button drawable has to be cleared through reflection as well
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {

                // Looks up the field on RadioButton's direct superclass; any failure is printed
                // and otherwise ignored.
                Field field = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                field.setAccessible(true);
                field.set(radioButton, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(text);
        radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_white_black));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return radioButton;
    }

    /**
     * Joins the selected value ids with "-" in attribute-index order and looks the result up in
     * skuMap. E.g. with values 12 and 34 chosen the key is "12-34". If the second attribute is
     * still unset, the key is "12-0", which matches no unit, so the price resets to 0 and the
     * range text returns.
     */
    private void setHintPriceAndText() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder hintStr = new StringBuilder("已选:");
        // With no attributes there is nothing to resolve, so the price stays 0 and the prompt text
        // remains.
        if (selectedMap.size() == 0) {
            return;
        }
        for (int i = 0; i < selectedMap.size(); i++) {
            // Keys are exactly the indexes 0 to size minus one, so positional lookup finds every
            // entry.
            AttrItemModel model = selectedMap.get(i);
            if (i != 0) {
                stringBuilder.append("-");
            }
            stringBuilder.append(model.itemId);

            if (!TextUtils.isEmpty(model.itemName)) {
                // The prefix is three characters long, so a space goes only between names, never
                // right after the prefix.
                if (hintStr.length() > 3) {
                    hintStr.append(" ");
                }
                hintStr.append("\"").append(model.itemName).append("\"");
            }
        }

        if (skuMap.containsKey(stringBuilder.toString())) {
            curUnitBean = skuMap.get(stringBuilder.toString());
            curPrice = curUnitBean.getPrice();
            mBinding.tvCurPrice.setText(StringUtil.vampPrice(context,2, curPrice));
        } else {
            curPrice = 0;
            mBinding.tvCurPrice.setText(priceInterval);
        }
        mBinding.tvCourseHint.setText(hintStr.toString());
    }

    /**
     * Without a listener, a matched selection does nothing when buy is pressed.
     */
    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    /**
     * Value id and name chosen for one attribute; id 0 with an empty name marks an attribute not
     * yet chosen.
     */
    private class AttrItemModel {
        public AttrItemModel(Long itemId, String itemName) {
            this.itemId = itemId;
            this.itemName = itemName;
        }

        Long itemId;
        String itemName;
    }
}
