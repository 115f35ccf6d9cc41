/*
 * Popup menu of actions on one video entry: delete, share, setXuFei, set public and set private.
 * Each tap is forwarded to an OnPupWindowListener if one is set. The popup slides in from the top
 * and out to the top. Which buttons show is decided once, in onViewCreated, from the type passed
 * to the constructor and the status of the data bean. Types 1, 2 and 5 hide share and xufei for
 * some statuses and reveal set-private or set-public otherwise. Any other type only hides xufei.
 */
package com.privifen.ldx.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoNewListBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class VideoPoup extends BasePopupWindow {
    private OnPopupLayoutListener layoutListener;
    private int type;
    private TextView setPrivateTv,shareTv,xufeiTv,setPublicTv;
    private OnPupWindowListener onPupWindowListener;
    public void setOnPupWindowListener(OnPupWindowListener onPupWindowListener) {
        this.onPupWindowListener = onPupWindowListener;
    }
    private VideoNewListBean.DataBeanX.DataBean dataBean;
    public VideoPoup(Context context) {
        super(context);
        setContentView(R.layout.poup_country_layout);
    }

    public VideoPoup(Context context,int type) {
        super(context);
        this.type = type;
        setContentView(R.layout.poup_country_layout);
    }

    public VideoPoup(Context context,int type,VideoNewListBean.DataBeanX.DataBean bean){
        super(context);
        this.type = type;
        dataBean = bean;
        setContentView(R.layout.poup_country_layout);
    }

    public VideoPoup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.poup_country_layout);
    }

    public VideoPoup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.poup_country_layout);
    }

    @Override
    public void onViewCreated(View contentView) {
        // A color value of 0 is fully transparent ARGB, so the popup's backdrop is not tinted.
        setBackgroundColor(0);
        // The listener is checked at tap time, so setOnPupWindowListener may be called after the
        // popup is built.
        findViewById(R.id.deleteTv).setOnClickListener(v -> {
            if(onPupWindowListener != null)
                onPupWindowListener.delete();
        });
        findViewById(R.id.xufeiTv).setOnClickListener(v -> {
            if(onPupWindowListener != null)
                onPupWindowListener.setXuFei();
        });
        findViewById(R.id.shareTv).setOnClickListener(v -> {
            if(onPupWindowListener != null)
                onPupWindowListener.share();
        });
        // These views come from the same inflated layout as the deleteTv lookup above.
        setPrivateTv =  contentView.findViewById(R.id.setPrivateTv);
        setPublicTv =  contentView.findViewById(R.id.setPublicTv);
        xufeiTv =  contentView.findViewById(R.id.xufeiTv);
        shareTv =  contentView.findViewById(R.id.shareTv);
        setPrivateTv.setOnClickListener(v -> {
            if(onPupWindowListener != null)
                onPupWindowListener.setPrivate();
        });
        setPublicTv.setOnClickListener(v -> {
            if(onPupWindowListener != null)
                onPupWindowListener.setPublic();
        });
        // Types 1, 2 and 5 read dataBean's status, so these types rely on the constructor that
        // takes a bean.
        if(type == 1){
            // For type 1, statuses 2, 4 and 5 hide share and xufei. Any other status, such as 3,
            // shows set-private and xufei and leaves share at its layout default.
            if(dataBean.getStatus() == 2){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else if(dataBean.getStatus() == 4 || dataBean.getStatus() == 5){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else if(dataBean.getStatus() == 5){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else{
                setPrivateTv.setVisibility(View.VISIBLE);
                xufeiTv.setVisibility(View.VISIBLE);
            }
        }else if(type == 2){
            // Type 2 hides share and xufei for the same statuses as type 1, but its fallback
            // reveals set-public instead of set-private.
            if(dataBean.getStatus() == 2){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else if(dataBean.getStatus() == 4){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else if(dataBean.getStatus() == 5){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else{
                setPublicTv.setVisibility(View.VISIBLE);
                xufeiTv.setVisibility(View.VISIBLE);
            }
        }else if(type  == 5){
            if(dataBean.getStatus() == 2){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else if(dataBean.getStatus() == 4){
                // Unlike types 1 and 2, type 5 with status 4 explicitly shows share and xufei.
                shareTv.setVisibility(View.VISIBLE);
                xufeiTv.setVisibility(View.VISIBLE);
            }else if(dataBean.getStatus() == 5){
                shareTv.setVisibility(View.GONE);
                xufeiTv.setVisibility(View.GONE);
            }else{
                setPublicTv.setVisibility(View.VISIBLE);
                xufeiTv.setVisibility(View.VISIBLE);
            }
        }else{
            // Reached for any other type, including 0 from the constructors that take no type, and
            // only xufei is hidden.
            xufeiTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation translates the popup in from above.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The dismiss animation translates it back out upward, mirroring the show animation.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    @Override
    public void onPopupLayout(Rect anchorBounds, Rect contentView) {
        // Layout is left entirely to the base class.
        super.onPopupLayout(anchorBounds, contentView);
    }

    public VideoPoup setLayoutListener(OnPopupLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
        return this;
    }
    public interface OnPopupLayoutListener {
        void onPopupLayout(Rect bounds, Rect popupRect);
    }
    /**
     * One callback for each of the five buttons wired in onViewCreated.
     */
    public interface OnPupWindowListener{
        void delete();
        void share();
        void setXuFei();
        void setPublic();
        void setPrivate();
    }
}
