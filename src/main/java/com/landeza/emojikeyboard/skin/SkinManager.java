/*
 * Stores the chosen skin's package name under THEME_PK and loads resources from that package in
 * place of the keyboard's own. Each lookup takes the name and type of one of the app's resource
 * ids and finds the same name and type in the skin package. It falls back to the app's resource
 * when the skin lacks it or the skin package cannot be opened. applySkinToView pushes these
 * resources into the keyboard's views, and getSelectorDrawable wraps a skin drawable for pressed,
 * selected and disabled states.
 */
package com.landeza.emojikeyboard.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.landeza.emojikeyboard.R;
import com.landeza.emojikeyboard.cool.art.ArtView;
import com.landeza.emojikeyboard.cool.emoticons.EmoticonsPalettesView;
import com.landeza.emojikeyboard.keyboard.EmojiPalettesView;
import com.landeza.emojikeyboard.keyboard.MainKeyboardView;
import com.landeza.emojikeyboard.latin.suggestions.SuggestionStripView;
import com.landeza.emojikeyboard.theme.ThemeInfo;

import java.util.ArrayList;

public class SkinManager {
	private static SkinManager instance = null;
	protected static final int[] EMPTY_STATE = {};
	/**
	 * Six state sets for getSelectorDrawable. Rows 0, 1 and 2 are normal, pressed and disabled; a
	 * negative attribute means the state must be absent. Column 1 adds state_selected to column 0.
	 */
	private static final int[][][] STATE_SETS = {{ EMPTY_STATE, {android.R.attr.state_selected} },
			{ {android.R.attr.state_pressed }, { android.R.attr.state_pressed, android.R.attr.state_selected } },
			{ { -android.R.attr.state_enabled }, { -android.R.attr.state_enabled, android.R.attr.state_selected } }, };
	private RequestQueue requestQueue = null;
	private Context appContext = null;

	final String skinDataKey = "skin_data";
	final String skinDateKey = "skin_date";
	/**
	 * Every method reads THEME_PK from this one object. When THEME_PK is unset, the default is the
	 * app's own package name, which the lookups treat as no skin.
	 */
	private SharedPreferences prefs;

