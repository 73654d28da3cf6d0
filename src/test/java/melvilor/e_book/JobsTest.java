package melvilor.e_book;

import static melvilor.e_book.CatalogueStandIn.text;
import static melvilor.e_book.CatalogueStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import melvilor.e_book.fragment.ImageFragment;
import melvilor.e_book.helper.AppConfig;
import melvilor.e_book.helper.MyBrowser;
import melvilor.e_book.hob.BIHDetailsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One test a job, from MainActivity through the app's fragments, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static Process server;
    private MainActivity activity;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = CatalogueStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    private ListView showList() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private BIHDetailsFragment detailsLoaded(String burners) throws InterruptedException {
        BIHDetailsFragment details = (BIHDetailsFragment) shown();
        waitFor(() -> text(details.getView(), R.id.detail).contains(burners));
        assertEquals("CLASSIC", text(details.getView(), R.id.subTitle));
        return details;
    }

    @Test
    public void listShowsEachHob() throws Exception {
        // Holds the list's task back until the screen is up, then lets it end with no main looper pass.
        CountDownLatch shown = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        shown.countDown();
        CatalogueStandIn.listTaskEnded();
        // The fetched rows reach the adapter on the UI thread, together with its notice to the list.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("STAR | Size (cm) : Ø60 | Finish : Black glass",
                "DUO | Size (cm) : 75 x 45 | Finish : Stainless steel",
                "TRIO | Size (cm) : 86 x 50 | Finish : Tempered glass"), CatalogueStandIn.rows(list));
    }

    @Test
    public void offlineInfoDialogOkFinishesTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog info = ShadowDialog.getShownDialogs().get(0);
        assertEquals("Info", shadowOf(info).getTitle().toString());
        ((AlertDialog) info).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingARowOpensItsDetails() throws Exception {
        showList().performItemClick(null, 1, 1);
        BIHDetailsFragment details = detailsLoaded("Burners : 2");
        assertEquals("DUO", text(details.getView(), R.id.title));
        assertEquals("FEATURES\nSize (cm) : 75 x 45\nFinish : Stainless steel\nBurners : 2\nGrids : Enamelled\n"
                + "Product Dimension (W x D x H)(mm) : 750 x 450 x 50\nCutting Dimension (W x D x H)(mm) : 720 x 420 x 45"
                + "\n\nTwo wok burners.", text(details.getView(), R.id.detail));
        assertEquals(AppConfig.URL_START + "images/bih/duo.png", ImageFragment.imageUrl);
    }

    @Test
    public void tappingTheImageShowsItInAWebView() throws Exception {
        showList().performItemClick(null, 2, 2);
        detailsLoaded("Burners : 3").getView().findViewById(R.id.bihImage).performClick();
        WebView web = (WebView) ((ViewGroup) ((ImageFragment) shown()).getView()).getChildAt(0);
        assertEquals(AppConfig.URL_START + "images/bih/trio.png", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof MyBrowser);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.URL_START + "images/bih/star.png"));
        assertEquals(AppConfig.URL_START + "images/bih/star.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void startShowsTheDetailsOfTheSetProduct() throws Exception {
        BIHDetailsFragment.productName = "STAR";
        BIHDetailsFragment.productSeries = "CLASSIC";
        Application app = RuntimeEnvironment.getApplication();
        BIHDetailsFragment.start(app);
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("STAR", text(detailsLoaded("Burners : 4").getView(), R.id.title));
    }
}
