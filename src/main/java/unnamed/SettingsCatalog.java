/*
 * Builds the catalog of device settings screens for an emergency telephone, together with a
 * license text constant and option lists for pickers. Each screen is a SettingsSection that wraps
 * a SettingsPage, and each page pairs a NodeInfo path with an ordered list of ParameterDescriptor
 * entries (value type, minimum, maximum, default, help text). The page also holds edit fields,
 * whose first argument matches the position of the descriptor they edit, and optional rules. The
 * alarm and test sections are built once in the static initializer, and buildCallSettings reads
 * them each time it assembles the full list, varied by ConfigBlock features and the current
 * transport. findMatchingNode reads a backend node list from NodesInfoCache or, if that is empty,
 * from JSON in SharedPreferences, picks the first node that fits the connected device, and returns
 * that node's software version only when it differs from the device's.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.PSD;

/**
 * Holds only static members, so everything is created when the class is first initialized; the
 * static block at the end must finish before alarmSetup and testSetup can be read by
 * buildCallSettings.
 */
public final class SettingsCatalog {

    public static final String eulaDate = "2022-11-09";

    /**
     * A full HTML page built by string concatenation, with inline CSS and a centered banner block.
     * It contains the literal token '--appName--' between curly quotes, and nothing in this class
     * replaces it. It starts with a newline and ends with trailing spaces, so any exact comparison
     * or hashing of the text depends on those characters too.
     */
    public static final String eulaHtml =
            "\n" +
                    "<html><head><style>\n" +
                    "body {\n" +
                    "  font-family: arial, sans-serif;\n" +
                    "  font-size: 0.95em;\n" +
                    "  color: rgb(1, 1, 1);\n" +
                    "  background-color: rgb(254, 254, 254);\n" +
                    "}\n" +
                    "\n" +
                    "</style></head><body>\n" +
                    "    <div style=\"border-radius:15px;-webkit-border-radius:15px;-moz-border-radius:15px;float:center;color:white;background-color:rgb(100, 100, 100);margin-left:0;padding:4px;text-align:center;\">\n" +
                    "        <strong>Welcome</strong><br>\n" +
                    "                  Please read the end user license agreement below.<br>Press 'Accept' to accept the agreement and start using   the app.</div>\n" +
                    "\n" +
                    "<br><strong>Mobile Application End User License Agreement</strong>\n" +
                    "<p>This Mobile Application End User License Agreement (\"<strong>Agreement</strong>\") is a binding agreement between you (\"<strong>End User</strong>\" or \"<strong>you</strong>\") and Examplecorp (\"<strong>Company</strong>\"). This Agreement governs your use of this mobile application, \u2018--appName--\u2019, available for Google Android operating system (including all related documentation, the \"<strong>Application</strong>\").</p>\n" +
                    "\n" +
                    "BY DOWNLOADING/INSTALLING/USING THE APPLICATION, YOU (A) ACKNOWLEDGE THAT YOU HAVE READ AND UNDERSTAND THIS AGREEMENT; (B) REPRESENT THAT YOU ARE OF LEGAL AGE TO ENTER INTO A BINDING AGREEMENT; AND (C) ACCEPT THIS AGREEMENT AND AGREE THAT YOU ARE LEGALLY BOUND BY ITS TERMS. IF YOU DO NOT AGREE TO THESE TERMS, DO NOT DOWNLOAD/INSTALL/USE THE APPLICATION.\n" +
                    "\n" +
                    "<p>1.\t<u>License Grant.</u> Subject to the terms of this Agreement, Company grants you a limited, non-exclusive and nontransferable license to:</p>\n" +
                    "<p><small>\n" +
                    "(a) download, install and use the Application for your personal, and internal business purposes strictly in accordance with this EULA.\n" +
                    "</small></p>\n" +
                    "\n" +
                    "<p>2. <u>License Restrictions.</u> Licensee shall not:</p>\n" +
                    "\n" +
                    "<p><small>(a) copy the Application, except as expressly permitted by this license;\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(b) modify, translate, adapt or otherwise create derivative works or improvements, whether or not patentable, of the Application;\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(c) reverse engineer, disassemble, decompile, decode or otherwise attempt to derive or gain access to the source code of the Application or any part thereof;\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(d) remove, delete, alter or obscure any trademarks or any copyright, trademark, patent or other intellectual property or proprietary rights notices from the Application, including any copy thereof;\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(e) rent, lease, lend, sell, sublicense, assign, distribute, publish, transfer or otherwise make available the Application or any features or functionality of the Application, to any third party for any reason; or\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(f) remove, disable, circumvent or otherwise create or implement any workaround to any copy protection, rights management or security features in or protecting the Application.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p>3. <u>Reservation of Rights.</u> You acknowledge and agree that the Application is provided under license, and not sold, to you. You do not acquire any ownership interest in the Application under this Agreement, or any other rights thereto other than to use the Application in accordance with the license granted, and subject to all terms, conditions and restrictions, under this Agreement. Company and its licensors and service providers reserve and shall retain their entire right, title and interest in and to the Application, including all copyrights, trademarks and other intellectual property rights therein or relating thereto, except as expressly granted to you in this Agreement.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>4. <u>Collection and Use of Your Information.</u> You acknowledge that when you download, install or use the Application, Company may use automatic means (including, for example, GPS and other functionality offered by the mobile operating system) to collect information about your Mobile Device and about your use of the Application. You also may be required to provide certain information about yourself as a condition to downloading, installing or using the Application or certain of its features or functionality, and the Application may provide you with opportunities to share information about yourself with others. Company might collect and store information about your current location and make available for other end users or partners (the location information is, for example, used to detect if a circuit board is moved between lifts). All information we collect through or in connection with this Application is subject to our Privacy Policy https://www.examplecorp.example/en/cookie-policy/. By downloading, installing, using and providing information to or through this Application, you consent to all actions taken by us with respect to your information in compliance with the Privacy Policy.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>5. <u>Updates.</u> Company may from time to time in its sole discretion develop and provide Application updates, which may include upgrades, bug fixes, patches and other error corrections and/or new features (collectively, including related documentation, \"Updates\"). Updates may also modify or delete in their entirety certain features and functionality. You agree that Company has no obligation to provide any Updates or to continue to provide or enable any particular features or functionality. Based on your Mobile Device settings, when your Mobile Device is connected to the internet either:</p>\n" +
                    "\n" +
                    "<p><small>(a) the Application will automatically download and install all available Updates; or\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(b) you may receive notice of or be prompted to download and install available Updates. You shall promptly download and install all Updates and acknowledge and agree that the Application or portions thereof may not properly operate should you fail to do so. You further agree that all Updates will be deemed part of the Application and be subject to all terms and conditions of this Agreement.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p>6. <u>Term and Termination.</u></p>\n" +
                    "\n" +
                    "<p><small>(a) The term of Agreement commences when you download/install the Application and will continue in effect until terminated by you or Company as set forth in this Section 6.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(b) You may terminate this Agreement by deleting the Application and all copies thereof from your Mobile Device.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(c) Company may terminate this Agreement at any time without notice if it ceases to support the Application, which Company may do in its sole discretion. In addition, this Agreement will terminate immediately and automatically without any notice if you violate any of the terms and conditions of this Agreement.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(d) Upon termination:\n" +
                    "    </small></p>\n" +
                    "<p><small>&nbsp;&nbsp;&nbsp;(i) all rights granted to you under this Agreement will also terminate; and\n" +
                    "    </small></p>\n" +
                    "<p><small>&nbsp;&nbsp;&nbsp;(ii) you must cease all use of the Application and delete all copies of the Application from your Mobile Device and account.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "<p><small>(e) Termination will not limit any of Company's rights or remedies at law or in equity.\n" +
                    "    </small></p>\n" +
                    "\n" +
                    "\n" +
                    "<p>7. <u>Disclaimer of Warranties.</u> THE APPLICATION IS PROVIDED TO LICENSEE \"AS IS\" AND WITH ALL FAULTS AND DEFECTS WITHOUT WARRANTY OF ANY KIND. TO THE MAXIMUM EXTENT PERMITTED UNDER APPLICABLE LAW, COMPANY, ON ITS OWN BEHALF AND ON BEHALF OF ITS AFFILIATES AND ITS AND THEIR RESPECTIVE LICENSORS AND SERVICE PROVIDERS, EXPRESSLY DISCLAIMS ALL WARRANTIES, WHETHER EXPRESS, IMPLIED, STATUTORY OR OTHERWISE, WITH RESPECT TO THE APPLICATION, INCLUDING ALL IMPLIED WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE AND NON-INFRINGEMENT, AND WARRANTIES THAT MAY ARISE OUT OF COURSE OF DEALING, COURSE OF PERFORMANCE, USAGE OR TRADE PRACTICE. WITHOUT LIMITATION TO THE FOREGOING, COMPANY PROVIDES NO WARRANTY OR UNDERTAKING, AND MAKES NO REPRESENTATION OF ANY KIND THAT THE APPLICATION WILL MEET YOUR REQUIREMENTS, ACHIEVE ANY INTENDED RESULTS, BE COMPATIBLE OR WORK WITH ANY OTHER SOFTWARE, APPLICATIONS, SYSTEMS OR SERVICES, OPERATE WITHOUT INTERRUPTION, MEET ANY PERFORMANCE OR RELIABILITY STANDARDS OR BE ERROR FREE OR THAT ANY ERRORS OR DEFECTS CAN OR WILL BE CORRECTED.\n" +
                    "</p>\n" +
                    "<p>SOME JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF OR LIMITATIONS ON IMPLIED WARRANTIES OR THE LIMITATIONS ON THE APPLICABLE STATUTORY RIGHTS OF A CONSUMER, SO SOME OR ALL OF THE ABOVE EXCLUSIONS AND LIMITATIONS MAY NOT APPLY TO YOU.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>8. <u>Limitation of Liability.</u> TO THE FULLEST EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT WILL COMPANY OR ITS AFFILIATES, OR ANY OF ITS OR THEIR RESPECTIVE LICENSORS OR SERVICE PROVIDERS, HAVE ANY LIABILITY FOR DAMAGES ARISING FROM OR RELATED TO YOUR USE OF OR INABILITY TO USE THE APPLICATION.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>THE FOREGOING LIMITATIONS WILL APPLY WHETHER SUCH DAMAGES ARISE OUT OF BREACH OF CONTRACT, TORT (INCLUDING NEGLIGENCE) OR OTHERWISE AND REGARDLESS OF WHETHER SUCH DAMAGES WERE FORESEEABLE OR COMPANY WAS ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. SOME JURISDICTIONS DO NOT ALLOW CERTAIN LIMITATIONS OF LIABILITY SO SOME OR ALL OF THE ABOVE LIMITATIONS OF LIABILITY MAY NOT APPLY TO YOU.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>9. <u>Indemnification.</u> You agree to indemnify, defend and hold harmless Company and its officers, directors, employees, agents, affiliates, successors and assigns from and against any and all losses, damages, liabilities, deficiencies, claims, actions, judgments, settlements, interest, awards, penalties, fines, costs, or expenses of whatever kind, including attorneys' fees, arising from or relating to your use or misuse of the Application or your breach of this Agreement. Furthermore, you agree that Company assumes no responsibility for the content you submit or make available through this Application.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>10. <u>Export Regulation.</u> The Application may be subject to US export control laws, including the US Export Administration Act and its associated regulations. You shall not, directly or indirectly, export, re-export or release the Application to, or make the Application accessible from, any jurisdiction or country to which export, re-export or release is prohibited by law, rule or regulation. You shall comply with all applicable federal laws, regulations and rules, and complete all required undertakings (including obtaining any necessary export license or other governmental approval), prior to exporting, re-exporting, releasing or otherwise making the Application available outside the US.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>11. Severability. If any provision of this Agreement is illegal or unenforceable under applicable law, the remainder of the provision will be amended to achieve as closely as possible the effect of the original term and all other provisions of this Agreement will continue in full force and effect.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>12. <u>Governing Law.</u> This Agreement is governed by and construed in accordance with the internal laws of Sweden without giving effect to any choice or conflict of law provision or rule. Any legal suit, action or proceeding arising out of or related to this Agreement or the Application shall be instituted exclusively in the federal courts of Sweden. You waive any and all objections to the exercise of jurisdiction over you by such courts and to venue in such courts.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>13. <u>Entire Agreement.</u> This Agreement and our Privacy Policy constitute the entire agreement between you and Company with respect to the Application and supersede all prior or contemporaneous understandings and agreements, whether written or oral, with respect to the Application.\n" +
                    "</p>\n" +
                    "\n" +
                    "<p>14. <u>Waiver.</u> No failure to exercise, and no delay in exercising, on the part of either party, any right or any power hereunder shall operate as a waiver thereof, nor shall any single or partial exercise of any right or power hereunder preclude further exercise of that or any other right hereunder. In the event of a conflict between this Agreement and any applicable purchase or other terms, the terms of this Agreement shall govern.\n" +
                    "</p>\n" +
                    "</body>\n" +
                    "</html>\n" +
                    "                ";

