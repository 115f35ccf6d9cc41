/*
 * Shows custom-styled toasts through one eagerly created instance bound to App.context, dropping
 * any toast requested less than interval milliseconds after the last one shown. The static show
 * methods forward to that instance, and a resource id is first resolved to a string. Each accepted
 * message is also logged, with a level that depends on the entry point. The lastToastTimeMillis
 * field holds the throttle state shared by all callers.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.privifen.ldx.R;
import com.privifen.ldx.widge.album.App;
import com.ys.commontools.tools.DimensionHelper;
import com.ys.commontools.tools.LogHelper;

public final class ToastToolsHelper {

	/**
	 * Created when the class loads, so App.context must already be non-null by the first call.
	 */
	private static ToastToolsHelper instance = new ToastToolsHelper(App.context);
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * toast间隔时间
	 */
	private static final int interval = 1000;
	/**
	 * 上一次显示toast的时间
	 */
	private long lastToastTimeMillis;
	
	private ToastToolsHelper(Context context) {

		this.context = context;
	}
	
	private Toast createToast(Context context, CharSequence text) {
		
		Toast toast = new Toast(context.getApplicationContext());
		float ratio = DimensionHelper.getDensity();
		// Padding scales with screen density: at density 2 it is 20 px horizontally and 10 px
		// vertically.
		int paddingAll = (int) (10 * ratio);
		int paddingTopAndBottom = (int) (5 * ratio); 
		TextView textView = new TextView(context.getApplicationContext());
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundResource(R.drawable.bg_toast);
		textView.setPadding(paddingAll, paddingTopAndBottom, paddingAll, paddingTopAndBottom); 
		textView.setText(text);
		toast.setView(textView);
		return toast;
	}
	
	/**
	 * 显示提示信息
	 * @param text 文字内容
	 */
	public static void show(int text) {
		
		instance.showText(text);
	}
	
	/**
	 * 显示提示信息
	 * @param text 文字内容
	 */
	public static void show(CharSequence text) {
		
		// Text passed in directly is logged at level 2, while resource-id text is logged at level
		// 3 via showText(int).
		instance.showText(text, 2);
	}
	
	private void showText(int text) {
		
		// An unknown resource id makes getString throw before any throttling happens.
		String str = context.getString(text);
		showText(str, 3);
	}
	
	private void showText(CharSequence text, int logLevel) {
		
		if (text == null) {
			return;
		}
		
		// A throttled request is dropped entirely rather than queued.
		if (validateTimeInterval()) {
			
			Toast toast = createToast(context, text);
			toast.show();
			LogHelper.w("Toast信息", text, logLevel);
		}
	}
	
	/**
	 * 验证toast显示间隔时间<br>
	 * 连续显示toast时，第二次比第一次时间间隔如果小于{@link #interval} 则屏蔽掉本次 
	 * @return true-可以显示当前toast false-不能显示当前toast
	 */
	private boolean validateTimeInterval() {
		
		long currentTimeMillis = System.currentTimeMillis();
		// Zero means no toast has been shown yet, so the first request always passes.
		if (this.lastToastTimeMillis == 0) {
			
			this.lastToastTimeMillis = currentTimeMillis;
			return true;
		} else {
			
			// If a toast was shown at 5000 ms, a request at 5800 is dropped (800 < 1000) without
			// moving the timestamp, and a request at 6000 passes and becomes the new reference.
			if (currentTimeMillis - this.lastToastTimeMillis < ToastToolsHelper.interval) {
				
				return false;
			}
			else {
				
				this.lastToastTimeMillis = currentTimeMillis;
				return true;
			}
		}
	}
}
