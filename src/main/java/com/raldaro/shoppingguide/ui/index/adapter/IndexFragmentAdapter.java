/*
 * Supplies ViewPager pages from a list of TabInfo. The type of the tab at each position picks
 * which index fragment is built, and its title becomes the page title and the argument of most
 * fragments. Every call builds a new fragment. Whenever the data set changes, all existing pages
 * are reported as gone, so the pager rebuilds them from the current list.
 */
package com.raldaro.shoppingguide.ui.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.raldaro.shoppingguide.ui.index.editor.IndexEditorSayFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.raldaro.shoppingguide.ui.index.personal.IndexPersonalFragment;
import com.raldaro.shoppingguide.ui.index.tab.TabInfo;

import java.util.List;

public class IndexFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TabInfo>tabs;

    public IndexFragmentAdapter(FragmentManager fm, List<TabInfo>tabs) {
        super(fm);
        this.tabs=tabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // changed tabs list also takes effect on pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return tabs!=null?tabs.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
    
    private BaseFragment createFragment(TabInfo info){
        
        BaseFragment fragment=null;
        
        int type=info.getType();
        
        String title=info.getTitle();

        // Types 0 to 5 map to one fragment each, and type 2 takes no title. Any other type leaves
        // fragment null, and null is returned.
        if(type==0){
            fragment= IndexTodayNewsFragment.newInstance(title);
        }else if(type==1){
            fragment=IndexNineNewFragment.newInstance(title);
        }else if(type==2){
            fragment=IndexCategoryPro1Fg.newInstance();
        }else if(type==3){
            fragment=IndexDdqNewFragment.newInstance(title);
        }else if(type==4){
            fragment=IndexPersonalFragment.newInstance(title);
        }else if(type==5){
            fragment= IndexEditorSayFragment.newInstance(title);
        }
        
        return fragment;
    }
    
    
    public BaseFragment getFragment(int position){
        // Builds a new fragment on every call; nothing is kept per position.
        return createFragment(tabs.get(position));
    }
}
