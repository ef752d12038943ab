/*
 * Static helpers that turn raw values into display text and back, and that persist app data.
 * crc16, packBits, bytesToHex and hexToBytes handle byte-level encoding; several formatters turn
 * seconds, minutes or a Date into short strings, and two methods convert between Date and a 32-bit
 * seconds count based on a fixed millisecond offset. Device naming reads Build fields or maps
 * four-character codes through the brand held in AppConfig.productLine. resolveConnection builds a
 * settings tree from AppConfig.codes and hands it to findNodeRecursive, which searches it depth
 * first. The load and save pairs read and write JSON in SharedPreferences through the shared
 * JsonInstances.json, each pair using the same file and key.
 */
package unnamed;

import kotlin.text.CharsKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import kotlin.collections.EmptyList;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import se.dorrizo.PSD;

public abstract class AppUtils2 {

    // CRC-16 with the reflected polynomial 0xA001 over the first `index` bytes
    public static short crc16(int index, List data) {
        // Starts at all ones (0xFFFF), so index 0 returns -1. Every element before index must be a
        // ByteValue, and an index past the list size makes get throw.
        short crc = -1;

        for (int byteIndex = 0; byteIndex < index; byteIndex++) {
            short byteValue = (short) ((short) ((ByteValue) data.get(byteIndex)).value & 0xff);

            for (int shift = 0; shift < 8; shift++) {
                short carry = (short) (crc & 1);
                // Masking to 16 bits before halving makes this an unsigned shift, so the sign bit
                // of the short never shifts a 1 into bit 15.
                crc = (short) (int) ((crc & 0xffff & 0xffffffffL) / 2L);
                short dataBit = (short) (byteValue & 1);
                byteValue = (short) (int) ((byteValue & 0xffff & 0xffffffffL) / 2L);
                // Data bits are taken lowest first. When the bit leaving the CRC differs from the
                // data bit, the polynomial is folded in. The compound assignment narrows back to
                // short, so only the low 16 bits, 0xA001, take effect.
                if ((short) (carry ^ dataBit) == 1) {
                    crc ^= 0xffffa001;
                }
            }
        }
        // Values above 0x7FFF come back as negative shorts; mask with 0xFFFF to read them
        // unsigned.
        return crc;
    }

    public static Date appleEpochToDate(int ts) {
        long unsigned = ts & 0xFFFFFFFFL; // uint32 -> Long
        long offsetMs = 978_307_200_000L; // 2001-01-01T00:00:00Z in ms
        // Seconds are scaled to milliseconds before the offset is added. With ts = -1 the unsigned
        // count is 4,294,967,295 s, about 136 years past the offset, not one second before it.
        return new Date(unsigned * 1000L + offsetMs);
    }

    // Packs eight flags into a byte, the first flag being the lowest bit
    public static byte packBits(boolean b1, boolean b2, boolean b3, boolean b4,
                                boolean b5, boolean b6, boolean b7, boolean b8) {
        int value =
                (b1 ? 1 : 0) +
                        (b2 ? 2 : 0) +
                        (b3 ? 4 : 0) +
                        (b4 ? 8 : 0) +
                        (b5 ? 16 : 0) +
                        (b6 ? 32 : 0) +
                        (b7 ? 64 : 0) +
                        (b8 ? 128 : 0);
        // Example: only b1 and b3 set gives 1 + 4 = 5; b8 alone gives 128, which the byte cast
        // turns into -128.
        return (byte) value;
    }

    public static String formatMinutes(int mins) {
        int totalHours = mins / 60;
        int days = totalHours / 24;
        int hours = totalHours % 24;
        int minutes = mins % 60;
        // The largest nonzero unit picks the format and all smaller units are shown even when
        // zero. For 1565 minutes: 26 total hours, 1 day, 2 hours, 5 minutes, so "1d 2h 5m"; 60
        // minutes gives "1h 0m".
        if (days > 0) {
            return String.format("%dd %dh %dm", days, hours, minutes);
        } else if (hours > 0) {
            return String.format("%dh %dm", hours, minutes);
        } else {
            return String.format("%dm", minutes);
        }
    }

