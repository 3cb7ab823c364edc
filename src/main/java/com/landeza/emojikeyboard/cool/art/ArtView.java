/*
 * Hosts the keyboard's art panel: a tab strip and pager of art packages above a row of keys tagged
 * with keyboard codes. loadArtInfos rebuilds the tab list from three sources: a fixed native
 * entry, installed packages stored in preferences under pref_art_package_collection, and up to
 * five not-yet-installed packages from the cached online feed. When
 * pref_online_art_package_updated is true, a visibility change fetches the feed;
 * ArtResponseHandler caches it and calls setupViewPager to rebuild the tabs. onFinishInflate looks
 * up and wires the child views, so bindTheme, setupViewPager and the feed request rely on it
 * having run.
 */
package com.landeza.emojikeyboard.cool.art;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.personalize.ColorThemeFragment;
import com.landeza.emojikeyboard.cool.widgets.SlidingTabLayout;
import com.landeza.emojikeyboard.keyboard.Keyboard;
import com.landeza.emojikeyboard.keyboard.KeyboardActionHandler;
import com.landeza.emojikeyboard.latin.ColorResources;
import com.landeza.emojikeyboard.latin.utils.KeyboardDimens;
import com.landeza.emojikeyboard.skin.SkinManager;
import com.landeza.emojikeyboard.util.CryptoUtils;
import com.landeza.emojikeyboard.util.Logger;
import com.landeza.emojikeyboard.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * ArtResponseHandler and the click listeners in this package reach its package-visible fields
 * directly, such as onlinePanel, progressBar and retryText, so renaming or nulling them affects
 * those classes.
 */
public final class ArtView extends RelativeLayout implements View.OnClickListener {
    View localArtPanel;
    GridView artGridView;
    private SlidingTabLayout tabLayout;
    RecyclerView symbolRecycler;
    /**
     * Key text colour. It starts from the style's keyTextColor, is replaced by the skin font
     * colour in bindTheme and by the custom theme colour in onDraw.
     */
    int textColor;
    private ImageView moreButton;
    private ImageView backButton;
    KeyboardActionHandler keyboardActionListener = KeyboardActionHandler.EMPTY_LISTENER;
    /**
     * Stays ColorResources.UNSET until onDraw finds a custom key background colour;
     * onFinishInflate switches the retry text to a state drawable only when it is set.
     */
    int themeBackgroundColor = ColorResources.UNSET;
    private int previewColor = 0;
    /**
     * Key background resource id from the KeyboardView style, 0 if absent; used as the retry text
     * background.
     */
    int keyboardBackgroundRes;
    /**
     * Functional key background id, applied to every bottom-row key in onFinishInflate and skinned
     * in bindTheme.
     */
    private int buttonBackgroundRes;
    private int tabTextColor = 0;
    private int indicatorColor = 0;
    /**
     * Drives the backspace key, which uses touch rather than click; it receives the action
     * listener in setKeyboardActionListener.
     */
    private KeyRepeatTouchListener repeatTouchListener;
    private ArtPagerAdapter pagerAdapter;
    Context context;
    private Drawable defaultBackground;
    View onlinePanel;
    /**
     * Default shared preferences; they hold the online feed cache under
     * pref_online_art_info_cache_artview and the fetch flag pref_online_art_package_updated.
     */
    SharedPreferences preferences;
    private ImageView toggleButton;
    ProgressBar progressBar;
    TextView retryText;
    private ViewPager viewPager;
    private ArtGridAdapter gridAdapter;
    /**
     * Tab entries rebuilt by loadArtInfos: index 0 is the native entry (type 1), then online
     * entries (type 2), then installed packages.
     */
    ArrayList<ArtInfo> artInfos = new ArrayList<>();
    /**
     * Online feed items whose package is not installed. loadArtInfos clears and refills this list
     * in place, and onFinishInflate hands it to the grid adapter.
     */
    private ArrayList<ArtItem> symbolInfos = new ArrayList<>();
    /**
     * Created in onFinishInflate; getOnlineArtFromServer uses it, so the request must not run
     * earlier.
     */
    private AsyncHttpClient httpClient;

