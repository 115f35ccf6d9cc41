/*
 * Hosts three video feed pages in a ViewPager with a linked tab strip and switches playback
 * between them. Page 0 is LocalVideoFragment, page 1 is FocusFragment and page 2 is
 * RecommendNewFragment, and page 2 is selected at start. Selecting a page runs cutPosition, which
 * starts that page's player and pauses the other two. Pausing or hiding this fragment pauses all
 * three. The static curPage, isResuem and isVisble fields publish the selected page and this
 * fragment's resumed and visible state, and LocalVideoFragment reads them before it starts
 * playback.
 */
package com.privifen.ldx.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.common.baselibrary.base.BaseFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.CommPagerAdapter;
import com.privifen.ldx.tool.EventConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    XTabLayout tab_title;
    @BindView(R.id.videoVp)
    ViewPager videoVp;

    private CommPagerAdapter commPagerAdapter;

    private LocalVideoFragment localVideoFragment;
    private FocusFragment focusFragment;

    private RecommendNewFragment recommendNewFragment;

    /**
     * Page order here must match the title array given to the adapter and the index checks in
     * loadVideo and cutPosition: 0 is local, 1 is focus and 2 is recommend.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Holds the index of the selected page, shared statically. It starts at 2 to match the tab
     * selected in initFragment. LocalVideoFragment's onResume and follow event handler act only
     * while it is 0.
     */
    public static int curPage=2;

    /**
     * Set to true in onResume and false in onPause. LocalVideoFragment checks it before restarting
     * playback after a follow change.
     */
    public static boolean isResuem;

    /**
     * Mirrors the last visibility hint. LocalVideoFragment auto-plays its first loaded item only
     * while this is true.
     */
    public static boolean isVisble;

    @Override
    public void init(final View view) {
        initFragment();
    }

    private void initFragment() {
        // Paired with the unregister in onDestroy. EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        localVideoFragment = LocalVideoFragment.getInstance();
        focusFragment = FocusFragment.getInstance();
        recommendNewFragment = RecommendNewFragment.getInstance();
        mFragmentList.add(localVideoFragment);
        mFragmentList.add(focusFragment);
        mFragmentList.add(recommendNewFragment);
        tab_title.addTab(tab_title.newTab().setText("本地"));
        tab_title.addTab(tab_title.newTab().setText("关注"));
        tab_title.addTab(tab_title.newTab().setText("推荐"));
        // The title array lists the pages in the same order as mFragmentList.
        commPagerAdapter = new CommPagerAdapter(getChildFragmentManager(), mFragmentList, new String[]{ "本地","关注" ,"推荐"});
        //给ViewPager设置适配器
        videoVp.setAdapter(commPagerAdapter);
        // A limit equal to the page count (3) keeps every page's fragment alive while it is off
        // screen, so each page keeps its player and loaded list across tab switches.
        videoVp.setOffscreenPageLimit(mFragmentList.size());
        //将TabLayout和ViewPager关联起来。
        tab_title.setupWithViewPager(videoVp);
        // This runs before the page change listener below is added, so the initial selection does
        // not run cutPosition.
        tab_title.getTabAt(2).select();
        videoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // 本地页首次显示时才申请定位并加载数据
                if (position==0 && localVideoFragment !=null){
                    localVideoFragment.isFristLoadData();
                }
                // curPage is updated before cutPosition runs, so loadVideo and the child pages'
                // checks see the new page.
                curPage=position;
                cutPosition(position);
            }

            @Override
          public void onPageScrollStateChanged(int i) {
          }
      });
    }

    /**
     * Reloads only the page at curPage, and the other pages keep their lists. For example, with
     * curPage 1 only focusFragment.load() runs.
     */
    public void loadVideo(){
        if (curPage==0){
            if (localVideoFragment !=null){
                localVideoFragment.load();
            }
        }else if (curPage==1){
            if (focusFragment!=null){
                focusFragment.load();
            }
        }else if (curPage==2){
            if (recommendNewFragment!=null){
                recommendNewFragment.load();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        isResuem=false;
        // Pauses every child player, whatever the value of curPage.
        onPauseVideo();

    }

    @Override
    public void onResume() {
        super.onResume();
        isResuem=true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
    }

    /**
     * The null checks cover calls that arrive before initFragment has created the pages, such as a
     * visibility hint delivered before init.
     */
    public void onPauseVideo() {
        if (localVideoFragment != null) {
            localVideoFragment.onPauseVideo();
        }
        if (focusFragment != null) {
            focusFragment.onPauseVideo();
        }
        if (recommendNewFragment != null) {
            recommendNewFragment.onPauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in initFragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts the chosen page's player and pauses the other two; a position outside 0 to 2 does
     * nothing. For example, position 1 starts focusFragment and pauses the local and recommend
     * players.
     */
    public void cutPosition(int position) {
        if (position==0){
            if (localVideoFragment!=null ){
                localVideoFragment.onstartVideo();
            }
            if (focusFragment!=null){
                focusFragment.onPauseVideo();
            }
            if(recommendNewFragment!=null){
                recommendNewFragment.onPauseVideo();
            }
        }else if(position ==1){
            if (focusFragment!=null){
                focusFragment.onstartVideo();
            }
            if (localVideoFragment!=null){
                localVideoFragment.onPauseVideo();
            }
            if (recommendNewFragment!=null){
                recommendNewFragment.onPauseVideo();
            }
        }else if (position==2){
            if (recommendNewFragment!=null){
                recommendNewFragment.onstartVideo();
            }
            if (localVideoFragment!=null){
                localVideoFragment.onPauseVideo();
            }
            if (focusFragment !=null){
                focusFragment.onPauseVideo();
            }
        }
    }

    /**
     * Calls super first. Hiding pauses all three players.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isVisble=true;
        }else{
            isVisble=false;
            onPauseVideo();
        }
    }
}
