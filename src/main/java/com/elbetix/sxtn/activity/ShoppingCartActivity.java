/*
 * Shows the user's cart, lets them tick items to total the price and check out, and in edit mode
 * uses the same ticks to choose items for deletion. Every change to a tick, a count or the list
 * ends in sumTotalPrice, which recomputes the total and syncs the select-all box from the items'
 * checked flags. The activity and the adapter share modelList, so the rows and the total both read
 * the flags set on those models. Entering edit mode parks the purchase ticks in checkMap and
 * clears them, and quitEdit puts them back. After the first visit, onResume leaves edit mode and
 * then reloads the cart from the server.
 */
package com.elbetix.sxtn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.ItemShoppCartAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.DelReq;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.widget.CommonAlertDialog;
import com.elbetix.sxtn.databinding.ActivityShoppingCartBinding;
import com.elbetix.sxtn.model.ShoppingCartModel;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.widget.EmptyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity<ActivityShoppingCartBinding> {

    /**
     * The same list instance is handed to the adapter; the row callbacks index into it by
     * position, and refreshData refills it in place rather than replacing it.
     */
    private List<ShoppingCartModel> modelList;
    /**
     * Holds the purchase ticks by item id while in edit mode, so that leaving edit mode can
     * restore them; an id absent from the map comes back unticked.
     */
    private Map<Long, Boolean> checkMap;

    private ItemShoppCartAdapter itemShoppingCartAdapter;

    /**
     * False only while sumTotalPrice sets the select-all box itself, so that programmatic change
     * does not run the select-all listener and overwrite every item's tick.
     */
    private boolean isCbClick = true;
    /**
     * Decides what the bottom button does: delete when true, check out when false.
     */
    private boolean isEdit = false;
    /**
     * Lets the first onResume skip quitEdit and only load data.
     */
    private boolean isFirstEnter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {
        modelList = new ArrayList<>();
        checkMap = new HashMap<>();
        isFirstEnter = true;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // Toggles edit mode. Entering it hides the total, turns the button into delete and clears
        // the saved ticks from the models, so nothing starts out chosen for deletion. Example: A
        // and B ticked, C not, gives checkMap {A:true, B:true}, all three unticked and a total of
        // 0.
        setRightTxt("编辑", v -> {
            if (!isEdit) {
                isEdit = true;
                mBinding.tvBuy.setBackgroundResource(R.drawable.selector_gray_no_corner);
                mBinding.tvBuy.setText("删除");
                mBinding.tvSumHint.setVisibility(View.GONE);
                mBinding.tvTotal.setVisibility(View.GONE);
                setRightTxt("完成");
                // Cleared first so ticks saved in an earlier edit session do not leak into this
                // one.
                checkMap.clear();
                for (ShoppingCartModel shoppingCartModel: modelList) {
                    if (shoppingCartModel.isChecked()) {
                        checkMap.put(shoppingCartModel.getId(), true);
                        shoppingCartModel.setChecked(false);
                    }
                }
                itemShoppingCartAdapter.setNewData(modelList);
                sumTotalPrice();
            } else {
                quitEdit();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.cbCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // A real tap sets every item's tick to the box's state; this is skipped while
            // sumTotalPrice is syncing the box.
            if (isCbClick) {
                for (int i = 0; i < modelList.size(); i++) {
                    modelList.get(i).setChecked(isChecked);
                }
                itemShoppingCartAdapter.setNewData(modelList);
                sumTotalPrice();
            }
        });
        mBinding.tvBuy.setOnClickListener(v -> {
            if (isEdit) { //如果是编辑状态，则为删除商品
                delCheckedGoods();
            } else {
                // Check-out path: gathers the ticked items in list order; with none ticked it only
                // shows a toast.
                List<ShoppingCartModel> shoppingCartModelList = new ArrayList<>();
                for (ShoppingCartModel shoppingCartModel: modelList) {
                    if (shoppingCartModel.isChecked()) {
                        shoppingCartModelList.add(shoppingCartModel);
                    }
                }
                if (shoppingCartModelList.size() == 0) {
                    showToast("请先选择至少一件商品");
                } else {
                    //跳到订单确认界面
                    Intent intent = new Intent(this, OrderCheckActivity.class);
                    intent.putExtra("isFromCart", true);
                    // The ArrayList goes in as a Serializable extra together with the isFromCart
                    // flag, and the cart closes after launching the order screen.
                    intent.putExtra("goodsList", (Serializable) shoppingCartModelList);
                    startAnimActivity(intent);
                    finish();
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // On a return from another screen, edit mode is dropped and the purchase ticks are
        // restored before the reload replaces the list.
        if (isFirstEnter) {
            isFirstEnter = false;
        } else {
            quitEdit();
        }
        // Reloads on every resume, so counts or deletions made elsewhere show up.
        refreshData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvGoods.setLayoutManager(layoutManager);

        // The adapter wraps modelList directly; later setNewData calls pass the same list back.
        itemShoppingCartAdapter = new ItemShoppCartAdapter(R.layout.item_shopping_cart, modelList);
        itemShoppingCartAdapter.bindToRecyclerView(mBinding.rvGoods);
        itemShoppingCartAdapter.disableLoadMoreIfNotFullPage();
        mBinding.rvGoods.setAdapter(itemShoppingCartAdapter);

        //设置空布局
        EmptyView emptyView = new EmptyView(this);
        emptyView.setHintText("购物车内暂无商品，快去商城看看吧");
        // The empty view appears whenever the list has no items, such as a blank cart or after
        // everything is deleted.
        itemShoppingCartAdapter.setEmptyView(emptyView);
        emptyView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //回调
        itemShoppingCartAdapter.setOnCheckChangeListener((itemPos, isChecked) -> {
            // A row tick updates its model and the total; in edit mode these ticks mark items for
            // deletion.
            modelList.get(itemPos).setChecked(isChecked);
            sumTotalPrice();
        });
        itemShoppingCartAdapter.setOnCountChangeListener((index, count) -> {
            // The new count is applied locally and the total recomputed before the server call; on
            // error only a toast is shown and the local count stays as changed.
            ShoppingCartModel shoppingCartModel = modelList.get(index);
            shoppingCartModel.setNum(count);
            sumTotalPrice();
            //修改商品数量
            Map<String, Object> map = new HashMap<>();
            map.put("id", shoppingCartModel.getId());
            map.put("num", count);
            new PatchReq("prod/shop_cart.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {

                }

                @Override
                public void error(String msg) {
                    showToast(msg);
                }

                @Override
                public void finish(ResponseModel responseModel) {

                }
            }).setData(map).send();
        });
    }

    /**
     * Leaves edit mode: restores the button, the total and the title, then resets every model's
     * tick from checkMap. Example: checkMap {A:true} with list A, B, C leaves only A ticked.
     */
    private void quitEdit() {
        isEdit = false;
        mBinding.tvBuy.setBackgroundResource(R.drawable.selector_blue_no_corner);
        mBinding.tvBuy.setText("结算");
        mBinding.tvSumHint.setVisibility(View.VISIBLE);
        mBinding.tvTotal.setVisibility(View.VISIBLE);
        setRightTxt("编辑");
        for (ShoppingCartModel shoppingCartModel: modelList) {
            boolean isChecked = false;
            if (checkMap.containsKey(shoppingCartModel.getId())) {
                // checkMap only ever stores true, but the lookup still reads the stored value.
                isChecked = checkMap.get(shoppingCartModel.getId());
            }
            shoppingCartModel.setChecked(isChecked);
        }
        itemShoppingCartAdapter.setNewData(modelList);
        sumTotalPrice();
    }

    private void refreshData() {
        // Non-cancelable progress dialog, dismissed in finish whether the request succeeds or
        // fails.
        TipsUtils.showProgress(this, R.string.loading, false);
        new GetReq("prod/shop_cart.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                List<ShoppingCartModel> models = data.toDataList(ShoppingCartModel.class);
                // Clears and refills the shared list instead of assigning a new one, so the
                // adapter and the callbacks keep pointing at the same object.
                modelList.clear();
                modelList.addAll(models);
                itemShoppingCartAdapter.setNewData(modelList);
                // the reloaded items come unchecked, so the total and select-all follow
                sumTotalPrice();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).send();
    }

    /** 统计价格 **/
    private void sumTotalPrice() {
        // The guard is off while the select-all box is set below and back on before the total text
        // is written.
        isCbClick = false;
        float priceSum = 0f;
        int checkCount = 0;
        for (ShoppingCartModel shoppingCartModel: modelList) {
            if (shoppingCartModel.isChecked()) {
                // Sums price times quantity over the ticked items. Example: 12.5 × 2 plus 8 × 1
                // gives 33.0.
                priceSum += shoppingCartModel.getCurPrice() * shoppingCartModel.getNum();
                checkCount++;
            }
        }
        // Select-all is ticked only when every item is ticked and there is at least one item, so
        // an empty cart leaves it unticked. Example: 2 of 3 ticked gives false.
        if (checkCount != 0 && checkCount == modelList.size()) {
            mBinding.cbCheck.setChecked(true);
        } else {
            mBinding.cbCheck.setChecked(false);
        }
        isCbClick = true;
        // The total is formatted by StringUtil.vampPrice, with 2 passed as its second argument.
        mBinding.tvTotal.setText(StringUtil.vampPrice(this, 2, priceSum));
    }

    /**
     * 删除选中的商品
     */
    private void delCheckedGoods() {
        int checkCount = 0; // 被选中的数量
        // 被选中的ID，拼接成字符串，以逗号分隔
        StringBuilder idsBuilder = new StringBuilder();
        // Collects the ticked ids as "id," pairs, so ids 5 and 9 give "5,9,".
        for (ShoppingCartModel shoppingCartModel: modelList) {
            if (shoppingCartModel.isChecked()) {
                checkCount++;
                idsBuilder.append(shoppingCartModel.getId()).append(",");
            }
        }
        // With no item ticked, the button does nothing.
        if (checkCount > 0) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要删除选中的" + checkCount + "件商品吗?")
                    .setConfirmBtn("确定", dialog -> {
                        TipsUtils.showProgress(ShoppingCartActivity.this, "删除中，请稍后...", false);
                        // 删除这些ID的商品
                        String ids = idsBuilder.subSequence(0, idsBuilder.length() - 1).toString();
                        Map<String, Object> map = new HashMap<>();
                        map.put("ids", ids);
                        new DelReq("prod/shop_carts.json", new HttpCallback<ResponseModel>() {
                            @Override
                            public void success(ResponseModel data) {
                                // The dialog closes only on success; on error it stays open behind
                                // a toast, and the progress dialog is dismissed in finish either
                                // way.
                                dialog.dismiss();
                                // Removes the deleted items locally instead of reloading the cart.
                                delGoodsData(ids);
                                showToast("删除成功~");
                            }

                            @Override
                            public void error(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void finish(ResponseModel responseModel) {
                                TipsUtils.dismissProgress();
                            }
                        }).setParams(map).send();
                    })
                    .setCancelBtn("取消", DialogInterface::dismiss)
                    .setConfirmBackgroundRes(R.drawable.selector_blue_no_corner)
                    .build();
            commonAlertDialog.show();
        }
    }

    /**
     * Removes from modelList every model whose id matches one in the comma-separated string, using
     * the iterator so removal during the walk is allowed, then refreshes the rows and the total.
     * Example: "5,9" removes ids 5 and 9 and keeps the rest in order.
     */
    private void delGoodsData(String ids) {
        String[] idArray = ids.split(",");
        Iterator<ShoppingCartModel> iterator = modelList.iterator();
        while (iterator.hasNext()) {
            ShoppingCartModel shoppingCartModel = iterator.next();
            for (String idStr: idArray) {
                if (Long.valueOf(idStr).equals(shoppingCartModel.getId())) {
                    iterator.remove();
                    // Once a model is removed, it is not compared against the remaining ids.
                    break;
                }
            }
        }
        itemShoppingCartAdapter.setNewData(modelList);
        sumTotalPrice();
    }
}
