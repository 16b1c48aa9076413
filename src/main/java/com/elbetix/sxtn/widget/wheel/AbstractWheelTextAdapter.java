/*
 * Base adapter that turns indexed items from subclasses into text rows for the wheel. getItem
 * inflates a row, or makes a bare TextView when no layout is given, then finds its text view,
 * fills it with getItemText, and sizes it by whether the index equals the current item fixed at
 * construction. Each text view it fills is remembered once in a list that callers read through
 * getTextViews.
 */
package com.elbetix.sxtn.widget.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮文字适配器：每一项由 itemResource 布局生成，文字写入其中 id 为 itemTextResource 的 TextView
 * （itemTextResource 为 0 时布局根视图即 TextView）。currentItem 项用 maxTextSize，其余用 minTextSize。
 * 生成过的 TextView 保存在 getTextViews() 中，供调用方按选中项调整字号。
 */
public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int itemResource;
    private int itemTextResource;
    /**
     * Fixed at construction, so the large text size follows this index and not the wheel's later
     * position.
     */
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTextViews() {
        return textViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null without touching convertView.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResource != 0 ? inflater.inflate(itemResource, parent, false) : new TextView(context);
        }
        // With a nonzero id the row must contain that id. If the view is missing, textView is null
        // and the row is returned unfilled.
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        if (textView != null) {
            // The contains check keeps recycled rows from being added twice. The list only grows,
            // holding every text view ever bound.
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            CharSequence text = getItemText(index);
            // A null item text shows as empty.
            textView.setText(text == null ? "" : text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxTextSize : minTextSize);
        }
        return view;
    }
}
