/*
 * Backs a FragmentPagerAdapter with a caller-supplied list of TakeGoodsFragment pages and a
 * parallel title list, so page count, page fragment and tab title all come from the same index.
 * setFragment swaps contents by clearing and refilling those same list objects, then notifies the
 * pager. clear removes each page fragment the FragmentManager holds under the tag
 * FragmentPagerAdapter uses for this container. Once those fragments are gone, instantiateItem
 * finds nothing cached by tag and asks getItem again, so newly supplied fragments are actually
 * shown.
 */
package com.privifen.ldx.vp;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.privifen.ldx.ui.goods.fragment.TakeGoodsFragment;

import java.util.List;

public class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {
   private FragmentManager mFragmentManager;
    private   Context mContext;
    //填充数据的集合
    private  List<TakeGoodsFragment> mFragmentArrayList;
    //填充标题的集合
    private   List<String>          mFragmentsTitlesNew;
    /**
     * Holds the transaction built by clear; it is reset to null after commit so each clear call
     * starts a new one.
     */
    private FragmentTransaction mCurTransaction;

    //创建构造函数
    public ViewMaterialFragmentPagerAdapter(FragmentManager fm, Context context, List<TakeGoodsFragment> fragmentArrayList,
                                     List<String> fragmentsTitles) {
        super(fm);
        this.mFragmentManager=fm;
        mContext = context;
        mFragmentArrayList = fragmentArrayList;
        mFragmentsTitlesNew = fragmentsTitles;
    }

    //返回相应位置的Fragment
    @Override
    public Fragment getItem(int position) {

        return mFragmentArrayList.get(position);
    }
    @Override
    public int getCount() {

        return mFragmentArrayList.size();
    }
    //增加ViewPager标题内容的设置
    @Override
    public CharSequence getPageTitle(int position) {
        // getCount is taken from the fragment list, so the title list must be at least as long or
        // this throws IndexOutOfBoundsException.
        return mFragmentsTitlesNew.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        //移除已添加到FragmentManager中的各页Fragment
        for (int i=0;i<mFragmentArrayList.size();i++) {
            // FragmentPagerAdapter's default item id is the position, so container id 42 and
            // position 2 give the tag "android:switcher:42:2".
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }

        // Commits synchronously, so the removals are finished before a following
        // notifyDataSetChanged re-creates pages, and it does not throw if state was already saved.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    /**
     * 生成与FragmentPagerAdapter相同格式的Fragment标签
     * */
    private static String makeFragmentName(int viewId, long id)
    {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void setFragment(List<TakeGoodsFragment> fragmentArrayList,List<String> fragmentsTitles){
        // Clears and refills the list objects held since construction instead of replacing the
        // references, so any other holder of those lists sees the new contents.
        if(mFragmentArrayList.size() > 0){
            mFragmentArrayList.clear();
        }
        if(mFragmentsTitlesNew.size() >0){
            mFragmentsTitlesNew.clear();
        }
        mFragmentArrayList.addAll(fragmentArrayList);
        mFragmentsTitlesNew.addAll(fragmentsTitles);
        notifyDataSetChanged();
    }
}
