/*
 * A callback whose invoke runs one of five actions chosen by kind, reading target, value and extra
 * differently for each. Kind 0 builds object descriptors named after a parent's elements and
 * returns them. Kind 1 toggles a list item's checked flag, kind 2 resets a stream, and kind 3
 * refreshes and selects a choice. Any other kind schedules a delayed SetSimActivity action. Every
 * kind except 0 returns Unit.
 */
package unnamed;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import se.dorrizo.SetSimActivity;

public final class DispatchTask implements ActionCallback {

    public final int kind;
    public final Object target;
    public final int value;
    public final Object extra;

    /**
     * Builds kind 0: value is the element count, target the name prefix and extra the parent
     * descriptor.
     */
    public DispatchTask(int count, String prefix, SerialDescriptor descriptor) {
        this.kind = 0;
        this.value = count;
        this.target = prefix;
        this.extra = descriptor;
    }

    public DispatchTask(int value, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Builds kind 4, the default branch, storing the activity in extra and the session id in
     * target.
     */
    public DispatchTask(SetSimActivity sim, String sessionId, int progress) {
        this.kind = 4;
        this.extra = sim;
        this.target = sessionId;
        this.value = progress;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                String prefix = (String) target;
                SerialDescriptor builder = (SerialDescriptor) extra;

                int count = value;

                SerialDescriptor[] descriptors = new SerialDescriptor[count];

                // Each index from 0 to count - 1 yields an OBJECT descriptor with no elements,
                // named prefix, a dot, then the element name; for example, prefix "Mode" and
                // element "ON" give "Mode.ON".
                for (int i = 0; i < count; i++) {
                    descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(prefix + "." + builder.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], element -> Unit.INSTANCE);
                }

                return descriptors;
            }

            case 1: {

                ItemAdapter self = (ItemAdapter) target;
                ItemHolder holder = (ItemHolder) extra;
                int position = value;

                // The item at the captured position is flipped, while the redraw uses the position
                // the holder reports now.
                ListItem item = (ListItem) ((ArrayList) self.items).get(position);
                item.checked = !((ListItem) ((ArrayList) self.items).get(position)).checked;

                int itemPosition = ((PositionedHolder) holder).getPosition();
                self.notifyItemChanged(itemPosition);
                break;
            }

            case 2: {

                StreamConnection stream = (StreamConnection) target;
                StreamError errorCode = (StreamError) extra;
                int streamId = value;

                try {
                    // lets the compiler accept the IOException handler below
                    if (false) {
                        throw (IOException) null;
                    }
                    // If the reset throws IOException, the whole stream connection is closed with
                    // PROTOCOL_ERROR passed as both codes.
                    stream.writer.resetStream(streamId, errorCode);
                } catch (IOException ex) {
                    StreamError code = StreamError.PROTOCOL_ERROR;
                    stream.close(code, code, ex);
                }
                break;
            }

            case 3: {

                ChoiceCategory category = (ChoiceCategory) target;
                ParameterEditConfig parent = (ParameterEditConfig) extra;
                int choiceIndex = value;

                // The category is refreshed before the choice is selected, and then its callback,
                // if set, receives the index and parent config.
                category.refresh();
                category.select(choiceIndex);

                ExportCallback callback = category.callback;
                if (callback != null) {
                    callback.invoke(choiceIndex, parent);
                }
                break;
            }

            default: {

                SetSimActivity self = (SetSimActivity) extra;
                String sessionId = (String) target;
                int progress = value;

                int delay = SetSimActivity.INITIAL_STATE;
                // Posts DelayedSimAction kind 2 to the main looper after 3000 ms, passing on the
                // session id and progress.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedSimAction(self, sessionId, progress, 2), 3000L);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
