/*
 * Holds the static ApiSpec named "Phenotype.API", built once from a ConnectionFactory and
 * ApiOptions.
 */
package unnamed;

public abstract class PhenotypeApi {
    public static final ApiSpec API;

    static {
        ConnectionFactory cf = new ConnectionFactory(13);
        ApiOptions options = new ApiOptions(4);
        API = new ApiSpec("Phenotype.API", options, cf);
    }
}
