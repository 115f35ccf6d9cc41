/*
 * Builds a reusable title bar by inflating a layout into this FrameLayout, with a back area on the
 * left, a title, and a right slot that shows either an icon or a text. The three-argument
 * constructor fills defaults, inflates the views, then reads XML attributes and pushes them into
 * the views. Clicks on the back area reach OnClickLeftBackListener from every constructor. Clicks
 * on the right text or icon are wired only after setRightTextListener or setRightIconListener is
 * called.
 */
package com.common.baselibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseTitleView extends FrameLayout{
    private LinearLayout ll_back;
    private ImageView btn_back;
    private TextView title_text;
    private LinearLayout ll_right_img;
    private LinearLayout ll_fish;
    private ImageView btn_right;
    private TextView tvRight;

    /**
     * Cached attribute values; each is written by initData and then replaced by what the attribute
     * constructor reads.
     */
    private String baseTitleText;
    private String baseRightContent;
    private int baseLeftIcon;
    private int baseRightIcon;
    private boolean baseRightIsText = false;

    /**
     * Listeners stay null until set; every click handler checks for null, so a click with no
     * listener does nothing.
     */
    private BaseTitleView.OnClickLeftBackListener onClickLeftBackListener;
    private BaseTitleView.OnClickRightTextListener onClickRightTextListener;
    private OnclickRightIconListerner onclickRightIconListerner;

  // 点击文字回调
    public interface OnClickRightTextListener{
        void onClickRightText();
    }

    // 点击图片回调
    public interface OnclickRightIconListerner{
        void onClickRightIcon();
    }


    /**
     * Only stores the callback; the click handler on the text area is attached by
     * setRightTextListener, so both calls are needed.
     */
    public void setOnClickRightTextListener(BaseTitleView.OnClickRightTextListener onClickRightTextListener){
        this.onClickRightTextListener=onClickRightTextListener;
    }

    public void setOnClickLeftBackListener(BaseTitleView.OnClickLeftBackListener onClickLeftBackListener){
        this.onClickLeftBackListener=onClickLeftBackListener;
    }

    /**
     * Only stores the callback; setRightIconListener attaches the click handler to the icon area.
     */
    public void setOnclickRightIconListerner(OnclickRightIconListerner onclickRightIconListerner){
        this.onclickRightIconListerner=onclickRightIconListerner;
    }

    /**
     * Skips initData and attribute reading, so only the back click is wired and the views show
     * whatever the layout itself contains.
     */
    public BaseTitleView(Context context) {
        super(context);
        initView(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor applies XML attributes, and the two-argument form delegates here; the
     * one-argument form keeps the inflated layout as it is. initView must come before the setters below, because they write
     * into the inflated views.
     */
    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);

        // Passing 0 as defStyleRes means values come only from the XML attributes and the theme's
        // defStyleAttr style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleView, defStyleAttr,0);
        // getString returns null when the attribute is absent, so the text defaults from initData
        // are replaced here.
        baseTitleText = typedArray.getString(R.styleable.BaseTitleView_baseTitleText);
        baseRightContent = typedArray.getString(R.styleable.BaseTitleView_baseRightContent);
        // Icons fall back to the same drawables that initData uses when the attribute is not set.
        baseLeftIcon =typedArray.getResourceId(R.styleable.BaseTitleView_baseLeftIcon,R.drawable.left_black_icon);
        baseRightIcon =typedArray.getResourceId(R.styleable.BaseTitleView_baseRightIcon,R.drawable.icon_message_search);
        baseRightIsText = typedArray.getBoolean(R.styleable.BaseTitleView_baseRightIsText,false);
        setBaseTitleText(baseTitleText);
        setLeftIcon(baseLeftIcon);
        setBaseRightIcon(baseRightIcon);
        // Chooses which right container is visible; the text is set either way, so switching later
        // needs no reload.
        isVisbleText(baseRightIsText);
        setRightText(baseRightContent);
    }

    private void initData(){
         // Defaults for every field; the attribute constructor overwrites all of them right after.
         baseTitleText = "app共用title";
         baseRightContent = "app右边显示内容";
         baseLeftIcon =R.drawable.left_black_icon;
         baseRightIcon =R.drawable.icon_message_search;
         baseRightIsText = false;
    }
    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this FrameLayout, so the lookups
        // below search inside the title bar.
        View view= LayoutInflater.from(context).inflate(R.layout.baserighttitle,this);
        ll_back = view.findViewById(R.id.ll_back);
        btn_back = view.findViewById(R.id.btn_back);
        title_text = view.findViewById(R.id.title_text);
        ll_right_img = view.findViewById(R.id.ll_right_img);
        btn_right = view.findViewById(R.id.btn_right);
        ll_fish = view.findViewById(R.id.ll_fish);
        tvRight = view.findViewById(R.id.tvRight);
        // Wired here, so the back area responds to clicks from every constructor.
        setBackListener();
    }
    //设置标题
    private void setBaseTitleText(String title){
         title_text.setText(title);
    }
    //设置左边图标
    private void setLeftIcon(int leftIcon){
        btn_back.setImageResource(leftIcon);
    }
    //设置右边图标
    private void setBaseRightIcon(int iconRight){
        btn_right.setImageResource(iconRight);
    }

    /**
     * Exactly one of the right containers is visible: true shows the text area and hides the icon,
     * false does the reverse.
     */
    private void isVisbleText(boolean baseRightIsText){
        if (baseRightIsText){
            ll_fish.setVisibility(VISIBLE);
            ll_right_img.setVisibility(GONE);
        }else {
            ll_fish.setVisibility(GONE);
            ll_right_img.setVisibility(VISIBLE);
        }
    }

    private void setRightText(String baseRightContent){
        tvRight.setText(baseRightContent);
    }

    private void setBackListener(){
        ll_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickLeftBackListener!=null){
                    onClickLeftBackListener.onBack();
                }
            }
        });
    }

    /**
     * Each call installs a new handler on the text area, replacing any earlier one, and reads the
     * stored listener at click time.
     */
    public void setRightTextListener(){
        ll_fish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickRightTextListener!=null){
                    onClickRightTextListener.onClickRightText();
                }
            }
        });
    }

    /**
     * Same pattern for the icon area: the listener is looked up on each click, so it may be set
     * before or after this call.
     */
    public void setRightIconListener(){
        ll_right_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclickRightIconListerner!=null){
                    onclickRightIconListerner.onClickRightIcon();
                }
            }
        });
    }
    /**
     * Callback for a click on the left back area.
     */
    public interface OnClickLeftBackListener{
        void onBack();
    }
}
