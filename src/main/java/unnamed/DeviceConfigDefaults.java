/*
 * Builds the default settings page for one device configuration node: a 43-entry array of value
 * descriptors and an ordered list of editor entries whose first argument matches a descriptor
 * index. The editor list opens with the model selection and the button count. It continues with 18
 * per-button status selections, four sliders under a MISC section and 14 colour pickers under
 * COLORS. The page also gets a ButtonsFileCodec, and serializer() returns a shared serializer
 * singleton.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DeviceConfigDefaults {

   /**
    * Builds fresh objects on each call; nothing is cached between calls.
    */
   public static SettingsPage createPage() {
      Object pageCompanion = SettingsPage.Companion;
      NodeInfo nodeInfo = new NodeInfo("DIPN", null, "/cibes/cop_config");
      ParameterEditConfigCompanion parameters = ParameterEditConfig.Companion;
      List statusFlags = ButtonsFileCodec.STATUS_FLAGS;
      parameters.getClass();
      ArrayList statusOptions = ParameterEditConfigCompanion.toOptionList(statusFlags);
      FieldFactory numberSettings = ParameterDescriptor.Companion;
      List modelNames = ButtonsFileCodec.MODEL_NAMES;
      ArrayList modelOptions = ParameterEditConfigCompanion.toOptionList(modelNames);
      numberSettings.getClass();
      // Slot i holds the descriptor for editor id i, and ids 0 to 42 are filled below, so every id
      // used in parameterList must stay inside this range.
      ParameterDescriptor[] settings = new ParameterDescriptor[43];
      // Id 0 is a selection over the model names, built from modelOptions.
      settings[0] = FieldFactory.ofOptions(modelOptions, 1);
      ParameterType valueType = ParameterType.UINT16;
      // Ids 1 to 10 are UINT16 numbers, each with its own three numeric arguments; id 3 backs the
      // "Number of buttons" field and ids 7 to 10 back the MISC sliders.
      settings[1] = new ParameterDescriptor(valueType, 0, 99, 2, null, null, null, null, null, null, null, 2032);
      settings[2] = new ParameterDescriptor(valueType, 0, 99, 1, null, null, null, null, null, null, null, 2032);
      settings[3] = new ParameterDescriptor(valueType, 2, 18, 3, null, null, null, null, null, null, null, 2032);
      settings[4] = new ParameterDescriptor(valueType, 0, 36, 24, null, null, null, null, null, null, null, 2032);
      settings[5] = new ParameterDescriptor(valueType, 0, 16, 6, null, null, null, null, null, null, null, 2032);
      settings[6] = new ParameterDescriptor(valueType, 3, 17, 3, null, null, null, null, null, null, null, 2032);
      settings[7] = new ParameterDescriptor(valueType, 1, 70, 36, null, null, null, null, null, null, null, 2032);
      settings[8] = new ParameterDescriptor(valueType, 1, 100, 50, null, null, null, null, null, null, null, 2032);
      settings[9] = new ParameterDescriptor(valueType, 0, 100, 10, null, null, null, null, null, null, null, 2032);
      settings[10] = new ParameterDescriptor(valueType, 0, 100, 10, null, null, null, null, null, null, null, 2032);
      // Ids 11 to 28, one per button, share the status option list; ids 11 and 12 take different
      // numeric arguments from ids 13 to 28.
      settings[11] = FieldFactory.ofOptions(statusOptions, 64);
      settings[12] = FieldFactory.ofOptions(statusOptions, 32);
      settings[13] = FieldFactory.ofOptions(statusOptions, 16);
      settings[14] = FieldFactory.ofOptions(statusOptions, 16);
      settings[15] = FieldFactory.ofOptions(statusOptions, 16);
      settings[16] = FieldFactory.ofOptions(statusOptions, 16);
      settings[17] = FieldFactory.ofOptions(statusOptions, 16);
      settings[18] = FieldFactory.ofOptions(statusOptions, 16);
      settings[19] = FieldFactory.ofOptions(statusOptions, 16);
      settings[20] = FieldFactory.ofOptions(statusOptions, 16);
      settings[21] = FieldFactory.ofOptions(statusOptions, 16);
      settings[22] = FieldFactory.ofOptions(statusOptions, 16);
      settings[23] = FieldFactory.ofOptions(statusOptions, 16);
      settings[24] = FieldFactory.ofOptions(statusOptions, 16);
      settings[25] = FieldFactory.ofOptions(statusOptions, 16);
      settings[26] = FieldFactory.ofOptions(statusOptions, 16);
      settings[27] = FieldFactory.ofOptions(statusOptions, 16);
      settings[28] = FieldFactory.ofOptions(statusOptions, 16);
      // Ids 29 to 42 are colour fields; Color.rgb packs each triple into an opaque ARGB int, e.g.
      // rgb(204, 0, 0) is 0xFFCC0000.
      settings[29] = FieldFactory.ofColor(Color.rgb(0, 0, 0));
      settings[30] = FieldFactory.ofColor(Color.rgb(204, 204, 34));
      settings[31] = FieldFactory.ofColor(Color.rgb(34, 204, 204));
      settings[32] = FieldFactory.ofColor(Color.rgb(204, 34, 34));
      settings[33] = FieldFactory.ofColor(Color.rgb(34, 136, 17));
      settings[34] = FieldFactory.ofColor(Color.rgb(34, 136, 17));
      settings[35] = FieldFactory.ofColor(Color.rgb(17, 204, 17));
      settings[36] = FieldFactory.ofColor(Color.rgb(17, 204, 17));
      settings[37] = FieldFactory.ofColor(Color.rgb(68, 136, 0));
      settings[38] = FieldFactory.ofColor(Color.rgb(68, 136, 0));
      settings[39] = FieldFactory.ofColor(Color.rgb(204, 204, 204));
      settings[40] = FieldFactory.ofColor(Color.rgb(136, 136, 136));
      settings[41] = FieldFactory.ofColor(Color.rgb(204, 0, 0));
      settings[42] = FieldFactory.ofColor(Color.rgb(204, 0, 0));
      List settingList = ListFactory.listOf(settings);
      // Starts with the model selection on id 0 and the button count on id 3; the list is mutable
      // because the button rows and the later sections are appended to it in the order they are
      // added.
      ArrayList parameterList = ListFactory.mutableListOf(new ParameterEditConfig[]{ParameterEditConfigCompanion.createSelection(parameters, 0, "Lift model", modelNames, null, 24), ParameterEditConfigCompanion.createNumber(3, "Number of buttons")});
      ArrayList buttons = new ArrayList();

      // Exactly 18 rows, matching the 18 status ids 11 to 28; e.g. button 4 gets id 15, a label
      // built from the number 5 and a DependencyRule(4, 7) filter.
      for(int button = 0; button < 18; ++button) {
         ParameterEditConfigCompanion buttonParameters = ParameterEditConfig.Companion;
         int number = button + 1;
         String label = IteratorUtils.concat(number, "Button ");
         List flags = ButtonsFileCodec.STATUS_FLAGS;
         // Each button row is filtered by its index against the number of buttons (id 3); that decides when the
         // row applies.
         DependencyRule filter = new DependencyRule(button, 7);
         buttonParameters.getClass();
         ParameterEditConfig buttonParameter = ParameterEditConfigCompanion.createFilteredSelection(button + 11, label, flags, filter);
         buttons.add(buttonParameter);
      }

      parameterList.addAll(buttons);
      ParameterEditConfigCompanion miscParameters = ParameterEditConfig.Companion;
      miscParameters.getClass();
      // Section entries carry no id; they only open the MISC and COLORS groups in the list.
      ParameterEditConfig miscSection = ParameterEditConfigCompanion.createSection("MISC", null);
      // The four sliders edit ids 7 to 10, and only the dimming time has a unit label, "ms".
      ParameterEditConfig dotSpeed = ParameterEditConfigCompanion.createSlider(miscParameters, 7, "Dot speed", null, 1.0F, 0, null, 96);
      ParameterEditConfig dimmingTime = ParameterEditConfigCompanion.createSlider(miscParameters, 8, "Dimming time", "ms", 1.0F, 0, null, 96);
      ParameterEditConfig pulsatingOnTime = ParameterEditConfigCompanion.createSlider(miscParameters, 9, "Pulsating on time", null, 1.0F, 0, null, 96);
      ParameterEditConfig pulsatingOffTime = ParameterEditConfigCompanion.createSlider(miscParameters, 10, "Pulsating off time", null, 1.0F, 0, null, 96);
      ParameterEditConfig colorsSection = ParameterEditConfigCompanion.createSection("COLORS", null);
      ParameterEditConfig offColor = ParameterEditConfigCompanion.createColor(29, "Off", null);
      List sectionPaths = SettingsCatalog.nodePaths;
      // The edge colours carry a LiftStateFilter and the symbol colours do not; ids 30 to 42 follow
      // the order of settings[30..42].
      parameterList.addAll((Collection)ListFactory.listOf(new ParameterEditConfig[]{miscSection, dotSpeed, dimmingTime, pulsatingOnTime, pulsatingOffTime, colorsSection, offColor, ParameterEditConfigCompanion.createColor(30, "Alarm edge", new LiftStateFilter(0, 1, 1)), ParameterEditConfigCompanion.createColor(31, "Alarm edge connected", null), ParameterEditConfigCompanion.createColor(32, "Alarm symbol", null), ParameterEditConfigCompanion.createColor(33, "Destination edge", new LiftStateFilter(0, 1, 1)), ParameterEditConfigCompanion.createColor(34, "Destination symbol", null), ParameterEditConfigCompanion.createColor(35, "Entry edge", new LiftStateFilter(0, 1, 1)), ParameterEditConfigCompanion.createColor(36, "Entry symbol", null), ParameterEditConfigCompanion.createColor(37, "Reopen edge", new LiftStateFilter(0, 1, 1)), ParameterEditConfigCompanion.createColor(38, "Reopen symbol", null), ParameterEditConfigCompanion.createColor(39, "Level indicator", null), ParameterEditConfigCompanion.createColor(40, "Moving dot", null), ParameterEditConfigCompanion.createColor(41, "Overweight", null), ParameterEditConfigCompanion.createColor(42, "Out of order", null)}));
      ButtonsFileCodec codec = new ButtonsFileCodec();
      // Each page gets its own new codec instance.
      return new SettingsPage(nodeInfo, 140, null, settingList, parameterList, codec, null, 68);
   }

   /**
    * Returns the shared serializer singleton rather than creating a new one.
    */
   public final KSerializer serializer() {
      return DeviceConfigDefaultsSerializer.INSTANCE;
   }
}
