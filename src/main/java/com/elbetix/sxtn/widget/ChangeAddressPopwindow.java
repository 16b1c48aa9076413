/*
 * A full-screen popup with a dimmed backdrop and a bottom panel that holds Cancel, Done and three
 * wheels. The provinces come from AddressUtil, and each city or area list is looked up by the
 * selected parent's id. updateCities and updateAreas rebuild the child wheel and reset it to the
 * first row. The constructor builds the views, applies any preset ids top-down and only then adds
 * the change listeners. cityList and areaList hold what the city and area wheels show, so selected
 * can map wheel positions back to AreaModels.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.AreaModel;
import com.elbetix.sxtn.utils.AddressUtil;
import com.elbetix.sxtn.widget.wheel.AbstractWheelTextAdapter;
import com.elbetix.sxtn.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级地址选择弹窗：三个滚轮联动（数据来自 AddressUtil），点“完成”回调所选省、市、区。
 * 给出三个 id 时预先选中对应地区。
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private WheelView wvProvince;
    private WheelView wvCity;
    private WheelView wvArea;
    private List<AreaModel> provinceList;
    private List<AreaModel> cityList = new ArrayList<>();
    private List<AreaModel> areaList = new ArrayList<>();
    private TextView btnComplete;
    private OnAddressChangeListener addressChangeListener;

    public ChangeAddressPopwindow(Context context) {
        this(context, null, null, null);
    }

    /**
     * Each level is preset only after its parent's list exists. The province index comes first,
     * then updateCities fills the cities so cityId can be found, and the same is done for areas. A
     * null id, or one not found in its list, selects row 0.
     */
    public ChangeAddressPopwindow(Context context, Integer provinceId, Integer cityId, Integer districtId) {
        super(context);
        this.context = context;
        provinceList = AddressUtil.provinceList;
        initView();
        wvProvince.setCurrentItem(indexOf(provinceList, provinceId));
        updateCities();
        wvCity.setCurrentItem(indexOf(cityList, cityId));
        updateAreas();
        wvArea.setCurrentItem(indexOf(areaList, districtId));
        // These listeners are added after the presets. A province change rebuilds the cities and
        // then the areas, because the areas depend on whichever city is now at row 0.
        wvProvince.addChangingListener((wheel, oldValue, newValue) -> {
            updateCities();
            updateAreas();
        });
        wvCity.addChangingListener((wheel, oldValue, newValue) -> updateAreas());
    }

    private void initView() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        // Tapping the dimmed area outside the panel closes the popup
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed there and don't reach the root's dismiss
        // listener.
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = createButton("取消", Color.parseColor("#666666"));
        btnComplete = createButton("完成", Color.parseColor("#F5A623"));
        btnCancel.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        View space = new View(context);
        bar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        // This zero-width view with weight 1 takes the spare width, which pushes Cancel to the
        // left edge and Done to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(btnComplete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wvProvince = new WheelView(context);
        wvCity = new WheelView(context);
        wvArea = new WheelView(context);
        for (WheelView wheelView : new WheelView[]{wvProvince, wvCity, wvArea}) {
            wheelView.setVisibleItems(5);
            // Equal weights split the width into three equal columns.
            wheels.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(wheels);
        // Only the province wheel gets its adapter here; the city and area adapters come from
        // updateCities and updateAreas, which the constructor calls.
        wvProvince.setViewAdapter(new AreaTextAdapter(provinceList));

        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Both sizes are MATCH_PARENT, so the root covers the screen and catches outside taps,
        // while Gravity.BOTTOM keeps the panel at the bottom.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // This translucent black behind the panel dims the rest of the screen.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Focusable, so the popup receives key input such as back.
        setFocusable(true);
    }

    private TextView createButton(String text, int color) {
        TextView textView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    /**
     * A linear search by id that returns 0 for a null id or no match, so an unknown preset falls
     * back to the first row.
     */
    private static int indexOf(List<AreaModel> list, Integer id) {
        if (id != null) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static List<AreaModel> listOrEmpty(List<AreaModel> list) {
        // A province or city with no map entry yields an empty list, so the child wheel shows
        // nothing and selected returns null for it.
        return list == null ? new ArrayList<>() : list;
    }

    private void updateCities() {
        AreaModel province = selected(provinceList, wvProvince);
        // The cities are looked up in AddressUtil.cityListMap by the selected province's id; if no
        // province is selected, the list is empty.
        cityList = listOrEmpty(province == null ? null : AddressUtil.cityListMap.get(province.getId()));
        wvCity.setViewAdapter(new AreaTextAdapter(cityList));
        // Resets to row 0 because the old index may not exist in the new list.
        wvCity.setCurrentItem(0);
    }

    private void updateAreas() {
        AreaModel city = selected(cityList, wvCity);
        areaList = listOrEmpty(city == null ? null : AddressUtil.areaListMap.get(city.getId()));
        wvArea.setViewAdapter(new AreaTextAdapter(areaList));
        wvArea.setCurrentItem(0);
    }

    private static AreaModel selected(List<AreaModel> list, WheelView wheelView) {
        int index = wheelView.getCurrentItem();
        // Checks the index against the list size, so on an empty list any index gives null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void setAddressChangeListener(OnAddressChangeListener addressChangeListener) {
        this.addressChangeListener = addressChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup. Only Done, with a listener set, reports a choice, and only
        // when all three levels resolve; for example, a province without cities gives a null city
        // and nothing is sent.
        if (v == btnComplete && addressChangeListener != null) {
            AreaModel province = selected(provinceList, wvProvince);
            AreaModel city = selected(cityList, wvCity);
            AreaModel area = selected(areaList, wvArea);
            if (province != null && city != null && area != null) {
                addressChangeListener.onAddressChange(province, city, area);
            }
        }
        dismiss();
    }

    public interface OnAddressChangeListener {
        void onAddressChange(AreaModel province, AreaModel city, AreaModel area);
    }

    /**
     * 地区名称适配器
     */
    private class AreaTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Keeps the list it was given at construction, which is why a new adapter is made whenever
         * a list is replaced.
         */
        private final List<AreaModel> list;

        AreaTextAdapter(List<AreaModel> list) {
            // Each row's text is set on the R.id.tempValue view of the R.layout.item_text_wheel
            // layout.
            super(ChangeAddressPopwindow.this.context, R.layout.item_text_wheel, 0, 0, 14, 14);
            setItemTextResource(R.id.tempValue);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName();
        }
    }
}
