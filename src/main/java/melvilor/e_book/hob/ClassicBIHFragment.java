/*
 * Lists the classic-series hob products and opens the details of the one tapped. onCreate starts
 * an AsyncTask that fetches and parses the list on a background thread into its own private list.
 * onPostExecute, which runs on the main thread, moves those items into productList and tells the
 * adapter to redraw. onCreateView runs after onCreate: it warns when no network is active, binds
 * the adapter to productList and shows a progress dialog that closes after two seconds. A tap
 * copies the product's title and the series name into BIHDetailsFragment's static fields, then
 * swaps that fragment in.
 */
package melvilor.e_book.hob;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import melvilor.e_book.R;
import melvilor.e_book.helper.AppConfig;
import melvilor.e_book.helper.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassicBIHFragment extends Fragment {
    private static final String TAG = ClassicBIHFragment.class.getSimpleName();

    private ListView listView;
    private CustomBIHListAdapter adapter;
    private ProgressDialog pDialog;
    private List<BIHProduct> productList = new ArrayList<BIHProduct>();
    String title;
    private TextView name;
    public static String[] productIMAGES;

    /**
     * This only checks that the system reports an active network. It does not check that the
     * network is connected or that the server answers.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts before the view exists; its results reach the adapter only in
        // onPostExecute, which relies on onCreateView having created the adapter.
        new populateList().execute();

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bih
                , container, false);

        // The fetch from onCreate runs even without a network; this dialog only informs the user,
        // and its OK button finishes the host activity.
        if (!isOnline()) {
            try {
                AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
                mAlertDialog.setTitle("Info");
                mAlertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again.");
                mAlertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
                mAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        listView = view.findViewById(R.id.list);
        // The adapter keeps this same list object rather than a copy, so items added to
        // productList later appear after notifyDataSetChanged.
        adapter = new CustomBIHListAdapter(getActivity(), productList);
        listView.setAdapter(adapter);

        // Showing progress dialog before making http request
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.show();
        // As in BIHDetailsFragment, the dialog is on a two-second timer and is not tied to the
        // fetch finishing.
        timerDelayRemoveDialog(1000 * 2, pDialog);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                productFragment(position);
            }
        });

        return view;
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on the main thread; the
     * captured d is dismissed after time milliseconds.
     */
    public void timerDelayRemoveDialog(long time, ProgressDialog d) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                d.dismiss();
            }
        }, time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the field; the timer still holds its own reference and dismisses the same
        // dialog later.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * position indexes productList directly; this matches the rows because the adapter shows
     * productList in order.
     */
    private void productFragment(int position) {
        Fragment fragment;
        FragmentManager fragmentManager;
        title = getString(R.string.app_name);
        // BIHDetailsFragment reads these static fields when its view is created, so they are set
        // here before the transaction is committed.
        BIHDetailsFragment.productName = productList.get(position).getTitle();
        BIHDetailsFragment.productSeries = "CLASSIC";
        title = "CLASSIC";
        fragment = new BIHDetailsFragment();

        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The title is both the tag and the back-stack name, and addToBackStack lets Back return
        // to this list.
        ft.replace(R.id.container, fragment, title);
        ft.addToBackStack(title);
        ft.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * The network call and parsing run on a background thread; only onPostExecute, on the main
     * thread, touches productList and the adapter.
     */
    private class populateList extends AsyncTask<Void, Void, Void> {
        private final List<BIHProduct> fetched = new ArrayList<BIHProduct>();

        @Override
        protected Void doInBackground(Void... params) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(AppConfig.URL_PRODUCT_CLASSIC_HOB, 1);

            Log.e("Response: ", "> " + jsonStr);

            // After a null reply or a JSONException, fetched stays empty or holds only the items
            // parsed before the failure, and those items are still shown.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray product = jsonObj.getJSONArray("product");

                    // looping through all products
                    for (int i = 0; i < product.length(); i++) {
                        JSONObject p = (JSONObject) product.get(i);

                        BIHProduct model = new BIHProduct();
                        model.setId(p.getInt("id"));
                        model.setTitle(p.getString("title"));
                        model.setThumbnailUrl(AppConfig.URL_START + p.getString("image"));
                        // The titles STAR, NAKED, EDITH and SPACE get a Ø prefix on their size.
                        // For example, size 60 becomes Ø60, which the adapter shows as "Size (cm)
                        // : Ø60"; any other title keeps the size as sent.
                        if (p.getString("title").equals("STAR") || p.getString("title").equals("NAKED") || p.getString("title").equals("EDITH") || p.getString("title").equals("SPACE")) {
                            model.setSize("Ø"+p.getString("size"));
                        } else {
                            model.setSize(p.getString("size"));
                        }
                        model.setFinish(p.getString("finish"));
                        // Kept apart from the adapter's list, which the UI thread reads meanwhile.
                        fetched.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("JSON Data", "Didn't receive any data from server!");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            /*Updating parsed JSON data into ListView*/
            productList.addAll(fetched);
            // The items have just been appended to productList on the main thread, and this call
            // makes the ListView redraw from it.
            adapter.notifyDataSetChanged();
        }
    }
}
