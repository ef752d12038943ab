// A stand-in for the maker's server, for tests and the start (not part of the app).
package se.dorrizo.stub.server;

import static se.dorrizo.stub.server.JsonTree.list;
import static se.dorrizo.stub.server.JsonTree.obj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import unnamed.Role;

/**
 * Part of the stand-in for the maker's server (for tests and the start): the in-memory data it
 * serves, in the JSON shapes the app's DTOs read (plain maps and lists, see JsonTree), and the
 * changes the requests make to it. All methods are synchronized: the server answers on several
 * threads.
 */
final class StubData {
    static final String USER_NAME = "demo";
    static final String ADMIN_CODE = "1234";
    static final String ADMIN_NAME = "Demo Admin";
    static final String REGION_NAME = "Demo Region";
    static final int REGION_ID = 1;
    /** Polls of GET /status/<iccid> before the registered SIM's phone number is known. */
    static final int SIM_POLLS_BEFORE_NUMBER = 3;

    private final Random random = new Random();
    /** Access token -> user name. */
    private final Map<String, String> sessions = new HashMap<>();
    private Map<String, Object> pendingGrant;
    private final List<Map<String, Object>> regions = new ArrayList<>();
    /** objectId -> ElevatorDTO. */
    private final Map<Integer, Map<String, Object>> lifts = new LinkedHashMap<>();
    private final Map<Integer, Integer> liftSubregion = new HashMap<>();
    private final Map<Integer, List<Object>> fleetCpus = new HashMap<>();
    private final Map<Integer, Map<String, Object>> activity = new HashMap<>();
    private final Map<Integer, Map<String, Object>> status = new HashMap<>();
    /** objectId -> node name -> its log records (hex strings, 8 bytes each). */
    private final Map<Integer, Map<String, List<Object>>> nodeLogs = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> logbook = new HashMap<>();
    private final List<Object> mappings = new ArrayList<>();
    private final List<Object> errorTypes = new ArrayList<>();
    private int mappingVersion = 1;
    private final List<Object> firmware = new ArrayList<>();
    private final Map<Integer, byte[]> firmwareFiles = new HashMap<>();
    private final List<Object> frequencyConfigs = new ArrayList<>();
    private final List<Object> nodeCatalog = new ArrayList<>();
    /** ICCID -> polls so far; registered with the first poll. */
    private final Map<String, Integer> simPolls = new HashMap<>();
    /** Reports received: POST /logfile and /programming bodies, in order. */
    final List<Object> uploads = new ArrayList<>();
    private int nextLiftId = 1004;
    private int nextPostId = 3;
    private int nextCpuId = 3;
    private int nextActivityId = 1;
    private int nextSerial = 100001;

