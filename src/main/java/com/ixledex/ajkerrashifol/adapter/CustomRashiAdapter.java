/*
 * Binds a list of Rashi records into a RecyclerView, one row per record, showing the record's date
 * split into day and month beside its text. Each holder loads the asset font, applies it in bold
 * to its three text views and forwards taps on the whole row to the listener set through
 * setOnRecycleViewItemClickListener, passing the adapter's list and the row's current adapter
 * position. The listener must be set before any row is tapped, because the click handler calls it
 * directly.
 */
package com.ixledex.ajkerrashifol.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixledex.ajkerrashifol.R;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.Utility;

import java.util.Collections;
import java.util.List;

public class CustomRashiAdapter extends RecyclerView.Adapter<CustomRashiAdapter.TheViewHolder> {

    LayoutInflater inflater;
    /**
     * Starts as the shared empty list, but the constructor replaces it with the caller's list
     * object, so the caller's later changes show up after a notify call.
     */
    List<Rashi> listModel = Collections.emptyList();
    View v = null;
    Context c;
    OnRecycleViewItemClickListener listener;

    public CustomRashiAdapter(Context c, List<Rashi> listModel) {
        this.inflater = LayoutInflater.from(c);
        this.c = c;
        this.listModel = listModel;
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rashi_item_layout, parent, false);
        return new TheViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TheViewHolder holder, int position) {
        Rashi rashi = listModel.get(position);

        // The stored date must be in yyyy-MM-dd form. It becomes "MMM dd" and is split on the
        // single space, so index 0 holds the month abbreviation and index 1 the two-digit day. A
        // date in another form comes back as given and shows whole in place of the month.
        String[] arrdate = Utility.getFormattedDate(rashi.getRashiDate(), "yyyy-MM-dd", "MMM dd").split(" ");
        // For "Apr 05", index 1 gives "05"; when the split yields only one piece, the day view is
        // cleared instead of reading past the end of the array.
        holder.txtdate.setText(arrdate.length > 1 ? arrdate[1] : "");
        holder.txtMonth.setText(arrdate[0]);
        holder.txtRashi.setText(rashi.getRashiText());
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    class TheViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created from the asset once per holder rather than once per adapter, so each new row
         * view reads the font file again.
         */
        Typeface font = Typeface.createFromAsset(c.getAssets(), "font/Lohit.ttf");
        TextView txtMonth, txtdate, txtRashi;
        RelativeLayout ll;

        public TheViewHolder(final View itemView) {
            super(itemView);

            Typeface bold = Typeface.create(font, Typeface.BOLD);

            txtMonth = itemView.findViewById(R.id.txtMonth);
            txtMonth.setTypeface(bold);

            txtdate = itemView.findViewById(R.id.txtDate);
            txtdate.setTypeface(bold);

            txtRashi = itemView.findViewById(R.id.txtRashi);
            txtRashi.setTypeface(bold);


            ll = itemView.findViewById(R.id.rl);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index follows inserts and
                    // removals made after the row was bound.
                    listener.onRecycleViewItemClick(itemView,listModel,getAdapterPosition());
                }
            });

        }
    }

    public interface OnRecycleViewItemClickListener {
        void onRecycleViewItemClick(View v, List<Rashi> model, int position);
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener listener){
        this.listener = listener;
    }
}
