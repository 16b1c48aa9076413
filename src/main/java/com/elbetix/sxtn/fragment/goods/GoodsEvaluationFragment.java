/*
 * Lists a product's reviews under a header of label filter buttons, with cursor-based paging.
 * initData reads the goods id from the arguments, then requests the label list and the first
 * unfiltered page. initView adjusts the list's top margin and builds the adapter, header and empty
 * view. The label response fills the header's RadioGroup with an "all" button tagged 0 plus one
 * button per label. Checking a button stores its tag in curLabel and reloads from the first page.
 * Load-more waits a second, then asks for the page after the last loaded comment with the same
 * label. modelList is shared between this fragment and the adapter.
 */
package com.elbetix.sxtn.fragment.goods;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.DetailGoodsActivity;
import com.elbetix.sxtn.adapter.GoodsEvaluationAdapter;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.FragmentGoodsEvaluationBinding;
import com.elbetix.sxtn.databinding.HeaderGoodsEvaluationBinding;
import com.elbetix.sxtn.fragment.BaseLazyloadFragment;
import com.elbetix.sxtn.model.CommentLabelModel;
import com.elbetix.sxtn.model.CommentModel;
import com.elbetix.sxtn.viewmodel.EvaluationCountVM;
import com.elbetix.sxtn.widget.EmptyView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEvaluationFragment extends BaseLazyloadFragment<FragmentGoodsEvaluationBinding> {
    private GoodsEvaluationAdapter evaluationAdapter;
    private HeaderGoodsEvaluationBinding headerBinding;
    /**
     * The same list object is handed to the adapter and to setNewData, so the last element is
     * always the last comment shown, which paging relies on.
     */
    private List<CommentModel> modelList;
    private Long goodsId;
    private EvaluationCountVM evaluationCountVM;
    /**
     * Zero means "all"; a labelId is sent to the server only when nonzero.
     */
    private Long curLabel = 0l;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_evaluation;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no id was passed; the arguments bundle itself must exist.
        goodsId = getArguments().getLong("id", 0);
        modelList = new ArrayList<>();
        evaluationCountVM = new EvaluationCountVM();
        evaluationCountVM.setAverageScore(0f);
        evaluationCountVM.setCount(0);
        getEvaData();
    }

    @Override
    protected void initView() {
        // The cast requires a RelativeLayout parent; the margin clears the status bar plus a 44dp
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rvEvaluation.getLayoutParams();
        layoutParams.topMargin = Constants.STATUS_BAR_HEIGHT + DensityUtil.dip2px(getActivity(), 44);
        mBinding.rvEvaluation.setLayoutParams(layoutParams);
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() instanceof DetailGoodsActivity){
            ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(getActivity() instanceof DetailGoodsActivity){
                ((DetailGoodsActivity) getActivity()).setTabAlpha(1.0f);
            }
        }
    }

    private void getEvaData() {
        // The {id} placeholder is filled through setIds with the goods id.
        new GetReq("prod/item/{id}/evaluate_label.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                List<CommentLabelModel> labelModelList = data.toDataList(CommentLabelModel.class);
                // A null or empty label list leaves the header without any filter buttons.
                if (Util.isNull(labelModelList))
                    return;
                updateLabel(labelModelList);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
            }
        })
                .setIds("" + goodsId)
                .send();
        // Fired right after the label request, without waiting for it, always unfiltered from the
        // first page.
        getComment(false);
    }


    private void initRecyclerView() {
        evaluationAdapter = new GoodsEvaluationAdapter(R.layout.item_goods_evaluation, modelList);
        // Keeps the header visible while the empty view shows, so labels stay usable even when
        // there are no reviews.
        evaluationAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvEvaluation.setLayoutManager(linearLayoutManager);
        mBinding.rvEvaluation.setAdapter(evaluationAdapter);
        evaluationAdapter.bindToRecyclerView(mBinding.rvEvaluation);
        evaluationAdapter.disableLoadMoreIfNotFullPage();
        // Each load-more waits 1000 ms, then fetches the next page under curLabel, so paging stays
        // within the chosen filter.
        evaluationAdapter.setOnLoadMoreListener(() -> mBinding.rvEvaluation.postDelayed(() -> getComment(true, curLabel), 1000), mBinding.rvEvaluation);
        evaluationAdapter.setHeaderView(getHeadView());
        EmptyView emptyView = new EmptyView(getActivity());
        emptyView.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setHintText("暂无评价数据哦~");
        evaluationAdapter.setEmptyView(emptyView);
    }

    private void updateLabel(List<CommentLabelModel> labelModelList) {
        // Clearing first keeps a repeated label response from duplicating buttons.
        headerBinding.nlrgRadioGroup.removeAllViews();
        // Tag 0 makes getComment leave out labelId, giving all reviews.
        addAttrItem("全部", 0l);
        for (CommentLabelModel commentLabelModel : labelModelList) {
            // Example: label "好评" with count 12 shows as "好评(12)".
            addAttrItem(commentLabelModel.getLabelName() + "(" + commentLabelModel.getCount() + ")", commentLabelModel.getId());
        }
        // On the first build the listener is attached after the buttons, so checking "all" in
        // addAttrItem does not fire an extra request.
        headerBinding.nlrgRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // The tag is the Long stored in addAttrItem.
            curLabel = (long) radioButton.getTag();
            // A label change always restarts at the first page (isMore false), replacing the list.
            getComment(false, curLabel);
        });
    }

    private void addAttrItem(String attrItemName, Long itemId) {
        RadioButton radioButton = getRadioBtn(attrItemName);
        // addView must come first: RadioGroup assigns its own RadioGroup.LayoutParams on adding,
        // which the cast below depends on.
        headerBinding.nlrgRadioGroup.addView(radioButton);
        radioButton.setTag(itemId);
        // Only the "all" button, id 0, starts checked.
        if (itemId == 0l) {
            radioButton.setChecked(true);
        }
        int marginsPx = DensityUtil.dip2px(getActivity(), 5);
        RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
        layoutParams.setMargins(marginsPx, marginsPx, marginsPx, marginsPx);
        radioButton.setLayoutParams(layoutParams);
    }

    private RadioButton getRadioBtn(String text) {
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
        radioButton.setMinWidth(DensityUtil.dip2px(getActivity(), 65));
        int dp7px = DensityUtil.dip2px(getActivity(), 7);
        // Horizontal padding is twice the vertical, e.g. 14dp left and right and 7dp top and
        // bottom.
        radioButton.setPadding(dp7px * 2, dp7px, dp7px * 2, dp7px);
        radioButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_mall_checked));
        // Removes the radio circle so only the selector background shows.
        radioButton.setButtonDrawable(null);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                // Only on KitKat, the CompoundButton field mButtonDrawable is cleared by
                // reflection as well; a failure is printed and the button is still returned.
                Field f_mButtonDrawable = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                f_mButtonDrawable.setAccessible(true);
                f_mButtonDrawable.set(radioButton, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(text);
        radioButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_text_white_black));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        return radioButton;
    }

    private void getComment(boolean isMore) {
        // Unfiltered shortcut used for the first load.
        getComment(isMore, 0l);
    }

    private void getComment(boolean isMore, Long labelId) {
        Map<String, Object> map = new HashMap<>();
        if (labelId != 0l) {
            map.put("labelId", labelId);
        }
        // Cursor paging: with loaded ids 90, 85, 80, the next page sends lastId 80; a fresh load
        // or an empty list sends 0.
        if (isMore && modelList.size() > 0) {
            map.put("lastId", modelList.get(modelList.size() - 1).getId());
        } else {
            map.put("lastId", 0);
        }
        //网络请求
        new GetReq("prod/item/{id}/evaluate.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                List<CommentModel> commentModelList = data.toDataList(CommentModel.class);
                // An empty page ends load-more, or on a fresh load clears the list so the empty
                // view shows.
                if (commentModelList.size() == 0) {
                    if (isMore) {
                        evaluationAdapter.loadMoreEnd();
                    } else {
                        modelList.clear();
                        evaluationAdapter.setNewData(modelList);
                        evaluationAdapter.disableLoadMoreIfNotFullPage();
                    }
                    return;
                }
                if (isMore) {
                    // addData appends to the shared modelList, so the next lastId comes from this
                    // page.
                    evaluationAdapter.addData(commentModelList);
                    evaluationAdapter.loadMoreComplete();
                } else {
                    modelList.clear();
                    modelList.addAll(commentModelList);
                    evaluationAdapter.setNewData(modelList);
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
                // Only a failed load-more marks the footer as failed; a failed fresh load just
                // shows the toast.
                if (isMore)
                    evaluationAdapter.loadMoreFail();
            }

            @Override
            public void finish(ResponseModel responseModel) {
            }
        })
                .setParams(map)
                .setIds("" + goodsId)
                .send();
    }

    private View getHeadView() {
        // Inflated without a parent and bound so updateLabel can reach the radio group through
        // headerBinding.
        View headerView = getLayoutInflater().inflate(R.layout.header_goods_evaluation, null);
        headerBinding = DataBindingUtil.bind(headerView);
        return headerView;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
