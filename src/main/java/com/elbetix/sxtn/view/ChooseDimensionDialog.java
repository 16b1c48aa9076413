/*
 * Shows a bottom-anchored sheet where the user picks one value per goods attribute and a quantity,
 * then matches the picked values to a SKU and its current price. initData indexes SKUs by their
 * comma-joined value ids and works out a price range. It then builds a radio row per attribute and
 * preselects single-value attributes and the values of the SKU whose id was passed in. Every check
 * change rewrites an attribute-id-keyed selection and repeats the lookup, which also rebuilds the
 * list of chosen values. The confirm listener gets the quantity, SKU and selection either from the
 * buy button, which then dismisses, or on cancel with isDismiss set.
 */
package com.elbetix.sxtn.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.model.GoodsDetailModel;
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

public class ChooseDimensionDialog extends Dialog {

    private final Context context;
    /**
     * Current price of the matched SKU; 0 means the selection matches none.
     */
    private float curPrice;
    /**
     * SKUs keyed by their attrValueIds string, e.g. "3,7"; a later SKU with the same string
     * replaces an earlier one.
     */
    private HashMap<String, GoodsDetailModel.SkuListBean> skuMap;
    /**
     * key: attribute id, value: selected attribute value
     */
    private LinkedHashMap<Long, GoodsDetailModel.ItemSkuAttrListBean.ValueListBean> selectedMap;
    private OnConfirmClickListener onConfirmClickListener;
    private TextView tvCurPrice;
    private LinearLayout llSkuAttr;
    private ImageView ivCountAdd;
    private TextView tvCount;
    private ImageView ivCountDel;
    private TextView tvToBuy;
    /**
     * Last matched SKU, or the one whose id equals the id passed in. It is not cleared on a
     * mismatch, so it is read only while curPrice is nonzero.
     */
    private GoodsDetailModel.SkuListBean curBean;
    /**
     * Chosen values with their attribute ids; every setHintPriceAndText call replaces it, and it
     * is passed to the listener as it stands.
     */
    private List<SkuValueListBean> skuValueListBeanList;
    private String priceInterval;
    /**
     * Quantity; the minus button never takes it below 1, and the plus button has no upper limit.
     */
    private int goodsCount = 1;
    private ImageView ivGoodsImg;
    private final GoodsDetailModel model;
    private TextView tvGoodsHint;
    /**
     * Id of the SKU to preselect; if it matches no SKU, only single-value attributes are
     * preselected.
     */
    private Long curSkuId = 0L;

    public interface OnConfirmClickListener {
        void onConfirmClick(int goodsCount, Long skuId, String goodsText, List<SkuValueListBean> skuValueListBeans, float price, float originPrice, boolean isDismiss);
    }

    /**
     * Builds the view immediately, so the model must already carry its SKU and attribute lists.
     */
    public ChooseDimensionDialog(Context context, int themeResId, GoodsDetailModel model, Long skuId) {
        super(context, themeResId);
        this.context = context;
        this.model = model;
        curSkuId = skuId;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_dimension, null);
        setContentView(view);

        tvCurPrice = view.findViewById(R.id.tv_cur_price);

        llSkuAttr = view.findViewById(R.id.ll_sku_attr);

        ivCountAdd = view.findViewById(R.id.iv_count_add);
        tvCount = view.findViewById(R.id.tv_count);
        ivCountDel = view.findViewById(R.id.iv_count_del);
        tvToBuy = view.findViewById(R.id.tv_to_buy);
        // Looked up through the dialog rather than the inflated view, which works because the
        // content view is already set.
        ivGoodsImg = findViewById(R.id.iv_goods_img);
        tvGoodsHint = findViewById(R.id.tv_goods_hint);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Constants.WINDOW_WIDTH;
        // Divides before multiplying, so the height can fall a pixel short of two thirds; e.g.
        // 1001 gives 333 * 2 = 666 rather than 667.
        lp.height = Constants.WINDOW_HEIGHT / 3 * 2;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        ImgHandler.showImageNoTrans(context, model.getCoverImg(), ivGoodsImg);

        // Each press updates both the counter and its label.
        ivCountAdd.setOnClickListener(v -> {
            goodsCount++;
            tvCount.setText(goodsCount + "");
        });

