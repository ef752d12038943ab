package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A row without content (item_text), for row types an adapter has no binding for. */
public final class PlainRowViewHolder extends ViewHolderBase {
    public PlainRowViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_text, parent, false));
    }
}
