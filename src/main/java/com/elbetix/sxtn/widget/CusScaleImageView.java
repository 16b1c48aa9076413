/*
 * Image view whose height is always derived from its measured width by a height:width ratio, taken
 * from the csiv_scale_height and csiv_scale_width attributes or from the constructor arguments.
 */
package com.elbetix.sxtn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.elbetix.sxtn.R;

/**
 * 定比例缩放imageview (针对固定场景)
 */
public class CusScaleImageView extends AppCompatImageView{
    private Integer scaleWidth;
    private Integer scaleHeight;

    /**
     * Arguments come height first, then width, the reverse of the field order; no attributes are
     * read on this path.
     */
    public CusScaleImageView(Context context,Integer scaleHeight,Integer scaleWidth) {
        super(context,null);
        this.scaleWidth=scaleWidth;
        this.scaleHeight=scaleHeight;
    }

    public CusScaleImageView(Context context,@Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CusScaleImageView(Context context,@Nullable AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        // The defStyle argument reaches only the superclass; attribute lookup here uses no default
        // style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusScaleImageView,0,0);
        // Unset values give 16:9.
        scaleHeight = typedArray.getInteger(R.styleable.CusScaleImageView_csiv_scale_height,9);
        scaleWidth = typedArray.getInteger(R.styleable.CusScaleImageView_csiv_scale_width,16);
        typedArray.recycle();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // Height follows width alone, multiplied before dividing so 1080 wide at 16:9 gives 607.
        // scaleWidth must be non-zero.
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(width*scaleHeight/scaleWidth, View.MeasureSpec.EXACTLY);

        // Only the height spec is replaced; the width spec from the parent is passed through as it
        // came.
        super.onMeasure(widthMeasureSpec,heightMeasure);
    }
}
