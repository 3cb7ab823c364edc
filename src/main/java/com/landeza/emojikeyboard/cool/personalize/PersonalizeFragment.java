/*
 * Inflates the personalize layout and fills its ViewPager with two child pages, colours first and
 * fonts second, each titled from TITLES. The TabLayout is then tied to the pager so that tabs and
 * pages follow each other.
 */
package com.landeza.emojikeyboard.cool.personalize;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.emojikeyboard.R;

/**
 * The personalize page of the navigation screen: colours and fonts under two tabs.
 */
public class PersonalizeFragment extends Fragment {
    /**
     * The order sets both the page count and the titles, and getItem assumes index 0 is colours
     * and any other index is fonts.
     */
    private static final int[] TITLES = {R.string.tab_colors, R.string.tab_fonts};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personalize, container, false);
        ViewPager pager = (ViewPager) v.findViewById(R.id.personalize_pager);
        // The child fragment manager is used because the pages live inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ColorThemeFragment() : new FontSettingsFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) v.findViewById(R.id.personalize_tabs)).setupWithViewPager(pager);
        return v;
    }
}
