package melvilor.e_book;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import melvilor.e_book.hob.BIHDetailsFragment;
import melvilor.e_book.hob.ClassicBIHFragment;

/**
 * The launcher: shows the CLASSIC hob list in R.id.container, or the details of
 * BIHDetailsFragment.productName when started through BIHDetailsFragment.start(Context).
 */
public class MainActivity extends FragmentActivity {
    public static final String EXTRA_DETAILS = "details";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getIntent().getBooleanExtra(EXTRA_DETAILS, false)
                            ? new BIHDetailsFragment() : new ClassicBIHFragment())
                    .commit();
        }
    }
}
