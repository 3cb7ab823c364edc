/*
 * Handles a tap on one emoticon cell: it sends the cell's text to the keyboard handler and records
 * it in the recents. Taps on the recents page itself (page 0) are not added again, so that page
 * keeps its order. onEmoticonSent then saves the list.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.view.View;

class EmoticonClickListener implements View.OnClickListener {
    String emoticon = "";
    final EmoticonGridAdapter adapter;

    public EmoticonClickListener(EmoticonGridAdapter adapter, String emoticon) {
        this.adapter = adapter;
        this.emoticon = emoticon;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.palettesView.keyboardListener != null) {
            this.adapter.palettesView.keyboardListener.onTextInput(this.emoticon);
            if (this.adapter.palettesView.viewPager.getCurrentItem() != 0) {
                this.adapter.palettesView.recentEmoticons.addRecent(this.emoticon);
            }
            this.adapter.palettesView.recentEmoticons.onEmoticonSent(this.emoticon);
        }
    }
}
