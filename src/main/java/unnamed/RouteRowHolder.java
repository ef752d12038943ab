/*
 * Row view holder that inflates the given layout and caches its name_text view. On bind it paints
 * the background for the selected or unselected state and shows the route's name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.dorrizo.R;

public abstract class RouteRowHolder extends ViewHolderBase {
    public final TextView nameView;

    public RouteRowHolder(int row, LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(row, parent, false));
        View findViewById = this.itemView.findViewById(R.id.name_text);
        // Fails with NullPointerException when the layout has no name_text view.
        findViewById.getClass();
        this.nameView = (TextView) findViewById;
    }

    public final void bind(final ParameterEditConfig route, boolean isSelected) {
        route.getClass();
        View view = this.itemView;
        view.setBackgroundColor(view.getContext().getColor(isSelected ? 2131035104 : 2131034244));
        this.nameView.setText(route.name);
    }
}