	public SkinManager(Context context) {
		appContext = context.getApplicationContext();
		requestQueue = Volley.newRequestQueue(context);
		prefs = context.getSharedPreferences("cache_skinlist", Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Lazy singleton: only the first caller's context is used, and only its application context is
	 * kept.
	 */
	public static SkinManager getInstance(Context context) {
		if (instance == null) {
			instance = new SkinManager(context);
		}
		return instance;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which ends
	 * as false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = appContext.getPackageManager();
		PackageInfo info;
		try {
			info = pm.getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
		}

		if (info == null) {
			return false;
		}
		return true;
	}

	/**
	 * 应用皮肤
	 */
	public void applySkin(SkinItem skinItem) {

		if (skinItem == null)
			return;

		// An uninstalled package leaves the stored choice unchanged, so the current skin stays in
		// use.
		if (!isPackageInstalled(skinItem.getPackageName())) {
			return;
		}

		// apply writes to disk in the background, but reads through this prefs object see the new
		// value at once.
		prefs.edit().putString("THEME_PK", skinItem.getPackageName()).apply();

	}
	/**
	 * Same rule as applySkin, with the package name taken from a ThemeInfo.
	 */
	public void applyTheme(ThemeInfo themeInfo) {
		if (themeInfo == null)
			return;

		if (!isPackageInstalled(themeInfo.getPackageName())) {
			return;
		}

		prefs.edit().putString("THEME_PK", themeInfo.getPackageName()).apply();
	}

	/**
	 * 获得当前正在使用的皮肤包名
	 */
	public String getCurrentSkinPackage() {
		return prefs.getString("THEME_PK", appContext.getPackageName());
	}

	/**
	 * 获得当前选中皮肤的上下文
	 */
	public Context getSkinContext(Context context) {
		Context c;
		String pkg = prefs.getString("THEME_PK", appContext.getPackageName());
		try {
			c = appContext.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			// If the stored package cannot be opened, for example after it was uninstalled, the
			// caller's context is used instead. For a caller in this app, lookups then return the
			// app's own resources.
			c = context;
			e.printStackTrace();
		}
		return c;
	}

	private boolean isCurrentSkin(Context context) {
		String pkg = prefs.getString("THEME_PK", appContext.getPackageName());
		// True when the stored skin is the given context's own package, e.g. no skin chosen and a
		// context from this app.
		return pkg.equalsIgnoreCase(context.getPackageName());
	}

	public boolean isCurrentPackage(String packageName){
		String pkg = prefs.getString("THEME_PK", appContext.getPackageName());
		return pkg.equalsIgnoreCase(packageName);
	}

	/**
	 * 通过resid获得drawable
	 */
	public Drawable getSkinDrawable(Context context, int resid) {
		return resolveDrawable(context, getSkinContext(context), resid);
	}

	/**
	 * Example: for R.drawable.suggestion_bg, resName is suggestion_bg and resType is drawable. The
	 * skin package's drawable of that name is used if getIdentifier finds one, otherwise the app's
	 * own.
	 */
	private Drawable resolveDrawable(Context context, Context skinContext, int resid) {
		Drawable d = null;
		Resources r = context.getResources();
		Resources skinResources = skinContext.getResources();
		String resName = r.getResourceEntryName(resid);
		String resType = r.getResourceTypeName(resid);

		// The same package means no skin is active, so the id is used directly without a name
		// lookup.
		if (context.getPackageName().equalsIgnoreCase(skinContext.getPackageName())) {
			d = r.getDrawable(resid);
		} else {
			int skinResId = skinResources.getIdentifier(resName, resType, skinContext.getPackageName());
			// getIdentifier returns 0 when the skin has no resource with that name and type.
			if (skinResId == 0) {
				d = r.getDrawable(resid);
			} else {
				d = skinResources.getDrawable(skinResId);
			}
		}

		return d;
	}

	public void applySkinToView(Context context, View inputView) {
		if (inputView == null)
			return;

		// The tag remembers which skin package the view was last themed with
		String pkg = prefs.getString("THEME_PK", appContext.getPackageName());
		Object oTheme = inputView.getTag(R.id.skin_tag);
		// Themes the view when it is untagged or tagged with another package, so a repeat call
		// with the same skin returns at once. The tag is written before any view is themed.
		if (oTheme == null || !pkg.equalsIgnoreCase(oTheme.toString())) {
			inputView.setTag(R.id.skin_tag, pkg);
		} else {
			return;
		}

		// The lookups here and below are used without null checks, so inputView must contain every
		// one of these views.
		final SuggestionStripView suggestionStripView = (SuggestionStripView) inputView.findViewById(R.id.suggestion_strip_view);
		
		ImageView lang_icon = (ImageView) suggestionStripView.findViewById(R.id.lang_icon);
		lang_icon.setImageDrawable(getSkinDrawable(context, R.drawable.extension_panel_button_background));
		ImageView art_icon = (ImageView) suggestionStripView.findViewById(R.id.art_icon);
		art_icon.setImageDrawable(getSkinDrawable(context, R.drawable.extension_btn_bg_explore));
		ImageView candidate_close_icon = (ImageView) suggestionStripView.findViewById(R.id.candidate_close_icon);
		candidate_close_icon.setImageDrawable(getSkinDrawable(context, R.drawable.hangeul_candidate_close));
		ImageView next_icon = (ImageView) suggestionStripView.findViewById(R.id.next_icon);
		next_icon.setImageDrawable(getSkinDrawable(context, R.drawable.hangeul_candidate_close));

		suggestionStripView.getMoreSuggestionsView().setBackgroundDrawable(getSkinDrawable(context, R.drawable.more_suggestion_bg));


		ArrayList<TextView> words = suggestionStripView.getSuggestionStripWordView();
		if (words != null) {
			for (TextView word : words) {
				// Each word triggers a fresh getColorStateList lookup, which builds its own skin
				// context.
				word.setTextColor(getColorStateList(R.color.color_candidate_text));
			}
		}

		// One skin context is built here and reused with resolveDrawable for the rest. Each
		// getSkinDrawable call above builds its own through getSkinContext.
		Context skinContext = getSkinContext(context);
		View panelKeyboard = inputView.findViewById(R.id.panel_keyboard);
		panelKeyboard.setBackgroundDrawable(resolveDrawable(context, skinContext, R.drawable.suggestion_bg));
		MainKeyboardView mainKeyboardView = (MainKeyboardView) inputView.findViewById(R.id.keyboard_view);
		View moreKeysKeyboardView = mainKeyboardView.getMoreKeysKeyboardView();

		moreKeysKeyboardView.setBackgroundDrawable(getSkinDrawable(context, R.drawable.more_suggestion_bg));
		mainKeyboardView.setKeyBackground(resolveDrawable(context, skinContext, R.drawable.keyboard_key_preview_bg));

		EmojiPalettesView mEmojiPalettesView = (EmojiPalettesView) inputView.findViewById(R.id.emoji_palettes_view);
		mEmojiPalettesView.setBackgroundDrawable(resolveDrawable(context, skinContext, R.drawable.suggestion_bg));
		mEmojiPalettesView.bindTheme();

		EmoticonsPalettesView mEmoticonsPalettesView = (EmoticonsPalettesView)inputView.findViewById(R.id.emoticon_palettes_view);
		mEmoticonsPalettesView.setBackgroundDrawable(resolveDrawable(context, skinContext, R.drawable.suggestion_bg));
		mEmoticonsPalettesView.bindTheme();

		ArtView mArtView = (ArtView)inputView.findViewById(R.id.art_panel);
		mArtView.setBackgroundDrawable(resolveDrawable(context, skinContext, R.drawable.suggestion_bg));
		mArtView.bindTheme();

	}

	/**
	 * Same name-and-type lookup as resolveDrawable, but for color state lists, and always against
	 * the application context rather than a caller's.
	 */
	public ColorStateList getColorStateList(int resid) {
		ColorStateList color;
		Context skinContext = getSkinContext(appContext);
		Resources r = appContext.getResources();
		Resources skinResources = skinContext.getResources();

		String resName = r.getResourceEntryName(resid);
		String resType = r.getResourceTypeName(resid);

		if (appContext.getPackageName().equalsIgnoreCase(skinContext.getPackageName())) {
			color = r.getColorStateList(resid);
		} else {
			int skinResId = skinResources.getIdentifier(resName, resType, skinContext.getPackageName());
			if (skinResId == 0) {
				color = r.getColorStateList(resid);
			} else {
				color = skinResources.getColorStateList(skinResId);
			}
		}
		return color;
	}

	public int getColor(int resid) {
		int color;
		// If the skin package cannot be opened, getSkinContext returns appContext, the package
		// names match, and the app's own color is returned.
		Context skinContext = getSkinContext(appContext);
		Resources r = appContext.getResources();
		Resources skinResources = skinContext.getResources();

		String resName = r.getResourceEntryName(resid);
		String resType = r.getResourceTypeName(resid);

		if (appContext.getPackageName().equalsIgnoreCase(skinContext.getPackageName())) {
			color = r.getColor(resid);
		} else {
			int skinResId = skinResources.getIdentifier(resName, resType, skinContext.getPackageName());
			if (skinResId == 0) {
				color = r.getColor(resid);
			} else {
				color = skinResources.getColor(skinResId);
			}
		}
		return color;
	}

	public Drawable getSelectorDrawable(Context context, int resid) {
		Drawable dr;
		// With no skin active, the app's own drawable is used as is, keeping any state selector it
		// defines.
		if (isCurrentSkin(context)) {
			dr = context.getResources().getDrawable(resid);
		} else {
			// StateListDrawable picks the first added set that matches the view's state, so the
			// most specific sets go first and EMPTY_STATE, which matches any state, goes last. For
			// example, an enabled view that is pressed and selected fails both disabled sets and
			// matches STATE_SETS[1][1]. Each state gets its own getSkinDrawable call with the same
			// id.
			StateListDrawable sd = new StateListDrawable();
			sd.addState(STATE_SETS[2][1], getSkinDrawable(context, resid));
			sd.addState(STATE_SETS[2][0], getSkinDrawable(context, resid));
			sd.addState(STATE_SETS[1][1], getSkinDrawable(context, resid));
			sd.addState(STATE_SETS[1][0], getSkinDrawable(context, resid));
			sd.addState(STATE_SETS[0][1], getSkinDrawable(context, resid));
			sd.addState(STATE_SETS[0][0], getSkinDrawable(context, resid));

			dr = sd;
		}

		return dr;
	}
}
