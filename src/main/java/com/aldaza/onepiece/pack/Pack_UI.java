/*
 * Hosts the backpack screen: a ViewPager with five pack fragments, one per tab, and a
 * TabPageIndicator bound to it.
 */
package com.aldaza.onepiece.pack;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;

public class Pack_UI extends FragmentActivity {

    private static final String[] CONTENT = new String[] { "全部", "装备", "材料", "称号", "宠物" };

    TestFragmentAdapter mAdapter;
    ViewPager mPager;
    TabPageIndicator mIndicator;
   
    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_packs);
        
        mPager = (ViewPager)findViewById(R.id.pager);
        
        PaiHangAdapter adapter=new PaiHangAdapter(getSupportFragmentManager());

        // Fragments are added in tab order, each with the title for its tab;
        // getSupportFragmentManager ties their lifecycle to this activity.
        adapter.addFragment(new All_Fragment(), "全部");
        adapter.addFragment(new Equipment_Fragment(),"装备");
        adapter.addFragment(new Drugs_Fragment(),"药品");
        adapter.addFragment(new Materiall_Fragment(), "材料");
        adapter.addFragment(new Prop_Fragment(), "道具");
        
        mPager.setAdapter(adapter);
        
        // The indicator is bound only after the pager has its adapter, since it reads the pages
        // and titles from it.
        mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        
    }    

    

}