    // ======================================================================
    //  PARAMETER OPTIONS
    // ======================================================================

    public static final List nodePaths = ListFactory.listOf(
            new NodeInfo("DIEM", null, "/ets/emergency"),
            new NodeInfo("DIEM", null, "/ets/call"),
            new NodeInfo("DIEM", null, "/ets/test"),
            new NodeInfo("DIEM", null, "/ets/netw"),
            new NodeInfo("DIEM", null, "/ets/audio"),
            new NodeInfo("DIEM", null, "/ets/sys"),
            new NodeInfo("DIEM", null, "/ets/note")
    );

    /**
     * The values are minutes, as the labels show: 60 is an hour, 1440 is 24 × 60 (a day), 10080 is
     * 7 × 1440 (a week) and 43200 is 30 × 1440. Value 0 turns the ping off. The network page's
     * ping descriptor is UINT16 with range 0..43200, because 43200 would not fit in a single byte.
     */
    public static final List pingIntervalOptions = ListFactory.listOf(
            new ParameterOption(0, "Off"),
            new ParameterOption(2, "Every 2 minutes"),
            new ParameterOption(10, "Every 10 minutes"),
            new ParameterOption(60, "Every hour"),
            new ParameterOption(360, "Every 6 hours"),
            new ParameterOption(1440, "Once per day"),
            new ParameterOption(10080, "Once per week"),
            new ParameterOption(43200, "Every 30 days")
    );

