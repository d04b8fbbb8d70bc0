/*
 * Binds Student rows to list items with a name, two optional detail lines and an avatar chosen by
 * gender. An avatar link is split into URL and cache signature and loaded through the supplied
 * RequestManager at 120 by 120 pixels; with no link, a gender placeholder drawable is shown
 * instead. Taps and long presses report the holder's current adapter position to the
 * StudentActionListener, which must be set before rows are tapped. setStudents swaps the list
 * without notifying.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norrovik.AelamAlhuda.R;

import java.util.List;

import app.listeners.StudentActionListener;
import app.student.Student;

import com.bumptech.glide.signature.ObjectKey;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {
    private List<Student> students;
    private RequestManager requestManager;
    private StudentActionListener listener = null;

    public StudentAdapter(RequestManager requestManager, List<Student> students, Context context) {
        this.students = students;
        this.requestManager = requestManager;
    }


    class StudentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        TextView footerView;

        StudentViewHolder(View v) {
            super(v);
            v.setOnClickListener((View nv) -> handleClick(nv));
            v.setOnLongClickListener((View nv) -> handleLongClick(nv));
            avatarView = v.findViewById(R.id.imageView1);
            nameView = v.findViewById(R.id.txt1);
            subtitleView = v.findViewById(R.id.txt2);
            footerView = v.findViewById(R.id.txt3);
        }

        private void handleClick(View nv) {
            // getAdapterPosition is read at tap time, so the listener gets the row's current
            // position.
            listener.onItemClick(nv, getAdapterPosition());
        }

        private boolean handleLongClick(View nv) {
            listener.onItemLongClick(nv, getAdapterPosition());
            // True consumes the long press so no click follows.
            return true;
        }
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        return new StudentViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull StudentAdapter.StudentViewHolder holder, int position) {
        try {
            final Student student = students.get(position);
            holder.nameView.setText(student.studentName);
            // Each optional line is hidden when empty and shown otherwise; setting both states
            // matters because holders are recycled.
            if (student.branchDep.length() == 0) {
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(student.branchDep);
            }
            if (student.classDiv.length() == 0) {
                holder.footerView.setVisibility(View.GONE);
            } else {
                holder.footerView.setVisibility(View.VISIBLE);
                holder.footerView.setText(student.classDiv);
            }
            if (!student.imgUrl.equals("")) {
                // The avatar link holds the image URL and its signature separated by '#'
                final String pic = student.imgUrl;
                final String url = pic.substring(0, pic.indexOf("#"));
                // Example: "a.jpg#3" loads "a.jpg" with signature "3"; changing the suffix makes
                // Glide fetch a fresh copy instead of the cached one.
                final String sign = pic.substring(pic.indexOf("#") + 1);
                RequestBuilder request = null;
                // Only 'M' or 'm' picks the male placeholder; any other gender value gets the
                // female one.
                if (student.gender == 'M' || student.gender == 'm') {
                    // override decodes at 120 by 120 pixels before centerCrop fills the view, and
                    // the placeholder shows while loading.
                    request = requestManager.load(url)
                            .placeholder(R.drawable.st_m)
                            .override(120, 120)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new ObjectKey(sign));

                } else {
                    request = requestManager.load(url)
                            .placeholder(R.drawable.st_f)
                            .override(120, 120)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new ObjectKey(sign));
                }
                request.into(holder.avatarView);
            } else {
                // Clearing first cancels any load still aimed at a recycled view, so it cannot
                // overwrite the placeholder set next.
                requestManager.clear(holder.avatarView);
                if (student.gender == 'M' || student.gender == 'm') {
                    holder.avatarView.setImageResource(R.drawable.st_m);
                } else {
                    holder.avatarView.setImageResource(R.drawable.st_f);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }


    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public void setListener(StudentActionListener listener) {
        this.listener = listener;
    }

    public Student getItem(int position) {
        return students.get(position);
    }


}
