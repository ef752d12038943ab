/*
 * Runs one of two UI actions chosen by kind. Kind 0 moves the trip list's loading marker to a
 * tapped row and, while the LogbookActivity is still reachable, requests logbook data for that
 * row's post on the io dispatcher. invoke returns Unit for every kind.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import kotlin.Unit;

import java.lang.ref.Reference;

import se.dorrizo.LogbookActivity;
import se.dorrizo.LogbookView;

public final class LogbookTask2 implements ActionCallback {

    public final int kind;
    public final Object target;
    public final int value;

    public LogbookTask2(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                LogbookView view = (LogbookView) target;
                int position = value;
                TripListAdapter adapter = view.adapter;
                // Both the old and new rows are redrawn so the marker moves; for example, moving
                // from row 2 to row 5 notifies rows 2 and 5.
                int prev = adapter.loadingPosition;
                adapter.loadingPosition = position;

                int previousIndex = prev;
                int currentIndex = position;

                adapter.notifyItemChanged(previousIndex);
                adapter.notifyItemChanged(currentIndex);

                LogbookPostDto item = (LogbookPostDto) adapter.model.items.get(position);

                // No request is sent once the activity behind the weak reference is gone.
                Reference ref = view.delegate;
                if (ref != null) {
                    LogbookActivity delegate = (LogbookActivity) ref.get();
                    if (delegate != null) {
                        int postId = item.id;

                        LogbookViewCallback orig = new LogbookViewCallback(view, 1);
                        ResultHandler pageSize = new ResultHandler(27, orig);

                        DispatchCallbackApp consumer = new DispatchCallbackApp(14, orig, delegate);

                        int typeId = delegate.elevatorObjId;
                        // The request carries the activity's elevator object id and the selected
                        // post id, with 14 as its last argument.
                        LogbookRequest request = new LogbookRequest(Integer.valueOf(typeId), null, null, Integer.valueOf(postId), 14);
                        int timeout = HttpClients.defaultTimeout;
                        String baseUrl = ApiConfig.logbookUrl;
                        // The request is encoded as JSON with its own serializer and sent to the
                        // logbook URL, and the result goes to a ResultHandler built from the
                        // consumer and the kind 27 handler.
                        HttpRequest wrapper = HttpClients.jsonRequest(baseUrl, JsonInstances.json.encodeToString((KSerializer) LogbookRequest.Companion.serializer(), request), false);
                        RequestTask flow = new RequestTask(wrapper);

                        Dispatcher scope = Dispatchers.io;
                        BuilderUtil.create(scope, scope, flow).subscribe(new ResultHandler(consumer, pageSize, 3));
                    }
                }
                break;
            }

            // Any other kind runs the action of the message at value in a LicenseAdapter, if it has one.
            default: {
                LicenseAdapter adapter = (LicenseAdapter) target;
                int index = value;

                MessageItem entry = (MessageItem) adapter.entries.get(index);

                ActionCallback callback = entry.action;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
