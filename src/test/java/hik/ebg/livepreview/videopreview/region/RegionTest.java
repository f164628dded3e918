/*
 * Checks the preview screen's region picker and that choosing a region narrows the camera grid.
 * After opening the preview, the test fetches the project list through ProjectRemoteDataSource,
 * writes it by reflection into the content fragment's projectList field, clicks btn_choose_region
 * and waits for region_rv. The list must hold the fixed entries and the regions; choosing the
 * garage must leave three cameras and show its name in tv_region_name.
 */
package hik.ebg.livepreview.videopreview.region;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.remote.ProjectRemoteDataSource;
import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /**
     * Flattens the visible texts of attached rows in child order; an index in it equals a child
     * index only while each row yields one text.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.addAll(ExampleHost.visibleTexts(list.getChildAt(i)));
        return texts;
    }

    @Test
    public void theRegionPickerListsRegionsAndPublicAreasAndATapFiltersTheCameras() throws Exception {
        PreviewActivity activity = PreviewTest.openPreview(null);
        RecyclerView grid = PreviewTest.cameraGrid(activity);
        AtomicReference<List<ProjectBean>> projects = new AtomicReference<>();
        ProjectRemoteDataSource.getInstance().requestProjectList(new IProjectDataSource.RequestProjectListCallback() {
            @Override public void requestProjectListSuccess(List<ProjectBean> data) { projects.set(data); }
            @Override public void requestProjectListError(String message) { }
        });
        await(() -> projects.get() != null);

        // the hidden region button, with the project list its presenter would have loaded
        androidx.fragment.app.Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // The field is found by its declared name projectList, so renaming it makes this lookup
        // throw NoSuchFieldException; a copy of the fetched list is stored.
        java.lang.reflect.Field list = content.getClass().getDeclaredField("projectList");
        list.setAccessible(true);
        list.set(content, new ArrayList<>(projects.get()));
        content.getView().findViewById(R.id.btn_choose_region).performClick();
        await(() -> activity.findViewById(R.id.region_rv) != null);
        RecyclerView regions = activity.findViewById(R.id.region_rv);
        await(() -> rows(regions).contains("地下车库"));
        assertTrue(rows(regions).containsAll(java.util.Arrays.asList("全部监控点", "最近浏览", "1号楼", "地下车库", "公共区域")));

        // The garage's index in the flattened texts is used as its child index, which holds only
        // while every row above it gives exactly one text.
        int garage = rows(regions).indexOf("地下车库");
        regions.getChildAt(garage).performClick();
        // The tap must cut the grid to three cameras.
        await(() -> PreviewTest.cameras(grid) == 3);
        assertEquals("地下车库", ((android.widget.TextView) content.getView().findViewById(R.id.tv_region_name)).getText().toString());
    }
}
