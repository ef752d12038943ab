/*
 * Receives each answer of a node log read and applies it to the shared ReadRequest, then returns
 * control to SysInfoLogReader, which starts the reads, retries them and decides when to stop.
 * Nodes are found again by name through SessionState for every answer.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * The chunk callback of a live log read (DeviceSession.pendingCallback; layout at the top of
 * SysInfoLogReader): kind 0 is set when /sys/log is opened (SysInfoLogReader.startRead), kind 1
 * for each further chunk (handleRead). A chunk's records go in front of those already read (the
 * log is read from its newest records back), the request's LogFile gets the record numbers it
 * now holds, and handleRead decides whether to go on. An open that could not go out because the
 * node was busy with a file transfer ("Busy") is tried again; any other error ends the read.
 */
public final class LogChunkCallback implements ChunkCallback {
    public final ReadRequest request;
    public final SysInfoLogReader reader;
    public final int kind;

    public LogChunkCallback(ReadRequest request, SysInfoLogReader reader, int kind) {
        this.request = request;
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void complete(EventFormatter total, EventFormatter size, EventFormatter received, List chunk, ErrorInfo error) {
        ReadRequest bg = this.request;
        if (error != null) {
            DeviceSession node = SessionState.INSTANCE.findEntryByName(bg.name);
            // The open never reached the node (it was busy): the node is still idle for log reads.
            if (this.kind == 0 && node != null && node.pendingCallback != this && node.eraseState == ReaderState.Idle) {
                // Each retry is counted in the request's errorCount before the read starts again
                // with a new open.
                bg.errorCount++;
                this.reader.startRead(bg);
                return;
            }
            // Every other error, including one on a later chunk, ends the read.
            this.reader.readFailed(error);
            return;
        }
        // The first successful answer creates the LogFile, labelled from the node's device info
        // when the node is still known, else with a null label.
        if (bg.data == null) {
            DeviceSession node = SessionState.INSTANCE.findEntryByName(bg.name);
            LogInfo info = node != null ? node.deviceInfo : null;
            bg.data = new LogFile(bg.name, info != null ? info.label : null);
            bg.data.data = bg.entries;
        }
        if (chunk != null) {
            bg.entries.addAll(0, chunk);
        }
        // The list holds 8 entries per record, so 40 entries give an entryCount of 5.
        bg.entryCount = bg.entries.size() / 8;
        LogFile file = bg.data;
        file.data = bg.entries;
        // With size 100 and received 60 the file covers records 60 to 99.
        file.firstRecord = received.value;
        file.lastRecord = size.value - 1;
        // Only an answer carrying a chunk yields a date; otherwise handleRead gets null.
        Date date = chunk != null ? SysInfoLogReader.readLabel(bg, chunk) : null;
        // first record, newest record, oldest record read so far
        this.reader.handleRead(bg, total.value, size.value - 1, received.value, date);
    }
}
