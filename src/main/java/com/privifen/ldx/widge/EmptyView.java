/*
 * Empty-state placeholder whose message text carries tappable spans. Each constructor inflates the
 * layout and builds the message from a string resource via TextSpannerUtils, passing a listener
 * with three callbacks. Only the first callback does anything: it opens TakeGoodsActivity when
 * LoginUtilsManager reports a successful login, and returns silently otherwise.
 */
package com.privifen.ldx.widge;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.TextSpannerUtils;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.goods.TakeGoodsActivity;

public class EmptyView extends FrameLayout {
    private TextView linkTv;

    public EmptyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this, true);
        linkTv = view.findViewById(R.id.linkTv);
        String string = getResources().getString(R.string.text_empty_goods);
        // LinkMovementMethod routes taps on clickable spans to their handlers; without it the
        // spans render but taps do nothing.
        linkTv.setMovementMethod(LinkMovementMethod.getInstance());
        linkTv.setText(TextSpannerUtils.generateEmptyGoodsStr(context, string, new TextSpannerUtils.OnClickCallBackListener() {
            @Override
            public void callFirstOnListener(String khName) {
                // The anonymous listener captures the context passed to initView and uses it
                // later, when the span is tapped.
                if (!LoginUtilsManager.newInstance().loginSuccess()) {
                    return;
                }
                TakeGoodsActivity.startActivity(context);
            }

            @Override
            public void callSecondOnListener(String str) {


            }

            @Override
            public void callThirdOnListener(String jkName) {

            }
        }));
    }
}
