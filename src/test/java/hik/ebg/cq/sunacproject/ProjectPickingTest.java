/*
 * Checks the project list screen and the ProjectInfoModal picker against the projects held in
 * RestApi.PROJECTS. projectList mounts ProjectListFragment into a bare activity and returns its
 * list_view, and rowTexts flattens the visible texts of the attached rows. The first test compares
 * the two listed names, then loads the same projects through ProjectRemoteDataSource, gives them
 * to the modal, lays its content out by hand and taps the second row. The second test empties
 * RestApi.PROJECTS for its run and restores it in finally.
 */
package hik.ebg.cq.sunacproject;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.cq.sunacproject.bean.ProjectBean;
import hik.ebg.cq.sunacproject.modal.ProjectInfoModal;
import hik.ebg.cq.sunacproject.repository.IProjectDataSource;
import hik.ebg.cq.sunacproject.repository.remote.ProjectRemoteDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.RestApi;

@RunWith(RobolectricTestRunner.class)
public class ProjectPickingTest {

    private static List<String> rowTexts(RecyclerView list) {
        // Reads only the child views attached at this moment, in child order, so the result
        // reflects the rows laid out, not the adapter's full data.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(ExampleHost.visibleTexts(list.getChildAt(i)));
        }
        return texts;
    }

    private static RecyclerView projectList(AppCompatActivity activity) {
        // commitNow runs the transaction at once, so the fragment's view and its list_view exist
        // when findViewById is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProjectListFragment.newInstance()).commitNow();
        RecyclerView list = activity.findViewById(R.id.list_view);
        return list;
    }

    @Test
    public void theListShowsTheServersProjectsAndTheModalReportsTheOneTapped() {
        ExampleHost.signIn();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = projectList(activity);
        // Two children means both projects have been bound before the texts are read.
        await(() -> list.getChildCount() == 2);
        assertEquals(java.util.Arrays.asList("滨江花园", "湖畔雅苑"), rowTexts(list));

        AtomicReference<List<ProjectBean>> projects = new AtomicReference<>();
        // Fetches the projects directly so the modal gets ProjectBean objects; the error callback
        // does nothing, so a failed request leaves the await below unmet.
        ProjectRemoteDataSource.getInstance().requestProjectList(new IProjectDataSource.RequestProjectListCallback() {
            @Override public void requestProjectListSuccess(List<ProjectBean> data) { projects.set(data); }
            @Override public void requestProjectListError(String message) { }
        });
        await(() -> projects.get() != null);
        ProjectInfoModal modal = new ProjectInfoModal(activity);
        AtomicReference<ProjectBean> picked = new AtomicReference<>();
        modal.setOnItemClickListener(picked::set);
        modal.setDataList(projects.get(), "湖畔雅苑");
        modal.showModal(list);
        View content = modal.getContentView();
        // The content is measured and laid out by hand at 1080 by 1920 so its RecyclerView has a
        // size and binds rows before they are read.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView rows = content.findViewById(R.id.list_view);
        assertEquals(java.util.Arrays.asList("滨江花园", "湖畔雅苑"), rowTexts(rows));
        // Row 1 is the second project, so the listener must receive F002 and the modal must close.
        rows.getChildAt(1).performClick();
        assertEquals("F002", picked.get().getProjectId());
        assertFalse(modal.isShowing());
    }

    @Test
    public void anEmptyListShowsNoRows() {
        ExampleHost.signIn();
        // RestApi.PROJECTS is static and shared, so a copy is kept and put back in finally even
        // when an assertion fails.
        List<Map<String, Object>> saved = new ArrayList<>(RestApi.PROJECTS);
        RestApi.PROJECTS.clear();
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RecyclerView list = projectList(activity);
            // Waiting for refreshing to start and then stop brackets the request, so the zero
            // child count is read after the empty reply and not before the request went out.
            await(() -> ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
            await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());
            assertEquals(0, list.getChildCount());
        } finally {
            RestApi.PROJECTS.addAll(saved);
        }
    }
}
