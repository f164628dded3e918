/*
 * Checks the camera search page over a playing preview. The page is built with
 * SearchFragment.newInstance and mounted by hand; its click listener sets the playing camera on
 * VideoPlayingInfoInstance and calls realplay on the activity. Six keys are submitted in turn, the
 * result and history lists are told apart by fragment type, and the test checks the garage
 * results, a history of the five newest keys newest first, and that tapping the first result plays
 * dn-21.
 */
package hik.ebg.livepreview.videopreview.search;

import static com.zalteren.gxsdk.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalteren.gxsdk.example.ExampleHost;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.preivew.PreviewActivity;
import hik.ebg.livepreview.videopreview.preivew.PreviewTest;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.addAll(ExampleHost.visibleTexts(list.getChildAt(i)));
        return texts;
    }

    @Test
    public void keysAreKeptFiveAtMostResultsComeFromTheCameraListAndATapPlays() {
        PreviewActivity activity = PreviewTest.openPreview(null);
        PreviewTest.cameraGrid(activity);
        PreviewTest.confirmMobileData(activity);
        await(() -> PreviewTest.playing("dn-01"));

        // the search page the hidden search bar would open, over all cameras; a tapped result plays
        SearchFragment search = SearchFragment.newInstance(activity.getProjectId(), null, -1);
        search.setOnItemClickListener(camera -> {
            VideoPlayingInfoInstance.getInstance().setPlayingCameraInfo(camera);
            activity.realplay();
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        EditText key = search.getView().findViewById(R.id.edit_search);
        // Six keys go in, so the oldest, 1号楼, must drop out of the five kept.
        for (String k : Arrays.asList("1号楼", "摄像头1", "摄像头2", "摄像头3", "摄像头4", "车库")) {
            key.setText(k);
            // IME_ACTION_SEARCH through onEditorAction submits each key as the keyboard's search
            // key would.
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        ExampleHost.await(() -> true);
        RecyclerView results = null;
        RecyclerView history = null;
        // A SearchResultFragment child gives the results list; any other child gives the history
        // list.
        for (androidx.fragment.app.Fragment f : search.getChildFragmentManager().getFragments()) {
            RecyclerView list = f.getView().findViewById(R.id.list_view);
            if (f instanceof hik.ebg.livepreview.videopreview.search.result.SearchResultFragment) results = list; else history = list;
        }
        // Copied into new locals because lambdas need effectively final variables, and results and
        // history are assigned inside the loop.
        RecyclerView shown = results;
        await(() -> rows(shown).contains("车库摄像头23"));
        // Only the first three rows are compared, in the order 21, 22, 23.
        assertEquals(Arrays.asList("车库摄像头21", "车库摄像头22", "车库摄像头23"), rows(results).subList(0, 3));
        RecyclerView kept = history;
        await(() -> kept.getChildCount() > 0);
        // Newest first: the last key entered heads the list, and 1号楼 is gone.
        assertEquals(Arrays.asList("车库", "摄像头4", "摄像头3", "摄像头2", "摄像头1"), rows(kept));

        // Row 0 is 车库摄像头21, so dn-21 must start playing.
        results.getChildAt(0).performClick();
        await(() -> PreviewTest.playing("dn-21"));
    }
}
