/*
 * Translates numeric bus identifiers into fully qualified class-name strings and lists every known
 * feature with its numeric id. The two-argument lookup walks a fixed chain of if tests on a pair
 * made of a class id and a function id, and returns the first name whose pair matches. The
 * one-argument lookup does the same with the class id alone. The feature map repeats the same
 * class ids under their simple names. No state is shared between calls, so they can be made in any
 * order and from any thread. All three tables are written by hand, so a new feature must be added
 * to each of them to stay consistent.
 */
package de.renbelio.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so nothing is ever constructed or initialised before
 * use. The three tables below repeat the same class ids: 16 is "Taster" in the feature map,
 * "de.renbelio.proxy.Taster" in the one-argument lookup, and the prefix of every
 * "de.renbelio.proxy.taster..." name in the two-argument lookup. Changing an id in one place but
 * not the others leaves the tables disagreeing about which feature a number selects.
 */
public class ProxyFactory {
	
	/**
	 * Finds the result by a linear scan. Each if compares both ids, and the first match returns a
	 * string at once, so no later test runs. The tests are grouped in blocks by class id, and each
	 * block carries the feature name in a block comment. A pair found in no block falls through to
	 * the generic name at the end. Both arguments are plain ints with no range check, so negative
	 * or very large values are legal and simply match nothing.
	 */
	public static String getBusClassNameFor(int busClassId, int busFunctionId) {

		 
				/** 
                 * de.renbelio.proxy.Taster
                 */
                if (busClassId == 16 && busFunctionId == 201) {
                    // Worked example: for (16, 201) the very first test matches and this string is
                    // returned. For (19, 4) every Taster and Temperatursensor test fails on the
                    // class id, and the first Schalter test returns the Toggle name. The number of
                    // comparisons therefore grows with how far down the chain the owning block
                    // sits.
                    return "de.renbelio.proxy.taster.data.EvClicked"; 
                }
                // Inside a block the tests are not sorted by function id, and order does not
                // change the result as long as each (class, function) pair appears only once. If a
                // pair were written twice, the earlier test would always win and the later one
                // could never be reached. New entries can go anywhere in their block, but check
                // for an existing test on the same pair first.
                if (busClassId == 16 && busFunctionId == 202) {
                    return "de.renbelio.proxy.taster.data.EvDoubleClick"; 
                }
                if (busClassId == 16 && busFunctionId == 203) {
                    return "de.renbelio.proxy.taster.data.EvHoldStart"; 
                }
                if (busClassId == 16 && busFunctionId == 204) {
                    return "de.renbelio.proxy.taster.data.EvHoldEnd"; 
                }
                if (busClassId == 16 && busFunctionId == 0) {
                    // Names under a ".commands." package always come with a function id below 128
                    // in this table, here 0. Names under ".data." always come with an id of 128 or
                    // more. Keeping a new entry on the matching side of 128 keeps that split
                    // intact.
                    return "de.renbelio.proxy.taster.commands.GetConfiguration"; 
                }
                if (busClassId == 16 && busFunctionId == 1) {
                    // SetConfiguration uses function 1 next to GetConfiguration at 0. Most blocks
                    // use the same pair of ids for these two names, but not all: the CurrentReader
                    // block uses 3 and 4 instead.
                    return "de.renbelio.proxy.taster.commands.SetConfiguration"; 
                }
                if (busClassId == 16 && busFunctionId == 128) {
                    // Function 128 pairs the Configuration data name with the GetConfiguration
                    // command at 0 in the same block. The same arrangement appears in many other
                    // blocks, each resolving to a different package because the class id differs.
                    return "de.renbelio.proxy.taster.data.Configuration"; 
                }
                if (busClassId == 16 && busFunctionId == 200) {
                    return "de.renbelio.proxy.taster.data.EvCovered"; 
                }
                if (busClassId == 16 && busFunctionId == 205) {
                    return "de.renbelio.proxy.taster.data.EvFree"; 
                }
                if (busClassId == 16 && busFunctionId == 255) {
                    // Every block that has an entry for function 255 maps it to a name ending in
                    // EvError, each in its own feature package. Blocks without a 255 test, such as
                    // PCServer or AnalogEingang, return the generic name for that function
                    // instead.
                    return "de.renbelio.proxy.taster.data.EvError"; 
                }
                if (busClassId == 16 && busFunctionId == 2) {
                    // Function ids only have meaning together with the class id. Function 2 is
                    // EnableEvents here, GetStatus under class 32, Off under class 19 and
                    // SetBrightness under class 17, which is why every test checks both values.
                    return "de.renbelio.proxy.taster.commands.EnableEvents"; 
                }
                if (busClassId == 16 && busFunctionId == 3) {
                    return "de.renbelio.proxy.taster.commands.GetStatus"; 
                }
                if (busClassId == 16 && busFunctionId == 129) {
                    // Status at 129 is the data counterpart of the GetStatus command at 3 just
                    // above. The two ids sit on opposite sides of the 128 split described earlier,
                    // even though the names pair up.
                    return "de.renbelio.proxy.taster.data.Status"; 
                }
                if (busClassId == 16 && busFunctionId == 206) {
                    return "de.renbelio.proxy.taster.data.EvEnabled"; 
                }
                if (busClassId == 16 && busFunctionId == 130) {
                    return "de.renbelio.proxy.taster.data.Enabled"; 
                }
                if (busClassId == 16 && busFunctionId == 4) {
                    // GetEnabled at 4 and the Enabled data at 130 follow the same command/data
                    // arrangement as the status pair. EvEnabled at 206 is a separate event name in
                    // the 200 range.
                    return "de.renbelio.proxy.taster.commands.GetEnabled"; 
                }
                if (busClassId == 16 && busFunctionId == 5) {
                    // This is the last Taster test. A class-16 pair not matched by this point, for
                    // example (16, 6), is still compared against every later block. It only
                    // reaches the generic name at the very end, because no later block tests class
                    // 16.
                    return "de.renbelio.proxy.taster.commands.TriggerStatusEvent"; 
                }
                /** 
                 * de.renbelio.proxy.Temperatursensor
                 */
                if (busClassId == 32 && busFunctionId == 200) {
                    // Start of the class-32 block. Its event names use 200 to 203, the same
                    // numbers Taster uses for unrelated events. For example, 203 is EvStatus here
                    // but EvHoldStart under class 16.
                    return "de.renbelio.proxy.temperatursensor.data.EvCold"; 
                }
                if (busClassId == 32 && busFunctionId == 201) {
                    return "de.renbelio.proxy.temperatursensor.data.EvWarm"; 
                }
                if (busClassId == 32 && busFunctionId == 202) {
                    return "de.renbelio.proxy.temperatursensor.data.EvHot"; 
                }
                if (busClassId == 32 && busFunctionId == 0) {
                    return "de.renbelio.proxy.temperatursensor.commands.GetConfiguration"; 
                }
                if (busClassId == 32 && busFunctionId == 128) {
                    // The simple name Configuration occurs in many blocks. Only the package
                    // segment, here "temperatursensor", tells the returned strings apart, so that
                    // segment must be spelled exactly when adding entries.
                    return "de.renbelio.proxy.temperatursensor.data.Configuration"; 
                }
                if (busClassId == 32 && busFunctionId == 1) {
                    return "de.renbelio.proxy.temperatursensor.commands.SetConfiguration"; 
                }
                if (busClassId == 32 && busFunctionId == 2) {
                    // GetStatus uses function 2 in this block, whereas Taster uses 3 and Schalter
                    // uses 5. Status-related ids are assigned per class, not shared across the
                    // table.
                    return "de.renbelio.proxy.temperatursensor.commands.GetStatus"; 
                }
                if (busClassId == 32 && busFunctionId == 203) {
                    return "de.renbelio.proxy.temperatursensor.data.EvStatus"; 
                }
                if (busClassId == 32 && busFunctionId == 255) {
                    return "de.renbelio.proxy.temperatursensor.data.EvError"; 
                }
                if (busClassId == 32 && busFunctionId == 129) {
                    return "de.renbelio.proxy.temperatursensor.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.Schalter
                 */
                if (busClassId == 19 && busFunctionId == 4) {
                    // Start of the class-19 block. Its commands use ids 0 to 6 and its events use
                    // 200 to 205, all distinct from one another. Any other function id under class
                    // 19 ends at the generic name.
                    return "de.renbelio.proxy.schalter.commands.Toggle"; 
                }
                if (busClassId == 19 && busFunctionId == 3) {
                    return "de.renbelio.proxy.schalter.commands.On"; 
                }
                if (busClassId == 19 && busFunctionId == 2) {
                    return "de.renbelio.proxy.schalter.commands.Off"; 
                }
                if (busClassId == 19 && busFunctionId == 201) {
                    // EvOn at 201 and EvOff at 200 here. The same numbers appear in the Dimmer,
                    // LogicalButton and Led blocks, but the PIDController block reverses them.
                    return "de.renbelio.proxy.schalter.data.EvOn"; 
                }
                if (busClassId == 19 && busFunctionId == 200) {
                    return "de.renbelio.proxy.schalter.data.EvOff"; 
                }
                if (busClassId == 19 && busFunctionId == 5) {
                    return "de.renbelio.proxy.schalter.commands.GetStatus"; 
                }
                if (busClassId == 19 && busFunctionId == 129) {
                    return "de.renbelio.proxy.schalter.data.Status"; 
                }
                if (busClassId == 19 && busFunctionId == 255) {
                    return "de.renbelio.proxy.schalter.data.EvError"; 
                }
                if (busClassId == 19 && busFunctionId == 202) {
                    // EvToggle at 202 is a data name and the Toggle command above is at 4. A name
                    // pairing like this does not imply any arithmetic relation between the two
                    // ids.
                    return "de.renbelio.proxy.schalter.data.EvToggle"; 
                }
                if (busClassId == 19 && busFunctionId == 128) {
                    return "de.renbelio.proxy.schalter.data.Configuration"; 
                }
                if (busClassId == 19 && busFunctionId == 0) {
                    return "de.renbelio.proxy.schalter.commands.GetConfiguration"; 
                }
                if (busClassId == 19 && busFunctionId == 1) {
                    return "de.renbelio.proxy.schalter.commands.SetConfiguration"; 
                }
                if (busClassId == 19 && busFunctionId == 203) {
                    // EvCmdDelay is 203 here and also 203 in the Led block, but each call resolves
                    // it to its own package because the class id differs.
                    return "de.renbelio.proxy.schalter.data.EvCmdDelay"; 
                }
                if (busClassId == 19 && busFunctionId == 204) {
                    return "de.renbelio.proxy.schalter.data.EvDisabled"; 
                }
                if (busClassId == 19 && busFunctionId == 6) {
                    // ToggleByDuty at 6 is the highest Schalter command id, and its event
                    // EvToggleByDuty at 205 is the highest Schalter event id. This is the last
                    // class-19 entry.
                    return "de.renbelio.proxy.schalter.commands.ToggleByDuty"; 
                }
                if (busClassId == 19 && busFunctionId == 205) {
                    return "de.renbelio.proxy.schalter.data.EvToggleByDuty"; 
                }
                /** 
                 * de.renbelio.proxy.Dimmer
                 */
                if (busClassId == 17 && busFunctionId == 201) {
                    // Start of the class-17 block. It shares several names (EvOn, EvOff, Status,
                    // Configuration, EvError) with other blocks, so the "dimmer" package segment
                    // is what distinguishes the results.
                    return "de.renbelio.proxy.dimmer.data.EvOn"; 
                }
                if (busClassId == 17 && busFunctionId == 1) {
                    return "de.renbelio.proxy.dimmer.commands.SetConfiguration"; 
                }
                if (busClassId == 17 && busFunctionId == 0) {
                    return "de.renbelio.proxy.dimmer.commands.GetConfiguration"; 
                }
                if (busClassId == 17 && busFunctionId == 2) {
                    // SetBrightness takes function 2. Start and Stop follow at 3 and 4 with the
                    // EvStart event at 202, so the Dimmer commands fill ids 0 through 5 without
                    // gaps.
                    return "de.renbelio.proxy.dimmer.commands.SetBrightness"; 
                }
                if (busClassId == 17 && busFunctionId == 128) {
                    return "de.renbelio.proxy.dimmer.data.Configuration"; 
                }
                if (busClassId == 17 && busFunctionId == 200) {
                    return "de.renbelio.proxy.dimmer.data.EvOff"; 
                }
                if (busClassId == 17 && busFunctionId == 202) {
                    return "de.renbelio.proxy.dimmer.data.EvStart"; 
                }
                if (busClassId == 17 && busFunctionId == 3) {
                    return "de.renbelio.proxy.dimmer.commands.Start"; 
                }
                if (busClassId == 17 && busFunctionId == 4) {
                    return "de.renbelio.proxy.dimmer.commands.Stop"; 
                }
                if (busClassId == 17 && busFunctionId == 5) {
                    return "de.renbelio.proxy.dimmer.commands.GetStatus"; 
                }
                if (busClassId == 17 && busFunctionId == 129) {
                    return "de.renbelio.proxy.dimmer.data.Status"; 
                }
                if (busClassId == 17 && busFunctionId == 255) {
                    return "de.renbelio.proxy.dimmer.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.Controller
                 */
                if (busClassId == 0 && busFunctionId == 2) {
                    // Start of the class-0 block, the longest in the table. A busClassId of 0 is a
                    // real class here, so an int left at its Java default of zero does not mean
                    // "no class". It selects these entries.
                    return "de.renbelio.proxy.controller.commands.GetModuleId"; 
                }
                if (busClassId == 0 && busFunctionId == 5) {
                    return "de.renbelio.proxy.controller.commands.GetConfiguration"; 
                }
                if (busClassId == 0 && busFunctionId == 128) {
                    return "de.renbelio.proxy.controller.data.ModuleId"; 
                }
                if (busClassId == 0 && busFunctionId == 131) {
                    return "de.renbelio.proxy.controller.data.Configuration"; 
                }
                if (busClassId == 0 && busFunctionId == 3) {
                    return "de.renbelio.proxy.controller.commands.GetRemoteObjects"; 
                }
                if (busClassId == 0 && busFunctionId == 129) {
                    return "de.renbelio.proxy.controller.data.RemoteObjects"; 
                }
                if (busClassId == 0 && busFunctionId == 0) {
                    // A call with both arguments zero matches this test and returns a concrete
                    // command name, not the generic fallback. Only a pair missing from every block
                    // reaches the fallback.
                    return "de.renbelio.proxy.controller.commands.GenerateRandomDeviceId"; 
                }
                if (busClassId == 0 && busFunctionId == 1) {
                    return "de.renbelio.proxy.controller.commands.Reset"; 
                }
                if (busClassId == 0 && busFunctionId == 4) {
                    return "de.renbelio.proxy.controller.commands.GetUnusedMemory"; 
                }
                if (busClassId == 0 && busFunctionId == 6) {
                    return "de.renbelio.proxy.controller.commands.SetConfiguration"; 
                }
                if (busClassId == 0 && busFunctionId == 130) {
                    return "de.renbelio.proxy.controller.data.UnusedMemory"; 
                }
                if (busClassId == 0 && busFunctionId == 7) {
                    return "de.renbelio.proxy.controller.commands.ReadMemory"; 
                }
                if (busClassId == 0 && busFunctionId == 8) {
                    return "de.renbelio.proxy.controller.commands.WriteMemory"; 
                }
                if (busClassId == 0 && busFunctionId == 127) {
                    // Ping at 127 is the highest command id in the table, just under the 128
                    // split. Its reply name Pong sits at 199, still on the data side.
                    return "de.renbelio.proxy.controller.commands.Ping"; 
                }
                if (busClassId == 0 && busFunctionId == 199) {
                    // Pong at 199, Time at 198 and TimeDifference at 197 are data names counted
                    // down from 199. They sit below the 200 range that the event names in this
                    // block use.
                    return "de.renbelio.proxy.controller.data.Pong"; 
                }
                if (busClassId == 0 && busFunctionId == 132) {
                    return "de.renbelio.proxy.controller.data.MemoryData"; 
                }
                if (busClassId == 0 && busFunctionId == 133) {
                    return "de.renbelio.proxy.controller.data.MemoryStatus"; 
                }
                if (busClassId == 0 && busFunctionId == 9) {
                    return "de.renbelio.proxy.controller.commands.WriteRules"; 
                }
                if (busClassId == 0 && busFunctionId == 10) {
                    return "de.renbelio.proxy.controller.commands.ReadRules"; 
                }
                if (busClassId == 0 && busFunctionId == 134) {
                    return "de.renbelio.proxy.controller.data.RulesData"; 
                }
                if (busClassId == 0 && busFunctionId == 200) {
                    // Events in this block run from 200 to 210, plus 250 and 255. For example, 209
                    // is EvZeroCrossData and 210 is EvSystemVariableChanged, both further down.
                    return "de.renbelio.proxy.controller.data.EvTime"; 
                }
                if (busClassId == 0 && busFunctionId == 201) {
                    return "de.renbelio.proxy.controller.data.EvNewDeviceId"; 
                }
                if (busClassId == 0 && busFunctionId == 202) {
                    return "de.renbelio.proxy.controller.data.EvStarted"; 
                }
                if (busClassId == 0 && busFunctionId == 255) {
                    return "de.renbelio.proxy.controller.data.EvError"; 
                }
                if (busClassId == 0 && busFunctionId == 126) {
                    // GetTime at 126 and SetTime at 125 are counted down from the top of the
                    // command range. SetDebugOptions at 124 continues the same pattern further
                    // down. Their data reply Time is 198.
                    return "de.renbelio.proxy.controller.commands.GetTime"; 
                }
                if (busClassId == 0 && busFunctionId == 125) {
                    return "de.renbelio.proxy.controller.commands.SetTime"; 
                }
                if (busClassId == 0 && busFunctionId == 198) {
                    return "de.renbelio.proxy.controller.data.Time"; 
                }
                if (busClassId == 0 && busFunctionId == 12) {
                    return "de.renbelio.proxy.controller.commands.GetRuleState"; 
                }
                if (busClassId == 0 && busFunctionId == 11) {
                    return "de.renbelio.proxy.controller.commands.SetRuleState"; 
                }
                if (busClassId == 0 && busFunctionId == 13) {
                    return "de.renbelio.proxy.controller.commands.TriggerRuleElement"; 
                }
                if (busClassId == 0 && busFunctionId == 135) {
                    return "de.renbelio.proxy.controller.data.RuleState"; 
                }
                if (busClassId == 0 && busFunctionId == 14) {
                    return "de.renbelio.proxy.controller.commands.SetUnitGroupState"; 
                }
                if (busClassId == 0 && busFunctionId == 203) {
                    // The group events use 203 for EvGroupOn, 205 for EvGroupOff and 204 for
                    // EvGroupUndefined, so the numeric order does not follow the order of the
                    // tests.
                    return "de.renbelio.proxy.controller.data.EvGroupOn"; 
                }
                if (busClassId == 0 && busFunctionId == 205) {
                    return "de.renbelio.proxy.controller.data.EvGroupOff"; 
                }
                if (busClassId == 0 && busFunctionId == 204) {
                    return "de.renbelio.proxy.controller.data.EvGroupUndefined"; 
                }
                if (busClassId == 0 && busFunctionId == 136) {
                    return "de.renbelio.proxy.controller.data.TriggeredRule"; 
                }
                if (busClassId == 0 && busFunctionId == 124) {
                    return "de.renbelio.proxy.controller.commands.SetDebugOptions"; 
                }
                if (busClassId == 0 && busFunctionId == 197) {
                    return "de.renbelio.proxy.controller.data.TimeDifference"; 
                }
                if (busClassId == 0 && busFunctionId == 206) {
                    return "de.renbelio.proxy.controller.data.EvDay"; 
                }
                if (busClassId == 0 && busFunctionId == 207) {
                    return "de.renbelio.proxy.controller.data.EvNight"; 
                }
                if (busClassId == 0 && busFunctionId == 15) {
                    return "de.renbelio.proxy.controller.commands.SetSunTimes"; 
                }
                if (busClassId == 0 && busFunctionId == 16) {
                    return "de.renbelio.proxy.controller.commands.SetSystemVariable"; 
                }
                if (busClassId == 0 && busFunctionId == 17) {
                    return "de.renbelio.proxy.controller.commands.GetSystemVariable"; 
                }
                if (busClassId == 0 && busFunctionId == 137) {
                    return "de.renbelio.proxy.controller.data.SystemVariable"; 
                }
                if (busClassId == 0 && busFunctionId == 18) {
                    return "de.renbelio.proxy.controller.commands.GetUnitGroupStatus"; 
                }
                if (busClassId == 0 && busFunctionId == 138) {
                    return "de.renbelio.proxy.controller.data.UnitGroupStatus"; 
                }
                if (busClassId == 0 && busFunctionId == 250) {
                    // EvConsole at 250 sits apart from the 200 to 210 run, so function ids 211 to
                    // 249 under class 0 all fall through to the generic name.
                    return "de.renbelio.proxy.controller.data.EvConsole"; 
                }
                if (busClassId == 0 && busFunctionId == 208) {
                    return "de.renbelio.proxy.controller.data.EvResetWifi"; 
                }
                if (busClassId == 0 && busFunctionId == 209) {
                    return "de.renbelio.proxy.controller.data.EvZeroCrossData"; 
                }
                if (busClassId == 0 && busFunctionId == 19) {
                    return "de.renbelio.proxy.controller.commands.EnableFeature"; 
                }
                if (busClassId == 0 && busFunctionId == 210) {
                    return "de.renbelio.proxy.controller.data.EvSystemVariableChanged"; 
                }
                if (busClassId == 0 && busFunctionId == 20) {
                    return "de.renbelio.proxy.controller.commands.ResetOneWireManager"; 
                }
                if (busClassId == 0 && busFunctionId == 21) {
                    // Last class-0 entry. Commands in this block use 0 to 21 and 124 to 127, so an
                    // id such as (0, 22) or (0, 100) returns the generic name.
                    return "de.renbelio.proxy.controller.commands.SetWatchDogTime"; 
                }
                /** 
                 * de.renbelio.proxy.Rollladen
                 */
                if (busClassId == 18 && busFunctionId == 0) {
                    // Start of the class-18 block. GetConfiguration is at 0 and SetConfiguration
                    // at 1, but the tests list them apart, which is harmless since each pair is
                    // unique.
                    return "de.renbelio.proxy.rollladen.commands.GetConfiguration"; 
                }
                if (busClassId == 18 && busFunctionId == 2) {
                    return "de.renbelio.proxy.rollladen.commands.MoveToPosition"; 
                }
                if (busClassId == 18 && busFunctionId == 3) {
                    return "de.renbelio.proxy.rollladen.commands.Start"; 
                }
                if (busClassId == 18 && busFunctionId == 4) {
                    return "de.renbelio.proxy.rollladen.commands.Stop"; 
                }
                if (busClassId == 18 && busFunctionId == 128) {
                    return "de.renbelio.proxy.rollladen.data.Configuration"; 
                }
                if (busClassId == 18 && busFunctionId == 200) {
                    return "de.renbelio.proxy.rollladen.data.EvClosed"; 
                }
                if (busClassId == 18 && busFunctionId == 201) {
                    return "de.renbelio.proxy.rollladen.data.EvStart"; 
                }
                if (busClassId == 18 && busFunctionId == 5) {
                    return "de.renbelio.proxy.rollladen.commands.GetStatus"; 
                }
                if (busClassId == 18 && busFunctionId == 129) {
                    return "de.renbelio.proxy.rollladen.data.Status"; 
                }
                if (busClassId == 18 && busFunctionId == 1) {
                    return "de.renbelio.proxy.rollladen.commands.SetConfiguration"; 
                }
                if (busClassId == 18 && busFunctionId == 255) {
                    return "de.renbelio.proxy.rollladen.data.EvError"; 
                }
                if (busClassId == 18 && busFunctionId == 6) {
                    return "de.renbelio.proxy.rollladen.commands.SetPosition"; 
                }
                if (busClassId == 18 && busFunctionId == 202) {
                    return "de.renbelio.proxy.rollladen.data.EvOpen"; 
                }
                if (busClassId == 18 && busFunctionId == 251) {
                    // EvNewMainState at 251 and EvNewSubState at 252 are the only Rollladen events
                    // above 202. The ids 203 to 250 under class 18 have no entry.
                    return "de.renbelio.proxy.rollladen.data.EvNewMainState"; 
                }
                if (busClassId == 18 && busFunctionId == 252) {
                    return "de.renbelio.proxy.rollladen.data.EvNewSubState"; 
                }
                /** 
                 * de.renbelio.proxy.DigitalPort
                 */
                if (busClassId == 15 && busFunctionId == 0) {
                    // Start of the class-15 block, which handles only the configuration pair, its
                    // data reply and the error event. Any other function id for class 15 returns
                    // the generic name.
                    return "de.renbelio.proxy.digitalPort.commands.GetConfiguration"; 
                }
                if (busClassId == 15 && busFunctionId == 1) {
                    return "de.renbelio.proxy.digitalPort.commands.SetConfiguration"; 
                }
                if (busClassId == 15 && busFunctionId == 128) {
                    return "de.renbelio.proxy.digitalPort.data.Configuration"; 
                }
                if (busClassId == 15 && busFunctionId == 255) {
                    return "de.renbelio.proxy.digitalPort.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.LogicalButton
                 */
                if (busClassId == 20 && busFunctionId == 0) {
                    // Start of the class-20 block. Its commands use 0 to 7 and then 11 and 12. Ids
                    // 8 to 10 are absent, so (20, 9) for example falls through to the generic
                    // name.
                    return "de.renbelio.proxy.logicalButton.commands.GetConfiguration"; 
                }
                if (busClassId == 20 && busFunctionId == 1) {
                    return "de.renbelio.proxy.logicalButton.commands.SetConfiguration"; 
                }
                if (busClassId == 20 && busFunctionId == 128) {
                    return "de.renbelio.proxy.logicalButton.data.Configuration"; 
                }
                if (busClassId == 20 && busFunctionId == 255) {
                    return "de.renbelio.proxy.logicalButton.data.EvError"; 
                }
                if (busClassId == 20 && busFunctionId == 200) {
                    return "de.renbelio.proxy.logicalButton.data.EvOff"; 
                }
                if (busClassId == 20 && busFunctionId == 201) {
                    return "de.renbelio.proxy.logicalButton.data.EvOn"; 
                }
                if (busClassId == 20 && busFunctionId == 202) {
                    return "de.renbelio.proxy.logicalButton.data.EvBlink"; 
                }
                if (busClassId == 20 && busFunctionId == 2) {
                    return "de.renbelio.proxy.logicalButton.commands.Off"; 
                }
                if (busClassId == 20 && busFunctionId == 3) {
                    return "de.renbelio.proxy.logicalButton.commands.On"; 
                }
                if (busClassId == 20 && busFunctionId == 4) {
                    return "de.renbelio.proxy.logicalButton.commands.Blink"; 
                }
                if (busClassId == 20 && busFunctionId == 129) {
                    return "de.renbelio.proxy.logicalButton.data.Status"; 
                }
                if (busClassId == 20 && busFunctionId == 5) {
                    return "de.renbelio.proxy.logicalButton.commands.GetStatus"; 
                }
                if (busClassId == 20 && busFunctionId == 11) {
                    // SetButtonConfiguration at 11 and SetLedConfiguration at 12 follow after the
                    // gap described above. GetMinBrightness at 7 is listed after them, which shows
                    // again that order within a block is free.
                    return "de.renbelio.proxy.logicalButton.commands.SetButtonConfiguration"; 
                }
                if (busClassId == 20 && busFunctionId == 12) {
                    return "de.renbelio.proxy.logicalButton.commands.SetLedConfiguration"; 
                }
                if (busClassId == 20 && busFunctionId == 6) {
                    return "de.renbelio.proxy.logicalButton.commands.SetMinBrightness"; 
                }
                if (busClassId == 20 && busFunctionId == 7) {
                    return "de.renbelio.proxy.logicalButton.commands.GetMinBrightness"; 
                }
                /** 
                 * de.renbelio.proxy.Led
                 */
                if (busClassId == 21 && busFunctionId == 0) {
                    // Start of the class-21 block. It shares the On, Off, Blink and GetStatus
                    // command ids with the LogicalButton block (3, 2, 4, 5), but returns names in
                    // the "led" package.
                    return "de.renbelio.proxy.led.commands.GetConfiguration"; 
                }
                if (busClassId == 21 && busFunctionId == 1) {
                    return "de.renbelio.proxy.led.commands.SetConfiguration"; 
                }
                if (busClassId == 21 && busFunctionId == 3) {
                    return "de.renbelio.proxy.led.commands.On"; 
                }
                if (busClassId == 21 && busFunctionId == 4) {
                    return "de.renbelio.proxy.led.commands.Blink"; 
                }
                if (busClassId == 21 && busFunctionId == 5) {
                    return "de.renbelio.proxy.led.commands.GetStatus"; 
                }
                if (busClassId == 21 && busFunctionId == 128) {
                    return "de.renbelio.proxy.led.data.Configuration"; 
                }
                if (busClassId == 21 && busFunctionId == 129) {
                    return "de.renbelio.proxy.led.data.Status"; 
                }
                if (busClassId == 21 && busFunctionId == 200) {
                    return "de.renbelio.proxy.led.data.EvOff"; 
                }
                if (busClassId == 21 && busFunctionId == 201) {
                    return "de.renbelio.proxy.led.data.EvOn"; 
                }
                if (busClassId == 21 && busFunctionId == 202) {
                    return "de.renbelio.proxy.led.data.EvBlink"; 
                }
                if (busClassId == 21 && busFunctionId == 255) {
                    return "de.renbelio.proxy.led.data.EvError"; 
                }
                if (busClassId == 21 && busFunctionId == 2) {
                    return "de.renbelio.proxy.led.commands.Off"; 
                }
                if (busClassId == 21 && busFunctionId == 6) {
                    return "de.renbelio.proxy.led.commands.SetMinBrightness"; 
                }
                if (busClassId == 21 && busFunctionId == 203) {
                    return "de.renbelio.proxy.led.data.EvCmdDelay"; 
                }
                if (busClassId == 21 && busFunctionId == 7) {
                    return "de.renbelio.proxy.led.commands.GetMinBrightness"; 
                }
                if (busClassId == 21 && busFunctionId == 130) {
                    // MinBrightness data at 130 is the reply name matching the GetMinBrightness
                    // command at 7. Unlike the LogicalButton block, where GetMinBrightness exists
                    // but no MinBrightness data entry does, this block has both.
                    return "de.renbelio.proxy.led.data.MinBrightness"; 
                }
                /** 
                 * de.renbelio.proxy.IRSensor
                 */
                if (busClassId == 33 && busFunctionId == 0) {
                    // Start of the class-33 block. Here function 0 is the Off command, not
                    // GetConfiguration as in most blocks, and there is no configuration or error
                    // entry. Low ids cannot be assumed to mean the same thing across classes.
                    return "de.renbelio.proxy.iRSensor.commands.Off"; 
                }
                if (busClassId == 33 && busFunctionId == 1) {
                    return "de.renbelio.proxy.iRSensor.commands.On"; 
                }
                if (busClassId == 33 && busFunctionId == 202) {
                    return "de.renbelio.proxy.iRSensor.data.EvClicked"; 
                }
                if (busClassId == 33 && busFunctionId == 200) {
                    return "de.renbelio.proxy.iRSensor.data.EvOff"; 
                }
                if (busClassId == 33 && busFunctionId == 201) {
                    return "de.renbelio.proxy.iRSensor.data.EvOn"; 
                }
                if (busClassId == 33 && busFunctionId == 203) {
                    // EvHoldStart and EvHoldEnd use 203 and 204 here, while Taster uses the same
                    // two names at the same ids. Only the class id 33 versus 16 separates the two
                    // results.
                    return "de.renbelio.proxy.iRSensor.data.EvHoldStart"; 
                }
                if (busClassId == 33 && busFunctionId == 204) {
                    return "de.renbelio.proxy.iRSensor.data.EvHoldEnd"; 
                }
                /** 
                 * de.renbelio.proxy.DaliLine
                 */
                if (busClassId == 160 && busFunctionId == 0) {
                    // Start of the class-160 block. Its commands fill 0 to 4 and its data names
                    // use 128, 129 and 255, with no events in the 200 range.
                    return "de.renbelio.proxy.daliLine.commands.GetConfiguration"; 
                }
                if (busClassId == 160 && busFunctionId == 1) {
                    return "de.renbelio.proxy.daliLine.commands.SetConfiguration"; 
                }
                if (busClassId == 160 && busFunctionId == 2) {
                    return "de.renbelio.proxy.daliLine.commands.AllOff"; 
                }
                if (busClassId == 160 && busFunctionId == 3) {
                    return "de.renbelio.proxy.daliLine.commands.AllOn"; 
                }
                if (busClassId == 160 && busFunctionId == 4) {
                    return "de.renbelio.proxy.daliLine.commands.SendCommand"; 
                }
                if (busClassId == 160 && busFunctionId == 128) {
                    return "de.renbelio.proxy.daliLine.data.Configuration"; 
                }
                if (busClassId == 160 && busFunctionId == 129) {
                    return "de.renbelio.proxy.daliLine.data.Status"; 
                }
                if (busClassId == 160 && busFunctionId == 255) {
                    return "de.renbelio.proxy.daliLine.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.Ethernet
                 */
                if (busClassId == 162 && busFunctionId == 2) {
                    // Start of the class-162 block. WakeUpDevice at 2 and GetCurrentIp at 3 with
                    // CurrentIp data at 129 reappear with the same ids in the WiFi block under
                    // class 164.
                    return "de.renbelio.proxy.ethernet.commands.WakeUpDevice"; 
                }
                if (busClassId == 162 && busFunctionId == 128) {
                    return "de.renbelio.proxy.ethernet.data.Configuration"; 
                }
                if (busClassId == 162 && busFunctionId == 1) {
                    return "de.renbelio.proxy.ethernet.commands.SetConfiguration"; 
                }
                if (busClassId == 162 && busFunctionId == 0) {
                    return "de.renbelio.proxy.ethernet.commands.GetConfiguration"; 
                }
                if (busClassId == 162 && busFunctionId == 255) {
                    return "de.renbelio.proxy.ethernet.data.EvError"; 
                }
                if (busClassId == 162 && busFunctionId == 129) {
                    return "de.renbelio.proxy.ethernet.data.CurrentIp"; 
                }
                if (busClassId == 162 && busFunctionId == 3) {
                    return "de.renbelio.proxy.ethernet.commands.GetCurrentIp"; 
                }
                /** 
                 * de.renbelio.proxy.Feuchtesensor
                 */
                if (busClassId == 34 && busFunctionId == 200) {
                    // Start of the class-34 block. It has three range events at 200 to 202, a
                    // status event at 203 and the error event, which is the same layout as the
                    // Temperatursensor block.
                    return "de.renbelio.proxy.feuchtesensor.data.EvDry"; 
                }
                if (busClassId == 34 && busFunctionId == 201) {
                    return "de.renbelio.proxy.feuchtesensor.data.EvConfortable"; 
                }
                if (busClassId == 34 && busFunctionId == 202) {
                    return "de.renbelio.proxy.feuchtesensor.data.EvWet"; 
                }
                if (busClassId == 34 && busFunctionId == 255) {
                    return "de.renbelio.proxy.feuchtesensor.data.EvError"; 
                }
                if (busClassId == 34 && busFunctionId == 0) {
                    return "de.renbelio.proxy.feuchtesensor.commands.GetConfiguration"; 
                }
                if (busClassId == 34 && busFunctionId == 1) {
                    return "de.renbelio.proxy.feuchtesensor.commands.SetConfiguration"; 
                }
                if (busClassId == 34 && busFunctionId == 2) {
                    return "de.renbelio.proxy.feuchtesensor.commands.GetStatus"; 
                }
                if (busClassId == 34 && busFunctionId == 128) {
                    return "de.renbelio.proxy.feuchtesensor.data.Configuration"; 
                }
                if (busClassId == 34 && busFunctionId == 203) {
                    return "de.renbelio.proxy.feuchtesensor.data.EvStatus"; 
                }
                if (busClassId == 34 && busFunctionId == 129) {
                    return "de.renbelio.proxy.feuchtesensor.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.PCServer
                 */
                if (busClassId == 1 && busFunctionId == 0) {
                    // Start of the class-1 block. Its command ids are scattered (0, 10 to 13, 20,
                    // 126) and its only data names are the two events at 200 and 201. No 255 entry
                    // exists, so an error function for class 1 resolves to the generic name.
                    return "de.renbelio.proxy.pCServer.commands.Exec"; 
                }
                if (busClassId == 1 && busFunctionId == 126) {
                    return "de.renbelio.proxy.pCServer.commands.SetVariable"; 
                }
                if (busClassId == 1 && busFunctionId == 11) {
                    return "de.renbelio.proxy.pCServer.commands.Shutdown"; 
                }
                if (busClassId == 1 && busFunctionId == 12) {
                    return "de.renbelio.proxy.pCServer.commands.Restart"; 
                }
                if (busClassId == 1 && busFunctionId == 20) {
                    return "de.renbelio.proxy.pCServer.commands.Quit"; 
                }
                if (busClassId == 1 && busFunctionId == 200) {
                    return "de.renbelio.proxy.pCServer.data.EvOnline"; 
                }
                if (busClassId == 1 && busFunctionId == 201) {
                    return "de.renbelio.proxy.pCServer.data.EvOffline"; 
                }
                if (busClassId == 1 && busFunctionId == 10) {
                    return "de.renbelio.proxy.pCServer.commands.Standby"; 
                }
                if (busClassId == 1 && busFunctionId == 13) {
                    return "de.renbelio.proxy.pCServer.commands.ReloadUserPlugin"; 
                }
                /** 
                 * de.renbelio.proxy.Wetter
                 */
                if (busClassId == 2 && busFunctionId == 5) {
                    // Start of the class-2 block, with a single command at 5 and its data reply at
                    // 128. Every other function id for class 2 returns the generic name.
                    return "de.renbelio.proxy.wetter.commands.GetWeather"; 
                }
                if (busClassId == 2 && busFunctionId == 128) {
                    return "de.renbelio.proxy.wetter.data.Weather"; 
                }
                /** 
                 * de.renbelio.proxy.Gateway
                 */
                if (busClassId == 176 && busFunctionId == 255) {
                    // Start of the class-176 block, whose first test is the error event. Its
                    // commands use 0 to 5 and its data names use 128 to 130 and 200.
                    return "de.renbelio.proxy.gateway.data.EvError"; 
                }
                if (busClassId == 176 && busFunctionId == 0) {
                    return "de.renbelio.proxy.gateway.commands.GetConfiguration"; 
                }
                if (busClassId == 176 && busFunctionId == 1) {
                    return "de.renbelio.proxy.gateway.commands.SetConfiguration"; 
                }
                if (busClassId == 176 && busFunctionId == 3) {
                    return "de.renbelio.proxy.gateway.commands.GetMinIdleTime"; 
                }
                if (busClassId == 176 && busFunctionId == 129) {
                    return "de.renbelio.proxy.gateway.data.MinIdleTime"; 
                }
                if (busClassId == 176 && busFunctionId == 128) {
                    return "de.renbelio.proxy.gateway.data.Configuration"; 
                }
                if (busClassId == 176 && busFunctionId == 4) {
                    return "de.renbelio.proxy.gateway.commands.SetMinIdleTime"; 
                }
                if (busClassId == 176 && busFunctionId == 5) {
                    return "de.renbelio.proxy.gateway.commands.GetConnectedDevices"; 
                }
                if (busClassId == 176 && busFunctionId == 130) {
                    return "de.renbelio.proxy.gateway.data.ConnectedDevices"; 
                }
                if (busClassId == 176 && busFunctionId == 200) {
                    return "de.renbelio.proxy.gateway.data.EvGatewayLoad"; 
                }
                if (busClassId == 176 && busFunctionId == 2) {
                    return "de.renbelio.proxy.gateway.commands.SetPreferLoxone"; 
                }
                /** 
                 * de.renbelio.proxy.Counter
                 */
                if (busClassId == 35 && busFunctionId == 0) {
                    // Start of the class-35 block. SetCount at 3 is its only command beyond the
                    // configuration and status ones, and EvStatus here is at 200 rather than the
                    // 203 used by the sensor blocks.
                    return "de.renbelio.proxy.counter.commands.GetConfiguration"; 
                }
                if (busClassId == 35 && busFunctionId == 1) {
                    return "de.renbelio.proxy.counter.commands.SetConfiguration"; 
                }
                if (busClassId == 35 && busFunctionId == 2) {
                    return "de.renbelio.proxy.counter.commands.GetStatus"; 
                }
                if (busClassId == 35 && busFunctionId == 3) {
                    return "de.renbelio.proxy.counter.commands.SetCount"; 
                }
                if (busClassId == 35 && busFunctionId == 128) {
                    return "de.renbelio.proxy.counter.data.Configuration"; 
                }
                if (busClassId == 35 && busFunctionId == 255) {
                    return "de.renbelio.proxy.counter.data.EvError"; 
                }
                if (busClassId == 35 && busFunctionId == 129) {
                    return "de.renbelio.proxy.counter.data.Status"; 
                }
                if (busClassId == 35 && busFunctionId == 200) {
                    return "de.renbelio.proxy.counter.data.EvStatus"; 
                }
                /** 
                 * de.renbelio.proxy.SystemTime
                 */
                if (busClassId == 3 && busFunctionId == 0) {
                    // Start of the class-3 block. GetTime, SetTime and Time also exist under class
                    // 0 with different ids (126, 125, 198), so the same simple names resolve to
                    // different packages depending on the class.
                    return "de.renbelio.proxy.systemTime.commands.GetTime"; 
                }
                if (busClassId == 3 && busFunctionId == 1) {
                    return "de.renbelio.proxy.systemTime.commands.SetTime"; 
                }
                if (busClassId == 3 && busFunctionId == 128) {
                    return "de.renbelio.proxy.systemTime.data.Time"; 
                }
                if (busClassId == 3 && busFunctionId == 255) {
                    return "de.renbelio.proxy.systemTime.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.CurrentReader
                 */
                if (busClassId == 90 && busFunctionId == 3) {
                    // Start of the class-90 block. It departs from the common layout:
                    // SetConfiguration is at 3, GetConfiguration at 4 and the Configuration data
                    // at 129, while 128 is taken by the Current data further down.
                    return "de.renbelio.proxy.currentReader.commands.SetConfiguration"; 
                }
                if (busClassId == 90 && busFunctionId == 4) {
                    return "de.renbelio.proxy.currentReader.commands.GetConfiguration"; 
                }
                if (busClassId == 90 && busFunctionId == 129) {
                    return "de.renbelio.proxy.currentReader.data.Configuration"; 
                }
                if (busClassId == 90 && busFunctionId == 200) {
                    return "de.renbelio.proxy.currentReader.data.EvSignal"; 
                }
                if (busClassId == 90 && busFunctionId == 1) {
                    return "de.renbelio.proxy.currentReader.commands.GetCurrent"; 
                }
                if (busClassId == 90 && busFunctionId == 201) {
                    return "de.renbelio.proxy.currentReader.data.EvCurrent"; 
                }
                if (busClassId == 90 && busFunctionId == 130) {
                    return "de.renbelio.proxy.currentReader.data.Power"; 
                }
                if (busClassId == 90 && busFunctionId == 128) {
                    // Current data at 128 answers the GetCurrent command at 1, and Power at 130
                    // answers GetPower at 5. Each reply id is unique within class 90.
                    return "de.renbelio.proxy.currentReader.data.Current"; 
                }
                if (busClassId == 90 && busFunctionId == 6) {
                    return "de.renbelio.proxy.currentReader.commands.GetSignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 131) {
                    return "de.renbelio.proxy.currentReader.data.SignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 7) {
                    return "de.renbelio.proxy.currentReader.commands.ClearSignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 2) {
                    return "de.renbelio.proxy.currentReader.commands.SetSignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 5) {
                    return "de.renbelio.proxy.currentReader.commands.GetPower"; 
                }
                if (busClassId == 90 && busFunctionId == 9) {
                    // IncSignalCount at 9 and DecSignalCount at 10 skip 8, so (90, 8) has no entry
                    // and returns the generic name.
                    return "de.renbelio.proxy.currentReader.commands.IncSignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 10) {
                    return "de.renbelio.proxy.currentReader.commands.DecSignalCount"; 
                }
                if (busClassId == 90 && busFunctionId == 210) {
                    // EvDebug at 210 and EvInterrupt at 211 extend the event range past the 200
                    // and 201 used earlier in this block. Ids 202 to 209 are unassigned for class
                    // 90.
                    return "de.renbelio.proxy.currentReader.data.EvDebug"; 
                }
                if (busClassId == 90 && busFunctionId == 211) {
                    return "de.renbelio.proxy.currentReader.data.EvInterrupt"; 
                }
                if (busClassId == 90 && busFunctionId == 255) {
                    return "de.renbelio.proxy.currentReader.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.TcpClient
                 */
                if (busClassId == 91 && busFunctionId == 1) {
                    // Start of the class-91 block. Here GetCurrentIp is at 2 with CurrentIp data
                    // at 128, whereas the Ethernet and WiFi blocks use 3 and 129 for the same
                    // names.
                    return "de.renbelio.proxy.tcpClient.commands.AnnounceServer"; 
                }
                if (busClassId == 91 && busFunctionId == 2) {
                    return "de.renbelio.proxy.tcpClient.commands.GetCurrentIp"; 
                }
                if (busClassId == 91 && busFunctionId == 128) {
                    return "de.renbelio.proxy.tcpClient.data.CurrentIp"; 
                }
                if (busClassId == 91 && busFunctionId == 200) {
                    return "de.renbelio.proxy.tcpClient.data.EvWhoIsServer"; 
                }
                /** 
                 * de.renbelio.proxy.WiFi
                 */
                if (busClassId == 164 && busFunctionId == 255) {
                    // Start of the class-164 block. Apart from the package segment, its entries
                    // match the Ethernet block id for id, so a caller must pass the right class id
                    // to get the intended package.
                    return "de.renbelio.proxy.wiFi.data.EvError"; 
                }
                if (busClassId == 164 && busFunctionId == 0) {
                    return "de.renbelio.proxy.wiFi.commands.GetConfiguration"; 
                }
                if (busClassId == 164 && busFunctionId == 2) {
                    return "de.renbelio.proxy.wiFi.commands.WakeUpDevice"; 
                }
                if (busClassId == 164 && busFunctionId == 1) {
                    return "de.renbelio.proxy.wiFi.commands.SetConfiguration"; 
                }
                if (busClassId == 164 && busFunctionId == 128) {
                    return "de.renbelio.proxy.wiFi.data.Configuration"; 
                }
                if (busClassId == 164 && busFunctionId == 3) {
                    return "de.renbelio.proxy.wiFi.commands.GetCurrentIp"; 
                }
                if (busClassId == 164 && busFunctionId == 129) {
                    return "de.renbelio.proxy.wiFi.data.CurrentIp"; 
                }
                /** 
                 * de.renbelio.proxy.Helligkeitssensor
                 */
                if (busClassId == 39 && busFunctionId == 203) {
                    // Start of the class-39 block. It is laid out like the other sensor blocks,
                    // with range events at 200 to 202, EvStatus at 203, configuration at 0, 1 and
                    // 128, status at 2 and 129, and 255 for errors.
                    return "de.renbelio.proxy.helligkeitssensor.data.EvStatus"; 
                }
                if (busClassId == 39 && busFunctionId == 200) {
                    return "de.renbelio.proxy.helligkeitssensor.data.EvDark"; 
                }
                if (busClassId == 39 && busFunctionId == 201) {
                    return "de.renbelio.proxy.helligkeitssensor.data.EvLight"; 
                }
                if (busClassId == 39 && busFunctionId == 202) {
                    return "de.renbelio.proxy.helligkeitssensor.data.EvBright"; 
                }
                if (busClassId == 39 && busFunctionId == 0) {
                    return "de.renbelio.proxy.helligkeitssensor.commands.GetConfiguration"; 
                }
                if (busClassId == 39 && busFunctionId == 1) {
                    return "de.renbelio.proxy.helligkeitssensor.commands.SetConfiguration"; 
                }
                if (busClassId == 39 && busFunctionId == 2) {
                    return "de.renbelio.proxy.helligkeitssensor.commands.GetStatus"; 
                }
                if (busClassId == 39 && busFunctionId == 128) {
                    return "de.renbelio.proxy.helligkeitssensor.data.Configuration"; 
                }
                if (busClassId == 39 && busFunctionId == 255) {
                    return "de.renbelio.proxy.helligkeitssensor.data.EvError"; 
                }
                if (busClassId == 39 && busFunctionId == 129) {
                    return "de.renbelio.proxy.helligkeitssensor.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.PowerMeter
                 */
                if (busClassId == 41 && busFunctionId == 200) {
                    // Start of the class-41 block, with the same sensor layout: three level events
                    // at 200 to 202, EvStatus at 203 and the shared configuration and status ids.
                    return "de.renbelio.proxy.powerMeter.data.EvLowPower"; 
                }
                if (busClassId == 41 && busFunctionId == 201) {
                    return "de.renbelio.proxy.powerMeter.data.EvMediumPower"; 
                }
                if (busClassId == 41 && busFunctionId == 202) {
                    return "de.renbelio.proxy.powerMeter.data.EvHighPower"; 
                }
                if (busClassId == 41 && busFunctionId == 255) {
                    return "de.renbelio.proxy.powerMeter.data.EvError"; 
                }
                if (busClassId == 41 && busFunctionId == 0) {
                    return "de.renbelio.proxy.powerMeter.commands.GetConfiguration"; 
                }
                if (busClassId == 41 && busFunctionId == 1) {
                    return "de.renbelio.proxy.powerMeter.commands.SetConfiguration"; 
                }
                if (busClassId == 41 && busFunctionId == 2) {
                    return "de.renbelio.proxy.powerMeter.commands.GetStatus"; 
                }
                if (busClassId == 41 && busFunctionId == 128) {
                    return "de.renbelio.proxy.powerMeter.data.Configuration"; 
                }
                if (busClassId == 41 && busFunctionId == 129) {
                    return "de.renbelio.proxy.powerMeter.data.Status"; 
                }
                if (busClassId == 41 && busFunctionId == 203) {
                    return "de.renbelio.proxy.powerMeter.data.EvStatus"; 
                }
                /** 
                 * de.renbelio.proxy.RGBDimmer
                 */
                if (busClassId == 22 && busFunctionId == 200) {
                    // Start of the class-22 block. The package segment "rGBDimmer" is the feature
                    // name with only its first letter lower-cased, the same rule that gives
                    // "iRSensor", "pCServer" and "pT1000". Follow it when adding entries.
                    return "de.renbelio.proxy.rGBDimmer.data.EvOff"; 
                }
                if (busClassId == 22 && busFunctionId == 201) {
                    return "de.renbelio.proxy.rGBDimmer.data.EvOn"; 
                }
                if (busClassId == 22 && busFunctionId == 2) {
                    // SetColor at 2 takes the slot that SetBrightness holds in the Dimmer block.
                    // There is no error entry for class 22, so (22, 255) returns the generic name.
                    return "de.renbelio.proxy.rGBDimmer.commands.SetColor"; 
                }
                if (busClassId == 22 && busFunctionId == 0) {
                    return "de.renbelio.proxy.rGBDimmer.commands.GetConfiguration"; 
                }
                if (busClassId == 22 && busFunctionId == 1) {
                    return "de.renbelio.proxy.rGBDimmer.commands.SetConfiguration"; 
                }
                if (busClassId == 22 && busFunctionId == 5) {
                    return "de.renbelio.proxy.rGBDimmer.commands.GetStatus"; 
                }
                if (busClassId == 22 && busFunctionId == 128) {
                    return "de.renbelio.proxy.rGBDimmer.data.Configuration"; 
                }
                if (busClassId == 22 && busFunctionId == 129) {
                    return "de.renbelio.proxy.rGBDimmer.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.Taupunkt
                 */
                if (busClassId == 42 && busFunctionId == 200) {
                    // Start of the class-42 block, again using the sensor layout. Its range events
                    // are named EvLow, EvInRange and EvAbove, while the later AnalogEingang,
                    // Drucksensor and PT1000 blocks use EvHigh at 202.
                    return "de.renbelio.proxy.taupunkt.data.EvLow"; 
                }
                if (busClassId == 42 && busFunctionId == 201) {
                    return "de.renbelio.proxy.taupunkt.data.EvInRange"; 
                }
                if (busClassId == 42 && busFunctionId == 202) {
                    return "de.renbelio.proxy.taupunkt.data.EvAbove"; 
                }
                if (busClassId == 42 && busFunctionId == 255) {
                    return "de.renbelio.proxy.taupunkt.data.EvError"; 
                }
                if (busClassId == 42 && busFunctionId == 0) {
                    return "de.renbelio.proxy.taupunkt.commands.GetConfiguration"; 
                }
                if (busClassId == 42 && busFunctionId == 1) {
                    return "de.renbelio.proxy.taupunkt.commands.SetConfiguration"; 
                }
                if (busClassId == 42 && busFunctionId == 2) {
                    return "de.renbelio.proxy.taupunkt.commands.GetStatus"; 
                }
                if (busClassId == 42 && busFunctionId == 128) {
                    return "de.renbelio.proxy.taupunkt.data.Configuration"; 
                }
                if (busClassId == 42 && busFunctionId == 203) {
                    return "de.renbelio.proxy.taupunkt.data.EvStatus"; 
                }
                if (busClassId == 42 && busFunctionId == 129) {
                    return "de.renbelio.proxy.taupunkt.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.RFIDReader
                 */
                if (busClassId == 43 && busFunctionId == 200) {
                    // Start of the class-43 block. The reply to GetState at 2 is the State data at
                    // 129, and the reply to GetLastData at 3 is LastData at 130.
                    return "de.renbelio.proxy.rFIDReader.data.EvConnected"; 
                }
                if (busClassId == 43 && busFunctionId == 255) {
                    return "de.renbelio.proxy.rFIDReader.data.EvError"; 
                }
                if (busClassId == 43 && busFunctionId == 0) {
                    return "de.renbelio.proxy.rFIDReader.commands.GetConfiguration"; 
                }
                if (busClassId == 43 && busFunctionId == 1) {
                    return "de.renbelio.proxy.rFIDReader.commands.SetConfiguration"; 
                }
                if (busClassId == 43 && busFunctionId == 129) {
                    return "de.renbelio.proxy.rFIDReader.data.State"; 
                }
                if (busClassId == 43 && busFunctionId == 201) {
                    return "de.renbelio.proxy.rFIDReader.data.EvData"; 
                }
                if (busClassId == 43 && busFunctionId == 3) {
                    return "de.renbelio.proxy.rFIDReader.commands.GetLastData"; 
                }
                if (busClassId == 43 && busFunctionId == 130) {
                    return "de.renbelio.proxy.rFIDReader.data.LastData"; 
                }
                if (busClassId == 43 && busFunctionId == 128) {
                    return "de.renbelio.proxy.rFIDReader.data.Configuration"; 
                }
                if (busClassId == 43 && busFunctionId == 2) {
                    return "de.renbelio.proxy.rFIDReader.commands.GetState"; 
                }
                /** 
                 * de.renbelio.proxy.PIDController
                 */
                if (busClassId == 44 && busFunctionId == 0) {
                    // Start of the class-44 block. Here EvOn is 200 and EvOff is 201, the reverse
                    // of the Schalter, Dimmer and Led blocks. Do not assume a shared numbering for
                    // these event names when adding entries.
                    return "de.renbelio.proxy.pIDController.commands.GetConfiguration"; 
                }
                if (busClassId == 44 && busFunctionId == 1) {
                    return "de.renbelio.proxy.pIDController.commands.SetConfiguration"; 
                }
                if (busClassId == 44 && busFunctionId == 128) {
                    return "de.renbelio.proxy.pIDController.data.Configuration"; 
                }
                if (busClassId == 44 && busFunctionId == 2) {
                    return "de.renbelio.proxy.pIDController.commands.SetTargetValue"; 
                }
                if (busClassId == 44 && busFunctionId == 3) {
                    return "de.renbelio.proxy.pIDController.commands.Enable"; 
                }
                if (busClassId == 44 && busFunctionId == 200) {
                    return "de.renbelio.proxy.pIDController.data.EvOn"; 
                }
                if (busClassId == 44 && busFunctionId == 255) {
                    return "de.renbelio.proxy.pIDController.data.EvError"; 
                }
                if (busClassId == 44 && busFunctionId == 201) {
                    return "de.renbelio.proxy.pIDController.data.EvOff"; 
                }
                /** 
                 * de.renbelio.proxy.ModBusMaster
                 */
                if (busClassId == 45 && busFunctionId == 0) {
                    // Start of the class-45 block. GenericCommand at 3 and GenericResponse at 129
                    // are separate from the fallback name returned at the end of this method,
                    // which lives in a different package.
                    return "de.renbelio.proxy.modBusMaster.commands.GetConfiguration"; 
                }
                if (busClassId == 45 && busFunctionId == 1) {
                    return "de.renbelio.proxy.modBusMaster.commands.SetConfiguration"; 
                }
                if (busClassId == 45 && busFunctionId == 128) {
                    return "de.renbelio.proxy.modBusMaster.data.Configuration"; 
                }
                if (busClassId == 45 && busFunctionId == 129) {
                    return "de.renbelio.proxy.modBusMaster.data.GenericResponse"; 
                }
                if (busClassId == 45 && busFunctionId == 3) {
                    return "de.renbelio.proxy.modBusMaster.commands.GenericCommand"; 
                }
                /** 
                 * de.renbelio.proxy.AnalogEingang
                 */
                if (busClassId == 36 && busFunctionId == 200) {
                    // Start of the class-36 block. It has the sensor layout but no 255 entry, so
                    // an error function for class 36 returns the generic name.
                    return "de.renbelio.proxy.analogEingang.data.EvLow"; 
                }
                if (busClassId == 36 && busFunctionId == 201) {
                    return "de.renbelio.proxy.analogEingang.data.EvInRange"; 
                }
                if (busClassId == 36 && busFunctionId == 202) {
                    return "de.renbelio.proxy.analogEingang.data.EvHigh"; 
                }
                if (busClassId == 36 && busFunctionId == 203) {
                    return "de.renbelio.proxy.analogEingang.data.EvStatus"; 
                }
                if (busClassId == 36 && busFunctionId == 0) {
                    return "de.renbelio.proxy.analogEingang.commands.GetConfiguration"; 
                }
                if (busClassId == 36 && busFunctionId == 1) {
                    return "de.renbelio.proxy.analogEingang.commands.SetConfiguration"; 
                }
                if (busClassId == 36 && busFunctionId == 2) {
                    return "de.renbelio.proxy.analogEingang.commands.GetStatus"; 
                }
                if (busClassId == 36 && busFunctionId == 128) {
                    return "de.renbelio.proxy.analogEingang.data.Configuration"; 
                }
                if (busClassId == 36 && busFunctionId == 129) {
                    return "de.renbelio.proxy.analogEingang.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.PCA9555
                 */
                if (busClassId == 165 && busFunctionId == 255) {
                    // The class-165 block has this single error entry. Every other function id for
                    // class 165 returns the generic name, although the one-argument lookup still
                    // knows the class.
                    return "de.renbelio.proxy.pCA9555.data.EvError"; 
                }
                /** 
                 * de.renbelio.proxy.Drucksensor
                 */
                if (busClassId == 48 && busFunctionId == 200) {
                    // Start of the class-48 block. It repeats the AnalogEingang layout exactly and
                    // also has no 255 entry.
                    return "de.renbelio.proxy.drucksensor.data.EvLow"; 
                }
                if (busClassId == 48 && busFunctionId == 201) {
                    return "de.renbelio.proxy.drucksensor.data.EvInRange"; 
                }
                if (busClassId == 48 && busFunctionId == 202) {
                    return "de.renbelio.proxy.drucksensor.data.EvHigh"; 
                }
                if (busClassId == 48 && busFunctionId == 203) {
                    return "de.renbelio.proxy.drucksensor.data.EvStatus"; 
                }
                if (busClassId == 48 && busFunctionId == 0) {
                    return "de.renbelio.proxy.drucksensor.commands.GetConfiguration"; 
                }
                if (busClassId == 48 && busFunctionId == 1) {
                    return "de.renbelio.proxy.drucksensor.commands.SetConfiguration"; 
                }
                if (busClassId == 48 && busFunctionId == 2) {
                    return "de.renbelio.proxy.drucksensor.commands.GetStatus"; 
                }
                if (busClassId == 48 && busFunctionId == 128) {
                    return "de.renbelio.proxy.drucksensor.data.Configuration"; 
                }
                if (busClassId == 48 && busFunctionId == 129) {
                    return "de.renbelio.proxy.drucksensor.data.Status"; 
                }
                /** 
                 * de.renbelio.proxy.PT1000
                 */
                if (busClassId == 49 && busFunctionId == 200) {
                    // Start of the class-49 block, the last in the chain. Unlike the two blocks
                    // before it, this one does include the 255 error entry.
                    return "de.renbelio.proxy.pT1000.data.EvLow"; 
                }
                if (busClassId == 49 && busFunctionId == 201) {
                    return "de.renbelio.proxy.pT1000.data.EvInRange"; 
                }
                if (busClassId == 49 && busFunctionId == 202) {
                    return "de.renbelio.proxy.pT1000.data.EvHigh"; 
                }
                if (busClassId == 49 && busFunctionId == 203) {
                    return "de.renbelio.proxy.pT1000.data.EvStatus"; 
                }
                if (busClassId == 49 && busFunctionId == 255) {
                    return "de.renbelio.proxy.pT1000.data.EvError"; 
                }
                if (busClassId == 49 && busFunctionId == 0) {
                    return "de.renbelio.proxy.pT1000.commands.GetConfiguration"; 
                }
                if (busClassId == 49 && busFunctionId == 1) {
                    return "de.renbelio.proxy.pT1000.commands.SetConfiguration"; 
                }
                if (busClassId == 49 && busFunctionId == 2) {
                    return "de.renbelio.proxy.pT1000.commands.GetStatus"; 
                }
                if (busClassId == 49 && busFunctionId == 128) {
                    return "de.renbelio.proxy.pT1000.data.Configuration"; 
                }
                if (busClassId == 49 && busFunctionId == 129) {
                    return "de.renbelio.proxy.pT1000.data.Status"; 
                }

		// Reached when no test matched, for example (16, 6), (14, 0) or (-1, 0). Unknown input is
		// never reported as an error or null; it always yields this generic name, which callers
		// cannot tell apart from a deliberate mapping to the same string.
		return "de.renbelio.com.GenericBusData";
	}
	
	/**
	 * Maps a class id alone to a feature-level name by the same first-match scan, with the same
	 * generic fallback. It knows class ids 14 and 163, which have no entries in the two-argument
	 * lookup, so a known class does not imply that any of its function ids resolve.
	 */
	public static String getBusClassNameFor(int busClassId) {

		
                // Worked example: an argument of 19 fails the 16 and 32 tests and returns the
                // Schalter name at the third test. An argument of 0 is not treated as missing; it
                // returns the Controller name.
                if (busClassId == 16) {
                    return "de.renbelio.proxy.Taster"; 
                }
                if (busClassId == 32) {
                    return "de.renbelio.proxy.Temperatursensor"; 
                }
                if (busClassId == 19) {
                    return "de.renbelio.proxy.Schalter"; 
                }
                if (busClassId == 17) {
                    return "de.renbelio.proxy.Dimmer"; 
                }
                if (busClassId == 0) {
                    return "de.renbelio.proxy.Controller"; 
                }
                if (busClassId == 18) {
                    return "de.renbelio.proxy.Rollladen"; 
                }
                if (busClassId == 15) {
                    return "de.renbelio.proxy.DigitalPort"; 
                }
                if (busClassId == 20) {
                    return "de.renbelio.proxy.LogicalButton"; 
                }
                if (busClassId == 21) {
                    return "de.renbelio.proxy.Led"; 
                }
                if (busClassId == 33) {
                    return "de.renbelio.proxy.IRSensor"; 
                }
                if (busClassId == 160) {
                    return "de.renbelio.proxy.DaliLine"; 
                }
                if (busClassId == 162) {
                    return "de.renbelio.proxy.Ethernet"; 
                }
                if (busClassId == 34) {
                    return "de.renbelio.proxy.Feuchtesensor"; 
                }
                if (busClassId == 1) {
                    return "de.renbelio.proxy.PCServer"; 
                }
                if (busClassId == 2) {
                    return "de.renbelio.proxy.Wetter"; 
                }
                // Class 14 appears here and in the feature map, but the two-argument lookup has no
                // block for it, so (14, anything) resolves only to the generic name there.
                if (busClassId == 14) {
                    return "de.renbelio.proxy.ModbusSlave"; 
                }
                if (busClassId == 176) {
                    return "de.renbelio.proxy.Gateway"; 
                }
                if (busClassId == 35) {
                    return "de.renbelio.proxy.Counter"; 
                }
                // Class 163 is in the same position as 14: known here and in the feature map, but
                // with no function entries in the two-argument lookup.
                if (busClassId == 163) {
                    return "de.renbelio.proxy.SnmpAgent"; 
                }
                if (busClassId == 3) {
                    return "de.renbelio.proxy.SystemTime"; 
                }
                if (busClassId == 90) {
                    return "de.renbelio.proxy.CurrentReader"; 
                }
                if (busClassId == 91) {
                    return "de.renbelio.proxy.TcpClient"; 
                }
                if (busClassId == 164) {
                    return "de.renbelio.proxy.WiFi"; 
                }
                if (busClassId == 39) {
                    return "de.renbelio.proxy.Helligkeitssensor"; 
                }
                if (busClassId == 41) {
                    return "de.renbelio.proxy.PowerMeter"; 
                }
                if (busClassId == 22) {
                    return "de.renbelio.proxy.RGBDimmer"; 
                }
                if (busClassId == 42) {
                    return "de.renbelio.proxy.Taupunkt"; 
                }
                if (busClassId == 43) {
                    return "de.renbelio.proxy.RFIDReader"; 
                }
                if (busClassId == 44) {
                    return "de.renbelio.proxy.PIDController"; 
                }
                if (busClassId == 45) {
                    return "de.renbelio.proxy.ModBusMaster"; 
                }
                if (busClassId == 36) {
                    return "de.renbelio.proxy.AnalogEingang"; 
                }
                // Class 165 resolves here to its own name, while the two-argument lookup knows
                // only its 255 function.
                if (busClassId == 165) {
                    return "de.renbelio.proxy.PCA9555"; 
                }
                if (busClassId == 48) {
                    return "de.renbelio.proxy.Drucksensor"; 
                }
                if (busClassId == 49) {
                    return "de.renbelio.proxy.PT1000"; 
                }
		// The same fallback string as the two-argument lookup. A -1 taken from the feature map's
		// placeholder entry, or any other id absent above, ends here.
		return "de.renbelio.com.GenericBusData";
	}


	/**
	 * Builds a map from feature name to class id. Every key except the placeholder equals the
	 * simple class name that the one-argument lookup returns for that id, for example "Dimmer"
	 * with 17 and "de.renbelio.proxy.Dimmer".
	 */
	public static Map<String,Integer> getAllFeatures() {

		// A new HashMap is created on every call, so a caller may change the returned map without
		// affecting later calls. Its iteration order does not follow the insertion order below.
		Map<String,Integer> result = new HashMap<String,Integer>();

			// The placeholder key "Unbekanntes Feature" carries -1, an id that neither lookup
			// method matches, so passing this value on to them yields the generic name.
			result.put("Unbekanntes Feature",-1);
		
			// Each put uses a distinct key, so no entry overwrites another. If two names ever
			// shared an id, the map would still hold both, since only keys must be unique.
			result.put("Taster",16);
		
			result.put("Temperatursensor",32);
		
			result.put("Schalter",19);
		
			result.put("Dimmer",17);
		
			// Controller is stored with id 0, matching the class-0 tests in both lookups. A
			// consumer must not treat a zero value in this map as absent.
			result.put("Controller",0);
		
			result.put("Rollladen",18);
		
			result.put("DigitalPort",15);
		
			result.put("LogicalButton",20);
		
			result.put("Led",21);
		
			result.put("IRSensor",33);
		
			result.put("DaliLine",160);
		
			result.put("Ethernet",162);
		
			result.put("Feuchtesensor",34);
		
			result.put("PCServer",1);
		
			result.put("Wetter",2);
		
			// ModbusSlave with 14 is listed here even though the two-argument lookup has no
			// entries for it, so this map lists features the function table cannot resolve.
			result.put("ModbusSlave",14);
		
			result.put("Gateway",176);
		
			result.put("Counter",35);
		
			// SnmpAgent with 163 is in the same position as ModbusSlave: present here and in the
			// one-argument lookup only.
			result.put("SnmpAgent",163);
		
			result.put("SystemTime",3);
		
			result.put("CurrentReader",90);
		
			result.put("TcpClient",91);
		
			result.put("WiFi",164);
		
			result.put("Helligkeitssensor",39);
		
			result.put("PowerMeter",41);
		
			result.put("RGBDimmer",22);
		
			result.put("Taupunkt",42);
		
			result.put("RFIDReader",43);
		
			result.put("PIDController",44);
		
			result.put("ModBusMaster",45);
		
			result.put("AnalogEingang",36);
		
			// PCA9555 with 165 is listed here, and the two-argument lookup resolves only its 255
			// function.
			result.put("PCA9555",165);
		
			result.put("Drucksensor",48);
		
			result.put("PT1000",49);
		
                // Returns the filled map holding the placeholder plus one entry per id known to
                // the one-argument lookup. Nothing is cached, so each call rebuilds all entries.
                return result;
	}
}