        ivCountDel.setOnClickListener(v -> {
            if (goodsCount > 1) {
                goodsCount--;
                tvCount.setText(goodsCount + "");
            }
        });

        // Reports with isDismiss false, then dismisses. dismiss does not run the cancel listener
        // below, so the choice is reported once.
        tvToBuy.setOnClickListener(v -> {
            if (curPrice == 0) {
                TipsUtils.toast(context, "请先选择规格");
            } else {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(goodsCount, curBean.getId(), tvGoodsHint.getText().toString(), skuValueListBeanList, curPrice, curBean.getPrice(), false);
                }
                dismiss();
            }
        });

        // A cancel, such as a back press, also reports a complete selection, marked with isDismiss
        // true; an incomplete one is dropped without a callback.
        setOnCancelListener(dialog -> {
            if (onConfirmClickListener != null && curPrice != 0) {
                onConfirmClickListener.onConfirmClick(goodsCount, curBean.getId(), tvGoodsHint.getText().toString(), skuValueListBeanList, curPrice, curBean.getPrice(), true);
            }
        });

        initData();
    }

    private void initData() {
        skuValueListBeanList = new ArrayList<>();
        skuMap = new HashMap<>();
        for (GoodsDetailModel.SkuListBean skuBean : model.getSkuList()) {
            // An id that matches no SKU leaves curBean null, and nothing is preselected from it.
            if (skuBean.getId().equals(curSkuId)) {
                curBean = skuBean;
            }
            skuMap.put(skuBean.getAttrValueIds(), skuBean);
        }

        // Sorted current prices of the distinct SKUs give the range, with the currency prefix on
        // both ends; with no SKUs priceInterval stays null.
        Float price[] = new Float[skuMap.size()];
        List<GoodsDetailModel.SkuListBean> list = new ArrayList<>(skuMap.values());
        int i = 0;
        for (; i < skuMap.size(); i++) {
            price[i] = list.get(i).getCurPrice();
        }

        Arrays.sort(price);
        String moneyFlag = context.getText(R.string.rmb).toString();
        if (price.length > 1) {
            priceInterval = moneyFlag + StringUtil.retainDecimal(2, price[0]) +
                    "-" + moneyFlag + StringUtil.retainDecimal(2, price[price.length - 1]);

        } else if (price.length == 1) {
            priceInterval = moneyFlag + StringUtil.retainDecimal(2, price[0]);
        }
        tvCurPrice.setText(priceInterval);
        selectedMap = new LinkedHashMap<>();
        StringBuilder stringBuilder = new StringBuilder("请选择");
        for (i = 0; i < model.getItemSkuAttrList().size(); i++) {
            GoodsDetailModel.ItemSkuAttrListBean skuBean = model.getItemSkuAttrList().get(i);

            View skuView = LayoutInflater.from(context).inflate(R.layout.view_sku_attr, null);
            TextView tvAttrName = skuView.findViewById(R.id.tv_attr_name);
            NewLineRadioGroup nlrgRadioGroup = skuView.findViewById(R.id.nlrg_radio_group);

            // Each attribute starts with a placeholder of id 0 and an empty name, so the lookup
            // key has a part for it even before a choice is made.
            selectedMap.put(skuBean.getId(), new GoodsDetailModel.ItemSkuAttrListBean.ValueListBean(0L, ""));
            skuView.setTag(i);
            tvAttrName.setText(skuBean.getAttrName());
            stringBuilder.append(" ").append(skuBean.getAttrName());
            // Registered before any button below is added or checked, so those checks pass through
            // this listener if the group reports them, updating price and hint while the dialog is
            // still being built.
            nlrgRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton radioButton = group.findViewById(checkedId);
                selectedMap.put(skuBean.getId(), new GoodsDetailModel.ItemSkuAttrListBean.ValueListBean((Long) radioButton.getTag(), radioButton.getText().toString()));
                setHintPriceAndText();
            });
            // Rewritten on every pass with the prompt listing the attribute names seen so far.
            tvGoodsHint.setText(stringBuilder.toString());
            for (GoodsDetailModel.ItemSkuAttrListBean.ValueListBean skuValueListBean : skuBean.getValueList()) {
                RadioButton radioButton = addAttrItem(nlrgRadioGroup, skuValueListBean.getName(), skuValueListBean.getId());
                if (skuBean.getValueList().size() == 1) {
                    radioButton.setChecked(true);
                    selectedMap.put(skuBean.getId(), new GoodsDetailModel.ItemSkuAttrListBean.ValueListBean((Long) radioButton.getTag(), radioButton.getText().toString()));
                }

                // Checks each button whose value id appears in the preselected SKU's
                // comma-separated ids; e.g. attrValueIds "3,7" checks the buttons tagged 3 and 7.
                if (curBean != null) {
                    String[] skuValueArray = curBean.getAttrValueIds().split(",");
                    for (String value : skuValueArray) {
                        if (value.equals(radioButton.getTag() + "")) {
                            radioButton.setChecked(true);
                            selectedMap.put(skuBean.getId(), new GoodsDetailModel.ItemSkuAttrListBean.ValueListBean((Long) radioButton.getTag(), radioButton.getText().toString()));
                        }
                    }
                }
            }
            llSkuAttr.addView(skuView);
        }
    }

    /**
     * Adds the button to the group first, so the group has already assigned its layout params when
     * they are cast and given 5dp margins; the tag holds the value id.
     */
    private RadioButton addAttrItem(NewLineRadioGroup nlrgRadioGroup, String name, Long id) {
        RadioButton radioButton = getRadioBtn(name);
        nlrgRadioGroup.addView(radioButton);

        radioButton.setTag(id);
        int p = DensityUtil.dip2px(context, 5);

        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();

        params.setMargins(p, p, p, p);
        radioButton.setLayoutParams(params);
        return radioButton;
    }

    /**
     * Walks the attributes in model order, fetches each choice by attribute id, and joins the
     * value ids with "," into the skuMap key. E.g. attributes 101 and 102 with values 3 and 7 give
     * "3,7". An unchosen attribute adds "0", so no SKU matches, the price resets to 0 and the
     * range returns. The loop is bounded by the map size, so attribute ids must be distinct, or
     * trailing attributes are skipped.
     */
    private void setHintPriceAndText() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder hintStr = new StringBuilder("已选:");
        skuValueListBeanList = new ArrayList<>();
        for (int i = 0; i < selectedMap.size(); i++) {
            GoodsDetailModel.ItemSkuAttrListBean skuAttrListBean = this.model.getItemSkuAttrList().get(i);
            GoodsDetailModel.ItemSkuAttrListBean.ValueListBean model = selectedMap.get(skuAttrListBean.getId());
            stringBuilder.append(model.getId());
            // The separator goes only between parts, so there is no trailing comma.
            if (i + 1 != selectedMap.size()) {
                stringBuilder.append(",");
            }

            if (!TextUtils.isEmpty(model.getName())) {
                // The prefix is three characters long, so spaces go only between names.
                if (hintStr.length() > 3) {
                    hintStr.append(" ");
                }
                hintStr.append("\"").append(model.getName()).append("\"");
            }

            // Every attribute gets an entry, chosen or not; an unchosen one has id 0 and an empty
            // name.
            SkuValueListBean skuValueListBean = new SkuValueListBean();
            skuValueListBean.setId(model.getId());
            skuValueListBean.setAttrId(skuAttrListBean.getId());
            skuValueListBean.setName(model.getName());

            skuValueListBeanList.add(skuValueListBean);
        }

        if (skuMap.containsKey(stringBuilder.toString())) {
            curBean = skuMap.get(stringBuilder.toString());
            curPrice = curBean.getCurPrice();
            // Shows the SKU's current price; its regular price is what the callbacks pass as
            // originPrice.
            tvCurPrice.setText(context.getText(R.string.rmb).toString() + StringUtil.retainDecimal(2, curPrice));
        } else {
            curPrice = 0;
            tvCurPrice.setText(priceInterval);
        }
        tvGoodsHint.setText(hintStr.toString());
    }

    /**
     * Builds a button with the mall selector background, the check mark removed, a minimum size of
     * 65dp by 30dp, and centered 12dp text.
     */
    private RadioButton getRadioBtn(String text) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setMinHeight(DensityUtil.dip2px(context, 30));
        radioButton.setMinWidth(DensityUtil.dip2px(context, 65));

        radioButton.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_mall_checked));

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
     * Registers the confirm listener that both the buy button and cancel report to.
     */
    public void setOnBuyClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
