/*
 * Permissions the server can grant. hasRole compares by constant name, so renaming a constant
 * changes which server role it matches.
 */
package unnamed;

/** Server roles; AuthState2.hasRole matches a role by its constant name. */
public enum Role {
    distributorNumber_Edit,
    elevator_Logbook_Edit,
    elevator_Logbook_View,
    elevator_ProgramNode,
    elevator_ResetFileSystem,
    fleet_Delete,
    fleet_Edit,
    fleet_View,
    fleet_View_Subregion,
    frequencyConfig_Apply,
    logFilePresentation_Edit,
    manufacturerNumber_Edit,
    ownerNumber_Edit,
    remoteElevator_Master
}