    /**
     * These are the stored values for each alarm phone's protocol descriptor, which has range 0..1
     * and default 1, so a fresh phone entry shows Voice. The per-phone ID code rule uses value 0,
     * which is P100 here.
     */
    public static final List protocolOptions = ListFactory.listOf(
            new ParameterOption(0, "P100"),
            new ParameterOption(1, "Voice")
    );

    /**
     * Used by the test call protocol picker, whose descriptor allows 0..3. Only 0 (P100) and 3
     * (Caller ID) are offered, so values 1 and 2 are within range but have no label in this list.
     */
    public static final List callerIdProtocolOptions = ListFactory.listOf(
            new ParameterOption(0, "P100"),
            new ParameterOption(3, "Caller ID")
    );

    // ======================================================================
    //  DESCRIPTOR FACTORIES
    // ======================================================================

    public static final ScheduleRule buildDayRule(int serviceNumberId) {
        // Pairs the given parameter position with positions 6, 7 and 9 under
        // TRAFFIC_DATA_REQUIRED. On the network page those positions hold the diagnostics switch,
        // the periodic ping interval and the IoT-on-demand switch. It is applied there to
        // positions 1 (APN) and 2 (primary DNS).
        return new ScheduleRule(
                serviceNumberId,
                ListFactory.listOf(6, 7, 9),
                FieldValidator.TRAFFIC_DATA_REQUIRED
        );
    }

