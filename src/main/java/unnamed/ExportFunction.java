/*
 * Serves as a one-argument callback whose invoke branches on kind and reads its three stored
 * arguments differently in each branch. Kinds 0 to 2 handle authentication responses, 3 checks a
 * set of read rows, 4 selects an export target, 5 writes an event log into an Excel sheet, and any
 * other kind handles a frequency configuration result. Each branch casts the incoming and stored
 * arguments to the types it expects, so a kind that does not match its constructor arguments fails
 * with ClassCastException. Every branch returns Unit; results reach callers only through the
 * callbacks and shared state it updates.
 */
package unnamed;

import android.app.ActivityManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.PSD;

public final class ExportFunction implements Function1 {
    
    /**
     * The meaning of the three stored arguments depends on kind; each case shows its own casts.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int kind;
    
    @Override
    public final Object invoke(final Object arg) {
        Unit result = Unit.INSTANCE;
        
        Object thirdArgCache = thirdArg;
        Object secondArgCache = secondArg;
        Object firstArgCache = firstArg;
        
        switch (kind) {
            case 2:
                AuthState2 a2 = new AuthState2((AuthResponse)arg);
                
                // Any state other than UN_AUTH is saved and then still reported to the callback as
                // an ErrorInfo carrying the server message, or a fixed text when there is none.
                // Only UN_AUTH clears the session and reports null.
                if (a2.state != AuthState.UN_AUTH) {
                    // Kind 2 reads firstArg as the access token and secondArg as the user name,
                    // the reverse of kinds 0 and 1.
                    a2.accessToken = (String)firstArgCache;
                    a2.userName = (String)secondArgCache;
                    AppUtils.saveAuthState(a2);
                    
                    String idk = ((AuthResponse)arg).message;
                    if (idk == null) idk = "Please contact your admin.";
                    ((Function1)thirdArgCache).invoke(new ErrorInfo(idk, 1));
                } else {
                    AppUtils.clearSessionData();
                    ((Function1)thirdArgCache).invoke(null);
                }
                break;
            
            case 1:
                AuthState2 b2 = new AuthState2((AuthResponse)arg);
                
                // Kinds 1 and 0 run the same steps: an AUTH response is stored with firstArg as
                // user name and secondArg as token, and the callback gets null in either case.
                if (b2.state == AuthState.AUTH) {
                    b2.userName = (String)firstArgCache;
                    b2.accessToken = (String)secondArgCache;
                    AppUtils.saveAuthState(b2);
                } else {
                    AppUtils.clearSessionData();
                    // The server no longer knows the login: the screens that need one close (ActivityReceiver 0).
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContext.getContext())
                            .sendBroadcast(new android.content.Intent("kBroadcastAccessRevoked"));
                }
                
                ((Function1)thirdArgCache).invoke(null);
                break;
            
            case 3:
                SettingsFragment frag = (SettingsFragment)firstArgCache;
                List types = (List)secondArgCache;
                List rows = (List)arg;
                ArrayList<Object> item2 = new ArrayList<>();
                ArrayList<String> item1 = new ArrayList<>();
                
                // rows and types are paired by index. Each row either adds its error message, adds
                // its data if it has at least getVersion() entries, or adds a length message
                // naming its source; a row with neither error nor data is passed over.
                int rowCount = rows.size();
                for (int idx = 0; idx < rowCount; ++idx) {
                    rowResult rr = (rowResult)rows.get(idx);
                    ErrorInfo err = rr.error;
                    if (err != null) {
                        item1.add(err.message);
                    } else {
                        List data = rr.data;
                        if (data != null) {
                            // types must have an entry at each index whose row carries data, or
                            // get throws IndexOutOfBoundsException.
                            ColumnType columnType = (ColumnType)types.get(idx);
                            if (data.size() >= columnType.getVersion()) {
                                item2.add(data);
                            } else {
                                item1.add(rr.source.getName() + ": Invalid data length");
                            }
                        }
                    }
                }
                
                // The callback runs only when every type got valid data; for example, three types
                // and two good rows mean no callback, only the messages.
                if (item2.size() == types.size()) {
                    ((Function1)thirdArgCache).invoke(item2);
                }
                
                // Messages are shown even when the list is empty, and whether or not the callback
                // ran.
                frag.showSettings(item1);
                break;
            
            case 4:
                ErrorReporter exportCallback = (ErrorReporter)firstArgCache;
                ExportContext selected = (ExportContext)secondArgCache;
                ExportContext current = (ExportContext)thirdArgCache;
                ErrorInfo error = (ErrorInfo)arg;
                if (error != null) {
                    // The error path passes no context and changes no export state.
                    exportCallback.invoke(null, error);
                } else {
                    ExportGlobals.current = selected;
                    // The lookup state is reset only when the form had no lift id (a new lift, or
                    // no lift identified before).
                    if (current == null || current.objectId == null) {
                        ExportGlobals.reset();
                    }
                    ExportGlobals.select(selected.objectId);
                    exportCallback.invoke(selected, null);
                }
                break;
            
            case 5:
                SheetContext sheetContext = (SheetContext)arg;
                Function1 callback = (Function1)thirdArgCache;
                Ref.BooleanRef progressState = (Ref.BooleanRef)secondArgCache;
                XSSFSheet sheet = sheetContext.sheet;
                List<String> headers = ListFactory.listOf(new String[]{"Index", "Event", "Date", "Time", "Position", "Explanation", "Epoc time"});
                
                XSSFWorkbook workbook = sheetContext.workbook;
                XSSFCellStyle headerStyle = workbook.createCellStyle();
                
                XSSFFont font = workbook.createFont();
                font.setColor(IndexedColors.WHITE.getIndex());
                headerStyle.setFont(font);
                headerStyle.setFillPattern((short)1);
                headerStyle.setFillForegroundColor(IndexedColors.BLACK.getIndex());
                
                // Rows are claimed by post-incrementing nextRow, so the header takes the current
                // row and each later write takes the next one.
                int rowIndex = sheetContext.nextRow++;
                
                CellSink sink = new CellSink(workbook, headerStyle, sheet, rowIndex);
                int count = headers.size();
                for (int idx = 0; idx < count; ++idx) {
                    sink.writeCell(headers.get(idx), null);
                }
                
                List<CellSource> records = ((RecordsData)firstArgCache).records;
                int batchSize = records.size();
                // Progress is checked every stride records, at least 20 apart. 5000 records give
                // 50, and 1000 give 20 because 1000/100 is only 10; the floor also keeps the
                // modulo below from dividing by zero.
                int stride = Math.max(batchSize / 100, 20);
                XSSFCellStyle dateStyle = workbook.createCellStyle();
                dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yy-MM-dd"));
                XSSFCellStyle intStyle = workbook.createCellStyle();
                // A digit-only pattern, so the epoch column shows a whole number.
                intStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("#####################"));
                
                LinkedHashMap<Integer, XSSFCellStyle> styleMap = new LinkedHashMap<>();
                
                XSSFCellStyle defaultStyle = workbook.createCellStyle();
                defaultStyle.setFillForegroundColor(new XSSFColor(new byte[]{-128, -128, -128}));
                defaultStyle.setFillPattern((short)1);
                // The -1 entry is put first, so an errorTypes entry with key -1 replaces it.
                styleMap.put(-1, defaultStyle);
                
                List<ColorEntry> colorDefs = ((RecordsData)firstArgCache).errorTypes;
                if (colorDefs != null) {
                    int listSize = colorDefs.size();
                    for (int idx = 0; idx < listSize; ++idx) {
                        ColorEntry entry = colorDefs.get(idx);
                        XSSFCellStyle customStyle = workbook.createCellStyle();
                        int val = entry.color;
                        // The packed colour is split into red, green and blue; for example,
                        // 0xFF8000 gives 255, 128 and 0, stored as signed bytes -1, -128 and 0.
                        byte r = (byte)(val / 65536 % 256);
                        byte g = (byte)(val / 256 % 256);
                        byte b = (byte)(val % 256);
                        
                        byte[] bytes = ByteConverters.toByteArray(ListFactory.listOf(new Byte[]{r, g, b}));
                        customStyle.setFillForegroundColor(new XSSFColor(bytes));
                        customStyle.setFillPattern((short)1);
                        // Duplicate keys keep the style of the last entry.
                        styleMap.put(entry.key, customStyle);
                    }
                }
                
                List<CellSource> eventList = ((RecordsData)firstArgCache).records;
                boolean proceed = true;
                int dataSize = eventList.size();
                for (int idx = 0; idx < dataSize; ++idx) {
                    CellSource source = eventList.get(idx);
                    List<ColorEntry> errorTypes = ((RecordsData)firstArgCache).errorTypes;
                    EventLogMapping timeSource = ((RecordsData)firstArgCache).applicationMapping;
                    EventLogMapping posSource = ((RecordsData)firstArgCache).applicationMapping;
                    SimpleDateFormat isoFmt = new SimpleDateFormat("HH:mm:ss.");
                    // Skipped records write no row but still advance idx, so they count toward
                    // progress and the stride checks.
                    if (!source.isSkipped()) {
                        CellWriter writer = new CellWriter(source,
                                posSource, dateStyle, isoFmt, intStyle, errorTypes, styleMap, timeSource);
                        
                        writer.invoke(new CellSink(sheetContext.workbook, sheetContext.cellStyle, sheetContext.sheet,
                                sheetContext.nextRow++));
                    }
                    
                    // every stride rows: report progress and stop early on low memory
                    if (idx % stride == 0) {
                        if (callback != null) {
                            // The callback gets the fraction done as a Float, for example 0.25 at
                            // record 250 of 1000, and its Boolean reply decides whether to go on;
                            // idx 0 also triggers a check.
                            proceed = ((Boolean)callback.invoke((float)idx / records.size())).booleanValue();
                        }
                        PSD app = PSD.instance;
                        
                        ActivityManager am = (ActivityManager)AppContext.get().getSystemService("activity");
                        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                        am.getMemoryInfo(memInfo);
                        boolean lowMem = memInfo.lowMemory;
                        // progressState ends false only when the export stopped for low memory.
                        progressState.element = !lowMem;
                        
                        if (lowMem) {
                            XSSFCellStyle errStyle = sheetContext.cellStyle;
                            int row = sheetContext.nextRow++;
                            new CellSink(workbook, errStyle, sheet, row)
                                    .writeCell("Rest of log excluded due to low memory.", null);
                        }
                    }
                    
                    // The flags change only on stride rows but are tested after every record, so
                    // the loop stops right after the check that cleared one.
                    if (!proceed || !progressState.element) break;
                }
                
                // Widths are set after the loop, so they also apply when the export stopped early;
                // the seven widths follow the header order.
                sheet.getColumnHelper().setColWidth(0L, 10.0);
                sheet.getColumnHelper().setColWidth(1L, 50.0);
                sheet.getColumnHelper().setColWidth(2L, 10.0);
                sheet.getColumnHelper().setColWidth(3L, 15.0);
                sheet.getColumnHelper().setColWidth(4L, 10.0);
                sheet.getColumnHelper().setColWidth(5L, 50.0);
                sheet.getColumnHelper().setColWidth(6L, 15.0);
                break;
            
            case 0:
                AuthState2 d2 = new AuthState2((AuthResponse)arg);
                
                if (d2.state == AuthState.AUTH) {
                    d2.userName = (String)firstArgCache;
                    d2.accessToken = (String)secondArgCache;
                    AppUtils.saveAuthState(d2);
                } else {
                    AppUtils.clearSessionData();
                    // The server no longer knows the login: the screens that need one close (ActivityReceiver 0).
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContext.getContext())
                            .sendBroadcast(new android.content.Intent("kBroadcastAccessRevoked"));
                }
                
                ((Function1)thirdArgCache).invoke(null);
                break;
            
            default:
                FrequencyConfigurationActivity activity = (FrequencyConfigurationActivity)firstArgCache;
                List localConfigs = (List)secondArgCache;
                ProgressButton btn = (ProgressButton)thirdArgCache;
                ErrorInfo errInfo = (ErrorInfo)arg;
                
                if (errInfo == null) {
                    // On success the fetched configs replace activity.configBytes; on error the
                    // previous value stays.
                    activity.configBytes = localConfigs;
                } else {
                    int code = FrequencyConfigurationActivity.DEFAULT_CODE;
                }
                
                // The outcome, an error or null, is handed with the button to the UI thread
                // through runOnUiThread.
                activity.runOnUiThread(new ConfigResultRunnable(activity, errInfo, btn));
                break;
        }
        
        return result;
    }
    
    public ExportFunction(int k, Object a1, Object a2, Object a3) {
        this.kind = k;
        this.firstArg = a1;
        this.secondArg = a2;
        this.thirdArg = a3;
    }
    
    /**
     * The kind 5 constructor puts the callback into thirdArg and the BooleanRef into secondArg,
     * matching the casts in case 5. A null callback skips progress reports but not the memory
     * check.
     */
    public ExportFunction(RecordsData a1, Function1 a2, Ref.BooleanRef a3) {
        this.kind = 5;
        this.firstArg = a1;
        this.thirdArg = a2;
        this.secondArg = a3;
    }
}