    public static int nowAsAppleTime() {
        long nowMs = new Date().getTime();
        // The inverse of appleEpochToDate, truncated to whole seconds. The int cast keeps the low
        // 32 bits, so counts past the signed range turn negative, and appleEpochToDate reads them
        // back as unsigned.
        return (int)((nowMs - 978307200000L) / 1000L);
    }

    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(List bytes) {
        byte[] byteArray = ByteValues.toByteArray((Collection) bytes);
        char[] chars = new char[byteArray.length * 2];

        for (int i = 0; i < byteArray.length; i++) {
            // Masking reads each byte as 0 to 255, high nibble first: -1 gives "FF" and 10 gives
            // "0A". An empty list yields an empty string.
            int value = byteArray[i] & 0xFF;
            chars[i * 2] = hexDigits[value >>> 4];
            chars[i * 2 + 1] = hexDigits[value & 0x0F];
        }
        return new String(chars);
    }

    /** The stored numeric code, shown like its text form. */
    public static String formatAuthCode(int code) {
        // Leading zeros are lost in the int form, so 12345 becomes five-character text and passes
        // through unsplit.
        return formatAuthCode(String.valueOf(code));
    }

    public static String formatAuthCode(String code) {
        // Only text of exactly six characters is split three and three, for example "123456" into
        // "123 456".
        if (code.length() == 6) {
            return code.substring(0, 3) + " " + code.substring(3);
        }
        return code;
    }

    public static String formatReachBack(Date apiDate) {

        // The absolute value makes past and future dates read the same.
        long totalSeconds = Math.abs((apiDate.getTime() - new Date().getTime()) / 1000L);

        // A year counts as 365 days and a month as 30 days; months come from the time left after
        // whole years. Example: 400 days is 34,560,000 s, giving 1 year with 3,024,000 s left,
        // which is 1 month, so "Reaching about one year and one month back".
        long secondsInYear = 31_536_000L;
        long totalYears = totalSeconds / secondsInYear;
        long secondsLeftAfterYears = totalSeconds % secondsInYear;

        long secondsInMonth = 2_592_000L;
        long totalMonths = secondsLeftAfterYears / secondsInMonth;

        if (totalYears > 0) {
            if (totalMonths == 0) {
                return "Reaching about " + ((int) totalYears == 1 ? "one year" : totalYears + " years") + " back";
            }
            return "Reaching about " + ((int) totalYears == 1 ? "one year" : totalYears + " years") + " and " + ((int) totalMonths == 1 ? "one month" : totalMonths + " months") + " back";
        }

        if (totalMonths > 0) {
            if (totalMonths == 1) {
                return "Reaching about one month back";
            }
            return "Reaching about " + totalMonths + " months back";
        }

        // Days are taken from the full total, which is correct here because this point is reached
        // only below 30 days.
        long totalDays = totalSeconds / 86_400L;
        if (totalDays > 0) {
            if ((int) totalDays == 1) {
                return "Reaching about one day back";
            }
            return "Reaching about " + totalDays + " days back";
        }

        // Reached only when totalDays is 0, so the subtraction removes nothing and this is the
        // whole hour count. The minute line below works the same way.
        long totalHours = (totalSeconds / 3600L) - (totalDays * 24L);
        if (totalHours > 0) {
            if ((int) totalHours == 1) {
                return "Reaching about one hour back";
            }
            return "Reaching about " + totalHours + " hours back";
        }

        long totalMinutes = (totalSeconds / 60L) - (totalHours * 60L);
        if (totalMinutes > 0) {
            if ((int) totalMinutes == 1) {
                return "Reaching about one minute back";
            }
            return "Reaching about " + totalMinutes + " minutes back";
        }

        return "Reaching less than one minute back";
    }
    public static String formatDurationHms(int totalSeconds) {
        // Each unit is the remainder below the next one up. 90061 s gives 1501 minutes, 25 hours,
        // 1 day, 1 hour, 1 minute and 1 second, so "1d 1h 1m 1s"; 3600 s gives "1h 0m 0s".
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int days = hours / 24;
        int hhours = hours % 24;
        int hminutes = totalMinutes % 60;
        int remainingSeconds = totalSeconds % 60;
        if (days > 0) {
            return String.format("%dd %dh %dm %ds", days, hhours, hminutes, remainingSeconds);
        }
        else if (hhours > 0) {
            return String.format("%dh %dm %ds", hhours, hminutes, remainingSeconds);
        }
        else if (hminutes > 0) {
            return String.format("%dm %ds", hminutes, remainingSeconds);
        }
        return String.format("%ds", remainingSeconds);
    }