    /**
     * Returns a new mutable list of sections in a fixed order: alarm, call, test, network, audio,
     * system, note and customer info, plus a Bluetooth code page when the conditions below hold. A
     * null configBlock is accepted: the call and network sections are then built with a false
     * first argument, and the feature-dependent branches fall back to their reduced forms.
     */
    public static ArrayList buildCallSettings(ConfigBlock configBlock) {
        // False only when configBlock is null; it is passed as the first argument of the call
        // section.
        boolean hasCallSetup = configBlock != null;
        NodeInfo lastRow = new NodeInfo("DIEM", null, "/ets/call");
        // Feature 3 controls both the language picker's length and the language descriptor's upper
        // bound, which must stay in step.
        boolean homeMax = (configBlock != null && ConfigBlock.hasFeature(configBlock, 3));
        // This is the highest valid language index. Without feature 3 the picker lists three
        // languages, so the range is 0..2. With feature 3 it lists six, so the range is 0..5. If
        // the list and this bound disagree, a stored value could point past the end of the list.
        int voiceSettings = homeMax ? 5 : 2;

        // Position 0 is a UINT16 entry with range 0..0 and no help text, and no edit field refers
        // to it. The fields below refer to positions 1 to 4: rings before answering (1..255,
        // default 2), maximum call duration (0..60, default 60), voice auto connect (0..1) and
        // language (0..voiceSettings).
        List callSettings = ListFactory.listOf(
                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 1, 255, 2, null, null, null, null, null, "Number of rings before the emergency telephone will answer an incoming call.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 60, 60, null, null, null, null, null, "Maximum call duration for an alarm call. The call receiver will be prompted to press '3' to extend the call by the same duration, 30 seconds before reaching this timeout. If the receiver does not choose to extend, the call will be automatically disconnected.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "Enables or disables automatic connection of voice calls upon answering in Voice protocol mode. If disabled, the receiver is required to press \u20184\u2019 to connect the call.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, voiceSettings, 0, null, null, null, null, null, "Language to be used when playing out the automated voice messages to the emergency call receiver.", null, 1520)
        );

        // Must be an ArrayList because the three extra languages are appended to it in place. The
        // order of names defines the stored index, for example English is 0 and Spanish is 5.
        ArrayList languageOptions = ListFactory.arrayListOf("English", "Swedish", "Mandarin");
        // This repeats the feature 3 test used for homeMax, so the list length always matches the
        // descriptor bound computed above.
        if (configBlock != null && ConfigBlock.hasFeature(configBlock, 3)) {
            languageOptions.addAll(ListFactory.listOf("Italian", "German", "Spanish"));
        }

        // The companion instance is passed explicitly to the *Default helper variants; the other
        // helpers are called without it.
        ParameterEditConfigCompanion factory = ParameterEditConfig.Companion;
        // The display order differs from the descriptor order: language (position 4) is shown
        // first, then positions 1, 2 and 3.
        List callFields = ListFactory.listOf(
                ParameterEditConfigCompanion.stringOptionFieldDefault(factory, 4, "Language", languageOptions, null, 24),
                ParameterEditConfigCompanion.numberFieldDefault(factory, 1, "Answer After", "ring", 1.0F, 0, null, 96),
                ParameterEditConfigCompanion.unitField(2, "Maximum Call Duration", "minute", null),
                ParameterEditConfigCompanion.switchField(3, "Voice Call Auto Connect", null)
        );

        // The page uses node path /ets/call, the same NodeInfo held in lastRow.
        SettingsSection callItem = new SettingsSection(hasCallSetup, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(lastRow, 6, null, callSettings, callFields, null, null, 100), 56);

        // Like hasCallSetup, this is false only when configBlock is null; the network section
        // receives it as its first argument.
        boolean hasNetworkSetup = configBlock != null;
        NodeInfo networkNode = new NodeInfo("DIEM", null, "/ets/netw");
        ParameterDescriptor.Companion.getClass();
        FieldFactory descriptors = ParameterDescriptor.Companion;
        List networkSettings = ListFactory.listOf(
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                FieldFactory.patternDescriptor(descriptors, "^[ -~]{0,40}$", null, "Access Point Name (APN) for the mobile network. Check with the operator.", 6),
                FieldFactory.patternDescriptor(descriptors, "^(?!0)(?!.*\\.$)((1?\\d?\\d|25[0-5]|2[0-4]\\d)(\\.|$)){4}$", "8.8.8.8", "IP address of the primary DNS server (for egs., 8.8.8.8)", 4),
                FieldFactory.patternDescriptor(descriptors, "^(?!0)(?!.*\\.$)((1?\\d?\\d|25[0-5]|2[0-4]\\d)(\\.|$)){4}$", "8.8.4.4", "IP address of the secondary DNS server (for egs., 8.8.4.4)", 4),
                FieldFactory.patternDescriptor(descriptors, FieldFactory.digitsPattern(0, 6), null, "PIN code to unlock the SIM card. Leave blank if PIN code has been disabled on the SIM.", 6),
                FieldFactory.patternDescriptor(descriptors, FieldFactory.digitsPattern(0, 8), null, "PUK code to unlock the SIM card. Leave blank if PIN code has been disabled on the SIM.", 6),
                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "Enables or disables sending of diagnostics data. This will only work if your mobile plan and SIM card supports data communications.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT16, 0, 43200, 0, null, null, null, null, null, "Selects how often an \u201cI am alive\u201d ping packet should be sent.\n\nApproximated data traffic per month:\n- Every 2 minutes: 5.5MB\n- Every 10 minutes: 1.1MB\n- Every hour: 200kB\n- Every 6 hours: 30kB\n- Once per day: 8kB\n- Once per week: 1.5kB\n- Every 30 days: 0.5Kb", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "Selects whether VoLTE should be used during voice calls. Enables superior voice quality on supported mobile networks. Please check whether this is supported by your mobile network before enabling this feature.\n\nModifying this setting will initiate a restart of the cellular modem, which will take approximately 30 seconds.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "Enables or disables IoT-on-demand connection.", null, 1520),
                FieldFactory.patternDescriptor(descriptors, "^[a-zA-Z0-9~!@$%^&*()`\\[\\]{};':,.<>?| ]{0,40}$", null, "PIN code for IoT-on-demand. Select a PIN code for this lift, this code is later needed to start a remote connection.", 6)
        );

        // Fields here refer to the positions above: 1 to 3 for APN and DNS, 6 for diagnostics, 7
        // for ping, 8 for VoLTE, 9 for IoT-on-demand and 10 for its PIN.
        List networkFields;
        // With feature 5, the IoT-on-demand switch and PIN fields are added. The ping picker then
        // uses the Default variant with no condition, while APN and DNS are gated by
        // VALIDITY_CHECK.
        if (configBlock != null && ConfigBlock.hasFeature(configBlock, 5)) {
            networkFields = ListFactory.listOf(
                    ParameterEditConfigCompanion.switchField(8, "VoLTE", null),
                    ParameterEditConfigCompanion.switchField(6, "Send Diagnostics Data", null),
                    ParameterEditConfigCompanion.optionFieldDefault(factory, 7, "Send Periodic Ping", pingIntervalOptions, null, 24),
                    ParameterEditConfigCompanion.switchField(9, "IoT-on-demand", ConfigPredicate.FEATURE_ENABLED_CHECK),
                    ParameterEditConfigCompanion.textField(10, "IoT-on-demand PIN", 1, ConfigPredicate.FIRST_ITEM_CHECK),
                    ParameterEditConfigCompanion.textField(1, "APN", 1, ConfigPredicate.VALIDITY_CHECK),
                    ParameterEditConfigCompanion.textField(2, "Primary DNS", 3, ConfigPredicate.VALIDITY_CHECK),
                    ParameterEditConfigCompanion.textField(3, "Secondary DNS", 3, ConfigPredicate.VALIDITY_CHECK));
        } else {
            // Without feature 5, the IoT fields are left out, and APN, both DNS entries and the
            // ping picker all carry DependencyRule(6, 2), which ties them to the diagnostics
            // switch at position 6.
            networkFields = ListFactory.listOf(
                    ParameterEditConfigCompanion.switchField(8, "VoLTE", null),
                    ParameterEditConfigCompanion.switchField(6, "Send Diagnostics Data", null),
                    ParameterEditConfigCompanion.textField(1, "APN", 1, new DependencyRule(6, 2)),
                    ParameterEditConfigCompanion.textField(2, "Primary DNS", 3, new DependencyRule(6, 2)),
                    ParameterEditConfigCompanion.textField(3, "Secondary DNS", 3, new DependencyRule(6, 2)),
                    ParameterEditConfigCompanion.optionField(7, "Send Periodic Ping", pingIntervalOptions, new DependencyRule(6, 2)));
        }

