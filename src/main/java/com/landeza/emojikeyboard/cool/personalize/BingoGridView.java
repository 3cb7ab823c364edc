package com.landeza.emojikeyboard.cool.personalize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BingoGridView extends GridView {
    public BingoGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public BingoGridView(Context paramContext) {
        super(paramContext);
    }

    public BingoGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * 计算控件大小方法：高度不受限制，以便显示全部行
     */
    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        // 536870911 is Integer.MAX_VALUE >> 2, which fits in the size bits a MeasureSpec keeps
        // beside its mode. With AT_MOST, the grid measures every row and reports full height
        // instead of scrolling.
        int i = MeasureSpec.makeMeasureSpec(536870911,
                MeasureSpec.AT_MOST);
        super.onMeasure(paramInt1, i);
    }

}
