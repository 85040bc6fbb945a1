/*
 * Feeds a list view with one text row per category name from the list given to the constructor.
 * getView inflates the categorypage layout only when no recycled row is offered, caching the text
 * view and its container in a ViewHolder stored as the row's tag. On every call it then sets the
 * name and the background. getItem returns the position itself and getItemId returns 0 for all
 * rows, so the adapter hands out no item object or distinct id.
 */
package IR.SELRATIA.LiveIRIB.adapter;

import IR.SELRATIA.LiveIRIB.R;
import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Held by reference and read by both getCount and getView, so a caller that changes it must
     * call notifyDataSetChanged.
     */
    ArrayList<String> Category;
    Activity activity;

    public CategoryAdapter(Activity activity,ArrayList<String> Categories) {


        this.Category = Categories;
        this.activity=activity;

    }

    @Override
    public int getCount() {
        return this.Category.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Views looked up once per inflated row, so reused rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout Ln;
        TextView CategoryName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Built from the asset on every call, before the reuse check, though only freshly inflated
        // rows apply it.
        Typeface tf = Typeface.createFromAsset(this.activity.getAssets(),"font/KOODAKB.TTF");
        if (convertView == null) {

            holder=new ViewHolder();
            LayoutInflater vi;
            vi = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.categorypage, null);
            holder.CategoryName=(TextView)convertView.findViewById(R.id.list_content);
            // Two points above Var.textsize, applied only when the row is first inflated.
            int txtsize = Var.textsize(this.activity)+2;
            holder.CategoryName.setTextSize(txtsize);
            holder.CategoryName.setTypeface(tf);
            holder.Ln=(LinearLayout)convertView.findViewById(R.id.ln);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the font and size set when it was inflated; only the text and
            // background change below.
            holder = (ViewHolder) convertView.getTag();
        }
        // Persian yeh is shown as Arabic yeh for the bundled font
        holder.CategoryName.setText(Category.get(position).replace("ی","ي"));
        // Only the first row gets the hover background; a reused row loses it.
        if(position==0){
            holder.Ln.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.hover));



        }
        else
            holder.Ln.setBackgroundColor(this.activity.getResources().getColor(R.color.Transparent));
        return convertView;
    }



}