        // The rule list is chosen by the same feature 5 test as the fields, so rules never point
        // at IoT positions whose fields are absent.
        List networkRules;
        if (configBlock != null && ConfigBlock.hasFeature(configBlock, 5)) {
            // APN and primary DNS get the rule from buildDayRule. The PIN at position 10 is tied
            // to the IoT switch at position 9 with value 1, and the message asks for 6 to 20
            // characters, while the descriptor pattern itself allows 0 to 40.
            networkRules = ListFactory.listOf(
                    buildDayRule(1),
                    buildDayRule(2),
                    ScheduleRuleFactory.requiredWhen(10, 9, 1, "Select a PIN code (6 to 20 characters long) to enable IoT-on-demand."));
        } else {
            // APN (1) and primary DNS (2) are tied to the diagnostics switch (6) with value 1, as
            // the shared message about diagnostics data states.
            networkRules = ListFactory.listOf(
                    ScheduleRuleFactory.requiredWhen(1, 6, 1, "This parameter is required in order to send diagnostics data."),
                    ScheduleRuleFactory.requiredWhen(2, 6, 1, "This parameter is required in order to send diagnostics data."));
        }

        // The page is bound to /ets/netw and carries both the field list and the rule list chosen
        // above.
        SettingsSection networkItem = new SettingsSection(hasNetworkSetup, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(networkNode, 7, null, networkSettings, networkFields, null, networkRules, 36), 56);

