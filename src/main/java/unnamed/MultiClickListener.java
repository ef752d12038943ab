/*
 * One View.OnClickListener that picks its action by kind and casts target and argument to the
 * types that branch expects, so a mismatched pair throws ClassCastException at click time. The
 * branches forward an item to a callback, count clicks to unlock an activity, flash a highlight,
 * report or toggle a list position, update a filter, or start a progress-button action. Any kind
 * outside 0 to 9 falls to the progress-button branch.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import se.dorrizo.CibesTeachActivity;

// Click listener whose action is selected by kind.
public final class MultiClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object argument;

	public MultiClickListener(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				// Wraps the item in an ActionDispatcher with kind 0 before handing it to the
				// adapter's callback.
				MultiActionFunction adapter = (MultiActionFunction) target;
				IssueItem item = (IssueItem) argument;
				((IssueClickCallback) adapter.callback).invoke(new ActionDispatcher(0, item));
			}
			case 1 -> {
				ClickCounter clickCounter = (ClickCounter) target;
				CibesTeachActivity cibesTeachActivity = (CibesTeachActivity) argument;
				// the sixth click unlocks the activity
				if (++clickCounter.count == 6) {
					cibesTeachActivity.teachUnlocked = true;
					// Because the test is an equality, only the sixth click runs this; the seventh
					// and later clicks do not repeat it.
					cibesTeachActivity.runOnUiThread(new ActivityTask(2, cibesTeachActivity));
				}
			}
			case 2 -> {
				HighlightView highlightView = (HighlightView) target;
				Context context = (Context) argument;
				int highlightColor = highlightView.highlightColor;
				// Blends the highlight color with a color resource, using factor 0.1 for one brand
				// and 0.2 otherwise, then schedules a ViewTask 50 ms later; the click action runs
				// at once, without waiting for that task.
				int color = context.getColor(2131034243);
				highlightView.setBackgroundColor(ColorUtil.blend(highlightColor, AppConfig.brand == Brand.Cibes ? 0.1F : 0.2F, color));
				highlightView.postDelayed(new ViewTask(11, highlightView), 50L);
				ActionCallback clickAction = highlightView.clickAction;
				if (clickAction != null) {
					clickAction.invoke();
				}
			}
			case 3 -> {
				ClickDelegate clickDelegate = (ClickDelegate) target;
				ViewHolderBase itemHolder = (ItemHolder) argument;
				ItemClickListener listener = clickDelegate.listener;
				if (listener != null) {
					// A null listener makes the click do nothing; otherwise the holder's adapter
					// position is passed on unchanged.
					listener.onItemClick(itemHolder.getAdapterPosition());
				}
			}
			case 4 -> {
				SelectionTracker selectionTracker = (SelectionTracker) target;
				ViewHolderBase childHolder = (ChildHolder) argument;
				int previous = selectionTracker.selectedPosition;
				RecyclerAdapter bindingAdapter = childHolder.bindingAdapter;
				int newPosition = -1;
				int position;
				RecyclerView recyclerView;
				RecyclerAdapter adapter;
				// position becomes -1 unless the holder is bound, attached to a RecyclerView that
				// has an adapter, has a real position there, and its binding adapter is that same
				// adapter.
				if (bindingAdapter == null || (recyclerView = childHolder.ownerRecyclerView) == null
						|| (adapter = recyclerView.getAdapter()) == null
						|| (position = childHolder.ownerRecyclerView.getAdapterPositionInRecyclerView(childHolder)) == -1
						|| childHolder.bindingAdapter != adapter) {
					position = -1;
				}
				// With row 3 selected, clicking row 3 sets the selection to -1 and refreshes row
				// 3; clicking row 5 instead selects 5 and refreshes rows 3 and 5.
				if (position == selectionTracker.selectedPosition) {
					// clicking the selected item clears the selection
					selectionTracker.selectedPosition = -1;
					selectionTracker.notifyItemChanged(previous);
				} else {
					// Recomputes the same position with the same checks; newPosition stays -1 if
					// any of them fails.
					if (childHolder.bindingAdapter != null) {
						RecyclerView ownerRecyclerView = childHolder.ownerRecyclerView;
						if (ownerRecyclerView != null) {
							RecyclerAdapter ownerAdapter = ownerRecyclerView.getAdapter();
							if (ownerAdapter != null) {
								int adapterPosition = childHolder.ownerRecyclerView.getAdapterPositionInRecyclerView(childHolder);
								if (adapterPosition != -1 && childHolder.bindingAdapter == ownerAdapter) {
									newPosition = adapterPosition;
								}
							}
						}
					}
					selectionTracker.selectedPosition = newPosition;
					selectionTracker.notifyItemChanged(previous);
					// Refreshes both the old and the new row so the old mark clears and the new
					// one shows.
					selectionTracker.notifyItemChanged(selectionTracker.selectedPosition);
				}
			}
			case 5 -> {
				ErrorCatalogAdapter errorCatalogAdapter = (ErrorCatalogAdapter) target;
				ErrItem errItem = (ErrItem) argument;
				errorCatalogAdapter.onItemClick.invoke(errItem);
			}
			case 6 -> {
				ErrorSink errorSink = (ErrorSink) target;
				ErrorDescriptor errorDescriptor = (ErrorDescriptor) argument;
				errorSink.listener.invoke(errorDescriptor);
			}
			// Passes only the id of the occurrence's entry.
			case 7 -> ((ErrorSelectionTarget) target).onEntrySelected(((ErrorOccurrenceInfo) argument).entry.id);
			case 8 -> {
				MultiActionFunction adapter = (MultiActionFunction) target;
				DeviceSession deviceSession = (DeviceSession) argument;
				((SessionClickCallback) adapter.callback).invoke(deviceSession);
			}
			case 9 -> {
				ItemListAdapter2 itemListAdapter = (ItemListAdapter2) target;
				ErrorOccurrenceInfo errorOccurrenceInfo = (ErrorOccurrenceInfo) argument;
				SelectionFilter filter = itemListAdapter.filter;
				if (filter != null) {
					// A true result removes the matching entries; a false result removes them and
					// adds one new entry for this occurrence's key; a null result removes entries
					// using a second matcher kind.
					Boolean selected = filter.isSelected(errorOccurrenceInfo);
					List entries = filter.entries;
					if (selected != null) {
						boolean booleanValue = selected;
						CollectionUtils.removeIf(entries, new EntryMatcher(errorOccurrenceInfo, 0));
						if (!booleanValue) {
							entries.add(new FilterEntry(errorOccurrenceInfo.getKey(), null));
						}
					} else {
						CollectionUtils.removeIf(entries, new EntryMatcher(errorOccurrenceInfo, 1));
					}
				}
				// refresh runs even when there is no filter.
				itemListAdapter.refresh();
			}
			default -> {
				ProgressButton progressButton = (ProgressButton) target;
				ActionCallback actionCallback = (ActionCallback) argument;
				// Switches to the progress state first, and only when progress is enabled, then
				// runs the callback.
				if (progressButton.progressEnabled) {
					progressButton.setState(ButtonState.Progress);
				}
				actionCallback.invoke();
			}
		}
	}

}
