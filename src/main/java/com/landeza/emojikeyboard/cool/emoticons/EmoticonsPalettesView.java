/*
 * Hosts the emoticon keyboard: a tabbed ViewPager of emoticon grids with a recents page first, a
 * row of buttons that send key codes, and a delete key. The constructor reads skin attributes and
 * loads saved recents. onFinishInflate then wires the pager, tab strip and buttons, and bindTheme
 * needs those views, so it must come after. Button taps go through dispatchKey, deletes go through
 * LongPressTouchListener, and returning to the first page reloads the recents grid. The adapters
 * and listeners read this view's package-private fields directly.
 */
package com.landeza.emojikeyboard.cool.emoticons;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.skin.SkinManager;
import com.landeza.emojikeyboard.cool.widgets.SlidingTabLayout;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;
import com.landeza.emojikeyboard.latin.ColorResources;
import com.landeza.emojikeyboard.latin.utils.KeyboardDimens;

import java.util.ArrayList;

public class EmoticonsPalettesView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Assigned in onFinishInflate. The grid click listener reads its current page to tell the
     * recents page apart.
     */
    ViewPager viewPager;
    /**
     * Set only by the two-argument constructor. The pager adapter uses it to inflate pages and
     * load string arrays.
     */
    Context context;
    int keyColor = ColorResources.DEFAULT_COLOR;
    /**
     * Last page reported to onPageSelected, so a repeated report for the same page does no work.
     */
    private int lastSelectedPage = 0;
    private int pendingPage = 0;
    private int tabTextColor = 0;
    private int indicatorColor = 0;
    KeyboardActionHandler keyboardListener = KeyboardActionHandler.EMPTY_LISTENER;

    private SlidingTabLayout tabLayout;
    private EmoticonsPagerAdapter palettesAdapter;
    private int backgroundRes;
    private int keyBackgroundRes;
    private int tabBackgroundRes;

    /**
     * Indexed by pager position: entry 0 is a placeholder for the recents page and is never
     * loaded, and entries 1 to 3 are emoticon string arrays. Its length sets the page count, so
     * paletteTitleIds must keep the same length and order.
     */
    final int[] paletteIds = new int[]{
            0,    // Recents
            R.array.emoticons_one,
            R.array.emoticons_two,
            R.array.emoticons_three
    };


    /**
     * Tab titles by pager position. Entry 0 is unused because the recents tab is titled RECENT
     * directly.
     */
    final int[] paletteTitleIds = new int[]{
            0,    // Recents
            R.string.emoticon_tab_one,
            R.string.emoticon_tab_two,
            R.string.emoticon_tab_three
    };

    RecentEmoticons recentEmoticons;
    /**
     * The recents grid adapter, shared with pager page 0 and refilled in onPageSelected.
     */
    EmoticonGridAdapter emoticonAdapter;
    private final LongPressTouchListener longPressListener;

    public EmoticonsPalettesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both backgroundRes and tabBackgroundRes read the functional key background attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView, defStyleAttr, R.style.KeyboardView);
        backgroundRes = a.getResourceId(R.styleable.KeyboardView_functionalKeyBackground, 0);
        keyBackgroundRes = a.getResourceId(R.styleable.KeyboardView_keyBackground, 0);
        tabBackgroundRes = a.getResourceId(R.styleable.KeyboardView_functionalKeyBackground, 0);
        a.recycle();

        //extract attrs from keyboard resources
        TypedArray keyAttrs = context.obtainStyledAttributes(attrs, R.styleable.Keyboard_Key, defStyleAttr, R.style.KeyboardView);
        // keyColor and indicatorColor both start from the key text color, and bindTheme later
        // replaces them with the skin's color.
        keyColor = keyAttrs.getColor(R.styleable.Keyboard_Key_keyTextColor, 0);
        indicatorColor = keyAttrs.getColor(R.styleable.Keyboard_Key_keyTextColor, 0);
        keyAttrs.recycle();

        // Building RecentEmoticons loads the saved list from preferences, so the recents adapter
        // starts filled.
        recentEmoticons = new RecentEmoticons(this, context);
        ArrayList<String> recentArrayList = recentEmoticons.getRecentList();
        String[] recentArray = recentArrayList.toArray(new String[recentArrayList.size()]);
        emoticonAdapter = new EmoticonGridAdapter(this, recentArray);

        longPressListener = new LongPressTouchListener(context);
    }

    public EmoticonsPalettesView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emojiPalettesViewStyle);
        // Assigned after the three-argument constructor returns, so that constructor must not read
        // this field.
        this.context = context;
    }

    /**
     * Reapplies skin drawables and colors to the delete key, the five buttons and the tab strip.
     * It uses tabLayout, viewPager and palettesAdapter, which onFinishInflate sets, so it must run
     * after inflation. It ends by notifying the adapters so pages already built redraw.
     */
    public void bindTheme() {
        Logger.debug("EmoticonsPalettesView", "bindEmotionsTheme");

        SkinManager skinManager = SkinManager.getInstance(getContext());
        Context themedContext = getContext();

        ImageView deleteKey = (ImageView) findViewById(R.id.deleteKey);
        deleteKey.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        deleteKey.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_delete));

        ImageView firstTab = (ImageView) findViewById(R.id.button1);
        firstTab.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        firstTab.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_emoticon_one));

        ImageView second = (ImageView) findViewById(R.id.button2);
        second.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        second.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_emoticon_two));

        ImageView third = (ImageView) findViewById(R.id.button3);
        third.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        third.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_emoticon_three));

        ImageView four = (ImageView) findViewById(R.id.button4);
        four.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        four.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_emoticon_four));


        ImageView five = (ImageView) findViewById(R.id.button5);
        five.setBackgroundDrawable(skinManager.getSkinDrawable(themedContext, backgroundRes));
        five.setImageDrawable(skinManager.getSkinDrawable(themedContext, R.drawable.sym_keyboard_emoticon_five));

        // The skin's key text color overrides the values read from style attributes in the
        // constructor.
        tabTextColor = SkinManager.getInstance(getContext()).getColor(R.color.key_text_color);
        indicatorColor = SkinManager.getInstance(getContext()).getColor(R.color.key_text_color);

        tabLayout.setTabTextColor(tabTextColor);
        tabLayout.setSelectedIndicatorColors(indicatorColor);


        tabLayout.setViewPager(viewPager);
        keyColor = SkinManager.getInstance(getContext()).getColor(R.color.key_text_color);

        palettesAdapter.refreshAdapter();
        emoticonAdapter.notifyDataSetChanged();
        palettesAdapter.notifyDataSetChanged();
    }


    /**
     * The context argument is not used, so every key here gets the functional key background.
     */
    private void applyKeyBackground(View key, Context context) {
        key.setBackgroundResource(backgroundRes);
    }

    private void setKeyBackground(ImageView key) {
        key.setBackgroundResource(keyBackgroundRes);
    }

    @Override
    protected void onFinishInflate() {
        Logger.debug("EmoticonsPalettesView", "onFinishInflate");

        // Init pager with all palettes
        viewPager = (ViewPager) findViewById(R.id.emoticons_pager);
        // ViewPager treats limits below 1 as 1, so the neighbouring page stays built.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPersistentDrawingCache(ViewPager.PERSISTENT_NO_CACHE);

        palettesAdapter = new EmoticonsPagerAdapter(this);

        viewPager.setAdapter(palettesAdapter);

        tabLayout = (SlidingTabLayout) findViewById(R.id.emoji_tab_layout);
        tabLayout.setCustomTabView(R.layout.sliding_tab_indicator, android.R.id.text1);

        tabLayout.setTabTextColor(tabTextColor);
        tabLayout.setSelectedIndicatorColors(indicatorColor);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);

        // Setup key listeners
        ImageView deleteKey = (ImageView) findViewById(R.id.deleteKey);
        applyKeyBackground(deleteKey, context);
        // The delete key uses the long-press listener instead of onClick, so holding it repeats.
        // That listener always sends the delete code, whatever this tag says.
        deleteKey.setTag(Keyboard.KEYCODE_DELETE);
        deleteKey.setOnTouchListener(longPressListener);
        // With no recents saved, the pager opens on the first emoticon palette instead of an empty
        // recents page.
        if (recentEmoticons.getRecentList().isEmpty()) {
            viewPager.setCurrentItem(1);
        }

        ImageView firstTab = (ImageView) findViewById(R.id.button1);
        applyKeyBackground(firstTab, context);
        // Each button's Integer tag is the key code that onClick passes to dispatchKey.
        firstTab.setTag(Keyboard.CODE_LETTERS);
        firstTab.setOnClickListener(this);

        ImageButton second = (ImageButton) findViewById(R.id.button2);
        applyKeyBackground(second, context);
        second.setTag(Keyboard.CODE_EMOJI);
        second.setOnClickListener(this);

        ImageButton third = (ImageButton) findViewById(R.id.button3);
        applyKeyBackground(third, context);
        third.setTag(Keyboard.CODE_ART);
        third.setOnClickListener(this);

        ImageButton four = (ImageButton) findViewById(R.id.button4);
        applyKeyBackground(four, context);
        four.setTag(Keyboard.CODE_EMOTICON);
        four.setOnClickListener(this);

        ImageButton five = (ImageButton) findViewById(R.id.button5);
        applyKeyBackground(five, context);
        // This button sends the raw code -34 rather than a named Keyboard constant.
        five.setTag(-34);
        five.setOnClickListener(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Any visibility change, including hiding, saves the recents list through flushPending.
        // The null check covers calls made before the constructor assigns recentEmoticons.
        super.onVisibilityChanged(changedView, visibility);
        if (recentEmoticons != null) {
            recentEmoticons.flushPending();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The size from the super call is replaced. Width is the keyboard width plus horizontal
        // padding; height is the tab height plus the keyboard height plus vertical padding. For
        // example, a 48 px tab, a 600 px keyboard and 8 px padding top and bottom give 664 px.
        super.onMeasure(widthSpec, heightSpec);
        Resources res = getContext().getResources();
        int width = KeyboardDimens.getKeyboardWidth(res) + this.getPaddingLeft() + this.getPaddingRight();
        int emotionHeight = KeyboardDimens.getKeyboardHeight(res);
        setMeasuredDimension(width,
                res.getDimensionPixelSize(R.dimen.emoticon_tab_height) +
                        emotionHeight +
                        this.getPaddingTop() + this.getPaddingBottom());
    }


    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer)
            dispatchKey((Integer) v.getTag());
    }

    /**
     * Sends one tap to the current handler as press, code input and release, in that order. The 0
     * passed to onPressKey matches the first, unrepeated delete that LongPressTouchListener sends.
     */
    private void dispatchKey(int keyCode) {
        keyboardListener.onPressKey(keyCode, 0, true);
        keyboardListener.onCodeInput(keyCode, -1, -1);
        keyboardListener.onReleaseKey(keyCode, false);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Acts only on a real page change. Moving to page 0 rebuilds the recents grid from
        // getRecentList, which also flushes and saves pending entries. Both adapters are then
        // refreshed.
        if (lastSelectedPage != position) {
            if (position == 0 && emoticonAdapter != null) {
                ArrayList<String> recentArrayList = recentEmoticons.getRecentList();
                emoticonAdapter.setEmoticons(recentArrayList.toArray(new String[recentArrayList.size()]));
                emoticonAdapter.notifyDataSetChanged();
            }
            if (palettesAdapter != null) {
                palettesAdapter.refreshAdapter();
                palettesAdapter.notifyDataSetChanged();
            }
            lastSelectedPage = position;
        }
    }

    /**
     * The same handler goes to the delete key's touch listener, so taps and held deletes reach one
     * target.
     */
    public void setKeyboardActionListener(KeyboardActionHandler listener) {
        keyboardListener = listener;
        longPressListener.setKeyboardListener(keyboardListener);
    }


}