        // Built with a true first argument whatever configBlock is. Speaker (default 60) and
        // microphone (default 90) both range 0..100 and are shown with a "%" unit.
        SettingsSection audioItem = new SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(new NodeInfo("DIEM", null, "/ets/audio"), 4, null,
                        ListFactory.listOf(
                                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 100, 60, null, null, null, null, null, "Volume of the speaker on the voice unit. Can be adjusted during a voice call.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 100, 90, null, null, null, null, null, "Volume of the microphone on the voice unit. Can be adjusted during a voice call.", null, 1520)
                        ),
                        ListFactory.listOf(
                                ParameterEditConfigCompanion.unitField(1, "Speaker Volume", "%", null),
                                ParameterEditConfigCompanion.unitField(2, "Microphone", "%", null)
                        ), null, null, 100), 56);

        // Inputs 1 and 2 are stored as 0..1, matching the two-entry list, where NO is 0 and NC is
        // 1.
        SettingsSection systemItem = new SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(new NodeInfo("DIEM", null, "/ets/sys"), 4, null,
                        ListFactory.listOf(
                                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, null, null, 2032)
                        ),
                        ListFactory.listOf(
                                ParameterEditConfigCompanion.stringOptionFieldDefault(factory, 1, "Input 1", ListFactory.listOf("NO", "NC"), null, 24),
                                ParameterEditConfigCompanion.stringOptionFieldDefault(factory, 2, "Input 2", ListFactory.listOf("NO", "NC"), null, 24)
                        ), null, null, 100), 56);

        // One null-terminated string descriptor with bounds 0..100, edited with a multiline
        // keyboard editor at position 1.
        SettingsSection noteItem = new SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(new NodeInfo("DIEM", null, "/ets/note"), 3, null,
                        ListFactory.listOf(
                                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                                new ParameterDescriptor(ParameterType.NULL_TERMINATED_STRING, 0, 100, 0, null, null, null, null, null, null, null, 1258)
                        ),
                        ListFactory.listOf(
                                new ParameterEditConfig(1, "Note", 0, 0, ParameterEditorType.EDIT_KEYBOARD_MULTILINE_STRING, null, null, 1.0F, 0, null, 131073, null, 917504)
                        ),
                        null, null, 100), 56);

        // Four string descriptors of size 40 under /sys/cust_info. Only position 3, the Bluetooth
        // name, has an edit field, so positions 0 to 2 stay in the descriptor list without being
        // shown.
        SettingsSection customerInfoItem = new SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(
                        new NodeInfo("DIEM", null, "/sys/cust_info"),
                        160,
                        null,
                        ListFactory.listOf(
                                FieldFactory.stringDescriptor(descriptors, 40, null, 6),
                                FieldFactory.stringDescriptor(descriptors, 40, null, 6),
                                FieldFactory.stringDescriptor(descriptors, 40, null, 6),
                                FieldFactory.stringDescriptor(descriptors, 40, "Bluetooth identifier. This name will appear in the Bluetooth Devices list in the format GUARD-ETS <name> if configured. If no name is configured, then the phone will simply advertise itself as GUARD-ETS.", 2)
                        ),
                        ListFactory.listOf(
                                ParameterEditConfigCompanion.textField(3, "Name", 1, null)
                        ),
                        null, null, 100), 56);

        // alarmSetup and testSetup are shared static instances, so every returned list holds the
        // same two objects, while the other sections are created new on each call.
        ArrayList settings = ListFactory.arrayListOf(alarmSetup, callItem, testSetup, networkItem, audioItem, systemItem, noteItem, customerInfoItem);

        // A Reference can be cleared at any time, so both the reference itself and its referent
        // are checked before the transport type is read.
        Reference transportRef = SessionState.instance.transportRef;
        Worker transport;
        TransportType type;
        // If either the reference or its referent is null, type stays null, and the Bluetooth page
        // below is then not added.
        if (transportRef != null && (transport = (Worker) transportRef.get()) != null) {
            type = transport.getType();
        } else {
            type = null;
        }
        // The BT code page is only offered over Bluetooth and from minor version 77 on
        if (type == TransportType.BT && configBlock != null && (configBlock.minor & 0xff) >= 77) {
            // The help text asks for up to 6 digits, and the bounds 1..6 given to digitsPattern
            // are used as the PIN_CODE descriptor's pattern.
            String pinPattern = FieldFactory.digitsPattern(1, 6);
            // This page has a single descriptor at position 0, which is why codeField refers to
            // position 0 rather than to 1 as the other pages do.
            settings.add(new SettingsSection(true, ServiceMenuItem.PARAMETER_SETUP,
                    new SettingsPage(new NodeInfo("DIEM", null, "/ets/bt_code"), 4, null,
                            ListFactory.listOf(
                                    new ParameterDescriptor(ParameterType.PIN_CODE, 0, 0, 0, null, pinPattern, null, null, null, "The BT Code is used when connecting to Guardian via Bluetooth. Select a code with up to 6 digits.", null, 1502)
                            ),
                            ListFactory.listOf(
                                    ParameterEditConfigCompanion.codeField(0, "BT Code", 18, null)
                            ),
                            null, null, 100), 56));
        }
        // The caller gets a new ArrayList on each call and can add to it without affecting later
        // calls, apart from the shared alarm and test sections.
        return settings;
    }

    /**
     * Builds 42 descriptors: a leading UINT16 entry, three general alarm settings at positions 1
     * to 3, six blocks of six per-phone entries at positions 4 to 39, and the two filtering
     * settings at positions 40 and 41. The page fields and the per-phone position arithmetic in
     * the static block rely on exactly this order.
     */
    public static ArrayList buildAlarmParameters() {
        // Positions 1 to 3 are the button press time (0..25, default 3), auto reset (0..1, default
        // 1) and phonebook passes (0..5).
        ArrayList alarmSettings = ListFactory.arrayListOf(
                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 0, 25, 3, null, null, null, null, null, "Duration for which the alarm button must be pressed to activate the alarm.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 1, null, null, null, null, null, "Selects whether the alarm will be automatically reset by the emergency telephone after an emergency call has ended.", null, 1520),
                new ParameterDescriptor(ParameterType.UINT8, 0, 5, 0, null, null, null, null, null, "Number of times the emergency phone will go through the emergency alarm phonebook (Phone 1 to Phone 6) before giving up.", null, 1520)
        );

        // Phone i (counting from 0) starts at position 4 + 6i. For example, phone 6 (i = 5)
        // occupies positions 34 to 39.
        for (int i = 0; i < 6; ++i) {
            FieldFactory descriptors = ParameterDescriptor.Companion;
            // Allows one optional leading digit or '+', followed by up to 20 digits, so "+46123"
            // passes, "12+3" fails, and an empty number passes.
            alarmSettings.add(FieldFactory.patternDescriptor(descriptors, "^[0-9\\+]?[0-9]{0,20}$", null, "Telephone number that will be dialed when an alarm is activated.", 6));
            // Uses UINT16 because the upper bound of 600 does not fit in a byte; the default is
            // 60.
            alarmSettings.add(new ParameterDescriptor(ParameterType.UINT16, 1, 600, 60, null, null, null, null, null, "Call acknowledgement timeout value. This setting is applicable when the Voice protocol is selected and 'Voice call auto connect' under 'Call Settings' is disabled, or when the P100 protocol is selected. Under the Voice protocol, the call will be automatically disconnected if not acknowledged by pressing '4' at the receiver's end. For the P100 protocol, acknowledgement is typically handled automatically during the handshake phase.", null, 1520));
            alarmSettings.add(new ParameterDescriptor(ParameterType.UINT8, 0, 1, 1, null, null, null, null, null, "Protocol to be used when placing and negotiating the emergency alarm call.", null, 1520));
            // Tone length and gap (next line) share the range 55..255 with default 100, and the
            // edit fields show them in ms.
            alarmSettings.add(new ParameterDescriptor(ParameterType.UINT8, 55, 255, 100, null, null, null, null, null, "Duration of each DTMF tone during P100 signaling.", null, 1520));
            alarmSettings.add(new ParameterDescriptor(ParameterType.UINT8, 55, 255, 100, null, null, null, null, null, "Inter-tone interval during P100 signaling.", null, 1520));
            // Requires exactly eight digits, so unlike the phone number an empty value does not
            // match.
            alarmSettings.add(FieldFactory.patternDescriptor(descriptors, "^[0-9]{8}$", null, "8-digit ID code presented to the call receiver during an alarm call made using the P100 protocol.", 6));
        }

        // The first entry after the loop lands at position 4 + 36 = 40, the position the Alarm
        // Filtering switch refers to.
        alarmSettings.add(new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "If enabled, the alarm call will not be placed while Input 2 is active. Pressing the alarm button for 30 seconds will bypass the filter and place the call.", null, 1520));
        // Position 41 is the override press time, 0..30 with default 30. Its field is gated by
        // DependencyRule(40, 2) on the filtering switch.
        alarmSettings.add(new ParameterDescriptor(ParameterType.UINT8, 0, 30, 30, null, null, null, null, null, "Duration for which the alarm button must be pressed to force an alarm call, regardless of alarm filtering.", null, 1520));

        // Each call builds a separate list; the static block calls this seven times so that the
        // main page and each phone page get their own instances.
        return alarmSettings;
    }

    /**
     * Assigned in the static block below; it is final, so it is set exactly once.
     */
    public static final SettingsSection alarmSetup;

    /**
     * Also assigned in the static block, after alarmSetup.
     */
    public static final SettingsSection testSetup;

    static {
        // The main alarm page and all six phone pages use the same /ets/emergency path, each with
        // its own NodeInfo object.
        NodeInfo emergencyNode = new NodeInfo("DIEM", null, "/ets/emergency");
        // The main page uses the full 42-entry list but only shows fields for positions 1, 2, 3,
        // 40 and 41; the phone positions are reached through the sub menus.
        ArrayList alarmParameters = buildAlarmParameters();
        ParameterEditConfigCompanion factory = ParameterEditConfig.Companion;
        // Must be mutable because the loop appends one sub menu field per phone after these five
        // fields.
        ArrayList alarmFields = ListFactory.arrayListOf(
                ParameterEditConfigCompanion.numberFieldDefault(factory, 1, "Alarm Button Delay", "s", 1.0F, 0, null, 96),
                ParameterEditConfigCompanion.switchField(2, "Auto Reset Alarm", null),
                ParameterEditConfigCompanion.unitField(3, "Alarm Call Retries", "time", null),
                ParameterEditConfigCompanion.switchField(40, "Alarm Filtering", null),
                ParameterEditConfigCompanion.numberFieldDefault(factory, 41, "Alarm Filtering Override", "s", 1.0F, 0, new DependencyRule(40, 2), 32)
        );

        // One sub menu per alarm phone; each phone occupies six consecutive parameter ids
        for (int phone = 0; phone < 6; phone++) {
            int number = phone + 1;
            String title = "Phone " + number;
            // Each phone page reads the whole emergency node and picks out its own six positions,
            // which is why it gets the full parameter list rather than a slice.
            NodeInfo phoneNode = new NodeInfo("DIEM", null, "/ets/emergency");
            ArrayList phoneParameters = buildAlarmParameters();
            // Example for phone = 2 ("Phone 3"): base is 12, so number is 16, timeout 17, protocol
            // 18, tone 19, gap 20 and ID code 21. These match 4 + 6 × 2 = 16 from
            // buildAlarmParameters.
            int base = phone * 6;
            int numberId = base + 4;
            int protocolId = base + 6;
            int idCodeId = base + 9;
            // The ID code, tone duration and inter-tone interval fields carry a LiftStateFilter
            // that refers to this phone's protocol position.
            List phoneFields = ListFactory.listOf(
                    ParameterEditConfigCompanion.textField(numberId, "Phone Number " + number, 3, null),
                    ParameterEditConfigCompanion.numberFieldDefault(factory, base + 5, "Timeout", "s", 1.0F, 0, null, 96),
                    ParameterEditConfigCompanion.optionFieldDefault(factory, protocolId, "Protocol", protocolOptions, null, 24),
                    ParameterEditConfigCompanion.textField(idCodeId, "ID code", 2, new LiftStateFilter(protocolId, 0, 1)),
                    ParameterEditConfigCompanion.numberField(base + 7, "Tone Duration", "ms", 1.0F, 0, new LiftStateFilter(protocolId, 0, 1)),
                    ParameterEditConfigCompanion.numberField(base + 8, "Inter-tone Interval", "ms", 1.0F, 0, new LiftStateFilter(protocolId, 0, 1))
            );
            // Value 0 is P100 in protocolOptions, which matches the message: the 8-digit ID code
            // is tied to P100 being selected.
            List phoneRules = ListFactory.listOf(
                    ScheduleRuleFactory.requiredWhen(idCodeId, protocolId, 0, "Please enter an 8 digits Id code when P100 is selected above."));
            // Each page gets its own rule list with the ID code and protocol positions computed
            // for this phone.
            SettingsPage phonePage = new SettingsPage(phoneNode, 47, null, phoneParameters, phoneFields, null, phoneRules, 36);
            // The phone's number position is passed boxed as an Integer; the sub menu is titled
            // "Phone 1" to "Phone 6".
            alarmFields.add(ParameterEditConfigCompanion.subMenuFieldDefault(factory, new SettingsSection(title, phonePage), null, Integer.valueOf(numberId), null, 8));
        }

        // Built after the loop so that alarmFields already holds all eleven fields: five settings
        // and six sub menus.
        alarmSetup = new SettingsSection(
                true,
                ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(emergencyNode, 47, null, alarmParameters, alarmFields, null, null, 100),
                56
        );

        FieldFactory descriptors = ParameterDescriptor.Companion;
        // Ten descriptors under /ets/test. The test protocol (3) allows 0..3, and the timeout (4)
        // is UINT16 because its maximum of 600 exceeds a byte. The phone number, protocol and
        // timeout fields carry DependencyRule(2, 2) on the test interval at position 2. The ID
        // code, tone and gap fields carry ConfigPredicate(1, 7).
        testSetup = new SettingsSection(
                true,
                ServiceMenuItem.PARAMETER_SETUP,
                new SettingsPage(
                        new NodeInfo("DIEM", null, "/ets/test"),
                        12,
                        null,
                        ListFactory.listOf(
                                new ParameterDescriptor(ParameterType.UINT16, 0, 0, 0, null, null, null, null, null, null, null, 2032),
                                FieldFactory.patternDescriptor(descriptors, "^[0-9\\+]?[0-9]{0,20}$", null, "Number to be dialed when an automated test call is activated.", 6),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 99, 0, null, null, null, null, null, "Number of days between automated test calls.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 3, 0, null, null, null, null, null, "Protocol to be used during a test call.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT16, 1, 600, 60, null, null, null, null, null, "Test call acknowledgement timeout value. When the P100 protocol is selected, acknowledgement is typically handled automatically during the handshake phase.", null, 1520),
                                FieldFactory.patternDescriptor(descriptors, "^[0-9]{8}$", null, "8-digit ID code presented to the call receiver during a test call made using the P100 protocol.", 6),
                                new ParameterDescriptor(ParameterType.UINT8, 3, 60, 10, null, null, null, null, null, "Time delay between powering on or restarting the emergency telephone and the placement of the first test call.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, "Selects whether the test call should be audible in the elevator cabin (through the voice unit). When enabled, the P100 or CallerID call and signaling will be played out by the voice unit.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT8, 55, 255, 100, null, null, null, null, null, "Duration of each DTMF tone during P100 signaling.", null, 1520),
                                new ParameterDescriptor(ParameterType.UINT8, 55, 255, 100, null, null, null, null, null, "Inter-tone interval during P100 signaling.", null, 1520)
                        ),
                        ListFactory.listOf(
                                ParameterEditConfigCompanion.unitField(2, "Test Interval", "day", null),
                                ParameterEditConfigCompanion.textField(1, "Test phone number", 3, new DependencyRule(2, 2)),
                                ParameterEditConfigCompanion.optionField(3, "Test Protocol", callerIdProtocolOptions, new DependencyRule(2, 2)),
                                ParameterEditConfigCompanion.numberField(4, "Test Timeout", "s", 1.0F, 0, new DependencyRule(2, 2)),
                                ParameterEditConfigCompanion.textField(5, "ID code", 2, new ConfigPredicate(1, 7)),
                                ParameterEditConfigCompanion.numberField(8, "Tone Duration", "ms", 1.0F, 0, new ConfigPredicate(1, 7)),
                                ParameterEditConfigCompanion.numberField(9, "Inter-tone Interval", "ms", 1.0F, 0, new ConfigPredicate(1, 7)),
                                ParameterEditConfigCompanion.numberFieldDefault(factory, 6, "Test Call Delay", "minute", 1.0F, 0, null, 96),
                                ParameterEditConfigCompanion.switchField(7, "Silent Alarm", null)
                        ),
                        ListFactory.listOf(
                                new ScheduleRule(1, ListFactory.listOf(2), new FieldValidator(2, 3)),
                                new ScheduleRule(5, ListFactory.listOf(2, 3), FieldValidator.ID_CODE_RULE)
                        ),
                        36
                ),
                56
        );
    }

    // Returns the backend target version for the connected node, but only
    // when it differs from the version the node currently reports.
    public static SoftwareInfo findMatchingNode(DeviceSession session) {
        // Every path that does not reach the final comparison falls through to the null at the
        // end, including a missing deviceInfo, an unlocked session, a missing configBlock, no node
        // list or no matching node.
        LogInfo deviceInfo = session.deviceInfo;
        // The lookup runs only while the session is not unlocked.
        if (deviceInfo != null && !session.isUnlocked()) {
            ConfigBlock configBlock = session.configBlock;
            if (configBlock != null) {
                // NodesInfoCache.nodesInfo is shared static state. It is filled only by a
                // successful decode here, so a missing or bad stored value leads to another
                // SharedPreferences read on the next call.
                NodesInfo nodesInfo = NodesInfoCache.nodesInfo;
                if (nodesInfo == null) {
                    PSD app = PSD.instance;
                    Context ctx = AppContext.getContext();
                    // The backend data is read as a JSON string from private preferences under the
                    // file and key shown; a missing key gives null.
                    SharedPreferences preferences = ctx.getSharedPreferences("kNodesInfoPrefs", Context.MODE_PRIVATE);
                    String str = preferences.getString("kNodeBackendData", null);
                    if (str != null) {
                        try {
                            Json json = JsonInstances.json;
                            // Decodes with the shared kotlinx.serialization Json instance and
                            // caches the result only when decoding succeeds.
                            nodesInfo = (NodesInfo) json.decodeFromString((KSerializer) NodesInfo.Companion.serializer(), str);
                            NodesInfoCache.nodesInfo = nodesInfo;
                        } catch (Exception ignored) {
                            // Any decode failure is swallowed, and the method goes on as if no
                            // node list existed and returns null.
                            nodesInfo = null;
                        }
                    } else {
                        nodesInfo = null;
                    }
                }

                SoftwareInfo target = null;
                if (nodesInfo != null) {
                    List nodes = nodesInfo.nodes;
                    if (nodes != null) {
                        NodeInfoDto match = null;
                        // Nodes are checked in list order, and the first one that passes every
                        // test wins, so earlier entries take precedence over later ones.
                        for (Object item : (Iterable) nodes) {
                            NodeInfoDto node = (NodeInfoDto) item;
                            byte hardwareId = deviceInfo.typeCode;
                            String model = node.hsop;
                            // A node with a null model, or a model unequal to the device's, is
                            // skipped before any id or version check.
                            if (model == null || !model.equals(deviceInfo.model)) {
                                continue;
                            }
                            // The byte is masked to 0..255 so that it compares equal to the
                            // unsigned int in node.mainVersion. For example, a stored byte of -126
                            // becomes 130.
                            int id = hardwareId & 0xff;
                            // A non-zero hardware id must match exactly; otherwise match on the version lists
                            if (Integer.compare(id ^ 0x80000000, Integer.MIN_VALUE) > 0) {
                                // The unsigned comparison above is true exactly when id is not 0:
                                // flipping the sign bit maps 0 to Integer.MIN_VALUE, which is not
                                // greater than itself, and maps 5 to MIN_VALUE + 5, which is. In
                                // that case node.mainVersion alone decides the match.
                                if (id != node.mainVersion) {
                                    continue;
                                }
                            } else {
                                String versions;
                                int deviceVersion;
                                // When the hardware id is 0, hwPattern is checked against the
                                // device subtype and takes precedence over opPattern, which is
                                // checked against lowA. A node with neither pattern is skipped.
                                if (node.hwPattern != null) {
                                    versions = node.hwPattern;
                                    // Masked to 0..255 like the hardware id, so a stored byte of
                                    // -1 compares as 255.
                                    deviceVersion = deviceInfo.subtype & 0xff;
                                } else if (node.opPattern != null) {
                                    versions = node.opPattern;
                                    deviceVersion = deviceInfo.lowA & 0xff;
                                } else {
                                    continue;
                                }

                                ArrayList parts = new ArrayList<>();
                                // The limit of -1 keeps trailing empty pieces, and the length
                                // check then drops every empty piece: "1,,3," becomes ["1", "3"].
                                for (Object part : java.util.Arrays.asList(versions.split(",", -1))) {
                                    if (((String) part).length() > 0) {
                                        parts.add(part);
                                    }
                                }
                                // A pattern of only commas or an empty string leaves no parts, and
                                // the node is skipped rather than treated as matching.
                                if (parts.isEmpty()) {
                                    continue;
                                }

                                // One part accepted by NodeInfoDto.matches is enough for the node
                                // to pass.
                                boolean found = false;
                                for (Object part : parts) {
                                    if (NodeInfoDto.matches(deviceVersion, (String) part)) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    continue;
                                }
                            }
                            // Only reached when the model and either the hardware id or a version
                            // part all passed.
                            match = node;
                            break;
                        }

                        if (match != null) {
                            // target stays null if the matching node has no software entry.
                            target = match.sw;
                        }
                    }
                }

                // Any null component of the target version also ends in a null result.
                if (target != null) {
                    byte major = configBlock.major;
                    byte minor = configBlock.minor;
                    byte patch = configBlock.patch;
                    Number targetMajor = target.major;
                    if (targetMajor != null) {
                        int majorValue = targetMajor.intValue();
                        Number targetMinor = target.minor;
                        if (targetMinor != null) {
                            int minorValue = targetMinor.intValue();
                            Number targetPatch = target.patch;
                            if (targetPatch != null) {
                                int patchValue = targetPatch.intValue();
                                // Each target component is narrowed to a byte before being
                                // compared with the stored byte. For example, a minor of 130
                                // becomes -126 and equals a stored byte of -126. Only equality is
                                // tested, so a target older than the device also counts as
                                // different.
                                if ((byte) majorValue != major || (byte) minorValue != minor || (byte) patchValue != patch) {
                                    // Returns the node's own SoftwareInfo object, not a copy.
                                    return target;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Null means either that no update target was found or that the device already reports the
        // target's major, minor and patch.
        return null;
    }
}