    public static String formatRelativeTime(Date date, boolean addedRelative, boolean severe) {
        // Direction is ignored, so addedRelative only decides whether " ago" is appended.
        long diffSeconds = Math.abs((date.getTime() - new Date().getTime()) / 1000);
        String suffix = addedRelative ? " ago" : "";

        // With severe set, anything under 60 s collapses to one phrase; otherwise it falls through
        // to the seconds form, for example 42 s gives "42 s ago".
        if (severe && diffSeconds < 60) {
            return "less than a minute" + suffix;
        }

        long days = diffSeconds / 86400;
        diffSeconds -= days * 86400;
        long hours = diffSeconds / 3600;
        diffSeconds -= hours * 3600;
        long minutes = diffSeconds / 60;
        diffSeconds -= minutes * 60;

        // From 21 whole days on, relative text gives way to the calendar date in the default time
        // zone.
        if (days > 20) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = formatter.format(date);
            return formattedDate.toLowerCase(Locale.ROOT);
        }

        // Example: 1 day 3 hours with addedRelative gives "1day  3h ago"; 3 hours 5 minutes gives
        // "3 h 5 min ago". Leftover seconds are shown only when the gap is under a minute.
        if (days > 0) {
            String dayUnit = (days == 1) ? "day" : "days";
            return days + dayUnit + "  " + hours + "h" + suffix;
        } else if (hours > 0) {
            return hours + " h " + minutes + " min" + suffix;
        } else if (minutes > 0) {
            return minutes + " min" + suffix;
        }

