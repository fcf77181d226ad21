/*
 * Exercises the materials album as a merchant on a fresh app. It launches from the splash to
 * MainActivity, opens the album tab and waits for its first page, then goes from a grid row to the
 * detail page and the viewer. The viewer's download saves pictures and video under the public
 * pictures folder, copies the share text, and records a row in album_shares. Each effect is read
 * back from disk, the clipboard and the server store. openMain, albumGrid, albums and positionOf
 * are package helpers that the watermark test reuses for the same login and navigation.
 */
package com.jalrero.mg.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.album.AlbumActivity;
import com.jalrero.mg.model.shop.album.AlbumDetailActivity;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import shopapi.Store;

/** The materials album on the main screen's tab 2 (login required), its detail and viewer, saving and sharing. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Tag of the album tab's fragment in the main screen's fragment manager; albumGrid and the
     * sort test find the fragment by it.
     */
    private static final String TAG_ALBUM = "TAG_FRAGMENT_ALBUM";
    /** The album tab shows for a merchant (a shop level other than "0"). */
    static final String MERCHANT = "13700137000";

    /** ButterKnife's debounce turns clicks back on with a main-looper post; it must run before the next test's looper. */
    @After
    public void letClicksBackOn() {
        AppHost.idle();
    }

    @Before
    public void setUp() throws Exception {
        Ui.setUpApp();
        SpHelper.getInstance().markFirstLaunchDone();
        // Saving materials writes to external storage, so both storage permissions are granted up
        // front.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static MainActivity openMain() throws Exception {
        Activity splash = AppHost.launch();
        // setUp marks first launch done, and the splash is then expected to start MainActivity
        // directly; anything else fails the instanceof check.
        Activity main = Ui.followStarted(splash);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Taps the album tab; its grid once the first page has come. */
    @SuppressWarnings("unchecked")
    static RecyclerView albumGrid(FragmentActivity main) {
        AppHost.tap(main.findViewById(R.id.ll_tab_album));
        RecyclerView[] grid = new RecyclerView[1];
        // Waits up to 10000 for the tagged fragment, its view and a non-empty adapter. Each check
        // starts again from the fragment manager, because the fragment may only appear after the
        // tab tap.
        assertTrue(AppHost.waitUntil(() -> {
            Fragment album = main.getSupportFragmentManager().findFragmentByTag(TAG_ALBUM);
            if (album == null || album.getView() == null) return false;
            grid[0] = album.getView().findViewById(R.id.recyclerview);
            return grid[0].getAdapter() != null && !((BaseQuickAdapter<?, ?>) grid[0].getAdapter()).getData().isEmpty();
        }, 10000));
        return grid[0];
    }

    @SuppressWarnings("unchecked")
    static List<ApiHomeBannerBean.ApiAlbumBean.ApiPageData> albums(RecyclerView grid) {
        // Unchecked cast: the grid's adapter data is taken to be the album page items.
        return (List<ApiHomeBannerBean.ApiAlbumBean.ApiPageData>) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
    }

    static int positionOf(RecyclerView grid, String goodsId) {
        List<ApiHomeBannerBean.ApiAlbumBean.ApiPageData> list = albums(grid);
        // Returns the adapter position of the first item whose id equals goodsId, so tests don't
        // depend on list order; a missing id fails the test.
        for (int i = 0; i < list.size(); i++) if (goodsId.equals(list.get(i).id)) return i;
        throw new AssertionError("album " + goodsId + " not listed");
    }

    @Test
    public void albumTabListsMaterialsAndTheViewerSavesThemAndRecordsTheShare() throws Exception {
        String userId = AppHost.loginAs(MERCHANT).userId;
        MainActivity main = openMain();
        RecyclerView grid = albumGrid(main);
        // The on-sale goods' albums (108's goods is off sale).
        assertEquals(6, albums(grid).size());

        // Grid row → detail page (explicit start from the main screen).
        AppHost.tap(Ui.row(grid, positionOf(grid, "104")));
        Activity detail = Ui.followStarted(main);
        assertTrue(detail instanceof AlbumDetailActivity);
        // The detail's description must equal the album's share_content as stored by the server.
        String content = Store.str(AppHost.server().store().find("albums", "104"), "share_content");
        assertEquals(content, ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());

        // A picture of the detail page → the viewer, which saves the pictures and copies the text.
        Activity viewer = openViewer(detail);
        AppHost.tap(viewer.findViewById(R.id.ll_download));

        // The first picture of album 104 is expected at this path; the wait accepts it only once
        // the file exists and has content.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "meigou/album-104-1.png");
        assertTrue(AppHost.waitUntil(() -> saved.isFile() && saved.length() > 0, 10000));
        // The share record must carry the logged-in merchant's user id, not merely the goods id.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().store().where("album_shares", "goods_id", "104").stream()
                .anyMatch(s -> userId.equals(Store.str(s, "user_id"))), 10000));
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享文案已复制,素材已保存至相册"));

        // The viewer's 编辑分享 opens the share editor with the album's picture.
        AppHost.tap(viewer.findViewById(R.id.tv_edit_share));
        // The editor is the activity the app started last; it must list exactly one picture, with
        // that row shown.
        RecyclerView pictures = Ui.startedFromApp().findViewById(R.id.recyclerview);
        assertTrue(AppHost.waitUntil(() -> Ui.count(pictures) == 1 && Ui.row(pictures, 0).isShown(), 10000));
    }

    @Test
    public void anAlbumRowShowsItsPicturesOnceTheListIsDrawn() throws Exception {
        AppHost.loginAs(MERCHANT);
        MainActivity main = openMain();
        RecyclerView grid = albumGrid(main);
        AppHost.tap(main.findViewById(R.id.ll_switch_layout)); // to the list, whose rows show the album's pictures
        ViewGroup pictures = Ui.row(grid, positionOf(grid, "104")).findViewById(R.id.albumview);
        // Drawing the grid into a bitmap runs its drawing pass, after which the row's album view
        // must have picture children.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(pictures.getChildCount() > 0);
    }

    @Test
    public void theViewerSavesAnAlbumsVideoThroughTheDownloader() throws Exception {
        AppHost.loginAs(MERCHANT);
        MainActivity main = openMain();
        RecyclerView grid = albumGrid(main);
        AppHost.tap(Ui.row(grid, positionOf(grid, "101")));
        Activity viewer = openViewer(Ui.followStarted(main));
        AppHost.tap(viewer.findViewById(R.id.ll_download));

        // Album 101 has pictures and video 9001: the video is saved last, beside the pictures.
        // The share is recorded only on the download's completion.
        assertTrue(AppHost.waitUntil(() -> !AppHost.server().store().where("album_shares", "goods_id", "101").isEmpty(), 10000));
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "meigou/sample-vod.mp4");
        // Compares the byte length with the stub media file, so a partial download fails.
        assertEquals(new File("stubs/shopapi/media/sample-vod.mp4").length(), video.length());
    }

    @Test
    public void theSortPopupListsTheAlbumsNewestFirst() throws Exception {
        AppHost.loginAs(MERCHANT);
        MainActivity main = openMain();
        RecyclerView grid = albumGrid(main);
        assertEquals("101", albums(grid).get(0).id); // recommended: pinned first
        View album = main.getSupportFragmentManager().findFragmentByTag(TAG_ALBUM).getView();
        AppHost.tap(album.findViewById(R.id.ll_filter));
        // The sort options open in a PopupWindow, reached through Robolectric's latest popup.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Taps the parent of the 上新 label rather than the label itself.
        AppHost.tap((View) Ui.withText(popup, "上新").getParent());
        // Newest first puts 103 at the top in place of the pinned 101, and the spinner label then
        // shows the chosen option.
        assertTrue(AppHost.waitUntil(() -> "103".equals(albums(grid).get(0).id), 10000));
        assertEquals("上新", ((TextView) album.findViewById(R.id.tv_spinner)).getText().toString());
    }

    /**
     * Waits for the detail's picture list to bind its first row, taps it, and returns the started
     * screen, failing unless it is an AlbumActivity.
     */
    private static Activity openViewer(Activity detail) throws Exception {
        RecyclerView pictures = detail.findViewById(R.id.rcv_album);
        assertTrue(AppHost.waitUntil(() -> Ui.row(pictures, 0) != null, 10000));
        AppHost.tap(Ui.row(pictures, 0));
        Activity viewer = Ui.startedFromApp();
        assertTrue(viewer instanceof AlbumActivity);
        return viewer;
    }
}
