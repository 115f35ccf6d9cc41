/*
 * Builds SpannableStrings in which each occurrence of a fixed marker phrase inside caller-supplied
 * text becomes a clickable span that reports clicks to an OnClickCallBackListener. Every generator
 * scans the text from left to right with indexOf and wraps each match in an anonymous
 * TouchableSpan, adding an UnderlineSpan for some phrases, then returns the styled copy. The
 * phrases live in the static highlight fields. The generator and phrase decide which listener
 * method fires and which key is passed to ClickEnum.getSystemService. A null listener still leaves
 * the spans in place, but clicks then do nothing.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privifen.ldx.R;

public class TextSpannerUtils {
    /**
     * Marks every occurrence of highlight3, and a click calls callFirstOnListener with what
     * ClickEnum.getSystemService returns for "third_click". For text "A《知情同意书》" the match starts
     * at 1 and highlight3 is 7 characters long, so the span covers [1, 8); the next search starts
     * at 8 and finds nothing. Text that does not contain the phrase comes back with no spans.
     */
    public static SpannableString generateSp(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        // Resolved once per call and shared by every span: white for three of the TouchableSpan
        // arguments and transparent for the first.
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        // Assigning pos inside the condition both finds the next match and ends the loop once
        // indexOf returns -1.
        while ((pos = text.indexOf(highlight3,pos)) > -1) {
            int pos2 = pos + highlight3.length();
            // Each match gets its own anonymous span, and each span captures the listener passed
            // to this call.
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    // The listener may be null; in that case the span still renders, but a click
                    // is ignored.
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Resuming after the match keeps spans from overlapping, and because the phrase is
            // non-empty the loop always advances.
            pos = pos2;
        }
        return ss;
    }
     /**
      * Runs two independent passes over the same text. Matches of highlight4 call
      * callFirstOnListener with "first_click", and matches of highlight5 call callSecondOnListener
      * with "third_click", so the caller can tell the two phrases apart by which method fires.
      */
     public static SpannableString generateSpSet(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight4,pos)) > -1) {
            int pos2 = pos + highlight4.length();
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("first_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        // The first loop leaves pos at -1; resetting it makes the second scan start at the
        // beginning of the text.
        pos = 0;
        while ((pos = text.indexOf(highlight5,pos)) > -1) {
            int pos2 = pos + highlight5.length();
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callSecondOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }
    /**
     * Same single-phrase scan as generateSp, keyed on highlight6, with a click calling
     * callFirstOnListener for "third_click".
     */
    public static SpannableString generateDoctorAgreeMentStr(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight6,pos)) > -1) {
            int pos2 = pos + highlight6.length();
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }
     /**
      * Scans for highlight8, and each click calls callFirstOnListener for "third_click".
      */
     public static SpannableString generateRuZhuAgreeMentStr(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight8,pos)) > -1) {
            int pos2 = pos + highlight6.length();
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }
     /**
      * Same scan keyed on highlight7, reporting clicks through callFirstOnListener for
      * "third_click".
      */
     public static SpannableString generateDoctorAgreeMentNewStr(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight7,pos)) > -1) {
            int pos2 = pos + highlight7.length();
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }
     /**
      * Besides the clickable span, each match of highlight9 is underlined so that the phrase reads
      * as a link.
      */
     public static SpannableString generateEmptyGoodsStr(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight9,pos)) > -1) {
            int pos2 = pos + highlight9.length();
            // The underline uses EXCLUSIVE_EXCLUSIVE. If the string is later copied into editable
            // text, text inserted at either edge of the match is not underlined, whereas the
            // clickable span also takes in text inserted at its start.
            ss.setSpan(new UnderlineSpan(), pos, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }


    /**
     * Marker phrases are matched literally and case-sensitively with indexOf, and each generator
     * reads one or two of them.
     */
    private static String highlight3 = "《知情同意书》";

    private static String highlight4 = "《用户协议》";
    private static String highlight5 = "《用户隐私协议》";

    private static String highlight6 = "《医护使用手册》";
    private static String highlight7 = "《隐私权政策》";

    private static String highlight8 = "《入驻服务协议》";

    private static String highlight9 = "我的秀店";

    /**
     * Underlines and makes clickable each occurrence of highlight10; clicks go to
     * callFirstOnListener for "third_click".
     */
    public static SpannableString generateShowAddStr(Context context, String text, final OnClickCallBackListener onClickCallBackListener) {
        int mSpannableTextColor = ContextCompat.getColor(context, R.color.white);
        ContextCompat.getColor(context,  R.color.white_30);
        int mSpannableTextBgPressColor = ContextCompat.getColor(context, R.color.transparent);
        SpannableString ss = new SpannableString(text);
        int pos = 0;
        while ((pos = text.indexOf(highlight10,pos)) > -1) {
            int pos2 = pos + highlight10.length();
            ss.setSpan(new UnderlineSpan(), pos, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TouchableSpan span = new TouchableSpan(mSpannableTextBgPressColor,mSpannableTextColor, mSpannableTextColor, mSpannableTextColor) {
                @Override
                public void onSpanClick(View widget) {
                    if(onClickCallBackListener != null) {
                        onClickCallBackListener.callFirstOnListener(ClickEnum.getSystemService("third_click"));
                    }
                }
            };
            ss.setSpan(span, pos, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            pos = pos2;
        }
        return ss;
    }
    /**
     * Declared after the method that reads it. Static initializers run when the class loads,
     * before any generator can be called, so this position does not matter.
     */
    private static String highlight10 = "SHOW+服务协议";



    /**
     * Implemented by callers. callFirstOnListener receives clicks from every generator, and
     * callSecondOnListener receives clicks on the highlight5 matches of generateSpSet.
     */
    public interface OnClickCallBackListener {
        void callFirstOnListener(String mCallBackType);
        void callSecondOnListener(String mCallBackType);
        void callThirdOnListener(String mCallBackType);
    }
}