    public ArtView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emojiPalettesViewStyle);
    }

    /**
     * Reads background resource ids and the key text colour from the styled attributes; textColor
     * and indicatorColor both take keyTextColor, or 0 when it is unset. Each TypedArray is
     * recycled after its reads. Child views are not looked up here; that happens in
     * onFinishInflate.
     */
    public ArtView(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
        this.context = context;
        TypedArray bgStyle = context.obtainStyledAttributes(attrs, R.styleable.KeyboardView, styleId, R.style.KeyboardView);
        keyboardBackgroundRes = bgStyle.getResourceId(R.styleable.KeyboardView_keyBackground, 0);
        buttonBackgroundRes = bgStyle.getResourceId(R.styleable.KeyboardView_functionalKeyBackground, 0);
        bgStyle.recycle();
        TypedArray keyStyle = context.obtainStyledAttributes(attrs, R.styleable.Keyboard_Key, styleId, R.style.KeyboardView);
        textColor = keyStyle.getColor(R.styleable.Keyboard_Key_keyTextColor, 0);
        indicatorColor = keyStyle.getColor(R.styleable.Keyboard_Key_keyTextColor, 0);
        defaultBackground = context.getResources().getDrawable(R.drawable.btn_art_online);
        keyStyle.recycle();
        repeatTouchListener = new KeyRepeatTouchListener(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Re-skins the toggle and the six bottom keys through SkinManager and takes the tab and text
     * colours from the skin's art font colour. It uses tabLayout and retryText, so it must follow
     * onFinishInflate.
     */
    public void bindTheme() {
        Logger.debug("ArtView", "bindArtTheme");
        SkinManager skinManager = SkinManager.getInstance(getContext());
        Context skinContext = getContext();
        ((ImageView) findViewById(R.id.buttonToggle)).setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.btn_art_online));
        ImageView backspaceButton = (ImageView) findViewById(R.id.key_backspace);
        backspaceButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        backspaceButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_delete));

        ImageView emojiButton = (ImageView) findViewById(R.id.key_emoji);
        emojiButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        emojiButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_emoticon_one));

        ImageView gifDefaultButton = (ImageView) findViewById(R.id.key_gif_default);
        gifDefaultButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        gifDefaultButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_emoticon_two));

        ImageView textDefaultButton = (ImageView) findViewById(R.id.key_text_default);
        textDefaultButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        textDefaultButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_emoticon_three));

        ImageView kaomojiButton = (ImageView) findViewById(R.id.key_kaomoji);
        kaomojiButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        kaomojiButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_emoticon_four));

        ImageView themeGifButton = (ImageView) findViewById(R.id.key_theme_gif);
        themeGifButton.setBackgroundDrawable(skinManager.getSkinDrawable(skinContext, buttonBackgroundRes));
        themeGifButton.setImageDrawable(skinManager.getSkinDrawable(skinContext, R.drawable.sym_keyboard_emoticon_five));

        int fontColor = SkinManager.getInstance(skinContext).getColor(R.color.art_font_color);
        textColor = fontColor;
        tabTextColor = fontColor;
        tabLayout.setTabTextColor(tabTextColor);

        retryText.setBackgroundResource(keyboardBackgroundRes);
    }

    /**
     * Returns the symbols of one art package. An online entry (type 2) yields a one-element list
     * holding its icon URL. Any other type opens the other package's raw/artlist resource, sets up
     * a cipher stream over it and parses the text read as a JSON string array. Each exception
     * listed below is printed and leaves an empty list.
     */
    ArrayList<String> loadArtSymbols(ArtInfo artInfo) {
        Log.d("artdev", "getArtSymbols");
        Log.d("artdev", "info == null is " + (artInfo == null));
        Log.d("artdev", "getArtSymbols, info.artPkgName = " + artInfo.artPkgName + ", info.type = " + artInfo.type);
        ArrayList<String> symbolList = new ArrayList<>();
        if (artInfo.type == 2) {
            symbolList.add(artInfo.iconUrl);
        } else {
            // The symbol list is a raw resource of the art package, read with a key derived from this device
            String seed = CryptoUtils.generateSeed(context);
            String secStr = CryptoUtils.deriveSecret(context, seed);
            String algorithm = new String(CryptoUtils.ALGORITHM);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secStr.getBytes(), algorithm);
            StringBuffer buffer = new StringBuffer("");
            Log.d("artdev", "algorithm = " + algorithm);
            try {
                // The resource is looked up by name in a context of the art package, so the id
                // belongs to that package, not to this app.
                int resid = context.createPackageContext(artInfo.artPkgName, Context.CONTEXT_IGNORE_SECURITY).getResources().getIdentifier("raw/artlist", "raw", artInfo.artPkgName);
                Log.d("artdev", "resid = " + resid);
                InputStream in = context.createPackageContext(artInfo.artPkgName, Context.CONTEXT_IGNORE_SECURITY).getResources().openRawResource(resid);
                Cipher decipher = Cipher.getInstance(algorithm);
                decipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                CipherInputStream cipherInputStream = new CipherInputStream(in, decipher);
                // Collects the resource in 1024-byte chunks; end of stream (-1) closes the cipher
                // stream and parses the collected text.
                byte[] bytes = new byte[1024];
                while (true) {
                    int read = in.read(bytes);
                    if (read != -1) {
                        buffer.append(new String(bytes, 0, read));
                    } else {
                        cipherInputStream.close();
                        String json = buffer.toString();
                        Log.d("fonts", "json = " + json);
                        TypeToken<ArrayList<String>> token = new SymbolListTypeToken(this);
                        symbolList = new Gson().fromJson(json, token.getType());
                        Log.d("artdev", "symbolList.size() = " + symbolList.size());
                        Log.d("artdev", "symbolList.get(0) = " + symbolList.get(0));
                        return symbolList;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e2) {
                e2.printStackTrace();
            } catch (InvalidKeyException e3) {
                e3.printStackTrace();
            } catch (IOException e4) {
                e4.printStackTrace();
            } catch (Resources.NotFoundException e5) {
                e5.printStackTrace();
            } catch (PackageManager.NameNotFoundException e6) {
                e6.printStackTrace();
            }
        }
        // Reached for type 2 and after a caught exception.
        return symbolList;
    }

    private void applyButtonBackground(View button, Context context) {
        button.setBackgroundResource(buttonBackgroundRes);
    }

    /**
     * Requests the first page (start 0, page size 20) of art entries, and ArtResponseHandler
     * handles the reply asynchronously. When NetworkUtils reports offline, nothing is sent and no
     * handler callback runs.
     */
    public void getOnlineArtFromServer() {
        Log.d("artdev", "getOnlineArtFromServer");
        if (NetworkUtils.isOnline(getContext())) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", "cat");
            requestParams.put("cat", "arts");
            requestParams.put("start", 0);
            requestParams.put("pagesize", 20);
            Log.d("artdev", "requestParams = " + requestParams.toString());
            // The art feed's address; the system property "theme.market" points it elsewhere, as for ThemeLoader.
            httpClient.get(System.getProperty("theme.market", "http://www.artfeed.example") + "/space.php?do=arts&m_app=kbd&", requestParams, new ArtResponseHandler(this));
        }
    }

    /**
     * Reloads artInfos and symbolInfos and sets a new pager adapter. It reapplies the tab view and
     * colours before setViewPager, and notifies the grid because symbolInfos was refilled in
     * place. It needs viewPager, tabLayout and gridAdapter from onFinishInflate.
     */
    public void setupViewPager() {
        Log.d("artdev", "initViewPager");
        loadArtInfos();
        pagerAdapter = new ArtPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setCustomTabView(R.layout.sliding_tab_indicator, android.R.id.text1);
        tabLayout.setTabTextColor(tabTextColor);
        tabLayout.setSelectedIndicatorColors(indicatorColor);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setViewPager(viewPager);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * getPackageInfo throws for an unknown package; the exception is caught and the package is
     * reported as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        PackageManager pkManager = context.getPackageManager();
        try {
            pkManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Bottom-row keys carry their key code as an Integer tag set in onFinishInflate; views with
     * any other tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer)
            sendKeyEvent(((Integer) v.getTag()).intValue());
    }

    /**
     * Simulates one key tap on the action listener: press, code input, then release, in that
     * order.
     */
    private void sendKeyEvent(int keyCode) {
        keyboardActionListener.onPressKey(keyCode, 0, true);
        keyboardActionListener.onCodeInput(keyCode, -1, -1);
        keyboardActionListener.onReleaseKey(keyCode, false);
    }


    /**
     * Builds artInfos from preferences and refills symbolInfos. Installed packages go in first,
     * then up to five online items are each inserted at index 0, then the native entry at index 0.
     * With installed P and online A, B, C the result is [native, C, B, A, P]. The online part is
     * skipped when the cache is empty. At the end it sets pref_online_art_package_updated to true
     * on every call.
     */
    private void loadArtInfos() {
        Log.d("artdev", "initArtInfos");
        artInfos.clear();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String nativeArtJson = sp.getString("pref_art_package_collection", "");
        Log.d("artdev", "nativeArtJson = " + nativeArtJson);
        Log.d("artdev", "nativeArtJson.isEmpty() = " + nativeArtJson.isEmpty());
        if (!nativeArtJson.isEmpty()) {
            Log.d("artdev", "!nativeArtJson.isEmpty()");
            ArtInfo[] nativeArtInfos = null;
            try {
                // ArtReceiver stores the packages as a JSON object keyed by package name
                TypeToken<LinkedHashMap<String, ArtInfo>> token = new ArtInfoMapTypeToken(this);
                LinkedHashMap<String, ArtInfo> nativeArtMap = new Gson().fromJson(nativeArtJson, token.getType());
                nativeArtInfos = nativeArtMap.values().toArray(new ArtInfo[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<ArtInfo> nativeArtInfoList = new ArrayList<>();
            for (int i = 0; i < nativeArtInfos.length; i++) {
                nativeArtInfoList.add(nativeArtInfos[i]);
            }
            artInfos.addAll(nativeArtInfoList);
        }
        String onlineCache = sp.getString("pref_online_art_info_cache_artview", "");
        Log.d("artdev", "onlineArtCached = " + onlineCache);
        if (!TextUtils.isEmpty(onlineCache)) {
            Log.d("artdev", "!TextUtils.isEmpty(onlineArtCached)");
            ArtItemList onlineArtInfo = null;
            try {
                TypeToken<ArtItemList> token = new OnlineArtTypeToken(this);
                onlineArtInfo = new Gson().fromJson(onlineCache, token.getType());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // An unreadable cache or one without items lists no online packages.
            if (onlineArtInfo == null || onlineArtInfo.items == null) {
                onlineArtInfo = new ArtItemList();
                onlineArtInfo.items = new ArtItem[0];
            }
            symbolInfos.clear();
            int i = 0;
            while (i < onlineArtInfo.items.length) {
                ArtItem item = onlineArtInfo.items[i];
                // Feed items whose key names an installed package are dropped.
                if (!isPackageInstalled(item.key)) {
                    symbolInfos.add(item);
                }
                i++;
            }
            // At most five online packages are shown as tabs
            int size = symbolInfos.size() < 5 ? symbolInfos.size() : 5;
            for (int j = 0; j < size; j++) {
                ArtItem art = symbolInfos.get(j);
                ArtInfo onlinePackageInfo = new ArtInfo();
                onlinePackageInfo.artPkgName = art.key;
                onlinePackageInfo.iconUrl = art.imageUrl;
                onlinePackageInfo.title = art.text;
                onlinePackageInfo.type = 2;
                artInfos.add(0, onlinePackageInfo);
            }
        }
        sp.edit().putBoolean("pref_online_art_package_updated", true).apply();
        ArtInfo nativeInfo = new ArtInfo();
        nativeInfo.artPkgName = context.getPackageName();
        nativeInfo.title = context.getResources().getString(R.string.art_native_title);
        nativeInfo.type = 1;
        // Added last at index 0, so the native entry heads the tabs.
        artInfos.add(0, nativeInfo);
        Log.d("artdev", "mNativeArtInfos.add(0, nativeInfo)");
        Log.d("artdev", "mNativeArtInfos.size() = " + artInfos.size());
    }

    /**
     * Looks up and wires the child views. loadArtInfos runs before the pager adapter is created,
     * so the first tabs come from the current preferences.
     */
    @Override
    protected void onFinishInflate() {
        Log.d("artdev", "onFinishInflate");
        localArtPanel = findViewById(R.id.localArtsPanel);
        onlinePanel = findViewById(R.id.onlineArtPanel);
        // The view opens on the local art panel; in this package only ShowLoadingClickListener
        // makes the online panel visible.
        onlinePanel.setVisibility(View.GONE);
        httpClient = new AsyncHttpClient();

        loadArtInfos();
        pagerAdapter = new ArtPagerAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.art_pager);
        viewPager.setAdapter(pagerAdapter);

        artGridView = (GridView) findViewById(R.id.gridView);
        gridAdapter = new ArtGridAdapter(this, symbolInfos);
        artGridView.setAdapter(gridAdapter);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        retryText = (TextView) findViewById(R.id.retry_text);
        retryText.setOnClickListener(new ShowLoadingClickListener(this));
        tabLayout = ((SlidingTabLayout) findViewById(R.id.tabs));
        tabLayout.setCustomTabView(R.layout.sliding_tab_indicator, android.R.id.text1);
        tabLayout.setTabTextColor(tabTextColor);
        tabLayout.setSelectedIndicatorColors(indicatorColor);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setViewPager(viewPager);
        backButton = (ImageView) findViewById(R.id.btnClose);
        // onClick here does not use the back button's tag; its listener only closes the online
        // panel.
        backButton.setTag(Keyboard.CODE_LETTERS);
        backButton.setOnClickListener(new CloseOnlinePanelListener(this));
        moreButton = (ImageView) findViewById(R.id.btnMore2);
        moreButton.setOnClickListener(new NoOpClickListener(this));
        toggleButton = (ImageView) findViewById(R.id.buttonToggle);
        toggleButton.setOnClickListener(new CacheToggleClickListener(this));
        // A missing flag counts as true, so with no stored flag the updated icon is shown.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_online_art_package_updated", true)) {
            toggleButton.setImageResource(R.drawable.btn_art_online_updated);
        } else {
            toggleButton.setImageResource(R.drawable.btn_art_online);
        }
        retryText.setBackgroundResource(keyboardBackgroundRes);
        // With a custom key background colour, the retry text gets a state drawable of that colour
        // and the toggle reverts to the plain icon.
        if (themeBackgroundColor != ColorResources.UNSET) {
            StateListDrawable stateDrawable = ColorThemeFragment.createStateDrawable(themeBackgroundColor);
            retryText.setBackgroundDrawable(stateDrawable);
            toggleButton.setImageResource(R.drawable.btn_art_online);
        }
        ImageView deleteButton = (ImageView) findViewById(R.id.key_backspace);
        applyButtonBackground(deleteButton, context);
        deleteButton.setTag(Keyboard.KEYCODE_DELETE);
        // Backspace gets the touch listener rather than onClick; its tag holds the key code.
        deleteButton.setOnTouchListener(repeatTouchListener);
        ImageView emojiButton = (ImageView) findViewById(R.id.key_emoji);
        applyButtonBackground(emojiButton, context);
        emojiButton.setTag(Keyboard.CODE_LETTERS);
        emojiButton.setOnClickListener(this);

        ImageButton gifDefaultKey = (ImageButton) findViewById(R.id.key_gif_default);
        applyButtonBackground(gifDefaultKey, context);
        gifDefaultKey.setTag(Keyboard.CODE_EMOJI);
        gifDefaultKey.setOnClickListener(this);

        ImageButton textDefaultKey = (ImageButton) findViewById(R.id.key_text_default);
        applyButtonBackground(textDefaultKey, context);
        textDefaultKey.setTag(Keyboard.CODE_ART);
        textDefaultKey.setOnClickListener(this);

        ImageButton kaomojiDefaultKey = (ImageButton) findViewById(R.id.key_kaomoji);
        applyButtonBackground(kaomojiDefaultKey, context);
        kaomojiDefaultKey.setTag(Keyboard.CODE_EMOTICON);
        kaomojiDefaultKey.setOnClickListener(this);

        ImageButton themeGifKey = (ImageButton) findViewById(R.id.key_theme_gif);
        applyButtonBackground(themeGifKey, context);
        themeGifKey.setTag(-34);
        themeGifKey.setOnClickListener(this);
    }

    /**
     * Runs on any visibility change of this view or an ancestor, whether shown or hidden. When the
     * flag is set it refetches the feed and spins the toggle icon; in every case it returns to the
     * local art panel.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.d("artdev", "onVisibilityChanged");
        if (preferences.getBoolean("pref_online_art_package_updated", true)) {
            Log.d("artdev", "pref_online_art_package_updated = true");
            getOnlineArtFromServer();
            toggleButton.setImageResource(R.drawable.btn_art_online_updated);
            Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
            if (rotateAnim != null) {
                toggleButton.startAnimation(rotateAnim);
            }
        } else {
            Log.d("artdev", "pref_online_art_package_updated = false");
            toggleButton.setImageResource(R.drawable.btn_art_online);
        }
        onlinePanel.setVisibility(View.GONE);
        localArtPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores the parent's size and measures to the keyboard size. Width is the keyboard width
     * plus horizontal padding; height is the emoticon tab height plus the keyboard height plus
     * vertical padding. With width 1080, tab 120, keyboard 600 and no padding, it measures 1080 by
     * 720.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("artdev", "onMeasure");
        Resources res = getContext().getResources();
        int artViewWidth = KeyboardDimens.getKeyboardWidth(res) + getPaddingLeft() + getPaddingRight();
        int keyboardHeight = KeyboardDimens.getKeyboardHeight(res);
        int artViewHeight = res.getDimensionPixelSize(R.dimen.emoticon_tab_height) + keyboardHeight;
        setMeasuredDimension(artViewWidth, artViewHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Before each draw, applies the saved custom theme colours when custom colours are enabled and
     * the saved value is set. It then tints the back and more buttons and the retry text with
     * textColor.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("artdev", "onDraw");
        int keyTextColor = ColorThemeFragment.getSavedColor(getContext(), "pref_theme_key_textcolor");
        if (ColorThemeFragment.isCustomColorEnabled(context) && keyTextColor != ColorResources.UNSET) {
            textColor = keyTextColor;
        }
        int keyBackgroundColor = ColorThemeFragment.getSavedColor(context, "pref_theme_key_background_color");
        if (ColorThemeFragment.isCustomColorEnabled(context) && keyBackgroundColor != ColorResources.UNSET) {
            themeBackgroundColor = keyBackgroundColor;
        }
        backButton.setColorFilter(textColor);
        moreButton.setColorFilter(textColor);
        retryText.setTextColor(textColor);
        super.onDraw(canvas);
    }

    /**
     * Replaces the default EMPTY_LISTENER and forwards the listener to the repeat touch listener,
     * so backspace reaches the same handler.
     */
    public void setKeyboardActionListener(KeyboardActionHandler listener) {
        keyboardActionListener = listener;
        repeatTouchListener.setKeyboard(keyboardActionListener);
    }
}
