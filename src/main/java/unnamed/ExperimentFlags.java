/*
 * Creates two flags once, at class load, through CommandTable.factory, one for passthrough and one
 * for phenotype experiment reporting. Both are created with the value true.
 */
package unnamed;

public final class ExperimentFlags {
   public static final FlagValue passthroughFlag;
   public static final FlagValue phenotypeFlag;

   static {
      ServiceWrapper factory = CommandTable.factory;
      passthroughFlag = factory.createSession("measurement.experiment.enable_passthrough_experiment_reporting", true);
      phenotypeFlag = factory.createSession("measurement.experiment.enable_phenotype_experiment_reporting", true);
   }
}
