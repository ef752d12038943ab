/*
 * The app's screens, as named constants in declaration order.
 */
package unnamed;

public enum Screen
{
    MainLogEvents, 
    SecondaryLogEvents, 
    MainLogSummary, 
    SecondaryLogSummary, 
    Settings, 
    Nodes, 
    Status, 
    Analysis, 
    Activity, 
    Logbook, 
    Location, 
    Floors;
}
