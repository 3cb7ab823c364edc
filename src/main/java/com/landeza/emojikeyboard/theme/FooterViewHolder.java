/*
 * Wraps the load-more footer row and keeps its visibility in step with a numeric state: setting
 * state 0 shows the view at once, and state 1 removes it from layout.
 */
package com.landeza.emojikeyboard.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private View view;

    // 0 = footer shown, 1 = footer hidden
    public int state;

    public FooterViewHolder(View view, boolean hasMore) {
        super(view);
        this.view = view;
        // A holder created with more pages still to load starts visible; otherwise it starts gone.
        setState(hasMore ? 0 : 1);
    }

    public void updateVisibility() {
        switch (getState()) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.GONE);
                break;
        }
    }

    public void setState(int state) {
        this.state = state;
        updateVisibility();
    }

    public int getViewHeight() {
        return view.getHeight();
    }

    public int getState() {
        return state;
    }

}
