/*
 * Lets the user search for places by keyword and pick one. A keyword edit, an IME search, the
 * clear button, pull-to-refresh or load-more each resets or advances currentPage and then calls
 * doSearchQuery, which starts an asynchronous POI search of ten results per page. Results come
 * back through onPoiSearched into setData, which replaces the list on page 0 and appends to it on
 * later pages. Tapping a result geocodes its city name, stores the returned adcode on that
 * PoiItem, posts it on the default EventBus and closes the screen. keyword, currentPage and
 * poiSearch are shared by all these paths, and only the most recently started search may update
 * the list.
 */
package com.privifen.ldx.ui.release;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.baselibrary.base.BaseActivity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.release.adepter.AddressRvAdepter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加位置：按关键字搜索地点，选中后发布所选地点
 **/
public class AddLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    @BindView(R.id.rv_address_list)
    RecyclerView rv_address_list;
    @BindView(R.id.img_delete_phone)
    ImageView img_delete_phone;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.toolbar)
    TitleBar toolbar;
    private AddressRvAdepter addressRvAdepter;
    /**
     * Zero-based page number sent with each query. Refresh, clear and any new keyword set it back
     * to 0, and load-more increments it before searching.
     */
    private int currentPage = 0;
    private PoiSearch.Query query;
    /**
     * The most recently started search. doSearchQuery compares each callback's search against it
     * so that results from older searches are dropped.
     */
    private PoiSearch poiSearch;
    /**
     * Text of the current search. It is replaced by every text change and by the IME search
     * action.
     */
    private String keyword = "";
    private double lon;
    private double lat;

    /**
     * The name travels as the "address" extra, which initView uses as the starting search text.
     */
    public static void startActivity(Context context, String name, String addressLon, String addressLat) {
        context.startActivity(new Intent(context, AddLocationActivity.class)
                .putExtra("address", name)
                .putExtra("lon", addressLon)
                .putExtra("lat", addressLat));
    }

    /**
     * Passes no extras, so initView reads a null "address" extra as the starting keyword.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddLocationActivity.class));

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_location;
    }


    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Views must already be bound here, because initView touches the RecyclerView, the
        // EditText and the refresh layout.
        initView();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        keyword = getIntent().getStringExtra("address");
        lon = getIntent().getDoubleExtra("lon", 0.00);
        lat = getIntent().getDoubleExtra("lat", 0.00);
        initRv();
        // setClick runs before setText so that the watcher it registers sees the initial text.
        // That watcher starts a search of its own, and the explicit search on the next lines is
        // newer, so its result is the one applied.
        setClick();
        searchEdit.setText(keyword);
        doSearchQuery();
    }

    private void initRv() {
        rv_address_list.setLayoutManager(new LinearLayoutManager(this));
        addressRvAdepter = new AddressRvAdepter(R.layout.item_address_layout);
        rv_address_list.setAdapter(addressRvAdepter);
        // Load-more and the empty view of the adapter act on the list it is bound to here.
        addressRvAdepter.bindToRecyclerView(rv_address_list);
        // A tap does not return the item directly: getLatlon first looks up an adcode for the
        // item's city and only then posts the item.
        addressRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            PoiItem poiItem = addressRvAdepter.getData().get(position);
            getLatlon(poiItem.getCityName(), poiItem);
        });
        // Asks for the next page under the same keyword. setData appends the results or ends
        // paging.
        addressRvAdepter.setOnLoadMoreListener(() -> {
            currentPage++;
            doSearchQuery();
        }, rv_address_list);
        // Pull-to-refresh starts again from page 0, so setData replaces the list instead of
        // appending to it.
        smartRefresh.setOnRefreshListener(t -> {
            currentPage = 0;
            doSearchQuery();
        });
    }

    /**
     * Page 0 replaces the data, and later pages append to it. Paging ends when page 0 returns
     * fewer than the page size of 10, or when a later page is empty. For example, 7 first-page
     * results are shown with load-more ended, while 25 results load as 10, then 10, then 5, and a
     * fourth request comes back empty and ends paging.
     */
    private void setData(int currentPage, List<PoiItem> pois) {
        if (currentPage == 0) {
            if (pois.size() > 0) {
                addressRvAdepter.setNewData(pois);
                if (pois.size() < 10) {
                    addressRvAdepter.loadMoreEnd();
                }
            } else {
                // An empty first page clears the old results and shows the common empty layout.
                addressRvAdepter.setNewData(new ArrayList<>());
                addressRvAdepter.setEmptyView(R.layout.base_common_layout);
            }
        } else {
            if (pois.size() > 0) {
                addressRvAdepter.addData(pois);
                addressRvAdepter.loadMoreComplete();
            } else {
                addressRvAdepter.loadMoreEnd();
            }
        }

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The refresh indicator is stopped before the status is checked, so it stops on success
        // and on failure alike.
        smartRefresh.finishRefresh();
        // Only status 1000 leads to setData. Any other status clears the list, shows the empty
        // layout and toasts, whatever page was being loaded.
        if (i == 1000) {
            if (poiResult != null) {
                ArrayList<PoiItem> pois = poiResult.getPois();
                Log.e("ldx=======", new Gson().toJson(pois));

                setData(currentPage, pois);
            }
        } else {
            toast("没有搜索到相关数据");

            addressRvAdepter.setNewData(new ArrayList<>());
            addressRvAdepter.setEmptyView(R.layout.base_common_layout);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Clearing the text fires the watcher, which also searches with an empty keyword. The search
     * started right after it is the newer one, so its result is the one applied.
     */
    @OnClick(R.id.img_delete_phone)
    public void img_delete_phone() {
        currentPage = 0;
        searchEdit.setText(null);
        doSearchQuery();
        img_delete_phone.setVisibility(View.GONE);
    }

    /**
     * Builds a query for keyword at currentPage with a page size of 10, which matches the size
     * check in setData. It then starts the search without blocking, and its result reaches
     * onPoiSearched only while it is still the latest search.
     */
    protected void doSearchQuery() {

        query = new PoiSearch.Query(keyword, "", "");
        // 参数依次为：搜索关键字、POI搜索类型、POI搜索区域
        query.setPageSize(10);
        // 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);
        query.setCityLimit(true);
        PoiSearch search = new PoiSearch(this, query);
        poiSearch = search;
        // A separate listener for each search lets the callback compare its own search with the
        // poiSearch field. For example, if typing "a" and then "ab" starts two searches and the
        // "a" reply arrives last, that reply is ignored.
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only the latest search's result is applied.
                if (search == poiSearch) {
                    AddLocationActivity.this.onPoiSearched(poiResult, i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        search.searchPOIAsyn();


    }

    private void setClick() {

        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the IME search action is handled here. Empty text produces a toast, and returning
        // false leaves the action unconsumed.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            boolean isSend = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    hideSoftInput();
                    keyword = content;
                    currentPage = 0;
                    doSearchQuery();
                    isSend = true;
                } else {
                    toast("当前内容不能为空");

                }
            }
            return isSend;
        });
        searchEdit.addTextChangedListener(textWatcher);
    }


    /**
     * Every edit, including the programmatic setText calls, trims the text into keyword, resets to
     * page 0 and searches again. Emptied text searches with an empty keyword and hides the clear
     * button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                img_delete_phone.setVisibility(View.VISIBLE);
                keyword = s.toString().trim();
                currentPage = 0;
            } else {
                img_delete_phone.setVisibility(View.GONE);
                keyword = "";
                currentPage = 0;
            }
            doSearchQuery();
        }
    };

    /**
     * An Activity receives touches that no view consumed, so a press on empty space hides the
     * keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }


    /**
     * Hides the keyboard through the window token of whichever view has focus. It does nothing if
     * no view is focused, the token is missing or the input service is unavailable.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 做个容错处理
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && imm != null) {
            //隐藏键盘,注意,此处用 getCurrentFocus().getWindowToken()
            //没有用 searchEdit.getWindowToken()
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /*根据城市名获取行政区划编码，写入所选地点后发布*/
    private void getLatlon(String name, PoiItem poiItem) {
        // Geocodes the given name, restricted to the item's city. On status 1000 with at least one
        // match, the first match's adcode is written into poiItem, the item is posted to EventBus
        // subscribers and the screen finishes. Any other status returns without a message, leaving
        // the screen open.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {

                        // Only the first geocode match is used, even when there are several.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        String adcode = address.getAdcode();
                        Log.e("地理编码", address.getPostcode() + "");

                        poiItem.setAdCode(adcode);
                        // Posting comes before finish, so subscribers get the item with its adcode
                        // already set.
                        EventBus.getDefault().post(poiItem);
                        finish();
                    } else {
                        toast("地址名出错");

                    }
                }
            }
        });

        // 第一个参数为地址，第二个参数为城市编码或城市名称
        GeocodeQuery query = new GeocodeQuery(name.trim(), poiItem.getCityName());
        geocodeSearch.getFromLocationNameAsyn(query);
    }


}