    StubData() {
        regions.add(obj("regionId", REGION_ID, "name", REGION_NAME));
        regions.add(obj("regionId", 2, "name", "North", "parentId", REGION_ID));
        regions.add(obj("regionId", 3, "name", "South", "parentId", REGION_ID));
        addLift(1001, "L-1001", "59.3293,18.0686", 2, "89460000000000000011");
        addLift(1002, "L-1002", "57.7089,11.9746", 3, "89460000000000000029");
        addLift(1003, "L-1003", "55.6050,13.0038", 3, null);
        fleetCpus.get(1001).add(obj("id", 1, "node", obj("address", 1, "sessionNumber", 17)));
        fleetCpus.get(1001).add(obj("id", 2, "node", obj("address", 2, "sessionNumber", 4)));
        storeLog(1001, "CIC1", "0100000000000001" + "0200000000000002", 0);
        storeLog(1001, "CINK", "0300000000000003", 0);
        logbook.get(1001).add(obj("id", 1, "message", "Door sensor replaced", "userName", USER_NAME, "date", date(new Date(System.currentTimeMillis() - 86400000L))));
        logbook.get(1001).add(obj("id", 2, "message", "Yearly inspection done", "userName", "Service Tech", "date", date(new Date())));

        List<Object> errors = list(
                obj("errNo", 1, "display", "Overload", "value", 1, "explain", "The car load is above its limit.", "errType", 1,
                        "displayTrans", list(obj("key", "sv", "text", "Överlast"))),
                obj("errNo", 2, "display", "Door open too long", "value", 2, "errType", 2),
                obj("errNo", 7, "display", "Door @ open", "value", 1, "errType", 2));
        List<Object> cases = list(obj("caseValue", 1, "label", "Door", "descriptors", list(
                obj("text_no", 1, "display", "Landing door", "explain", "A landing door contact is open."),
                obj("text_no", 2, "display", "Car door"))));
        mappings.add(obj("hsop", "CIC1", "errors", errors, "cases", cases));
        errorTypes.add(obj("value", 1, "name", "Error", "color", 0xFFD32F2F));
        errorTypes.add(obj("value", 2, "name", "Warning", "color", 0xFFFFA000));

        addFirmware(1, "CIC1", 3, 2, "Controller main firmware", "main", 256);
        addFirmware(2, "CINK", 1, 0, "Phone module firmware", "bin", 128);
        frequencyConfigs.add(obj("name", "Default 50 Hz", "content", frequencyFile("MX2 50 Hz", "Default ramps", "0132003C0A")));
        frequencyConfigs.add(obj("name", "Slow start 60 Hz", "content", frequencyFile("MX2 60 Hz", "Slow start", "013C00500F")));
        nodeCatalog.add(obj("hsop", "CIC1", "mainVersion", 3, "hwPattern", "1.*", "opPattern", "*", "sw", obj("major", 3, "minor", 2, "patch", 0)));
        nodeCatalog.add(obj("hsop", "CINK", "mainVersion", 1, "hwPattern", "*", "opPattern", "*", "sw", obj("major", 1, "minor", 0, "patch", 4)));
    }

    private void addLift(int id, String number, String location, int subregion, String iccid) {
        Map<String, Object> lift = obj("objectId", id, "objectNumber", number, "mainHsop", "CIC1", "location", location,
                "distributorNumber", "D-" + id, "ownerNumber", "O-" + id,
                "region", obj("name", regionName(subregion), "isSameAsUser", subregion == REGION_ID));
        if (iccid != null) {
            lift.put("ets", obj("iccidMasked", mask(iccid), "iccid", iccid, "token", "ets-" + id));
        }
        lifts.put(id, lift);
        liftSubregion.put(id, subregion);
        fleetCpus.put(id, new ArrayList<>());
        nodeLogs.put(id, new LinkedHashMap<>());
        logbook.put(id, new ArrayList<>());
        activity.put(id, obj("items", list()));
        recordActivity(id, "LiftAdded", USER_NAME);
        status.put(id, obj("objectId", id, "online", Boolean.FALSE));
    }

    private String regionName(int id) {
        for (Map<String, Object> r : regions) {
            if (Integer.valueOf(id).equals(intOf(r.get("regionId")))) {
                return (String) r.get("name");
            }
        }
        return null;
    }

