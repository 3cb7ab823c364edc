/*
 * GridView that measures its height to fit every row, while its width is measured as the parent
 * asks.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BingoGridView extends GridView {
    public BingoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BingoGridView(Context context) {
        super(context);
    }

    public BingoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 计算控件大小方法：高度不受限制，以便显示全部行
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST bound far larger than any real height lets GridView's own measuring add up
        // all rows rather than stop at the height it is offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(536870911,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
