package com.privifen.ldx.widge.area;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AreaPickHelperTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void provinceCityAndDistrictPickedOneAfterTheOther() {
        Area[] result = pick("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省", result[0].name);
        assertEquals("330000", result[0].city_id);
        assertEquals("杭州市", result[1].name);
        assertEquals("西湖区", result[2].name);
    }

    @Test
    public void placeWithoutDistrictsHandsBackAnEmptyDistrict() {
        Area[] result = pick("香港特别行政区", "沙田區");
        assertEquals("沙田區", result[1].name);
        assertEquals("", result[2].name);
    }

    private Area[] pick(String... names) {
        AtomicReference<Area[]> result = new AtomicReference<>();
        AreaPickHelper.showPicker(activity, 3, new AreaPickHelper.Callback() {
            @Override
            protected void onResult(Area province, Area city, Area district) {
                result.set(new Area[]{province, city, district});
            }
        });
        for (String name : names) {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            ListAdapter adapter = list.getAdapter();
            int position = 0;
            while (!name.equals(adapter.getItem(position))) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
        return result.get();
    }
}
