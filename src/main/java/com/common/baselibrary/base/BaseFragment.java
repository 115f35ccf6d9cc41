/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife and computes screen
 * metrics. onCreate measures the screen, onCreateView inflates and binds and stores the host
 * activity as mContext, and onViewCreated runs init, creates the progress dialog and runs the
 * fast-click check. Showing the progress dialog arms a 15-second automatic dismissal on a shared
 * handler, and closeFragmentProgress dismisses it after a 200 ms delay. Bindings are released in
 * onDestroyView.
 */
package com.common.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.baselibrary.TimeActivityUyils;
import com.common.baselibrary.progressutil.KProgressHUD;

public abstract class BaseFragment extends Fragment {
    protected int mHeight;
    protected int mWidth;
    protected int mDensityDpi;
    private Unbinder unbinder;
    protected float mRatio;
    protected int mAvatarSize;
    protected float mDensity;
    public Context mContext;

    private KProgressHUD hud;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        // Must be set before onViewCreated, because initProgress and the show methods build the
        // dialog from mContext.
        mContext = getActivity();

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initProgress, so a subclass that shows progress in init creates the dialog
        // through the null check in the show methods.
        init(view);
        initProgress();
        // The result of the fast-click check is discarded here.
        clickJussage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        mDensity = localDisplayMetrics.density;
        mDensityDpi = localDisplayMetrics.densityDpi;
        mWidth = localDisplayMetrics.widthPixels;
        mHeight = localDisplayMetrics.heightPixels;
        // Scale against a 720x1280 reference, taking the smaller axis; for example, 1080x1920
        // gives min(1.5, 1.5) = 1.5, and 720x1600 gives min(1.0, 1.25) = 1.0.
        mRatio = Math.min((float) mWidth / 720f, (float) mHeight / 1280f);
        // 50 dp converted to pixels; at density 3.0 this is 150.
        mAvatarSize = (int) (mDensity * 50f);
    }

    public abstract int getLayoutId();
    public abstract void init(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initProgress() {
        if (hud == null) {
            hud = KProgressHUD.create(mContext);
        }
    }

    public void showFragmentTextProgress() {
        if (hud == null) {
            hud = KProgressHUD.create(mContext);
        }
        // While a dialog is showing the call does nothing, and the existing timeout is not
        // restarted.
        if (!hud.isShowing()) {
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setLabel("正在加载...")
                    .show();
            scheduleDismiss();
        }
    }
    public void showFragmentProgress(String message) {
        if (hud == null) {
            hud = KProgressHUD.create(mContext);
        }
        if (!hud.isShowing()) {
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f)
                    .setLabel(message)
                    .show();
            scheduleDismiss();
        }

    }

    public void closeFragmentProgress() {
       // A fresh handler delays the dismiss by 200 ms; the 15-second timeout already posted on the
       // shared handler stays pending.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               if (hud != null && hud.isShowing()) {
                   hud.dismiss();
               }
           }
       },200);
    }

    // 进度框最多显示15秒后自动关闭
    private void scheduleDismiss() {
        // Clearing every pending callback first leaves only one timeout, counted from the latest
        // show.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismisses after 15 seconds whether or not closeFragmentProgress has already run.
                hud.dismiss();
            }
        },15000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns TimeActivityUyils.isFastClick directly, so callers get its answer unchanged.
     */
    public boolean clickJussage() {
        return TimeActivityUyils.isFastClick();
    }
    protected void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
