package melvilor.e_book;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: `mvn -B -q test -Dtest=ShowCatalogue` starts the catalogue stand-in and
 * MainActivity, waits until the list has loaded, and prints each row that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowCatalogue {
    @Test
    public void show() throws Exception {
        Process server = CatalogueStandIn.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.list);
            CatalogueStandIn.waitFor(() -> list.getAdapter().getCount() > 0);
            for (String row : CatalogueStandIn.rows(list))
                System.out.println(row);
        } finally {
            server.destroy();
        }
    }
}
