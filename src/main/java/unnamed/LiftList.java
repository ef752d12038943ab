/*
 * Binds a list of ExportContext records to rows inflated from the elevator_item layout. The public
 * fields items, showTime, showDetails, selectedPosition and currentLocation are read on each bind,
 * so a caller changes them and then has the rows rebound. Each row hides the parts whose data is
 * empty, highlights the selected position and gets a LanguageClickListener holding this adapter
 * and the row's position.
 */
package unnamed;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class LiftList extends BaseAdapter2
{
	public final Function1 host;
	/**
	 * Starts empty, so getItemCount is 0 until a caller assigns a list; each element is cast to
	 * ExportContext when bound.
	 */
	public List items;
	public boolean showTime;
	public boolean showDetails;
	/**
	 * -1 matches no position, so no row is highlighted at first.
	 */
	public int selectedPosition;
	/**
	 * Null hides the distance row in every item.
	 */
	public Location currentLocation;

	public LiftList(final Function1 mainFunction)
	{
		this.host = mainFunction;
		this.items = EmptyList.INSTANCE;
		this.selectedPosition = -1;
	}

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(
		final ViewHolderBase holder,
		final int position)
	{
		ItemViewHolder3 h = (ItemViewHolder3) holder;
		View rootView = h.itemView;

		boolean isSel = this.selectedPosition == position;
		ExportContext item = (ExportContext) this.items.get(position);
		boolean showDetails = this.showDetails;
		boolean showTime = this.showTime;
		Location currentLocation = this.currentLocation;
		View distanceRow = rootView.findViewById(2131296570);
		TextView nameText = (TextView) rootView.findViewById(2131296842);
		View addressRow = rootView.findViewById(2131296574);
		TextView addressText = (TextView) rootView.findViewById(2131296572);
		View descriptionRow = rootView.findViewById(2131297009);
		TextView descriptionText = (TextView) rootView.findViewById(2131297007);
		TextView distanceText = (TextView) rootView.findViewById(2131296569);
		TextView timeText = (TextView) rootView.findViewById(2131297254);
		View timeRow = rootView.findViewById(2131297255);
		rootView.setBackgroundColor(rootView.getContext().getColor(isSel ? 2131035104 : 2131034244));
		if (currentLocation != null) {
			distanceRow.setVisibility(View.VISIBLE);
			// An item without a location still shows the row, with "-" as its text.
			Location location = item.getLocation();
			// distance to the current location in whole meters
			distanceText.setText(location != null ? (int) location.distanceTo(currentLocation) + "" : "-");
		} else {
			distanceRow.setVisibility(View.GONE);
		}
		String name = item.objectNumber;
		// A null or empty objectNumber shows "-".
		nameText.setText((name == null ? "" : name).length() > 0 ? item.objectNumber : "-");
		String address = item.location;
		if ((address == null ? "" : address).length() > 0) {
			addressRow.setVisibility(View.VISIBLE);
			String addressValue = item.location;
			addressText.setText(addressValue == null ? "" : addressValue);
		} else {
			addressRow.setVisibility(View.GONE);
		}
		String description = item.description;
		if ((description == null ? "" : description).length() > 0) {
			descriptionRow.setVisibility(View.VISIBLE);
			String descriptionValue = item.description;
			descriptionText.setText(descriptionValue != null ? descriptionValue : "");
		} else {
			descriptionRow.setVisibility(View.GONE);
		}
		FleetStatus status;
		int statusVisibility;
		// The status row is visible only when details are on and the item has a status.
		if (showDetails && (status = item.status) != null) {
			TextView statusText = (TextView) rootView.findViewById(2131297074);
			statusText.setText(status.label);
			// Any active value other than FALSE, null included, picks the first color.
			statusText.setTextColor(statusText.getContext().getColor(!Checks.areEqual(status.active, Boolean.FALSE) ? 2131034137 : 2131034243));
			statusVisibility = View.VISIBLE;
		} else {
			statusVisibility = View.GONE;
		}
		rootView.findViewById(2131297078).setVisibility(statusVisibility);
		if (showTime) {
			timeRow.setVisibility(View.VISIBLE);
			// A null pendingDelete shows "-" instead of a formatted time.
			timeText.setText(item.pendingDelete != null ? AppUtils2.formatShortTimestamp(item.pendingDelete) : "-");
		} else {
			timeRow.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row reports its current position.
		rootView.setOnClickListener(new LanguageClickListener(this, position, 3));
	}

	@Override
	public ViewHolderBase onCreateViewHolder(
		final ViewGroup parent,
		final int viewType)
	{
		// attachToRoot is false: the parent supplies the layout params, and the list attaches the
		// row later.
		View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.elevator_item, parent, false);
		return new ItemViewHolder3(viewHolder);
	}

}
