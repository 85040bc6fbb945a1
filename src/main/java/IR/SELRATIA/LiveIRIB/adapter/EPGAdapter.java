/*
 * Shows programme-guide rows, each with an entry's name and a time slice of its date-time string.
 * Every getView inflates a fresh epg layout and ignores convertView, so no row is ever recycled.
 */
package IR.SELRATIA.LiveIRIB.adapter;

import IR.SELRATIA.LiveIRIB.R;
import IR.SELRATIA.LiveIRIB.model.EPG;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EPGAdapter extends BaseAdapter {
    ArrayList<EPG> EPG;
    Activity activity;

    public EPGAdapter(Activity activity,ArrayList<EPG> EPGs) {


        this.EPG = EPGs;
        this.activity=activity;

    }

    @Override
    public int getCount() {
        return this.EPG.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder {
        TextView EPGDate;
        TextView EPGName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=new ViewHolder();
        View vi;
        LayoutInflater VI = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi = VI.inflate(R.layout.epg, null);
        holder.EPGDate = (TextView) vi.findViewById(R.id.EPGTime);
        holder.EPGName = (TextView) vi.findViewById(R.id.EPGName);
        vi.setTag(holder);
        // The empty list made here is discarded by the assignment that follows.
        ArrayList<EPG> Epgs = new ArrayList<EPG>();
        // Guide entries are read from the list passed to the constructor.
        Epgs = EPG;
        holder.EPGName.setText(Epgs.get(position).getname());
        // substring(9,17) keeps the eight characters at indices 9 to 16; a string shorter than 17
        // characters throws StringIndexOutOfBoundsException.
        holder.EPGDate.setText(Epgs.get(position).getdateTime().substring(9,17));

        return vi;
    }



}
