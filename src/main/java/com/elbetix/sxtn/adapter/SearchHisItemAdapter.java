/*
 * Builds one styled TextView per stored keyword. getView reuses a TextView convertView or makes a
 * new one, then sets text, tag, size, colour, padding, background and margins every time, so a
 * reused view keeps nothing from its last keyword. Keywords are only appended: onlyAddAll
 * refreshes at once, while onlyAdd leaves the refresh to the caller.
 */
package com.elbetix.sxtn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史标签（FlowTagLayout 的适配器）：每个关键字一个圆角标签，标签视图的 tag 即关键字
 */
public class SearchHisItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> dataList = new ArrayList<>();

    public SearchHisItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows its slot, not its keyword.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sizes are in dp scaled by density: on a density-3 screen the 12 dp side padding is 36 px
        // and the 14 dp corner radius is 42 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String keyword = dataList.get(position);
        textView.setText(keyword);
        // The tag carries the keyword, so a click handler can read it from the view.
        textView.setTag(keyword);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setSingleLine(true);
        textView.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(14 * density);
        textView.setBackground(background);
        // 5 dp margins on every side, read by the parent layout for the gap between tags.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Adds the keywords and refreshes the tags.
     */
    public void onlyAddAll(List<String> datas) {
        if (datas != null) {
            // null adds nothing but still refreshes.
            dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one keyword; the caller refreshes with notifyDataSetChanged.
     */
    public void onlyAdd(String data) {
        dataList.add(data);
    }
}
