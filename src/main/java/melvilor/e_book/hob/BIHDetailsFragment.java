/*
 * Shows the details of one hob product, chosen before creation through the static productName and
 * productSeries fields. On view creation it fills the title lines, shows a progress dialog that a
 * Handler closes after two seconds, and posts the product name to the detail endpoint with Volley.
 * The response listener builds the features text and loads the product and line images. It also
 * stores the image URL in ImageFragment.imageUrl, and tapping the image opens ImageFragment. A
 * server error flag, a JSON parse failure or a network error each end in a toast, shown only while
 * the fragment is still attached.
 */
package melvilor.e_book.hob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import melvilor.e_book.AppController;
import melvilor.e_book.MainActivity;
import melvilor.e_book.R;
import melvilor.e_book.fragment.ImageFragment;
import melvilor.e_book.helper.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BIHDetailsFragment extends Fragment {
    // Log tag
    private static final String TAG = BIHDetailsFragment.class.getSimpleName();
    /**
     * These fields are static, so every instance shares them, and they must be set before the view
     * is created. ClassicBIHFragment assigns them just before creating this fragment, and
     * getParams reads productName again when the request is sent.
     */
    public static String productName = "";
    public static String productSeries = "";
    TextView title, subtitle, detail, spDisc;
    Fragment fragment = null;
    NetworkImageView bihImage, lineImage, spOne, spTwo, spThree, spFour;
    /**
     * Taken from AppController when the fragment is constructed; every image set in this fragment
     * goes through this loader.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    CardView special;

    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bih_details
                , container, false);

        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subTitle);
        detail = view.findViewById(R.id.detail);
        bihImage = view.findViewById(R.id.bihImage);
        lineImage = view.findViewById(R.id.lineImage);

        // The text comes from the static fields as they are at this moment; an empty productName
        // gives an empty title and an empty product parameter.
        title.setText(productName);
        subtitle.setText(productSeries);

        pDialog = new ProgressDialog(getActivity());
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // The dialog closes after a fixed 2000 ms (1000 * 2), whether or not the request has
        // finished; none of the response handlers dismisses it.
        timerDelayRemoveDialog(1000 * 2, pDialog);

        // The request runs asynchronously, and its callbacks write to detail, bihImage and
        // lineImage. Those views are looked up above, so this call has to stay after the
        // findViewById lines.
        getDetail();

        bihImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImageFragment gets no argument here; the only image URL set for it is the static
                // ImageFragment.imageUrl. That field is written when the detail response is
                // parsed, so a tap before then leaves whatever an earlier response stored.
                fragment = new ImageFragment();
                FragmentManager fragmentManager;
                if (fragment != null) {
                    fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Replacing the container and adding the step to the back stack lets Back
                    // return to these details.
                    ft.replace(R.id.container, fragment, "image");
                    ft.addToBackStack("image");
                    ft.commit();
                    // This runs the committed transaction at once instead of on a later pass of
                    // the main loop.
                    fragmentManager.executePendingTransactions();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here while its window is still there; the timer's later dismiss then does nothing.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called on the main thread.
     * The captured d is dismissed after time milliseconds, even if the fragment has been destroyed
     * by then.
     */
    public void timerDelayRemoveDialog(long time, ProgressDialog d) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                d.dismiss();
            }
        }, time);
    }

    void getDetail() {
        // Volley delivers both listeners on the main thread, which is why they can update views
        // directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_BIH_PRODUCT,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "BIH Response: " + response);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getBoolean throws JSONException when "error" is missing or not a
                            // boolean. That sends control to the outer catch and its toast.
                            boolean error = jObj.getBoolean("error");
                            // Check for error node in json
                            if (!error) {
                                // Each element overwrites the same views, so with several entries
                                // only the last stays on screen. An empty array leaves the detail
                                // text and both images unset.
                                JSONArray product = jObj.getJSONArray("product");

                                for (int i = 0; i < product.length(); i++) {
                                    // A missing field throws partway through an element, so that
                                    // element's text and images are skipped without a toast, and
                                    // the loop goes on to the next element.
                                    try {
                                        JSONObject dataObj = (JSONObject) product.get(i);

                                        StringBuilder sb = new StringBuilder();
                                        sb.append("FEATURES" + "\n");
                                        sb.append("Size (cm) : " + dataObj.getString("size") + "\n");
                                        sb.append("Finish : " + dataObj.getString("finish") + "\n");
                                        sb.append("Burners : " + dataObj.getString("burners") + "\n");
                                        sb.append("Grids : " + dataObj.getString("grids") + "\n");
                                        sb.append("Product Dimension (W x D x H)(mm) : " + dataObj.getString("dimension") + "\n");
                                        // The two newlines separate the feature lines from the
                                        // free-text note that follows; for example, size 60 gives
                                        // the line "Size (cm) : 60".
                                        sb.append("Cutting Dimension (W x D x H)(mm) : " + dataObj.getString("cutting")+"\n\n");
                                        sb.append(dataObj.getString("note"));

                                        detail.setText(sb.toString());

                                        // The server's image value is appended to URL_START to
                                        // form the full address; the same address is then given to
                                        // bihImage.
                                        ImageFragment.imageUrl = AppConfig.URL_START+dataObj.getString("image");

                                        bihImage.setImageUrl(AppConfig.URL_START+dataObj.getString("image"), imageLoader);
                                        lineImage.setImageUrl(AppConfig.URL_START+dataObj.getString("lineImg"), imageLoader);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // Error in getting product details
                                // The screen may have been left before the reply came.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(),
                                        "Something went wrong!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls getParams when it sends the request and form-encodes the map as the
            // POST body. The productName sent is therefore its value at send time, not at
            // construction.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to detail url
                Map<String, String> params = new HashMap<String, String>();
                params.put("product", productName);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Starts MainActivity, which then shows this fragment for productName and productSeries.
     */
    public static void start(Context context) {
        // productName and productSeries are not put in the intent, so callers must set the static
        // fields before calling.
        Intent starter = new Intent(context, MainActivity.class).putExtra(MainActivity.EXTRA_DETAILS, true);
        // A non-Activity context, such as the application context, has no task to start into;
        // without FLAG_ACTIVITY_NEW_TASK, startActivity throws.
        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
