/*
 * Turns a list of MenuItem objects into menu rows. Each row inflates the menu_item layout, shows
 * the item's text, picks a background selector by the row's place in the list, colours the text by
 * the item's style and attaches the item's click listener. The adapter holds the caller's list
 * reference, not a copy.
 */
package com.privifen.ldx.tool.bottompopfragmentmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privifen.ldx.R;

import java.util.List;

/**
 * 显示menu适配器
 */
public class MenuItemAdapter extends BaseAdapter{

	private LayoutInflater listContainer;
	private List<MenuItem> menuItems;
	private Context context;
	public MenuItemAdapter(Context context, List<MenuItem> menuItems){
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.menuItems = menuItems;
	}
	
	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing, unlike getView, which indexes
		// the list directly.
		if (position < menuItems.size() && position >= 0){
			return menuItems.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			// Inflated with no parent, so layout params from the XML root are not applied.
			// Recycled rows skip this step and have every property reset below.
			convertView = listContainer.inflate(R.layout.menu_item, null);
		}

		// 循环得到每一个MenuItem并设置相应属性
		MenuItem menuItem = menuItems.get(position);
		TextView menuItemBtn = (TextView)convertView.findViewById(R.id.menu_item);
		menuItemBtn.setText(menuItem.getText());
		
		// 针对选项个数背景进行设置
		if (menuItems.size() == 1){
			menuItemBtn.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
		}else{
			if (position == 0){
				menuItemBtn.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
			}else if (position < menuItems.size() - 1){
				menuItemBtn.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
			}else{
				menuItemBtn.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
			}
		}
		
		if (menuItem.getStyle() == MenuItem.MenuItemStyle.COMMON){
			menuItemBtn.setTextColor(ContextCompat.getColor(context,R.color.bottom_menu_btn_text_commom_color));
		}else{
			menuItemBtn.setTextColor(ContextCompat.getColor(context,R.color.bottom_menu_btn_text_stress_color));
		}
		
		MenuItemOnClickListener listener = menuItem.getMenuItemOnClickListener();
		// Clearing the listener matters because a recycled row may still carry the previous item's
		// listener.
		if (listener != null){
			menuItemBtn.setOnClickListener(listener);
		}else{
			menuItemBtn.setOnClickListener(null);
		}

		return convertView;
	}
}
