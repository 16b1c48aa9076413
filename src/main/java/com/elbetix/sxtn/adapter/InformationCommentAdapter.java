package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PutReq;
import com.elbetix.sxtn.model.InformationCommentBean;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.view.LikeView;

import java.util.List;

/**
 * Shows a comment with its author, like state and count, and at most the first reply.
 */
public class InformationCommentAdapter extends BaseQuickAdapter<InformationCommentBean,BaseViewHolder> {
    public InformationCommentAdapter(int layoutResId, @Nullable List<InformationCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InformationCommentBean item) {
        ImgHandler.showCircleImage(mContext, item.getUser().getPortrait(), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name,item.getUser().getNickname());

        LikeView lvLike = helper.getView(R.id.lv_like);
        // Only isPraise == 1 counts as liked. Any other value shows as not liked.
        if (item.getIsPraise()==1){
            lvLike.setHasLike(true);
        }else {
            lvLike.setHasLike(false);
        }
        lvLike.setLikeCount(item.getPraiseCount());
        helper.setText(R.id.tv_comment_content,item.getContent());
        // getCommentList must not be null. Only entry 0 is shown as a preview.
        if (item.getCommentList().size()>0){
            helper.getView(R.id.rl_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_auth_name,item.getCommentList().get(0).getUser().getNickname());
            helper.setText(R.id.tv_auth_reply_comment,item.getCommentList().get(0).getContent());
        }else {
            helper.getView(R.id.rl_reply).setVisibility(View.GONE);
        }
        // Like and unlike both send the same request, because isCancel is not used.
        lvLike.setOnLikeListeners(isCancel -> goCommentLike(item));
    }

    /**
     * Sends a PUT to the praise path. The id goes in as a string through setIds, and the path
     * keeps its {id} placeholder. The item keeps the like state and count of the reply, so a
     * rebound row shows them; after a failure the row is bound again from the item as it was.
     */
    private void goCommentLike(InformationCommentBean item) {
        int id = item.getId();
        new PutReq("osr/comment/{id}/praise.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                InformationCommentBean praise = data.toDataModel(InformationCommentBean.class);
                item.setIsPraise(praise.getIsPraise());
                item.setPraiseCount(praise.getPraiseCount());
            }

            @Override
            public void error(String msg) {
                notifyItemChanged(getData().indexOf(item) + getHeaderLayoutCount());
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setIds(new String[]{id+""}).send();
    }
}
