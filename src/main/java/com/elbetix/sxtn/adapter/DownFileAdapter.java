/*
 * Binds download list rows from DownFileModel: size text, name, a state hint with a progress bar,
 * and an icon picked from the file extension. Each bind first resets the shared views to the
 * in-progress look, and then the type branch changes only what it needs, so a recycled row never
 * keeps the previous item's state. Type 0 is waiting, 1 downloading and 3 error; any other value
 * shows the row without the progress area.
 */
package com.elbetix.sxtn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.model.DownFileModel;

import java.util.List;

public class DownFileAdapter extends BaseQuickAdapter<DownFileModel,BaseViewHolder> {
    /**
     * Used to resolve colors and drawables through ContextCompat.
     */
    private Context context;

    public DownFileAdapter(Context context, List<DownFileModel> downFileModelList) {
        super(R.layout.item_down_file, downFileModelList);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownFileModel item) {
        helper.setText(R.id.tv_file_size,FileUtils.getFileSizeStr(item.getFileSize()));
        helper.setVisible(R.id.pb_down_progress,true);
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        // The name gets one line by default; only the finished or not-started branch allows two
        // lines, because the progress area is hidden there.
        tvFileName.setMaxLines(1);
        //下载完成颜色
        helper.setGone(R.id.tv_down_state_hint,true);
        // The color is reset to the primary color so that an error row's red does not carry over
        // when the view is reused.
        helper.setTextColor(R.id.tv_down_state_hint, ContextCompat.getColor(context,R.color.colorPrimary));
        helper.setText(R.id.tv_file_name,item.getFileName());
        if (item.getType()==0){//等待下载
            helper.setGone(R.id.ll_down_progress,true);
            helper.setText(R.id.tv_down_state_hint,"等待下载");
            helper.setProgress(R.id.pb_down_progress,0);
        }else if (item.getType()==1){//下载中
            helper.setGone(R.id.ll_down_progress,true);
            // While downloading, the hint shows the speed string from the model and the bar takes
            // getProgress directly.
            helper.setText(R.id.tv_down_state_hint,item.getDownSpeed());
            helper.setProgress(R.id.pb_down_progress,item.getProgress());
        }else if (item.getType()==3){
            helper.setGone(R.id.ll_down_progress,true);
            helper.setText(R.id.tv_down_state_hint,"下载出错");
            helper.setTextColor(R.id.tv_down_state_hint,ContextCompat.getColor(context,R.color.price_red));
            // On error the bar is made invisible, but the progress layout stays shown so it can
            // hold the red hint.
            helper.setVisible(R.id.pb_down_progress,false);
        }else {//未下载或者已完成
            helper.setGone(R.id.ll_down_progress,false);
            tvFileName.setMaxLines(2);
        }
        int fileTypeLogo=R.drawable.icon_file_file;
        // The extension is lower-cased first, so "DOCX" matches "docx" and gets the doc icon;
        // unmatched extensions keep the generic file icon. A null file type would throw here.
        switch (item.getFileType().toLowerCase()){
            case "txt":
                fileTypeLogo=R.drawable.icon_file_txt;
                break;
            case "pdf":
                fileTypeLogo=R.drawable.icon_file_pdf;
                break;
            case "doc":
            case "docx":
                fileTypeLogo=R.drawable.icon_file_doc;
                break;
            case "rar":
                fileTypeLogo=R.drawable.icon_file_rar;
                break;
            case "zip":
                fileTypeLogo=R.drawable.icon_file_zip;
                break;
            case "ppt":
            case "pptx":
                fileTypeLogo=R.drawable.icon_file_ppt;
                break;
            case "xls":
            case "xlsx":
                fileTypeLogo=R.drawable.icon_file_xls;
                break;
        }
        helper.setImageDrawable(R.id.iv_file_type_img, ContextCompat.getDrawable(context, fileTypeLogo));
    }
}
