/*
 * Callbacks for a tap and a long press on the list item at a given position.
 */
package app.listeners;

import android.view.View;

public interface StudentActionListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