    private void addFirmware(int id, String hsop, int main, int sub, String description, String type, int size) {
        firmware.add(obj("firmwareId", id, "hsop", hsop, "mainVersion", main, "subVersion", sub, "minorVersion", 0,
                "betaVersion", 0, "hardwareVersion", 1, "description", description, "name", hsop + "_" + main + "_" + sub + ".bin",
                "type", type));
        if (type.equals("main")) {
            // a main node's image is Intel HEX text, its code at 0x80000040 (the app programs from address - 0x80000040)
            firmwareFiles.put(id, intelHex(0x80000040L, mainImage(hsop, main, sub, size, id)));
            return;
        }
        byte[] image = new byte[size];
        byte[] header = (hsop + " " + main + "." + sub).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, image, 0, header.length);
        for (int i = header.length; i < size; i++) {
            image[i] = (byte) (i * 31 + id);
        }
        // "bin" entries are handed out as Base64 text of the image (the app decodes them before programming)
        firmwareFiles.put(id, java.util.Base64.getMimeEncoder().encode(image));
    }

    /**
     * A main node's image of size bytes in the form the app validates before programming
     * (DispatchCallbackApp, kind 21), little-endian: the marker FF 00 AA 55 00 FF 55 AA, the code
     * size, the image size (0 fails validation), the code's byte sum, the image's byte sum (this
     * field counted 0), the software type hsop (its "CI" prefix and last two characters are checked
     * against the node's model) and the 32-byte program block (ConfigBlock: created and updated
     * times, name, patch, 0, major, minor, 0, byte sum), then the code.
     */
    private static byte[] mainImage(String hsop, int major, int minor, int size, int seed) {
        int head = 60;
        ByteBuffer image = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        image.put(new byte[]{-1, 0, -86, 85, 0, -1, 85, -86}).putInt(size - head).putInt(size).putInt(0).putInt(0)
                .put(Arrays.copyOf(hsop.getBytes(StandardCharsets.US_ASCII), 4)).putInt(780000000).putInt(780000000)
                .put(Arrays.copyOf("Standard".getBytes(StandardCharsets.US_ASCII), 18)).put(new byte[]{0, 0, (byte) major, (byte) minor, 0, 0});
        byte[] b = image.array();
        for (int i = 28; i < 59; i++) {
            b[59] += b[i];
        }
        int codeSum = 0;
        for (int i = head; i < size; i++) {
            b[i] = (byte) (i * 31 + seed);
            codeSum += b[i] & 0xff;
        }
        image.putInt(16, codeSum);
        int sum = 0;
        for (byte x : b) {
            sum += x & 0xff;
        }
        return image.putInt(20, sum).array();
    }

    /** Intel HEX text of image at address (within one 64 KiB segment): its upper address, 16-byte data records, the end. */
    private static byte[] intelHex(long address, byte[] image) {
        StringBuilder hex = new StringBuilder(hexRecord(4, 0, new byte[]{(byte) (address >>> 24), (byte) (address >>> 16)}));
        for (int at = 0; at < image.length; at += 16) {
            hex.append(hexRecord(0, (int) (address + at), Arrays.copyOfRange(image, at, Math.min(at + 16, image.length))));
        }
        return hex.append(hexRecord(1, 0, new byte[0])).toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** ":LLAAAATT<data>CC" with the record's checksum (the two's complement of its byte sum). */
    private static String hexRecord(int type, int offset, byte[] data) {
        byte[] record = new byte[data.length + 4];
        record[0] = (byte) data.length;
        record[1] = (byte) (offset >> 8);
        record[2] = (byte) offset;
        record[3] = (byte) type;
        System.arraycopy(data, 0, record, 4, data.length);
        StringBuilder line = new StringBuilder(":");
        int sum = 0;
        for (byte b : record) {
            line.append(String.format("%02X", b & 0xff));
            sum += b;
        }
        return line.append(String.format("%02X\n", -sum & 0xff)).toString();
    }

    /**
     * A drive's frequency parameter file (/cibes/Frekv_param) as hex: a 6-byte head, the model and
     * the description (40 bytes each, zero-padded) and the drive values.
     */
    static String frequencyFile(String model, String description, String valuesHex) {
        StringBuilder hex = new StringBuilder("010000000000");
        for (String text : new String[]{model, description}) {
            for (int i = 0; i < 40; i++) {
                hex.append(String.format("%02X", i < text.length() ? (int) text.charAt(i) : 0));
            }
        }
        return hex.append(valuesHex).toString();
    }

    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String mask(String digits) {
        return "*".repeat(Math.max(0, digits.length() - 4)) + digits.substring(Math.max(0, digits.length() - 4));
    }

    private static Integer intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    // ---- sign-in ----

    /** The login/refresh answer for user with token; status "authorized". */
    private Map<String, Object> authResponse(String token) {
        List<Object> permissions = new ArrayList<>();
        for (Role role : Role.values()) {
            permissions.add(role.name());
        }
        return obj("status", "authorized", "message", "Signed in", "adminName", ADMIN_NAME, "regionName", REGION_NAME,
                "regionId", REGION_ID, "accessToken", token,
                "devices", list(obj("deviceName", "Demo phone", "deviceModel", "Android", "deviceOS", "Android",
                        "userDeviceId", "device-1", "currentDevice", Boolean.TRUE)),
                "roles", list(obj("name", "Administrator", "permissions", permissions)));
    }

    /** POST /requestAuth: the demo user with its admin code gets a new session. */
    synchronized Map<String, Object> requestAuth(Map<String, Object> body) {
        Object user = first(body, "userName", "username", "user", "name");
        Object code = first(body, "adminCode", "password", "code", "admin");
        if (!USER_NAME.equals(user) || !ADMIN_CODE.equals(String.valueOf(code))) {
            return obj("status", "unauthorized", "message", "Wrong user name or admin code");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, USER_NAME);
        return authResponse(token);
    }

    private static Object first(Map<String, Object> body, String... keys) {
        for (String key : keys) {
            if (body != null && body.get(key) != null) {
                return body.get(key);
            }
        }
        return null;
    }

    /** GET /auth: the session of token again, or null when there is none. */
    synchronized Map<String, Object> refresh(String token) {
        return token != null && sessions.containsKey(token) ? authResponse(token) : null;
    }

    synchronized boolean revoke(String token) {
        return token != null && sessions.remove(token) != null;
    }

    synchronized boolean validToken(String token) {
        return sessions.containsKey(token);
    }

    /** The signed-in user of token; the demo user when the request carries no known token. */
    synchronized String userOf(String token) {
        String user = token != null ? sessions.get(token) : null;
        return user != null ? user : USER_NAME;
    }

    /** GET /pendingGrant: the grant code the user may hand on, renewed once it has expired. */
    synchronized Map<String, Object> pendingGrant() {
        long now = System.currentTimeMillis();
        if (pendingGrant == null || (Long) pendingGrant.get("until") < now) {
            long until = now + 10 * 60000L;
            pendingGrant = obj("code", 100000 + random.nextInt(900000), "until", until);
        }
        return obj("code", pendingGrant.get("code"), "expiresAt", date(new Date((Long) pendingGrant.get("until"))));
    }

    // ---- fleet ----

    synchronized List<Object> regions() {
        return new ArrayList<>(regions);
    }

    private Map<String, Object> searchResult(List<Object> elevators) {
        return obj("elevators", elevators, "hasFleet", Boolean.TRUE, "supportsRemote", Boolean.TRUE);
    }

    /** GET /elevators, or /subregions/<id>/elevators (that region and the regions under it). */
    synchronized Map<String, Object> fleet(Integer subregion) {
        List<Object> found = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : lifts.entrySet()) {
            if (subregion == null || inRegion(liftSubregion.get(e.getKey()), subregion)) {
                found.add(e.getValue());
            }
        }
        return searchResult(found);
    }

    private boolean inRegion(Integer region, int wanted) {
        while (region != null) {
            if (region == wanted) {
                return true;
            }
            Integer parent = null;
            for (Map<String, Object> r : regions) {
                if (region.equals(intOf(r.get("regionId")))) {
                    parent = intOf(r.get("parentId"));
                }
            }
            region = parent;
        }
        return false;
    }

    /** GET /elevators/search: lifts whose field (objectNumber for "name"/unknown fields) contains query. */
    synchronized Map<String, Object> search(String field, String query) {
        String key = field != null && lifts.values().iterator().next().containsKey(field) ? field : "objectNumber";
        String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> lift : lifts.values()) {
            Object value = lift.get(key);
            if (value != null && String.valueOf(value).toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(lift);
            }
        }
        return searchResult(found);
    }

    /** GET /elevators/nearby: the located lifts, nearest first. */
    synchronized Map<String, Object> nearby(double lat, double lon) {
        List<Map<String, Object>> located = new ArrayList<>();
        for (Map<String, Object> lift : lifts.values()) {
            if (distance(lift, lat, lon) >= 0) {
                located.add(lift);
            }
        }
        located.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        return searchResult(new ArrayList<>(located));
    }

    /** Great-circle distance in metres from the lift's "lat,lon" location, or -1 without one. */
    private static double distance(Map<String, Object> lift, double lat, double lon) {
        Object location = lift.get("location");
        String[] parts = location == null ? new String[0] : String.valueOf(location).split(",");
        if (parts.length != 2) {
            return -1;
        }
        try {
            double la = Math.toRadians(Double.parseDouble(parts[0].trim()));
            double lo = Math.toRadians(Double.parseDouble(parts[1].trim()));
            double dLat = la - Math.toRadians(lat);
            double dLon = lo - Math.toRadians(lon);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The stored lift, or null. */
    synchronized Map<String, Object> lift(int id) {
        return lifts.get(id);
    }

    /**
     * POST /elevators: stores the lift (a new objectId when it has none); an ets with an empty token
     * clears the lift's SIM data; pendingDelete (with pendingDeleteUser, as the app sends them) marks it deleted.
     */
    synchronized Map<String, Object> saveLift(Map<String, Object> body) {
        Integer id = intOf(body.get("objectId"));
        Map<String, Object> lift = id != null ? lifts.get(id) : null;
        if (lift == null) {
            id = id != null ? id : nextLiftId++;
            addLift(id, "L-" + id, null, REGION_ID, null);
            lift = lifts.get(id);
            lift.remove("location");
        }
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (!e.getKey().equals("objectId")) {
                lift.put(e.getKey(), e.getValue());
            }
        }
        Object ets = body.get("ets");
        if (ets instanceof Map && "".equals(((Map<?, ?>) ets).get("token"))) {
            lift.remove("ets");
        }
        // a SIM sent by the app (iccid, token = its phone number) is shown masked, as stored lifts are
        if (lift.get("ets") instanceof Map && ((Map<?, ?>) lift.get("ets")).get("iccid") instanceof String) {
            Map<String, Object> sim = (Map<String, Object>) lift.get("ets");
            sim.put("iccidMasked", mask((String) sim.get("iccid")));
            if (sim.get("token") instanceof String) {
                sim.put("phoneNumberMasked", mask((String) sim.get("token")));
            }
        }
        lift.put("objectId", id);
        return lift;
    }

    /** GET /elevators/<id>/activity: ElevatorConfigs {items: [{id, event, note, date, ...}]}, newest first. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> activity(int id) {
        Map<String, Object> answer = activity.get(id);
        return answer == null ? null : obj("items", new ArrayList<>((List<Object>) answer.get("items")));
    }

    /** Notes what happened to lift id (an ActivityKind name) as its newest activity. */
    @SuppressWarnings("unchecked")
    synchronized void recordActivity(int id, String event, String note) {
        Map<String, Object> answer = activity.get(id);
        if (answer != null) {
            ((List<Object>) answer.get("items")).add(0, obj("id", nextActivityId++, "event", event, "note", note, "date", date(new Date())));
        }
    }

    synchronized Map<String, Object> nodes(int id) {
        List<Object> cpus = fleetCpus.get(id);
        return cpus == null ? null : obj("fleetCpus", new ArrayList<>(cpus));
    }

    synchronized Map<String, Object> status(int id) {
        return status.get(id);
    }

    /** GET /elevators/<id>/log?node=: the stored log of that node (all nodes without node). */
    synchronized Map<String, Object> log(int id, String node) {
        Map<String, List<Object>> logs = nodeLogs.get(id);
        if (logs == null) {
            return null;
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : logs.entrySet()) {
            if (node == null || node.equals(e.getKey())) {
                groups.add(obj("hsop", e.getKey(), "records", new ArrayList<>(e.getValue())));
            }
        }
        return obj("groups", groups);
    }

    /**
     * Stores a node's records (hex of 8-byte records [u32 code][u32 value], little-endian, oldest
     * first, the oldest numbered first) as the lift's latest log of that node: newest first, each
     * with its number, code, value and the Unix time of the nearest newer time record (code & 3 == 0,
     * value = seconds since 2001), or of the newest one.
     */
    private void storeLog(int id, String node, String hex, long first) {
        int count = hex.length() / 16;
        Long stamp = null;
        for (int r = count - 1; r >= 0 && stamp == null; r--) {
            stamp = (le32(hex, 16 * r) & 3) == 0 ? le32(hex, 16 * r + 8) : null;
        }
        List<Object> records = new ArrayList<>();
        for (int r = count - 1; r >= 0; r--) {
            long code = le32(hex, 16 * r);
            long value = le32(hex, 16 * r + 8);
            if ((code & 3) == 0) {
                stamp = value;
            }
            records.add(obj("sequence", first + r, "code", code, "value", value, "timestamp", (stamp == null ? 0 : stamp) + 978307200L));
        }
        nodeLogs.get(id).put(node, records);
    }

    private static long le32(String hex, int at) {
        long v = 0;
        for (int i = 3; i >= 0; i--) {
            v = v << 8 | Integer.parseInt(hex.substring(at + 2 * i, at + 2 * i + 2), 16);
        }
        return v;
    }

    // ---- logbook ----

    /**
     * POST /logbook: objectId alone loads; message adds a post (or edits post id); deleteId deletes.
     * Answers the lift's posts, or null for an unknown lift or post.
     */
    synchronized List<Object> logbook(Map<String, Object> body) {
        Integer id = intOf(body.get("objectId"));
        List<Map<String, Object>> posts = id == null ? null : logbook.get(id);
        if (posts == null) {
            return null;
        }
        String user = userOf((String) body.get("accessToken"));
        Integer deleteId = intOf(body.get("deleteId"));
        Integer postId = intOf(body.get("id"));
        Object message = body.get("message");
        if (deleteId != null) {
            if (!posts.removeIf(p -> deleteId.equals(intOf(p.get("id"))))) {
                return null;
            }
        } else if (message != null && postId != null) {
            Map<String, Object> post = null;
            for (Map<String, Object> p : posts) {
                if (postId.equals(intOf(p.get("id")))) {
                    post = p;
                }
            }
            if (post == null) {
                return null;
            }
            post.put("message", message);
            post.put("date", date(new Date()));
        } else if (message != null) {
            posts.add(obj("id", nextPostId++, "message", message, "userName", user, "date", date(new Date())));
        }
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("isOwner", user.equals(p.get("userName")));
            answer.add(copy);
        }
        return answer;
    }

    // ---- event log texts ----

    synchronized String mappingVersion() {
        return Integer.toString(mappingVersion);
    }

    synchronized Map<String, Object> mappingStore() {
        return obj("mappings", new ArrayList<>(mappings), "errorTypes", new ArrayList<>(errorTypes));
    }

    /** POST /translations: merges the given texts into that hsop's mapping; answers the mapping. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> translate(Map<String, Object> body) {
        Object hsop = body.get("hsop");
        Map<String, Object> mapping = findBy(mappings, "hsop", hsop);
        if (mapping == null) {
            mapping = obj("hsop", hsop, "errors", list(), "cases", list());
            mappings.add(mapping);
        }
        for (Object e : listOf(body.get("errors"))) {
            Map<String, Object> given = (Map<String, Object>) e;
            List<Object> errors = listIn(mapping, "errors");
            Map<String, Object> error = findBy(errors, "errNo", given.get("errNo"));
            if (error == null) {
                error = obj("errNo", given.get("errNo"), "display", "", "value", given.get("errNo"));
                errors.add(error);
            }
            merge(error, given);
        }
        for (Object s : listOf(body.get("subErrors"))) {
            Map<String, Object> given = (Map<String, Object>) s;
            List<Object> cases = listIn(mapping, "cases");
            Map<String, Object> entry = findBy(cases, "caseValue", given.get("caseValue"));
            if (entry == null) {
                entry = obj("caseValue", given.get("caseValue"), "descriptors", list());
                cases.add(entry);
            }
            for (Object d : listOf(given.get("descriptors"))) {
                Map<String, Object> text = (Map<String, Object>) d;
                List<Object> descriptors = listIn(entry, "descriptors");
                Map<String, Object> descriptor = findBy(descriptors, "text_no", text.get("text_no"));
                if (descriptor == null) {
                    descriptor = obj("text_no", text.get("text_no"));
                    descriptors.add(descriptor);
                }
                merge(descriptor, text);
            }
        }
        mappingVersion++;
        return mapping;
    }

    private static void merge(Map<String, Object> target, Map<String, Object> given) {
        for (Map.Entry<String, Object> e : given.entrySet()) {
            if (e.getValue() != null) {
                target.put(e.getKey(), e.getValue());
            }
        }
    }

    private static List<Object> listOf(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static List<Object> listIn(Map<String, Object> map, String key) {
        if (!(map.get(key) instanceof List)) {
            map.put(key, new ArrayList<>());
        }
        return (List<Object>) map.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findBy(List<Object> items, String key, Object value) {
        for (Object item : items) {
            Map<String, Object> map = (Map<String, Object>) item;
            Object mine = map.get(key);
            if (mine != null && value != null && (mine.equals(value) || String.valueOf(mine).equals(String.valueOf(value))
                    || (intOf(mine) != null && intOf(mine).equals(intOf(value))))) {
                return map;
            }
        }
        return null;
    }

    // ---- files, catalogs, updates ----

    synchronized List<Object> firmware() {
        return new ArrayList<>(firmware);
    }

    synchronized byte[] firmwareFile(int id) {
        return firmwareFiles.get(id);
    }

    synchronized Map<String, Object> frequencyConfigs() {
        return obj("items", new ArrayList<>(frequencyConfigs));
    }

    synchronized Map<String, Object> nodeCatalog() {
        return obj("nodes", new ArrayList<>(nodeCatalog));
    }

    /** GET /updates: the app's release list; the download and the release notes are named under the server's base URL. */
    /** The app releases published (GET /updates), oldest first. */
    private final List<Object> releases = list(obj("version", "1.0.0", "mandatory", Boolean.FALSE,
            "messages", list(obj("languageCode", "en", "message", "First release."))));

    synchronized void publishRelease(String version, boolean mandatory, String message) {
        releases.add(obj("version", version, "mandatory", mandatory, "messages", list(obj("languageCode", "en", "message", message))));
    }

    synchronized Map<String, Object> updates(String baseUrl) {
        return obj("releases", new ArrayList<>(releases),
                "assets", list(obj("platform", "android", "url", baseUrl + "/downloads/release-notes",
                        "alternateUrl", baseUrl + "/downloads/app.apk")),
                "localizations", list(obj("languageCode", "en", "title", "Update available", "updateButton", "Update",
                        "releaseNotesButton", "Release notes", "remindButton", "Remind me later", "ignoreButton", "Ignore")));
    }

    // ---- SIM registration, serial numbers, reports ----

    /**
     * GET /status/<iccid>: the first poll registers the SIM; after SIM_POLLS_BEFORE_NUMBER polls its
     * phone number is known (and shown, masked, on the lift with that ICCID). Null while pending.
     */
    @SuppressWarnings("unchecked")
    synchronized String simPhoneNumber(String iccid) {
        int polls = simPolls.merge(iccid, 1, Integer::sum);
        if (polls <= SIM_POLLS_BEFORE_NUMBER) {
            return null;
        }
        String digits = iccid.replaceAll("[^0-9]", "");
        String number = "+4670" + ("0000000" + digits).substring(("0000000" + digits).length() - 7);
        for (Map<String, Object> lift : lifts.values()) {
            Object ets = lift.get("ets");
            if (ets instanceof Map && iccid.equals(((Map<String, Object>) ets).get("iccid"))) {
                ((Map<String, Object>) ets).put("phoneNumberMasked", mask(number));
            }
        }
        return number;
    }

    synchronized int nextSerialNumber() {
        return nextSerial++;
    }

    /**
     * POST /logfile or /programming: keeps the report; for a known lift the report's nodes become its
     * newest fleet CPUs, its logs its node logs and activity, and its status shows the contact.
     */
    @SuppressWarnings("unchecked")
    synchronized void report(String kind, Map<String, Object> body) {
        uploads.add(obj("kind", kind, "body", body));
        Integer id = intOf(body.get("objectId"));
        if (id == null || !lifts.containsKey(id)) {
            return;
        }
        List<Object> nodes = kind.equals("programming") ? list(body.get("node")) : listOf(body.get("nodes"));
        for (Object node : nodes) {
            if (node != null) {
                fleetCpus.get(id).add(obj("id", nextCpuId++, "node", node));
            }
        }
        for (Object log : listOf(body.get("logs"))) {
            Map<String, Object> entry = (Map<String, Object>) log;
            if (entry.get("HsopName") != null && entry.get("data") instanceof String) {
                Integer first = intOf(entry.get("firstRecord"));
                storeLog(id, (String) entry.get("HsopName"), (String) entry.get("data"), first == null ? 0 : first);
            }
        }
        if (kind.equals("logfile")) {
            recordActivity(id, "EventLogRead", userOf((String) body.get("accessToken")));
        }
        status.put(id, obj("objectId", id, "online", Boolean.TRUE, "lastContact", date(new Date()),
                "serialNumber", body.get("serialNumber")));
    }
}
