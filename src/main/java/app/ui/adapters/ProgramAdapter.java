/*
 * Shows a list of ProgramItem cards, each with a title and a drawable resource image loaded as a
 * bitmap through the supplied RequestManager. Tapping a card opens the program screen with a p_id
 * derived from the card's adapter position at tap time. One image resource gets wide side padding
 * on bind, and every other one is reset to none.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.norrovik.AelamAlhuda.R;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.norrovik.school.ACTIVITIES.AC_SCHOOL_PROGRAM;

import app.model.ProgramItem;
import utils.DeviceIds;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder> {
    private List<ProgramItem> programs;
    private Context context;
    private RequestManager requestManager;

    public ProgramAdapter(RequestManager requestManager, List<ProgramItem> programs, Context context) {
        this.programs = programs;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            // Inflates from the adapter's own context rather than the parent's.
            v = LayoutInflater.from(this.context).inflate(R.layout.item_program, parent, false);
        } catch (Exception ignored) {
        }
        return new ProgramViewHolder(v);
    }

    static class ProgramViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        /**
         * The click listener set here reads getAdapterPosition at tap time; the first card, at
         * position 0, opens p_id 1.
         */
        ProgramViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.img);
            titleView = v.findViewById(R.id.txt);
            LinearLayout layout = v.findViewById(R.id.ll);
            v.findViewById(R.id.card);
            TextView titleView2 = v.findViewById(R.id.txt2);
            // Programs are listed in p_id order, so the position gives the p_id.
            v.setOnClickListener(nv -> nv.getContext().startActivity(
                    new Intent(nv.getContext(), AC_SCHOOL_PROGRAM.class).putExtra("p_id", getAdapterPosition() + 1)));
        }


    }

    @Override
    public void onBindViewHolder(@NonNull ProgramAdapter.ProgramViewHolder holder, int position) {
        try {
            final ProgramItem item = programs.get(position);
            holder.titleView.setText(item.title);
            // noTransformation loads the drawable without cropping or fitting by Glide.
            requestManager.asBitmap().load(item.imageResId).apply(RequestOptions.noTransformation()).into(holder.imageView);
            if (item.imageResId == R.drawable.sh) {
                // Sides use dpToPx of 80 while top and bottom are a fixed 20 pixels with no
                // conversion; if dpToPx gives 160, the image is inset 160 left and right and 20
                // top and bottom.
                int paddingRightLeft = DeviceIds.dpToPx(this.context, 80);
                int paddingTopBottom = 20;
                holder.imageView.setPadding(paddingRightLeft, paddingTopBottom,
                        paddingRightLeft,
                        paddingTopBottom);
            } else {
                // A recycled holder may still carry that padding.
                holder.imageView.setPadding(0, 0, 0, 0);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

}