        return diffSeconds + " s" + suffix;
    }
    public static String capitalize(String value) {
        // Guards charAt(0) against an empty string. Only the first character changes, and text
        // whose first character is already uppercase is returned as the same object.
        if (value.length() == 0) return "";
        char first = value.charAt(0);
        return Character.isUpperCase(first)
                ? value
                : Character.toUpperCase(first) + value.substring(1);
    }

    /// Returns a clean, human-friendly device name like "Samsung Galaxy S24 Ultra"
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String loweredModel = model.toLowerCase(Locale.ROOT);
        String loweredManufacturer = manufacturer.toLowerCase(Locale.ROOT);
        // Both sides are lowered with Locale.ROOT, so the containment check ignores case. With
        // manufacturer "maker", model "Maker Z1" yields "Maker Z1" and model "Z1" yields "Maker
        // Z1", so the maker never appears twice.
        if (StringsKt.contains(loweredModel, loweredManufacturer, false)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static List hexToBytes(String value) {
        int length = value.length();
        // Capacity is the number of two-character chunks, rounded up for odd lengths.
        ArrayList pairs = new ArrayList((length / 2) + (length % 2 == 0 ? 0 : 1));
        int start = 0;

        while(start >= 0 && start < length) {
            // The end index is clamped to the length, so an odd-length string ends with a
            // one-character chunk: "A1F" becomes "A1" and "F", giving bytes -95 and 15. An empty
            // string yields no chunks.
            int end = (start + 2 >= 0 && start + 2 <= length) ? start + 2 : length;
            CharSequence sub = value.subSequence(start, end);
            pairs.add(sub.toString());
            start = end;
        }

        ArrayList bytes = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));

        byte byteVal;
        for(Iterator iterator = pairs.iterator(); iterator.hasNext(); bytes.add(new ByteValue(byteVal))) {
            Object item = iterator.next();
            String s = (String)item;
            CharsKt.checkRadix(16);
            // Parsing as an int and then narrowing lets "FF" give -1. A chunk with a non-hex
            // character makes parseInt throw NumberFormatException, which is not caught here.
            int intVal = Integer.parseInt(s, 16);
            byteVal = (byte)intVal;
        }

        return ByteConverters.toImmutable(bytes);
    }


    public static SettingsSection resolveConnection(NodeInfo to) {

        // One session is built per product code: the first entry of AppConfig.codes, then the two
        // fixed codes, in that order.
        Iterable productCodes = (Iterable) ListFactory.listOf(new String[]{
                (String) ByteConverters.firstOf(AppConfig.codes),
                "DIPN",
                "CINK"});
        Collection sessions = (new ArrayList(CollectionsKt.collectionSizeOrDefault(productCodes, 10)));
        SystemInfoDto systemInfo;
        LogInfo log;
        ConfigBlock config;
        Iterator iterator = productCodes.iterator();
        while(iterator.hasNext()) {
            String eachProductVersion = (String) iterator.next();
            config = new ConfigBlock(443);
            log = new LogInfo(eachProductVersion, 7551);
            systemInfo = new SystemInfoDto(log);
            // Each session gets fresh ConfigBlock, LogInfo and SystemInfoDto objects, so the
            // sessions share no mutable parts.
            sessions.add(new Session2(0, (Long) null, new Owner(config), systemInfo));
        }

        List devices = AppConfig.codes;
        ArrayList deviceSettings = ElevatorConfigKt.buildDeviceSettings((List) sessions);
        // The device settings come first and the call settings from SettingsCatalog are appended
        // after them, so on equal paths a device section is found first.
        ArrayList result = new ArrayList(deviceSettings);

        // Add all new items
        result.addAll((Collection)SettingsCatalog.buildCallSettings(
                new ConfigBlock(443)
        ));
        // Returns null when no section in the tree has the requested path.
        return findNodeRecursive(to, result);
    }

    /**
     * Searches depth first in list order and returns the first section whose page path equals
     * path, or null. A match comes back as a new section wrapping a new page, so the sections
     * passed in stay unchanged.
     */
    public static SettingsSection findNodeRecursive(NodeInfo path, List settingsSections) {
        for (SettingsSection section : (List<SettingsSection>) settingsSections) {
            SettingsPage page = section.parameterGroupDeclaration;
            // Screens without a page of settings (locks, tags) hold no file.
            if (page == null) {
                continue;
            }
            // Equality goes through Checks.areEqual, so both sides may be null without throwing.
            if (Checks.areEqual(page.path,  path)) {
                boolean visible = section.isEnabled;
                ServiceMenuItem icon = section.activityType;

                NodeInfo menuPath = page.path;
                int depth = page.minSize;
                List tags = page.topButtons;

                List extras = page.settings;
                Iterable children = (Iterable) page.fields;
                List newChildren = new ArrayList();

                // Fields without a submenu are always kept. A submenu field is kept only if its
                // own page path equals the target path, so other submenu entries are dropped from
                // the returned page.
                for (Object element : children) {
                    SettingsSection validateChild;
                    boolean shouldInclude;
                    validateChild = ((ParameterEditConfig) element).subMenuSettingsItem;
                    if (validateChild != null) {
                        shouldInclude = Checks.areEqual(validateChild.parameterGroupDeclaration.path,  path);
                    } else {
                        shouldInclude = true;
                    }
                    if (shouldInclude) {
                        newChildren.add(element);
                    }
                }

                Codec header = page.codec;
                List footer = page.rules;

                SettingsPage updatedPage = new SettingsPage(menuPath, depth, tags, extras, newChildren, header, footer);
                return new SettingsSection( visible, icon, updatedPage,56);
            }
            // Only SUB_MENU fields with a submenu section are searched further. Each is wrapped in
            // a one-element list so the same loop and matching apply at every level, and recursion
            // depth equals menu nesting.
            Iterable childrenx = (Iterable) page.fields;

            for (ParameterEditConfig item : (Iterable<ParameterEditConfig>)childrenx) {
                if (item.type == ParameterEditorType.SUB_MENU) {
                    var subMenuItem = item.subMenuSettingsItem;
                    if (subMenuItem != null) {
                        // The first non-null result ends the whole search, including the remaining
                        // sibling fields and sections.
                        var subResult = findNodeRecursive(path, ListFactory.listOf(subMenuItem));
                        if (subResult != null) {
                            return subResult;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String describeDeviceModel(String scope, byte hwType, byte hwVersion) {

        // Codes that are not exactly four characters are shown bracketed, for example "AB" becomes
        // "<AB>", and are never looked up.
        if (scope.length() != 4) {
            return "<" + scope + ">";
        }
        ProductLine brand = AppConfig.productLine;
        // Whole-code cases are tried first. "-" means the current product line has no name for
        // this unit; some whole codes and suffixes have one name for every product line.
        return switch (scope) {
            case "ARK3" -> switch (brand) {
                case Aritco -> "ARK3";
                default -> "-";
            };
            case "ARK4" -> switch (brand) {
                case Aritco -> "ARK4";
                default -> "-";
            };
            case "ARMB" -> switch (brand) {
                case Aritco -> "A-ModCom";
                default -> "-";
            };
            case "LLBW" -> "LLConnect";
            case "ARGE" -> switch (brand) {
                case Aritco -> "A-Gate";
                default -> "-";
            };
            case "DIEM" -> "Guardian-ETS Main Unit";
            case "DIEV" -> "Guardian-ETS Voice Unit";
            case "H2S6" -> switch (brand) {
                case Aritco -> "D3 IO";
                default -> "-";
            };
            case "H2TK" -> "Cabin Roof";
            case "H2WF" -> "Wifi";
            // Other four-letter codes are identified by their last two characters
            default -> switch (AppUtils.lastTwoChars(scope)) {
                case "EC" -> switch (brand) {
                    case Aritco -> "Encoder";
                    default -> "-";
                };
                case "SC" -> switch (brand) {
                    case Aritco -> "Weight Node";
                    default -> "-";
                };
                case "M4" -> switch (brand) {
                    case Aritco -> "M4";
                    default -> "-";
                };
                case "BU" -> switch (brand) {
                    case Cibes -> "CiButt";
                    case thelift -> "Button Node";
                   default -> "-";
                };
                case "PN" -> switch (brand) {
                    case Cibes -> "DiPnP";
                    case thelift -> "Button Node";
                    default -> "-";
                };
                case "2B" -> switch (brand) {
                    case Cibes -> "CiDuo";
                    case thelift -> "Button Node";
                    default -> "-";
                };
                case "BB" -> switch (brand) {
                    case Aritco -> "Button Node";
                    default -> "-";
                };
                case "PD" -> switch (brand) {
                    case Cibes -> "CiBut Mini";
                    case thelift -> "Safe Circuits";
                    default -> "-";
                };
                case "CT" -> switch (brand) {
                    case Cibes -> "CiTop";
                    case thelift -> "TopBox";
                    default -> "-";
                };
                case "IO" -> switch (brand) {
                    case Cibes -> "CiIO";
                    case thelift -> "Door Node";
                    case Aritco -> "Door Node";
                    default -> "-";
                };
                case "RF" -> switch (brand) {
                    case Aritco -> "Receiver";
                    default -> "DiRF";
                };
                // hwType 3 and 4 choose the name directly. Any other type defers to hwVersion: 1
                // or 8 gives the same name as type 4, anything else the same name as type 3.
                case "DO" -> switch (hwType) {
                    case 3 -> switch (brand) {
                        case Cibes -> "CiMo";
                        case thelift -> "Brake Motor";
                       default -> "-";
                    };
                    case 4 -> switch (brand) {
                        case Cibes -> "CiDo";
                        case thelift -> "Door Opener";
                        default -> "-";
                    };
                    default -> switch (brand) {
                        case Cibes -> switch (hwVersion) {
                            case 1, (byte)8 -> "CiDo";
                            default -> "CiMo";
                        };
                        case thelift -> switch (hwVersion) {
                           case 1, (byte)8 ->"Door Opener";
                            default ->"Brake Motor";
                        };
                        default -> "-";
                    };
                };
                case "MO" -> switch (brand) {
                    case Cibes -> "CiMot";
                    case thelift -> "Sliding Door";
                    default -> "-";
                };
                case "DR" -> "CiDrive";
                case "NK" -> switch (brand) {
                    case Cibes -> "CiLow";
                    case thelift -> "Power Unit";
                    default -> "-";
                };
                case "GE" -> switch (brand) {
                    case Cibes -> "CiGate";
                    case thelift -> "Gateway";
                    default -> "-";
                };
                case "3M" -> switch (brand) {
                    case Cibes -> "Di3Mo";
                    case thelift -> "Door Opener";
                    default -> "-";
                };
                case "ST" -> switch (brand) {
                    case Cibes -> "CiVoice";
                    case thelift -> "Voice Unit";
                    default -> "-";
                };
                case "DD" -> switch (brand) {
                    case Cibes -> "CiDis SwingOn";
                    case thelift -> "SwingOn";
                    default -> "-";
                };
                case "DP" -> switch (brand) {
                    case Cibes -> "CiDis";
                    case thelift -> "Display Unit";
                    default -> "-";
                };
                case "TP" -> switch (brand) {
                    case Cibes -> "CiLev";
                    case thelift -> "Level Indicator";
                    default -> "-";
                };
                case "TF" -> switch (brand) {
                    case Cibes -> "CiLev 5";
                    case thelift -> "Level Indicator";
                    default -> "-";
                };
                case "C1" -> switch (brand) {
                    case Cibes -> "CiCon";
                    case thelift -> "Control Unit";
                    default -> "-";
                };
                case "DC" -> "CiDc";
                case "TG" -> switch (brand) {
                    case Cibes -> "CiTag";
                    case thelift -> "Tag Reader";
                    default -> "-";
                };
                case "BL" -> switch (brand) {
                    case Aritco -> "PLC Bella";
                    default -> "-";
                };
                case "CO" -> switch (brand) {
                    case Aritco -> "Control Unit";
                    default -> "-";
                };
               // Unknown codes come back in parentheses, and describeDeviceWithHw looks for that
               // mark to append a hardware version.
               default -> "(" + scope + ")";
            };
        };
    }
    /**
     * Adds a hardware note to the name from describeDeviceModel: a threshold phrase for three
     * suffixes, a version for parenthesized unknown codes, and nothing otherwise.
     */
    public static String describeDeviceWithHw(String scope, byte hwType, byte hwVersion) {
        boolean showHw;
        // Only these products name a hardware generation
        switch (AppUtils.lastTwoChars(scope)) {
            case "MO" -> showHw = true;
            case "TG" -> showHw = true;
            case "IO" -> showHw = true;
            default -> showHw = false;
        }

        String base = describeDeviceModel(scope, hwType, hwVersion);

        if (showHw) {
            switch (AppUtils.lastTwoChars(scope)) {
                case "MO" -> {
                    // hwVersion is read unsigned, so -1 counts as 255 and lands in the higher
                    // branch. Example: an "IO" unit with version 9 gets " with HW 9 or higher",
                    // and version 8 gets " with HW 8 or lower".
                    return Integer.compare(hwVersion & 0xFF, 4) < 0
                            ? base + " with HW 3 or lower"
                            : base + " with HW 4 or higher";
                }
                case "TG" -> {
                    return Integer.compare(hwVersion & 0xFF, 5) < 0
                            ? base + " with HW 4 or lower"
                            : base + " with HW 5 or higher";
                }
                case "IO" -> {
                    return Integer.compare(hwVersion & 0xFF, 9) < 0
                            ? base + " with HW 8 or lower"
                            : base + " with HW 9 or higher";
                }
                default -> {
                }
            }
        }

        // Reached only for codes outside the three threshold suffixes. A "(" marks a name from the
        // unknown-code branch, which gets the raw version appended.
        boolean parentheticalRegardlessOfVersion =
                        StringsKt.contains(base, "(", false);

        if (parentheticalRegardlessOfVersion) {
            String suffix = " with HW " + ByteValue.format(hwVersion);
            return base + suffix;
        } else {
            return base;
        }
    }
    public static void deleteFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        // listFiles returns null when the path is not a readable directory; the empty array turns
        // that case into doing nothing.
        File[] files = dir.listFiles();
        for (File file : (files != null ? files : new File[0])) {
            try {
                // Only direct entries are removed; File.delete returns false for a non-empty
                // subdirectory. Failures, thrown or returned, leave that entry in place and the
                // loop goes on to the next.
                boolean deleted = new File(file.getAbsolutePath()).delete();
                if (!deleted) {
                    file.getAbsolutePath();
                }
            } catch (Exception e) {
                file.getAbsolutePath();
                e.toString();
            }
        }
    }

    public static PreferencesData loadDisplaySettings() {
        PSD app = PSD.instance;
        // Nothing here throws on bad stored data: any decode exception yields a default
        // PreferencesData.
        SharedPreferences prefs = AppContext.getApp().getSharedPreferences("display", Context.MODE_PRIVATE);
        String jsonString = prefs.getString("kDpsdPreferences", "");
        if (jsonString != null) {
            try {
                Json json = JsonInstances.json;
                return (PreferencesData) json.decodeFromString(PreferencesData.Companion.serializer(), jsonString);
            } catch (Exception e) {
                return new PreferencesData();
            }
        }
        return new PreferencesData();
    }

    public static List<AuthCodeEntry> loadAuthCodes() {
        PSD app = PSD.instance;
        SharedPreferences prefs = AppContext.getApp().getSharedPreferences("btauth", Context.MODE_PRIVATE);
        // The "[]" default makes a missing key decode to an empty list. The file and key must
        // match saveAuthCodes.
        String jsonString = prefs.getString("authcodes", "[]");
        if (jsonString != null) {
            try {
                Json json = JsonInstances.json;
                return (List<AuthCodeEntry>) json.decodeFromString(BuiltinSerializersKt.ListSerializer(AuthCodeEntry.Companion.serializer()), jsonString);
            } catch (Exception e) {
                // A decode failure returns a new mutable list, so callers can add to it.
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    public static void saveAuthCodes(ArrayList<AuthCodeEntry> authCodeList) {

        Json json = JsonInstances.json;

        // The whole list is encoded and replaces the stored value, and loadAuthCodes decodes it
        // with the same serializer.
        String jsonString = json.encodeToString(BuiltinSerializersKt.ListSerializer(AuthCodeEntry.Companion.serializer()), authCodeList);
        PSD app = PSD.instance;
        SharedPreferences prefs = AppContext.getApp().getSharedPreferences("btauth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("authcodes", jsonString);
        // commit writes synchronously and blocks the calling thread until the write is done; its
        // boolean result is not checked.
        editor.commit();
    }
    public static List<ConfigPackage> loadConfigurationPackages() {
        PSD app = PSD.instance;
        SharedPreferences prefs = AppContext.getApp().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        String jsonString = prefs.getString("kConfigurationPackages", "");
        if (jsonString != null) {
            try {
                Json json = JsonInstances.json;
                return (List<ConfigPackage>) json.decodeFromString(BuiltinSerializersKt.ListSerializer(ConfigPackage.Companion.serializer()), jsonString);
            } catch (Exception e) {
                // Unlike loadAuthCodes, the fallback here is Kotlin's shared read-only empty list,
                // and adding to it throws UnsupportedOperationException.
                return EmptyList.INSTANCE;
            }
        }
        return EmptyList.INSTANCE;
    }

    public static void saveConfigurationPackages(ArrayList<ConfigPackage> configurationPackageList) {

        Json json = JsonInstances.json;

        // Uses the same file, key and serializer as loadConfigurationPackages and overwrites the
        // entire stored list.
        String jsonString = json.encodeToString(BuiltinSerializersKt.ListSerializer(ConfigPackage.Companion.serializer()), configurationPackageList);
        PSD app = PSD.instance;
        SharedPreferences prefs = AppContext.getApp().getSharedPreferences("configurations", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("kConfigurationPackages", jsonString);
        editor.commit();
    }
    public static String formatShortTimestamp(Date date) {
        // Two-digit year, 24-hour clock, formatted in the default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }
}
