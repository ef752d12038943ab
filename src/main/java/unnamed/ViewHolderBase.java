/*
 * Passes the row view unchanged to RecyclerView.ViewHolder, which keeps it as itemView for the
 * subclasses.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of one of the app's lists (the RecyclerView view holder the app's adapters share). */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
