/*
 * Shows a full-screen popup holding a five-row wheel of strings and reports the chosen string when
 * the complete button is pressed. The constructor builds everything at once: it inflates the
 * layout, wires both buttons to onClick, fills the wheel through the inner TextAdapter and selects
 * the starting row. While the wheel turns, a listener enlarges every row whose text equals the
 * current one. Callers register an OnCompleteListener before the user confirms, and both buttons
 * dismiss the popup.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.widget.wheel.AbstractWheelTextAdapter;
import com.elbetix.sxtn.widget.wheel.OnWheelChangedListener;
import com.elbetix.sxtn.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选项选择弹窗
 */
public class CommonChoosePopwindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Kept as given rather than copied, and the wheel reads its rows from it through TextAdapter,
     * so its order is the row order.
     */
    private List<String> dataList;
    private WheelView wvStringList;
    private TextAdapter textAdapter;
    private TextView btnComplete;
    private OnCompleteListener completeListener;

    public CommonChoosePopwindow(Context context, List<String> dataList, int selectedIndex) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        initView(selectedIndex);
    }

    private void initView(int selectedIndex) {
        View view = View.inflate(context, R.layout.view_wheel_list_pop_layout, null);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);

        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnComplete = view.findViewById(R.id.btn_complete);
        btnComplete.setOnClickListener(this);
        wvStringList = view.findViewById(R.id.wv_wheel_list);
        //字符串列表适配器
        textAdapter = new TextAdapter(dataList, 0);

        //设置可见条目数量
        wvStringList.setVisibleItems(5);
        wvStringList.setViewAdapter(textAdapter);

        // An index past the end falls back to the first row, so with 3 items a request for 5
        // selects row 0; a negative index is passed on unchanged.
        int selIndex = selectedIndex;
        if (selIndex >= dataList.size()) {
            selIndex = 0;
        }
        wvStringList.setCurrentItem(selIndex);
        //更改事件
        wvStringList.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The text is read from the adapter at the wheel's current row rather than from
                // newValue. Resizing runs only on change events, so rows keep their initial size
                // until the wheel first moves.
                String currentText = (String) textAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, textAdapter);
            }
        });
    }

    /**
     * 选中项字号变大，其余项恢复
     */
    private void setTextviewSize(String curriteItemText, TextAdapter adapter) {
        // Matches by text, not position, among the views the adapter has produced: the current
        // text gets size 16 and every other view 15, so duplicate strings are enlarged together.
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(16);
            } else {
                textvew.setTextSize(15);
            }
        }
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            int currentItem = wvStringList.getCurrentItem();
            if (completeListener != null) {
                completeListener.complete(textAdapter.getItemText(currentItem).toString());
            }
        }
        // Reached for every click, so cancel closes without calling the listener and complete
        // closes after reporting the row's text.
        dismiss();
    }

    public interface OnCompleteListener {
        void complete(String item);
    }

    /**
     * 字符适配器
     */
    private class TextAdapter extends AbstractWheelTextAdapter {
        List<String> list;


        public TextAdapter(List<String> dataList, int item) {
            super(CommonChoosePopwindow.this.context, R.layout.item_text_wheel, 0, item, 14, 12);
            list = dataList;
            // Row text is written into the view with id tempValue inside each item_text_wheel row.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }
    }
}
