/*
 * Turns a list of BIHProduct into list rows, each showing a thumbnail loaded from its URL, the
 * title, the size and the finish. The list is held by reference, so the owner can change it and
 * call notifyDataSetChanged to redraw. Each item's position also serves as its id.
 */
package melvilor.e_book.hob;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import melvilor.e_book.AppController;
import melvilor.e_book.R;

import java.util.List;

public class CustomBIHListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<BIHProduct> productItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomBIHListAdapter(Activity activity, List<BIHProduct> productItems) {
        this.activity = activity;
        this.productItems = productItems;
    }

    @Override
    public int getCount() {
        return productItems.size();
    }

    @Override
    public Object getItem(int location) {
        return productItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched the first time a row is built and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row recycled by the ListView is reused as is. Every view in it is rewritten below, so
        // no text or image from an earlier product remains. New rows are inflated with no parent,
        // so their root layout parameters from the XML are not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.bih_list, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = convertView.findViewById(R.id.thumbnail);
        TextView product = convertView.findViewById(R.id.product);
        TextView size = convertView.findViewById(R.id.size);
        TextView finish = convertView.findViewById(R.id.finish);

        // getting product data for the row
        BIHProduct m = productItems.get(position);

        // The thumbnail is fetched asynchronously through the shared image loader.
        thumbNail.setImageUrl(m.getThumbnailUrl(), imageLoader);

        // name
        product.setText(m.getTitle());

        // size
        size.setText("Size (cm) : " + m.getSize());

        // finish
        finish.setText("Finish : " + m.getFinish());

        return convertView;
    }

}
