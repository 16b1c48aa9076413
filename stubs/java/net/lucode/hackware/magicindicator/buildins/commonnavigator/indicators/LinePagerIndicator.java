package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a line along the bottom under the selected
 * title, as wide as the title (MODE_MATCH_EDGE), its text (MODE_WRAP_CONTENT) or lineWidth
 * (MODE_EXACTLY), in the first colour given.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLineWidth;
    private float mLineHeight;
    private List<Integer> mColors;
    private View mSelectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleSelected(View titleView) {
        mSelectedTitle = titleView;
        invalidate();
    }

    /**
     * Unlike the library's indicator, which follows scroll offsets and blends colours, this stub
     * redraws only on onTitleSelected, so the line jumps straight to the new title.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelectedTitle == null) return;
        float left = mSelectedTitle.getLeft(), right = mSelectedTitle.getRight();
        float center = (left + right) / 2;
        if (mMode == MODE_EXACTLY) {
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else if (mMode == MODE_WRAP_CONTENT && mSelectedTitle instanceof TextView) {
            TextView text = (TextView) mSelectedTitle;
            float width = text.getPaint().measureText(text.getText().toString());
            left = center - width / 2;
            right = center + width / 2;
        }
        if (right <= left) return;
        // With no colours set, this stub paints white, while the library leaves the paint at its
        // default black.
        mPaint.setColor(mColors == null || mColors.isEmpty() ? 0xffffffff : mColors.get(0));
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
