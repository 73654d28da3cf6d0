package melvilor.e_book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import melvilor.e_book.hob.BIHDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the list and the details screen do when the catalogue does not give what they ask for. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    @Test
    public void listWithNoReplyStaysEmpty() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatalogueStandIn.listTaskEnded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void detailsErrorReplyShowsAToast() throws Exception {
        Process server = CatalogueStandIn.start();
        try {
            BIHDetailsFragment.productName = "NO SUCH HOB";
            BIHDetailsFragment.start(RuntimeEnvironment.getApplication());
            Robolectric.buildActivity(MainActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            CatalogueStandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        } finally {
            server.destroy();
            server.waitFor();
        }
    }
}
